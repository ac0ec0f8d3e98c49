/*
 * Describes the award setup of one match. The top level holds fee, bonus and admission totals,
 * appoint details and counts. The list field holds ListBean rows, each covering a ranking range
 * with a role id, a price and surplus values. Every scalar is kept as a String, so any arithmetic
 * on amounts or counts needs parsing first and must handle null or non-numeric text. No method
 * checks values or ties the top-level totals to the rows in list.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GameAwardBean {

    private String id;
    private String match_id;
    private String type;
    /**
     * Money values such as total_bonus, entry_fee, sponsor_price and jackpot are text; parse them
     * with a decimal type rather than double if sums must match exactly, since adding 0.1 and 0.2
     * as doubles gives 0.30000000000000004.
     */
    private String total_bonus;
    private String entry_fee;
    private String admissions;
    private String single_type;
    private String sponsor_price;
    private String jackpot;
    private String bonus_status;
    private String valid_admissions;
    private String appoint_name;
    private String appoint_type;
    private String appoint_type_name;
    private String pigeon_count;
    private String appoint_entry_free;
    private String surplus;
    private String tail_number;
    private String pigeon_num;
    private String appoint_id;
    /**
     * getList returns this exact reference and setList stores the caller's list, so both sides
     * share it; it stays null until set, so guard before iterating.
     */
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getAppoint_id() {
        return appoint_id;
    }

    public void setAppoint_id(String appoint_id) {
        this.appoint_id = appoint_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal_bonus() {
        return total_bonus;
    }

    public void setTotal_bonus(String total_bonus) {
        this.total_bonus = total_bonus;
    }

    public String getEntry_fee() {
        return entry_fee;
    }

    public void setEntry_fee(String entry_fee) {
        this.entry_fee = entry_fee;
    }

    public String getAdmissions() {
        return admissions;
    }

    public void setAdmissions(String admissions) {
        this.admissions = admissions;
    }

    public String getSingle_type() {
        return single_type;
    }

    public void setSingle_type(String single_type) {
        this.single_type = single_type;
    }

    public String getSponsor_price() {
        return sponsor_price;
    }

    public void setSponsor_price(String sponsor_price) {
        this.sponsor_price = sponsor_price;
    }

    public String getJackpot() {
        return jackpot;
    }

    public void setJackpot(String jackpot) {
        this.jackpot = jackpot;
    }

    public String getBonus_status() {
        return bonus_status;
    }

    public void setBonus_status(String bonus_status) {
        this.bonus_status = bonus_status;
    }

    public String getValid_admissions() {
        return valid_admissions;
    }

    public void setValid_admissions(String valid_admissions) {
        this.valid_admissions = valid_admissions;
    }

    public String getAppoint_name() {
        return appoint_name;
    }

    public void setAppoint_name(String appoint_name) {
        this.appoint_name = appoint_name;
    }

    public String getAppoint_type() {
        return appoint_type;
    }

    public void setAppoint_type(String appoint_type) {
        this.appoint_type = appoint_type;
    }

    public String getAppoint_type_name() {
        return appoint_type_name;
    }

    public void setAppoint_type_name(String appoint_type_name) {
        this.appoint_type_name = appoint_type_name;
    }

    public String getPigeon_count() {
        return pigeon_count;
    }

    public void setPigeon_count(String pigeon_count) {
        this.pigeon_count = pigeon_count;
    }

    public String getAppoint_entry_free() {
        return appoint_entry_free;
    }

    public void setAppoint_entry_free(String appoint_entry_free) {
        this.appoint_entry_free = appoint_entry_free;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getTail_number() {
        return tail_number;
    }

    public void setTail_number(String tail_number) {
        this.tail_number = tail_number;
    }

    public String getPigeon_num() {
        return pigeon_num;
    }

    public void setPigeon_num(String pigeon_num) {
        this.pigeon_num = pigeon_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so rows can be created without a GameAwardBean instance; nothing here
     * links a row back to its parent except the bonus_id string it holds.
     */
    public static class ListBean {

        private String id;
        private String bonus_id;
        private String role_id;
        /**
         * ranking_begin and ranking_end are text, and no ordering between them is enforced.
         * Compared as text, "10" sorts before "9", so parse both to integers before testing
         * whether a rank falls inside the range. For example, rank 7 lies inside "5".."10" only
         * once both bounds are parsed.
         */
        private String ranking_begin;
        private String surplus_role_id;
        private String ranking_end;
        /**
         * single_type exists on both the bean and each row; neither is copied from the other, so a
         * row can carry a value different from its parent.
         */
        private String single_type;
        /**
         * money_total, surplus_price and price are separate strings with no relation computed
         * here; any total across rows must be summed and parsed by the caller.
         */
        private String money_total;
        private String surplus_price;
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBonus_id() {
            return bonus_id;
        }

        public void setBonus_id(String bonus_id) {
            this.bonus_id = bonus_id;
        }

        public String getRanking_begin() {
            return ranking_begin;
        }

        public void setRanking_begin(String ranking_begin) {
            this.ranking_begin = ranking_begin;
        }

        public String getRanking_end() {
            return ranking_end;
        }

        public void setRanking_end(String ranking_end) {
            this.ranking_end = ranking_end;
        }

        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSurplus_price() {
            return surplus_price;
        }

        public void setSurplus_price(String surplus_price) {
            this.surplus_price = surplus_price;
        }

        public String getSingle_type() {
            return single_type;
        }

        public void setSingle_type(String single_type) {
            this.single_type = single_type;
        }

        public String getSurplus_role_id() {
            return surplus_role_id;
        }

        public void setSurplus_role_id(String surplus_role_id) {
            this.surplus_role_id = surplus_role_id;
        }

        public String getMoney_total() {
            return money_total;
        }

        public void setMoney_total(String money_total) {
            this.money_total = money_total;
        }
    }
}
