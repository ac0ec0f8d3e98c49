/*
 * Callback that receives an updated viewer count as a plain integer.
 */
package com.elrenix.elrenix.home.live.listener;

public interface IViewerCountListener {
    void updateCount(int count);
}
