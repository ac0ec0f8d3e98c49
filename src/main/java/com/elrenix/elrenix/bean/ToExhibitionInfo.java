/*
 * Models a response envelope of code, message and one DataEntity that describes a pigeon's
 * exhibition entry and its list of images. DataEntity and ImageEntity are non-static inner
 * classes, so each instance keeps a hidden reference to its enclosing object and can only be built
 * through one, as in outer.new DataEntity(). Accessors are plain reads and writes with no checks.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ToExhibitionInfo {


    /**
     * Primitive int, so an absent code reads as 0.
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
     * Being an inner class, a DataEntity cannot exist without a ToExhibitionInfo instance behind
     * it.
     */
    public class DataEntity {
        private String pigeon_id;
        private String pigeon_exhibition_id;
        private String pigeon_exhibition_title;
        private String pigeon_classify;
        private String cover_img;
        /**
         * Kept as text rather than a boolean, so checks on it compare strings.
         */
        private String is_show_parent;
        /**
         * Holds ImageEntity values, which in turn need an enclosing DataEntity; the list is null
         * when never set.
         */
        private List<ImageEntity> image;

        public void setImage(List<ImageEntity> image) {
            this.image = image;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }

        public void setIs_show_parent(String is_show_parent) {
            this.is_show_parent = is_show_parent;
        }

        public void setPigeon_exhibition_id(String pigeon_exhibition_id) {
            this.pigeon_exhibition_id = pigeon_exhibition_id;
        }

        public void setPigeon_classify(String pigeon_classify) {
            this.pigeon_classify = pigeon_classify;
        }

        public void setPigeon_exhibition_title(String pigeon_exhibition_title) {
            this.pigeon_exhibition_title = pigeon_exhibition_title;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        /**
         * Returns the stored list, not a copy, so edits by the caller show up here.
         */
        public List<ImageEntity> getImage() {
            return image;
        }

        public String getPigeon_id() {
            return pigeon_id;
        }

        public String getIs_show_parent() {
            return is_show_parent;
        }

        public String getPigeon_exhibition_id() {
            return pigeon_exhibition_id;
        }

        public String getPigeon_classify() {
            return pigeon_classify;
        }

        public String getPigeon_exhibition_title() {
            return pigeon_exhibition_title;
        }

        public String getCover_img() {
            return cover_img;
        }

        /**
         * Each image entry carries its address and type as strings; the type is not checked
         * against any set of values here.
         */
        public class ImageEntity {
            private String img_url;
            private String img_type;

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
