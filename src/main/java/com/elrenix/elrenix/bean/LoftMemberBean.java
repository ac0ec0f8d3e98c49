package com.elrenix.elrenix.bean;

/**
 * A loft member of the user.
 */
public class LoftMemberBean {
    private String shed_id;
    private String user_nickname;

    public String getShed_id() {
        return shed_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
