/*
 * Callback that receives the data item behind a clicked list row.
 */
package com.elrenix.elrenix.home.live.views.chatlist.ailp;

/**
 * 适配器的里面的item点击事件
 * 
 * @param <T>
 */
public interface OnCellClickListener<T> {
	void onCellClick(T itemBean);
}
