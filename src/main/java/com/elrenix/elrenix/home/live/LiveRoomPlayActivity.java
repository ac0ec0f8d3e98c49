/*
 * Drives a live-room playback screen: it builds the room UI from liveBaseInfo and then reacts to
 * numbered custom broadcasts that change the match binding, goods card, lottery, manager roles,
 * blocking, notice, gifts and auction. initData fixes the setup order: layout and view injection,
 * the account and gift-list requests, view binding, and then the business and auction listeners
 * before the sub-views that take them. Lottery state is shared by luckBean, luckdate, the text on
 * luck_start_bt and a one-second main-thread countdown runnable that onDestroy removes. The gift
 * panel shows lvieGiftBeanList eight per page, keeps one checkPosition across all pages, and
 * enables sending only when checkMoney finds the balance covers price times count. A static entry
 * point checks the room status before it launches this activity.
 */
package com.elrenix.elrenix.home.live;

import com.elrenix.elrenix.home.live.bean.UserType;
import com.elrenix.elrenix.home.live.v2.im.LiveMsgType;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.LvieGiftBean;
import com.elrenix.elrenix.bean.SuperVipInfoBean;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.live.bean.AlivcLiveMessageInfo;
import com.elrenix.elrenix.home.live.bean.AlivcLiveUserInfo;
import com.elrenix.elrenix.home.live.bean.GiftBean;
import com.elrenix.elrenix.home.live.bean.LiveGoodsBean2;
import com.elrenix.elrenix.home.live.bean.LuckBean;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.bean.WinningBean;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.live.v2.manager.ILiveRoom;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessImpl;
import com.elrenix.elrenix.home.live.v2.manager.SgLivePlayer;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Close;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_PersonGuide;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_SetSensitivity;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Share;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_ShowGoods;
import com.elrenix.elrenix.home.live.v2.util.SgLiveBitmapTool;
import com.elrenix.elrenix.home.live.v2.view.SgLiveAuctionView;
import com.elrenix.elrenix.home.live.v2.view.SgLiveConnView;
import com.elrenix.elrenix.home.live.views.LuckView;
import com.elrenix.elrenix.home.live.views.WinningView;
import com.elrenix.elrenix.home.live.views.chatlist.ailp.OnCellClickListener;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.LiveRoom;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.ElrenixVipHttp;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.IndicatorView;
import com.elrenix.elrenix.view.MarqueeView;
import com.elrenix.elrenix.view.NumberInputDialog;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays a live room through SgLivePlayer and layers room info, chat, goods, lottery, gift and
 * auction UI on top of it. liveBaseInfo, alivcRoomInfoView, commentListView, controlView and the
 * other views used here but not declared here are inherited from LiveBaseAty.
 */
public class LiveRoomPlayActivity extends LiveBaseAty implements View.OnClickListener {

    /**
     * Filled by ViewUtils.inject in initData and null until then, so InitView has to run after the
     * injection.
     */
    @ViewInject(R.id.iv_close)
    private ImageView mIvClose;

    /**
     * Only binds the VIP and match-result buttons; initData calls it once, after InitView.
     */
    private void initAuction() {
        bindVipAndResultLayout();
    }

