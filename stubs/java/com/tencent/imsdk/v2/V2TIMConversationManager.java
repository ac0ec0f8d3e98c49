// Stand-in for the Tencent IM SDK (v2 API): conversations, seen through the v4 stand-in's store.
// Conversation ids are "c2c_<user>" and "group_<group id>".
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TIMConversationListener listener;

    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    /**
     * A page of the conversations kept on this device (system ones left out): count of them from
     * position nextSeq (0 for the first page), handed to the callback on the main thread.
     */
    public void getConversationList(long nextSeq, int count, final V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            if (c.getType() != TIMConversationType.System) all.add(new V2TIMConversation(c));
        }
        int from = (int) Math.max(0, Math.min(nextSeq, all.size()));
        int to = Math.min(all.size(), from + Math.max(0, count));
        final V2TIMConversationResult result = new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to)));
        main.post(() -> {
            if (callback != null) callback.onSuccess(result);
        });
    }

    public void deleteConversation(String conversationID, final V2TIMCallback callback) {
        boolean removed = false;
        if (conversationID != null && conversationID.startsWith("group_")) {
            removed = TIMManager.getInstance().deleteConversation(TIMConversationType.Group, conversationID.substring(6));
        } else if (conversationID != null && conversationID.startsWith("c2c_")) {
            removed = TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, conversationID.substring(4));
        }
        final boolean ok = removed;
        main.post(() -> {
            if (callback == null) return;
            if (ok) callback.onSuccess();
            else callback.onError(6017, "conversation not found");
        });
    }

    /** Called by the v4 stand-in when a message is kept in a conversation. */
    public void onConversationKept(TIMConversation c, final boolean isNew) {
        final V2TIMConversationListener l = listener;
        if (l == null || c.getType() == TIMConversationType.System) return;
        final V2TIMConversation conv = new V2TIMConversation(c);
        main.post(() -> {
            if (isNew) l.onNewConversation(Collections.singletonList(conv));
            else l.onConversationChanged(Collections.singletonList(conv));
        });
    }
}
