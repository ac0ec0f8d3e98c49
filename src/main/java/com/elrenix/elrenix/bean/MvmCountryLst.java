/*
 * Nests an id-and-name list two levels deep: the top object holds a DataBean, and that DataBean's
 * list holds the ListBean entries. Every level has a getter and setter.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmCountryLst {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reaching an entry takes getData().getList().get(i); either step can return null, since
         * nothing here initializes them, so each level needs a check.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
