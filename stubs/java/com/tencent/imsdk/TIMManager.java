// Stand-in for the Tencent IM SDK (v4 API): login state, message listeners and the conversations
// kept on this device. There is no server: a message sent is kept in its conversation; messages
// from other users reach the registered listeners through receiveNewMessage (the service's part,
// for a test or the host to call). Callbacks run on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    /** Error code the SDK gives for calls that need a logged-in user. */
    public static final int ERR_NOT_LOGGED_IN = 6014;

    private static final TIMManager instance = new TIMManager();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private String loginUser = "";
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMManager getInstance() {
        return instance;
    }

    static void post(Runnable r) {
        main.post(r);
    }

    public int init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        return 0;
    }

    public int setUserConfig(TIMUserConfig config) {
        userConfig = config;
        return 0;
    }

    public void login(final String identifier, final String userSig, final TIMCallBack callBack) {
        post(() -> {
            if (identifier == null || identifier.isEmpty()) {
                if (callBack != null) callBack.onError(6017, "invalid identifier");
            } else if (userSig == null || userSig.isEmpty()) {
                if (callBack != null) callBack.onError(70001, "userSig is empty");
            } else {
                loginUser = identifier;
                if (callBack != null) callBack.onSuccess();
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        post(() -> {
            loginUser = "";
            if (callBack != null) callBack.onSuccess();
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** 1 logged in, 3 logged out. */
    public int getLoginStatus() {
        return loginUser.isEmpty() ? 3 : 1;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    public synchronized List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    /**
     * The service's part: a message from {@code sender} arrives in the conversation (type, peer);
     * it is kept there and handed to the registered listeners on the main thread, in order, until
     * one returns true.
     */
    public void receiveNewMessage(TIMConversationType type, String peer, String sender, final TIMMessage msg) {
        TIMConversation c = getConversation(type, peer);
        msg.sender = sender;
        msg.status = TIMMessageStatus.SendSucc;
        c.keep(msg);
        post(() -> {
            List<TIMMessage> list = new ArrayList<>();
            list.add(msg);
            for (TIMMessageListener l : listeners) {
                if (l.onNewMessages(list)) break;
            }
        });
    }

    synchronized TIMUserProfile profile(String id) {
        String key = id == null ? "" : id;
        TIMUserProfile p = profiles.get(key);
        if (p == null) {
            p = new TIMUserProfile(key);
            profiles.put(key, p);
        }
        return p;
    }

    void conversationChanged(TIMConversation c, boolean isNew) {
        V2TIMManager.getConversationManager().onConversationKept(c, isNew);
    }
}
