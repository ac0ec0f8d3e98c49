/*
 * Holds a wallet response as plain mutable data: an int status code, a message string and one
 * DataBean carrying balances, membership fields and four lists of IncomeSourceBean entries. No
 * method computes or checks anything; every getter returns the stored field and every setter
 * overwrites it, so a fresh instance has code 0 and null everywhere else. Amounts, dates and flags
 * are all kept as strings, so any arithmetic, date parsing or comparison has to happen in the
 * caller. Field and accessor names keep their snake_case form, as in getSave_money, so renaming a
 * field means renaming its accessors as well.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class WalletBean {

    /**
     * Reads 0 until setCode is called; the class itself gives no meaning to any value.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs, and getData does no defaulting, so callers reading nested fields
     * must check it first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a WalletBean instance. It is the element type of
     * all four lists in DataBean and holds three strings, with amount left unparsed.
     */
    public static class IncomeSourceBean {

        private String name;
        private String action;
        private String amount;

        public String getName() {
            return name;
        }

        public String getAction() {
            return action;
        }

        public String getAmount() {
            return amount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * Static nested holder for the wallet figures. Each field is a String or a list with no
     * initializer, so an unset field reads back as null, not as an empty string, zero or empty
     * list.
     */
    public static class DataBean {

        /**
         * Kept as text; turning it into a number, and handling a null or malformed value, is left
         * to the caller.
         */
        private String balance;
        private String make_money;
        private String cash_money;
        private String save_money;
        private String nickname;
        private String pic_url;
        /**
         * Stored exactly as received with no boolean conversion, so any check against it is a
         * string comparison.
         */
        private String is_super;
        /**
         * The three super_ fields are independent strings; nothing here keeps the start date, end
         * date and day difference consistent with one another.
         */
        private String super_start_date;
        private String super_end_date;
        private String super_diff_day;
        private String cashing;//审核中提现额度
        private String month_plan_save_money;
        private String today_plan_save_money;
        private String save_money_month;
        /**
         * Each of the four lists is stored by reference in its setter and handed back as the same
         * object by its getter, so a change made through one holder is seen by all of them.
         */
        private List<IncomeSourceBean> save_money_list;
        private List<IncomeSourceBean> make_money_list;
        private List<IncomeSourceBean> today_plan_list;
        private List<IncomeSourceBean> month_plan_list;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getSuper_start_date() {
            return super_start_date;
        }

        public void setSuper_start_date(String super_start_date) {
            this.super_start_date = super_start_date;
        }

        public String getSuper_end_date() {
            return super_end_date;
        }

        public void setSuper_end_date(String super_end_date) {
            this.super_end_date = super_end_date;
        }

        public String getSuper_diff_day() {
            return super_diff_day;
        }

        public void setSuper_diff_day(String super_diff_day) {
            this.super_diff_day = super_diff_day;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCashing() {
            return cashing;
        }

        public void setCashing(String cashing) {
            this.cashing = cashing;
        }

        public String getSave_money() {
            return save_money;
        }

        public void setSave_money(String save_money) {
            this.save_money = save_money;
        }

        public String getSave_money_month() {
            return save_money_month;
        }

        public void setSave_money_month(String save_money_month) {
            this.save_money_month = save_money_month;
        }

        public String getMake_money() {
            return make_money;
        }

        public void setMake_money(String make_money) {
            this.make_money = make_money;
        }

        public String getCash_money() {
            return cash_money;
        }

        public void setCash_money(String cash_money) {
            this.cash_money = cash_money;
        }

        public String getToday_plan_save_money() {
            return today_plan_save_money;
        }

        public void setToday_plan_save_money(String today_plan_save_money) {
            this.today_plan_save_money = today_plan_save_money;
        }

        public String getMonth_plan_save_money() {
            return month_plan_save_money;
        }

        public void setMonth_plan_save_money(String month_plan_save_money) {
            this.month_plan_save_money = month_plan_save_money;
        }

        /**
         * Returns the stored list itself or null; check for null before iterating.
         */
        public List<IncomeSourceBean> getSave_money_list() {
            return save_money_list;
        }

        public void setSave_money_list(List<IncomeSourceBean> save_money_list) {
            this.save_money_list = save_money_list;
        }

        public List<IncomeSourceBean> getMake_money_list() {
            return make_money_list;
        }

        public void setMake_money_list(List<IncomeSourceBean> make_money_list) {
            this.make_money_list = make_money_list;
        }

        public List<IncomeSourceBean> getToday_plan_list() {
            return today_plan_list;
        }

        public void setToday_plan_list(List<IncomeSourceBean> today_plan_list) {
            this.today_plan_list = today_plan_list;
        }

        public List<IncomeSourceBean> getMonth_plan_list() {
            return month_plan_list;
        }

        public void setMonth_plan_list(List<IncomeSourceBean> month_plan_list) {
            this.month_plan_list = month_plan_list;
        }
    }
}
