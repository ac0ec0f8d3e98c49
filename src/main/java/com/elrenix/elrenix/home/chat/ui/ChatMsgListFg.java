/*
 * Keeps one shared conversation list that the adapter reads directly. Three paths change it: full
 * loads (on requestData and later resumes), merges from the IM conversation listener, and removals
 * when ImUtils reports a group gone. Each path ends in refresh, which redraws, toggles the empty
 * notice and reports the unread total. Nothing is wired until requestData builds the adapter.
 */
package com.elrenix.elrenix.home.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.home.chat.bean.TIMConversationBean;
import com.elrenix.elrenix.home.chat.util.ImUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat list: the group conversations of the logged-in user, newest message first, each with
 * its name, picture, last message, time and unread count. It follows new and changed conversations
 * through the IM conversation listener, drops a conversation whose group was left or dissolved
 * (ImUtils' group-dissolve listener), and tells its host the total unread count after each change.
 * Tapping a row opens ChatMsgDetailAty for that group.
 */
public class ChatMsgListFg extends BaseFgt {
    @ViewInject(R.id.rv_msg)
    private RecyclerView rv_msg;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    /**
     * The adapter reads this list directly, so every change to it must be followed by refresh for
     * the rows to match.
     */
    private final List<V2TIMConversation> conversations = new ArrayList<>();
    /**
     * Null until requestData runs; refresh and onResume treat null as not yet set up.
     */
    private ConversationAdapter adapter;
    private OnListChangeListener onListChangeListener;

    public static ChatMsgListFg newInstance() {
        Bundle args = new Bundle();
        ChatMsgListFg fragment = new ChatMsgListFg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Told the total number of unread messages whenever the list changes.
     */
    public void setOnListChage(OnListChangeListener onListChangeListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.onListChangeListener = onListChangeListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_chat_msg_list;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void requestData() {
        // The adapter exists before any listener is registered, so callbacks that arrive right
        // away can already redraw.
        adapter = new ConversationAdapter();
        rv_msg.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        rv_msg.setAdapter(adapter);
        // New and changed conversations take the same path: merge filters them and updates the
        // shared list in place.
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                merge(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                merge(conversationList);
            }
        });
        ImUtils.getInstance().setOnImGroupDissListener(new ImUtils.OnImGroupDissListener() {
            @Override
            public void onGroupDiss(String groupID, boolean joinGroup) {
                if (joinGroup) {
                    // The group was left or dissolved: its conversation goes away.
                    removeGroup(groupID);
                } else {
                    // Only the history was cleared: the list is read again.
                    loadConversations();
                }
            }
        });
        // The first full read; later ones come from onResume and from a cleared history.
        loadConversations();
    }

    private void loadConversations() {
        // Reads a single page from position 0 with at most 100 conversations; no further page is
        // requested.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // Clearing first makes the result replace the list, so conversations no longer
                // returned disappear.
                conversations.clear();
                merge(result.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the current list stays, but refresh still redraws it and reports the
                // unread total.
                refresh();
            }
        });
    }

    /**
     * Conversations without a message yet are left out, since the list is ordered by the last
     * message's time.
     */
    private void merge(List<V2TIMConversation> changed) {
        List<V2TIMConversation> withMessage = new ArrayList<>();
        for (V2TIMConversation conversation : changed) {
            if (conversation.getLastMessage() != null) {
                withMessage.add(conversation);
            }
        }
        // ImUtils changes the shared list in place; this method neither sorts nor removes
        // duplicates itself.
        ImUtils.updateConversation(conversations, withMessage, true);
        refresh();
    }

    private void removeGroup(String groupID) {
        String conversationId = ImUtils.getConversationIdGroup(groupID);
        // Walking backwards lets remove(i) drop every matching row without skipping one: with [A,
        // B, B] and B removed, i=2 then i=1 both go, leaving [A].
        for (int i = conversations.size() - 1; i >= 0; i--) {
            if (conversations.get(i).getConversationID().equals(conversationId)) {
                conversations.remove(i);
            }
        }
        // The local list is already updated, so the SDK's result is ignored and the row vanishes
        // even if the delete fails.
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        refresh();
    }

    private void refresh() {
        // Before requestData nothing is drawn or reported, not even to the host listener.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        tv_null.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        // Sums the unread counts of all listed conversations: rows with 2, 0 and 5 unread report
        // 7.
        int unread = 0;
        for (V2TIMConversation conversation : conversations) {
            unread += conversation.getUnreadCount();
        }
        if (onListChangeListener != null) {
            onListChangeListener.onListChange(unread);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a chat picks up what was read or sent there.
        if (adapter != null) {
            loadConversations();
        }
    }

    private void openConversation(V2TIMConversation conversation) {
        // IM timestamps are in seconds; multiplying by 1000 gives milliseconds as text, e.g. 12
        // becomes "12000", and "0" is used when there is no last message.
        String time = conversation.getLastMessage() == null ? "0" : String.valueOf(conversation.getLastMessage().getTimestamp() * 1000);
        // The bean carries the group id, display name, last message text (empty when none), that
        // time and the group type to the chat screen.
        TIMConversationBean bean = new TIMConversationBean(conversation.getGroupID(),
                ImUtils.getGroupName(conversation.getShowName()),
                conversation.getLastMessage() == null ? "" : ImUtils.getLastMessage(conversation),
                time, conversation.getGroupType());
        bean.setGroup_url(conversation.getFaceUrl());
        Intent intent = new Intent(getLifecycleActivity(), ChatMsgDetailAty.class);
        // The bean travels whole under the "group" extra, so TIMConversationBean has to be
        // Serializable or Parcelable.
        intent.putExtra("group", bean);
        startActivity(intent);
    }

    public interface OnListChangeListener {
        /**
         * size is the total unread count, not the number of rows.
         */
        void onListChange(int size);
    }

    /**
     * An inner class, so it reads the fragment's list and calls openConversation directly.
     */
    class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final V2TIMConversation conversation = conversations.get(position);
            holder.tv_name.setText(ImUtils.getGroupName(conversation.getShowName()));
            holder.tv_msg.setText(ImUtils.getLastMessage(conversation));
            // Assumes a last message, which merge requires before admitting a conversation;
            // seconds become milliseconds for ImUtils.getDate2.
            holder.tv_time.setText(ImUtils.getDate2(String.valueOf(conversation.getLastMessage().getTimestamp() * 1000)));
            int unread = conversation.getUnreadCount();
            if (unread > 0) {
                holder.tv_unread.setVisibility(View.VISIBLE);
                // The badge caps at two digits: 7 shows "7", 150 shows "99+".
                holder.tv_unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            } else {
                holder.tv_unread.setVisibility(View.GONE);
            }
            GlideUtils.loadImageViewCircle(holder.itemView.getContext(), conversation.getFaceUrl(), holder.img_header);
            // Set anew on each bind, so a recycled row opens the conversation it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openConversation(conversation);
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img_header;
            TextView tv_name;
            TextView tv_msg;
            TextView tv_time;
            TextView tv_unread;

            ViewHolder(View itemView) {
                super(itemView);
                img_header = itemView.findViewById(R.id.img_header);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_msg = itemView.findViewById(R.id.tv_msg);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_unread = itemView.findViewById(R.id.tv_unread);
            }
        }
    }
}
