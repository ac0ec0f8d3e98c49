/*
 * Declares one callback, onChildPopDismiss, for reacting when a child popup is dismissed.
 */
package com.elrenix.elrenix.home.live.v2.pop;

/**
 * 遮罩层监听
 */
public interface IMaskListener {


    void onChildPopDismiss();
}
