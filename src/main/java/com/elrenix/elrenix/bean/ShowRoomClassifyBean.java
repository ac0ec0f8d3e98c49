/*
 * Wraps a list of DataBean entries, each with an id, a name, a count and a selected flag. Values
 * are stored and returned as given.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ShowRoomClassifyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * count is a String, not a number, so summing or comparing counts needs a parse that copes
         * with null.
         */
        private String count;
        private String id;
        private String name;
        /**
         * Starts false on every new entry and changes only through setSelected.
         */
        private boolean selected;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
