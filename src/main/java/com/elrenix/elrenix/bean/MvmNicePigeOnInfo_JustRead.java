/*
 * Holds the response for a read-only view of one pigeon. It has an int code, a message and a
 * nested DataEntity that carries the pigeon's details as plain strings plus a list of media items.
 * Every accessor only stores or returns its field, with no validation or conversion, so an unset
 * string or list reads as null and an unset code reads as 0. The media list is typed with
 * MultimediaRecyclerView.MultimediaBean, so its elements already have the type that the view class
 * declares.
 */
package com.elrenix.elrenix.bean;

import com.elrenix.elrenix.view.MultimediaRecyclerView;

import java.util.List;

/**
 * 优秀鸽子 仅仅阅读的详细界面
 **/
public class MvmNicePigeOnInfo_JustRead {

    /**
     * A primitive int, so a response without a code reads as 0, and a caller cannot tell that
     * apart from a real 0.
     */
    private int code;
    private DataEntity data;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is a non-static inner class, so each DataEntity holds a hidden reference to an
     * enclosing MvmNicePigeOnInfo_JustRead. It can only be built through one, as outer.new
     * DataEntity().
     */
    public class DataEntity {

        private String name;
        /**
         * Descriptive attributes such as colour, sex, ring and lineage are all kept as raw
         * strings, so any formatting or checking is left to the caller.
         */
        private String plumage_color;
        private String sex;
        private String foot_ring;
        private String eyed_sand_id;
        private String ancestry;
        private String origin;
        private String pigeon_id;
        private String educator;
        private String extra;
        private String ring_num;
        private String ad_img;
        private String ad_title;
        private String is_show_parent;
        private String pigeon_video;
        private String attach;
        /**
         * Holds whatever list was set, or null if none was set. Callers should check for null
         * before iterating, and an empty list means no media.
         */
        private List<MultimediaRecyclerView.MultimediaBean> pigeon_image;

        /**
         * origin has a getter but no setter in this class, so it only gets a value when something
         * writes the field directly.
         */
        public String getOrigin() {
            return origin;
        }

        public String getAttach() {
            return attach;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setPlumage_color(String plumage_color) {
            this.plumage_color = plumage_color;
        }

        public void setAncestry(String ancestry) {
            this.ancestry = ancestry;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setEyed_sand_id(String eyed_sand_id) {
            this.eyed_sand_id = eyed_sand_id;
        }

        public void setPigeon_image(List<MultimediaRecyclerView.MultimediaBean> pigeon_image) {
            this.pigeon_image = pigeon_image;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public void setEducator(String educator) {
            this.educator = educator;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }

        /**
         * This is a String and not a boolean, so callers must compare its text content. A plain
         * truth test on it will not compile.
         */
        public void setIs_show_parent(String is_show_parent) {
            this.is_show_parent = is_show_parent;
        }

        public void setAd_img(String ad_img) {
            this.ad_img = ad_img;
        }

        public void setRing_num(String ring_num) {
            this.ring_num = ring_num;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPigeon_video(String pigeon_video) {
            this.pigeon_video = pigeon_video;
        }

        public void setFoot_ring(String foot_ring) {
            this.foot_ring = foot_ring;
        }

        public String getPlumage_color() {
            return plumage_color;
        }

        public String getAncestry() {
            return ancestry;
        }

        public String getSex() {
            return sex;
        }

        public String getEyed_sand_id() {
            return eyed_sand_id;
        }

        public List<MultimediaRecyclerView.MultimediaBean> getPigeon_image() {
            return pigeon_image;
        }

        public String getAd_title() {
            return ad_title;
        }

        public String getEducator() {
            return educator;
        }

        public String getPigeon_id() {
            return pigeon_id;
        }

        public String getIs_show_parent() {
            return is_show_parent;
        }

        public String getAd_img() {
            return ad_img;
        }

        public String getRing_num() {
            return ring_num;
        }

        public String getExtra() {
            return extra;
        }

        public String getName() {
            return name;
        }

        public String getPigeon_video() {
            return pigeon_video;
        }

        public String getFoot_ring() {
            return foot_ring;
        }

        /**
         * This class is an inner class of DataEntity, which is itself an inner class, so creating
         * one needs a DataEntity instance and, through that, an outer response instance.
         */
        public class Pigeon_imageEntity {

            private String img_type;
            private String img_url;

            public void setImg_type(String img_type) {
                this.img_type = img_type;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getImg_type() {
                return img_type;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
