/*
 * Holds one page of collected items: a list of entries plus a pages string at the same level.
 * Entry field names mix camelCase and snake_case, such as browseCount beside category_id, and
 * every value is stored as text.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class UserCollect {
    private List<DataBean> data;
    /**
     * Kept as text beside the list. Turning it into a number needs parsing, for example
     * Integer.parseInt("3") gives 3.
     */
    private String pages;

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
        /**
         * The count is stored as text. Sorting these strings compares characters, so "10" sorts
         * before "9".
         */
        private String browseCount;
        private String category_id;
        private String collectTime;
        private String content;
        /**
         * Text, with no format or unit fixed here.
         */
        private String duration;
        private String id;
        private String picUrl;
        /**
         * Free text. No set of allowed values is checked here, so any branching on it happens in
         * callers.
         */
        private String type;

        public String getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
