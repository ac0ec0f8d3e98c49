/*
 * Holds a page of items: a code and a page count, both as strings, plus a list of DataBean
 * entries. Each entry describes one post with its text, author, audit status, view count, a GIF
 * address and two sets of picture address, width and height, one of them prefixed cmp. Every field
 * is a string that stays null until set, so any numeric use needs parsing first.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ReleaseCicle_list {
    /**
     * code and pages are strings here, unlike the int code in other holders, so checking them
     * needs equals rather than ==.
     */
    private String code;
    private List<DataBean> data;
    /**
     * pages must be parsed before it can bound a loop; Integer.parseInt throws on null or
     * non-digit text.
     */
    private String pages;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public static class DataBean {
        private String audit_status;
        /**
         * browseCount is a string, so raising it locally means parse, add, then turn the result
         * back into text.
         */
        private String browseCount;
        /**
         * The cmpPic fields form a second picture with its own url, width and height; none of the
         * three is tied to the picUrl trio, so each set must be read together.
         */
        private String cmpPicHeight;
        private String cmpPicUrl;
        private String cmpPicWidth;
        private String content;
        private String gifUrl;
        private String id;
        /**
         * Sizes are strings; to get an aspect ratio parse both, so width "600" and height "400"
         * give 600 / 400.0 = 1.5, and guard against a height of "0".
         */
        private String picHeight;
        private String picUrl;
        private String picWidth;
        private String type;
        private String userName;
        private String userPic;
        private String user_id;

        public String getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public String getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }

        public String getCmpPicHeight() {
            return cmpPicHeight;
        }

        public void setCmpPicHeight(String cmpPicHeight) {
            this.cmpPicHeight = cmpPicHeight;
        }

        public String getCmpPicUrl() {
            return cmpPicUrl;
        }

        public void setCmpPicUrl(String cmpPicUrl) {
            this.cmpPicUrl = cmpPicUrl;
        }

        public String getCmpPicWidth() {
            return cmpPicWidth;
        }

        public void setCmpPicWidth(String cmpPicWidth) {
            this.cmpPicWidth = cmpPicWidth;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGifUrl() {
            return gifUrl;
        }

        public void setGifUrl(String gifUrl) {
            this.gifUrl = gifUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPicHeight() {
            return picHeight;
        }

        public void setPicHeight(String picHeight) {
            this.picHeight = picHeight;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPicWidth() {
            return picWidth;
        }

        public void setPicWidth(String picWidth) {
            this.picWidth = picWidth;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
