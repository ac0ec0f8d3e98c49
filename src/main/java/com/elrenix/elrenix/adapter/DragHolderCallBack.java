/*
 * Two hooks a view holder implements so it can be marked selected and later cleared.
 */
package com.elrenix.elrenix.adapter;

public interface DragHolderCallBack {
    void onSelect();
    void onClear();
}
