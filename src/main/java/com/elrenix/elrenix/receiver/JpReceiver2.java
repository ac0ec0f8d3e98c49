/*
 * Receives JPush SDK callbacks. When a notification arrives, its extras are parsed and posted to
 * the server by netGodPush, and action code 5 is logged. When a notification is opened, a click
 * report goes through GodUtils, then processCustomMessage opens the banner target and logs action
 * code 6. On MIUI it may also show a permission hint. Alias results clear JPushUtil's register
 * flag and schedule retries. The custom-message, open and arrival handlers each set RestartUtils
 * to STATUS_NORMAL.
 */
package com.elrenix.elrenix.receiver;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.RomUtil;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.taobao.idlefish.flutterboostexample.RestartUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class JpReceiver2 extends JPushMessageReceiver {

    private static final String TAG = "JpReceiver2";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        L.e(TAG, "收到极光推送消息onMessage\n" + printBundle(customMessage));
        RestartUtils.getInstance().setAppStatus(RestartUtils.STATUS_NORMAL);
        // Reads "type" and "msg" from the custom message's extra JSON; malformed JSON only prints
        // a stack trace.
        processCustomMsg(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        L.e(TAG, "收到极光推送消息\n" + printBundle(message));
        //上传三方推送点击
        try {
            // Concatenating with "" turns null extras into the text "null", which JSONObject
            // rejects, so the click report is skipped through the catch.
            String extras = "" + message.notificationExtras;
            // A leading U+FEFF byte order mark would make the JSON parser fail, so it is removed
            // first.
            if (extras != null && extras.startsWith("\uFEFF")) {
                extras = extras.substring(1);
            }
            JSONObject object = new JSONObject(extras);

            String msg_id = message.msgId + "";//消息ID
            String push_id = "";//点击ID
            String push_content = message.notificationContent;//消息内容
            // "android_class_name" is required here (getString throws without it), while
            // "platform" is optional and defaults to "".
            String page_redirect = object.getString("android_class_name");//跳转类
            String segmentation_name = object.has("platform") ? object.getString("platform") : "";//跳转平台
            String push_type = "";//推送状态

            GodUtils.getPushClick(msg_id, push_id, push_content, page_redirect, segmentation_name, push_type);
        } catch (Exception e) {
            M.log("PushJson解析异常", e.getMessage() + " ~");
        }
        // The status reset and navigation run whether or not the click report above could be
        // parsed.
        RestartUtils.getInstance().setAppStatus(RestartUtils.STATUS_NORMAL);
        processCustomMessage(context, message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        L.e(TAG, "收到极光推送消息onNotifyMessageArrived\n" + printBundle(message));
        try {
            // Same null and BOM handling as in onNotifyMessageOpened, so arrival and click reports
            // accept the same extras.
            String extras = "" + message.notificationExtras;
            if (extras != null && extras.startsWith("\uFEFF")) {
                extras = extras.substring(1);//去除前面的BOM
            }
            JSONObject object = new JSONObject(extras);

            // The user ID comes from Config; it is sent as "user_id" alongside the message fields.
            String unique_id = Config.getInstance().getId();
            String msg_id = message.msgId;//消息ID
            String push_content = message.notificationContent;//消息内容
            String page_redirect = object.getString("android_class_name");//跳转类
            String segmentation_name = object.has("platform") ? object.getString("platform") : "";//跳转平台
            String push_type = "";//推送状态

            netGodPush(unique_id, msg_id, push_content, page_redirect, segmentation_name, push_type);
        } catch (Exception e) {
            M.log("PushJson解析异常", e.getMessage() + " ~");
        }
        RestartUtils.getInstance().setAppStatus(RestartUtils.STATUS_NORMAL);

        // Failures are only printed, so a failed action log never escapes the SDK callback.
        try {
            // 5：收到推送
            User.addActionLog(Config.getInstance().getId(), "5", message.notificationContent,
                    "", new LiveApiListener());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param unique_id         用户ID
     * @param msg_id            消息ID
     * @param push_content      消息内容
     * @param page_redirect     跳转类
     * @param segmentation_name 跳转平台
     * @param push_type         推送状态
     */
    public void netGodPush(String unique_id, String msg_id, String push_content, String page_redirect, String segmentation_name, String push_type) {
        // Sends the six values as form fields; msg_id is sent under the key "pushID".
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("user_id", unique_id);
        rp.addBodyParameter("pushID", msg_id);//消息ID
        rp.addBodyParameter("push_content", push_content);//消息内容
        rp.addBodyParameter("page_redirect", page_redirect);//跳转类
        rp.addBodyParameter("segmentation_name", segmentation_name);//跳转平台
        rp.addBodyParameter("push_type", push_type);//推送状态

        ApiTool apiTool = new ApiTool();
        // The request goes to BASE_PHP_URL + "v6" + the endpoint path with request id 1. The
        // listener only logs the result, error or exception, so nothing is retried.
        apiTool.postApi(1, Config.BASE_PHP_URL + "v6" + Api.apiPostPushGod, rp, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                M.log("神策留痕", strResult + " ~~~~~~~~~~");
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                M.log("神策推送onError", M.toJson(map));
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                M.log("神策推送onError", msg);
            }
        });
    }


    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        L.e(TAG, "首次注册的回调");
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        if (null != cmdMessage) {
            L.e(cmdMessage.toString());
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

        super.onAliasOperatorResult(context, jPushMessage);
        L.e(TAG, "设置别名结果回调");
        // The flag is cleared as soon as any result arrives, even when a retry is scheduled below,
        // so isInRegister stays false while the delayed setAlias is pending.
        JPushUtil.getInstance().setInRegister(false);
        if (null != jPushMessage) {
            L.e(TAG, "errorCode" + jPushMessage.getErrorCode());
            // 0 logs the registration ID. 6002, 6024, 6022 and 6014 retry setAlias after 20 s, and
            // 6011 retries after 60 s. 6013 and any other code end without a retry.
            switch (jPushMessage.getErrorCode()) {
                case 0:
                    L.e(TAG, "registerId:" + JPushInterface.getRegistrationID(context));
                    break;
                case 6002:
                case 6024:
                case 6022:
                case 6014:
                    HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JPushUtil.getInstance().setAlias();
                        }
                    }, 20 * 1000);
                    break;
                case 6013:
                    break;
                case 6011:
                    HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JPushUtil.getInstance().setAlias();
                        }
                    }, 60 * 1000);
                    break;
            }
        } else {
            L.e(TAG, "设置别名结果回调jPushMessage==null");
        }

    }

    // 打印所有的 Notification和message
    private static String printBundle(NotificationMessage notificationMessage) {
        // Formats title, content and extras into one string used only for logging.
        StringBuilder sb = new StringBuilder();
        sb.append("\nkey:" + "title" + ", value:" + notificationMessage.notificationTitle);
        sb.append("\nkey:" + "content" + ", value:" + notificationMessage.notificationContent);
        sb.append("\nkey:" + "extra" + ", value:" + notificationMessage.notificationExtras);
        return sb.toString();
    }

    // 打印所有的 Notification和message
    private static String printBundle(CustomMessage customMessage) {
        StringBuilder sb = new StringBuilder();
        sb.append("\nkey:" + "title" + ", value:" + customMessage.title);
        sb.append("\nkey:" + "content" + ", value:" + customMessage.message);
        sb.append("\nkey:" + "extra" + ", value:" + customMessage.extra);
        return sb.toString();
    }

    private void processCustomMessage(Context context, NotificationMessage notificationMessage) {
        // The raw extras go to Gson without BOM stripping; only the fallback in the catch below
        // strips it.
        String data = notificationMessage.notificationExtras;
        L.i("Jpush", data + "~~");
        List<BannerBean_v2> bb = new ArrayList<BannerBean_v2>();
        // Any exception along the navigation path lands in the catch, including a parse failure, a
        // startBanner error or a logging error. So the message status is uploaded only when this
        // path fails.
        try {
            bb.add(GsonUtil.GsonToBean(data, BannerBean_v2.class));
            BannerIntentUtils.startBanner(bb, 0, context);
            // 6：推送点击
            User.addActionLog(Config.getInstance().getId(), "6", notificationMessage.notificationContent,
                    "", new LiveApiListener());
            // The MIUI check is reached only after the banner has been started.
            processOnRomIsMIUI();
            MtjStatistics.getInstance().recordSourceBannerBean_v2(bb.get(0), JpReceiver2.class, "推送");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                String extras = "" + notificationMessage.notificationExtras;
                if (extras != null && extras.startsWith("\uFEFF")) {
                    extras = extras.substring(1);
                }
                JSONObject object = new JSONObject(extras);
                // "message_id" is read from the top level of the extras; a missing key is only
                // logged.
                User.pushMessageStatus(Config.getInstance().getId(), object.getString("message_id"), new LiveApiListener());
            } catch (Exception e1) {
                M.log("PushJson解析异常-Jpreceiver2", e1.getMessage() + " ~");
            }
        }
    }

    /**
     * On MIUI, checks 1 s later whether HomeAty2 is in AppManager's stack. If it is not, the app
     * probably failed to come to the foreground, so a hint about the background pop-up permission
     * is shown.
     */
    private void processOnRomIsMIUI() {
        if (RomUtil.isMiui()) {
            L.e("RomIsMIUI");
            HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppManager.getInstance().checkActivity(HomeAty2.class)) {
                        try {
                            final Toast t = Toast.makeText(
                                    MainApplication.getApplication(),
                                    "由于系统设置导致无法打开应用，请按照下面步骤打开权限:\n设置->授权管理->应用权限管理->示例应用->后台弹出界面->允许", Toast.LENGTH_LONG
                            );
                            // Shows the toast at 0, 3000 and 6000 ms. The second timer cancels
                            // both the toast and the repeating timer at 9000 ms, which is about
                            // three showings.
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    t.show();
                                }
                            }, 0, 3000);
                            Timer cancelTimer = new Timer();
                            cancelTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (null != t) {
                                        t.cancel();
                                    }
                                    if (null != timer) {
                                        timer.cancel();
                                    }
                                }
                            }, 9000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 1000);

        }
    }

    private void processCustomMsg(Context context, CustomMessage customMessage) {
        Bundle bundle = new Bundle();
        try {
            String type = new JSONObject(customMessage.extra).getString("type");
            String msg = new JSONObject(customMessage.extra).getString("msg");
            bundle.putString("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
