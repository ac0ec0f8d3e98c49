package com.elrenix.elrenix.home.live.listener;

/**
 * token监听器
 */
public interface ITokenListener {
    /**
     * 通知刷新Token
     */
    void onNotifyRefreshToken();
}
