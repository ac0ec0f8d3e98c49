/*
 * Holds a page of knowledge items with a code, a pages value and a pigeonryline list of strings
 * beside the item list.
 */
package com.elrenix.elrenix.bean;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeList {
    private String code;
    /**
     * pages is a string, so any paging test must parse it, and parseInt throws on null or
     * non-numeric text.
     */
    private String pages;
    /**
     * Declared as ArrayList rather than List, so the getter hands back that concrete type.
     */
    private ArrayList<String> pigeonryline;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getPages() {
        return pages;
    }

    public ArrayList<String> getPigeonryline() {
        return pigeonryline;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String knowledgeId;
        private String title;
        private String cover;
        private String content;
        private String createTime;
        private String browseCount;
        private String collect;
        /**
         * videoTime, browseCount and collect are strings that the caller shows as they are or
         * parses.
         */
        private String videoTime;

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBrowseCount() {
            return browseCount;
        }

        public String getCollect() {
            return collect;
        }

        public String getVideoTime() {
            return videoTime;
        }
    }
}
