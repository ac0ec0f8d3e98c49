/*
 * Shows live-room chat messages in a RecyclerView pinned 260 by 200 dp at the bottom left of a
 * full-size RelativeLayout. Both addMessage methods edit the adapter's own list in place under a
 * lock on the adapter. They cap the list at MAX_MESSAGE_COUNT by dropping the oldest entries,
 * redraw the whole list and scroll to the last row. Row clicks pass straight to the adapter's
 * listener.
 */
package com.elrenix.elrenix.home.live.views;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.home.live.bean.AlivcLiveMessageInfo;
import com.elrenix.elrenix.home.live.roominfo.AlivcLiveRoomInfo;
import com.elrenix.elrenix.home.live.views.chatlist.ailp.AILPChatListRecyclerViewAdapter;
import com.elrenix.elrenix.home.live.views.chatlist.ailp.OnCellClickListener;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;

import java.util.List;

/**
 * 直播间聊天列表：铺满直播画面，列表贴在左下角，新消息到来时滚到最新一条。
 */
public class AlivcChatListView extends RelativeLayout {

    /**
     * 列表最多保留的消息条数，超出时丢掉最早的
     */
    private static final int MAX_MESSAGE_COUNT = 200;

    private final RecyclerView mRecyclerView;
    private final AILPChatListRecyclerViewAdapter mAdapter;
    private final LinearLayoutManager mLayoutManager;

    public AlivcChatListView(Context context, AlivcLiveRoomInfo roomInfo) {
        super(context);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short list against the bottom of the 200 dp box rather
        // than its top.
        mLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The 20 dp fading edge softens rows as they scroll out at the top and bottom.
        mRecyclerView.setVerticalFadingEdgeEnabled(true);
        mRecyclerView.setFadingEdgeLength(IndicatorUtils.dp2px(context, 20));
        mAdapter = new AILPChatListRecyclerViewAdapter(context, roomInfo);
        mRecyclerView.setAdapter(mAdapter);

        LayoutParams params = new LayoutParams(IndicatorUtils.dp2px(context, 260), IndicatorUtils.dp2px(context, 200));
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_LEFT);
        params.leftMargin = IndicatorUtils.dp2px(context, 10);
        params.bottomMargin = IndicatorUtils.dp2px(context, 60);
        addView(mRecyclerView, params);
    }

    public void setOnCellClickListener(OnCellClickListener<AlivcLiveMessageInfo> listener) {
        mAdapter.setOnCellClickListener(listener);
    }

    /**
     * 新消息加在末尾并滚到它
     */
    public void addMessage(AlivcLiveMessageInfo info) {
        // The adapter hands out its own list, so this edit is what the adapter draws after
        // notifyDataSetChanged.
        List<AlivcLiveMessageInfo> list = mAdapter.getLiveCommentItem();
        synchronized (mAdapter) {
            list.add(info);
            trim(list);
        }
        mAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * 把消息插到指定位置（进直播间时收到的历史消息插在最前面）
     */
    public void addMessage(int position, AlivcLiveMessageInfo info) {
        List<AlivcLiveMessageInfo> list = mAdapter.getLiveCommentItem();
        synchronized (mAdapter) {
            // Any out-of-range position, such as -1 or size plus one, falls back to appending at
            // the end.
            if (position < 0 || position > list.size()) {
                position = list.size();
            }
            list.add(position, info);
            trim(list);
        }
        mAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void trim(List<AlivcLiveMessageInfo> list) {
        // Drops from the front: with 200 entries, adding one more removes the entry at index 0,
        // leaving 200.
        while (list.size() > MAX_MESSAGE_COUNT) {
            list.remove(0);
        }
    }
}
