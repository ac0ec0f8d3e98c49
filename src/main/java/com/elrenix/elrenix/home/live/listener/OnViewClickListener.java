/*
 * Single click hook that carries neither the clicked view nor a position.
 */
package com.elrenix.elrenix.home.live.listener;

/**
 * 无参回调
 */
public interface OnViewClickListener {
    void onClick();
}
