package com.elrenix.elrenix.home.chat.util;

import android.text.TextUtils;

import com.elrenix.elrenix.wanneng.listener.TIMMessageChatListener;
import com.elrenix.elrenix.wanneng.listener.TIMMsgImpl;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;

import org.json.JSONObject;

/**
 * 聊天会话(群聊/单聊)的消息收发。
 * The group conversation of a chat the user already belongs to (chats are groups created for it),
 * so unlike GroupTIMMsg it applies to join nothing, and recover() only stops listening: leaving
 * the chat screen does not quit the group.
 */
public class ChatGroupTIMMsg extends TIMMsgImpl {

    private TIMMessageChatListener timMessageListener;

    public ChatGroupTIMMsg(String id) {
        super(TIMConversationType.Group, id);
    }

    @Override
    public void setOnMessageListener(final TIMMessageChatListener listener) {
        timMessageListener = listener;
        // Messages of this group reach onNewMessages; a system message reaches onNewSystemMessage
        // when one of its elements is about this group and carries user data.
        TIMTool.getInstance().addMessageListener(id, new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                for (TIMMessage message : list) {
                    if (listener == null) {
                        continue;
                    }
                    TIMConversationType type = message.getConversation().getType();
                    if (type == TIMConversationType.Group && id.equals(message.getConversation().getPeer())) {
                        listener.onNewMessages(message);
                    } else if (type == TIMConversationType.System) {
                        for (int j = 0; j < message.getElementCount(); j++) {
                            if (message.getElement(j) instanceof TIMGroupSystemElem) {
                                TIMGroupSystemElem elem = (TIMGroupSystemElem) message.getElement(j);
                                if (!id.equals(elem.getGroupId()) || elem.getUserData() == null) {
                                    continue;
                                }
                                String data = new String(elem.getUserData());
                                if (TextUtils.isEmpty(data)) {
                                    continue;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    listener.onNewSystemMessage(jsonObject.optString("type"), jsonObject.toString(), message);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Not consumed: the other listeners (the conversation list, the global one) still
                // get the messages.
                return false;
            }
        });
    }

    /**
     * 自己发出的消息也显示在聊天列表中。
     */
    @Override
    protected void selfMessage(TIMMessage message, boolean isRead) {
        if (timMessageListener != null && isRead) {
            timMessageListener.onNewMessages(message);
        }
    }

    @Override
    public void recover() {
        timMessageListener = null;
        TIMTool.getInstance().recover(id);
    }
}
