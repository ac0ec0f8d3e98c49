/*
 * Runs the small co-streaming window of a live room for both the host and a viewer. startConn
 * takes the latest command map: only messages with type "8" act, and the "content" code picks a
 * path. On the host side it plays the connected user's stream in the small window. On the viewer
 * side it pushes the local camera or microphone and replays the host's stream. The close button,
 * push errors and releaseMixResource tear this down through the stop helpers and send an
 * anchor-conn message with "4" or "5". setLiveBusiness must come first, since most paths cast the
 * stored activity to LiveBaseAty and use iLiveBusiness.
 */
package com.elrenix.elrenix.home.live.v2.view;

import com.elrenix.elrenix.home.live.v2.im.LiveMsgType;
import com.elrenix.elrenix.home.live.bean.UserType;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveBaseAty;
import com.elrenix.elrenix.home.live.utils.BeautyConstants;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_PersonGuide;
import com.elrenix.elrenix.home.live.v2.util.ConnLiveParam;
import com.elrenix.elrenix.home.live.v2.util.LiveCountDownUtil;
import com.elrenix.elrenix.http.LiveRoom;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ViewUtil;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class SgLiveConnView extends RelativeLayout {
    /**
     * Static, so every instance and every room shares it; this class only reads the keys
     * "pic_url", "nickname" and "user_id" and clears the map when a connection ends.
     */
    public static HashMap<String, String> currentConnUser = new HashMap<>();
    private Activity activity;

    private TXLivePusher small_pusher;
    private TXLivePlayer small_player;
    private TXCloudVideoView videoView;
    private LinearLayout small_window_cover;
    /**
     * Becomes true after changeWindow or changeWindowOnly swaps the user's video into the large
     * window; each of them flips it back, and the host close path reads it to decide whether to
     * swap back first.
     */
    private boolean isUserWindowAsBg = false;//用户是不是在大窗口
    /**
     * Set by startConn for codes "1" and "2" and cleared by code "3" and by stopPusherAndPlayer;
     * isUserConning() combines it with the viewer identity check.
     */
    private boolean isUserConning = false;
    /**
     * Set and cleared alongside isUserConning, but the public isHostConning() works from identity
     * and the current command rather than from this field.
     */
    private boolean isHostConning = false;

    private RelativeLayout rl_close;
    private RelativeLayout rl_conn_window;
    private RelativeLayout rl_conn_window_inner;
    private ImageView iv_conn_loading;
    private TextView tv_conn_loading;
    private ImageView img_userPic;
    private ImageView img_userPic_rb;
    private TextView tv_name;
    private Context mContext;
    private View click_view;

    private ILiveBusiness iLiveBusiness;
    /**
     * Key under which every command map carries its code, such as "0" (applying), "1" (video), "2"
     * (voice), "4" or "5" (closed).
     */
    private final String CONTENT_KEY = "content";
    /**
     * Stream URLs from startConn's netData; "user_mic_live_url" is played by the host and
     * "user_mic_push_url" is used to cancel the mix; a later startConn with null netData keeps the
     * previous map.
     */
    private Map<String, String> streamMap;
    /**
     * Latest map passed to startConn; null until the first call, which the close button and
     * getCurrentCmd check for.
     */
    private Map<String, String> currentContentMap;


    public SgLiveConnView(Context context) {
        super(context);
        init(context);
    }

    public SgLiveConnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SgLiveConnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SgLiveConnView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating into this view makes the layout its children, so every findViewById below
        // depends on this call coming first.
        inflate(context, R.layout.layout_live_conn, this);
        rl_conn_window = findViewById(R.id.rl_conn_window);
        img_userPic = findViewById(R.id.img_userPic);
        tv_name = findViewById(R.id.tv_name);
        tv_conn_loading = findViewById(R.id.tv_conn_loading);
        iv_conn_loading = findViewById(R.id.iv_conn_loading);
        click_view = findViewById(R.id.click_view);

        rl_conn_window_inner = findViewById(R.id.rl_conn_window_inner);
        videoView = findViewById(R.id.video_view);
        small_window_cover = findViewById(R.id.small_window_cover);
        rl_close = findViewById(R.id.rl_close);
        img_userPic_rb = findViewById(R.id.img_userPic_rb);

        // Only the close listener is set here; the window-swap listener waits for setLiveBusiness
        // because it needs the activity's host or viewer identity.
        initEvent_close();
    }

    //关闭连接动作,
    private void initEvent_close() {
        rl_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // A tap before any startConn has stored a command is ignored.
                if (currentContentMap == null) {
                    L.e("currentContentMap not null");
                    return;
                }
                // The confirm dialog is offered only while the code is 0, 1, 2, 7 or 9; after
                // codes such as 3, 4 or 5 the button does nothing.
                if (!"0".equals(currentContentMap.get(CONTENT_KEY)) &&
                        !"1".equals(currentContentMap.get(CONTENT_KEY)) &&
                        !"2".equals(currentContentMap.get(CONTENT_KEY)) &&
                        !"7".equals(currentContentMap.get(CONTENT_KEY)) &&
                        !"9".equals(currentContentMap.get(CONTENT_KEY))) {
                    L.e("currentContentMap is not 1 or 2");
                    return;
                }
                //显示关闭弹框
                showCloseHitAlert();
            }
        });
    }

    /**
     * Creates the host-side player once and reuses it until stopPusherAndPlayer sets it back to
     * null. Cache time auto-adjusts between 1 and 5 seconds, and a failed connect is retried 3
     * times, 3 seconds apart.
     */
    private void initSmallPlayer() {
        if (small_player == null) {
            small_player = new TXLivePlayer(mContext);
            TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setMinAutoAdjustCacheTime(1f);//最小缓存
            mPlayConfig.setMaxAutoAdjustCacheTime(5f);//最大缓存
            mPlayConfig.setVideoBlockThreshold(800);
            mPlayConfig.setConnectRetryCount(3);
            mPlayConfig.setConnectRetryInterval(3);
            mPlayConfig.setEnableMessage(false);
            mPlayConfig.enableAEC(false);
            small_player.setConfig(mPlayConfig);
            small_player.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle bundle) {
                    if (bundle == null) {
                        return;
                    }
                    L.e("小窗口播放状态small" + event + " ," + bundle.get("EVT_MSG"));
                    switch (event) {
                        // In video mode "1", the start of play hides the loading cover and shows
                        // the user's round avatar in the corner; in voice mode "2" the cover stays
                        // visible.
                        case 2004://开始播放
                            if (currentContentMap.get(CONTENT_KEY).equals("1")) {//视频连麦时隐藏cover
                                small_window_cover.setVisibility(GONE);
                                img_userPic_rb.setVisibility(VISIBLE);
                                GlideUtils.loadImageViewCircle(MainApplication.getApplication(), currentConnUser.get("pic_url"), img_userPic_rb);
                            }
                            break;
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {

                }
            });
            // The same videoView also serves as the pusher's preview; a host only ever uses the
            // player and a viewer only the pusher.
            small_player.setPlayerView(videoView);
        }
    }

    /**
     * Creates the viewer-side pusher once, with a 540p, 20 fps, 1200 kbps video setup per its
     * comments, a mono 48 kHz audio track, hardware encoding and the front camera.
     */
    private void initSmallPusher() {
        if (small_pusher == null) {
            small_pusher = new TXLivePusher(mContext);
            TXLivePushConfig config = new TXLivePushConfig();
            config.setHomeOrientation(1);
            //关闭触摸聚焦
            config.setTouchFocus(false);
            //调整焦距
            config.setEnableZoom(false);
            //设置水印
            config.setWatermark(null, 0, 0);
            //设置暂停推流时的图片
            config.setPauseImg(BitmapFactory.decodeResource(MainApplication.getApplication().getResources(), R.mipmap.background_push));
            config.setPauseImg(300, 5);
            config.setPauseFlag(1);
            config.setVideoResolution(1);//540P,帧率20，FPS,gop 3,码率1200
            config.setVideoFPS(20);//帧率
            config.setVideoEncodeGop(3);
            config.setVideoBitrate(1200);//码率
            config.setAutoAdjustBitrate(false);//自适应调整
            config.setMinVideoBitrate(400);//自动码率调整下的最小码率
            config.setMaxVideoBitrate(1000);//自动码率调整下的最大码率
            config.setAutoAdjustStrategy(0);
            config.setAudioSampleRate(48000);//48kHz
            config.setAudioChannels(1);//单声道
            config.enablePureAudioPush(false);//关闭纯音频推流
            config.enableHighResolutionCaptureMode(true);

            config.setVideoEncoderXMirror(false);//编码画面不镜像

            config.setConnectRetryCount(3);
            config.setConnectRetryInterval(3);
            config.enableAEC(false);//关闭回声消除
            config.setHardwareAcceleration(2);//硬编


            config.enableVideoHardEncoderMainProfile(true);//主级Profile
            config.setFrontCamera(true);
            //美颜
            small_pusher.setBeautyFilter(0, BeautyConstants.BEAUTY_MAP.get(3).beautyBuffing,
                    BeautyConstants.BEAUTY_MAP.get(3).beautyWhite, BeautyConstants.BEAUTY_MAP.get(3).beautyRuddy);//三合一美颜接口
            small_pusher.setConfig(config);
            small_pusher.setPushListener(new ITXLivePushListener() {
                @Override
                public void onPushEvent(int event, Bundle bundle) {
                    L.e("小窗口推流状态small" + event);
                    switch (event) {
                        // Once pushing has started, video mode drops the cover. In every mode the
                        // current command and streamMap, as JSON, are then sent as an anchor-conn
                        // message, so they go out only after the push is live.
                        case 1002://开始推流
                            if (getCurrentCmd().equals("1")) {
                                small_window_cover.setVisibility(GONE);
                            }

                            ((LiveBaseAty) activity).addMessage(LiveMsgType.SEND_ANCHOR_CONN, getCurrentCmd(), GsonUtil.GsonString(streamMap));
                            break;
                        //推流出错，关闭连麦
                        case -1301:
                        case -1302:
                        case -1303:
                        case -1304:
                        case -1305:
                        case -1306:
                        case -1307:
                        case -1308:
                        case -1309:
                            userStopPushUI();
                            ((LiveBaseAty) activity).addMessage(LiveMsgType.SEND_ANCHOR_CONN, "5", null);
                            break;
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {

                }
            });
            // Camera preview starts as soon as the pusher is built, before startLocalPreview calls
            // startPusher.
            small_pusher.startCameraPreview(videoView);
            small_pusher.setVideoQuality(5, true, false);
            // The config is first applied with pure audio off, so video mode "1" pushes the
            // camera; only voice mode "2" switches it to audio only and applies it again.
            if ("2".equals(getCurrentCmd())) {//语音连麦
                config.enablePureAudioPush(true);//语音连麦不带摄像头
                small_pusher.setConfig(config);
            }
        }
    }

    //添加窗口点击事件
    private void initEvent_changeWindow() {
        //只有主播可以切换窗口
        if (((LiveBaseAty) activity).getLiveIdentity() == UserType.RULE_HOST) {
            // Registered only when the identity is host, so for viewers a tap on the window does
            // nothing.
            rl_conn_window.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Swapping is offered only in video mode "1"; confirming calls changeWindow
                    // with no close callback.
                    if ("1".equals(currentContentMap.get(CONTENT_KEY))) {//连麦
                        WannengAlertPop.newInstance().showAlert("提示", "您确认要切换主播和观众的画面吗？", new WannengAlertPop.AlertClickListener() {
                            @Override
                            public void settingView(View view) {
                                TextView tv_cance = view.findViewById(R.id.tv_back);
                                TextView tv_ok = view.findViewById(R.id.tv_go_dredge);
                                tv_ok.setText("确定");
                                tv_cance.setText("取消");
                            }

                            @Override
                            public void cancle() {

                            }

                            @Override
                            public void confirm() {
                                changeWindow(false, null);
                            }

                            @Override
                            public void dissmis() {

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Must be called before startConn and before any click, since the stored activity and business
     * object are used there; identity is read once, here, to decide on the swap listener.
     */
    public void setLiveBusiness(ILiveBusiness iLiveBusiness, Activity activity) {
        this.iLiveBusiness = iLiveBusiness;
        this.activity = activity;
        initEvent_changeWindow();
    }

    //交换大小窗口，同时切换混流
    private void changeWindow(boolean isCloseSmall, Runnable closeRun) {
        // The first child of the inner container is handed to the activity, and the view it
        // returns goes back in at index 0 with full size; this trades the small window's content
        // with the host background.
        View preView = rl_conn_window_inner.getChildAt(0);
        rl_conn_window_inner.removeViewAt(0);
        View view = ((LiveBaseAty) activity).exchangeSmallPlayWindowToHostBg(preView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl_conn_window_inner.addView(view, 0, layoutParams);
        L.e("client_user_id" + currentConnUser.get("user_id"));

        // The flag is flipped before the asynchronous mix result arrives, so the callback reads
        // this copy. For example, with the flag true, hostStopPushUI calls changeWindow(true, r):
        // the copy is true, the field becomes false, and r runs when mixStream completes. A plain
        // user swap passes false, so nothing runs.
        final boolean temp_isUserWindowAsBg = isUserWindowAsBg;
        iLiveBusiness.mixStream(activity, iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getPush_url(), streamMap, isUserWindowAsBg, currentContentMap.get(CONTENT_KEY), currentConnUser, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                if (temp_isUserWindowAsBg && isCloseSmall) {
                    if (closeRun != null) {
                        closeRun.run();
                    }
                }
            }
        });
        // The flag follows the local view layout right away, whatever the outcome of the mix
        // request.
        isUserWindowAsBg = !isUserWindowAsBg;
    }

    //仅交换窗口
    private void changeWindowOnly() {
        // Swaps back only when the user is in the large window and makes no mix request, so the
        // server-side layout is left unchanged.
        if (isUserWindowAsBg) {
            View preView = rl_conn_window_inner.getChildAt(0);
            rl_conn_window_inner.removeViewAt(0);
            View view = ((LiveBaseAty) activity).exchangeSmallPlayWindowToHostBg(preView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rl_conn_window_inner.addView(view, 0, layoutParams);
            isUserWindowAsBg = !isUserWindowAsBg;
        }
    }

    public boolean isHostConning() {
        // True for a host whenever the command is "1" or "2", even before the user's stream starts
        // playing.
        return ((LiveBaseAty) activity).getLiveIdentity() == UserType.RULE_HOST && ("1".equals(getCurrentCmd()) || "2".equals(getCurrentCmd()));
    }

    public boolean isUserConning() {
        return ((LiveBaseAty) activity).getLiveIdentity() != UserType.RULE_HOST && isUserConning;
    }

    /**
     * The map replaces currentContentMap whatever its type, and netData is cast to a map without a
     * check. Only type "8" changes the UI. For example, {type: "8", content: "1"} on the host
     * shows the window with "连接中" and the user's info, then plays streamMap's "user_mic_live_url".
     */
    public <T> void startConn(Map<String, String> dataMap, T netData) {
        if (dataMap == null) {
            L.e("dataMap can not null");
            return;
        }
        currentContentMap = dataMap;
        if (netData != null) {
            streamMap = (Map<String, String>) netData;
        }
        String type = dataMap.get("type");
        if (type.equals("8")) {
            String content = currentContentMap.get(CONTENT_KEY);
            // The corner avatar is hidden on every message; in video mode the player's start event
            // brings it back.
            img_userPic_rb.setVisibility(GONE);
            switch (content) {
                case "0"://用户申请连接中
                    // During code "0" only the host sees the window; a viewer's UI is left as it
                    // is.
                    if (((LiveBaseAty) activity).getLiveIdentity() == UserType.RULE_HOST) {//主播
                        //动作：加载动画进度条,并开始正在转圈
                        showRootView();
                        showConnLoadingVideo();
                        showUserInfo();
                    }
                    break;
                // Voice and video differ only in the loading state shown: the host plays the
                // user's stream, and the viewer starts pushing and replays the host.
                case "2"://连接语音中
                    if (((LiveBaseAty) activity).getLiveIdentity() == UserType.RULE_HOST) {//主播
                        isHostConning = true;
                        showRootView();
                        showConnLoadingVoice();
                        showUserInfo();
                        startLocalPlay();
                    } else {//用户
                        isUserConning = true;
                        showRootView();
                        showConnLoadingVoice();
                        showHostInfo();
                        startLocalPreview(content);
                    }
                    break;
                case "1"://连接视频中
                    if (((LiveBaseAty) activity).getLiveIdentity() == UserType.RULE_HOST) {//主播
                        isHostConning = true;
                        showRootView();
                        showConnLoadingVideo();
                        showUserInfo();
                        startLocalPlay();
                    } else {//用户
                        isUserConning = true;
                        showRootView();
                        showConnLoadingVideo();
                        showHostInfo();
                        startLocalPreview(content);
                    }
                    break;
                case "5"://用户关闭连接
                    if (((LiveBaseAty) activity).getLiveIdentity() == UserType.RULE_HOST) {//主播
                        // The toast is shown only when the shared user map still holds a nickname.
                        String nick_name = currentConnUser.get("nickname");
                        if (!TextUtils.isEmpty(nick_name)) {
                            ToastUtils.showToast(MainApplication.getApplication(), nick_name + "关闭了连麦");
                        }
                    }
                    L.e("连麦用户关闭连麦");
                    // hostStopPushUI stops streams only for a host; on a viewer it just hides the
                    // window.
                    hostStopPushUI();
                    currentConnUser.clear();
                    break;
                case "4"://主播关闭连接
                    L.e("主播关闭连麦");
                    if (((LiveBaseAty) activity).getLiveIdentity() != UserType.RULE_HOST) {
                        // A viewer gets the toast only if the connection had reached code "1" or
                        // "2".
                        if (isUserConning) {//只有拨流后才提示
                            ToastUtils.showToast(MainApplication.getApplication(), "主播关闭了连麦");
                        }
                    }
                    userStopPushUI();
                    currentConnUser.clear();
                    break;
                case "3"://连麦请求被拒绝
                    // A rejection resets both flags and hides the window without touching the
                    // pusher or the player.
                    isHostConning = false;
                    isUserConning = false;
                    if (((LiveBaseAty) activity).getLiveIdentity() == UserType.RULE_HOST) {//主播
                        ToastUtils.showToast(MainApplication.getApplication(), "用户拒绝了您的连麦请求");
                    }
                    hideRootView();
                    break;
            }
        }
    }


    /**
     * Shows the voice "in call" state without a close button, so the local user cannot end it from
     * here.
     */
    public void showNormalUserWindow() {
        showRootView();
        showConnLoadingVoice();
        rl_close.setVisibility(GONE);
    }

    public void bindClickView(Map<String, String> userMap, String content) {
        // The tap overlay is shown to viewers only and sits 126 dp from the bottom while an
        // auction is open, or 70 dp otherwise; for a host it is hidden, though the listener is
        // still set.
        click_view.setVisibility(VISIBLE);

        RelativeLayout.LayoutParams layoutParams_root = (LayoutParams) click_view.getLayoutParams();

        if (((LiveBaseAty) activity).getLiveIdentity() == UserType.RULE_HOST) {

            click_view.setVisibility(GONE);
        } else {
            if (((LiveBaseAty) activity).liveAuctionView.isOpenAuction()) {
                layoutParams_root.bottomMargin = ToolKit.dip2px(MainApplication.getApplication(), 126);
            } else {
                layoutParams_root.bottomMargin = ToolKit.dip2px(MainApplication.getApplication(), 70);
            }
            click_view.setLayoutParams(layoutParams_root);
        }
        click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开主播或者用户信息
                new SgPop_PersonGuide(iLiveBusiness, userMap.get("user_id"), null)
                        .showPop(getRootView(), activity, ((LiveBaseAty) activity).liveBaseInfo);
            }
        });
        L.e("avater" + userMap.get("avater") + userMap.get("nick_name"));
        // Code "9" shows the in-call state using userMap's "avater" and "nick_name" keys, which
        // differ from the keys used by currentConnUser; content must not be null here.
        if (content.equals("9")) {
            showRootView();
            rl_close.setVisibility(GONE);
            tv_conn_loading.setTextColor(Color.parseColor("#ff93FF67"));
            tv_conn_loading.setText("通话中");
            iv_conn_loading.setImageResource(R.mipmap.icon_voice_blink_green);
            GlideUtils.loadImageViewCircle(MainApplication.getApplication(), userMap.get("avater"), img_userPic);
            tv_name.setText(userMap.get("nick_name"));
        }
    }

    /**
     * Hides the overlay and the window only; any running pusher or player keeps going.
     */
    public void unBindClickView() {
        click_view.setVisibility(GONE);
        if (rl_conn_window.getVisibility() == View.VISIBLE) {
            hideRootView();
        }
    }

    private void hideRootView() {
        rl_conn_window.setVisibility(GONE);
    }

    private void showRootView() {
        rl_conn_window.setVisibility(VISIBLE);
        rl_close.setVisibility(VISIBLE);
        resizeRootViewParam();
    }

    /**
     * Runs every time showRootView shows the window. The host always gets a 70 dp bottom margin,
     * and a viewer gets 126 dp while an auction is open.
     */
    public void resizeRootViewParam() {
        android.widget.RelativeLayout.LayoutParams layoutParams_root = (LayoutParams) rl_conn_window.getLayoutParams();
        if (((LiveBaseAty) activity).getLiveIdentity() == UserType.RULE_HOST) {
            layoutParams_root.bottomMargin = ToolKit.dip2px(MainApplication.getApplication(), 70);
        } else {
            if (((LiveBaseAty) activity).liveAuctionView.isOpenAuction()) {
                layoutParams_root.bottomMargin = ToolKit.dip2px(MainApplication.getApplication(), 126);
            } else {
                layoutParams_root.bottomMargin = ToolKit.dip2px(MainApplication.getApplication(), 70);
            }
        }
        rl_conn_window.setLayoutParams(layoutParams_root);
    }

    /**
     * Both loading states show the cover over the video; voice uses green "通话中" with the green
     * icon, and video uses white "连接中".
     */
    private void showConnLoadingVoice() {
        small_window_cover.setVisibility(VISIBLE);
        tv_conn_loading.setTextColor(Color.parseColor("#ff93FF67"));
        tv_conn_loading.setText("通话中");
        iv_conn_loading.setImageResource(R.mipmap.icon_voice_blink_green);
    }

    private void showConnLoadingVideo() {
        small_window_cover.setVisibility(VISIBLE);
        tv_conn_loading.setTextColor(Color.parseColor("#ffFFFFFF"));
        tv_conn_loading.setText("连接中");
        iv_conn_loading.setImageResource(R.mipmap.icon_voice_blink_white);
    }

    private void showHostInfo() {
        // A viewer sees the host's avatar and nickname from the current live detail, while
        // showUserInfo gives the host the connected user's from currentConnUser.
        GlideUtils.loadImageViewCircle(MainApplication.getApplication(), iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAnchor_pic_url(), img_userPic);
        tv_name.setText(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAnchor_nickname());
    }

    private void showUserInfo() {
        GlideUtils.loadImageViewCircle(MainApplication.getApplication(), currentConnUser.get("pic_url"), img_userPic);
        tv_name.setText(currentConnUser.get("nickname"));
    }

    /**
     * Viewer side: builds the pusher, which also starts the preview, and pushes to the user mic
     * URL from the live detail. It then releases the room's main player and restarts it on the
     * live URL with the accelerated RTMP play type; changeUserStreamToRTMP later returns it to
     * plain RTMP.
     */
    private void startLocalPreview(String content) {//window_user_preview
        initSmallPusher();//本地小窗口推流
        int pushIO_result = small_pusher.startPusher(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getUser_mic_push_url());
        L.e("pushIO_result" + pushIO_result);
        //重新播放主播的直播流
        ((LiveBaseAty) activity).iLiveRoom.getLivePlayer().release();
        ((LiveBaseAty) activity).iLiveRoom.getLivePlayer().sgStartPlayNew(((LiveBaseAty) activity).liveBaseInfo.getData().getLive_url(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
    }

    private void startLocalPlay() {
        initSmallPlayer();
        // Needs streamMap from an earlier startConn with "user_mic_live_url"; the start result is
        // only logged.
        int playIO_result = small_player.startPlay(streamMap.get("user_mic_live_url"), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
        L.e("playIO_result" + playIO_result + "url:" + streamMap.get("user_mic_live_url"));
    }

    private void showCloseHitAlert() {
        WannengAlertPop.newInstance().showAlert("提示消息", "确定关闭连麦?", new WannengAlertPop.AlertClickListener() {
            @Override
            public void settingView(View view) {
                TextView tv_cance = view.findViewById(R.id.tv_back);
                TextView tv_ok = view.findViewById(R.id.tv_go_dredge);
                tv_ok.setText("确定");
                tv_cance.setText("取消");
            }

            @Override
            public void cancle() {

            }

            @Override
            public void confirm() {
                if (((LiveBaseAty) activity).getLiveIdentity() == UserType.RULE_HOST) {
                    // A host cancelling during the "0" application has no streams to stop, so it
                    // clears the shared user, finishes the countdown, hides the window and sends
                    // "4".
                    if ("0".equals(currentContentMap.get(CONTENT_KEY))) {
                        currentConnUser.clear();
                        LiveCountDownUtil.setIsCountDownFinish();
                        hideRootView();
                        ((LiveBaseAty) activity).addMessage(LiveMsgType.SEND_ANCHOR_CONN, "4", null);
                    } else {
                        hostStopPushUI();
                        ((LiveBaseAty) activity).addMessage(LiveMsgType.SEND_ANCHOR_CONN, "4", null);
                    }
                } else {
                    // A viewer closing tears down locally first, then sends "5" so the room sees
                    // the user side ended the connection.
                    userStopPushUI();
                    ((LiveBaseAty) activity).addMessage(LiveMsgType.SEND_ANCHOR_CONN, "5", null);
                }
            }

            @Override
            public void dissmis() {

            }
        });
    }

    /**
     * 关闭连麦,用户端操作
     */
    private void userStopPushUI() {
        // For a host this only hides the window. For a viewer, changeUserStreamToRTMP must run
        // before stopPusherAndPlayer, because it checks isUserConning and stopPusherAndPlayer
        // clears it; in the other order the main player would stay on the accelerated stream.
        if (((LiveBaseAty) activity).getLiveIdentity() != UserType.RULE_HOST) {
            changeUserStreamToRTMP();
            stopPusherAndPlayer();
        }
        hideRootView();
    }

    /**
     * 关闭连麦,主播端操作
     */
    private void hostStopPushUI() {
        //当前身份是主播
        if (((LiveBaseAty) activity).getLiveIdentity() == UserType.RULE_HOST) {
            // With the user in the large window, the host swaps back first. When that mix request
            // completes, the main thread waits 5 seconds and then cancels the mix, while the
            // player stop and pusher reset below run at once. Otherwise the mix is cancelled right
            // away.
            if (isUserWindowAsBg) {//用户在大窗口

                ViewUtil.showProgressDialog(activity);

                changeWindow(true, new Runnable() {
                    @Override
                    public void run() {
                        HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewUtil.showProgressDialog(activity);
                                cancelMixStream();
                            }
                        }, 5000);//延迟取消混流
                    }
                });
            } else {

                cancelMixStream();//取消混流
            }
            stopPusherAndPlayer();//停止小窗口的播放器和推流
            changeHostStreamToRTMP();
        }
        hideRootView();
    }

    //仅本地关闭连接
    public void hostStopUIOnly() {
        // Local teardown only: no mix cancel, no message, and the window stays visible.
        changeWindowOnly();//切换回原窗口
        stopPusherAndPlayer();//停止小窗口的播放器和推流
        changeHostStreamToRTMP();//主播
    }

    private void changeHostStreamToRTMP() {//主播
        ((LiveBaseAty) activity).iLiveRoom.getLivePusher().sgSetVideoQuality(7, true, false);
    }

    private void changeUserStreamToRTMP() {//用户
        // Runs only while the viewer is connecting; it swaps the main player from the accelerated
        // play type used while pushing to plain RTMP on the same live URL.
        if (isUserConning) {
            ((LiveBaseAty) activity).iLiveRoom.getLivePlayer().sgStopPlay();
            ((LiveBaseAty) activity).iLiveRoom.getLivePlayer().sgStartPlay(((LiveBaseAty) activity).liveBaseInfo.getData().getLive_url(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
        }
    }

    private void cancelMixStream() {//取消混流
        // Runs on a new background thread and is skipped when streamMap lacks "user_mic_push_url".
        // The cancel request is built from the host push URL, the user push URL and
        // isUserWindowAsBg as read when the thread runs; its result goes to an empty listener.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (streamMap != null && streamMap.containsKey("user_mic_push_url")) {
                    LiveRoom.applyMicCancel(activity, iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getRoom_id(), iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAnchor_id(), new ConnLiveParam().createRequestParamCancel(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getPush_url(), streamMap.get("user_mic_push_url"), isUserWindowAsBg), new LiveApiListener());
                }
            }
        }.start();
    }

    public String getCurrentCmd() {
        // Returns "" when no command has been stored or the key is absent, so callers can compare
        // without a null check in those cases.
        return currentContentMap != null && currentContentMap.containsKey(CONTENT_KEY) ? currentContentMap.get(CONTENT_KEY) : "";
    }


    //视频连接后的UI变化,关闭播流器
    private void stopPusherAndPlayer() {
        // The player and the pusher are stopped in separate try blocks, so a failure on one still
        // lets the other stop; both fields are nulled so the next init builds fresh instances.
        try {
            if (null != small_player) {
                small_player.stopPlay(true);
                // The connecting flags are cleared only when a player or pusher existed.
                isUserConning = false;
                isHostConning = false;
            }
            small_player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (null != small_pusher) {
                isUserConning = false;
                isHostConning = false;
                small_pusher.stopBGM();
                small_pusher.stopCameraPreview(true);
                small_pusher.setPushListener(null);
                small_pusher.stopPusher();
                small_pusher.getConfig().setPauseImg(null);
            }
            small_pusher = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseMixResource() {
        // Hides the window and, for a viewer still in mode "1" or "2", sends "5" before stopping
        // streams; the room's main player and the host's mix are left as they are.
        hideRootView();
        if (isUserConning()) {
            if ("1".equals(getCurrentCmd()) || "2".equals(getCurrentCmd())) {
                ((LiveBaseAty) activity).addMessage(LiveMsgType.SEND_ANCHOR_CONN, "5", null);
            }
        }
        stopPusherAndPlayer();
    }
}
