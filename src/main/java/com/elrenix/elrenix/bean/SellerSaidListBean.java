/*
 * Holds an int code alongside a list of DataBean entries. Each entry pairs ids, a title, a
 * description and two time strings with a list of FilesBean type/url pairs and two boolean flags.
 * Setters store what they receive and getters return it unchanged, with no checks or copying. Only
 * DataBean and FilesBean implement Serializable, so an entry can be serialized on its own while
 * the outer wrapper is not Serializable.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

public class SellerSaidListBean {
    /**
     * A primitive int, so it reads 0 until setCode is called.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declares no serialVersionUID, so Java computes one from the class shape. Adding or removing
     * fields changes it and stops data serialized before the change from being read back.
     * Serializing an entry also writes its files list, which succeeds only when that List
     * implementation is itself Serializable.
     */
    public static class DataBean implements Serializable {
        private String create_time;
        private String description;
        private List<FilesBean> files;
        private String intro_id;
        /**
         * showck starts false and, like showdel below, changes only through its setter or the
         * nine-argument constructor.
         */
        private boolean showck;
        private boolean showdel;
        private String title;
        private String update_time;
        private String user_id;

        /**
         * Declaring the nine-argument constructor removes Java's default constructor, so this
         * explicit no-arg one keeps new DataBean() available.
         */
        public DataBean() {
        }

        /**
         * Argument order differs from field order, and update_time comes before create_time. Both
         * are Strings, so swapping them at a call site compiles without error.
         */
        public DataBean(String intro_id, String user_id, String title, String description, String update_time, String create_time, boolean showck, boolean showdel, List<FilesBean> files) {
            this.intro_id = intro_id;
            this.user_id = user_id;
            this.title = title;
            this.description = description;
            this.update_time = update_time;
            this.create_time = create_time;
            this.showck = showck;
            this.showdel = showdel;
            this.files = files;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public String getIntro_id() {
            return intro_id;
        }

        public void setIntro_id(String intro_id) {
            this.intro_id = intro_id;
        }

        public boolean isShowck() {
            return showck;
        }

        public void setShowck(boolean showck) {
            this.showck = showck;
        }

        public boolean isShowdel() {
            return showdel;
        }

        public void setShowdel(boolean showdel) {
            this.showdel = showdel;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public static class FilesBean implements Serializable {
            private String type;
            private String url;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
