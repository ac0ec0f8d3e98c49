/*
 * Carries a profile response: an int status code, a message and one data object. The data object
 * holds the user's identity, location ids, counters, deposits, club and membership fields, plus a
 * nested shed record and a nested shop-level record. Every type implements Serializable, so a
 * whole response can be passed or stored as one serialized graph. Values flow in through setters
 * or, for the public fields, by direct assignment, and flow out through getters with no validation
 * or conversion.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the inner classes, so the runtime derives one from
 * each class's shape. Adding, removing or retyping members changes it, and data serialized before
 * such a change can no longer be read back.
 */
public class UserDetail  implements Serializable {

    private String msg;
    /**
     * The code is an int, unlike the String code of the other response beans here; if it is never
     * set, it reads as 0.
     */
    private int code;
    /**
     * Null until set, so callers reading profile fields through getData must check it first.
     */
    private DataEntity data;

    /**
     * Like all the setters here, this stores the argument as is, with no trimming, null check or
     * validation.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Because DataEntity is a non-static inner class, each instance keeps a hidden reference to
     * its UserDetail. Serializing a DataEntity alone therefore also serializes the enclosing
     * object, and constructing one requires an outer instance.
     */
    public class DataEntity implements Serializable{

        /**
         * Most values, counters included, are kept as Strings; callers that need numbers must
         * parse them and cope with null.
         */
        private String user_id;
        private String nickname;
        private String sex;
        private String region;


        private String mobile;
        private String intro;
        private String pic_url;
        private String region_id;
        private String city_id;
        private String area_id;
        private String birthday;
        private String weixin_nickname;
        private Shed_infoEntity shed_info;
        /**
         * The int flags default to 0 when never set, which callers cannot tell apart from an
         * explicit 0.
         */
        private int is_shed;
        private int identify;
        private String identity_reasons;
        private int identify_audit;
        private String sg_num;
        private String fans_count;      //粉丝
        private String follow_count;    //关注
        private String zan_count;       //点赞
        private String is_super;
        private String elrenix_currency;
        private String live_money_total;
        private String id;
        /**
         * seller_deposit_price, buyer_deposit_price and member_count have getters but no setters,
         * so outside this class they can only be read. They stay null unless the field itself is
         * written.
         */
        private String seller_deposit;
        private String seller_deposit_price;
        private String buyer_deposit;
        private String buyer_deposit_price;
        private String room_id;
        private String member_count;
        private String club_name;
        private int goods_btn_state;
        private String notify_count;
        private String super_end_time;
        /**
         * The order counters below, through refund_num and wait_share_num, plus weixin_openid,
         * also have getters but no setters. Calling a setter for them will not compile, and they
         * stay null unless the field itself is written.
         */
        private String wait_pay_num;    //待付款
        private String wait_shipping_num; //待发货
        private String wait_receive_num;    //待收货
        private String refund_num;  //退货 售后
        private String wait_share_num;  //待评价
        private String identify_true_name;  //身份认证姓名
        private String weixin_openid;      //openid
        private int club_super;
        private String club_type;
        private String city;    //城市
        private String coupon_count;
        private String balance;
        /**
         * Null until setUser is called; the shop level fields live in this nested object rather
         * than on DataEntity.
         */
        private UserBean user;
        /**
         * These six fields are public and have no accessors, so code reads and writes them
         * directly. Being non-transient, they take part in serialization like the private ones.
         */
        public String match_newbie_know_id;
        public String newbie_know_id;
        public String shop_cart_count;
        public String super_share_img;
        public String super_share_small_img;
        public String super_share_small_title;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns the raw text as stored. It is null when the value was never written, so counts
         * built from it need a null check.
         */
        public String getWait_pay_num() {
            return wait_pay_num;
        }

        public String getWait_shipping_num() {
            return wait_shipping_num;
        }

        public String getWait_receive_num() {
            return wait_receive_num;
        }

        public String getRefund_num() {
            return refund_num;
        }

        public String getWait_share_num() {
            return wait_share_num;
        }


        public String getIdentify_true_name() {
            return identify_true_name;
        }

        public void setIdentify_true_name(String identify_true_name) {
            this.identify_true_name = identify_true_name;
        }

        public String getWeixin_openid() {
            return weixin_openid;
        }

        public String getIs_super() {
            return is_super;
        }

