/*
 * Callback that reports a selection only by its integer position.
 */
package com.elrenix.elrenix.home.live.listener;

public interface OnItemSeletedListener {
    void onItemSelected(int position);
}
