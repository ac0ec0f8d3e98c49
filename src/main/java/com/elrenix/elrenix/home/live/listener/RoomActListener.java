package com.elrenix.elrenix.home.live.listener;

/**
 * 房间返回
 */
public interface RoomActListener {
    /**
     * 关闭
     */
    void onClose();
    /**
     * 踢出
     */
    void onKickOut();
}
