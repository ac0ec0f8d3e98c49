/*
 * Holds a flat list of pigeon entries whose fields match the ListBean of the show-room pigeon
 * listing, but here the list sits directly under data with no intermediate wrapper. Code that
 * handles both shapes reads the same field names, yet must skip the extra getList step for this
 * one.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ShowRoomPigeonRecommendBean {
    /**
     * Top-level list, null until set. The reference is stored and returned exactly as given.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String add_time;
        /**
         * Kept as text. Convert it before any arithmetic, since "5" + "1" in Java concatenates to
         * "51".
         */
        private String browse_num;
        private String cover_img;
        private String foot_ring;
        private String id;
        /**
         * A primitive int, so it can never be null and defaults to 0 when no value is set.
         */
        private int is_top;
        private String pigeon_exhibition_title;
        private String pigeon_id;
        private String sex;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getBrowse_num() {
            return browse_num;
        }

        public void setBrowse_num(String browse_num) {
            this.browse_num = browse_num;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getFoot_ring() {
            return foot_ring;
        }

        public void setFoot_ring(String foot_ring) {
            this.foot_ring = foot_ring;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_top() {
            return is_top;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public String getPigeon_exhibition_title() {
            return pigeon_exhibition_title;
        }

        public void setPigeon_exhibition_title(String pigeon_exhibition_title) {
            this.pigeon_exhibition_title = pigeon_exhibition_title;
        }

        public String getPigeon_id() {
            return pigeon_id;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
