/*
 * Holds the detail of one order. An int code and msg wrap a single DataEntity with buyer, seller,
 * shipping, pigeon and order fields, plus a buy_price list of Buy_priceEntity rows, each naming a
 * buyer with nickname, image, number, price and time. Every member is a private field with a
 * matching setter and getter and no logic, so values are kept exactly as set and read back null
 * until set. The two nested types are non-static inner classes, so each row carries an implicit
 * link to its enclosing DataEntity and, through it, to the outer object.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmFreeAuctionDetailInfo {

    /**
     * An int, so it reads 0 when never set. The text field beside it is named msg here, not
     * message as in the exhibition holders.
     */
    private int code;
    private DataEntity data;
    private String msg;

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

    public class DataEntity {

        /**
         * All detail fields are Strings, including ids, mobiles and create_time. No format is
         * checked here, so any numeric or date use must first parse the value and handle null.
         */
        private String buyer_address;
        private String create_time;
        private String shipping_type;
        private String buyer_name;
        private String seller_mobile;
        /**
         * This order-level buyer_user_id is a separate field from the buyer_user_id on each
         * Buy_priceEntity row, and nothing in this class keeps them equal.
         */
        private String buyer_user_id;
        private String pigeon_foot_ring_num;
        private String pigeon_id;
        private String seller_user_id;
        private String buyer_mobile;
        private String seller_name;
        private String shipping_contact;
        private String shipping_remark;
        private String shipping_mobile;
        private String pigeon_sex;
        private String order_id;
        private String order_sn;
        private String status;
        /**
         * Stored by reference through setBuy_price, so the getter returns the caller's own list,
         * empty or null exactly as supplied.
         */
        private List<Buy_priceEntity> buy_price;

        public void setBuyer_address(String buyer_address) {
            this.buyer_address = buyer_address;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setShipping_type(String shipping_type) {
            this.shipping_type = shipping_type;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public void setSeller_mobile(String seller_mobile) {
            this.seller_mobile = seller_mobile;
        }

        public void setBuyer_user_id(String buyer_user_id) {
            this.buyer_user_id = buyer_user_id;
        }

        public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
            this.pigeon_foot_ring_num = pigeon_foot_ring_num;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }

        public void setSeller_user_id(String seller_user_id) {
            this.seller_user_id = seller_user_id;
        }

        public void setBuyer_mobile(String buyer_mobile) {
            this.buyer_mobile = buyer_mobile;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public void setShipping_contact(String shipping_contact) {
            this.shipping_contact = shipping_contact;
        }

        public void setShipping_remark(String shipping_remark) {
            this.shipping_remark = shipping_remark;
        }

        public void setShipping_mobile(String shipping_mobile) {
            this.shipping_mobile = shipping_mobile;
        }

        public void setPigeon_sex(String pigeon_sex) {
            this.pigeon_sex = pigeon_sex;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setBuy_price(List<Buy_priceEntity> buy_price) {
            this.buy_price = buy_price;
        }

        public String getBuyer_address() {
            return buyer_address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getShipping_type() {
            return shipping_type;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public String getSeller_mobile() {
            return seller_mobile;
        }

        public String getBuyer_user_id() {
            return buyer_user_id;
        }

        public String getPigeon_foot_ring_num() {
            return pigeon_foot_ring_num;
        }

        public String getPigeon_id() {
            return pigeon_id;
        }

        public String getSeller_user_id() {
            return seller_user_id;
        }

        public String getBuyer_mobile() {
            return buyer_mobile;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getShipping_contact() {
            return shipping_contact;
        }

        public String getShipping_remark() {
            return shipping_remark;
        }

        public String getShipping_mobile() {
            return shipping_mobile;
        }

        public String getPigeon_sex() {
            return pigeon_sex;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getStatus() {
            return status;
        }

        public List<Buy_priceEntity> getBuy_price() {
            return buy_price;
        }

        /**
         * One entry of the buy_price list. It shares no state with DataEntity beyond the implicit
         * enclosing reference, and its create_time is distinct from the order's create_time.
         */
        public class Buy_priceEntity {

            private String buyer_user_id;
            private String buyer_nickname;
            private String buyer_image;
            private String buyer_elrenix_number;
            /**
             * The price is text, so sorting or comparing rows by price needs a parse first. As
             * strings, "100" orders before "90" because '1' precedes '9'.
             */
            private String price;
            private String create_time;

            public void setBuyer_user_id(String buyer_user_id) {
                this.buyer_user_id = buyer_user_id;
            }

            public void setBuyer_nickname(String buyer_nickname) {
                this.buyer_nickname = buyer_nickname;
            }

            public void setBuyer_image(String buyer_image) {
                this.buyer_image = buyer_image;
            }

            public void setBuyer_elrenix_number(String buyer_elrenix_number) {
                this.buyer_elrenix_number = buyer_elrenix_number;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getBuyer_user_id() {
                return buyer_user_id;
            }

            public String getBuyer_nickname() {
                return buyer_nickname;
            }

            public String getBuyer_image() {
                return buyer_image;
            }

            public String getBuyer_elrenix_number() {
                return buyer_elrenix_number;
            }

            public String getPrice() {
                return price;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
