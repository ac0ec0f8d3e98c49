/*
 * Holds one answer record with its question, author, counts and flags, plus two nested lists of
 * FileUrl media entries and Goods entries. Every scalar field is a string stored and returned
 * unchanged, except comment_time, which is typed Object and so accepts any value. FileUrl and
 * Goods are non-static inner classes, so each instance needs an enclosing AnsWerInfoBean. Nothing
 * here parses, validates or links fields, so flags such as is_show or is_over carry whatever text
 * they were set to.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class AnsWerInfoBean {

    private String id;
    private String question_id;
    private String user_id;
    private String answer_content;
    private String is_anonymous;
    private String publish_time;
    /**
     * comment_time is the only Object field; its getter returns whatever was stored, so callers
     * must check the runtime type before using it as text or a number.
     */
    private Object comment_time;
    /**
     * comment_count, up_count and down_count are strings, so arithmetic needs parsing first, and
     * the caller must handle a null or non-numeric value.
     */
    private String comment_count;
    private String up_count;
    private String down_count;
    private String is_show;
    private String is_over;
    private String question_title;
    private String question_user_id;
    private String question_is_over;
    private String audio_url;
    private String audio_duration;
    private String is_author;
    private String answer_action;
    private String is_attention;
    private String nickName;
    private String sgNum;
    private String pic_url;
    private String is_super;
    /**
     * file and shop_goods stay null until their setters run, and an empty list and null are kept
     * distinct.
     */
    private List<FileUrl> file;
    private List<Goods> shop_goods;

    /**
     * Returns the stored list reference itself, so edits made through the returned list change
     * this object's state.
     */
    public List<FileUrl> getFile() {
        return file;
    }

    public void setFile(List<FileUrl> file) {
        this.file = file;
    }

    public List<Goods> getShop_goods() {
        return shop_goods;
    }

    public void setShop_goods(List<Goods> shop_goods) {
        this.shop_goods = shop_goods;
    }

    /**
     * FileUrl holds media_type, media_url and video_img as independent strings; nothing here
     * requires video_img to be set for any media_type value.
     */
    public class FileUrl {

        private String media_type;
        private String media_url;
        private String video_img;

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getMedia_url() {
            return media_url;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }

    }

    /**
     * Goods has its own id field, which shadows the outer class's id inside Goods methods, so
     * this.id and getId here refer to the goods entry, not the answer.
     */
    public class Goods {


        private String id;
        private String goods_title;
        private String image_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }

    /**
     * Returns the answer's own id; question_id and user_id are stored separately and are not
     * derived from it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public Object getComment_time() {
        return comment_time;
    }

    /**
     * Accepts any Object, including null or a number; no conversion to a string happens here.
     */
    public void setComment_time(Object comment_time) {
        this.comment_time = comment_time;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getUp_count() {
        return up_count;
    }

    public void setUp_count(String up_count) {
        this.up_count = up_count;
    }

    public String getDown_count() {
        return down_count;
    }

    public void setDown_count(String down_count) {
        this.down_count = down_count;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getIs_over() {
        return is_over;
    }

    public void setIs_over(String is_over) {
        this.is_over = is_over;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    /**
     * question_user_id and user_id are independent strings; nothing here compares them.
     */
    public String getQuestion_user_id() {
        return question_user_id;
    }

    public void setQuestion_user_id(String question_user_id) {
        this.question_user_id = question_user_id;
    }

    public String getQuestion_is_over() {
        return question_is_over;
    }

    public void setQuestion_is_over(String question_is_over) {
        this.question_is_over = question_is_over;
    }

    /**
     * audio_url and audio_duration are set separately, so one may be present while the other is
     * null.
     */
    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(String audio_duration) {
        this.audio_duration = audio_duration;
    }

    public String getIs_author() {
        return is_author;
    }

    public void setIs_author(String is_author) {
        this.is_author = is_author;
    }

    public String getAnswer_action() {
        return answer_action;
    }

    public void setAnswer_action(String answer_action) {
        this.answer_action = answer_action;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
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
}
