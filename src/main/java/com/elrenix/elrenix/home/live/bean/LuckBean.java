/*
 * One lottery in a room, held as nine string fields with a getter and a setter for each. Times,
 * counts, ids and the user flag are all text; nothing here parses, checks or compares them. Any
 * arithmetic or countdown on end_time or time happens in the code that reads the object.
 */
package com.elrenix.elrenix.home.live.bean;

public class LuckBean {
    /**
     * An end time stored as text, in whatever form the sender gave it.
     */
    private String end_time;
    /**
     * A flag stored as a string, not a boolean.
     */
    private String is_lottery_user;
    private String lottery_id;
    private String lottery_name;
    /**
     * Stored as text; parse it before comparing it with participants_num.
     */
    private String lottery_num;
    private String lottery_type;
    /**
     * Participant count as text; not tied to lottery_num here.
     */
    private String participants_num;
    private String time;
    private String user_id;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIs_lottery_user() {
        return is_lottery_user;
    }

    public void setIs_lottery_user(String is_lottery_user) {
        this.is_lottery_user = is_lottery_user;
    }

    public String getLottery_id() {
        return lottery_id;
    }

    public void setLottery_id(String lottery_id) {
        this.lottery_id = lottery_id;
    }

    public String getLottery_name() {
        return lottery_name;
    }

    public void setLottery_name(String lottery_name) {
        this.lottery_name = lottery_name;
    }

    public String getLottery_num() {
        return lottery_num;
    }

    public void setLottery_num(String lottery_num) {
        this.lottery_num = lottery_num;
    }

    public String getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(String lottery_type) {
        this.lottery_type = lottery_type;
    }

    public String getParticipants_num() {
        return participants_num;
    }

    public void setParticipants_num(String participants_num) {
        this.participants_num = participants_num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
