/*
 * Lazily created singleton for live-room HTTP calls. getUserDetail passes
 * Config.getInstance().getId() and the target userId to Member.getHomePage, with a listener from
 * HttpEngine.listener that turns the reply into an HttpResponse.User and hands it to the caller's
 * callback.
 */
package com.elrenix.elrenix.home.live.http;

import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.http.Member;

/**
 * 直播间里按用户 id 取资料等请求（聊天列表里禁言、解禁提示要显示用户昵称）。
 */
public class AlivcHttpManager {

    private static volatile AlivcHttpManager instance;

    private AlivcHttpManager() {
    }

    public static AlivcHttpManager getInstance() {
        // Double-checked locking: the volatile field plus the second check inside the lock keep
        // two racing threads from each building an instance.
        if (instance == null) {
            synchronized (AlivcHttpManager.class) {
                if (instance == null) {
                    instance = new AlivcHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 取用户资料（个人主页接口），结果的 data 里有 user_id、nickname
     */
    public void getUserDetail(String userId, HttpEngine.OnResponseCallback<HttpResponse.User> callback) {
        Member.getHomePage(Config.getInstance().getId(), userId, HttpEngine.listener(HttpResponse.User.class, callback));
    }
}
