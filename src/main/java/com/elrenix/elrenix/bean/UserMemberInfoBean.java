/*
 * Holds one member record: an id, match and club names, a picture address, a number string, a bind
 * flag and a list of pigeon entries, each wrapping only a pigeon id. Values pass in and out
 * through plain setters and getters with no checks.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class UserMemberInfoBean {

    private String id;
    private String match_name;
    private String club_name;
    private String pic_url;
    private String sgNum;
    /**
     * The list is kept by reference exactly as given. It is null until set, so callers must check
     * it before iterating.
     */
    private List<PigeonList> pigeon_list;
    private String is_bind;

    public String getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getSgNum() {
        return sgNum;
    }

    public void setSgNum(String sgNum) {
        this.sgNum = sgNum;
    }

    public List<PigeonList> getPigeon_list() {
        return pigeon_list;
    }

    public void setPigeon_list(List<PigeonList> pigeon_list) {
        this.pigeon_list = pigeon_list;
    }

    /**
     * PigeonList is a non-static inner class, so an instance can only be created with an enclosing
     * UserMemberInfoBean.
     */
    public class PigeonList {

        private String pigeon_id;

        public String getPigeon_id() {
            return pigeon_id;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }
    }
}
