/*
 * Plain record of one income entry, with amount, status, time, action and cost type all stored as
 * strings.
 */
package com.elrenix.elrenix.bean;

public class IncomeInfoBean {

    public String amount;
    public String id;
    public String nickname;
    public String status;
    public String create_time;
    public String action_name;
    public String cost_type;
}
