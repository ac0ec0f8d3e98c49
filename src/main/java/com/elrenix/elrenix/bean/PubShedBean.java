/*
 * Flat holder of seven string fields naming a club and its type, a match by id and name, a user
 * id, a picture address and an is_super value; each stays null until set.
 */
package com.elrenix.elrenix.bean;

public class PubShedBean {
    private String club_name;
    private String club_type;
    /**
     * is_super is a string, not a boolean, so any flag test compares text; putting the literal
     * first, as in literal.equals(is_super), keeps a null value from throwing.
     */
    private String is_super;
    /**
     * match_id and match_name are set separately, so nothing keeps them consistent with each
     * other.
     */
    private String match_id;
    private String match_name;
    private String pic_url;
    private String user_id;

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getClub_type() {
        return club_type;
    }

    public void setClub_type(String club_type) {
        this.club_type = club_type;
    }

    public String getIs_super() {
        return is_super;
    }

    public void setIs_super(String is_super) {
        this.is_super = is_super;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
