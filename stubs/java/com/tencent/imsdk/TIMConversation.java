// Stand-in for the Tencent IM SDK (v4 API): a conversation and the messages kept in it.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The group's name for a group conversation, "" otherwise. */
    public String getGroupName() {
        if (type != TIMConversationType.Group) return "";
        V2TIMGroupInfo info = V2TIMManager.getGroupManager().peekGroupInfo(peer);
        return info == null ? "" : info.getGroupName();
    }

    void keep(TIMMessage msg) {
        boolean isNew;
        synchronized (this) {
            isNew = messages.isEmpty();
            msg.conversation = this;
            if (!messages.contains(msg)) messages.add(msg);
            if (!msg.isSelf()) unread++;
        }
        msg.stored();
        TIMManager.getInstance().conversationChanged(this, isNew);
    }

    public synchronized TIMMessage lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized long getUnreadMessageNum() {
        return unread;
    }

    /** Keeps the message here as sent by the logged-in user; fails with 6014 when nobody is. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            msg.status = TIMMessageStatus.SendFail;
            TIMManager.post(() -> {
                if (callBack != null) callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            });
            return;
        }
        msg.sender = user;
        msg.status = TIMMessageStatus.Sending;
        msg.timestamp = System.currentTimeMillis() / 1000;
        keep(msg);
        // No network call happens here, unlike the SDK, which sends to the server: the message is
        // only kept in this conversation and then reported as sent on the next post.
        TIMManager.post(() -> {
            msg.status = TIMMessageStatus.SendSucc;
            if (callBack != null) callBack.onSuccess(msg);
        });
    }

    /**
     * Up to {@code count} messages older than {@code lastMsg} (the newest when it is null or not
     * here), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> out = new ArrayList<>();
        synchronized (this) {
            int end = lastMsg == null ? -1 : messages.indexOf(lastMsg);
            if (end < 0) end = messages.size();
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(messages.get(i));
            }
        }
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess(out);
        });
    }

    /**
     * The lastRead argument is ignored, and every message of the conversation counts as read,
     * whereas the SDK reads it as the last message to mark read.
     */
    public void setReadMessage(TIMMessage lastRead, final TIMCallBack callBack) {
        synchronized (this) {
            unread = 0;
        }
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess();
        });
    }

    public void deleteMessages(List<TIMMessage> msgs, final TIMCallBack callBack) {
        synchronized (this) {
            if (msgs != null) messages.removeAll(new ArrayList<>(msgs));
        }
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess();
        });
    }

    /** The kept messages the locators name; no locators is an invalid call (6017). */
    public void findMessages(List<TIMMessageLocator> locators, final TIMValueCallBack<List<TIMMessage>> callBack) {
        if (locators == null || locators.isEmpty()) {
            TIMManager.post(() -> {
                if (callBack != null) callBack.onError(6017, "invalid parameters");
            });
            return;
        }
        final List<TIMMessage> out = new ArrayList<>();
        synchronized (this) {
            for (TIMMessageLocator l : locators) {
                for (TIMMessage m : messages) {
                    if (m.getMsgId().equals(l.getMsgId())) out.add(m);
                }
            }
        }
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess(out);
        });
    }
}
