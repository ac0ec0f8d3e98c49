/*
 * Wraps a settable list of DataBean entries, each carrying a name, a url and an is_refresh value,
 * all as strings.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MatchPartnerFind {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a String, not a boolean, so callers must compare its text rather than test it
         * directly.
         */
        private String is_refresh;
        private String name;
        private String url;

        public String getIs_refresh() {
            return is_refresh;
        }

        public void setIs_refresh(String is_refresh) {
            this.is_refresh = is_refresh;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
