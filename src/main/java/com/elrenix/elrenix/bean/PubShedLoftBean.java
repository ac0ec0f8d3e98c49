/*
 * Holds one loft's display data: a picture url, a club name and type, an owner user id and the id
 * and name of its latest match. Every field is a String that stays null until set, and the
 * accessors do no checking.
 */
package com.elrenix.elrenix.bean;

public class PubShedLoftBean {
    private String pic_url;
    private String club_name;
    /**
     * A text flag rather than a boolean, so callers compare it by string value; it is null when
     * never set.
     */
    private String is_super;
    private String club_type;
    private String user_id;
    /**
     * The name and id are set separately, so nothing guarantees that lately_match_name belongs to
     * lately_match_id.
     */
    private String lately_match_name;
    private String lately_match_id;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getIs_super() {
        return is_super;
    }

    public void setIs_super(String is_super) {
        this.is_super = is_super;
    }

    public String getClub_type() {
        return club_type;
    }

    public void setClub_type(String club_type) {
        this.club_type = club_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLately_match_name() {
        return lately_match_name;
    }

    public void setLately_match_name(String lately_match_name) {
        this.lately_match_name = lately_match_name;
    }

    public String getLately_match_id() {
        return lately_match_id;
    }

    public void setLately_match_id(String lately_match_id) {
        this.lately_match_id = lately_match_id;
    }
}
