/*
 * Integer role codes for host 1, admin 2 and user 3, plus the string key sgLiveRoleType.
 */
package com.elrenix.elrenix.home.live.bean;

public class UserType {
    public static final int RULE_HOST = 1;
    public static final int RULE_ADMIN = 2;
    public static final int RULE_USER = 3;

    public static final String ROLE_TYPE = "sgLiveRoleType";
}
