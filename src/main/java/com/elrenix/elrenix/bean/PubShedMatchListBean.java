/*
 * Holds one row of a loft match list: ids for the match and user, a picture url, club name,
 * sponsor type and super flag, and five loft_ money and result fields. Every field is a String
 * that stays null until set, with a plain getter and setter and no checks.
 */
package com.elrenix.elrenix.bean;

public class PubShedMatchListBean {
    private String match_id;
    private String pic_url;
    private String club_name;
    private String business_sponsor_type;
    /**
     * Text flag compared by string value; null if never set.
     */
    private String is_super;

    /**
     * Price, bonus and award are kept as text, so totals need parsing first: "20" + "30" yields
     * "2030", while parsing each gives 50, and Integer.parseInt throws NumberFormatException on
     * null or non-numeric text.
     */
    private String loft_match_price;
    private String loft_total_bonus;
    private String loft_final_award;
    /**
     * Rank as text, so sorting ranks with String.compareTo puts "10" before "9"; numeric order
     * needs the values parsed.
     */
    private String loft_final_rank;
    private String loft_toll_gate;
    private String user_id;

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getBusiness_sponsor_type() {
        return business_sponsor_type;
    }

    public void setBusiness_sponsor_type(String business_sponsor_type) {
        this.business_sponsor_type = business_sponsor_type;
    }

    public String getIs_super() {
        return is_super;
    }

    public void setIs_super(String is_super) {
        this.is_super = is_super;
    }

    public String getLoft_match_price() {
        return loft_match_price;
    }

    public void setLoft_match_price(String loft_match_price) {
        this.loft_match_price = loft_match_price;
    }

    public String getLoft_total_bonus() {
        return loft_total_bonus;
    }

    public void setLoft_total_bonus(String loft_total_bonus) {
        this.loft_total_bonus = loft_total_bonus;
    }

    public String getLoft_final_award() {
        return loft_final_award;
    }

    public void setLoft_final_award(String loft_final_award) {
        this.loft_final_award = loft_final_award;
    }

    public String getLoft_final_rank() {
        return loft_final_rank;
    }

    public void setLoft_final_rank(String loft_final_rank) {
        this.loft_final_rank = loft_final_rank;
    }

    public String getLoft_toll_gate() {
        return loft_toll_gate;
    }

    public void setLoft_toll_gate(String loft_toll_gate) {
        this.loft_toll_gate = loft_toll_gate;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
