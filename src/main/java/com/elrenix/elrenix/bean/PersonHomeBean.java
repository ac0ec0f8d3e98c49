/*
 * Describes a personal home page: the outer object wraps one DataBean with profile text, follow
 * and fan counts, deposit amounts, flags and room details, plus a nested UserBean for shop level.
 * Every value is a String, and the accessors only store and return references, with no parsing,
 * defaults or validation. Unset fields therefore read as null, and numeric fields must be parsed
 * by callers. The UserBean is a separate object reached through getUser and may be null even when
 * the rest of DataBean is filled.
 */
package com.elrenix.elrenix.bean;

public class PersonHomeBean {
    /**
     * Null until setData is called, so a chain like getData().getNickname() needs a null check
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String buyer_deposit;
        private String city;
        /**
         * Counts such as fans_count, follow_count and zan_count are Strings. Incrementing one
         * means parsing, adding and storing the result back: "12" becomes 12, then 13, then "13".
         */
        private String fans_count;
        private String follow_count;
        private String goods_btn_state;
        private String identify;
        private String intro;
        /**
         * Flags is_blacklist, is_follow and is_super are Strings rather than booleans, so their
         * meaning rests on text that callers compare.
         */
        private String is_blacklist;
        private String is_follow;
        private String is_super;
        private String nickname;
        private String pic_url;
        private String region;
        /**
         * room_id and room_status are independent Strings; nothing here checks that a status is
         * present when an id is, or the reverse.
         */
        private String room_id;
        private String room_status;
        private String seller_deposit;
        private String sg_num;
        /**
         * A nested object rather than flattened fields, so getUser().getShop_level() needs a null
         * check on the user first.
         */
        private UserBean user;
        private String zan_count;

        public String getBuyer_deposit() {
            return buyer_deposit;
        }

        public void setBuyer_deposit(String buyer_deposit) {
            this.buyer_deposit = buyer_deposit;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getFans_count() {
            return fans_count;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public String getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(String follow_count) {
            this.follow_count = follow_count;
        }

        public String getGoods_btn_state() {
            return goods_btn_state;
        }

        public void setGoods_btn_state(String goods_btn_state) {
            this.goods_btn_state = goods_btn_state;
        }

        public String getIdentify() {
            return identify;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIs_blacklist() {
            return is_blacklist;
        }

        public void setIs_blacklist(String is_blacklist) {
            this.is_blacklist = is_blacklist;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getIs_super() {
            return is_super;
        }

        public void setIs_super(String is_super) {
            this.is_super = is_super;
        }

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

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_status() {
            return room_status;
        }

        public void setRoom_status(String room_status) {
            this.room_status = room_status;
        }

        public String getSeller_deposit() {
            return seller_deposit;
        }

        public void setSeller_deposit(String seller_deposit) {
            this.seller_deposit = seller_deposit;
        }

        public String getSg_num() {
            return sg_num;
        }

        public void setSg_num(String sg_num) {
            this.sg_num = sg_num;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getZan_count() {
            return zan_count;
        }

        public void setZan_count(String zan_count) {
            this.zan_count = zan_count;
        }

        /**
         * Keeps the shop level and its title as two separate Strings; neither is derived from the
         * other.
         */
        public static class UserBean {
            private String shop_level;
            private String shop_level_title;

            public String getShop_level() {
                return shop_level;
            }

            public void setShop_level(String shop_level) {
                this.shop_level = shop_level;
            }

            public String getShop_level_title() {
                return shop_level_title;
            }

            public void setShop_level_title(String shop_level_title) {
                this.shop_level_title = shop_level_title;
            }
        }
    }
}
