/*
 * Plain record of one income ranking row: the amount and the ranked user's id, name, picture,
 * level and identity.
 */
package com.elrenix.elrenix.bean;

public class IncomeRankBean {
    public String amount;
    public String nickname;
    public String pic_url;
    public String user_id;
    public String user_level;
    public String identify;
}
