/*
 * One lottery winner record: the user's profile details and the lottery's name and counts. All ten
 * fields are strings with plain getters and setters. Numeric values such as fans_num,
 * participants_num and sum must be parsed by the reader; nothing here checks them.
 */
package com.elrenix.elrenix.home.live.bean;

public class WinningBean {
    /**
     * A number kept as text.
     */
    private String fans_num;
    /**
     * A flag stored as a string, like the is_super field in the gift and message holders.
     */
    private String is_super;
    private String lottery_name;
    private String lottery_num;
    private String nickName;
    private String participants_num;
    private String pic_url;
    private String sgNum;
    /**
     * Kept as text; nothing here says what it adds up or how.
     */
    private String sum;
    /**
     * Snake-case id field, while sgNum beside it is camelCase; each setter writes only its own
     * field.
     */
    private String user_id;

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getIs_super() {
        return is_super;
    }

    public void setIs_super(String is_super) {
        this.is_super = is_super;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getParticipants_num() {
        return participants_num;
    }

    public void setParticipants_num(String participants_num) {
        this.participants_num = participants_num;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getSgNum() {
        return sgNum;
    }

    public void setSgNum(String sgNum) {
        this.sgNum = sgNum;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
