// Stand-in for the Tencent IM SDK (v2 API): conversations, seen through the v4 stand-in's store.
// Conversation ids are "c2c_<user>" and "group_<group id>".
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.Collections;

public class V2TIMConversationManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TIMConversationListener listener;

    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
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
