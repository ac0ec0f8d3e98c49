/*
 * Holds a status code, a message and a list of DataBean notification rows. Each row carries
 * fifteen text fields covering sender, read state, times, content, type markers and ids. Values
 * are stored and returned unchanged, and the data list is shared by reference with whoever set it.
 * DataBean is a non-static inner class, so each row belongs to an outer instance.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GetUserNotify {

    private String code;
    private String message;
    /**
     * The rows are typed as DataBean, not DataEntity as in the other result classes, so code
     * moving between them must use this name.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the list as given, without a copy.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * As a non-static inner class with no declared constructor, a row is created empty with
     * outer.new DataBean() and filled through its setters.
     */
    public class DataBean {

        /**
         * Every field, including the times and readFlag, is a String. No date parsing or boolean
         * conversion happens here, so comparisons on these values are text comparisons unless the
         * caller converts them.
         */
        private String fromUser;
        private String userPic;
        private String readFlag;
        private String updateTime;
        private String createTime;
        private String content;
        private String notifyType;
        private String fromType;
        private String symbolType;
        private String id;
        private String userName;
        private String notifyId;
        private String isAttention;
        private String picUrl;
        /**
         * The only snake_case field among camelCase ones. Its accessors are getCategory_id and
         * setCategory_id, matching the field name exactly.
         */
        private String category_id;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setFromUser(String fromUser) {
            this.fromUser = fromUser;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSymbolType(String symbolType) {
            this.symbolType = symbolType;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setNotifyType(String notifyType) {
            this.notifyType = notifyType;
        }

        public void setFromType(String fromType) {
            this.fromType = fromType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNotifyId(String notifyId) {
            this.notifyId = notifyId;
        }

        /**
         * id and notifyId are separate fields, each set by its own setter. Setting one leaves the
         * other untouched.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getFromUser() {
            return fromUser;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getSymbolType() {
            return symbolType;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getNotifyType() {
            return notifyType;
        }

        public String getFromType() {
            return fromType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNotifyId() {
            return notifyId;
        }

        public String getId() {
            return id;
        }
    }
}
