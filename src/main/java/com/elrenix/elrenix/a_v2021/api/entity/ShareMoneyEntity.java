/*
 * Holds an int code and one DataEntity record with an id, a name, an image, two text flags and an
 * android_class_name and android_param pair. When unset, code reads 0 and every other field reads
 * null.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

public class ShareMoneyEntity {
    private int code;
    /**
     * Null until set, so check it before reading its fields.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String android_class_name;
        /**
         * Typed Object, so anything can be stored; check its runtime type before casting, or risk
         * a ClassCastException.
         */
        private Object android_param;
        private String id;
        private String image;
        /**
         * is_login and is_skip are flags stored as text; call equals on the literal so a null
         * value reads as a mismatch instead of throwing.
         */
        private String is_login;
        private String is_skip;
        private String name;

        public String getAndroid_class_name() {
            return android_class_name;
        }

        public void setAndroid_class_name(String android_class_name) {
            this.android_class_name = android_class_name;
        }

        public Object getAndroid_param() {
            return android_param;
        }

        public void setAndroid_param(Object android_param) {
            this.android_param = android_param;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIs_login() {
            return is_login;
        }

        public void setIs_login(String is_login) {
            this.is_login = is_login;
        }

        public String getIs_skip() {
            return is_skip;
        }

        public void setIs_skip(String is_skip) {
            this.is_skip = is_skip;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
