/*
 * Integer codes that tag each live-room message by kind: chat, sharing the room, following the
 * anchor, like, exit and anchor link-up. Sender and receiver must use the same values.
 */
package com.elrenix.elrenix.home.live.v2.im;

/**
 * 直播间消息类型
 */
public class LiveMsgType {

    /**
     * 聊天
     */
    public static final int SEND_MSG            = 1;

    /**
     * 分享直播间
     */
    public static final int SEND_MSG_SHARE      = 3;
    /**
     * 关注主播
     */
    public static final int SEND_MSG_ATTENTION  = 4;
    public static final int SEND_MSG_AT         = 5;
    /**
     * 点赞
     */
    public static final int SEND_LIKE           = 6;

    /**
     * 退出消息
     */
    public static final int SEND_OUT_MSG        = 7;
    /**
     * 主播连线
     */
    public static final int SEND_ANCHOR_CONN    = 8;

}
