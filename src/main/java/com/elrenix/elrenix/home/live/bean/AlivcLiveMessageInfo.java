/*
 * A chat-room message as a plain holder. Sender details, text, gift fields and flags are strings,
 * except kickout, a boolean, and type, an int. The nested enum gives each message kind a fixed
 * number from 1 to 14.
 */
package com.elrenix.elrenix.home.live.bean;

public class AlivcLiveMessageInfo {
    private String avatar;
    private String dataContent;
    private String gift_number;
    private String gift_pic;
    private String is_buy;
    private String is_sell;
    private String is_super;
    /**
     * A real boolean, unlike the is_buy, is_sell and is_super strings beside it.
     */
    private boolean kickout;
    private String sendName;
    private String sg_num;
    /**
     * Plain int with no check. A new object keeps 0, which matches none of the kinds numbered
     * below, and any other number is stored as given.
     */
    private int type;
    private String userId;
    private String userInfo;
    private String user_identity;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDataContent() {
        return dataContent;
    }

    public void setDataContent(String dataContent) {
        this.dataContent = dataContent;
    }

    public String getGift_number() {
        return gift_number;
    }

    public void setGift_number(String gift_number) {
        this.gift_number = gift_number;
    }

    public String getGift_pic() {
        return gift_pic;
    }

    public void setGift_pic(String gift_pic) {
        this.gift_pic = gift_pic;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getIs_sell() {
        return is_sell;
    }

    public void setIs_sell(String is_sell) {
        this.is_sell = is_sell;
    }

    public String getIs_super() {
        return is_super;
    }

    public void setIs_super(String is_super) {
        this.is_super = is_super;
    }

    public boolean isKickout() {
        return kickout;
    }

    public void setKickout(boolean kickout) {
        this.kickout = kickout;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSg_num() {
        return sg_num;
    }

    public void setSg_num(String sg_num) {
        this.sg_num = sg_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getUser_identity() {
        return user_identity;
    }

    public void setUser_identity(String user_identity) {
        this.user_identity = user_identity;
    }

    /**
     * Kinds of room message; the chat list picks its row layout by getMsgType().
     */
    public enum AlivcMsgType {
        /**
         * Numbers run from 1 to 14 in declaration order, so each kind's msgType equals its ordinal
         * plus one.
         */
        ALIVC_MESSAGE_TYPE_CHAT(1),
        ALIVC_MESSAGE_TYPE_LIKE(2),
        ALIVC_MESSAGE_TYPE_LOGIN(3),
        ALIVC_MESSAGE_TYPE_LOGOUT_ROOM(4),
        ALIVC_MESSAGE_TYPE_KICKOUT(5),
        ALIVC_MESSAGE_TYPE_FORBIDSENDMSG(6),
        ALIVC_MESSAGE_TYPE_ALLOWSENDMSG(7),
        ALIVC_MESSAGE_TYPE_FORBIDALLSENDMSG(8),
        ALIVC_MESSAGE_TYPE_ALLOWALLSENDMSG(9),
        ALIVC_SHARE_MOMENTS(10),
        ALIVC_SHARE_FRIENDS(11),
        ALIVE_GIFT_MESSAGE(12),
        ALIVE_ATTENTION_ANCTOR(13),
        ALIVE_AT_PEOPLE(14);

        /**
         * The fixed number each kind carries; getMsgType is the only way to read it.
         */
        private final int msgType;

        AlivcMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getMsgType() {
            return msgType;
        }
    }
}
