package com.elrenix.elrenix.home.live.utils;

/**
 * 直播间聊天列表里推流事件的消息类型，取值与聊天消息类型（AlivcMsgType）不重叠。
 */
public class AlivcConstants {

    /**
     * 推流断开，开始重推
     */
    public static final int ALIVC_PUSHER_EVENT_RTMP_RECONNECT_START = 0x1001;

    /**
     * 重推成功
     */
    public static final int ALIVC_PUSHER_EVENT_RTMP_RECONNECT_SUCCESS = 0x1002;
}
