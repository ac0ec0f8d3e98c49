/*
 * Holds a member entry with string id, shed_id and nickname fields plus a checked flag.
 */
package com.elrenix.elrenix.bean;

public class PubShedLoftMemberBean {
    /**
     * Primitive boolean, so it starts false and can never be null; its accessor is isChecked
     * rather than getChecked, following the bean convention for booleans.
     */
    private boolean checked;
    private String id;
    private String shed_id;
    private String user_nickname;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShed_id() {
        return shed_id;
    }

    public void setShed_id(String shed_id) {
        this.shed_id = shed_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
