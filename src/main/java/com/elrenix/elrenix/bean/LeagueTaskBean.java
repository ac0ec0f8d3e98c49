/*
 * Holds one record with String fields, an int receive_status, a list of TargetBean and one
 * CurrentBean. Each TargetBean is a row of examine_* and reward_* Strings, and CurrentBean holds
 * four Strings. Every number except receive_status and end_diff is kept as a String, so comparing
 * a CurrentBean value with a target's examine_num needs both parsed first. Access is mixed: most
 * fields are private with a getter and setter, some have only a getter, and end_diff and
 * is_give_bonus are public fields.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class LeagueTaskBean {

    /**
     * An int, so it reads 0 when never set, and callers cannot tell an unset value from an
     * explicit 0.
     */
    private int receive_status;
    private String league_id;
    private String league_name;
    private String start_time;
    private String end_time;
    private String activity_scope;
    private String explain;
    private String league_level_name;
    private String top_bonus;
    /**
     * Kept as a String like top_bonus; no code here ties it to any TargetBean value.
     */
    private String top_examine_num;
    private String examine_type;
    /**
     * There is a getter but no setter, so only code that writes the private field directly can
     * fill it.
     */
    private CurrentBean current;

    /**
     * Returns the public field end_diff declared below; other code may also read or write that
     * field directly, bypassing this getter.
     */
    public int getEnd_diff() {
        return end_diff;
    }

    public CurrentBean getCurrent() {
        return current;
    }

    /**
     * Public and mutable, so any holder of the bean can change it; an unset value reads 0.
     */
    public int end_diff;
    private List<TargetBean> target;
    /**
     * Public with no accessor; it stays null until assigned.
     */
    public String is_give_bonus;

    public String getGet_bonus() {
        return get_bonus;
    }

    /**
     * Declared after its getter and has no setter, like current.
     */
    private String get_bonus;

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    public String getLeague_name() {
        return league_name;
    }

    public void setLeague_name(String league_name) {
        this.league_name = league_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getActivity_scope() {
        return activity_scope;
    }

    public void setActivity_scope(String activity_scope) {
        this.activity_scope = activity_scope;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }


    public String getLeague_level_name() {
        return league_level_name;
    }

    public void setLeague_level_name(String league_level_name) {
        this.league_level_name = league_level_name;
    }


    public String getTop_bonus() {
        return top_bonus;
    }

    public void setTop_bonus(String top_bonus) {
        this.top_bonus = top_bonus;
    }

    public String getTop_examine_num() {
        return top_examine_num;
    }

    public void setTop_examine_num(String top_examine_num) {
        this.top_examine_num = top_examine_num;
    }

    public String getExamine_type() {
        return examine_type;
    }

    public void setExamine_type(String examine_type) {
        this.examine_type = examine_type;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }

    public List<TargetBean> getTarget() {
        return target;
    }

    public void setTarget(List<TargetBean> target) {
        this.target = target;
    }

    /**
     * Every field is a String, including examine_num and reward_num, so sorting targets by
     * examine_num as text would put "100" before "20".
     */
    public static class TargetBean {

        private String id;
        private String shop_league_id;
        private String examine_type;
        private String examine_num;
        private String reward_type;
        private String reward_num;
        private String create_time;
        private String update_time;
        private String delete_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShop_league_id() {
            return shop_league_id;
        }

        public void setShop_league_id(String shop_league_id) {
            this.shop_league_id = shop_league_id;
        }

        public String getExamine_type() {
            return examine_type;
        }

        public void setExamine_type(String examine_type) {
            this.examine_type = examine_type;
        }

        public String getExamine_num() {
            return examine_num;
        }

        public void setExamine_num(String examine_num) {
            this.examine_num = examine_num;
        }

        public String getReward_type() {
            return reward_type;
        }

        public void setReward_type(String reward_type) {
            this.reward_type = reward_type;
        }

        public String getReward_num() {
            return reward_num;
        }

        public void setReward_num(String reward_num) {
            this.reward_num = reward_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getDelete_time() {
            return delete_time;
        }

        public void setDelete_time(String delete_time) {
            this.delete_time = delete_time;
        }
    }

    /**
     * Three fields have setters, but first_order_num has only a getter, so it can be filled only
     * by writing the private field directly.
     */
    public static class CurrentBean {
        private String order_amount;
        private String team_amount;
        private String super_count;
        private String first_order_num;

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getTeam_amount() {
            return team_amount;
        }

        public void setTeam_amount(String team_amount) {
            this.team_amount = team_amount;
        }

        public String getSuper_count() {
            return super_count;
        }

        public void setSuper_count(String super_count) {
            this.super_count = super_count;
        }

        public String getFirst_order_num() {
            return first_order_num;
        }
    }
}
