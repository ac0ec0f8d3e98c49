/*
 * Models a list of background-music rows filled by reflection. Two values stay mutable afterwards:
 * is_favorite through its setter, and currentMusic, which a caller sets to mark a row. Nothing
 * here keeps currentMusic true on a single row, so keeping it exclusive means clearing the other
 * rows too.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class BgmList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String bgm_id;
        private String name;
        private String author;
        private String bgm_time;
        private String pic_url;
        private String file_url;
        /**
         * An int flag, unlike the boolean currentMusic, so a toggle must write an int value back
         * through the setter.
         */
        private int is_favorite;
        private boolean currentMusic;

        public String getId() {
            return id;
        }

        public String getBgm_id() {
            return bgm_id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getBgm_time() {
            return bgm_time;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getFile_url() {
            return file_url;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public boolean isCurrentMusic() {
            return currentMusic;
        }

        public void setCurrentMusic(boolean currentMusic) {
            this.currentMusic = currentMusic;
        }
    }
}
