/*
 * Shows a profile card for one user inside a live room and offers the actions the viewer's role
 * allows. initView shows a loading placeholder and asks iLiveBusiness.toGetHomePage for the
 * target's data. The request carries the viewer id, the target id and the room id. When the
 * callback runs, the same JSON is parsed twice: into a DataBean, which drives the manager flag and
 * the kick and block popups, and into a flat map, which setview uses for the text. setview then
 * chooses which buttons to show based on whether the target is the viewer, the anchor or a
 * manager, and on whether the viewer is the host or an admin. It also wires follow, mention,
 * profile, kick, block and co-host connect. The target id is held in a static field, and dismissal
 * is reported to the caller's IMaskListener.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import com.elrenix.elrenix.home.live.v2.im.LiveMsgType;
import com.elrenix.elrenix.home.live.bean.UserType;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quatevo.leen_frame.util.JSONUtils;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PeopleDeta;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveBaseAty;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.home.live.v2.util.LiveCountDownUtil;
import com.elrenix.elrenix.home.live.v2.view.SgLiveConnView;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.HashMap;
import java.util.Map;

public class SgPop_PersonGuide extends SgPop_Base {
    private LottieAnimationView lottie_loadding;
    LinearLayout ll_live_conn;
    TextView tv_person_name, tv_elrenix, tv_guanzhu,
            tv_fans, tv_like, tv_isanchor;
    ImageView iv_vip, img_kick, img_more;
    ElrenixHeadImageView elrenix_head_image_view;
    TextView tv_call, tv_tomain, tv_guanzhu_bottom;
    /**
     * Static, so every instance shares it. Constructing a new popup changes the target for any
     * popup still open and for getCurrentUser.
     */
    private static String userId;
    private RelativeLayout nodata_rootview;
    private LinearLayout person_rootview;
    private Bundle bundle;
    private PeopleDeta.DataBean dataBean;
    /**
     * "1" means not followed and "2" means followed. It is rewritten after each successful follow
     * or unfollow, so the next tap sends the opposite request.
     */
    private String gz_status = "";
    /**
     * True only when the response's is_manager is "2".
     */
    private boolean Is_Manager;
    /**
     * When false, the kick and more buttons are hidden regardless of the roles checked in setview.
     */
    private boolean showCmdBtn = true;
    private IMaskListener iMaskListener;
    private ILiveBusiness iLiveBusiness;

    public SgPop_PersonGuide(ILiveBusiness iLiveBusiness, String clickUserId, IMaskListener iMaskListener) {
        super(R.layout.pop_live_person_guid, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.iLiveBusiness = iLiveBusiness;
        userId = clickUserId;
        this.iMaskListener = iMaskListener;
    }

    /**
     * Same as the three-argument constructor, but lets the caller suppress the kick and more
     * command buttons.
     */
    public SgPop_PersonGuide(ILiveBusiness iLiveBusiness, String clickUserId, IMaskListener iMaskListener, boolean showCmdBtn) {
        super(R.layout.pop_live_person_guid, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.iLiveBusiness = iLiveBusiness;
        userId = clickUserId;
        this.iMaskListener = iMaskListener;
        this.showCmdBtn = showCmdBtn;
    }

    @Override
    public void initView(View root, Activity activity, MvmLiveDetail mvmLiveDetail) {
        tv_person_name = root.findViewById(R.id.tv_person_name);
        tv_elrenix = root.findViewById(R.id.tv_elrenix);
        tv_guanzhu = root.findViewById(R.id.tv_guanzhu);
        tv_fans = root.findViewById(R.id.tv_fans);
        tv_like = root.findViewById(R.id.tv_like);
        iv_vip = root.findViewById(R.id.iv_vip);
        tv_isanchor = root.findViewById(R.id.tv_isanchor);
        img_kick = root.findViewById(R.id.img_kick);
        img_more = root.findViewById(R.id.img_more);
        elrenix_head_image_view = root.findViewById(R.id.elrenix_head_image_view);
        tv_call = root.findViewById(R.id.tv_call);
        tv_tomain = root.findViewById(R.id.tv_tomain);
        tv_guanzhu_bottom = root.findViewById(R.id.tv_guanzhu_bottom);
        nodata_rootview = root.findViewById(R.id.nodata_rootview);
        person_rootview = root.findViewById(R.id.person_rootview);
        lottie_loadding = root.findViewById(R.id.lottie_loadding);
        ll_live_conn = root.findViewById(R.id.ll_live_conn);
        // The placeholder is shown before the request so the card never displays empty fields;
        // StopLoading runs inside the callback.
        StartLoading();
        toRequestData();
    }

    private void toRequestData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Config.getInstance().getId());
        map.put("member_id", userId);
        map.put("room_id", getMvmLiveDetail().getData().getRoom_id());
        iLiveBusiness.toGetHomePage(getActivity(), map, new LiveBusinessRunnable() {
            @Override
            public void run() {
                // The parent run is invoked first; getT then supplies the response body as a
                // String.
                super.run();
                StopLoading();
                // The DataBean is kept in a field because EnsureKic and BlockPop pass it on to
                // their popups.
                dataBean = GsonUtil.GsonToBean((String) getT(), PeopleDeta.DataBean.class);
                // Only "2" marks the target as a manager and shows the 管理员 label; "1" and any
                // other value leave the flag false.
                switch (dataBean.getIs_manager()) {
                    case "1":
                        Is_Manager = false;
                        break;
                    case "2":
                        Is_Manager = true;
                        tv_isanchor.setVisibility(View.VISIBLE);
                        tv_isanchor.setText("管理员");
                        break;
                    default:
                        Is_Manager = false;
                        break;
                }
                // The same JSON is parsed again into a flat string map, which setview reads by
                // key.
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap((String) getT());
                setview(map);
            }
        });
    }

    private void setview(Map<String, String> map) {
        img_kick.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // EnsureKic clears every popup and opens the kick confirmation; this popup is then
                // hidden.
                EnsureKic();
                hidePopupWindow();
            }
        });
        img_more.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                BlockPop();
                hidePopupWindow();
            }
        });


        // The identify value is concatenated with "", so a missing value reaches setHeadUrl as the
        // text "null".
        elrenix_head_image_view.setHeadUrl(map.get("pic_url"),
                "" + map.get("identify"));
        tv_person_name.setText(map.get("nickname"));
        // is_super "1" marks a super VIP, shown with the VIP badge, the head VIP ring and the
        // special name color.
        if (map.get("is_super").equals("1")) {
            elrenix_head_image_view.showVip(true);
            iv_vip.setVisibility(View.VISIBLE);
            tv_person_name.setTextColor(getActivity().getResources().getColor(R.color.super_vip_name_color));

        } else {
            elrenix_head_image_view.showVip(false);
            iv_vip.setVisibility(View.GONE);
            tv_person_name.setTextColor(getActivity().getResources().getColor(R.color.black2));
        }
        tv_elrenix.setText(map.get("sg_num"));
        tv_guanzhu.setText(map.get("follow_count"));
        tv_fans.setText(map.get("fans_count"));
        tv_like.setText(map.get("zan_count"));

        gz_status = map.get("is_follow");
        // When the target is the viewer, the call, more and follow controls are hidden and the
        // kick button's visibility is left as the layout sets it.
        if (userId.equals(Config.getInstance().getId())) {
            tv_call.setVisibility(View.GONE);
            ((View) img_more.getParent()).setVisibility(View.GONE);
            tv_guanzhu_bottom.setVisibility(View.GONE);

        } else {
            // Anchor target: no kick, but more is shown. Manager target: kick only if the viewer
            // is the host. Host viewer: both buttons. Any other viewer: kick only if the
            // activity's live identity is RULE_ADMIN.
            if (userId.equals(getMvmLiveDetail().getData().getAnchor_id())) {
                ((View) img_kick.getParent()).setVisibility(View.GONE);
                ((View) img_more.getParent()).setVisibility(View.VISIBLE);
            }else if(Is_Manager){
                if (getMvmLiveDetail().getData().isUserHost()) {
                    ((View) img_kick.getParent()).setVisibility(View.VISIBLE);
                    ((View) img_more.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) img_kick.getParent()).setVisibility(View.GONE);
                    ((View) img_more.getParent()).setVisibility(View.VISIBLE);
                }
            } else if (getMvmLiveDetail().getData().isUserHost()) {
                ((View) img_kick.getParent()).setVisibility(View.VISIBLE);

                ((View) img_more.getParent()).setVisibility(View.VISIBLE);
            } else {
                if (((LiveBaseAty) getActivity()).getLiveIdentity() == UserType.RULE_ADMIN) {
                    ((View) img_kick.getParent()).setVisibility(View.VISIBLE);
                    ((View) img_more.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) img_kick.getParent()).setVisibility(View.GONE);
                    ((View) img_more.getParent()).setVisibility(View.VISIBLE);
                }
            }
            // Applied after the role checks, so it overrides whatever they chose.
            if (!showCmdBtn) {
                ((View) img_kick.getParent()).setVisibility(View.GONE);
                ((View) img_more.getParent()).setVisibility(View.GONE);
            }
            tv_call.setVisibility(View.VISIBLE);
            tv_guanzhu_bottom.setVisibility(View.VISIBLE);
        }

        // Final so the listeners below can capture it, and it is also handed to SgLiveConnView as
        // the connect target. The keys are renamed for the consumers, for example sg_num becomes
        // elrenix_number.
        final HashMap hashMap = new HashMap<>();
        // Some keys are renamed for the consumers: buyer_deposit becomes is_buy and seller_deposit
        // becomes is_sell. user_identify holds the viewer's own live identity as text, not the
        // target's.
        hashMap.put("user_id", userId);
        hashMap.put("nickname", map.get("nickname"));
        hashMap.put("pic_url", map.get("pic_url"));
        hashMap.put("elrenix_number", map.get("sg_num"));
        hashMap.put("is_super", map.get("is_super"));
        hashMap.put("is_buy", map.get("buyer_deposit"));
        hashMap.put("is_sell", map.get("seller_deposit"));
        hashMap.put("user_identify", "" + ((LiveBaseAty) getActivity()).getLiveIdentity());

        // Opens the activity's text input dialog and hands it the target map through ATTA.
        tv_call.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                ((LiveBaseAty) getActivity()).alivcInputTextDialog.show();
                ((LiveBaseAty) getActivity()).alivcInputTextDialog.ATTA(hashMap);
                hidePopupWindow();
            }
        });
        tv_tomain.setOnClickListener(
                new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        hidePopupWindow();
                        // Opens the target's detail screen with the userId and a live_flag extra;
                        // this popup is hidden first.
                        IntentUtils.toUserDetailAty(getActivity(), new IntentUtils.BundleBuilder().putData("userId", userId).putData("live_flag", "live_flag").create());
                    }
                });

        // Only "1" and "2" set the label and color; any other value leaves the layout's defaults.
        switch (map.get("is_follow")) {
            case "1":
                tv_guanzhu_bottom.setText("关注");
                tv_guanzhu_bottom.setTextColor(getActivity().getResources().getColor(R.color.select_red));
                break;
            case "2":
                tv_guanzhu_bottom.setText("已关注");
                tv_guanzhu_bottom.setTextColor(getActivity().getResources().getColor(R.color.tvgray));
                break;
        }
        tv_guanzhu_bottom.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Switches on gz_status, not on the response, so after a successful tap the next
                // tap reverses it.
                switch (gz_status) {
                    case "1":
                        //关注
                        if (userId.equals(Config.getInstance().getId())) {
                            ToastUtils.showToast(getActivity(), "不可以关注自己");
                            break;
                        }
                        User.saveFollowFans(Config.getInstance().getId(), userId, "", new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult,
                                                   String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                ToastUtils.showToast(getActivity(), "关注成功");
                                tv_guanzhu_bottom.setText("已关注");
                                tv_guanzhu_bottom.setTextColor(getActivity().getResources().getColor(R.color.tvgray));
                                gz_status = "2";
                                // When the target is the anchor and the host activity is
                                // LiveRoomPlayActivity, the activity is told "1" after a follow
                                // and "2" after an unfollow. This is the opposite of the gz_status
                                // codes.
                                if (getActivity() instanceof LiveRoomPlayActivity) {
                                    if (userId.equals(getMvmLiveDetail().getData().getAnchor_id())) {
                                        ((LiveRoomPlayActivity) getActivity()).SetIs_follow("1");
                                    }
                                }
                            }
                        });
                        break;
                    case "2":
                        //取消关注
                        User.deleteFollowFans(Config.getInstance().getId(), userId, "", new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult,
                                                   String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                ToastUtils.showToast(getActivity(), "取消关注");
                                tv_guanzhu_bottom.setText("关注");
                                tv_guanzhu_bottom.setTextColor(getActivity().getResources().getColor(R.color.select_red));
                                gz_status = "1";
                                if (getActivity() instanceof LiveRoomPlayActivity) {
                                    if (userId.equals(getMvmLiveDetail().getData().getAnchor_id())) {
                                        ((LiveRoomPlayActivity) getActivity()).SetIs_follow("2");
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        });


        // The connect row is shown only when the viewer is hosting and the target is someone else.
        if (!getMvmLiveDetail().getData().isUserHost()) {
            ll_live_conn.setVisibility(View.GONE);
        } else {
            if (userId.equals(Config.getInstance().getId())) {
                ll_live_conn.setVisibility(View.GONE);
            } else {
                ll_live_conn.setVisibility(View.VISIBLE);
            }
        }
        ll_live_conn.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // While a countdown runs, no request is sent. A maximum of 30 gives the cancel
                // cooldown message. Otherwise the toast shows the remaining seconds: with a
                // maximum of 25 and a current value of 10, it reads 15.
                if (LiveCountDownUtil.isIsCountDowning()) {
                    if (LiveCountDownUtil.getMaxCountDownTime() == 30) {
                        ToastUtils.showToast(getActivity(), "取消连麦后，再次连麦需要等待30秒");
                    } else {
                        ToastUtils.showToast(getActivity(), String.format("正在等待观众连麦响应，%d秒之后可以再次发起连麦",
                                LiveCountDownUtil.getMaxCountDownTime() - LiveCountDownUtil.getCurrentCountDownTime()));
                    }
                } else {
                    // If the host is already connected, a toast is shown and nothing else happens.
                    if (((LiveBaseAty) getActivity()).liveConnView.isHostConning()) {
                        ToastUtils.showToast(getActivity(), "正在连麦中");
                        return;
                    }

                    // Stores the target in SgLiveConnView's static currentConnUser so the connect
                    // view knows whom the request is for.
                    SgLiveConnView.currentConnUser = hashMap;

                    // The message payload carries only the target's user_id, serialized to JSON
                    // and sent as SEND_ANCHOR_CONN.
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put("user_id", (String) hashMap.get("user_id"));
                    ((LiveBaseAty) getActivity()).addMessage(LiveMsgType.SEND_ANCHOR_CONN, "0", GsonUtil.GsonString(resultMap));

                    // Sets the maximum to 25. This is what lets the countdown branch above tell a
                    // pending request apart from the 30-second cancel case.
                    LiveCountDownUtil.setMaxCountDownTime(25);
                }
            }
        });
    }

    /**
     * All popups are removed first so the kick popup does not stack on this one. dataBean is only
     * set once the profile request has completed.
     */
    public void EnsureKic() {
        removeAllPop();
        new SgPop_KickOut(iLiveBusiness, dataBean, userId)
                .showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
    }

    /**
     * Same order as EnsureKic, but opens the block popup.
     */
    public void BlockPop() {
        removeAllPop();
        new SgPop_Block(iLiveBusiness, dataBean, userId)
                .showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
    }


    /**
     * Same loading placeholder as the online list, covering person_rootview.
     */
    private void StartLoading() {
        nodata_rootview.setVisibility(View.VISIBLE);
        person_rootview.setVisibility(View.GONE);
        lottie_loadding.setAnimation("Animation_Loading.json");
        lottie_loadding.playAnimation();//播放动画
    }

    private void StopLoading() {
        nodata_rootview.setVisibility(View.GONE);
        person_rootview.setVisibility(View.VISIBLE);
        lottie_loadding.cancelAnimation();
    }

    /**
     * Returns the target id of the most recently constructed popup, because the field is static.
     */
    public static String getCurrentUser() {
        return userId;
    }

    /**
     * After the base dismissal runs, the caller is notified so it can hide its mask; a null
     * listener is skipped.
     */
    @Override
    public void onDismissTrigger() {
        super.onDismissTrigger();
        if (iMaskListener != null) {
            iMaskListener.onChildPopDismiss();
        }
    }
}
