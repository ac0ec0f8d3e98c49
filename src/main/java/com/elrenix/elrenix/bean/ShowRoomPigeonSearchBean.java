/*
 * Holds a flat list of search hits. Each hit has identifying text fields such as name, foot ring,
 * plumage colour and ancestry, plus a selected flag for marking rows. The accessors only read or
 * write one field each.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ShowRoomPigeonSearchBean {
    /**
     * The list is held by reference. Toggling selected on an entry fetched from it changes the
     * entry shared by every holder of this list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as a single string; no structure within it is parsed here.
         */
        private String ancestry;
        private String eyed_sand_id;
        private String foot_ring;
        private String id;
        private String name;
        private String pigeon_id;
        private String plumage_color;
        /**
         * Starts false for each new entry and changes only through setSelected. It is state kept
         * beside the received fields.
         */
        private boolean selected;

        public String getAncestry() {
            return ancestry;
        }

        public void setAncestry(String ancestry) {
            this.ancestry = ancestry;
        }

        public String getEyed_sand_id() {
            return eyed_sand_id;
        }

        public void setEyed_sand_id(String eyed_sand_id) {
            this.eyed_sand_id = eyed_sand_id;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPigeon_id() {
            return pigeon_id;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }

        public String getPlumage_color() {
            return plumage_color;
        }

        public void setPlumage_color(String plumage_color) {
            this.plumage_color = plumage_color;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
