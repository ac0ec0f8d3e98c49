/*
 * Holds a response listing navigation entries: a msg, an int code and a list of DataEntity items.
 * Each entry gives a name, an image, string flags, a class name per platform and per-platform
 * parameters. The accessors only store and return their fields, so an absent list reads as null
 * and code reads as 0.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmSearchAppList {

    /**
     * This response names its text field msg, while the other response classes here use message,
     * so code that handles several of them cannot share one accessor name.
     */
    private String msg;
    private int code;
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }
    public class DataEntity {

        private String nav_id;
        private String name;
        /**
         * Both platform class names are plain strings, and this class never resolves them to a
         * real class.
         */
        private String ios_class_name;
        private String android_class_name;
        private String image;
        /**
         * is_hot and is_login are strings, so checks on them must compare text.
         */
        private String is_hot;
        private String is_login;
        /**
         * ios_param has a declared type, but android_param is a plain Object. A caller reading the
         * Android parameter must check its runtime type and cast before use, or it risks a
         * ClassCastException.
         */
        private Ios_paramEntity ios_param;
        private Object android_param;

        public Object getAndroid_param() {
            return android_param;
        }

        public void setAndroid_param(Object android_param) {
            this.android_param = android_param;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNav_id(String nav_id) {
            this.nav_id = nav_id;
        }

        public void setIos_class_name(String ios_class_name) {
            this.ios_class_name = ios_class_name;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAndroid_class_name(String android_class_name) {
            this.android_class_name = android_class_name;
        }

        public void setIs_login(String is_login) {
            this.is_login = is_login;
        }

        public void setIos_param(Ios_paramEntity ios_param) {
            this.ios_param = ios_param;
        }

        public String getImage() {
            return image;
        }

        public String getNav_id() {
            return nav_id;
        }

        public String getIos_class_name() {
            return ios_class_name;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getName() {
            return name;
        }

        public String getAndroid_class_name() {
            return android_class_name;
        }

        public String getIs_login() {
            return is_login;
        }

        public Ios_paramEntity getIos_param() {
            return ios_param;
        }

        /**
         * This inner class of DataEntity holds a single index string and needs a DataEntity
         * instance to be created.
         */
        public class Ios_paramEntity {

            private String index;

            public void setIndex(String index) {
                this.index = index;
            }

            public String getIndex() {
                return index;
            }
        }
    }
}
