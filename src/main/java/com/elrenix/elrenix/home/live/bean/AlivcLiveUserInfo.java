/*
 * Holds a chat user's avatar and nickname as two strings, set and read through plain accessors.
 */
package com.elrenix.elrenix.home.live.bean;

public class AlivcLiveUserInfo {
    private String avatar;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
