/*
 * Pairs an integer code with a settable list of DataEntity entries. Each entry carries a replay
 * id, title, cover image, url, duration and view count, all as strings.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmfindReplayInfo {
    /**
     * Primitive int, 0 when unset.
     */
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String cover_image;
        /**
         * Held as a String, so any arithmetic on it needs parsing first.
         */
        private String duration;
        private String replay_id;
        private String title;
        /**
         * Separate from cover_image; the two url strings are stored and set independently.
         */
        private String url;
        /**
         * Also a String; numeric formatting or summing must convert it.
         */
        private String views;

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getReplay_id() {
            return replay_id;
        }

        public void setReplay_id(String replay_id) {
            this.replay_id = replay_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }
    }
}
