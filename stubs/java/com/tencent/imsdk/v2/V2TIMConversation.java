// Stand-in for the Tencent IM SDK (v2 API): a conversation as the v2 API shows it.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

public class V2TIMConversation {
    private final TIMConversation conversation;

    V2TIMConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public String getConversationID() {
        return (conversation.getType() == TIMConversationType.Group ? "group_" : "c2c_") + conversation.getPeer();
    }

    /** The group's id for a group conversation, null for a one-to-one one. */
    public String getGroupID() {
        return conversation.getType() == TIMConversationType.Group ? conversation.getPeer() : null;
    }

    /** The group's picture for a group conversation, null when it has none. */
    public String getFaceUrl() {
        if (conversation.getType() != TIMConversationType.Group) return null;
        V2TIMGroupInfo info = V2TIMManager.getGroupManager().peekGroupInfo(conversation.getPeer());
        return info == null ? null : info.getFaceUrl();
    }

    /** The group's type for a group conversation, null for a one-to-one one. */
    public String getGroupType() {
        if (conversation.getType() != TIMConversationType.Group) return null;
        V2TIMGroupInfo info = V2TIMManager.getGroupManager().peekGroupInfo(conversation.getPeer());
        return info == null ? "" : info.getGroupType();
    }

    public String getShowName() {
        String name = conversation.getGroupName();
        return name == null || name.isEmpty() ? conversation.getPeer() : name;
    }

    public V2TIMMessage getLastMessage() {
        TIMMessage m = conversation.lastMessage();
        return m == null ? null : new V2TIMMessage(m);
    }

    public int getUnreadCount() {
        return (int) conversation.getUnreadMessageNum();
    }
}
