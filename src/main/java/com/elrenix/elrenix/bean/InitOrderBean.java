/*
 * Holds a result made of an int code, a msg and a DataBean, which carries String and double
 * amounts, a UserBean and a CouponBean. CouponBean reaches through EnableBean to a list of
 * GoodsCouponListBean. That is the only type here that implements Parcelable, so its entries can
 * go through an Android Parcel on their own while the rest of the tree cannot. No type validates
 * or converts anything: each getter returns what was last set, and unset fields keep Java defaults
 * (0, 0.0 or null).
 */
package com.elrenix.elrenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * There is no constructor, so a new instance starts with code 0 and with msg and data null;
 * callers of getData() must expect null until setData runs.
 */
public class InitOrderBean {
    private int code;
    private String msg;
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

    public static class DataBean {

        /**
         * Kept as a String, like goods_total_share_money, so adding it to the double fields below
         * needs a parse first, and non-numeric text fails only at that parse, not here.
         */
        private String goods_total_return_money;
        private String goods_total_share_money;
        private UserBean user;
        private String is_pay_password;
        /**
         * Unlike the two goods_total fields this is a double, so it reads 0.0 when never set,
         * whereas those String fields read null.
         */
        private double active_sale_price;
        private double shipping_fee;
        private CouponBean coupon;
        private String member_banner_img;

        public String getIs_pay_password() {
            return is_pay_password;
        }

        public void setIs_pay_password(String is_pay_password) {
            this.is_pay_password = is_pay_password;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getGoods_total_return_money() {
            return goods_total_return_money;
        }

        public void setGoods_total_return_money(String goods_total_return_money) {
            this.goods_total_return_money = goods_total_return_money;
        }

        public String getGoods_total_share_money() {
            return goods_total_share_money;
        }

        public void setGoods_total_share_money(String goods_total_share_money) {
            this.goods_total_share_money = goods_total_share_money;
        }

        public double getActive_sale_price() {
            return active_sale_price;
        }

        public void setActive_sale_price(double active_sale_price) {
            this.active_sale_price = active_sale_price;
        }

        public double getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(double shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        /**
         * Every field here is a String, including balance and elrenix_currency, so this type
         * checks and rounds no number.
         */
        public static class UserBean {

            private String shop_level;
            private String balance;
            private String elrenix_currency;
            private String is_super;

            public String getIs_super() {
                return is_super;
            }

            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public String getElrenix_currency() {
                return elrenix_currency;
            }

            public void setElrenix_currency(String elrenix_currency) {
                this.elrenix_currency = elrenix_currency;
            }

            public String getShop_level() {
                return shop_level;
            }

            public void setShop_level(String shop_level) {
                this.shop_level = shop_level;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }
        }

        public String getMember_banner_img() {
            return member_banner_img;
        }

        public void setMember_banner_img(String member_banner_img) {
            this.member_banner_img = member_banner_img;
        }

        /**
         * status, id and type are ints that default to 0, so an unset coupon cannot be told apart
         * by these fields from one set to 0 explicitly; money stays a String.
         */
        public static class CouponBean {

            private int status;
            private int id;
            private String money;
            private int type;
            private EnableBean enable;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public EnableBean getEnable() {
                return enable;
            }

            public void setEnable(EnableBean enable) {
                this.enable = enable;
            }

            /**
             * Holds one double total beside the per-item list; nothing here keeps
             * goods_coupon_price equal to any sum over the list, so the two can disagree.
             */
            public static class EnableBean {

                private double goods_coupon_price;
                /**
                 * The element type is the sibling InitOrderBean.GoodsCouponListBean declared after
                 * DataBean, not a type nested inside EnableBean.
                 */
                private List<GoodsCouponListBean> goods_coupon_list;

                public double getGoods_coupon_price() {
                    return goods_coupon_price;
                }

                public void setGoods_coupon_price(double goods_coupon_price) {
                    this.goods_coupon_price = goods_coupon_price;
                }

                public List<GoodsCouponListBean> getGoods_coupon_list() {
                    return goods_coupon_list;
                }

                public void setGoods_coupon_list(List<GoodsCouponListBean> goods_coupon_list) {
                    this.goods_coupon_list = goods_coupon_list;
                }


            }
        }
    }

    /**
     * Static nested, so it can be built and unparceled without an outer instance, which Parcel
     * needs in order to reach the public CREATOR.
     */
    public static class GoodsCouponListBean implements Parcelable {

        private String goods_id;
        private String goods_price;
        private String goods_num;
        private String brand_id;

        /**
         * Takes the four values in the order they are written to a Parcel: goods_id, goods_price,
         * goods_num, brand_id.
         */
        public GoodsCouponListBean(String goods_id, String goods_price, String goods_num, String brand_id) {
            this.goods_id = goods_id;
            this.goods_price = goods_price;
            this.goods_num = goods_num;
            this.brand_id = brand_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }


        /**
         * Zero means the parcelled form holds no file descriptors; only four strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the read order in the Parcel constructor; swapping two
            // lines on one side would, for example, put the price into goods_id after a round
            // trip.
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_price);
            dest.writeString(this.goods_num);
            dest.writeString(this.brand_id);
        }

        /**
         * Leaves all four fields null; writeToParcel still works then, since writeString accepts
         * null and readString gives it back.
         */
        public GoodsCouponListBean() {
        }

        /**
         * Reads the four strings back in write order; a mismatch in order gives swapped values
         * with no error raised.
         */
        protected GoodsCouponListBean(Parcel in) {
            this.goods_id = in.readString();
            this.goods_price = in.readString();
            this.goods_num = in.readString();
            this.brand_id = in.readString();
        }

        /**
         * Parcelable requires a public static field with this exact name; Parcel and Bundle look
         * it up to rebuild single instances and arrays.
         */
        public static final Creator<GoodsCouponListBean> CREATOR = new Creator<GoodsCouponListBean>() {
            @Override
            public GoodsCouponListBean createFromParcel(Parcel source) {
                return new GoodsCouponListBean(source);
            }

            @Override
            public GoodsCouponListBean[] newArray(int size) {
                return new GoodsCouponListBean[size];
            }
        };
    }
}
