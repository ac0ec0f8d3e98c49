/*
 * Runs a live room for both the host and the viewers, layered in three containers: root_view holds
 * the push or playback view, root_view2 the overlays, and root_view3 the subclass layout. The base
 * class finds the containers in initialized(). requestData() then asks the server for room detail,
 * and onComplete() either starts pushing (host) or starts playback (viewer), after which
 * initView()/initData() build the chat, like, control and info overlays and join the IM group.
 * Outgoing chat is built as JSON by sendMSGFomat(). Incoming text is flattened by msgToMap() and
 * dispatched by noticyMsg(), while system messages branch on their "type" field and mic-link
 * requests are routed by content code in processReceiveConnMsg(). Subclasses supply the identity,
 * the live SDK wrapper, custom-message handling and the reaction to a tapped chat user, and
 * onDestroy() tears everything down.
 */
package com.elrenix.elrenix.home.live;

import com.elrenix.elrenix.home.live.v2.im.LiveMsgType;
import com.elrenix.elrenix.home.live.bean.UserType;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.idlefish.flutterboost.containers.FlutterFragment;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MvmFreeOutPrice;
import com.elrenix.elrenix.bean.MvmOutPrice;
import com.elrenix.elrenix.helper.MessageEvent2;
import com.elrenix.elrenix.home.live.bean.AlivcLiveMessageInfo;
import com.elrenix.elrenix.home.live.bean.BeautyParams;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.listener.OnBeautyParamsChangeListener;
import com.elrenix.elrenix.home.live.listener.OnViewClickListener;
import com.elrenix.elrenix.home.live.roominfo.AlivcLiveRoomInfo;
import com.elrenix.elrenix.home.live.utils.AnimUitls;
import com.elrenix.elrenix.home.live.utils.BeautyConstants;
import com.elrenix.elrenix.home.live.utils.CloseLiveActivity;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.live.utils.NetUtils;
import com.elrenix.elrenix.home.live.utils.OperateUserManager;
import com.elrenix.elrenix.home.live.utils.SharedPreferenceUtils;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.ILiveRoom;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_ApplyConnResponse;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Base;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_PersonGuide;
import com.elrenix.elrenix.home.live.v2.util.LiveCountDownUtil;
import com.elrenix.elrenix.home.live.v2.view.SgLiveAuctionView;
import com.elrenix.elrenix.home.live.v2.view.SgLiveBeautySettingView;
import com.elrenix.elrenix.home.live.v2.view.SgLiveConnView;
import com.elrenix.elrenix.home.live.views.AlivcChatListView;
import com.elrenix.elrenix.home.live.views.AlivcControlView;
import com.elrenix.elrenix.home.live.views.AlivcPreView;
import com.elrenix.elrenix.home.live.views.AlivcRoomInfoView;
import com.elrenix.elrenix.home.live.views.chatlist.ailp.OnCellClickListener;
import com.elrenix.elrenix.home.live.views.comment.InputDialog;
import com.elrenix.elrenix.home.live.views.like.AlivcLikeView;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.utils.BigGiftManager;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.GroupTIMMsg;
import com.elrenix.elrenix.wanneng.SwipeMoveRelativeLayout;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.listener.TIMMessageChatListener;
import com.elrenix.elrenix.wanneng.listener.TIMMsgImpl;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 直播基本类,封装直播基本方法,常用变量
 */
public abstract class LiveBaseAty extends BaseAty implements AlivcControlView.OnControlClickListener {
    /**
     * Created in initView(1) only after room detail has loaded, so the local-render addMessage
     * overloads need that step to have run first.
     */
    protected AlivcChatListView commentListView;
    /**
     * Index 0 of this container holds the live view inserted by initialized();
     * exchangeSmallPlayWindowToHostBg() relies on that slot.
     */
    protected RelativeLayout relativeLayout;//原始直播内容容器
    /**
     * Target of addSubView(); overlays stack in the order they are added, so later views draw on
     * top.
     */
    protected RelativeLayout relativeLayout2;//主播或观众在直播间看到的内容容器
    //直播控制内容
    protected AlivcControlView controlView;//直播控制界面
    /**
     * Exists only for the host while the pre-live screen is shown; toStartLive() removes it and
     * sets it back to null, so every use checks for null.
     */
    protected AlivcPreView preView;//主播直播前设置界面,含开始直播按钮,补光灯,美颜,关闭直播按钮
    protected SwipeMoveRelativeLayout swipeMoveRelativeLayout;//滑动切换观众界面
    protected LinearLayout btn_container;//主播或观众界面按钮父布局
    protected AlivcLikeView alivcLikeView;//点赞动画界面
    protected RelativeLayout vip_layout;//vip提示界面
    /**
     * Created once in initView(3) and reused; showMessageInPut() assumes it exists.
     */
    public InputDialog alivcInputTextDialog;//弹幕输入界面
    /**
     * inflate() with a root attaches the layout and returns that root, so this ends up being
     * relativeLayout3 itself, not the inflated child.
     */
    protected ViewGroup viewGroup;//子类布局内容
    protected AlivcRoomInfoView alivcRoomInfoView;//头像,关注,观众人数界面
    public SgLiveAuctionView liveAuctionView;
    public SgLiveConnView liveConnView;
    /**
     * Host only: loaded in initView(5) from saved preferences or a preset, and written back on
     * beauty hide and in onDestroy().
     */
    protected BeautyParams mBeautyParams;
    /**
     * Tracks whether the beauty filter is active; the null-params branch of the beauty listener is
     * the only place that turns it off.
     */
    protected boolean isBeautyOn;
    protected BigGiftManager bigGiftManager;
    protected SgLiveBeautySettingView beautySettingView;
    public RelativeLayout rl_goods_layout;
    /**
     * Created in initData(); every IM send (addMessage with a type, sendOldMsg) goes through it,
     * so those calls need initData() to have run.
     */
    protected TIMMsgImpl timMsg;

    /**
     * Replaced with the tapped message each time a chat cell is clicked, before clickUserInfo()
     * runs.
     */
    public AlivcLiveMessageInfo clickLiveUserInfo = new AlivcLiveMessageInfo();
    /**
     * Starts as an empty bean and is replaced wholesale by the detail response and by
     * resetLiveDetailBean(); most room ids and URLs are read from its data.
     */
    public MvmLiveDetail liveBaseInfo = new MvmLiveDetail();
    /**
     * 用户存在的敏感词
     */
    public ArrayList<MvmLiveDetail.DataEntity.SensitiveEntity> mSearchHistoryBeanArrayList = new ArrayList<>();
    /**
     * Returned by the subclass from initILiveSdk() during initialized(); push, play, camera, flash
     * and mute calls all go through it.
     */
    public ILiveRoom iLiveRoom;//视图控制器,直播内容展示
    protected String playUrl = "default_error";
    protected ILiveBusiness iLiveBusiness;
    protected RelativeLayout relativeLayout3;

    /**
     * Once true, later history batches (SEND_OUT_MSG) are dropped in noticyMsg(), so a viewer
     * shows the host's recent chat only once.
     */
    private boolean outMsgFlag = false;//用于标记是否已收到历史消息

    /**
     * 标志当前摄像头的镜头
     */
    protected boolean cameraIsFont = true;
    /**
     * Counter appended to each message the repeating runnable below sends.
     */
    long number = 0;

    /**
     * Sends a numbered chat message and re-posts itself every 200 ms; it runs until onDestroy()
     * removes it from the main handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            number++;
            addMessage(LiveMsgType.SEND_MSG, "测试消息+" + number, "");
            HandleUtils.getMainThreadHandler().postDelayed(runnable, 200);
        }
    };

    /**
     * Host heartbeat started in toStartLive(): every 5 s it broadcasts the current like count as a
     * SEND_LIKE ext JSON, and viewers adopt it in noticyMsg() when it is higher than theirs.
     */
    private Runnable likeRunnable = new Runnable() {
        @Override
        public void run() {
            // The count goes out as message_ext, e.g. a count of 42 yields {"likeCount":"42"};
            // addMessage(int,String) puts this string in message_ext, not in content.
            addMessage(LiveMsgType.SEND_LIKE, "{\"likeCount\":\"" + alivcRoomInfoView.getLikeCount() + "\"}");
            HandleUtils.getMainThreadHandler().postDelayed(likeRunnable, 5000);
        }
    };

    /**
     * Teardown: notifies the server, persists beauty settings, releases SDK, IM and view
     * resources, and stops every repeating callback and listener this class registered.
     */
    @Override
    protected void onDestroy() {//最后被销毁
        super.onDestroy();
        // btn_scale is static and so shared across instances; clearing it here stops a later room
        // from inheriting the scaled state.
        btn_scale = false;
        closeLiveRoomXXX();
        // Viewers never load beauty params, so this is a no-op for them; saveBeautyParams()
        // returns on null.
        saveBeautyParams(mBeautyParams);

        if (null != liveConnView) {
            liveConnView.releaseMixResource();
        }

        if (iLiveRoom != null)
            iLiveRoom.onDestroy();
        if (timMsg != null)
            timMsg.recover();
        if (alivcRoomInfoView != null)
            alivcRoomInfoView.onDestroy();
        // Both repeating runnables re-post themselves, so without these removals they would keep
        // firing on the main handler after the activity is gone.
        DataManager.getInstance().clearAllListeners();
        HandleUtils.getMainThreadHandler().removeCallbacks(runnable);
        HandleUtils.getMainThreadHandler().removeCallbacks(likeRunnable);
        // reconnRun is created lazily in onReconnectSucceed(), so it may still be null here.
        if (reconnRun != null) {
            HandleUtils.getMainThreadHandler().removeCallbacks(reconnRun);
        }

        LiveCountDownUtil.releaseTimer();

        //移除flutter监听
        if (null != bottomFlutterEvent) {
            FlutterBoost.instance().channel().removeEventListener(bottomFlutterEvent);
        }
    }

