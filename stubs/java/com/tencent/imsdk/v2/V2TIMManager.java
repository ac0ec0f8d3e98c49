// Stand-in for the Tencent IM SDK (v2 API): entry to the group and conversation managers.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }
}