    /**
     * Runs again whenever broadcast 24 changes the match binding, so each call either replaces the
     * result_layout listener or clears it, and each call rebinds vip_layout.
     */
    private void bindVipAndResultLayout() {
        // A match counts as bound only when match_info exists and its id is non-empty. Broadcast
        // 24 stores an id of "0" as "", so "0" also hides the button.
        if (liveBaseInfo.getData().getMatch_info() != null && !TextUtils.isEmpty(liveBaseInfo.getData().getMatch_info().getId())) {
            result_layout.setVisibility(View.VISIBLE);
            result_layout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Checked again at tap time because liveBaseInfo may have changed after the
                    // listener was attached; the toast branch covers a binding that was removed in
                    // between.
                    if (liveBaseInfo.getData().getMatch_info() != null && !TextUtils.isEmpty(liveBaseInfo.getData().getMatch_info().getId())) {
                        showBottomMatchPop();
                    } else {
                        ToastUtils.showToast(LiveRoomPlayActivity.this, "尚未绑定比赛");
                    }
                }
            });
        } else {
            result_layout.setVisibility(View.GONE);
            result_layout.setOnClickListener(null);
        }

        // vip_layout is looked up again on every call, and the new listener replaces the one from
        // the previous call.
        vip_layout = findViewById(R.id.vip_layout);
        vip_layout.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The work is wrapped in a runnable handed to execIntentLoginActivity. Inside it,
                // VIP users get their expiry popup and everyone else goes straight to the VIP
                // center for this anchor.
                IntentUtils.execIntentLoginActivity(LiveRoomPlayActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        if (Config.getInstance().isVip()) {
                            // The progress dialog is removed in each of the three callbacks
                            // (onComplete, onError and onException), so it does not stay on screen
                            // when the request fails.
                            showProgressDialog();
                            ElrenixVipHttp.superVipInfo(Config.getInstance().getId(), new LiveApiListener() {
                                @Override
                                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                    super.onComplete(id, url, strResult, msg, map);
                                    removeProgressDialog();
                                    // The raw response body is parsed here; showVipHint reads
                                    // data.user.super_end_time from it for the expiry line.
                                    SuperVipInfoBean superVipInfoBean = new Gson().fromJson(strResult, SuperVipInfoBean.class);
                                    showVipHint(getRootView(), superVipInfoBean);
                                }

                                @Override
                                public void onError(String url, Map<String, String> map) {
                                    super.onError(url, map);
                                    removeProgressDialog();
                                }

                                @Override
                                public void onException(Exception e, String msg) {
                                    super.onException(e, msg);
                                    removeProgressDialog();
                                }
                            });
                        } else {
                            // The anchor id goes under the key anchor_id. The popup's confirm
                            // button and both lottery VIP prompts build the same bundle.
                            IntentUtils.execIntentActivity(LiveRoomPlayActivity.this, SuperVipCenterAty.class, new IntentUtils.BundleBuilder().putData("anchor_id", liveBaseInfo.getData().getAnchor_id()).create());
                        }
                    }
                });
            }
        });

    }


    /**
     * Popup for the VIP expiry hint. It is kept in a field so its own buttons can dismiss it and
     * so showVipHint can refuse to open a second one.
     */
    private CommonPopupWindow commonPopupWindow;

    public void showVipHint(View view, SuperVipInfoBean superVipInfoBean) {
        // A popup already on screen blocks a new one, so repeated taps during a slow request
        // cannot stack dialogs.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        View upView = LayoutInflater.from(this).inflate(R.layout.popup_vip_hint, null);
        TextView pop_sure = upView.findViewById(R.id.pop_sure);
        TextView pop_cancel = upView.findViewById(R.id.pop_cancel);
        TextView pop_vip_end = upView.findViewById(R.id.pop_vip_end);
        // Shows the super-VIP end time exactly as the server sent it, with no reformatting.
        pop_vip_end.setText("会员到期日：" + superVipInfoBean.getData().getUser().getSuper_end_time());
        pop_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        pop_sure.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Dismisses first, then opens the VIP center with the anchor id.
                commonPopupWindow.dismiss();
                IntentUtils.execIntentActivity(LiveRoomPlayActivity.this, SuperVipCenterAty.class, new IntentUtils.BundleBuilder().putData("anchor_id", liveBaseInfo.getData().getAnchor_id()).create());
            }
        });
        // Fixed size of 290 by 204 dp converted to pixels, centred on the given view, with
        // background level 0.7. The child-view callback is empty because the buttons were already
        // wired on the inflated view above.
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ToolKit.dip2px(this, 290), ToolKit.dip2px(this, 204))
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                    }
                }, 0)
                .create();
        commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * The annotation routes only iv_sen_play here; InitView also sets this activity as that view's
     * click listener.
     */
    @Override
    @OnClick({
            R.id.iv_sen_play// 屏蔽词
    })
    public void onClick(View v) {
        // super.onClick runs before the double-click filter, so the base class sees every tap,
        // including the ones dropped here.
        super.onClick(v);
        // Taps that ClickUtils.isFastDoubleClick1000 reports as repeats for this view id are
        // logged and ignored.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_sen_play:
                setSensitivity();
                break;
            default:
        }
    }


    /**
     * Adds nothing to the default state saving.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * No setup beyond what the base class does.
     */
    @Override
    protected void initialized() {
        super.initialized();
    }

    /**
     * This override and the next three have empty bodies, so these base-class callbacks do nothing
     * on this screen.
     */
    @Override
    public void onPlayAuction(View v) {

    }

    @Override
    public void onPushAuction(View v) {

    }

    @Override
    public void onSendGiftList() {

    }

    @Override
    public void onSet() {

    }

    @Override
    protected void initData() {
        super.initData();
        setLayoutResId(R.layout.alivc_room_player_layout);
        ViewUtils.inject(this);
        // GetIntent has an empty body. GetInfo only starts the account and gift-list requests,
        // whose results arrive later through callbacks.
        GetIntent();
        GetInfo();
        InitView();

        initAuction();
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // On every entry, the media stream volume is set to the maximum index reported for the
        // media stream. Flag 0 means no volume UI is shown.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // goods_btn_state "1" shows the parent of the shopping icon and any other value hides it;
        // broadcast 23 applies the same rule while the room runs.
        if (liveBaseInfo.getData().getGoods_btn_state().equals("1")) {
            ((View) findViewById(R.id.iv_live_shopping).getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) findViewById(R.id.iv_live_shopping).getParent()).setVisibility(View.GONE);
        }

        // Must come before the sub-views below, which take iLiveBusiness and iLiveAuctionListener
        // when they are set up; called later, they would hold null.
        initLiveV2Listener();
        liveConnView = new SgLiveConnView(this);
        liveConnView.setLiveBusiness(iLiveBusiness, this);
        // The connection view and the auction view go into different containers, through the base
        // class's addSubView3 and addSubView.
        addSubView3(liveConnView);
        liveAuctionView = new SgLiveAuctionView(this);
        liveAuctionView.setLiveAuctionListener(iLiveAuctionListener);
        liveAuctionView.setLiveBusiness(iLiveBusiness);
        liveAuctionView.setStartAuctionParam(this);
        addSubView(liveAuctionView);
        // When is_mic is "2" on entry, the first mic_user entry is passed to onReceiveConnMicMsg
        // as a user_id, avater and nick_name map. A mic_type of "0" selects command "7" and any
        // other value selects "9".
        if ("2".equals(liveBaseInfo.getData().getIs_mic())) {
            Map<String, String> micUser = new HashMap<>();
            micUser.put("user_id", liveBaseInfo.getData().getMic_user().get(0).getUser_id());
            micUser.put("avater", liveBaseInfo.getData().getMic_user().get(0).getPic_url());
            micUser.put("nick_name", liveBaseInfo.getData().getMic_user().get(0).getNickname());
            onReceiveConnMicMsg(micUser, "0".equals(liveBaseInfo.getData().getMic_type()) ? "7" : "9");
        }

        // The room info view gets its params before the business object; bindViewData then fills
        // the anchor view.
        alivcRoomInfoView.setLiveParam(this, liveBaseInfo);
        alivcRoomInfoView.setLiveBusiness(iLiveBusiness);
        alivcRoomInfoView.getArchorInfoView().setLiveBusiness(iLiveBusiness);
        alivcRoomInfoView.getArchorInfoView().bindViewData(this);
    }

    /**
     * Countdown label of the lottery panel. It is found inside luck_layout, so it is null until
     * InitView runs, which the countdown runnable checks for.
     */
    private TextView luck_time;
    /**
     * Join button of the lottery panel. Its text doubles as the joined flag that the panel's tap
     * handler reads.
     */
    public TextView luck_start_bt;
    private TextView luck_user_number;

    /**
     * Binds views by id, wires the chat, close, anchor and sensitivity clicks, and fills the
     * notice, the system message, the role and the anchor header from liveBaseInfo.
     */
    private void InitView() {
        btn_container = findViewById(R.id.btn_container);
        luck_layout = findViewById(R.id.luck_layout);
        luck_user_number = findViewById(R.id.luck_user_number);
        luck_time = luck_layout.findViewById(R.id.tv_time);
        luck_start_bt = luck_layout.findViewById(R.id.luck_start_bt);

        winningView = findViewById(R.id.winningView);

        luck_view = findViewById(R.id.luck_view);
        rl_goods_layout = findViewById(R.id.rl_goods_layout);
        iv_sen_play = findViewById(R.id.iv_sen_play);
        iv_white_line = findViewById(R.id.iv_white_line);
        // Tapping a chat line opens the person popup for its sender. Lines with no user id are
        // ignored, such as the system notice added below with an empty id.
        commentListView.setOnCellClickListener(new OnCellClickListener<AlivcLiveMessageInfo>() {
            @Override
            public void onCellClick(AlivcLiveMessageInfo entity) {
                if (!TextUtils.isEmpty(entity.getUserId())) {
                    // This popup gets a new LiveBusinessImpl, while clickUserInfo passes the
                    // shared iLiveBusiness.
                    new SgPop_PersonGuide(new LiveBusinessImpl(), entity.getUserId(), null).showPop(getRootView(), LiveRoomPlayActivity.this, liveBaseInfo);
                }
            }
        });
        mIvClose.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The close button shows the close popup instead of finishing directly; onKeyDown
                // does the same for the back key.
                new SgPop_Close(iLiveBusiness).showPop(getRootView(), LiveRoomPlayActivity.this, liveBaseInfo);
            }
        });

        alivcRoomInfoView.getArchorInfoView().setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                new SgPop_PersonGuide(iLiveBusiness, liveBaseInfo.getData().getAnchor_id(), null).showPop(getRootView(), LiveRoomPlayActivity.this, liveBaseInfo);
            }
        });
        iv_sen_play.setOnClickListener(this);
        // An empty notice leaves the announcement bar as the layout defines it. setSelected(true)
        // is what lets a marquee TextView start scrolling.
        if (!TextUtils.isEmpty(liveBaseInfo.getData().getNotice())) {
            findViewById(R.id.laba_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_announcement)).setText(liveBaseInfo.getData().getNotice());
            findViewById(R.id.tv_announcement).setSelected(true);
        }

        // The system notice is added as an ordinary chat message with empty sender fields, so it
        // shows as a chat line and the chat click handler skips it.
        AlivcLiveMessageInfo systemNotice = new AlivcLiveMessageInfo();
        systemNotice.setSendName("");
        systemNotice.setAvatar("");
        systemNotice.setSg_num("");
        systemNotice.setUserId("");
        systemNotice.setDataContent(liveBaseInfo.getData().getSystem_notice());
        systemNotice.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVC_MESSAGE_TYPE_CHAT.getMsgType());
        addMessage(systemNotice);


        // is_manager "1" and "2" set the role that getLiveIdentity reports, and both hide the
        // sensitivity button and its divider. Any other value keeps the RULE_USER default and
        // leaves them visible.
        switch (liveBaseInfo.getData().getIs_manager()) {
            case "1":
                identity = UserType.RULE_USER;
                ((View) iv_sen_play.getParent()).setVisibility(View.GONE);
                iv_white_line.setVisibility(View.GONE);
                break;
            case "2":
                identity = UserType.RULE_ADMIN;
                ((View) iv_sen_play.getParent()).setVisibility(View.GONE);
                iv_white_line.setVisibility(View.GONE);
                break;
        }


        // Only the nickname and avatar are copied into the header's user info.
        AlivcLiveUserInfo anchorInfo = new AlivcLiveUserInfo();
        anchorInfo.setNickName(liveBaseInfo.getData().getAnchor_nickname());
        anchorInfo.setAvatar(liveBaseInfo.getData().getAnchor_pic_url());
        alivcRoomInfoView.setArchorInfo(anchorInfo);
        alivcRoomInfoView.setRoomPeopleNumber(liveBaseInfo.getData().getViewer(), liveBaseInfo.getData().getViewer_count());
        alivcRoomInfoView.setRoominfor(liveBaseInfo.getData().getElrenix_number());
        // Repeats the notice check from above without setSelected; what appears on screen does not
        // change.
        if (!TextUtils.isEmpty(liveBaseInfo.getData().getNotice())) {
            findViewById(R.id.laba_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_announcement)).setText(liveBaseInfo.getData().getNotice());
        }

    }

    /**
     * Opens the person popup for a tapped message's sender using the shared iLiveBusiness; a
     * message with an empty user id opens nothing.
     */
    @Override
    protected void clickUserInfo(AlivcLiveMessageInfo entity) {
        if (!TextUtils.isEmpty(entity.getUserId())) {
            new SgPop_PersonGuide(iLiveBusiness, entity.getUserId(), null).showPop(getRootView(), this, liveBaseInfo);
        }

    }

    /**
     * The base class gets its room SDK from this factory, and each call returns a new SgLivePlayer
     * bound to this activity.
     */
    @Override
    protected ILiveRoom initILiveSdk() {
        return new SgLivePlayer(this);
    }

    /**
     * Role in this room. It starts as RULE_USER, is set from is_manager in InitView, and is
     * changed while the room runs by broadcasts 16 and 17.
     */
    private int identity = UserType.RULE_USER;

    @Override
    public int getLiveIdentity() {
        return identity;
    }

    /**
     * Goods currently featured. Broadcast 22 sets it and resetGoodsLayoutState reads it; it stays
     * null until the first such broadcast.
     */
    public LiveGoodsBean2 liveGoodsBean2;

    /**
     * Dispatches numbered broadcasts by their type string, and each case parses its own JSON
     * content. Any exception that escapes a case, a NumberFormatException from Integer.valueOf for
     * example, lands in the outer catch, which shows a toast naming the type.
     */
    @Override
    public void onNotifyCustomMsg(String type, String content) {
        L.e("接受到直播间广播:/ntype: " + type + "\ncontent: " + content);
        try {
            switch (type) {
                case "24": {
                    // Broadcast 24 rebuilds match_info from the payload and rebinds the result
                    // button.
                    MvmLiveDetail.DataEntity.MatchEntity tempMatchBean = new MvmLiveDetail.DataEntity.MatchEntity();
                    JSONObject tempObject = new JSONObject(content);
                    String id = tempObject.optString("id");
                    // An empty id or "0" is stored as "", which bindVipAndResultLayout reads as no
                    // match.
                    if (TextUtils.isEmpty(id) || "0".equals(id)) {
                        tempMatchBean.setId("");
                    } else {
                        tempMatchBean.setId(id);
                    }
                    tempMatchBean.setRegion_id(tempObject.optString("region_id"));
                    tempMatchBean.setName(tempObject.optString("name"));
                    tempMatchBean.setMatch_name(tempObject.optString("match_name"));
                    tempMatchBean.setBusiness_sponsor_type(tempObject.optString("business_sponsor_type"));
                    liveBaseInfo.getData().setMatch_info(tempMatchBean);
                    bindVipAndResultLayout();
                }
                break;
                case "23":
                    JSONObject jsonObject = new JSONObject(content);
                    // Broadcast 23 toggles the shopping entry. getString throws when state is
                    // missing, and that JSONException reaches the outer catch and its toast.
                    if (jsonObject.getString("state").equals("1")) {
                        ((View) findViewById(R.id.iv_live_shopping).getParent()).setVisibility(View.VISIBLE);
                    } else {
                        ((View) findViewById(R.id.iv_live_shopping).getParent()).setVisibility(View.GONE);
                    }
                    break;
                case "22":
                    // Broadcast 22 replaces the featured goods and redraws the card.
                    liveGoodsBean2 = new Gson().fromJson(content, LiveGoodsBean2.class);
                    findViewById(R.id.iv_live_shopping);
                    resetGoodsLayoutState();
                    break;
                case "21":
                    // Broadcast 21 ends the lottery. It hides the winner view and the panel,
                    // resets the button, sets luckdate back to -1 so the next lottery computes its
                    // own duration, clears luckBean and stops the countdown.
                    winningView.dissmiss();
                    changeLuckBt(false);
                    luckdate = -1;
                    luckBean = null;
                    luck_layout.setVisibility(View.GONE);
                    // Removing the runnable stops the per-second ticks; otherwise the countdown
                    // would keep posting itself.
                    HandleUtils.getMainThreadHandler().removeCallbacks(runnable);
                    break;
                case "20":
                    // Broadcast 20 carries the draw result. An empty winner user id means nobody
                    // joined, so the lottery ends the same way as in 21, plus a toast. Otherwise
                    // the number animation plays first, and the panel is reset only when it
                    // finishes.
                    WinningBean winningBean = new Gson().fromJson(content, WinningBean.class);
                    winningView.dissmiss();
                    if (TextUtils.isEmpty(winningBean.getUser_id())) {
                        winningView.dissmiss();
                        changeLuckBt(false);
                        luckdate = -1;
                        luckBean = null;
                        luck_layout.setVisibility(View.GONE);
                        showToast("无人参与抽奖，抽奖结束");
                    } else {
                        // startLuck gets the winner's SgNum. When the animation ends, the dismiss
                        // listener resets the panel and then calls winningView.winning with the
                        // current user id and role.
                        luck_view.startLuck(winningBean.getSgNum());
                        luck_view.setRandomNumberOverListener(new LuckView.DissmissListener() {
                            @Override
                            public void dissmiss() {
                                changeLuckBt(false);
                                luckdate = -1;
                                luckBean = null;
                                luck_layout.setVisibility(View.GONE);
                                winningView.winning(winningBean, Config.getInstance().getId(), LiveRoomPlayActivity.this.getLiveIdentity());
                            }
                        });
                    }
                    break;
                case "19":
                    // Broadcast 19 creates or refreshes a lottery. luckBean is replaced on every
                    // message, but the panel, the countdown start and the tap listener are set up
                    // only when the panel was hidden, so repeated 19s do not start extra
                    // countdowns.
                    luckBean = new Gson().fromJson(content, LuckBean.class);
                    if (luck_layout.getVisibility() == View.GONE) {
                        luck_layout.setVisibility(View.VISIBLE);
                        HandleUtils.getMainThreadHandler().post(runnable);
                        luck_layout.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                // The button text is the joined flag: changeLuckBt(true) writes
                                // "已参加", and a panel tap while that text shows does nothing.
                                if (luck_start_bt.getText().toString().equals("已参加")) {
                                    return;
                                } else {
                                    // lottery_type "2" is only for super VIP users. Non-VIP users
                                    // get a prompt whose confirm opens the VIP center; everyone
                                    // else goes to goLuck with the current luckdate.
                                    if (luckBean.getLottery_type().equals("2") && !Config.getInstance().isVip()) {
                                        WannengAlertPop.newInstance().showAlert("提示", "请开通超级会员，参与抽奖", new WannengAlertPop.AlertClickListener() {
                                            @Override
                                            public void cancle() {

                                            }

                                            @Override
                                            public void confirm() {
                                                IntentUtils.execIntentActivity(LiveRoomPlayActivity.this, SuperVipCenterAty.class, new IntentUtils.BundleBuilder().putData("anchor_id", liveBaseInfo.getData().getAnchor_id()).create());
                                            }

                                            @Override
                                            public void dissmis() {

                                            }

                                            @Override
                                            public void settingView(View view) {
                                                // Replaces the alert's default button texts with
                                                // confirm and cancel labels for this prompt.
                                                TextView tv_back = view.findViewById(R.id.tv_back);
                                                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                                tv_go_dredge.setText("确定");
                                                tv_back.setText("取消");
                                            }
                                        });
                                    } else {
                                        winningView.goLuck(luckdate, alivcRoomInfoView.getArchorInfoView().getTvguanzhu(), findViewById(R.id.switch_fenxiang), liveBaseInfo, luckBean);
                                    }
                                }
                            }
                        });
                    }
                    // The participant count is updated on every 19, even when the panel was
                    // already visible.
                    luck_user_number.setText(luckBean.getParticipants_num());
                    // The button switches to the joined state only when the message names the
                    // current user and is_lottery_user is "1"; other messages leave it as it is.
                    if (Config.getInstance().getId().equals(luckBean.getUser_id())) {
                        if (!TextUtils.isEmpty(luckBean.getIs_lottery_user())) {
                            if (luckBean.getIs_lottery_user().equals("1")) {
                                changeLuckBt(true);
                            }
                        }
                    }

                    break;
                case "18":
                    // Broadcast 18 replaces the sensitive-word list with the payload's sensitive
                    // array.
                    List<MvmLiveDetail.DataEntity.SensitiveEntity> sensitiveList = null;
                    Gson gson = new Gson();
                    try {
                        JSONObject contentObject = new JSONObject(content);
                        sensitiveList = gson.fromJson(contentObject.getJSONArray("sensitive").toString(), new TypeToken<List<MvmLiveDetail.DataEntity.SensitiveEntity>>() {
                        }.getType());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSearchHistoryBeanArrayList.clear();
                    mSearchHistoryBeanArrayList.addAll(sensitiveList);
                    break;
                case "17":
                    // Broadcast 17 demotes the current user to RULE_USER, but only when the
                    // payload's user_id is the current user.
                    String removedManagerId = new JSONObject(content).optString("user_id");
                    if (Config.getInstance().getId().equals(removedManagerId)) {
                        this.identity = UserType.RULE_USER;
                        ((View) iv_sen_play.getParent()).setVisibility(View.GONE);
                        iv_white_line.setVisibility(View.GONE);
                    }
                    break;
                case "16":
                    // Broadcast 16 promotes to RULE_ADMIN under the same user check. Like 17, it
                    // hides the sensitivity button and divider, so only the reported role differs
                    // between the two.
                    String addedManagerId = new JSONObject(content).optString("user_id");
                    if (Config.getInstance().getId().equals(addedManagerId)) {
                        this.identity = UserType.RULE_ADMIN;
                        ((View) iv_sen_play.getParent()).setVisibility(View.GONE);
                        iv_white_line.setVisibility(View.GONE);
                    }
                    break;
                // Broadcast 15: when the blocked user is the current user, the activity finishes
                // with result code 2000 and the anchor nickname in the anchorname extra.
                case "15":
                    try {
                        JSONObject contentObject = new JSONObject(content);
                        if (Config.getInstance().getId().equals(contentObject.getString("black_user_id"))) {
                            getIntent().putExtra("anchorname", liveBaseInfo.getData().getAnchor_nickname());
                            setResult(2000, getIntent());
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Broadcast 14 stores the new notice in liveBaseInfo before it updates the bar, so
                // later readers see the same text; an empty notice hides the bar.
                case "14":
                    //更新公告。

                    try {
                        JSONObject noticeObject = new JSONObject(content);
                        liveBaseInfo.getData().setNotice(noticeObject.getString("notice"));
                        if (!TextUtils.isEmpty(noticeObject.getString("notice"))) {
                            findViewById(R.id.laba_layout).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.tv_announcement)).setText(noticeObject.getString("notice"));
                            findViewById(R.id.tv_announcement).setSelected(true);
                        } else {
                            findViewById(R.id.laba_layout).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "13":
                    // Broadcast 13 is a gift event. The viewer counts come from the same content
                    // parsed as a DataEntity, and whether a topic or free auction has started
                    // decides which gift display is used.
                    MvmLiveDetail.DataEntity dataEntity = new Gson().fromJson(content, MvmLiveDetail.DataEntity.class);
                    alivcRoomInfoView.setRoomPeopleNumber(dataEntity.getViewer(), dataEntity.getViewer_count());
                    try {
                        JSONObject contentObject = new JSONObject(content);
                        // Both branches pass the same arguments, including the 3000 duration and
                        // the two false flags; only the display method differs.
                        if (liveBaseInfo.getData().isAuctionTopicStart() || liveBaseInfo.getData().isAuctionFreeStart()) {
//竞拍可能
                            alivcRoomInfoView.showAutionGift(Integer.valueOf(contentObject.getString("elrenix_number")),
                                    Integer.valueOf(contentObject.getString("gift_id")), contentObject.getString("nickname"),
                                    "", contentObject.getString("pic_url"), false, false, 3000,
                                    contentObject.getString("gift_image"), Integer.valueOf(contentObject.getString("gift_num")),
                                    contentObject.getString("gift_name"), contentObject.getString("identify"), contentObject.getString("is_super"));
                        } else {
//特效送礼。
                            alivcRoomInfoView.showGift(Integer.valueOf(contentObject.getString("elrenix_number")),
                                    Integer.valueOf(contentObject.getString("gift_id")), contentObject.getString("nickname"),
                                    "", contentObject.getString("pic_url"), false, false, 3000,
                                    contentObject.getString("gift_image"), Integer.valueOf(contentObject.getString("gift_num")),
                                    contentObject.getString("gift_name"), contentObject.getString("identify"), contentObject.getString("is_super"));
                        }
                        // The gift id is queued for the big-gift effect. A chat message with empty
                        // text is then added, carrying the sender, the gift count and the gift
                        // image.
                        bigGiftManager.addBigGift(contentObject.getString("gift_id"));
                        AlivcLiveMessageInfo info = new AlivcLiveMessageInfo();
                        info.setSendName(contentObject.getString("nickname"));
                        info.setAvatar(contentObject.getString("pic_url"));
                        info.setSg_num(contentObject.getString("elrenix_number"));
                        info.setUserId(contentObject.getString("user_id"));
                        info.setDataContent("");
                        info.setGift_number(contentObject.getString("gift_num"));
                        info.setGift_pic(contentObject.getString("gift_image"));
                        info.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVE_GIFT_MESSAGE.getMsgType());
                        addMessage(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Types 4 through 12 go unchanged, as type and raw content, to the auction view.
                case "12":
                case "11":
                case "10":
                case "9":
                case "8":
                case "7":
                case "6":
                case "5":
                case "4":
                    liveAuctionView.onReceiveMsg(type, content);
                    break;
                // Unknown types are ignored.
                default:
                    break;
            }
        } catch (Exception e) {
            // The catch covers the whole switch, so one bad payload shows this toast but leaves
            // the activity running.
            showToast("广播" + type + "号出错，请联系维护人员维修");
        }


    }

    /**
     * Nothing changes while liveGoodsBean2 is null, and an empty goods id hides the card.
     * Otherwise the card is filled only when btn_scale is false; when it is true, the card's
     * visibility is left as it was.
     */
    @Override
    protected void resetGoodsLayoutState() {
        super.resetGoodsLayoutState();
        if (liveGoodsBean2 != null) {
            if (TextUtils.isEmpty(liveGoodsBean2.getId())) {
                rl_goods_layout.setVisibility(View.GONE);
            } else {
                if (false == btn_scale) {
                    rl_goods_layout.setVisibility(View.VISIBLE);
                    ImageView goods_image = rl_goods_layout.findViewById(R.id.goods_image);
                    MarqueeView tv_goods_name = rl_goods_layout.findViewById(R.id.tv_goods_name);
                    // Goods images skip the disk cache and get 6 dp rounded corners, with
                    // pic_default2 as the placeholder.
                    RequestOptions myRequestOptions = new RequestOptions()
                            .placeholder(R.mipmap.pic_default2)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .encodeQuality(90);
                    myRequestOptions.transform(new RoundedCorners(IndicatorUtils.dp2px(LiveRoomPlayActivity.this, 6)));
                    Glide.with(MainApplication.getApplication()).load(liveGoodsBean2.getImage_url()).apply(myRequestOptions).into(goods_image);
                    tv_goods_name.setContent(liveGoodsBean2.getGoods_title());
                    // A tap sets the first statistics source field to the live-room label and
                    // clears the other two. It then opens goods details with goods_id, the anchor
                    // id under live_detail, and the GoodsFrom15 source tag.
                    rl_goods_layout.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail1("社区直播间");
                            MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail3("");
                            MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail2("");
                            Bundle bundle = new Bundle();
                            bundle.putString("goods_id", liveGoodsBean2.getId());
                            bundle.putString("live_detail", liveBaseInfo.getData().getAnchor_id());
                            bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom15.getType());
                            startActivity(GoodsDetailsAty.class, bundle);
                        }
                    });
                }
            }
        }
    }

    /**
     * Empty body; initData still calls it before GetInfo.
     */
    private void GetIntent() {

    }

    @Override
    public void onChatBtn() {

    }

    /**
     * Count label of the gift panel. The count popup writes it, and checkMoney and the send button
     * read it; it is null until showGiftWindow builds the panel.
     */
    private TextView gift_count;
    private LinearLayout luck_layout;

    /**
     * Switches the join button between joined and not joined. It returns early when the button or
     * luckBean is missing, which is why broadcasts 20 and 21 call it before they clear luckBean:
     * called after, the guard would skip the reset.
     */
    public void changeLuckBt(boolean isStart) {
        if (luck_start_bt == null || luckBean == null) return;
        if (isStart) {
            // Joined state: red text on a white background and a listener that does nothing, so
            // further taps on the button are absorbed.
            luck_start_bt.setText("已参加");
            luck_start_bt.setTextColor(getResources().getColor(R.color.red));
            luck_start_bt.setBackground(getResources().getDrawable(R.drawable.white_round_bg_10));
            luck_start_bt.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {

                }
            });
        } else {
            // Not joined: white text on a red background, with the same VIP check as the panel tap
            // in broadcast 19.
            luck_start_bt.setText("点击参加");
            luck_start_bt.setTextColor(getResources().getColor(R.color.white));
            luck_start_bt.setBackground(getResources().getDrawable(R.drawable.shape_red_round_s));
            luck_start_bt.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (luckBean.getLottery_type().equals("2") && !Config.getInstance().isVip()) {
                        WannengAlertPop.newInstance().showAlert("提示", "请开通超级会员，参与抽奖", new WannengAlertPop.AlertClickListener() {
                            @Override
                            public void cancle() {

                            }

                            @Override
                            public void confirm() {
                                IntentUtils.execIntentActivity(LiveRoomPlayActivity.this, SuperVipCenterAty.class, new IntentUtils.BundleBuilder().putData("anchor_id", liveBaseInfo.getData().getAnchor_id()).create());
                            }

                            @Override
                            public void dissmis() {

                            }

                            @Override
                            public void settingView(View view) {
                                TextView tv_back = view.findViewById(R.id.tv_back);
                                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                tv_go_dredge.setText("确定");
                                tv_back.setText("取消");
                            }
                        });
                    } else {
                        winningView.goLuck(luckdate, alivcRoomInfoView.getArchorInfoView().getTvguanzhu(), findViewById(R.id.switch_fenxiang), liveBaseInfo, luckBean);
                    }
                }
            });
        }
    }

    /**
     * Gift count popup. It is kept so a second one is refused and so item taps can dismiss it.
     */
    private CommonPopupWindow giftCountPopup;

    private ImageView iv_sen_play;
    private ImageView iv_white_line;
    /**
     * Injected along with mIvClose; shown only when a match is bound.
     */
    @ViewInject(R.id.result_layout)
    private RelativeLayout result_layout;


    private WinningView winningView;

    private CommonPopupWindow giftPopup;
    private LuckView luck_view;

    /**
     * Current lottery from broadcast 19, or null when none is running. The countdown and both join
     * handlers read it.
     */
    public LuckBean luckBean;

    /**
     * Lottery seconds left. -1 means not yet computed, so the next countdown tick derives it from
     * end_time minus time; it goes back to -1 whenever a lottery ends.
     */
    long luckdate = -1;

    /**
     * Handles responses for requests that pass this activity as the listener, told apart by URL.
     * The member detail sets the deposit flags, and the room detail reloads liveBaseInfo and the
     * sensitive words.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("Member/detail")) {
            JSONObject tempObject;
            try {
                tempObject = new JSONObject(map.get("data"));
                // buyer_deposit and seller_deposit of "2" map to "2", and any other value maps to
                // "1".
                if (tempObject.get("buyer_deposit").equals("2")) {
                    is_buy = "2";
                } else {
                    is_buy = "1";
                }
                if (tempObject.get("seller_deposit").equals("2")) {
                    is_sell = "2";
                } else {
                    is_sell = "1";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // liveBaseInfo is replaced by the parsed detail even when the code is not 200. Only the
        // sensitive-word refresh waits for 200, and a null sensitive list keeps the old words.
        if (url.contains("/Api/LiveRoom/detail")) {
            liveBaseInfo = GsonUtil.GsonToBean(strResult, MvmLiveDetail.class);
            if (liveBaseInfo.getCode() == 200) {
                if (liveBaseInfo.getData().getSensitive() != null) {
                    mSearchHistoryBeanArrayList.clear();
                    mSearchHistoryBeanArrayList.addAll(liveBaseInfo.getData().getSensitive());
                }
            }
        }
    }

    /**
     * Gift catalogue from GetInfo. It is replaced as a whole when the response arrives, so it is
     * still empty if the panel is opened first.
     */
    private List<LvieGiftBean> lvieGiftBeanList = new ArrayList<>();
    private TextView tv_send_gift;
    private TextView tv_sougebi;
    /**
     * Index of the selected gift in lvieGiftBeanList, shared by every page. It starts at 0, so the
     * first gift is preselected; the send button and checkMoney treat -1 as no selection.
     */
    private int checkPosition = 0;
    /**
     * Adapters by page index. instantiateItem fills the map, and onPageSelected uses it to refresh
     * the page being shown.
     */
    private Map<Integer, GiftAdapter> giftAdapters = new HashMap<>();

    /**
     * Builds the gift panel. Gifts are split into pages of eight, each page a four-column grid,
     * and the balance label shows the last known sougebi.
     */
    private void showGiftWindow() {
        if (giftPopup != null && giftPopup.isShowing()) return;
        giftPopup = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_gift)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view,
                                             int layoutResId, int rootViewId) {
                        ViewPager viewpager = view.findViewById(R.id.viewpager);
                        tv_sougebi = view.findViewById(R.id.tv_sougebi);
                        tv_send_gift = view.findViewById(R.id.tv_send_gift);
                        gift_count = view.findViewById(R.id.gift_count);
                        ImageView close = view.findViewById(R.id.close);
                        ll_gift_count_layout = view.findViewById(R.id.ll_gift_count_layout);
                        ImageView iv_add_money = view.findViewById(R.id.iv_add_money);
                        // sougebi is the balance text from the gift-list response or from the last
                        // send or recharge.
                        tv_sougebi.setText(sougebi);
                        /**关闭弹窗*/
                        close.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                if (giftPopup != null && giftPopup.isShowing()) {
                                    giftPopup.dismiss();
                                }
                            }
                        });
                        ll_gift_count_layout.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                showGiftCountWindow();
                            }
                        });
                        // Send uses the selected gift's id and the count label's text, and the
                        // balance label is updated from the response's balance. The panel closes
                        // at once, without waiting for the response, unless the gift's
                        // is_animation is "1".
                        tv_send_gift.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkPosition == -1) return;
                                AliLive.LiveSendGift(lvieGiftBeanList.get(checkPosition).id, gift_count.getText().toString().trim(), Config.getInstance().getId(), liveBaseInfo.getData().getRoom_id(), liveBaseInfo.getData().getAnchor_id(), new LiveApiListener() {
                                    @Override
                                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                        super.onComplete(id, url, strResult, msg, map);
                                        sougebi = map.get("balance");
                                        tv_sougebi.setText(sougebi);
                                    }
                                });
                                if (!lvieGiftBeanList.get(checkPosition).is_animation.equals("1")) {
                                    if (giftPopup != null && giftPopup.isShowing()) {
                                        giftPopup.dismiss();
                                    }
                                }
                            }
                        });
                        // Opens recharge through the base class. onActivityResult refreshes the
                        // balance according to the result code it checks, not the request code.
                        iv_add_money.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                startActivityForResult(RechargeMoneyAty.class, null, 1);
                            }
                        });
                        IndicatorView indicator = view.findViewById(R.id.indicatorView);
                        // Keeps two pages on each side of the current one built.
                        viewpager.setOffscreenPageLimit(2);
                        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            // The page coming into view is refreshed so its check marks match
                            // checkPosition, which may have been set on another page.
                            @Override
                            public void onPageSelected(int position) {
                                giftAdapters.get(position).notifyDataSetChanged();
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        // Number of eight-gift pages, rounded up: 16 gifts make 2 pages, 19 make
                        // 3, and 0 make none.
                        viewpager.setAdapter(new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return lvieGiftBeanList.size() % 8 > 0 ? lvieGiftBeanList.size() / 8 + 1 : lvieGiftBeanList.size() / 8;
                            }

                            @Override
                            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                                return view == object;
                            }

                            @NonNull
                            @Override
                            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                                // Each page gets a new adapter that holds its page index, which it
                                // uses to offset into the shared list.
                                View item = LayoutInflater.from(LiveRoomPlayActivity.this).inflate(R.layout.gift_viewpager, null);
                                RecyclerView recyclerView = item.findViewById(R.id.recycler_view);
                                GiftAdapter adapter = new GiftAdapter(position);
                                // Choosing a gift rechecks the balance, which enables or disables
                                // the send button.
                                adapter.setCheckListener(new LiveRoomPlayActivity.CheckListener() {
                                    @Override
                                    public void checkListener() {
                                        checkMoney();
                                    }
                                });
                                giftAdapters.put(position, adapter);
                                recyclerView.setAdapter(adapter);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(LiveRoomPlayActivity.this, 4);
                                recyclerView.setLayoutManager(gridLayoutManager);
                                container.addView(item);
                                return item;
                            }

                            @Override
                            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                                container.removeView((View) object);
                            }
                        });
                        // The indicator follows the pager once the adapter is set.
                        indicator.setViewpager(viewpager);
                    }
                }, 0)
                .create();
        // Shown at the bottom of the root view, full width and as tall as its content.
        giftPopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private LinearLayout ll_gift_count_layout;

    /**
     * A matching result code triggers an account refetch. The new elrenix_currency becomes
     * sougebi, and the label is updated only if the gift panel has been built.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000110010) {
            AliLive.getAccount(new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    Map<String, String> accountData = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                    sougebi = accountData.get("elrenix_currency");
                    if (tv_sougebi != null) {
                        tv_sougebi.setText(sougebi);
                    }
                }
            });

        }
    }

    /**
     * Adapter for one gift page; the page index is fixed when it is constructed.
     */
    public class GiftAdapter extends RecyclerView.Adapter {
        private CheckListener checkListener;
        private int viewpagerPosition = 0;

        public GiftAdapter(int viewpagerPosition) {
            this.viewpagerPosition = viewpagerPosition;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(LiveRoomPlayActivity.this).inflate(R.layout.gift_layout, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Binds one cell: it maps the cell index to a list index, loads the circle-cropped image
         * with full disk caching, and shows the gift's name and price.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // each page shows 8 gifts, so offset the position by the page index
            // Worked example: on page 2, grid row 3 maps to gift 3 + 2 * 8 = 19 in
            // lvieGiftBeanList. Page 0 needs no offset.
            final int position = viewpagerPosition > 0 ? index + (viewpagerPosition * 8) : index;
            // A tap sets the shared selection, runs the check listener and refreshes this page;
            // other pages refresh when swiped to.
            viewHolder.gift_layout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    checkPosition = position;
                    if (checkListener != null) {
                        checkListener.checkListener();
                    }
                    notifyDataSetChanged();
                }
            });
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.icon_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(MainApplication.getApplication()).load(lvieGiftBeanList.get(position).image).apply(requestOptions).into(viewHolder.iv_gift_image);
            viewHolder.tv_gift_name.setText(lvieGiftBeanList.get(position).name);
            viewHolder.tv_sougebi.setText(lvieGiftBeanList.get(position).price);
            // The selected cell shows only the check mark; an unselected cell shows
            // iv_gift_donghua only when is_animation is not "1".
            if (checkPosition == position) {
                viewHolder.iv_gift_donghua.setVisibility(View.GONE);
                viewHolder.iv_check_gift.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_check_gift.setVisibility(View.GONE);
                if (lvieGiftBeanList.get(position).is_animation.equals("1")) {
                    viewHolder.iv_gift_donghua.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_gift_donghua.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * A page whose eight slots all fall inside the list shows 8, and the last partial page
         * shows the remainder. With 19 gifts, 19/8 is 2: pages 0 and 1 pass 2 >= 1 and 2 >= 2 and
         * show 8 each, while page 2 fails 2 >= 3 and shows 19 % 8 = 3.
         */
        @Override
        public int getItemCount() {
            return lvieGiftBeanList.size() / 8 >= viewpagerPosition + 1 ? 8 : lvieGiftBeanList.size() % 8;
        }

        public void setCheckListener(CheckListener checkListener) {
            this.checkListener = checkListener;
        }

        /**
         * Holds the cell views, looked up once for each inflated cell.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_gift_image, iv_check_gift, iv_gift_donghua;
            TextView tv_gift_name, tv_sougebi;
            RelativeLayout gift_layout;

            public ViewHolder(View view) {
                super(view);
                iv_gift_image = view.findViewById(R.id.iv_gift_image);
                iv_check_gift = view.findViewById(R.id.iv_check_gift);
                iv_gift_donghua = view.findViewById(R.id.iv_gift_donghua);
                tv_gift_name = view.findViewById(R.id.tv_gift_name);
                tv_sougebi = view.findViewById(R.id.tv_sougebi);
                gift_layout = view.findViewById(R.id.gift_layout);
            }
        }
    }

    /**
     * Callback a gift adapter runs after a selection.
     */
    interface CheckListener {
        void checkListener();
    }

    /**
     * Enables the send button only when the balance covers price times count. For example, price
     * 10 and count 6 give 60: a balance of 50 greys the button out and disables it, while 60
     * enables it.
     */
    private void checkMoney() {
        if (checkPosition == -1) {
            showToast("请选择礼物");
        }
        // price stays -1 when any parse fails. The balance is parsed first, so a non-numeric
        // balance also leaves price at -1 and ends in the failure toast.
        int price = -1;
        int num = 0;
        try {
            num = Integer.parseInt(tv_sougebi.getText().toString().trim());
            price = Integer.parseInt(lvieGiftBeanList.get(checkPosition).price) * Integer.parseInt(gift_count.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (price == -1) {
            showToast("礼物发送失败");
            return;
        }
        if (num >= price) {
            tv_send_gift.setEnabled(true);
            tv_send_gift.setTextColor(Color.parseColor("#FFFFFF"));
            tv_send_gift.setBackgroundColor(Color.parseColor("#FF396E"));
        } else {
            tv_send_gift.setEnabled(false);
            tv_send_gift.setTextColor(Color.parseColor("#E3E3E3"));
            tv_send_gift.setBackgroundColor(Color.parseColor("#A1A1A1"));
        }
    }

    /**
     * Count picker that offers 1, 6, 10, 66, 100 or a custom value, in a one-column list.
     */
    private void showGiftCountWindow() {
        if (giftCountPopup != null && giftCountPopup.isShowing()) return;
        giftCountPopup = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_gift_count)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view,
                                             int layoutResId, int value) {
                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                        String[] data = {"1", "6", "10", "66", "100", "其他"};
                        recyclerView.setAdapter(new RecyclerView.Adapter<ViewHoler2>() {
                            @NonNull
                            @Override
                            public ViewHoler2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View childView = LayoutInflater.from(LiveRoomPlayActivity.this).inflate(R.layout.item_gift_count, parent, false);
                                return new ViewHoler2(childView);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull ViewHoler2 holder, int position) {
                                holder.tv_gift_count.setText(data[position]);
                                holder.gift_count_layout.setBackgroundResource(R.drawable.item_selector);
                                holder.gift_count_layout.setOnClickListener(new MyOnClickListenerer() {
                                    @Override
                                    public void onMyClick(View v) {
                                        // The last entry opens a numeric input dialog whose text
                                        // goes through parseInt, so "007" becomes "7". Any other
                                        // entry copies its label into gift_count.
                                        if (position == data.length - 1) {
                                            NumberInputDialog dialog = new NumberInputDialog(LiveRoomPlayActivity.this);
                                            dialog.setmOnTextSendListener(new NumberInputDialog.OnTextSendListener() {
                                                @Override
                                                public void onTextSend(String msg) {
                                                    gift_count.setText(String.valueOf(Integer.parseInt(msg)));
                                                    dialog.dismiss();
                                                    giftCountPopup.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        } else {
                                            gift_count.setText(data[position]);
                                            giftCountPopup.dismiss();
                                        }
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return data.length;
                            }
                        });
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(LiveRoomPlayActivity.this, 1);
                        recyclerView.setLayoutManager(gridLayoutManager);
                    }
                }, 0)
                .create();
        // Every dismissal, whether from a preset or from the custom dialog, sets the window alpha
        // to 0.7, the level these popups pass to setBackGroundLevel, and rechecks the balance
        // against the new count.
        giftCountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 0.7f;
                getWindow().setAttributes(layoutParams);
                checkMoney();
            }
        });
        giftCountPopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        // Applied after showing: the layout is not resized for the keyboard, and the keyboard
        // state is visible.
        giftCountPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Holds a count row's label and its clickable layout.
     */
    class ViewHoler2 extends RecyclerView.ViewHolder {
        TextView tv_gift_count;
        RelativeLayout gift_count_layout;

        public ViewHoler2(View itemView) {
            super(itemView);
            tv_gift_count = itemView.findViewById(R.id.tv_gift_count);
            gift_count_layout = itemView.findViewById(R.id.gift_count_layout);
        }
    }

    /**
     * The gift button opens the gift panel.
     */
    @Override
    public void onSendGift() {
        showGiftWindow();
    }

    /**
     * Shows the goods popup anchored on the tapped view.
     */
    @Override
    public void onPlayShopping(View view) {
        new SgPop_ShowGoods(iLiveBusiness).showPop(view, this, liveBaseInfo);
    }

    /**
     * Opens the sensitive-word popup; iv_sen_play reaches it through onClick.
     */
    public void setSensitivity() {
        new SgPop_SetSensitivity(iLiveBusiness).showPop(getRootView(), this, liveBaseInfo);
    }

    /**
     * Account balance as text. It is "0" until the gift list responds, and sends and recharges
     * update it later.
     */
    private String sougebi = "0";

    /**
     * Member.detail reports back to this activity's onComplete; the gift-list callback sets the
     * balance and replaces the gift list.
     */
    private void GetInfo() {
        Member.detail(Config.getInstance().getId(), this);
        AliLive.LiveGiftFind(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                sougebi = map.get("balance");
                lvieGiftBeanList = new Gson().fromJson(map.get("data"), new TypeToken<ArrayList<LvieGiftBean>>() {
                }.getType());
            }
        });
    }


    /**
     * Lottery countdown on the main thread, once a second. The first tick computes luckdate from
     * end_time minus time, so 1000 and 940 give 60; each tick shows it and subtracts one (60, 59,
     * ...). After the tick that reaches 0, it stops reposting and, one second later, shows the
     * drawing text and removes itself.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (luck_time != null && luckBean != null) {
                if (luckdate == -1) {
                    luckdate = Long.parseLong(luckBean.getEnd_time()) - Long.parseLong(luckBean.getTime());
                }
                long[] time = WannengUtils.intFormat(luckdate);
                // Fields 1 to 3 of the intFormat result are zero-padded to two digits, so 5 shows
                // as "05" and 12 as "12".
                luck_time.setText((time[1] > 9 ? time[1] + "" : "0" + time[1]) + ":" + (time[2] > 9 ? time[2] + "" : "0" + time[2]) + ":" + (time[3] > 9 ? time[3] + "" : "0" + time[3]));
                luckdate = luckdate - 1;
                // Clamps at 0. When end_time equals time, for example, the display reads all
                // zeros, the decrement gives -1, and the clamp sets 0 so the check below ends the
                // countdown.
                if (luckdate < 0) {
                    luckdate = 0;
                }
            }
            // A luckdate of -1 is also not 0, so while luck_time or luckBean is missing the
            // runnable keeps reposting every second until both exist.
            if (luckdate != 0) {
                HandleUtils.getMainThreadHandler().postDelayed(this, 1000);
            } else {
                HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WannengUtils.intFormat(luckdate);
                        luck_time.setText("抽奖中");
                        HandleUtils.getMainThreadHandler().removeCallbacks(runnable);
                    }
                }, 1000);
            }
        }
    };
    /**
     * Auction callbacks created in initLiveV2Listener and handed to the auction view.
     */
    private SgLiveAuctionView.ILiveAuctionListener iLiveAuctionListener;

    /**
     * Recycles the shared bitmaps, requests a garbage collection, and removes the countdown so it
     * does not tick after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SgLiveBitmapTool.getInstance().recycle();
        System.gc();
        HandleUtils.getMainThreadHandler().removeCallbacks(runnable);
    }

    /**
     * Finishes the activity; public so other classes can close the room screen.
     */
    public void jump() {
        finish();
    }

    /**
     * While room data is loaded, back shows the close popup instead of leaving; otherwise the
     * default back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && liveBaseInfo.getData() != null) {
            new SgPop_Close(iLiveBusiness).showPop(getRootView(), this, liveBaseInfo);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entry point that needs no activity instance. A logged-out user gets this activity started
     * with only room_id; for a logged-in user the room detail is fetched first and its status
     * decides what happens.
     */
    public static void intentStartLiveActivity(String roomId) {
        if (!Config.getInstance().isLogin()) {
            IntentUtils.execIntentActivityEvent(MainApplication.getApplication(), LiveRoomPlayActivity.class, new IntentUtils.BundleBuilder().putData("room_id", roomId).create());
        } else {
            LiveRoom.detail(roomId, Config.getInstance().getId(), new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    Map<String, String> roomData = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                    // Status "1": a toast says the room is closed, and if the app is in the
                    // background, HomeAty2 or the current top activity is brought forward with
                    // new-task and single-top flags.
                    if (roomData.get("status").equals("1")) {
                        showToast("直播间已关闭");
                        if (!MainApplication.getApplication().isForeground()) {
                            if (AppManager.getInstance().getTopActivity() == null) {
                                Intent intent = new Intent(MainApplication.getApplication(), HomeAty2.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                MainApplication.getApplication().startActivity(intent);
                            } else {
                                Intent intent = new Intent(AppManager.getInstance().getTopActivity(), AppManager.getInstance().getTopActivity().getClass());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                AppManager.getInstance().getTopActivity().startActivity(intent);
                            }
                        }
                    } else if (roomData.get("status").equals("2")) {
                        // Status "2" starts this activity with room and user extras. When HomeAty2
                        // is in the stack, the top activity starts it for result with request
                        // 1000; otherwise the application context starts it, which is why
                        // FLAG_ACTIVITY_NEW_TASK is set.
                        Intent intent = new Intent(AppManager.getInstance().getTopActivity(), LiveRoomPlayActivity.class);
                        intent.putExtra("room_id", roomData.get("room_id"));
                        intent.putExtra("streamerId", roomData.get("anchor_id"));
                        intent.putExtra("avatar", Config.getInstance().getUserCover());
                        intent.putExtra("user_id", Config.getInstance().getId());
                        intent.putExtra("nick_name", Config.getInstance().getName());
                        intent.putExtra("is_follow", roomData.get("is_follow"));
                        intent.putExtra("match_info", roomData.get("match_info"));
                        intent.putExtra("sg_num", Config.getInstance().getElrenixNumber());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        if (AppManager.getInstance().checkActivity(HomeAty2.class)) {
                            AppManager.getInstance().getTopActivity().startActivityForResult(intent, 1000);
                        } else {
                            MainApplication.getApplication().startActivity(intent);
                        }
                    } else if (roomData.get("status").equals("3")) {
                        // Status "3" does the same background handling as "1" without the toast;
                        // any other status does nothing.
                        if (!MainApplication.getApplication().isForeground()) {
                            if (AppManager.getInstance().getTopActivity() == null) {
                                Intent intent = new Intent(MainApplication.getApplication(), HomeAty2.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                MainApplication.getApplication().startActivity(intent);
                            } else {
                                Intent intent = new Intent(AppManager.getInstance().getTopActivity(), AppManager.getInstance().getTopActivity().getClass());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                AppManager.getInstance().getTopActivity().startActivity(intent);
                            }
                        }

                    }
                }

                // Errors only go to the base listener.
                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);

                }
            });

        }
    }

    /**
     * Creates the business object and the auction listener. Start, offer and countdown messages
     * enable the auction controls, stop and flow messages disable them, and an offer also shows
     * its price in the room info.
     */
    private void initLiveV2Listener() {
        iLiveBusiness = new LiveBusinessImpl();

        iLiveAuctionListener = new SgLiveAuctionView.ILiveAuctionListener() {
            @Override
            public void onReceiveStartAuction(JSONObject jsonObject) {
                controlView.setAuctionViewEnable();
            }

            @Override
            public void onReceiveStopAuction(JSONObject jsonObject) {
                controlView.setAuctionViewUnable();
            }

            @Override
            public void onReceiveOfferPrice(JSONObject jsonObject, GiftBean bean) {
                controlView.setAuctionViewEnable();
                alivcRoomInfoView.showAutionprice(bean);
            }

            @Override
            public void onReceiveCountDown(JSONObject jsonObject) {
                controlView.setAuctionViewEnable();
            }

            @Override
            public void onReceiveFlowAuction(JSONObject jsonObject) {
                controlView.setAuctionViewUnable();
            }
        };


    }

    /**
     * A non-null tag on the tapped view passes true to the share popup. The tag is cleared
     * afterwards, so the next share passes false unless the tag is set again.
     */
    @Override
    public void onShare(View v) {
        super.onShare(v);
        new SgPop_Share(iLiveBusiness, v.getTag() == null ? false : true).showPop(v, this, liveBaseInfo);
        v.setTag(null);
    }

    /**
     * Stores the follow state, adds a follow message to chat when it is "1", and then has the
     * anchor view redraw its follow button.
     */
    public void SetIs_follow(String is_follow) {
        liveBaseInfo.getData().setIs_follow(is_follow);
        if (liveBaseInfo.getData().getIs_follow().equals("1")) {
            addMessage(LiveMsgType.SEND_MSG_ATTENTION, "");
        }
        alivcRoomInfoView.getArchorInfoView().bindIsFollowView();
    }

    /**
     * Raises the chat list by 70 dp and resizes the connection view. The button container margin
     * then follows the current connection command: "1" or "2" use modifyBtnContainerMargin, "8",
     * "4" or "5" reset it, and other commands leave it alone.
     */
    public void modifyCommentListBottom() {
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) commentListView.getLayoutParams();
        layoutParams2.setMargins(0, 0, 0, IndicatorUtils.dp2px(this, 70));
        commentListView.setLayoutParams(layoutParams2);
        liveConnView.resizeRootViewParam();
        if (liveConnView.getCurrentCmd().equals("1") || liveConnView.getCurrentCmd().equals("2")) {
            modifyBtnContainerMargin();
        } else if (liveConnView.getCurrentCmd().equals("8") || liveConnView.getCurrentCmd().equals("4") || liveConnView.getCurrentCmd().equals("5")) {
            modifyBtnContainerMargin_reset();
        }
    }

    /**
     * Counterpart of modifyCommentListBottom with a zero bottom margin; the button container
     * follows the same command rules.
     */
    public void resetCommentListBottom() {
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) commentListView.getLayoutParams();
        layoutParams2.setMargins(0, 0, 0, 0);
        commentListView.setLayoutParams(layoutParams2);
        liveConnView.resizeRootViewParam();
        if (liveConnView.getCurrentCmd().equals("1") || liveConnView.getCurrentCmd().equals("2")) {
            modifyBtnContainerMargin();
        } else if (liveConnView.getCurrentCmd().equals("8") || liveConnView.getCurrentCmd().equals("4") || liveConnView.getCurrentCmd().equals("5")) {
            modifyBtnContainerMargin_reset();
        }
    }

}
