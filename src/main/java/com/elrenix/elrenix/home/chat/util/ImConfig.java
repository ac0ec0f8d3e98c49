package com.elrenix.elrenix.home.chat.util;

import java.io.Serializable;

/**
 * 聊天用到的数据：名片消息、群成员、我的二维码。
 */
public class ImConfig {

    /**
     * 好友名片：sent as the JSON of a custom message and read back from it by the chat list.
     */
    public static class CardEntity implements Serializable {
        private String nikeName;
        private String picUrl;
        private String sgNum;
        private String userId;      //名片上的用户
        private String fromUserId;  //发名片的用户
        private String cardType;    //名片类型, e.g. "好友名片"

        public CardEntity(String nikeName, String picUrl, String sgNum, String userId, String fromUserId, String cardType) {
            this.nikeName = nikeName;
            this.picUrl = picUrl;
            this.sgNum = sgNum;
            this.userId = userId;
            this.fromUserId = fromUserId;
            this.cardType = cardType;
        }

        public String getNikeName() {
            return nikeName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getSgNum() {
            return sgNum;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * 群成员：passed between the group settings and the add / remove member screens.
     */
    public static class GroupUserData implements Serializable {
        private String userid;
        private String faceUrl;
        private String nickName;
        private boolean select;

        public GroupUserData(String userid, String faceUrl, String nickName, boolean select) {
            this.userid = userid;
            this.faceUrl = faceUrl;
            this.nickName = nickName;
            this.select = select;
        }

        public String getUserid() {
            return userid;
        }
    }

    /**
     * 我的二维码：its JSON is the text of the code; a scan finds the "mineFriendsCode" key and adds
     * that user as a friend.
     */
    public static class ErCodeEntity implements Serializable {
        private int codeType;
        private String mineFriendsCode;

        public ErCodeEntity(int codeType, String mineFriendsCode) {
            this.codeType = codeType;
            this.mineFriendsCode = mineFriendsCode;
        }

        public String getMineFriendsCode() {
            return mineFriendsCode;
        }
    }
}
