/*
 * Declares a single callback that signals that a refresh has finished.
 */
package com.elrenix.elrenix.home.answer;

public interface OnRefreshComplete {
    void refreshComplete();
}
