/*
 * Holds a code, a msg and a Data object made of an Orderinfo, a list of UserList pictures and a
 * Goods record, and Orderinfo carries its own list of Splicing_avatar pictures. Each nested type
 * is a non-static inner class, so every instance keeps a hidden reference to a JoinGroupBean and
 * must be created from outside as outer.new Data() and the like. Nothing here computes or checks
 * values: getters return what was last set, and unset fields stay 0 or null.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * There is no constructor, so fields start as code 0 and as null msg and data.
 */
public class JoinGroupBean {
        private int code;
        private String msg;
        private Data data;
        public void setCode(int code) {
            this.code = code;
        }
        public int getCode() {
            return code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
        public String getMsg() {
            return msg;
        }

        public void setData(Data data) {
            this.data = data;
        }
        public Data getData() {
            return data;
        }
        /**
         * Some accessor names differ from field names: getEnd_time and setEnd_time work on
         * logic_end_time, and getLimitedQuotas and getUserList work on limited_quotas and
         * user_list, so searching for a field name will not find its accessors.
         */
        public class Data {
            private Orderinfo order_info;
            private String order_id;
            private String logic_end_time;
            /**
             * An int, so an unset value reads 0.
             */
            private int limited_quotas;
            private List<UserList> user_list;
            private Goods goods;

            public void setOrder_info(Orderinfo order_info) {
                this.order_info = order_info;
            }
            public Orderinfo getOrder_info() {
                return order_info;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
            public String getOrder_id() {
                return order_id;
            }

            /**
             * Reads logic_end_time; this class has no field named end_time.
             */
            public String getEnd_time() {
                return logic_end_time;
            }

            public void setEnd_time(String end_time) {
                this.logic_end_time = end_time;
            }

            public void setLimitedQuotas(int limited_quotas) {
                this.limited_quotas = limited_quotas;
            }
            public int getLimitedQuotas() {
                return limited_quotas;
            }

            public void setUserList(List<UserList> user_list) {
                this.user_list = user_list;
            }
            public List<UserList> getUserList() {
                return user_list;
            }

            public void setGoods(Goods goods) {
                this.goods = goods;
            }
            public Goods getGoods() {
                return goods;
            }

        }


        /**
         * order_amount, balance and total are all Strings, and nothing here ties total to the
         * other two.
         */
        public class Orderinfo {

            private String id;

            private String order_sn;

            private String order_amount;

            private String balance;

            private String total;

            /**
             * Separate from Data's user_list, although both element types hold only a pic String;
             * the two lists are filled and read independently.
             */
            private List<Splicing_avatar> splicing_avatar;

            public void setId(String id) {
                this.id = id;
            }
            public String getId() {
                return id;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }
            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }
            public String getOrder_amount() {
                return order_amount;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }
            public String getBalance() {
                return balance;
            }

            public void setTotal(String total) {
                this.total = total;
            }
            public String getTotal() {
                return total;
            }

            public void setSplicing_avatar(List<Splicing_avatar> splicing_avatar) {
                this.splicing_avatar = splicing_avatar;
            }
            public List<Splicing_avatar> getSplicing_avatar() {
                return splicing_avatar;
            }

        }


        /**
         * UserList and Splicing_avatar have the same single field but are distinct types, so one
         * cannot be put into a list of the other.
         */
        public class UserList {

            private String pic;

            public void setPic(String pic) {
                this.pic = pic;
            }
            public String getPic() {
                return pic;
            }

        }


        /**
         * Accessors are camel case (getGoodsTitle) while fields are snake case (goods_title); all
         * the prices are kept as Strings.
         */
        public class Goods {

            private String goods_title;

            private String goods_image;

            private String goods_price;

            private String splicing_price;

            private String scratch_price;

            public void setGoodsTitle(String goods_title) {
                this.goods_title = goods_title;
            }
            public String getGoodsTitle() {
                return goods_title;
            }

            public void setGoodsImage(String goods_image) {
                this.goods_image = goods_image;
            }
            public String getGoodsImage() {
                return goods_image;
            }

            public void setGoodsPrice(String goods_price) {
                this.goods_price = goods_price;
            }
            public String getGoodsPrice() {
                return goods_price;
            }

            public void setSplicingPrice(String splicing_price) {
                this.splicing_price = splicing_price;
            }
            public String getSplicingPrice() {
                return splicing_price;
            }

            public void setScratchPrice(String scratch_price) {
                this.scratch_price = scratch_price;
            }
            public String getScratchPrice() {
                return scratch_price;
            }

        }


        public class Splicing_avatar {

            private String pic;

            public void setPic(String pic) {
                this.pic = pic;
            }
            public String getPic() {
                return pic;
            }

        }

}