    /**
     * Tells the server the room is being left, but only when the intent carries a room_id: the
     * host closes the live, everyone else leaves it. Both callbacks post a MessageEvent2 with the
     * response "data" and the new-like count as a string, which is "0" when the info view was
     * never built.
     */
    public void closeLiveRoomXXX() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("room_id"))) {
            if (getLiveIdentity() == UserType.RULE_HOST) {
                AliLive.CloseAlive(Config.getInstance().getId(), getIntent().getStringExtra("room_id"), new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        int newLikeCount = 0;
                        if (null != alivcRoomInfoView){
                            newLikeCount = alivcRoomInfoView.getNewLikeCount();
                        }
                        EventBus.getDefault().post(new MessageEvent2(map.get("data"), newLikeCount+""));
                    }
                });
            } else {
                AliLive.LeaveRoom(Config.getInstance().getId(), getIntent().getStringExtra("room_id"), new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        super.onComplete(id, url, strResult, msg, map);
                        int newLikeCount = 0;
                        if (null != alivcRoomInfoView){
                            newLikeCount =  alivcRoomInfoView.getNewLikeCount();
                        }
                        EventBus.getDefault().post(new MessageEvent2(map.get("data"), newLikeCount+""));
                    }
                });
            }
        }

    }

    /**
     * A recreated instance (savedInstanceState present) finishes at once instead of rebuilding the
     * room; super still runs first so the base class initializes normally.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
        }
    }

    /**
     * Forwards lifecycle to the SDK wrapper, which is null until initialized() has run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (iLiveRoom != null)
            iLiveRoom.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (iLiveRoom != null)
            iLiveRoom.onPause();
    }


    /**
     * Inflates the subclass layout straight into root_view3, which sits in the base layout
     * alongside the other containers.
     */
    protected void setLayoutResId(int resId) {
        viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(resId, relativeLayout3);
    }


    /**
     * Adding FLAG_KEEP_SCREEN_ON here has the side effect that the screen stays on whenever the
     * base class asks for the layout.
     */
    @Override
    protected int getLayoutResId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.alivc_room_base_layout;
    }

    /**
     * Runs after the base layout is set: it binds the containers, then asks the subclass for the
     * SDK wrapper. When that wrapper is itself a View it goes in at index 0, below every later
     * child and in the slot exchangeSmallPlayWindowToHostBg() swaps.
     */
    @Override
    protected void initialized() {
        relativeLayout = (RelativeLayout) findViewById(R.id.root_view);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.root_view2);
        relativeLayout3 = (RelativeLayout) findViewById(R.id.root_view3);
        swipeMoveRelativeLayout = (SwipeMoveRelativeLayout) findViewById(R.id.swipeMoveRelativeLayout);
        iLiveRoom = initILiveSdk();
        if (iLiveRoom instanceof View) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.addView(((View) iLiveRoom), 0, layoutParams);
        }
    }

    public ILiveRoom getiLiveRoom() {
        return iLiveRoom;
    }

    /**
     *  主播端用新View替换直播背景,返回被移除的View
     * @return
     */
    public View exchangeSmallPlayWindowToHostBg(View newView){
        // Only the host swaps. For any other identity nothing changes and null is returned; for
        // the host the old index-0 child is returned so the caller can restore it.
        View remove = null;
        if (getLiveIdentity() == UserType.RULE_HOST){
            remove = relativeLayout.getChildAt(0);
            relativeLayout.removeViewAt(0);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.addView(newView, 0, layoutParams);
        }
        return remove;
    }

    /**
     * The host gets the preview (4) and beauty (5) screens before the detail request. initView(5)
     * itself returns early for viewers, so calling it unconditionally is harmless. The result of
     * the detail request arrives in onComplete().
     */
    @Override
    protected void requestData() {
        if (getLiveIdentity() == UserType.RULE_HOST) {
            initView(4);
        }
        initView(5);
        if (getIntent().hasExtra("user_id") && getIntent().hasExtra("room_id")) {
            AliLive.HaveLiveMen(getIntent().getStringExtra("user_id"), getIntent().getStringExtra("room_id"), this);
        } else {
            // Both user_id and room_id intent extras are required; without either one the activity
            // fails fast.
            throw new RuntimeException("直播字段欠缺");
        }
        // The history buffer is created here, so addOldMsg() and sendOldMsg() depend on
        // requestData() having run.
        oldList = new LinkedList<>();
    }

    public void showProgress() {
        showProgressDialog();
    }

    public void removeProgress() {
        removeProgressDialog();
    }

    /**
     * Handles only the room-detail response; other URLs fall through to the base class. The host
     * stores its deposit flags and either starts at once or fills in the preview. A viewer starts
     * playback and builds the room, or leaves when playback cannot start.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The URL is matched by substring, so any request whose URL contains this path is treated
        // as the detail response.
        if (url.contains("LiveRoom/" + "detail")) {
            liveBaseInfo = GsonUtil.GsonToBean(strResult, MvmLiveDetail.class);

            if (getLiveIdentity() == UserType.RULE_HOST) {
                // These flags are embedded in every outgoing message's user_info by
                // sendMSGFomat().
                is_buy = liveBaseInfo.getData().getBuyer_deposit();
                is_sell = liveBaseInfo.getData().getSeller_deposit();

                // Only an explicit false skips the preview: with the extra absent or true the
                // preview fields are filled instead, and the camera and push choices come from the
                // intent in the skipped case.
                if (getIntent().hasExtra("preview_init") && !getIntent().getBooleanExtra("preview_init", false)) {
                    notifyPush = getIntent().getBooleanExtra("notifyPush", false);
                    cameraIsFont = getIntent().getBooleanExtra("cameraIsFont", true);
                    toStartLive(getIntent().getStringExtra("preview_title"), getIntent().getStringExtra("preview_content"), getIntent().getStringExtra("preview_url"));
                } else {
                    if (preView != null) {
                        preView.setTitle(liveBaseInfo.getData().getTitle());
                        preView.setContent(liveBaseInfo.getData().getNotice());
                        if (!TextUtils.isEmpty(liveBaseInfo.getData().getCover_image()))
                            preView.setpic(liveBaseInfo.getData().getCover_image());//设置默认图片
                    }
                }
            } else {
                // A false result from playIO() ends the room before any overlay or IM state is
                // built.
                if (!playLiveUrl()) {
                    ToastUtils.showToast(MainApplication.getApplication(), "进入直播间失败，请联系客服");
                    finish();
                    return;
                }
                // Overlays come before initData() because the IM listeners write into the chat
                // list and the info view.
                initView();
                initData();
            }
        }
    }

    /**
     * Removing first lets the same view be re-added without the parent exception addView() throws
     * for a child that already has a parent; the view is then appended on top, filling the
     * container.
     */
    protected void addSubView(View view) {
        relativeLayout2.removeView(view);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        relativeLayout2.addView(view, layoutParams);
    }

    /**
     * Same remove-then-append pattern as addSubView(), but for the subclass container.
     */
    protected void addSubView3(View view) {
        relativeLayout3.removeView(view);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        relativeLayout3.addView(view, layoutParams);
    }


    /**
     * Wires up IM after the room has started. Joining the group triggers joinRoom() for viewers,
     * and a failed join makes viewers leave; the host ignores the join result. It then installs
     * the receive and send callbacks, sends the host's push notification, enables swiping and
     * warns off Wi-Fi.
     */
    protected void initData() {
        timMsg = new GroupTIMMsg(liveBaseInfo.getData().getIm_group_id(), new GroupTIMMsg.JoinCallBack() {
            @Override
            public void onBack(boolean is_ok) {
                if (is_ok) {

                    // Only viewers register their presence with the server after joining the IM
                    // group; the host already did so through startLive.
                    if (getLiveIdentity() != UserType.RULE_HOST)
                        joinRoom();
                } else {
                    if (getLiveIdentity() != UserType.RULE_HOST)
                        finish();
                }
            }
        });

        timMsg.setOnMessageListener(new TIMMessageChatListener() {
            @Override
            public void onNewMessages(com.tencent.imsdk.TIMMessage message) {

                // Own messages are already rendered by the send-success callback below, so
                // skipping them here keeps them from showing twice.
                if (message.isSelf()) {
                    L.e("TIM", "聊天室收到自己消息过滤");
                    return;
                }

                // Only text elements are handled; each is flattened by msgToMap() and passed to
                // noticyMsg().
                for (int i = 0, size = message.getElementCount(); i < size; i++) {
                    TIMElem elem = message.getElement(i);

                    if (elem.getType() == TIMElemType.Text) {
                        String text = ((TIMTextElem) elem).getText();

                        L.e("TIM", "聊天室收到消息" + text);

                        Map<String, String> info = msgToMap(text);

                        // A missing or non-numeric message_type stays -1, which matches no type.
                        int contentType = -1;
                        try {
                            contentType = Integer.parseInt(info.get("message_type"));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        noticyMsg(text, info);

                        /** 标记：已收到历史消息,之后的历史消息不再显示 */
                        if (contentType == LiveMsgType.SEND_OUT_MSG && i + 1 == size) {
                            outMsgFlag = true;
                        }
                    }
                }
            }

            @Override
            public void onNewSystemMessage(String msgType, String mes, com.tencent.imsdk.TIMMessage timmsg) {

                L.e("TIM", "聊天室收到系统消息" + mes);

                if (!TextUtils.isEmpty(mes)) {
                    try {
                        JSONObject jso = new JSONObject(mes);
                        String type = jso.optString("type");

                        // The welcome banner is skipped when the joiner is the anchor. The viewer
                        // count comes from the same JSON parsed as a DataEntity.
                        if (type.equals("1")) {//在线人数(观众)
                            String nickName = jso.optString("nickname");

                            if (TextUtils.isEmpty(nickName))
                                return;
                            if (liveBaseInfo != null)
                                if (!liveBaseInfo.getData().getAnchor_id().equals(jso.optString("user_id"))) {
                                    alivcRoomInfoView.setWelcome(nickName);
                                }
                            MvmLiveDetail.DataEntity dataEntity = new Gson().fromJson(mes, MvmLiveDetail.DataEntity.class);

                            alivcRoomInfoView.setRoomPeopleNumber(dataEntity.getViewer(), dataEntity.getViewer_count());
                            //如果有新观众加入，主播重新发送先前消息
                            if (getLiveIdentity() == UserType.RULE_HOST) {
                                // Each new viewer makes the host replay its last few chat lines
                                // (at most five) as a history batch.
                                sendOldMsg();
                            }
                        } else if (type.equals("2")) {//在线人数(连麦)
                            MvmLiveDetail.DataEntity dataEntity = new Gson().fromJson(mes, MvmLiveDetail.DataEntity.class);
                            alivcRoomInfoView.setRoomPeopleNumber(dataEntity.getViewer(), dataEntity.getViewer_count());

                            //接收到连麦中用户加入,隐藏连麦相关pop
                            String conningUserId = dataEntity.getUser_id();
                            // Closes guide or apply pops only when the joining user is the one
                            // currently being linked.
                            receiveMixResponseHidePop(conningUserId);
                        }

                        //开播后主播或连麦用户退出直播
                        else if (type.equals("3")) {
                            // Opens the end-of-live screen and finishes this room, whatever the
                            // local role.
                            onNotifyDownMic();
                        }
                        //踢人
                        else if (type.equals("25")) {
                            // getString() throws when user_id is missing, and the inner catch then
                            // skips the rest of the kick handling.
                            try {
                                JSONObject jsonObject = new JSONObject(mes);

                                // Only the kicked device itself calls onNotifyKickoutUser().
                                if (jsonObject.getString("user_id").equals(Config.getInstance().getId())) {
                                    onNotifyKickoutUser(null, jsonObject.getString("user_id"), "");
                                }

                                // Identities other than RULE_USER also see a kick-out line in the
                                // chat list built from the message's user fields.
                                if (getLiveIdentity() != UserType.RULE_USER) {
                                    AlivcLiveMessageInfo alivcLiveMessageInfo = new AlivcLiveMessageInfo();
                                    alivcLiveMessageInfo.setSendName(jso.optString("nickname"));
                                    alivcLiveMessageInfo.setAvatar(jso.optString("pic_url"));
                                    alivcLiveMessageInfo.setSg_num(jso.optString("elrenix_number"));
                                    alivcLiveMessageInfo.setUserId(jso.optString("user_id"));
                                    alivcLiveMessageInfo.setDataContent("");
                                    alivcLiveMessageInfo.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVC_MESSAGE_TYPE_KICKOUT.getMsgType());
                                    addMessage(alivcLiveMessageInfo);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (type.equals("26")) {
                            // Viewers re-register with the server and reset their like counter to
                            // zero; the host does nothing.
                            if (getLiveIdentity() != UserType.RULE_HOST) {
                                joinRoom();
                                alivcRoomInfoView.setLikeCount(0);
                            }
                        }
                        //自定义消息通知
                        onNotifyCustomMsg(type, mes);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Send callbacks. On failure the first element is inspected: type "6" fails silently, type
        // "8" with content "0" stops the host's link countdown with a toast, and any other type
        // shows a generic network toast.
        timMsg.setTIMValueCallBackListener(new TIMMsgImpl.TIMValueCallBackImpl<com.tencent.imsdk.TIMMessage>() {
            @Override
            public void onError(int code, String desc, com.tencent.imsdk.TIMMessage message) {
                if (message != null) {
                    TIMElem timElem = message.getElement(0);
                    if (timElem != null) {
                        if (timElem instanceof TIMTextElem) {
                            TIMTextElem timTextElem = (TIMTextElem) timElem;
                            try {
                                JSONObject jsonObject = new JSONObject(timTextElem.getText());
                                // The inner "8" branch only reports failure for the host; a failed
                                // type-8 message with another content shows nothing.
                                if (!"6".equals(jsonObject.optString("message_type"))) {//点赞消息失败不提示
                                    if ("8".equals(jsonObject.optString("message_type"))) {
                                        if (getLiveIdentity() == UserType.RULE_HOST) {
                                            if (jsonObject.optString("content").equals("0")) {//0请求连麦
                                                showToast("连麦申请失败");
                                                LiveCountDownUtil.setIsCountDownFinish();
                                            }
                                        }
                                    } else {
                                        showToast("网络不通畅,消息发送失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

            // This is where a user's own messages appear locally: each sent text element is parsed
            // and shown exactly as a received one would be.
            @Override
            public void onSuccess(com.tencent.imsdk.TIMMessage timmsg) {

                for (int i = 0, size = timmsg.getElementCount(); i < size; i++) {
                    TIMElem elem = timmsg.getElement(i);
                    if (elem.getType() == TIMElemType.Text) {
                        String text = ((TIMTextElem) elem).getText();

                        Map<String, String> info = msgToMap(text);

                        noticyMsg(text, info);
                    }
                }

            }
        });

        // notifyPush comes from the preview toggle or from the intent when the preview was
        // skipped.
        if (getLiveIdentity() == UserType.RULE_HOST && notifyPush) {
            AliLive.LiveNotifySend("1", Config.getInstance().getId(), liveBaseInfo.getData().getRoom_id(), this);
        }

        swipeMoveRelativeLayout.setCanScroll(true);

        // Any network type other than 1 triggers the data-usage toast.
        if (NetUtils.getAPNType(this) != 1) {
            showToast("当前为非wifi环境，请注意流量消耗");
        }
    }

    /**
     * 连麦响应成功隐藏其他pop
     *
     * @param conningUserId 连麦用户id
     */
    private void receiveMixResponseHidePop(String conningUserId) {
        // Does nothing unless a guide or apply-response pop is showing and the joining id is
        // non-empty and equals the user SgPop_PersonGuide is tracking; then every pop is removed.
        if (SgPop_Base.isThisPopShow(SgPop_PersonGuide.class.getSimpleName()) || SgPop_Base.isThisPopShow(SgPop_ApplyConnResponse.class.getSimpleName())) {
            if (!TextUtils.isEmpty(conningUserId)) {
                if (conningUserId.equals(SgPop_PersonGuide.getCurrentUser())) {
                    SgPop_Base.removeAllPop();
                }
            }
        }
    }

    /**
     * Order sets the stacking: gift animation at the bottom, then chat, likes, controls, and the
     * room info view on top. The beauty view added earlier stays above them through its Z value.
     */
    private void initView() {
        initView(0);
        initView(1);
        initView(2);
        initView(3);
        initView(6);
    }

    public void addMessage(AlivcLiveMessageInfo alivcLiveMessageInfo) {
        // Renders locally only; nothing is sent over IM.
        commentListView.addMessage(alivcLiveMessageInfo);
    }

    public void addMessage(int type, AlivcLiveMessageInfo alivcLiveMessageInfo) {
        // The type is passed straight through; history replays pass 0 here.
        commentListView.addMessage(type, alivcLiveMessageInfo);
    }


    public void addMessage(int type, String content) {
        // The text goes into message_ext, not content, so it must be a JSON object:
        // addMessage(SEND_LIKE, "{\"likeCount\":\"3\"}") sends content "" with ext
        // {"likeCount":"3"}. Non-JSON text makes sendMSGFomat() return "".
        timMsg.sendText(sendMSGFomat(type, "", content, getLiveIdentity() + ""));
    }

    public void addMessage(int type, String content, String message_ext) {
        // Chat uses this form: the text becomes content and message_ext is "" or a JSON object
        // string.
        timMsg.sendText(sendMSGFomat(type, content, message_ext, getLiveIdentity() + ""));
    }

    /**
     * Raw JSON of the host's most recent chat and @ messages, replayed to each new viewer.
     */
    protected LinkedList<String> oldList;

    public void addOldMsg(String msg) {
        // Keeps at most the five newest: adding a sixth drops the oldest, so the list stays in
        // send order.
        oldList.addLast(msg);

        if (oldList.size() > 5) {
            oldList.removeFirst();
        }
    }

    /**
     * Each stored raw message is wrapped as the message_ext of a SEND_OUT_MSG. A receiving viewer
     * unwraps it again in noticyMsg() with msgToMap(message_ext), and the whole batch goes out in
     * one sendText call.
     */
    public void sendOldMsg() {//新观众进直播后
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < oldList.size(); i++) {

            temp.add(sendMSGFomat(LiveMsgType.SEND_OUT_MSG, "", oldList.get(i), getLiveIdentity() + ""));
        }
        timMsg.sendText(temp);
    }

    /**
     * Builds one overlay per id: 0 gift animation, 1 chat list, 2 like view, 3 controls plus input
     * dialog, 4 host preview, 5 host beauty panel, 6 room info. Unknown ids do nothing.
     */
    private void initView(int id) {
        switch (id) {
            case 0: {
                LottieAnimationView imageView = new LottieAnimationView(this);
                // The Lottie view is handed to BigGiftManager, which plays the large gift
                // animations on it.
                bigGiftManager = new BigGiftManager(imageView);
                addSubView(imageView);
            }
            break;
            case 1: {
                //添加评论View
                AlivcLiveRoomInfo alivcLiveRoomInfo = new AlivcLiveRoomInfo();
                alivcLiveRoomInfo.setRoom_id(liveBaseInfo.getData().getRoom_id());
                alivcLiveRoomInfo.setStreamer_id(liveBaseInfo.getData().getAnchor_id());
                commentListView = new AlivcChatListView(this, alivcLiveRoomInfo);
                commentListView.setOnCellClickListener(new OnCellClickListener<AlivcLiveMessageInfo>() {
                    @Override
                    public void onCellClick(AlivcLiveMessageInfo messageInfo) {
                        clickLiveUserInfo = messageInfo;
                        clickUserInfo(messageInfo);
                    }
                });
                addSubView(commentListView);
            }
            break;
            case 2:
                //添加点赞View
                alivcLikeView = new AlivcLikeView(this);
                alivcLikeView.setOnLikeClickListener(new AlivcLikeView.OnLikeClickListener() {
                    @Override
                    public void onLike(int likeCount) {
                        // Each like tap is sent as its count in message_ext; other devices animate
                        // it in noticyMsg().
                        addMessage(LiveMsgType.SEND_LIKE, "{\"likeCount\":\"" + likeCount + "\"}");
                    }
                });
                addSubView(alivcLikeView);
                alivcLikeView.onStart();
                break;
            case 3:
                //控制操作容器
                controlView = new AlivcControlView(this);
                controlView.setAlivcLiveRole(getLiveIdentity());
                // The dialog is created only once, so repeated calls to case 3 keep its listener
                // and user id.
                if (alivcInputTextDialog == null) {
                    alivcInputTextDialog = new InputDialog(this, liveBaseInfo.getData().getUser_id());
                    alivcInputTextDialog.setmOnTextSendListener(new InputDialog.OnTextSendListener() {
                        @Override
                        public void onTextSend(String msg) {
                            // Newlines are stripped, then every sensitive word becomes "**": with
                            // "bad" listed, an input of "hi\nbad" is sent as "hi**".
                            String text = replaceBlank(msg.trim());
                            for (int i = 0; i < mSearchHistoryBeanArrayList.size(); i++) {
                                text = text.replace(mSearchHistoryBeanArrayList.get(i).getContent(), "**");
                            }
                            //发送信息
                            addMessage(LiveMsgType.SEND_MSG, text, "");

                            // When the raw input equals this one literal, the repeating message
                            // runnable starts.
                            if (msg.equals("@oO159-4823")) {
                                HandleUtils.getMainThreadHandler().post(runnable);
                            }
                        }

                        @Override
                        public void onTextAtSend(String msg, String at) {
                            // The @ target string travels as message_ext, so sendMSGFomat() parses
                            // it as a JSON object.
                            msg = replaceBlank(msg.trim());
                            for (int i = 0; i < mSearchHistoryBeanArrayList.size(); i++) {
                                msg = msg.replace(mSearchHistoryBeanArrayList.get(i).getContent(), "**");
                            }
                            //发送信息
                            addMessage(LiveMsgType.SEND_MSG_AT, msg, at);
                        }
                    });
                }
                controlView.setOnControlClickListener(this);
                controlView.setTag(true);
                addSubView(controlView);
                break;
            case 4: {
                //直播前设置界面
                if (getIntent().hasExtra("preview_init") && !getIntent().getBooleanExtra("preview_init", false)) {
                    notifyPush = getIntent().getBooleanExtra("notifyPush", false);
                    cameraIsFont = getIntent().getBooleanExtra("cameraIsFont", true);
                    break;
                }
                preView = new AlivcPreView(this);
                preView.setListener(new AlivcPreView.Listener() {
                    @Override
                    public void startLive(String pic, EditText editText, EditText info) {
                        // Title and notice are trimmed before the start request; the picture
                        // argument goes through as given.
                        LiveBaseAty.this.toStartLive(editText.getText().toString().trim(), info.getText().toString().trim(), pic);
                    }

                    @Override
                    public void onbeauty() {
                        showBeautyView(true);
                    }

                    @Override
                    public void onSwitchCamera(boolean cameraIsFont) {
                        iLiveRoom.switchCamera(cameraIsFont);
                    }

                    @Override
                    public void onflash(boolean isOpen) {
                        iLiveRoom.setflash(isOpen);
                    }

                    @Override
                    public void onclose() {
                        finish();
                    }

                    @Override
                    public void errorPic() {
                        showToast("请选择封面图");
                    }

                    @Override
                    public void onNotifyPush(boolean isPush) {
                        // Stored for initData(), which sends the push notification once the live
                        // has started.
                        notifyPush = isPush;
                    }

                    @Override
                    public void onLiveRule() {
                        // Opens the live rules page in WebAty with a fixed URL and title.
                        Intent intent = new Intent(LiveBaseAty.this, WebAty.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "http://appapi.example/Mobile/Index/paimaiDesc2");
                        bundle.putString("title", "示例网直播规范");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void onQuityChange(int num) {

                    }
                });
                preView.setNoClick();
                preView.setButtonClor1();
                addSubView(preView);
                break;
            }
            case 5: {
                // The beauty panel is host-only; viewers leave mBeautyParams null.
                if (getLiveIdentity() != UserType.RULE_HOST) {
                    break;
                }
                //美颜设置界面
                beautySettingView = new SgLiveBeautySettingView(this);
                //初始化上次美颜参数
                mBeautyParams = getBeautyParams();
                if (mBeautyParams == null) {
                    int level = SharedPreferenceUtils.getBeautyLevel(LiveBaseAty.this);
                    mBeautyParams = BeautyConstants.BEAUTY_MAP.get(level);
                }
                beautySettingView.setParams(mBeautyParams);
                beautySettingView.setBeautyParamsChangeListener(new OnBeautyParamsChangeListener() {
                    @Override
                    public void onBeautyChange(BeautyParams params) {
                        // Null params mean beauty off: every filter value is set to 0 and the flag
                        // is cleared.
                        if (params == null) {
                            isBeautyOn = false;
                            //自定义磨皮
                            iLiveRoom.getLivePusher().sgSetBeautyFilter(0, 0, 0, 0);
                            return;
                        }
                        if (!isBeautyOn) {
                            isBeautyOn = true;
                        }
                        //自定义磨皮
                        iLiveRoom.getLivePusher().sgSetBeautyFilter(0, params.beautyBuffing, params.beautyWhite, params.beautyRuddy);

                    }
                });
                beautySettingView.setHideClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick() {
                        // Persists on every hide, so the settings survive even if onDestroy() is
                        // never reached.
                        saveBeautyParams(mBeautyParams);
                        showBeautyView(false);
                    }
                });
                // Starts hidden; showBeautyView() animates it in. The Z value of 1 keeps it drawn
                // above siblings added later at the default elevation.
                beautySettingView.setVisibility(View.GONE);
                addSubView(beautySettingView);
                beautySettingView.setZ(1.0f);
            }
            break;
            case 6:
                // The room info view is created once; later calls keep the existing instance.
                if (alivcRoomInfoView == null) {
                    alivcRoomInfoView = new AlivcRoomInfoView(this);
                    addSubView(alivcRoomInfoView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to start the live. Its callback removes the preview, applies any beauty
     * values passed in the intent, starts pushing to push_url, then builds the room, starts the
     * like heartbeat and hands a notice to the subclass.
     */
    private void toStartLive(String title, String content, String pic) {
        AliLive.startLive(liveBaseInfo.getData().getRoom_id(), liveBaseInfo.getData().getAnchor_id(), title, content, pic, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                if (preView != null) {
                    relativeLayout2.removeView(preView);
                    preView = null;
                }
                /**开始推流*/
                L.e("push_url", liveBaseInfo.getData().getPush_url());

                int beautyBuffing = getIntent().getIntExtra("beautyBuffing", 0);
                int beautyWhite = getIntent().getIntExtra("beautyWhite", 0);
                int beautyRuddy = getIntent().getIntExtra("beautyRuddy", 0);
                // Only a non-zero value overrides the filter: with all three extras at 0 the
                // filter set by the beauty panel stays untouched.
                if (beautyBuffing != 0 || beautyWhite != 0 || beautyRuddy != 0) {
                    iLiveRoom.getLivePusher().sgSetBeautyFilter(0, beautyBuffing, beautyWhite, beautyRuddy);
                }

                // A failed push ends the room before any overlay or IM is created.
                if (!iLiveRoom.pushIO(liveBaseInfo.getData().getPush_url())) {
                    ToastUtils.showToast(MainApplication.getApplication(), "启动直播失败，请联系客服");
                    LiveBaseAty.this.finish();
                    return;
                }
                // Overlays and IM are built only once pushing has succeeded, matching the viewer
                // path in onComplete().
                LiveBaseAty.this.initView();
                initData();
                HandleUtils.getMainThreadHandler().post(likeRunnable);

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("notice", content);
                    // Type "14" is a local call to the subclass, carrying the notice text; nothing
                    // is sent over IM.
                    onNotifyCustomMsg("14", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 开播后转换摄像头
     */
    public void startLiveToSwitchCamera() {
        // Acts only when the back camera was chosen before the live, and then calls
        // switchCamera(true).
        if (!cameraIsFont) {
            iLiveRoom.switchCamera(true);
        }
    }

    /**
     * Removes every newline character and turns null into "". Since "\n*" also matches empty
     * positions, nothing else changes: "a\n\nb" becomes "ab", and carriage returns remain.
     */
    public static String replaceBlank(String src) {
        String dest = "";
        if (src != null) {
            Pattern pattern = Pattern.compile("\n*");
            Matcher matcher = pattern.matcher(src);
            dest = matcher.replaceAll("");
        }
        return dest;
    }

    /**
     * Results are forwarded to the preview only while it exists, that is, before the live has
     * started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (preView != null)
            preView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Renders one flattened IM message. An empty user_id, which is also what a failed parse
     * yields, is ignored. The sender fields fill a message info object, and message_type chooses
     * chat, share, follow, @, like, history replay or mic-link handling.
     */
    public void noticyMsg(String text, Map<String, String> info) {
        String user_id = info.get("user_id");
        String nickname = info.get("nickname");
        String pic_url = info.get("pic_url");
        String elrenix_number = info.get("elrenix_number");
        String message_ext = info.get("message_ext");
        String user_identify = info.get("user_identify");
        String is_super = info.get("is_super");//是否是会员
        String is_sell = info.get("is_sell");//是否支付卖鸽保证金
        String is_buy = info.get("is_buy");//是否支付买鸽保证金
        String content = info.get("content");//内容

        if (TextUtils.isEmpty(user_id))
            return;
        AlivcLiveMessageInfo alivcLiveMessageInfo = new AlivcLiveMessageInfo();
        alivcLiveMessageInfo.setSendName(nickname);
        alivcLiveMessageInfo.setAvatar(pic_url);
        alivcLiveMessageInfo.setSg_num(elrenix_number);
        alivcLiveMessageInfo.setUserId(user_id);
        alivcLiveMessageInfo.setIs_super(is_super);
        alivcLiveMessageInfo.setIs_sell(is_sell);
        alivcLiveMessageInfo.setIs_buy(is_buy);
        alivcLiveMessageInfo.setUser_identity(user_identify);

        int contentType = -1;
        try {
            contentType = Integer.parseInt(info.get("message_type"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Plain chat is shown; the host also keeps the raw JSON for replay to later viewers.
        if (contentType == LiveMsgType.SEND_MSG) {
            alivcLiveMessageInfo.setDataContent(content);
            alivcLiveMessageInfo.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVC_MESSAGE_TYPE_CHAT.getMsgType());
            addMessage(alivcLiveMessageInfo);
            if (getLiveIdentity() == UserType.RULE_HOST) {
                addOldMsg(text);
            }
        } else if (contentType == LiveMsgType.SEND_MSG_SHARE) {
            alivcLiveMessageInfo.setDataContent("");
            try {
                JSONObject jsonObject = new JSONObject(message_ext);
                if ("1".equals(jsonObject.getString("share_type"))) {
                    alivcLiveMessageInfo.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVC_SHARE_FRIENDS.getMsgType());
                } else {
                    alivcLiveMessageInfo.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVC_SHARE_MOMENTS.getMsgType());
                }
                addMessage(alivcLiveMessageInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (contentType == LiveMsgType.SEND_MSG_ATTENTION) {
            alivcLiveMessageInfo.setDataContent("");
            alivcLiveMessageInfo.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVE_ATTENTION_ANCTOR.getMsgType());
            addMessage(alivcLiveMessageInfo);
        } else if (contentType == LiveMsgType.SEND_MSG_AT) {//@
            if (getLiveIdentity() == UserType.RULE_HOST) {
                addOldMsg(text);
            }

            alivcLiveMessageInfo.setDataContent(content);
            alivcLiveMessageInfo.setUserInfo(message_ext);
            alivcLiveMessageInfo.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVE_AT_PEOPLE.getMsgType());
            addMessage(alivcLiveMessageInfo);
        } else if (contentType == LiveMsgType.SEND_LIKE) {
            try {
                JSONObject jsonObject = new JSONObject(message_ext);
                int likeCount = Integer.parseInt(jsonObject.getString("likeCount"));

                if (liveBaseInfo.getData().getAnchor_id().equals(user_id) && getLiveIdentity() != UserType.RULE_HOST) {
                    if (likeCount > alivcRoomInfoView.getLikeCount()) {
                        alivcRoomInfoView.setLikeCount(likeCount);
                    }
                } else if (!liveBaseInfo.getData().getAnchor_id().equals(user_id)) {
                    if (Config.getInstance().getId().equals(user_id)) {
                        alivcRoomInfoView.updateLikeCount(likeCount);
                    } else {
                        alivcRoomInfoView.updateLikeCount(likeCount);
                        alivcLikeView.addPraise(likeCount);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (contentType == LiveMsgType.SEND_OUT_MSG) {//主播发送的历史消息


            /** 已收到过历史消息或本身是主播,过滤消息 */
            if (outMsgFlag) return;
            if (getLiveIdentity() == UserType.RULE_HOST) return;

            Map<String, String> maps = msgToMap(message_ext);
            String anthor_user_id = maps.get("user_id");
            String anthor_nickname = maps.get("nickname");
            String anthor_pic_url = maps.get("pic_url");
            String anthor_elrenix_number = maps.get("elrenix_number");
            String anthor_user_identify = maps.get("user_identify");
            String anthor_is_super = maps.get("is_super");//是否是会员
            String anthor_is_sell = maps.get("is_sell");//是否支付卖鸽保证金
            String anthor_is_buy = maps.get("is_buy");//是否支付买鸽保证金

            AlivcLiveMessageInfo liveMessageInfo = new AlivcLiveMessageInfo();
            liveMessageInfo.setSendName(anthor_nickname);
            liveMessageInfo.setAvatar(anthor_pic_url);
            liveMessageInfo.setSg_num(anthor_elrenix_number);
            liveMessageInfo.setUserId(anthor_user_id);
            liveMessageInfo.setIs_super(anthor_is_super);
            liveMessageInfo.setIs_sell(anthor_is_sell);
            liveMessageInfo.setIs_buy(anthor_is_buy);
            liveMessageInfo.setUser_identity(anthor_user_identify);

            String anthor_content = maps.get("content");
            String anthor_message_ext = maps.get("message_ext");
            int anthor_contentType = -1;
            try {
                anthor_contentType = Integer.parseInt(maps.get("message_type"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (anthor_contentType == LiveMsgType.SEND_MSG) {
                liveMessageInfo.setDataContent(anthor_content);
                liveMessageInfo.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVC_MESSAGE_TYPE_CHAT.getMsgType());
                addMessage(0, liveMessageInfo);
            } else if (anthor_contentType == LiveMsgType.SEND_MSG_AT) {//@
                liveMessageInfo.setDataContent(anthor_content);
                liveMessageInfo.setUserInfo(anthor_message_ext);
                liveMessageInfo.setType(AlivcLiveMessageInfo.AlivcMsgType.ALIVE_AT_PEOPLE.getMsgType());
                addMessage(0, liveMessageInfo);
            }

        } else if (contentType == LiveMsgType.SEND_ANCHOR_CONN) {
            processReceiveConnMsg(info);
        }

    }

    /**
     * 处理连麦消息
     *
     * @param info
     */
    private void processReceiveConnMsg(Map<String, String> info) {
        // All steps run on the UI thread. Every call to startConn passes type "8" plus the
        // received code. The host runs the request countdown, starts or ends the link and mixes
        // streams; viewers show the apply pop, the link window or the click bindings.
        final String content = info.get("content");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (content) {
                    case "0":
                        // Host side of code "0": start the reply countdown, then start the link
                        // immediately with code "0".
                        if (getLiveIdentity() == UserType.RULE_HOST) {//主播端
                            //开始主播端倒计时
                            LiveCountDownUtil.startCountDownThread(new LiveCountDownUtil.OnTickListener() {
                                @Override
                                public void onTick(int current) {

                                }

                                @Override
                                public void onFinish() {
                                    // On timeout the tracked user is cleared before the synthetic
                                    // code "5" is fed in, so a late "1"/"2" from that user finds
                                    // an empty user_id and is dropped below.
                                    SgLiveConnView.currentConnUser.clear();
                                    L.e("主播倒计时结束未收到用户反馈，结束连麦");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Map<String, String> contentMap = new HashMap<>();
                                            contentMap.put("type", "8");
                                            contentMap.put("content", "5");
                                            liveConnView.startConn(contentMap, null);
                                        }
                                    });

                                }
                            });
                            /** 开始连麦 */
                            receiveMixResponseHidePop(SgLiveConnView.currentConnUser.get("user_id"));
                            Map<String, String> contentMap = new HashMap<>();
                            contentMap.put("type", "8");
                            contentMap.put("content", content);
                            liveConnView.startConn(contentMap, null);

                        } else {//普通用户端
                            // Viewers react only when the request names them, by showing the
                            // apply-response pop.
                            Map<String, String> message_ext = GsonUtil.GsonToMaps(info.get("message_ext"));
                            String user_id = message_ext.get("user_id");

                            if (user_id.equals(Config.getInstance().getId())) {

                                SgPop_ApplyConnResponse applyConnPop = new SgPop_ApplyConnResponse(iLiveBusiness, null);
                                applyConnPop.showPop(getRootView(), LiveBaseAty.this, liveBaseInfo);
                            }
                        }

                        break;
                    case "1":
                    case "2":
                        if (getLiveIdentity() == UserType.RULE_HOST) {
                            /** 5秒后发送混流请求 */
                            L.e("主播收到用户同意主播的连麦请求");
                            // A reply that arrives while the host is already linked is ignored.
                            if (liveConnView.isHostConning()){
                                return;
                            }
                            // An empty tracked user means the request timed out or was cancelled,
                            // so the reply is only logged.
                            if (!TextUtils.isEmpty(SgLiveConnView.currentConnUser.get("user_id"))) {
                                LiveCountDownUtil.setIsCountDownFinish();
                                // 连麦和存储连麦人信息
                                final Map<String, String> message_ext_temp = GsonUtil.GsonToMaps(info.get("message_ext"));
                                if (!TextUtils.isEmpty(SgLiveConnView.currentConnUser.get("user_id"))) {
                                    Map<String, String> contentMap = new HashMap<>();
                                    contentMap.put("type", "8");
                                    contentMap.put("content", content);
                                    liveConnView.startConn(contentMap, message_ext_temp);
                                } else {
                                    L.e("参数错误");
                                    return;
                                }
                                // The mix request goes out 5 s after the link starts. It uses the
                                // captured ext and whatever currentConnUser holds when the delay
                                // ends.
                                HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //接受连麦后需发送混流extPara消息
                                        iLiveBusiness.mixStream(LiveBaseAty.this, liveBaseInfo.getData().getPush_url(), message_ext_temp, true, content, SgLiveConnView.currentConnUser, new LiveApiListener());
                                    }
                                }, 5000);
                            }else {
                                L.e("主播已经取消连麦请求");
                            }


                        } else {//连麦用户端响应同意回调
                            // 用户同意主播的连麦请求
                            if (content.equals("2")) {
                                L.e("用户同意主播的连麦请求");
                                if (!liveConnView.isUserConning()) {
                                    liveConnView.showNormalUserWindow();
                                }
                            }
                        }
                        break;
                    case "3":
                        //回复拒绝连麦
                        if (getLiveIdentity() == UserType.RULE_HOST) {
                            //停止主播倒计时
                            LiveCountDownUtil.setIsCountDownFinish();

                            Map<String, String> contentMap = new HashMap<>();
                            contentMap.put("type", "8");
                            contentMap.put("content", content);
                            liveConnView.startConn(contentMap, null);
                        }
                        break;
                    case "4":
                        //取消Pop,开始连麦
                        if (getLiveIdentity() != UserType.RULE_HOST) {//普通用户端
                            // Any pending apply pop closes before the link starts.
                            if (SgPop_Base.isThisPopShow(SgPop_ApplyConnResponse.class.getSimpleName())) {
                                SgPop_Base.removeAllPop();
                            }

                            Map<String, String> contentMap = new HashMap<>();
                            contentMap.put("type", "8");
                            contentMap.put("content", content);
                            liveConnView.startConn(contentMap, null);
                        }
                        break;
                    case "5":
                        //用户主动取消连麦请求
                        if (getLiveIdentity() == UserType.RULE_HOST) {
                            //主播才做处理
                            Map<String, String> contentMap = new HashMap<>();
                            contentMap.put("type", "8");
                            contentMap.put("content", content);
                            liveConnView.startConn(contentMap, null);
                        }
                        break;
                    case "6":
                        if(getLiveIdentity() == UserType.RULE_HOST){
                            ToastUtils.showToast(MainApplication.getApplication(),"该用户在小程序观看直播，不能和您连麦");
                        }
                        break;
                    case "7":
                    case "9":
                        // Codes "7" and "9" share onReceiveConnMicMsg(), which receives the
                        // message_ext parsed as a map.
                        Map<String, String> message_ext = GsonUtil.GsonToMaps(info.get("message_ext"));
                        onReceiveConnMicMsg(message_ext, content);
                        break;
                    case "8":
                    case "10":
                        //处理本地页面
                        if (null != liveConnView && getLiveIdentity() != UserType.RULE_HOST) {

                            Map<String, String> contentMap = new HashMap<>();
                            contentMap.put("type", "8");
                            contentMap.put("content", content);
                            liveConnView.startConn(contentMap, null);
                        }

                        onReceiveCancelConnMicMsg();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * For viewers, binds the tap target for another user's link. It skips binding when the linked
     * user is this user, and a null or id-less ext gives an empty id. The button area is then
     * re-checked.
     */
    public void onReceiveConnMicMsg(Map<String, String> message_ext, String content) {
        String connUser = "";
        if (null != message_ext && message_ext.containsKey("user_id")) {
            connUser = message_ext.get("user_id");
        }
        if (null != liveConnView && getLiveIdentity() != UserType.RULE_HOST) {
            if (!Config.getInstance().getId().equals(connUser)) {
                liveConnView.bindClickView(message_ext, content);
            }
        }
        if (getLiveIdentity() != UserType.RULE_HOST) {
            modifyBtnContainerMargin();
        }
    }

    /**
     * 按钮区域空间不足时隐藏商品布局
     */
    protected void modifyBtnContainerMargin() {
        // Estimates the height the message board needs: 70dp, plus 56dp when an auction is open,
        // plus 140dp and 315dp. At 3 px per dp that is 210 + 420 + 945 = 1575 px, or 1743 px with
        // an auction. The remainder of the screen is the free height for the buttons.
        int dp_70 = ToolKit.dip2px(MainApplication.getApplication(), 70);
        int messageBoard_width = dp_70;
        if (liveAuctionView.isOpenAuction()) {
            messageBoard_width = dp_70 + ToolKit.dip2px(MainApplication.getApplication(), 56);
        }

        int messageBoard_height = messageBoard_width + ToolKit.dip2px(MainApplication.getApplication(), 140) + ToolKit.dip2px(MainApplication.getApplication(), 210 + 105);

        int free_height = GlobalValue.getScreenHeight() - messageBoard_height;

        // The 200 ms delay lets the button container re-measure first. If it is taller than the
        // free height, the goods layout is hidden and the state is remembered; a height of 0 never
        // hides it.
        btn_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                int g_height = btn_container.getMeasuredHeight();
                L.e("xx" + free_height + "___" + g_height);
                if (free_height < g_height) {
                    btn_scale = true;
                    source_height = g_height;
                    rl_goods_layout.setVisibility(View.GONE);
                }
            }
        }, 200);
    }

    /**
     * Hook for subclasses to restore the goods layout after it was hidden.
     */
    protected void resetGoodsLayoutState(){
    }

    protected static boolean btn_scale = false;
    /**
     * Measured button-container height at the moment the goods layout was hidden.
     */
    private int source_height = 0;

    protected void modifyBtnContainerMargin_reset() {
        // Runs only after a scale-down; it clears the flag first and calls the hook 200 ms later.
        if (btn_scale) {
            btn_scale = false;
            btn_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                   resetGoodsLayoutState();
                }
            }, 200);
        }
    }

    /**
     * Ends a mic link locally: clears the tap bindings and, for viewers, restores the button
     * layout.
     */
    public void onReceiveCancelConnMicMsg() {
        if (null != liveConnView) {
            liveConnView.unBindClickView();
        }
        if (getLiveIdentity() != UserType.RULE_HOST) {
            modifyBtnContainerMargin_reset();
        }
    }

    /**
     * Deposit flags sent in every outgoing user_info; they default to "1" and are updated from
     * room detail (host) and resetLiveDetailBeanParam().
     */
    public String is_sell = "1";
    public String is_buy = "1";

    /**
     * 群成员发送文本
     *
     * @param type         消息类型
     * @param content      发送消息
     * @param message_ext  扩展字段
     * @param user_identify 用户身份
     * @return JSON字符串
     */
    public String sendMSGFomat(int type, String content, String message_ext, String user_identify) {
        // Builds
        // {"user_info":{...},"last_time_strto":...,"message_type":type,"content":...,"message_ext":...}.
        // user_info carries this user's id, name, avatar, number, VIP flag ("1" VIP, "2" not),
        // deposit flags and identity. Any exception, such as a non-JSON ext, returns "".
        String data = "";

        String is_super = Config.getInstance().isVip() ? "1" : "2";//是否是会员

        Map<String,String> user = new HashMap<>();
        user.put("user_id", Config.getInstance().getId());
        user.put("nickname", Config.getInstance().getName());
        user.put("pic_url", Config.getInstance().getUserCover());
        user.put("elrenix_number", Config.getInstance().getElrenixNumber());
        user.put("is_super", is_super);
        user.put("is_sell", is_sell);
        user.put("is_buy", is_buy);
        user.put("user_identify", user_identify);//用户身份


        try {
            // user_info is nested as an object, not a string, which is why msgToMap() reads it
            // back with optString and Gson.
            data = new JSONStringer().object().key("user_info").value(new JSONObject(new Gson().toJson(user)))
                    .key("last_time_strto").value(liveBaseInfo.getData().getLast_time_strto())
                    .key("message_type").value(type)
                    .key("content").value(content)
                    .key("message_ext").value(TextUtils.isEmpty(message_ext) || "null".equals(message_ext) ? "" : new JSONObject(message_ext)).endObject().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Flattens a message into one string map. message_type, message_ext and content come from
     * optString, so a missing key gives "" and an object ext gives its JSON text. last_time_strto
     * is added only when present, and user_info entries override same-named keys. Invalid JSON
     * gives an empty map.
     */
    public static Map<String, String> msgToMap(String msg) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            Map<String, String> temp = new Gson().fromJson(jsonObject.optString("user_info"), new TypeToken<Map<String, String>>() {
            }.getType());
                map.put("message_type" , jsonObject.optString("message_type"));
                map.put("message_ext" , jsonObject.optString("message_ext"));
                map.put("content" , jsonObject.optString("content"));
                if (jsonObject.has("last_time_strto")){
                    map.put("last_time_strto" , jsonObject.getString("last_time_strto"));
                }
            // Gson returns null for an empty user_info string, so a message without sender info
            // keeps only the top-level keys.
            if (null != temp && temp.size() > 0) {
                map.putAll(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void onClickScreenRecord(boolean isOpen) {
    }

    /**
     * Returns null when nothing was saved, so the caller falls back to a preset. Keys mirror
     * saveBeautyParams(), missing ones read as 0, and a corrupt string yields all-zero params, not
     * null.
     */
    public BeautyParams getBeautyParams() {
        String beautyParamsStr = SharedPreferenceUtils.getBeautyParams(this);
        if (TextUtils.isEmpty(beautyParamsStr)) {
            return null;
        }
        BeautyParams beautyParams = new BeautyParams();
        try {
            JSONObject object = new JSONObject(beautyParamsStr);
            beautyParams.beautyWhite = object.optInt("white");
            beautyParams.beautyShortenFace = object.optInt("shortenface");
            beautyParams.beautySlimFace = object.optInt("slimface");
            beautyParams.beautyBigEye = object.optInt("bigeye");
            beautyParams.beautyCheekPink = object.optInt("checkpink");
            beautyParams.beautyRuddy = object.optInt("ruddy");
            beautyParams.beautyBuffing = object.optInt("buffing");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beautyParams;
    }

    /**
     * Null is ignored, which covers viewers. The JSON text is at least "{}", so a non-null value
     * is always written.
     */
    private void saveBeautyParams(BeautyParams params) {
        if (params == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("white", params.beautyWhite);
            object.put("buffing", params.beautyBuffing);
            object.put("ruddy", params.beautyRuddy);
            object.put("checkpink", params.beautyCheekPink);
            object.put("slimface", params.beautySlimFace);
            object.put("shortenface", params.beautyShortenFace);
            object.put("bigeye", params.beautyBigEye);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String beautyParamsStr = object.toString();
        if (!TextUtils.isEmpty(beautyParamsStr)) {
            SharedPreferenceUtils.setBeautyParams(this, beautyParamsStr);
        }
    }

    /**
     * Showing the panel hides the preview and controls, and hiding it restores them. A missing
     * panel, as on viewers, makes this a no-op.
     */
    public void showBeautyView(boolean isShow) {
        if (beautySettingView == null)
            return;

        if (isShow) {
            if (preView != null) {
                preView.setVisibility(View.GONE);
            }
            if (controlView != null) {
                controlView.setVisibility(View.GONE);
            }
        } else {
            if (preView != null) {
                preView.setVisibility(View.VISIBLE);
            }
            if (controlView != null) {
                controlView.setVisibility(View.VISIBLE);
            }
        }

        // The flag ends up true whichever way the panel is toggled.
        if (!isBeautyOn) {
            isBeautyOn = true;
        }
        if (isShow) {
            AnimUitls.startAppearAnimY(beautySettingView);
            beautySettingView.setVisibility(View.VISIBLE);
        } else {
            AnimUitls.startDisappearAnimY(beautySettingView);
            beautySettingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickleave() {

    }

    @Override
    public void showMessageInPut() {
        // Muted users get a toast instead of the input dialog.
        if (OperateUserManager.getInstance().isForbidUser(this, liveBaseInfo.getData().getUser_id())) {
            showToast("您已被禁言");
            return;
        }
        // The dialog is created in initView(3), so this relies on the controls having been built.
        if (!alivcInputTextDialog.isShowing())
            alivcInputTextDialog.show();
    }

    @Override
    public void onClickCamera() {
        // The control bar always passes true, unlike the preview, which passes the chosen side.
        iLiveRoom.switchCamera(true);
    }

    @Override
    public void onClickBeauty() {
        showBeautyView(true);
    }

    @Override
    public void onClickFlashLight(boolean isOpen) {
        iLiveRoom.setflash(isOpen);
    }

    @Override
    public void onSendGift() {

    }

    @Override
    public void onClickSilent(boolean isOpen) {
        iLiveRoom.setMute(isOpen);
    }

    @Override
    public void onClickMusicSelect(boolean isMusicPlay) {
    }

    @Override
    public void onShare(View view) {

    }

    @Override
    public void onPlayShopping(View view) {

    }

    @Override
    public void onLike() {
        // Tapping like on the control bar goes through the like view, whose listener sends the
        // count over IM.
        alivcLikeView.addPraiseWithCallback();
    }

    /**************************************************************************************/
    private Runnable reconnRun;

    /**
     * The runnable is built once and reused. Each call posts it again after 1 s, so two calls
     * within that second run the refresh twice. The refresh re-fetches room detail by the current
     * detail's ids, replaces it, and re-applies auction state.
     */
    public void onReconnectSucceed() {
        if (reconnRun == null) {
            reconnRun = new Runnable() {
                @Override
                public void run() {
                    if (liveBaseInfo != null && liveBaseInfo.getData() != null) {
                        AliLive.HaveLiveMen(liveBaseInfo.getData().getUser_id(), liveBaseInfo.getData().getRoom_id(), new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                MvmLiveDetail beanData = new Gson().fromJson(strResult, MvmLiveDetail.class);
                                resetLiveDetailBean(beanData);
                                liveAuctionView.setStartAuctionParam(LiveBaseAty.this);
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                super.onError(url, map);
                            }
                        });
                    }
                }
            };
        }
        HandleUtils.getMainThreadHandler().postDelayed(reconnRun, 1000);
    }

    /********************************************************************************************/
    protected abstract void clickUserInfo(AlivcLiveMessageInfo alivcLiveMessageInfo);

    /**
     * Compared with UserType constants on nearly every branch, and also sent as user_identify in
     * outgoing messages.
     */
    public abstract int getLiveIdentity();

    /**
     * Called once from initialized(); a returned View is placed at index 0 of root_view.
     */
    protected abstract ILiveRoom initILiveSdk();

    /**
     * Receives every system message type, including those handled above, plus the local "14"
     * notice when the host starts.
     */
    public abstract void onNotifyCustomMsg(String msgtype, String strMsg);

    public void onNotifyLike(final int num) {
        if (num > 0) {
            HandleUtils.getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    public void onNotifyKickoutUser(Object object, String kickoutPeer, String reason) {
        // Finishes with result code 2000 and the anchor name only when the given id equals the
        // room detail's user_id and this is not the host.
        if (kickoutPeer.equals(liveBaseInfo.getData().getUser_id()) && getLiveIdentity() != UserType.RULE_HOST) {
            getIntent().putExtra("anchorname", liveBaseInfo.getData().getAnchor_nickname());
            setResult(2000, getIntent());
            LiveBaseAty.this.finish();
        }
    }

    public void onNotifyDownMic() {
        Log.d("abcd", "下麦: ");
        // SINGLE_TOP with CLEAR_TOP reuses an existing end-of-live screen in the stack instead of
        // stacking a new one.
        Intent intent = new Intent(LiveBaseAty.this, CloseLiveActivity.class);
        intent.putExtra("name", liveBaseInfo.getData().getAnchor_nickname());
        intent.putExtra("pic", liveBaseInfo.getData().getAnchor_pic_url());
        intent.putExtra("live_id", getLiveIdentity());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//要求intent传入的activity若已存在于某回返栈中，则将其放到栈顶
        startActivity(intent);
        finish();
    }
    public void resetLiveDetailBean(MvmLiveDetail liveDetail) {
        // Replaces the reference wholesale; later reads see only the new bean's data.
        liveBaseInfo = liveDetail;
    }
    /**
     * 添加控制pop或者专题接口拍卖
     *
     * @param object
     */
    public <T> void resetLiveDetailBeanParam(T object) {
        // Applies a partial update chosen by runtime type; unknown types are ignored. For a
        // HashMap only the first matching key applies, so a map with both seller_deposit and
        // buyer_deposit updates only the seller flag.
        if (object instanceof MvmOutPrice) {
            L.e("专题拍出价");
            MvmOutPrice mvmOutPrice = (MvmOutPrice) object;
            liveBaseInfo.getData().getAuction().setPigeon_id(mvmOutPrice.getPigeon_id());
            liveBaseInfo.getData().getAuction().setPigeon_foot_ring_num(mvmOutPrice.getPigeon_foot_ring_num());
            liveBaseInfo.getData().getAuction().setPigeon_sex(mvmOutPrice.getPigeon_sex());
        } else if (object instanceof MvmFreeOutPrice) {
            L.e("随手拍出价");
            MvmFreeOutPrice mvmFreeOutPrice = (MvmFreeOutPrice) object;
            liveBaseInfo.getData().getRandom().setPigeon_id(mvmFreeOutPrice.getPigeon_id());
            liveBaseInfo.getData().getRandom().setPigeon_foot_ring_num(mvmFreeOutPrice.getPigeon_foot_ring_num());
            liveBaseInfo.getData().getRandom().setPigeon_sex(mvmFreeOutPrice.getPigeon_sex());
        } else if (object instanceof MvmLiveDetail.DataEntity.AuctionEntity) {
            L.e("专题拍鸽子开拍");
            MvmLiveDetail.DataEntity.AuctionEntity auctionEntity = (MvmLiveDetail.DataEntity.AuctionEntity) object;
            liveBaseInfo.getData().setAuction(auctionEntity);
        } else if (object instanceof MvmLiveDetail.DataEntity.RandomEntity) {
            L.e("随手拍开拍");
            MvmLiveDetail.DataEntity.RandomEntity randomEntity = (MvmLiveDetail.DataEntity.RandomEntity) object;
            liveBaseInfo.getData().setRandom(randomEntity);
        } else if (object instanceof String) {
            L.e("专题拍开拍");
            String pageIt = (String) object;
            // A string is taken as a pigeon id, applied only when an auction exists and the string
            // is not empty.
            if (liveBaseInfo.getData().getAuction() != null && !TextUtils.isEmpty(pageIt)) {
                liveBaseInfo.getData().getAuction().setPigeon_id(pageIt);
            }
        } else if (object instanceof MvmLiveDetail.DataEntity.MatchEntity) {
            MvmLiveDetail.DataEntity.MatchEntity mDetailBean = (MvmLiveDetail.DataEntity.MatchEntity) object;
            liveBaseInfo.getData().setMatch_info(mDetailBean);
        } else if (object instanceof HashMap) {
            HashMap<String, String> map = (HashMap<String, String>) object;
            // Deposit updates also change the flags embedded in later outgoing messages.
            if (map.containsKey("seller_deposit")) {
                liveBaseInfo.getData().setSeller_deposit(map.get("seller_deposit"));
                is_sell = map.get("seller_deposit");
            } else if (map.containsKey("buyer_deposit")) {
                liveBaseInfo.getData().setBuyer_deposit(map.get("buyer_deposit"));
                is_buy = map.get("buyer_deposit");
            } else if (map.containsKey("auction_id")) {
                // Without an auction one is created with id, count and pigeon; otherwise only
                // count and id change, and the pigeon stays.
                if (liveBaseInfo.getData().getAuction() == null) {
                    MvmLiveDetail.DataEntity.AuctionEntity auctionBean = new MvmLiveDetail.DataEntity.AuctionEntity();
                    auctionBean.setAuction_id(map.get("auction_id"));
                    auctionBean.setPigeon_count(map.get("pigeon_count"));
                    auctionBean.setPigeon_id(map.get("pigeon_id"));
                    liveBaseInfo.getData().setAuction(auctionBean);
                } else {
                    liveBaseInfo.getData().getAuction().setPigeon_count(map.get("pigeon_count"));
                    liveBaseInfo.getData().getAuction().setAuction_id(map.get("auction_id"));
                }
            } else if (map.containsKey("is_follow")) {
                // The follow flag is stored, then the anchor view re-reads it.
                liveBaseInfo.getData().setIs_follow(map.get("is_follow"));
                alivcRoomInfoView.getArchorInfoView().bindIsFollowView();
            }
        }

    }

    /*--------------------------------------------------------------------------------------------*/
    protected boolean notifyPush;


    private FlutterBoostPlugin.EventListener bottomFlutterEvent;//flutter消息监听,用于底部match_outs_live的关闭

    /**
     * Pauses the player and replays the detail's live_url; the play result is ignored here.
     */
    public void reconnectRTMPServer() {//重新连接播放地址
        iLiveRoom.onPause();
        playLiveUrl();
    }

    private boolean playLiveUrl() {
        // Returns the SDK's result; onComplete() ends the room when it is false.
        return iLiveRoom.playIO(liveBaseInfo.getData().getLive_url());
    }

    private void joinRoom() {
        // Viewer registration with the server using the intent ids. An error or exception shows an
        // alert whose confirm or dismiss leaves the room, while cancel does nothing.
        AliLive.JoinRoom(getIntent().getStringExtra("user_id"), getIntent().getStringExtra("room_id"), new LiveApiListener() {
            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                WannengAlertPop.newInstance().showAlert("警告", "加入房间失败", new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void settingView(View view) {
                        // The alert's extra button is hidden and its back button is relabelled.
                        view.findViewById(R.id.tv_go_dredge).setVisibility(View.GONE);
                        ((TextView) view.findViewById(R.id.tv_back)).setText("确定");
                    }

                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void dissmis() {
                        // Dismiss can follow confirm, so the isFinishing() check prevents a second
                        // finish.
                        if (!isFinishing()) finish();
                    }
                });
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                WannengAlertPop.newInstance().showAlert("警告", "加入房间失败", new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void settingView(View view) {
                        view.findViewById(R.id.tv_go_dredge).setVisibility(View.GONE);
                        ((TextView) view.findViewById(R.id.tv_back)).setText("确定");
                    }

                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void dissmis() {
                        if (!isFinishing()) finish();
                    }
                });
            }
        });
    }

    /**
     * Shows the match-outs Flutter page in the bottom container and needs the room's match_info.
     * Tapping the container or receiving a close event for page "match_outs_live" clears the
     * fragment views and hides the container.
     */
    public void showBottomMatchPop() {
        RelativeLayout rl_add_fragment = findViewById(R.id.fragment_outs_container);
        rl_add_fragment.setVisibility(View.VISIBLE);
        FrameLayout fragmentOut = findViewById(R.id.fragment_outs);

        rl_add_fragment.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                L.e("close match_outs_live");
                fragmentOut.removeAllViews();
                rl_add_fragment.setVisibility(View.GONE);
            }
        });
        // Fixed parameters for the Flutter page plus the current match id.
        Map params = new HashMap();
        params.put("is_login", "2");
        params.put("dialog_style", "1");
        params.put("match_id", liveBaseInfo.getData().getMatch_info().getId());
        //创建监听
        bottomFlutterEvent = new FlutterBoostPlugin.EventListener() {
            @Override
            public void onEvent(String name, Map map) {
                // Only the close event for this page hides the container; other pages' events are
                // ignored.
                if ("match_outs_live".equals(map.get("page").toString())) {
                    L.e("close match_outs_live");
                    fragmentOut.removeAllViews();
                    rl_add_fragment.setVisibility(View.GONE);
                }
            }
        };
        //注册监听,保存为成员变量以便在destroy时移除
        FlutterBoost.instance().channel().addEventListener("key_close_flutter_page",bottomFlutterEvent);
        // replace() swaps out any fragment already shown in the slot, so repeated calls show one
        // page.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_outs, new FlutterFragment.NewEngineFragmentBuilder().url("match_outs_live").params(params).build()).commit();

    }

}
