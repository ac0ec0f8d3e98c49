/*
 * Public-field record for one team member, with all values held as text.
 */
package com.elrenix.elrenix.bean;

public class UserTeamBean {
    public String level;
    public String user_id;
    public String nickname;
    public String pic_url;
    public String join_time;
    public String bonus;
}
