/*
 * Holds an answer record's data as flat strings: ids, content, timing, counts, author details,
 * flags and reward fields. Unlike AnsWerInfoBean, comment_time is a String here and there are no
 * nested lists, so every getter returns text exactly as its setter stored it. No field is derived
 * from another and no method validates or parses, so numeric-looking values such as up_count or
 * browse_count must be parsed by callers.
 */
package com.elrenix.elrenix.bean;

public class AnswerBean {

    /**
     * id, question_id, answer_id and user_id are four separate strings; nothing here keeps id and
     * answer_id equal, so callers must pick the one they need.
     */
    private String id;
    private String question_id;
    private String user_id;
    private String answer_content;
    private String is_anonymous;
    private String publish_time;
    /**
     * comment_time is a String here, while AnsWerInfoBean types the same name as Object, so
     * copying it between the two needs an explicit conversion.
     */
    private String comment_time;
    /**
     * The count fields are strings; Integer.parseInt throws on an empty or null value, so callers
     * should check before parsing.
     */
    private String comment_count;
    private String up_count;
    private String down_count;
    private String is_show;
    private String is_over;
    /**
     * nickName, sgNum and pic_url use the same names as in AnsWerInfoBean, while AnswerUserBean
     * spells them nickname and sg_num, so copying between these types goes field by field.
     */
    private String nickName;
    private String sgNum;
    private String pic_url;
    /**
     * is_author and is_attention are flag strings stored as given; no boolean conversion happens
     * here.
     */
    private String is_author;
    private String is_attention;
    private String question_title;
    private String recommended;
    private String browse_count;
    private String answer_count;
    /**
     * is_reward and elrenix_currency are independent fields, and nothing here checks one against the
     * other.
     */
    private String is_reward;
    private String elrenix_currency;
    /**
     * question_img is a single string, not a list like the file list in AnsWerInfoBean.
     */
    private String question_img;
    private String is_super;
    private String answer_id;
    private String action_type;

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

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

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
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

    public String getIs_author() {
        return is_author;
    }

    public void setIs_author(String is_author) {
        this.is_author = is_author;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public String getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(String answer_count) {
        this.answer_count = answer_count;
    }

    public String getIs_reward() {
        return is_reward;
    }

    public void setIs_reward(String is_reward) {
        this.is_reward = is_reward;
    }

    public String getElrenix_currency() {
        return elrenix_currency;
    }

    public void setElrenix_currency(String elrenix_currency) {
        this.elrenix_currency = elrenix_currency;
    }

    public String getQuestion_img() {
        return question_img;
    }

    public void setQuestion_img(String question_img) {
        this.question_img = question_img;
    }

    public String getIs_super() {
        return is_super;
    }

    public void setIs_super(String is_super) {
        this.is_super = is_super;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }
}
