/*
 * Holds a response envelope of an int code, a message String and one DataEntity record, with
 * getters and setters and no logic. The text field is named message here, not msg as in the other
 * envelopes in this package, so code handling several of them cannot read the text through one
 * accessor name. DataEntity keeps every value as a String except pigeon_image, a list whose
 * element type comes from MultimediaRecyclerView in the view package, which ties this bean to that
 * view class.
 */
package com.elrenix.elrenix.bean;

import com.elrenix.elrenix.view.MultimediaRecyclerView;

import java.util.List;

/**
 * code is a primitive int that reads 0 until set, while message and data stay null.
 */
public class MvmNicePigeOnInfoByCircle {

    private int code;
    private String message;
    private DataEntity data;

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
     * A non-static inner class, so it is created through an MvmNicePigeOnInfoByCircle instance, as
     * in outer.new DataEntity().
     */
    public class DataEntity {

        private String pigeon_id;
        private String plumage_color;
        private String cover_img;
        private String ancestry;
        private String sex;
        private String m_parent;
        private String eyed_sand_id;
        private String pigeon_classify;
        private String educator;
        private String f_parent;
        /**
         * m_parent and f_parent are independent Strings, and is_show_parent is a third String
         * stored beside them; the getters return both parents whatever this field holds.
         */
        private String is_show_parent;
        private String ring_num;
        private String extra;
        private String name;
        /**
         * id and pigeon_id are two separate Strings; nothing here keeps them equal or fills one
         * from the other.
         */
        private String id;
        private String pigeon_video;
        /**
         * foot_ring and ring_num are separate fields with no link enforced between them.
         */
        private String foot_ring;
        private String pigeon_exhibition_title;
        private String attach;
        /**
         * Its element type is defined in the view package, so changing
         * MultimediaRecyclerView.MultimediaBean changes what this list holds; the list passed in
         * is the one the getter returns.
         */
        private List<MultimediaRecyclerView.MultimediaBean> pigeon_image;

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

        public void setM_parent(String m_parent) {
            this.m_parent = m_parent;
        }

        public void setEyed_sand_id(String eyed_sand_id) {
            this.eyed_sand_id = eyed_sand_id;
        }

        public void setPigeon_classify(String pigeon_classify) {
            this.pigeon_classify = pigeon_classify;
        }

        public void setPigeon_image(List<MultimediaRecyclerView.MultimediaBean> pigeon_image) {
            this.pigeon_image = pigeon_image;
        }

        public void setEducator(String educator) {
            this.educator = educator;
        }

        public void setF_parent(String f_parent) {
            this.f_parent = f_parent;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }

        public void setIs_show_parent(String is_show_parent) {
            this.is_show_parent = is_show_parent;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setPigeon_video(String pigeon_video) {
            this.pigeon_video = pigeon_video;
        }

        public void setFoot_ring(String foot_ring) {
            this.foot_ring = foot_ring;
        }

        public void setPigeon_exhibition_title(String pigeon_exhibition_title) {
            this.pigeon_exhibition_title = pigeon_exhibition_title;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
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

        public String getM_parent() {
            return m_parent;
        }

        public String getEyed_sand_id() {
            return eyed_sand_id;
        }

        public String getPigeon_classify() {
            return pigeon_classify;
        }

        /**
         * Returns null when unset, so iterate only after a null check.
         */
        public List<MultimediaRecyclerView.MultimediaBean> getPigeon_image() {
            return pigeon_image;
        }

        public String getEducator() {
            return educator;
        }

        public String getF_parent() {
            return f_parent;
        }

        public String getPigeon_id() {
            return pigeon_id;
        }

        public String getIs_show_parent() {
            return is_show_parent;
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

        public String getId() {
            return id;
        }

        public String getPigeon_video() {
            return pigeon_video;
        }

        public String getFoot_ring() {
            return foot_ring;
        }

        public String getPigeon_exhibition_title() {
            return pigeon_exhibition_title;
        }

        public String getCover_img() {
            return cover_img;
        }

        /**
         * Pairs an img_type with an img_url, both Strings; as an inner class it needs a DataEntity
         * instance to be created, as in data.new Pigeon_imageEntity().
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
