/*
 * Models the response for a membership info screen: a code and message wrapping one Databean that
 * gathers the user's membership state, prices, banner texts, a notification list and a list of
 * policy rows. The nested static classes hold each part and have no validation, except
 * Userbean.getIs_super, which turns the is_super text into a boolean. Lists and nested objects are
 * returned by reference and may each be null when never set. Prices and several counters are
 * strings, while the int counters read 0 when absent.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class SuperVipInfoBean {

    /**
     * Primitive int, so a missing code reads as 0.
     */
    private int code;
    private String msg;
    private Databean data;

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

    public Databean getData() {
        return data;
    }

    public void setData(Databean data) {
        this.data = data;
    }

    /**
     * Holds all fields of one membership info payload; each nested object or list may be null on
     * its own.
     */
    public static class Databean {
        private SuperVipInfoBean.Databean.ShareBannerBean share_banner;
        /**
         * Int value that reads 0 when absent; this class gives no meaning to particular values.
         */
        private int save_make_judge_value;

        /**
         * Null when never set, so reading a user field goes through a null check first.
         */
        private Userbean user;
        /**
         * Prices are kept as text, so comparing or adding super_price and super_scratch_price
         * needs parsing by the caller.
         */
        private String super_price;
        private String super_scratch_price;
        private String detail_msg;
        /**
         * gift_banner_text and next_gift_banner_text share the GiftBannerTextbean type but are
         * stored and returned separately.
         */
        private SuperVipInfoBean.Databean.GiftBannerTextbean gift_banner_text;
        private SuperVipInfoBean.Databean.GiftBannerTextbean next_gift_banner_text;
        /**
         * Each entry wraps a single phone string; the list may be null or empty.
         */
        private List<SuperVipInfoBean.Databean.NotifyListbean> notify_list;
        /**
         * Each entry is one name, message and price row; the order is kept as given.
         */
        private List<SuperVipInfoBean.Databean.DetailPolicybean> detail_policy;

        public Userbean getUser() {
            return user;
        }

        public void setUser(Userbean user) {
            this.user = user;
        }

        public SuperVipInfoBean.Databean.GiftBannerTextbean getGift_banner_text() {
            return gift_banner_text;
        }

        public SuperVipInfoBean.Databean.GiftBannerTextbean getNext_gift_banner_text() {
            return next_gift_banner_text;
        }

        public void setNext_gift_banner_text(SuperVipInfoBean.Databean.GiftBannerTextbean next_gift_banner_text) {
            this.next_gift_banner_text = next_gift_banner_text;
        }

        public void setGift_banner_text(SuperVipInfoBean.Databean.GiftBannerTextbean gift_banner_text) {
            this.gift_banner_text = gift_banner_text;
        }

        public String getSuper_price() {
            return super_price;
        }

        public void setSuper_price(String super_price) {
            this.super_price = super_price;
        }


        public String getSuper_scratch_price() {
            return super_scratch_price;
        }

        public void setSuper_scratch_price(String super_scratch_price) {
            this.super_scratch_price = super_scratch_price;
        }

        public String getDetail_msg() {
            return detail_msg;
        }

        public void setDetail_msg(String detail_msg) {
            this.detail_msg = detail_msg;
        }

        /**
         * Returns the stored list itself, so edits by the caller change this bean.
         */
        public List<SuperVipInfoBean.Databean.NotifyListbean> getNotify_list() {
            return notify_list;
        }

        public void setNotify_list(List<SuperVipInfoBean.Databean.NotifyListbean> notify_list) {
            this.notify_list = notify_list;
        }

        public List<SuperVipInfoBean.Databean.DetailPolicybean> getDetail_policy() {
            return detail_policy;
        }

        public void setDetail_policy(List<SuperVipInfoBean.Databean.DetailPolicybean> detail_policy) {
            this.detail_policy = detail_policy;
        }

        public SuperVipInfoBean.Databean.ShareBannerBean getShare_banner() {
            return share_banner;
        }

        public void setShare_banner(SuperVipInfoBean.Databean.ShareBannerBean share_banner) {
            this.share_banner = share_banner;
        }

        public int getSave_make_judge_value() {
            return save_make_judge_value;
        }

        public void setSave_make_judge_value(int save_make_judge_value) {
            this.save_make_judge_value = save_make_judge_value;
        }

        /**
         * Pairs a banner id with its picture reference, both as strings.
         */
        public static class ShareBannerBean {
            private String id;
            private String banner_pic;

            public String getBanner_pic() {
                return banner_pic;
            }

            public void setBanner_pic(String banner_pic) {
                this.banner_pic = banner_pic;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Mixes int counters, which read 0 when absent, with string ones such as sg_num and
         * sg_used_num, which read null; callers must handle both forms.
         */
        public static class Userbean {
            private int get_number;
            private int card_type;
            /**
             * Raw membership flag text; getIs_super reads it as a boolean and getIs_superTxt
             * returns it unchanged.
             */
            private String is_super;
            private String pic_url;
            private String seller_deposit;
            private String buyer_deposit;
            private String super_end_time;
            private String elrenix_currency;
            private int number;

            private String sg_num;
            private String sg_used_num;
            private int level;
            private String save_money;
            private String make_money;
            private String level_title;
            private String nickname;
            /**
             * Primitive boolean, so it reads false unless set.
             */
            private boolean first_open;

            /**
             * Returns true only when is_super is exactly "1" or "3"; any other text, including "0"
             * or "2", gives false. It calls equals on the constants, so a null is_super also
             * gives false.
             */
            public boolean getIs_super() {
                return "1".equals(is_super) || "3".equals(is_super);
            }

            /**
             * Returns the stored text unchanged, so callers can tell apart values that getIs_super
             * folds into the same false.
             */
            public String getIs_superTxt() {
                return is_super;
            }

            /**
             * Both getIs_super and getIs_superTxt read this value, so setting it changes both
             * results; for example, "3" makes getIs_super return true and getIs_superTxt return
             * "3".
             */
            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSg_num() {
                return sg_num;
            }

            public void setSg_num(String sg_num) {
                this.sg_num = sg_num;
            }

            public String getSg_used_num() {
                return sg_used_num;
            }

            public void setSg_used_num(String sg_used_num) {
                this.sg_used_num = sg_used_num;
            }

            public String getPic_url() { return pic_url; }
            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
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

            public String getSuper_end_time() {
                return super_end_time;
            }

            public void setSuper_end_time(String super_end_time) {
                this.super_end_time = super_end_time;
            }

            public String getElrenix_currency() {
                return elrenix_currency;
            }

            public void setElrenix_currency(String elrenix_currency) {
                this.elrenix_currency = elrenix_currency;
            }

            public String getSave_money() {
                return save_money;
            }

            public void setSave_money(String save_money) {
                this.save_money = save_money;
            }

            public String getMake_money() {
                return make_money;
            }

            public void setMake_money(String make_money) {
                this.make_money = make_money;
            }

            /**
             * number and get_number are separate ints; nothing here relates one to the other.
             */
            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getGet_number() {
                return get_number;
            }
            public void setGet_number(int get_number) {
                this.get_number = get_number;
            }

            public int getCard_type() {
                return card_type;
            }

            public void setCard_type(int card_type) {
                this.card_type = card_type;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getLevel_title() {
                return level_title;
            }

            public void setLevel_title(String level_title) {
                this.level_title = level_title;
            }

            public boolean isFirst_open() {
                return first_open;
            }

            public void setFirst_open(boolean first_open) {
                this.first_open = first_open;
            }
        }

        /**
         * Holds one banner's activity id, text and status, all strings, so any check on status is
         * a string comparison.
         */
        public static class GiftBannerTextbean {
            private String activity_id;
            private String banner_text;
            private String status;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getBanner_text() {
                return banner_text;
            }

            public void setBanner_text(String banner_text) {
                this.banner_text = banner_text;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Wraps a single phone string per notification entry.
         */
        public static class NotifyListbean {
            private String phone;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * One policy row of name, message and price, all as strings with no format check.
         */
        public static class DetailPolicybean {
            private String name;
            private String msg;
            private String price;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
