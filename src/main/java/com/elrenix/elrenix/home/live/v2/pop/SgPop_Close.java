/*
 * Builds the centered exit dialog of a live room in one of three modes chosen from the live
 * detail: the host ending the stream, a viewer who already follows the anchor leaving, or a
 * non-follower offered to follow and leave. Both button listeners re-test the same conditions at
 * click time through getMvmLiveDetail, so the branches in initView and in the two listeners must
 * stay in the same order.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveBaseAty;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

/**
 * 退出弹框
 */
public class SgPop_Close extends SgPop_Base {

	private ILiveBusiness iLiveBusiness;

	public SgPop_Close(ILiveBusiness iLiveBusiness) {
		super(R.layout.pop_base_normal, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0);
		this.iLiveBusiness = iLiveBusiness;
	}

	@Override
	public void initView(View pop_view, Activity screen_activity, MvmLiveDetail mvmLiveDetail) {
		TextView tv_title = pop_view.findViewById(R.id.tv_title);
		TextView tv_content = pop_view.findViewById(R.id.tv_content);
		TextView tv_back = pop_view.findViewById(R.id.tv_back);
		TextView tv_sure = pop_view.findViewById(R.id.tv_sure);

		 if (mvmLiveDetail.getData().isUserHost()){
			tv_title.setText("结束直播");
			tv_content.setText("是否结束直播");
			tv_back.setText("返回");
		 }else if (!TextUtils.isEmpty(mvmLiveDetail.getData().getIs_follow()) && mvmLiveDetail.getData().getIs_follow().equals("1")){
			tv_title.setText("离开直播");
			tv_content.setText("是否离开直播");
			tv_back.setText("返回");
		}else {
			//关注并退出
			tv_title.setText("退出直播间");
			tv_content.setText("关注主播不再错过精彩直播");
			tv_back.setText("直接退出");
			tv_sure.setText("关注并退出");
			tv_sure.setTextColor(getActivity().getResources().getColor(R.color.select_red));
		}

		tv_sure.setOnClickListener(generateClickListener_Sure());
		tv_back.setOnClickListener(generateClickListener_Close());
	}

	/**
	 * Back only hides the dialog in the host and follower modes; in the follow-and-exit mode the
	 * back button is the direct exit, so it also finishes the activity.
	 */
	@Override
	public View.OnClickListener generateClickListener_Close() {
		return new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {
				if (getMvmLiveDetail().getData().isUserHost()){
					hidePopupWindow();
				}else if(!TextUtils.isEmpty(getMvmLiveDetail().getData().getIs_follow()) && getMvmLiveDetail().getData().getIs_follow().equals("1")){
					hidePopupWindow();
				}else {
					hidePopupWindow();
					getActivity().finish();
				}
			}
		};
	}

	public View.OnClickListener generateClickListener_Sure() {
		return new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {
				if (getMvmLiveDetail().getData().isUserHost()){
					((LiveBaseAty) getActivity()).onNotifyDownMic();
					hidePopupWindow();
				}else if(!TextUtils.isEmpty(getMvmLiveDetail().getData().getIs_follow()) && getMvmLiveDetail().getData().getIs_follow().equals("1")){
					hidePopupWindow();
					getActivity().finish();
				}else {
					//关注并退出
					User.saveFollowFans(Config.getInstance().getId(), getMvmLiveDetail().getData().getAnchor_id(),"",new LiveApiListener());
					hidePopupWindow();
					getActivity().finish();
				}

			}
		};
	}

}
