/*
 * Callback that reports a new progress value as an int; no range is enforced.
 */
package com.elrenix.elrenix.home.live.listener;

public interface OnProgresschangeListener {
    void onProgressChange(int progress);
}