        /**
         * is_super is a String while the similar club_super is an int, so the two are read with
         * different types.
         */
        public void setIs_super(String is_super) {
            this.is_super = is_super;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public void setIdentity_reasons(String identity_reasons) {
            this.identity_reasons = identity_reasons;
        }

        public String getIdentity_reasons() {
            return identity_reasons;
        }

        public void setIdentify_audit(int identify_audit) {
            this.identify_audit = identify_audit;
        }

        public int getIdentify_audit() {
            return identify_audit;
        }

        /**
         * birthday and super_end_time are held as raw text with no date format applied, so callers
         * must parse them themselves.
         */
        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIdentify(int identify) {
            this.identify = identify;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Stores the reference given. Passing null clears the shed record, and getShed_info then
         * returns null.
         */
        public void setShed_info(Shed_infoEntity shed_info) {
            this.shed_info = shed_info;
        }

        public void setSg_num(String sg_num) {
            this.sg_num = sg_num;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setIs_shed(int is_shed) {
            this.is_shed = is_shed;
        }

        public void setFollow_count(String follow_count) {
            this.follow_count = follow_count;
        }

        public void setZan_count(String zan_count) {
            this.zan_count = zan_count;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getIdentify() {
            return identify;
        }

        public String getCity() {
            return city;
        }

        public String getSex() {
            return sex;
        }

        public Shed_infoEntity getShed_info() {
            return shed_info;
        }

        public String getSg_num() {
            return sg_num;
        }

        public String getFans_count() {
            return fans_count;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getIs_shed() {
            return is_shed;
        }

        public String getFollow_count() {
            return follow_count;
        }

        public String getZan_count() {
            return zan_count;
        }

        public String getIntro() {
            return intro;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getRegion() {
            return region;
        }

        /**
         * id is separate from user_id; each has its own setter and neither is derived from the
         * other.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_count() {
            return member_count;
        }

        public String getSeller_deposit() {
            return seller_deposit;
        }

        public void setSeller_deposit(String seller_deposit) {
            this.seller_deposit = seller_deposit;
        }

        public String getBuyer_deposit() {
            return buyer_deposit;
        }

        public void setBuyer_deposit(String buyer_deposit) {
            this.buyer_deposit = buyer_deposit;
        }

        /**
         * elrenix_currency, live_money_total and the deposit fields are strings, so amounts reach
         * callers exactly as written, with no rounding or sign checks.
         */
        public String getElrenix_currency() {
            return elrenix_currency;
        }

        public void setElrenix_currency(String elrenix_currency) {
            this.elrenix_currency = elrenix_currency;
        }

        public String getLive_money_total() {
            return live_money_total;
        }

        public void setLive_money_total(String live_money_total) {
            this.live_money_total = live_money_total;
        }

        public String getSuper_end_time() {
            return super_end_time;
        }

        public void setSuper_end_time(String super_end_time) {
            this.super_end_time = super_end_time;
        }

        public String getWeixin_nickname() {
            return weixin_nickname;
        }

        public void setWeixin_nickname(String weixin_nickname) {
            this.weixin_nickname = weixin_nickname;
        }

        public String getSeller_deposit_price() {
            return seller_deposit_price;
        }

        public String getBuyer_deposit_price() {
            return buyer_deposit_price;
        }

        /**
         * room_id is text and stays null until setRoom_id is called.
         */
        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        /**
         * goods_btn_state is an int, so an unset state reads as 0.
         */
        public int getGoods_btn_state() {
            return goods_btn_state;
        }

        public void setGoods_btn_state(int goods_btn_state) {
            this.goods_btn_state = goods_btn_state;
        }

        public String getNotify_count() {
            return notify_count;
        }

        public void setNotify_count(String notify_count) {
            this.notify_count = notify_count;
        }

        public int getClub_super() {
            return club_super;
        }

        public void setClub_super(int club_super) {
            this.club_super = club_super;
        }

        public String getClub_type() {
            return club_type;
        }

        public void setClub_type(String club_type) {
            this.club_type = club_type;
        }

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }


        /**
         * balance and coupon_count are text too, so any arithmetic on them needs parsing by the
         * caller.
         */
        public String getBalance()
        {
            return balance;
        }
        public void setBalance(String balance)
        {
            this.balance = balance;
        }

        public UserBean getUser()
        {
            return user;
        }

        public void setUser(UserBean user)
        {
            this.user = user;
        }

        public String getCoupon_count() {
            return coupon_count;
        }
        public void setCoupon_count(String coupon_count) {
            this.coupon_count = coupon_count;
        }

        /**
         * Shed_infoEntity is an inner class of DataEntity, so each instance holds a reference to a
         * DataEntity, which in turn holds its UserDetail. Serializing a shed record writes that
         * whole chain.
         */
        public class Shed_infoEntity implements Serializable{

            /**
             * Every field is a String, including the ids and create_time, and each starts as null.
             */
            private String number;
            private String create_time;
            /**
             * user_id and the location ids repeat fields of the same names on DataEntity. Nothing
             * here keeps the two copies in step, so each must be set separately.
             */
            private String user_id;
            private String city;
            private String name;
            private String region_id;
            private String id;
            private String area_id;
            private String region;
            private String city_id;
            private String pigeon_clock;

            public void setNumber(String number) {
                this.number = number;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRegion_id(String region_id) {
                this.region_id = region_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getNumber() {
                return number;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getCity() {
                return city;
            }

            public String getName() {
                return name;
            }

            public String getRegion_id() {
                return region_id;
            }

            public String getId() {
                return id;
            }

            public String getArea_id() {
                return area_id;
            }

            public String getRegion() {
                return region;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getPigeon_clock() {
                return pigeon_clock;
            }

            public void setPigeon_clock(String pigeon_clock) {
                this.pigeon_clock = pigeon_clock;
            }
        }

        /**
         * UserBean is an inner class of DataEntity as well, so creating one needs a DataEntity
         * instance, for example data.new UserBean().
         */
        public class UserBean implements Serializable
        {


            /**
             * The three shop level values are all text, and nothing links the level to its image
             * or title.
             */
            private String shop_level;
            private String shop_level_img;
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

            public String getShop_level_img() {
                return shop_level_img;
            }

            public void setShop_level_img(String shop_level_img) {
                this.shop_level_img = shop_level_img;
            }
        }
    }
}
