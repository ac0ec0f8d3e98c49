/*
 * Holds a parsed list response of pigeon records under "data", each record carrying five string
 * fields. Field names keep the underscores of the keys they map, and the getters and setters
 * follow them, so a bean-based JSON parser can fill them. There is no logic beyond access.
 */
package com.elrenix.elrenix.home.mine.pigeonhouse.bean;

import java.util.List;

public class SeekPigeon {
    /**
     * Null until set or parsed, for example when the response has no "data" key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so a parser can create records without an outer SeekPigeon instance.
     */
    public static class DataBean {
        private String ancestry;
        private String eyed_sand_id;
        private String foot_ring;
        private String id;
        private String plumage_color;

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

        public String getPlumage_color() {
            return plumage_color;
        }

        public void setPlumage_color(String plumage_color) {
            this.plumage_color = plumage_color;
        }
    }
}
