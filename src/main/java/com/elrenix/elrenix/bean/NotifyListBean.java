/*
 * Holds a notification list in two layers of wrapping: the outer object carries one DataBean,
 * which carries a list of ListBean entries, each with an id, a title and an add time. All three
 * entry values are kept as Strings, so callers must parse the time themselves.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class NotifyListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setList is called; the setter stores the reference it is given, so the caller
         * and this object share the same list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String add_time;
            private String id;
            private String title;

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
