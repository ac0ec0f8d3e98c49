package com.elrenix.elrenix.home.chat.util;

import android.text.TextUtils;

import com.elrenix.elrenix.wanneng.listener.TIMMessageChatListener;
import com.elrenix.elrenix.wanneng.listener.TIMMsgImpl;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Messages of one chat group (single or group chat of the chat module). The user is already a
 * member, so nothing is joined here, and leaving the chat screen only stops listening: the group
 * and its conversation stay. The listener is kept in TIMTool under the group id, so
 * TIMTool.recover(groupId) also stops it.
 */
public class ChatGroupTIMMsg extends TIMMsgImpl {
    private TIMMessageChatListener timMessageListener;

    public ChatGroupTIMMsg(String id) {
        super(TIMConversationType.Group, id);
    }

    @Override
    public void setOnMessageListener(final TIMMessageChatListener listener) {
        timMessageListener = listener;
        TIMTool.getInstance().addMessageListener(id, new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                for (TIMMessage message : list) {
                    if (listener == null || message.getConversation() == null) {
                        continue;
                    }
                    TIMConversationType type = message.getConversation().getType();
                    if (type == TIMConversationType.Group && id.equals(message.getConversation().getPeer())) {
                        listener.onNewMessages(message);
                    } else if (type == TIMConversationType.System) {
                        // A group system notice for this group hands on its user data: the
                        // "type" field and the whole JSON.
                        for (int j = 0; j < message.getElementCount(); j++) {
                            if (message.getElement(j) instanceof TIMGroupSystemElem
                                    && id.equals(((TIMGroupSystemElem) message.getElement(j)).getGroupId())) {
                                byte[] userData = ((TIMGroupSystemElem) message.getElement(j)).getUserData();
                                String data = userData == null ? "" : new String(userData);
                                if (!TextUtils.isEmpty(data)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        listener.onNewSystemMessage(jsonObject.optString("type"), jsonObject.toString(), message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                // Other listeners still get the messages.
                return false;
            }
        });
    }

    /**
     * A message being sent shows in the chat at once; its send result updates it later.
     */
    @Override
    protected void selfMessage(TIMMessage msg, boolean isRead) {
        if (timMessageListener != null && isRead) {
            timMessageListener.onNewMessages(msg);
        }
    }

    @Override
    public void recover() {
        TIMTool.getInstance().recover(id);
    }
}
