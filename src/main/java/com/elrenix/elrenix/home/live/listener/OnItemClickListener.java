/*
 * Click callback that reports an integer action code instead of a view.
 */
package com.elrenix.elrenix.home.live.listener;

public interface OnItemClickListener {
    void onClick(int action);
}
