/*
 * Carries a list of pairing records in the same data-then-list nesting used by the other show-room
 * beans. Each ListBean holds two parallel groups of text fields, prefixed f_ and m_, with
 * identical suffixes for eyed sand id, foot ring, image, name, pigeon id and plumage colour.
 * Beside them sit a record id, a pair name and an add time. A selected flag sits next to the
 * received fields, so a list screen can mark rows without a separate structure. All accessors read
 * or write one field with no checks.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ShowRoomPairBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * getList hands out this exact reference. Changes made through it, such as toggling
         * selected on an entry, are therefore seen by every holder of this DataBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One pairing record. Every String field starts null until set, so display code must
         * handle missing values on either side of the pair.
         */
        public static class ListBean {
            private String add_time;
            /**
             * Free-form text; no structure inside it is parsed or enforced here.
             */
            private String extra;
            /**
             * First of the six f_ fields, running through f_plumage_color. They match the six m_
             * fields below suffix for suffix.
             */
            private String f_eyed_sand_id;
            private String f_foot_ring;
            private String f_img;
            private String f_name;
            private String f_pigeon_id;
            private String f_plumage_color;
            private String id;
            /**
             * Start of the m_ group, which mirrors the f_ group above. Adding or dropping a suffix
             * in one group breaks that one-to-one match unless the other group changes too.
             */
            private String m_eyed_sand_id;
            private String m_foot_ring;
            private String m_img;
            private String m_name;
            private String m_pigeon_id;
            private String m_plumage_color;
            private String pair_name;
            /**
             * Not one of the record's text fields. It is false on each new object and changes only
             * through setSelected, so the selection state lives in memory with the list entries.
             */
            private boolean selected;

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getExtra() {
                return extra;
            }

            public void setExtra(String extra) {
                this.extra = extra;
            }

            public String getF_eyed_sand_id() {
                return f_eyed_sand_id;
            }

            public void setF_eyed_sand_id(String f_eyed_sand_id) {
                this.f_eyed_sand_id = f_eyed_sand_id;
            }

            public String getF_foot_ring() {
                return f_foot_ring;
            }

            public void setF_foot_ring(String f_foot_ring) {
                this.f_foot_ring = f_foot_ring;
            }

            public String getF_img() {
                return f_img;
            }

            public void setF_img(String f_img) {
                this.f_img = f_img;
            }

            public String getF_name() {
                return f_name;
            }

            public void setF_name(String f_name) {
                this.f_name = f_name;
            }

            public String getF_pigeon_id() {
                return f_pigeon_id;
            }

            public void setF_pigeon_id(String f_pigeon_id) {
                this.f_pigeon_id = f_pigeon_id;
            }

            public String getF_plumage_color() {
                return f_plumage_color;
            }

            public void setF_plumage_color(String f_plumage_color) {
                this.f_plumage_color = f_plumage_color;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getM_eyed_sand_id() {
                return m_eyed_sand_id;
            }

            public void setM_eyed_sand_id(String m_eyed_sand_id) {
                this.m_eyed_sand_id = m_eyed_sand_id;
            }

            public String getM_foot_ring() {
                return m_foot_ring;
            }

            public void setM_foot_ring(String m_foot_ring) {
                this.m_foot_ring = m_foot_ring;
            }

            public String getM_img() {
                return m_img;
            }

            public void setM_img(String m_img) {
                this.m_img = m_img;
            }

            public String getM_name() {
                return m_name;
            }

            public void setM_name(String m_name) {
                this.m_name = m_name;
            }

            public String getM_pigeon_id() {
                return m_pigeon_id;
            }

            public void setM_pigeon_id(String m_pigeon_id) {
                this.m_pigeon_id = m_pigeon_id;
            }

            public String getM_plumage_color() {
                return m_plumage_color;
            }

            public void setM_plumage_color(String m_plumage_color) {
                this.m_plumage_color = m_plumage_color;
            }

            public String getPair_name() {
                return pair_name;
            }

            public void setPair_name(String pair_name) {
                this.pair_name = pair_name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
