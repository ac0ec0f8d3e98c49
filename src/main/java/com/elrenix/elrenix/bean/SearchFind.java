/*
 * Holds an int code and a list of DataEntity rows, each a content string paired with a show_icon
 * string.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class SearchFind {
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String content;
        /**
         * show_icon is a string rather than a boolean, so any flag test compares text.
         */
        private String show_icon;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getShow_icon() {
            return show_icon;
        }

        public void setShow_icon(String show_icon) {
            this.show_icon = show_icon;
        }
    }
}
