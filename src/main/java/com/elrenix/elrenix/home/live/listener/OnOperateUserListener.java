/*
 * Three no-argument hooks; the user being acted on is not passed.
 */
package com.elrenix.elrenix.home.live.listener;

/**
 * 禁言，踢人，拉黑回调
 */
public interface OnOperateUserListener {
    void forbidChat();

    void kickout();

    void blacklist();
}
