/*
 * Holds a user's id, nickname, sg_num, avatar URL and three flag strings, and resolves the sg_num
 * value from two backing fields.
 */
package com.elrenix.elrenix.bean;

import android.text.TextUtils;

public class AnswerUserBean {


    private String user_id;
    private String nickname;
    private String sg_num;
    private String pic_url; //头像
    private String is_super; //是否为超级打手
    private String is_follow; //是否关注
    private String is_invite; //是否邀请

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * sgNum has no setter, so none of this class's methods fill it; when it is non-empty it
     * overrides sg_num.
     */
    private String sgNum;

    /**
     * TextUtils.isEmpty treats null and "" alike: with sgNum null and sg_num "12" this returns
     * "12", while with sgNum "7" it returns "7" whatever sg_num holds.
     */
    public String getSg_num() {
        if (TextUtils.isEmpty(sgNum)) return sg_num;
        else return sgNum;
    }

    /**
     * Writes only sg_num, so a non-empty sgNum still hides the value set here.
     */
    public void setSg_num(String sg_num) {
        this.sg_num = sg_num;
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

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(String is_invite) {
        this.is_invite = is_invite;
    }
}
