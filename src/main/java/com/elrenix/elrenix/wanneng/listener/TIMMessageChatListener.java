/*
 * Receives new chat messages, and system messages carrying a URL and group ID.
 */
package com.elrenix.elrenix.wanneng.listener;

import com.tencent.imsdk.TIMMessage;

public interface TIMMessageChatListener {
    void onNewMessages(TIMMessage message);
    void onNewSystemMessage(String url, String groupID, TIMMessage message);
}
