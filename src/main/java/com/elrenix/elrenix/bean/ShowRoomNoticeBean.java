/*
 * Holds a three-level result: the outer object wraps a DataBean, which wraps a list of ListBean
 * entries, and each entry carries text fields for one notice item. Nothing is computed here. Every
 * accessor reads or writes one field directly, so a reader walks getData() and then getList(), and
 * must guard against null at each step because no field has a value until it is set.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ShowRoomNoticeBean {
    /**
     * Stays null until setData is called, so callers must check it before calling getList on the
     * result.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String addtime;
            /**
             * The view count is kept as text, so counting or sorting by it needs parsing first.
             */
            private String browse;
            private String content;
            private String id;
            private String logo;
            private String title;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getBrowse() {
                return browse;
            }

            public void setBrowse(String browse) {
                this.browse = browse;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
