/*
 * Static helpers that turn SDK callbacks and result codes into app reactions. Network status
 * bundles copy the video width and height into static fields of SgPop_ApplyConnResponse. The push
 * and play event handlers log every event, then for selected codes show toasts, post a room
 * message, reconnect, or close the top activity found through AppManager. The three result
 * processors only write log lines and leave the decisions to their callers.
 */
package com.elrenix.elrenix.home.live.v2.manager;

import com.elrenix.elrenix.home.live.v2.im.LiveMsgType;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.live.LiveBaseAty;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_ApplyConnResponse;
import com.elrenix.elrenix.utils.ToastUtils;

class SgLiveUtil {

    /**
     * Both the player and the pusher report here, so the static fields hold whichever stream's
     * status arrived last; each bundle must contain both keys, because toString is called on their
     * values.
     */
    public static void printStatusData(Bundle status) {
        SgPop_ApplyConnResponse.host_video_width = status.get("VIDEO_WIDTH").toString();
        SgPop_ApplyConnResponse.host_video_height = status.get("VIDEO_HEIGHT").toString();
    }

    /**
     * A null bundle returns before anything is logged.
     */
    public static void printEventDataPusher(int event, Bundle param, SgLivePusher sgLivePusher) {
        if (param == null) {
            return;
        }
        L.e("直播状态码" + event + " ," + param.get("EVT_MSG"));
        switch (event) {
            // Posts the connection message with "10" only when the top activity is a
            // LiveRoomPushActivity and the host is not already connected.
            case 1002: {//PUSH_EVT_PUSH_BEGIN 已经与服务器握手完毕,开始推流
                Activity topActivity = AppManager.getInstance().getTopActivity();
                if (null != topActivity && topActivity instanceof LiveRoomPushActivity) {
                    LiveBaseAty liveBaseAty = (LiveBaseAty) topActivity;
                    if (!liveBaseAty.liveConnView.isHostConning()) {
                        liveBaseAty.addMessage(LiveMsgType.SEND_ANCHOR_CONN, "10", "");
                    }
                }
                break;
            }
            // 1102 and the three RTMP failures share a single reconnect toast and do nothing else.
            case 1102:
            case 3001:// RTMP -DNS解析失败
            case 3002:// RTMP服务器连接失败
            case 3003:// RTMP服务器握手失败
                ToastUtils.showToast(MainApplication.getApplication(), "网络断连，已启动重连流程");
                break;
            //以下为监听错误:
            case -1301:
            case -1302:
            case -1303:
            case -1304:
            case -1305:
            case -1306:
            case -1307:// 网络断连,且经三次重连超时，判定为严重错误
            case -1308:
            case -1309: {
                // A missing or empty message ends handling with no toast and leaves the activity
                // open.
                Object object = param.get("EVT_MSG");
                if (object == null) {
                    return;
                }
                String error = (String) object;
                if (TextUtils.isEmpty(error)) {
                    return;
                }
                // -1307 gets a fixed retry-failure text; the other codes in this group show the
                // SDK's own message.
                if (event == -1307) {
                    ToastUtils.showToast(MainApplication.getApplication(), "重连失败，请检查网络，重新启动直播");
                } else {
                    ToastUtils.showToast(MainApplication.getApplication(), error);
                }
                // Only a LiveRoomPushActivity on top is closed, so the error cannot close an
                // unrelated screen.
                Activity topActivity = AppManager.getInstance().getTopActivity();
                if (null != topActivity && topActivity instanceof LiveRoomPushActivity) {
                    AppManager.getInstance().killTopActivity();
                }
                break;
            }
            case 3004:// RTMP服务器主动断开，请检查推流地址的合法性或防盗链有效期
                ToastUtils.showToast(MainApplication.getApplication(), "RTMP 服务器主动断开，请检查推流地址的合法性或防盗链有效期");
                break;
        }
    }


    public static void printEventDataPlayer(int event, Bundle param, SgLivePlayer livePlayer) {
        if (param == null) {
            return;
        }
        L.e("播放状态码" + event + " ," + param.get("EVT_MSG"));
        // Only these two codes get handling; every other play event is just logged.
        if (event == -2301 || event == -2303) {
            Object object = param.get("EVT_MSG");
            if (object == null) {
                return;
            }
            String error = (String) object;
            if (TextUtils.isEmpty(error)) {
                return;
            }
            Activity topActivity = AppManager.getInstance().getTopActivity();
            // -2301 asks a LiveRoomPlayActivity on top to reconnect and shows no toast; -2303
            // shows the message and then finishes whatever activity is on top.
            if (event == -2301) {
                if (null != topActivity && topActivity instanceof LiveRoomPlayActivity) {
                    ((LiveBaseAty) topActivity).reconnectRTMPServer();
                }
            } else {
                ToastUtils.showToast(MainApplication.getApplication(), error);
                if (null != topActivity) {
                    topActivity.finish();
                }
            }
        }
    }

    /**
     * Only logs the code; callers compare it to 0 themselves to decide success.
     */
    public static void processPlayResult(int result) {
        switch (result) {
            case -3:
                L.e("playType 非法");
                break;
            case -2:
                L.e("playUrl 非法");
                break;
            case -1:
                L.e("playUrl 为空");
                break;
            case 0:
                L.e("开始播放成功");
                break;
            default:
                L.e("未知错误");
                break;
        }
    }

    /**
     * Any nonzero result is logged as a stop failure.
     */
    public static void processStopResult(int result) {
        if (result == 0) {
            L.e("停止播放成功");
        } else {
            L.e("停止播放失败");
        }
    }

    /**
     * Covers the codes sgStartPusher documents; any other value falls into the unknown-error log
     * line.
     */
    public static void processPushResult(int result) {
        switch (result) {
            case -5:
                L.e("接口返回 -5，则代表您的 License 校验失败了，请检查第2步“给 SDK 配置 License 授权”中的工作是否有问题。");
                break;
            case -1:
                L.e("启动失败");
                break;
            case 0:
                L.e("开始推流成功");
                break;
            default:
                L.e("未知错误");
                break;
        }
    }
}
