/*
 * Lets the viewer share the current live room to WeChat friends or WeChat Moments. The `luck` flag
 * picks between ordinary live wording and lottery wording. `initView` builds a single
 * `PlatformActionListener` and then wires the share buttons, each passing room fields and the
 * URL-encoded live URL to `ShareUtils`. When a share completes, that listener logs the action and
 * finishes a sign task. If the host is `LiveRoomPlayActivity`, it also adds a share message there
 * and, in lottery mode, calls `execLuckDraw` to join the current lottery.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import com.elrenix.elrenix.home.live.v2.im.LiveMsgType;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.SignTask;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SgPop_Share extends SgPop_Base {
	private PlatformActionListener platformActionListener;
	private Bundle bundle;
	/**
	 * When true, share texts mention the lottery, Moments shares use the lottery poster, and a
	 * completed share calls `execLuckDraw`.
	 */
	private boolean luck = false;
	private ILiveBusiness iLiveBusiness;
	
	public SgPop_Share(ILiveBusiness iLiveBusiness, boolean luck) {
		super(R.layout.popup_share, WindowManager.LayoutParams.WRAP_CONTENT);
		this.iLiveBusiness = iLiveBusiness;
		this.luck = luck;
	}
	
	@Override
	public void initView(View view, Activity activity, MvmLiveDetail liveBaseInfo) {
		// Runs before any button is wired, so every share handler below passes a listener that is
		// already built.
		initPlatformListener();
		view.findViewById(R.id.lin_wechat).setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {
				if(!luck) {
					// Friends share uses the cover URL joined with the compress suffix as both
					// image arguments; the two branches differ only in their share text.
					ShareUtils.showSmallLiveShare(
							getMvmLiveDetail().getData().getRoom_id(),
							getMvmLiveDetail().getData().getCover_image() +
									getMvmLiveDetail().getData().getImage_compress(),
							getMvmLiveDetail().getData().getCover_image() +
									getMvmLiveDetail().getData().getImage_compress(),
							"跟着搜鸽看铭鸽，好鸽铭鸽看个够\n" +
									"搜鸽直播今晚带你看铭鸽，足不出户，跟上我们的直播脚步，保你看过瘾！",
							"【搜鸽网】 我正在看#" +
									getMvmLiveDetail().getData().getAnchor_nickname() +
									"#的直播\n一起来看吧~~~~ ",
							getMvmLiveDetail().getData().getAnchor_id(),
							testEncode(liveBaseInfo.getData().getLive_url()),
							Wechat.NAME,
							platformActionListener);
				} else {
					ShareUtils.showSmallLiveShare(
							getMvmLiveDetail().getData().getRoom_id(),
							getMvmLiveDetail().getData().getCover_image() +
									getMvmLiveDetail().getData().getImage_compress(),
							getMvmLiveDetail().getData().getCover_image() +
									getMvmLiveDetail().getData().getImage_compress(),
							"跟着搜鸽看铭鸽，好鸽铭鸽看个够\n" +
									"搜鸽直播今晚带你看铭鸽，足不出户，跟上我们的直播脚步，保你看过瘾！",
							"【搜鸽网】 我正在参加#" +
									getMvmLiveDetail().getData().getAnchor_nickname() +
									"#的直播抽奖\n一起来抽吧~~~~ ",
							getMvmLiveDetail().getData().getAnchor_id(),
							testEncode(liveBaseInfo.getData().getLive_url()),
							Wechat.NAME,
							platformActionListener);
				}
				// The popup hides as soon as the share starts; the result arrives later through
				// `platformActionListener`, which works through `getActivity()` rather than popup
				// views.
				hidePopupWindow();
			}
		});
		view.findViewById(R.id.lin_wechat_moment).setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {
				if(!luck) {
					// The ordinary Moments share waits for the cover to load asynchronously; the
					// share call runs only in `onResourceReady`.
					GlideUtils.loadImageViewCenterRoundByListener(getActivity(), getMvmLiveDetail().getData().getCover_image(), 10, new RequestListener<Bitmap>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
							// Returning false keeps Glide's normal failure handling; nothing is
							// shared when the cover fails to load.
							return false;
						}

						@Override
						public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
							// Draws a poster bitmap from the anchor nickname, title, loaded cover
							// and small code; the lottery path below passes "2", no image and the
							// lottery name instead.
							Bitmap bitmap = WannengUtils.screenBitmap("1", getMvmLiveDetail().getData().getAnchor_nickname(), getMvmLiveDetail().getData().getTitle(), resource, "", getMvmLiveDetail().getData().getSmall_code(), getActivity());
							ShareUtils.showLiveShare(getActivity(),
									bitmap,
									getMvmLiveDetail().getData().getCover_image(),
									"跟着搜鸽看铭鸽，好鸽铭鸽看个够\n" +
											"搜鸽直播今晚带你看铭鸽，足不出户，跟上我们的直播脚步，保你看过瘾！",
									"【搜鸽网】 我正在参加#" +
											getMvmLiveDetail().getData().getAnchor_nickname() +
											"#的直播\n快点来加入~~~~ ",
									getMvmLiveDetail().getData().getAnchor_id(),
									testEncode(liveBaseInfo.getData().getLive_url()),
									WechatMoments.NAME,
									platformActionListener);
							// Returning false lets Glide still deliver the bitmap to its target as
							// usual.
							return false;
						}
					});

				} else {
					// With no current lottery bean, nothing is shared, but the popup still hides
					// below.
					if(((LiveRoomPlayActivity)getActivity()).luckBean != null){
						Bitmap bitmap = WannengUtils.screenBitmap("2", getMvmLiveDetail().getData().getAnchor_nickname()
								, getMvmLiveDetail().getData().getTitle(), null, ((LiveRoomPlayActivity) getActivity()).luckBean.getLottery_name(), getMvmLiveDetail().getData().getSmall_code(), getActivity());
						ShareUtils.showLiveLuckShare(bitmap,
								getMvmLiveDetail().getData().getCover_image(),
								"跟着搜鸽看铭鸽，好鸽铭鸽看个够\n" +
										"搜鸽直播今晚带你看铭鸽，足不出户，跟上我们的直播脚步，保你看过瘾！",
								"【搜鸽网】 我正在参加#" +
										getMvmLiveDetail().getData().getAnchor_nickname() +
										"#的直播抽奖\n快点来加入~~~~ ",
								getMvmLiveDetail().getData().getAnchor_id(),
								testEncode(liveBaseInfo.getData().getLive_url()),
								WechatMoments.NAME,
								platformActionListener);
					}
				}
				// Runs right away, even while the ordinary Moments share is still waiting on the
				// image load.
				hidePopupWindow();
			}
		});
		view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {
				hidePopupWindow();
			}
		});
		// The delete, save, from and follow entries of the shared layout are hidden here and their
		// click handlers do nothing.
		view.findViewById(R.id.lin_delete).setVisibility(View.GONE);
		view.findViewById(R.id.lin_delete).setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {

			}
		});
		view.findViewById(R.id.lin_save).setVisibility(View.GONE);
		view.findViewById(R.id.lin_save).setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {

			}
		});
		view.findViewById(R.id.lin_from).setVisibility(View.GONE);
		view.findViewById(R.id.lin_from).setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {

			}
		});
		view.findViewById(R.id.lin_follow).setVisibility(View.GONE);
		view.findViewById(R.id.lin_follow).setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {

			}
		});
	}

	private void initPlatformListener() {
		platformActionListener = new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
				// Logs the share for the current user id on every successful share, whatever the
				// platform.
				User.addActionLog(Config.getInstance().getId(), "2", "", "5", new LiveApiListener());
				if(getActivity() instanceof LiveRoomPlayActivity) {
					// share_type is "1" for WeChat friends and "2" for any other platform, which
					// here means Moments.
					if(platform.getName().equals(Wechat.NAME)){
						((LiveRoomPlayActivity) getActivity()).addMessage(LiveMsgType.SEND_MSG_SHARE, "{\"share_type\":\"1\"}");
					} else {
						((LiveRoomPlayActivity) getActivity()).addMessage(LiveMsgType.SEND_MSG_SHARE, "{\"share_type\":\"2\"}");
					}
					// The lottery is joined only after a completed share, only in lottery mode,
					// and only when the host is `LiveRoomPlayActivity`.
					if(luck) {
						execLuckDraw();
					}
				}
				// The user task "10" is finished on every successful share, even when the activity
				// check above fails.
				SignTask.finishUserTask(Config.getInstance().getId(), "10", new LiveApiListener());
			}
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				// Failure and cancel only show a toast; no logging, task or lottery step runs.
				Toast.makeText(getActivity(), "分享失败！", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onCancel(Platform platform, int action) {
				Toast.makeText(getActivity(), "取消分享！", Toast.LENGTH_SHORT).show();
			}
		};
	}

	/**
	 * Single-argument `URLEncoder.encode` uses the platform default charset and turns spaces into
	 * '+'. For example, "a b/c" becomes "a+b%2Fc". A null URL throws `NullPointerException`.
	 */
	private String testEncode(String txt) {
		return URLEncoder.encode(txt);
	}

	// Joins the current lottery after a share; lottery type "2" requires a super VIP
	private void execLuckDraw() {
		// Does nothing unless a lottery bean exists and the room's follow flag is exactly "1".
		if(((LiveRoomPlayActivity)getActivity()).luckBean != null && getMvmLiveDetail().getData().getIs_follow().equals("1")) {
			// In the VIP branch no lottery request is sent; confirming the alert only opens
			// `SuperVipCenterAty`.
			if(((LiveRoomPlayActivity)getActivity()).luckBean.getLottery_type().equals("2") && !Config.getInstance().isVip()) {
				WannengAlertPop.newInstance().showAlert("提示", "请开通超级会员，参与抽奖", new WannengAlertPop.AlertClickListener() {
					@Override
					public void cancle() {
					}

					@Override
					public void settingView(View rootView) {
						// Relabels the alert's two buttons to cancel and confirm texts.
						TextView tv_dismiss = rootView.findViewById(R.id.tv_back);
						TextView tv_enter = rootView.findViewById(R.id.tv_go_dredge);
						tv_enter.setText("确定");
						tv_dismiss.setText("取消");
					}

					@Override
					public void confirm() {
						Intent intent = new Intent(getActivity(), SuperVipCenterAty.class);
						getActivity().startActivity(intent);
					}

					@Override
					public void dissmis() {
					}
				});
			} else {
				// Registers the user in the lottery using the anchor id, current user id and the
				// bean's lottery id.
				AliLive.addLotteryUser(getMvmLiveDetail().getData().getAnchor_id(), Config.getInstance().getId(), ((LiveRoomPlayActivity) getActivity()).luckBean.getLottery_id(), new LiveApiListener() {
					@Override
					public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
						super.onComplete(id, url, strResult, msg, map);
						((LiveRoomPlayActivity) getActivity()).changeLuckBt(true);
						WannengAlertPop.newInstance().showAlert("参与成功", "请耐心等待开奖!", new WannengAlertPop.AlertClickListener() {
							@Override
							public void cancle() {

							}

							@Override
							public void settingView(View rootView) {
								// Hides the go button so the success alert offers only a single
								// confirm button, which reuses `tv_back`.
								rootView.findViewById(R.id.tv_go_dredge).setVisibility(View.GONE);
								TextView tv_dismiss = rootView.findViewById(R.id.tv_back);
								tv_dismiss.setText("确定");
							}

							@Override
							public void confirm() {
							}

							@Override
							public void dissmis() {
							}
						});
					}
				});
			}
		}
	}
}
