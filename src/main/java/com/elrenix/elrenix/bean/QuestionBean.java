/*
 * Holds one question entry: ids for the question, its author and an answer, a title and content,
 * timing, audio, media files, avatar urls and a set of text flags and counters. Every scalar is a
 * String, including counts and is_ flags, so callers parse or compare by text, and unset fields
 * read as null. Media items sit in the file list as FileEntity objects, a non-static inner class
 * bound to its outer QuestionBean, while headUrls holds plain url strings.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class QuestionBean {
    /**
     * Held as text and never parsed here, so ids with leading zeros such as "007" keep them.
     */
    private String id;
    private String user_id;
    /**
     * publish_time and comment_time are separate text values; neither setter updates the other,
     * and ordering by them compares characters, not times.
     */
    private String publish_time;

    private String comment_time;
    /**
     * The is_ flags and read_flag are Strings, so callers must compare them by value with equals;
     * == on strings compares references and can be false for equal text.
     */
    private String is_anonymous;
    private String is_author;
    private String question_content;
    /**
     * Counts are kept as text, so adding to one without parsing concatenates: "12" + 1 gives
     * "121", while parsing first gives 13. Integer.parseInt throws NumberFormatException when the
     * field is null or not a number.
     */
    private String browse_count;
    private String audio_url;
    /**
     * Duration as text, paired with audio_url; nothing checks that one is set when the other is.
     */
    private String audio_duration;
    private String is_follow;
    /**
     * Amount kept as text; parse it before any arithmetic or comparison.
     */
    private String elrenix_currency;
    private String question_title;
    private String answer_count;

    private String answer_id;
    private String collect_count;
    private String is_show;
    private String recommended;
    private String is_over;
    private String is_reward;
    private String comment_count;
    /**
     * Both lists stay null, not empty, until their setters run, and each getter returns the stored
     * list itself, so caller edits change this bean.
     */
    private List<FileEntity> file;
    private List<String> headUrls;
    private String device;
    private String question_img;
    private String nickName;
    private String sgNum;
    private String pic_url;
    private String is_super;
    private String read_flag;

    /**
     * Setters and getters are grouped apart rather than paired; each one only stores or returns
     * its field, with no checking or conversion.
     */
    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public void setAudio_duration(String audio_duration) {
        this.audio_duration = audio_duration;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setElrenix_currency(String elrenix_currency) {
        this.elrenix_currency = elrenix_currency;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public void setAnswer_count(String answer_count) {
        this.answer_count = answer_count;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public void setIs_over(String is_over) {
        this.is_over = is_over;
    }

    public void setIs_reward(String is_reward) {
        this.is_reward = is_reward;
    }

    public void setFile(List<FileEntity> file) {
        this.file = file;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setIs_author(String is_author) {
        this.is_author = is_author;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getComment_time() {
        return comment_time;
    }

    public String getAudio_duration() {
        return audio_duration;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getElrenix_currency() {
        return elrenix_currency;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public String getAnswer_count() {
        return answer_count;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getRecommended() {
        return recommended;
    }

    public String getIs_over() {
        return is_over;
    }

    public String getIs_reward() {
        return is_reward;
    }

    public List<FileEntity> getFile() {
        return file;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getIs_author() {
        return is_author;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public String getBrowse_count() {
        return browse_count;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getId() {
        return id;
    }

    public String getDevice() {
        return device;
    }

    public String getQuestion_img() {
        return question_img;
    }

    public void setQuestion_img(String question_img) {
        this.question_img = question_img;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSgNum() {
        return sgNum;
    }

    public void setSgNum(String sgNum) {
        this.sgNum = sgNum;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getIs_super() {
        return is_super;
    }

    public void setIs_super(String is_super) {
        this.is_super = is_super;
    }

    public String getRead_flag() {
        return read_flag;
    }

    public void setRead_flag(String read_flag) {
        this.read_flag = read_flag;
    }

    public List<String> getHeadUrls() {
        return headUrls;
    }

    public void setHeadUrls(List<String> headUrls) {
        this.headUrls = headUrls;
    }

    /**
     * A non-static inner class, so each FileEntity needs an enclosing QuestionBean, is created as
     * question.new FileEntity(), and holds a reference to that outer bean.
     */
    public class FileEntity {
        /**
         * media_type is free text that is not checked against any set of values, so any string,
         * including null, is stored as given.
         */
        private String media_type;
        private String video_img;
        private String media_url;

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }

        public String getMedia_type() {
            return media_type;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getMedia_url() {
            return media_url;
        }
    }
}
