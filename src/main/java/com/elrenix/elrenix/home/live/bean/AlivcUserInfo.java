/*
 * Serializable public-field holder for a user's ids, a description, and sts key, secret, token and
 * expiry strings.
 */
package com.elrenix.elrenix.home.live.bean;

import java.io.Serializable;

public class AlivcUserInfo implements Serializable {
    public String userId;
    public String sg_num;
    public String userDesp;
    public String stsAccessKey;
    public String stsSecretKey;
    public String stsSecurityToken;
    public String stsExpireTime;
}
