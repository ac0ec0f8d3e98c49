/*
 * Gson target shapes for live-module replies: a top-level code and msg, with User adding a data
 * object mapped onto UserInfo.
 */
package com.elrenix.elrenix.home.live.http;

/**
 * 直播模块接口的返回结构：code、msg 和 data。
 */
public class HttpResponse {

    public String code;
    public String msg;

    /**
     * 用户资料接口的返回
     */
    public static class User extends HttpResponse {
        public UserInfo data;
    }

    public static class UserInfo {
        /**
         * The field names match the JSON keys user_id and nickname, because Gson maps by field
         * name; the getters only read them.
         */
        private String user_id;
        private String nickname;

        public String getUserId() {
            return user_id;
        }

        public String getNickName() {
            return nickname;
        }
    }
}
