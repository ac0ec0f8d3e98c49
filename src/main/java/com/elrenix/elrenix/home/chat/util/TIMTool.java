/*
 * Wraps the Tencent IM SDK in a lazily created singleton. initSDK sets up the SDK config and
 * session listeners. login then gets a user signature from the app server through User.ImUserSign
 * and passes it to TIMManager.login; if a user is already signed in, it logs out first. After a
 * successful login or a reconnect, one global message listener is swapped in. It forwards custom
 * payloads from one-to-one chats to Flutter and, for qualifying groups, shows a timed popup at the
 * top of the screen with a sound, kept in static fields so a new popup replaces the old one.
 */
package com.elrenix.elrenix.home.chat.util;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatevo.leen_frame.Application.WeApplication;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.flutter.PlatformUtil;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.chat.ui.ChatMsgDetailAty;
import com.elrenix.elrenix.home.chat.ui.ChatMsgSetAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveBaseAty;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.new_pigeon_man.home.PigeonManHelperHome;
import com.quatevo.leen_frame.util.DeviceUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.LoginUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class TIMTool {

    /**
     * Application id handed to TIMSdkConfig in initSDK.
     */
    public static final int SDK_APPID = 1400229231;


    /**
     * Value of loginCmdType that turns on automatic retries of a failed IM login inside login().
     */
    public static final int LoginCmdType_LoginBtn = 1;//登陆按钮

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static TIMTool timTool;

    /**
     * Listeners registered through addMessageListener, keyed so recover can find the one to
     * unregister from TIMManager.
     */
    private Map<String, TIMMessageListener> listenerMap =new HashMap<>();
    private TIMTool() {
    }

    public static TIMTool getInstance() {
        if (timTool == null) {
            timTool = new TIMTool();
        }
        return timTool;
    }

    /**
     * Call before login: it initialises TIMManager with the application context and log settings,
     * then builds a user config with status, connection, group and refresh listeners. That config
     * is wrapped in TIMUserConfigMsgExt to add a revoke listener and read receipts, and the
     * wrapper is what setUserConfig finally receives.
     */
    public void initSDK() {
        // 初始化SDK基本配置
        TIMSdkConfig config = new TIMSdkConfig(SDK_APPID)
                .enableLogPrint(true)
                .setLogLevel(3);
        TIMManager.getInstance().init(MainApplication.getInstance(), config);
        TIMUserConfig userConfig = new TIMUserConfig()
                // 设置用户状态变更事件监听
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        L.e("TIM", "被其他终端踢下线");
                        // Hands LoginUtils.checkUserLogin2 two actions: one opens the home screen
                        // from the top activity, the other re-runs login with no callback; which
                        // one runs is decided inside that helper.
                        LoginUtils.checkUserLogin2(MainApplication.getApplication(), () -> IntentUtils.execIntentHome(AppManager.getInstance().getTopActivity(), null), () ->
                                TIMTool.this.login(null)
                        );
                    }

                    @Override
                    public void onUserSigExpired() {
                        //用户签名过期了，需要刷新 userSig 重新登录 IM SDK
                        L.e("TIM", "用户签名过期了，需要刷新 userSig 重新登录 IM SDK");
                    }
                })
                // 设置连接状态事件监听器
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        L.e("重连了");
                        // A live-stream screen on top is told the connection is back so it can
                        // resume.
                        Activity topActivity = AppManager.getInstance().getTopActivity();
                        if (topActivity != null && topActivity instanceof LiveBaseAty) {
                            ((LiveBaseAty) topActivity).onReconnectSucceed();
                        }
                        // Removing first clears the field, so addC2CMessageListener builds a new
                        // listener instead of registering the same object with TIMManager a second
                        // time.
                        removeC2CMessageListener();
                        addC2CMessageListener();
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {

                    }

                    @Override
                    public void onWifiNeedAuth(String name) {

                    }
                })
                // 设置群组事件监听器
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {

                    }
                })
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations) {

                    }
                });
        // The revoke listener and read receipts live on this extension object, so it, not the
        // plain userConfig, must be passed to setUserConfig.
        TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(userConfig);
        ext.setMessageRevokedListener(new TIMMessageRevokedListener() {
                    @Override
                    public void onMessageRevoked(TIMMessageLocator locator) {

                    }
                })
                .enableReadReceipt(true);
        TIMManager.getInstance().setUserConfig(ext);
    }

    /**
     * Reusing a key overwrites the map entry, but the earlier listener stays registered with
     * TIMManager because only the new one is tracked.
     */
    public void addMessageListener(String key, TIMMessageListener timMessageListener) {
        listenerMap.put(key, timMessageListener);
        TIMManager.getInstance().addMessageListener(timMessageListener);
    }

    /**
     * Unknown keys are ignored; the map entry is kept after the listener is removed from
     * TIMManager.
     */
    public void recover(String key) {
        if (listenerMap.containsKey(key)) {
            TIMManager.getInstance().removeMessageListener(listenerMap.get(key));
        }
    }


    /**
     * 更新用户信息
     */
    public void updataUserInfo(String from) {
        // Runs only when getLoginStatus returns 1; otherwise nothing is sent. On that path the
        // stored name and cover are copied into the IM profile nickname and avatar fields.
        if (TIMManager.getInstance().getLoginStatus() == 1) {
            HashMap<String, Object> info = new HashMap<>();
            info.put("Tag_Profile_IM_Nick", Config.getInstance().getName());
            info.put("Tag_Profile_IM_Image", Config.getInstance().getUserCover());
            M.log("更新腾讯用户信息输出",M.toJson(info));
            TIMFriendshipManager.getInstance().modifySelfProfile(info,
                    new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            //错误码code和错误描述desc，可用于定位请求失败原因
                            L.e("TIM", "更新腾讯用户信息失败code" + code + "desc:" + desc);
                        }

                        @Override
                        public void onSuccess() {
                            L.e("TIM", "更新腾讯用户信息成功");
                        }
                    });
        }
    }

    /**
     * Any non-empty login user id counts as logged in; null or empty means not logged in.
     */
    public boolean imIsLogin() {
        String loginUser = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(loginUser)) {
            return false;
        } else {
            //已经登录
            return true;
        }
    }

    /**
     * Logs out and, only on success, logs back in with no callback; if logout fails, no re-login
     * happens.
     */
    public void quit() {
        L.e("TIM", "已登录，自动登出并重新登陆");
        //已经登录
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onSuccess() {
                L.e("TIM", "IM登出成功");
                login(null);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public static String CTRL_CLICK ="这里修改了上线需要还原 ";
    /**
     * Callers set this to LoginCmdType_LoginBtn to enable retries; login puts it back to 0 once it
     * succeeds or gives up.
     */
    public int loginCmdType = 0;//记录登录的cmd
    /**
     * Counts retries under LoginCmdType_LoginBtn. With the check loginRetryTimes < 3, a login that
     * keeps failing is attempted four times in all: the first try plus three retries.
     */
    public int loginRetryTimes = 0;//重试次数


    /**
     * Called on every final outcome of login so a later login starts without retries unless a
     * caller sets loginCmdType again.
     */
    public void resetLoginCmdParam() {
        loginCmdType = 0;
        loginRetryTimes = 0;
    }

    /**
     * The IM user id is the account id when the app user is logged in, otherwise a device unique
     * id, so guests also get an IM identity. If IM already has a user, it logs out and calls
     * itself again once logout succeeds; the signature request only runs when nobody is signed in.
     * If that logout fails, the callback is never called.
     */
    public void login(final TIMCallBack timCallBack) {
            LiveApiListener liveApiListener = new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // The signature is read from the JSON held in the response's data entry.
                    String sign = JSONUtils.parseKeyAndValueToMap(map.get("data")).get("sign");
                    String userId;
                    // Same id choice as the signature request below, so the id sent to TIMManager
                    // matches the one the signature was requested for.
                    if (Config.getInstance().isLogin()) {
                        userId = Config.getInstance().getId();
                    } else {
                        userId = DeviceUtils.getUniqueId(AppManager.getInstance().getTopActivity());
                    }
                    M.M("测试debug包，测试IM签名");
                    CTRL_CLICK="";
                    M.isDebugVersion(WeApplication.getApplication().getApplicationContext());
                    TIMManager.getInstance().login(userId, sign, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            String text = "TIM登录失败" + desc;
                            showToast(text);
                            L.e("TIM", "IM登陆失败，失败原因:" + code + "描述:" + desc);
                            // Error 6208 takes the same checkUserLogin2 path as a forced offline,
                            // passing the original callback on to the renewed login.
                            if (code==6208) {
                                LoginUtils.checkUserLogin2(MainApplication.getApplication(), () -> IntentUtils.execIntentHome(AppManager.getInstance().getTopActivity(), null), () ->
                                        TIMTool.this.login(timCallBack)
                                );
                            }else {
                                // Each retry requests a fresh signature. Example: with
                                // loginCmdType 1 and three retries already made, loginRetryTimes
                                // is 3. The check then fails, the counters reset and the caller's
                                // onError receives the last code and description.
                                if (loginCmdType == LoginCmdType_LoginBtn && loginRetryTimes < 3) {
                                    loginRetryTimes++;
                                    login(timCallBack);
                                } else {
                                    resetLoginCmdParam();
                                    if (timCallBack != null) {
                                        timCallBack.onError(code, desc);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onSuccess() {
                            L.e("TIM", "IM登陆成功");
                            // Profile sync, counter reset and caller notification come before the
                            // global listener is rebuilt for the new session.
                            updataUserInfo("IM登陆成功");
                            resetLoginCmdParam();
                            if (timCallBack != null) {
                                timCallBack.onSuccess();
                            }
                            removeC2CMessageListener();
                            addC2CMessageListener();
                        }
                    });
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    // A failed signature request is not retried; the caller gets code -1 with the
                    // response map as text.
                    resetLoginCmdParam();
                    if (timCallBack != null) {
                        timCallBack.onError(-1, String.valueOf(map));
                    }
                }

                @Override
                public void onException(Exception e, String msg) {
                    // An exception while requesting the signature is also reported as code -1,
                    // with the exception's text as description.
                    resetLoginCmdParam();
                    if (timCallBack != null) {
                        timCallBack.onError(-1, String.valueOf(e));
                    }
                }
            };
        // Choose the id to sign for only when IM has no user; otherwise log out and come back
        // through this method.
        if (!imIsLogin()) {
            if (Config.getInstance().isLogin()) {
                User.ImUserSign(Config.getInstance().getId(), liveApiListener);
            } else {
                //未登录用户签名
                User.ImUserSign(DeviceUtils.getUniqueId(AppManager.getInstance().getTopActivity()), liveApiListener);
            }
        } else {
            //已经登录
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onSuccess() {
                    L.e("TIM", "IM登出成功");
                    login(timCallBack);
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    //监听对象
    TIMMessageListener c2cTIMMessageListener;

    /**
     * Does nothing when no listener is held; clearing the field lets the next add build a fresh
     * one.
     */
    public void removeC2CMessageListener() {
        if (c2cTIMMessageListener!=null) {
            TIMManager.getInstance().removeMessageListener(c2cTIMMessageListener);
            c2cTIMMessageListener = null;
        }
    }

    /**
     * 添加全局消息监听：单聊自定义消息转给Flutter，群聊消息弹出提示
     */
    public void addC2CMessageListener() {
        // A non-null listener is reused as is and still registered again at the end, so callers
        // pair this with removeC2CMessageListener.
        if (c2cTIMMessageListener == null) {
            c2cTIMMessageListener= new TIMMessageListener() {
                @Override
                public boolean onNewMessages(List<TIMMessage> list) {
                    M.log("收到新消息全局监听", M.toJson(list)+"   ~~~~~~~~~~~~~");
                    for (TIMMessage timMessage : list) {
                        // In one-to-one chats, only custom elements are used. Their bytes are
                        // decoded in the platform default charset, parsed as JSON into a map and
                        // sent over the Flutter message channel. Text, image and other element
                        // types are ignored here.
                        if (timMessage.getConversation().getType() == TIMConversationType.C2C) {
                            //如果是C2C单聊 把自定义消息转给Flutter
                            L.e("收到单聊消息"+timMessage.getMsgId() + "-" + timMessage.getSender() + "-");
                            for (int i = 0; i < timMessage.getElementCount(); i++) {
                                TIMElem elem = timMessage.getElement(i);
                                //获取当前元素的类型
                                if (elem.getType() == TIMElemType.Custom) {
                                    // A payload that fails to cast, parse or send is logged and
                                    // skipped, so the other elements and messages are still
                                    // handled.
                                    try {
                                        TIMCustomElem customElem = (TIMCustomElem) elem;
                                        String jsonString = new String(customElem.getData());
                                        L.e("TIM", "收到单聊消息" + jsonString);
                                        PlatformUtil.getInstance().getMessageChannelC2cMessage()
                                                .invokeMethod("trainGetEFootOrGetCollectionPigeon", GsonUtil.GsonToMaps (jsonString));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }else if (timMessage.getConversation().getType() == TIMConversationType.Group) {
                            // Only groups whose name equals one of the two literals are
                            // considered. Group info is fetched asynchronously, so any popup
                            // appears after onNewMessages has returned.
                            if ("群聊".equals(timMessage.getConversation().getGroupName()) || "单聊".equals(timMessage.getConversation().getGroupName())) {
                                List<String> groupIDList = new ArrayList<>();
                                groupIDList.add(timMessage.getConversation().getPeer());
                                V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                                    @Override
                                    public void onSuccess(List<V2TIMGroupInfoResult> result) {
                                        M.log("全局监听获取群信息_success", M.toJson(result));
                                        if (result.size() > 0) {
                                            //得到当前消息的【接收消息模式】
                                            int v2TIMReceiveMessageOpt = result.get(0).getGroupInfo().getRecvOpt();
                                            // A popup is shown only when the group's receive
                                            // option is 0; any other value keeps the group silent.
                                            // Each element calls showPop, and showPop dismisses a
                                            // showing popup. So a message with a text and an image
                                            // element ends with only the image label on screen.
                                            if (v2TIMReceiveMessageOpt == 0) {
                                                try {
                                                    for (int index = 0; index < timMessage.getElementCount(); index++) {
                                                        TIMElem timElem = timMessage.getElement(index);
                                                        if (timElem.getType() == TIMElemType.Text) {
                                                            String sumOrderContent = ((TIMTextElem) timElem).getText();
                                                            showPop(timMessage.getSenderNickname(), sumOrderContent);
                                                        } else if (timElem.getType() == TIMElemType.Image) {
                                                            showPop(timMessage.getSenderNickname(), "[图片消息]");
                                                        } else if (timElem.getType() == TIMElemType.Sound) {
                                                            showPop(timMessage.getSenderNickname(), "[语音消息]");
                                                        } else if (timElem.getType() == TIMElemType.Video) {
                                                            showPop(timMessage.getSenderNickname(), "[视频消息]");
                                                        } else if (timElem.getType() == TIMElemType.Custom) {
                                                            showPop(timMessage.getSenderNickname(), "[好友名片]");
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // Any exception here is logged and stops the
                                                    // remaining elements of this message only.
                                                    M.log("解析群组消息异常", "Timmmmmm");
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        M.log("全局监听获取群信息_error",code+"     "+desc);
                                    }
                                });
                            }
                        }
                    }
                    // Returning false lets the SDK keep passing the messages to other registered
                    // listeners, such as those added through addMessageListener.
                    return false;
                }
            };
        }
        // Runs on both paths, so every call registers the held listener with TIMManager.
        TIMManager.getInstance().addMessageListener(c2cTIMMessageListener);
    }

    /**
     * Shared by all showPop calls; at most one popup and one notification sound are kept at a
     * time.
     */
    private static PopupWindow popupWindow;
    private static MediaPlayer mediaPlayer;

    /**
     * Plays the notification sound and shows the sender and text at the top of the current
     * activity for four seconds. Tapping the popup opens PigeonManHelperHome with helpPageIndex
     * "1".
     */
    public static void showPop(String senderNickname, String stringMsg) {
        //如果在指定的页面不弹出
        Activity topActivity = AppManager.getInstance().getTopActivity();
        // No popup over the helper home or chat detail and chat settings screens.
        if (topActivity instanceof PigeonManHelperHome || topActivity instanceof ChatMsgDetailAty || topActivity instanceof ChatMsgSetAty) {
            return;
        }
        // An old popup still showing has its sound stopped and is dismissed; one that was already
        // closed is simply dropped.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        mediaPlayer = MediaPlayer.create(MainApplication.getApplication(), R.raw.music);
        mediaPlayer.start();
        View view = LayoutInflater.from(topActivity).inflate(R.layout.dialog_tips, null);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        TextView tv_sender = view.findViewById(R.id.tv_sender);
        tv_sender.setText(senderNickname + "：");
        tv_msg.setText(stringMsg);
        // Tapping clears the stack back to HomeAty2 before opening the helper page, but only if a
        // PigeonManHelperHome is already in the stack.
        view.setOnClickListener((v) -> {
            Stack<Activity> activityStack = AppManager.getInstance().getActivityStack();
            if (AppManager.getInstance().checkActivity(PigeonManHelperHome.class)) {
                // Walking from the top, every activity other than HomeAty2 is finished. Example:
                // stack [HomeAty2, PigeonManHelperHome, X] finishes X and PigeonManHelperHome and
                // keeps HomeAty2, so the new helper page opens straight above home.
                for (int i = activityStack.size() - 1; i >= 0; i--) {
                    if (activityStack.get(i).getClass().equals(PigeonManHelperHome.class)) {
                        activityStack.get(i).finish();
                    } else if (!activityStack.get(i).getClass().equals(HomeAty2.class)) {
                        activityStack.get(i).finish();
                    }
                }
            }
            topActivity.startActivity(new Intent(topActivity, PigeonManHelperHome.class).putExtra("helpPageIndex", "1"));
            popupWindow.dismiss();
        });
        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_anim);
        // Dismisses the popup four seconds after it is shown; the one-second ticks do nothing.
        CountDownTimer timer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 计时结束
                popupWindow.dismiss();
            }
        }.start();
        // Runs on every dismissal (tap, outside touch, timeout or replacement by a newer popup),
        // releasing the sound and cancelling the timer.
        popupWindow.setOnDismissListener(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (timer != null) {
                timer.cancel();
            }
        });
        // Anchored to the top activity's decor view and placed at the top edge of the screen.
        popupWindow.showAtLocation(topActivity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * Holds the id of the last group created by createGruop; empty until one succeeds.
     */
    public static String gruopid = "";

    /**
     * Creates an AVChatRoom-type group with a fixed name, intro, notice and one member. The
     * returned id is stored in gruopid; errors are ignored, so gruopid keeps its previous value.
     */
    public void createGruop() {
        // 创建聊天室
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", "test_group");
        param.setIntroduction("hello world");
        param.setNotification("welcome to our group");
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        members.add(new TIMGroupMemberInfo("cat"));
        param.setMembers(members);
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(String roomId) {
                gruopid = roomId;
                L.e("TIM", "创建群组成功,群组id" + roomId);
            }
        });
    }


}
