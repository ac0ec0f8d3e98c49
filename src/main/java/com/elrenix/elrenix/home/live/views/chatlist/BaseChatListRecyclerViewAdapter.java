/*
 * Base adapter that owns the message list and the row-click listener for subclasses; the item
 * count is simply the list size.
 */
package com.elrenix.elrenix.home.live.views.chatlist;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.home.live.views.chatlist.ailp.OnCellClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间聊天列表适配器的基类：保存消息列表和行点击回调。
 *
 * @param <T>  消息类型
 * @param <VH> ViewHolder 类型
 */
public abstract class BaseChatListRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> mLiveCommentItem = new ArrayList<>();
    protected OnCellClickListener<T> mCellClickListener;

    /**
     * Returns the live list itself, so callers that change it must notify the adapter afterwards.
     */
    public List<T> getLiveCommentItem() {
        return mLiveCommentItem;
    }

    public void setOnCellClickListener(OnCellClickListener<T> listener) {
        mCellClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mLiveCommentItem.size();
    }
}
