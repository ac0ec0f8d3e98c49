/*
 * Models a list of auction orders three levels deep: each DataEntity holds auction and seller
 * fields plus a pigeon_list, each Pigeon_listEntity joins one pigeon to its order, buyer and
 * shipping fields, and each FileEntity holds a url and a type. Every level implements Serializable
 * and is a non-static inner class, so serializing a nested object also writes its enclosing
 * objects through their hidden outer references. Accessors store and return fields as is, lists
 * included, with no validation or copying.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared at any level, so the JVM derives one from each class's
 * structure. Changing a class's fields or methods can change that value and make previously
 * serialized data fail to deserialize with InvalidClassException.
 */
public class MyActionOrderList implements Serializable{

    private String msg;
    private int code;
    /**
     * Null until setData runs. getData hands back this same list, so a caller that adds or removes
     * entries changes what every later reader sees.
     */
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One auction entry; as an inner class it is created as outer.new DataEntity() and keeps its
     * MyActionOrderList reachable for as long as the entry is referenced.
     */
    public class DataEntity implements Serializable{

        /**
         * Start and end times are strings, so ordering or comparing auctions needs parsing first,
         * and nothing here checks that the end comes after the start.
         */
        private String auction_start_time;
        /**
         * pigeon_count is text that is stored independently; nothing here keeps it equal to
         * pigeon_list.size().
         */
        private String pigeon_count;
        private String seller_name;
        private List<Pigeon_listEntity> pigeon_list;
        private String auction_type;
        private String auction_id;
        private String auction_end_time;
        private String pigeon_image;
        private String auction_title;
        private String seller_mobile;

        public void setAuction_start_time(String auction_start_time) {
            this.auction_start_time = auction_start_time;
        }

        public void setPigeon_count(String pigeon_count) {
            this.pigeon_count = pigeon_count;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show through
         * getPigeon_list.
         */
        public void setPigeon_list(List<Pigeon_listEntity> pigeon_list) {
            this.pigeon_list = pigeon_list;
        }

        public void setAuction_type(String auction_type) {
            this.auction_type = auction_type;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public void setAuction_end_time(String auction_end_time) {
            this.auction_end_time = auction_end_time;
        }

        public void setPigeon_image(String pigeon_image) {
            this.pigeon_image = pigeon_image;
        }

        public void setSeller_mobile(String seller_mobile) {
            this.seller_mobile = seller_mobile;
        }

        public void setAuction_title(String auction_title) {
            this.auction_title = auction_title;
        }

        public String getAuction_start_time() {
            return auction_start_time;
        }

        public String getPigeon_count() {
            return pigeon_count;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public List<Pigeon_listEntity> getPigeon_list() {
            return pigeon_list;
        }

        public String getAuction_type() {
            return auction_type;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public String getAuction_end_time() {
            return auction_end_time;
        }

        public String getPigeon_image() {
            return pigeon_image;
        }

        public String getSeller_mobile() {
            return seller_mobile;
        }

        public String getAuction_title() {
            return auction_title;
        }

        /**
         * One pigeon within an auction, together with its order, buyer and shipping fields. Its
         * hidden enclosing instance is a DataEntity, which in turn holds a MyActionOrderList.
         */
        public class Pigeon_listEntity  implements Serializable{

            /**
             * amount is a string, so summing or formatting it needs parsing and must handle null
             * or non-numeric text.
             */
            private String amount;
            private String buyer_address;
            private String buyer_mobile;
            private String shipping_remark;
            private String shipping_contact;
            private String pigeon_plume_color;
            private String pigeon_blood;
            private String shipping_type;
            private String pigeon_title;
            private String shipping_mobile;
            private String pigeon_sex;
            private String pigeon_eye;
            /**
             * No set of allowed order_status values is defined here; code that branches on it
             * compares strings and needs a null check.
             */
            private String order_status;
            private String pigeon_foot_ring_num;
            private String buyer_name;
            /**
             * order_id and order_sn are stored independently; nothing here derives one from the
             * other or checks that they match.
             */
            private String order_id;
            private String pigeon_id;
            private String order_sn;
            /**
             * Null until setFile runs; it may hold any number of FileEntity items, including none,
             * and getFile returns this same list.
             */
            private List<FileEntity> file;

            public void setPigeon_plume_color(String pigeon_plume_color) {
                this.pigeon_plume_color = pigeon_plume_color;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setBuyer_address(String buyer_address) {
                this.buyer_address = buyer_address;
            }

            public void setPigeon_blood(String pigeon_blood) {
                this.pigeon_blood = pigeon_blood;
            }

            public void setShipping_type(String shipping_type) {
                this.shipping_type = shipping_type;
            }

            public void setBuyer_name(String buyer_name) {
                this.buyer_name = buyer_name;
            }

            public void setPigeon_eye(String pigeon_eye) {
                this.pigeon_eye = pigeon_eye;
            }

            public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
                this.pigeon_foot_ring_num = pigeon_foot_ring_num;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setPigeon_id(String pigeon_id) {
                this.pigeon_id = pigeon_id;
            }

            public void setFile(List<FileEntity> file) {
                this.file = file;
            }

            public void setBuyer_mobile(String buyer_mobile) {
                this.buyer_mobile = buyer_mobile;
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

            public void setPigeon_title(String pigeon_title) {
                this.pigeon_title = pigeon_title;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getPigeon_plume_color() {
                return pigeon_plume_color;
            }

            public String getAmount() {
                return amount;
            }

            public String getBuyer_address() {
                return buyer_address;
            }

            public String getPigeon_blood() {
                return pigeon_blood;
            }

            public String getShipping_type() {
                return shipping_type;
            }

            public String getBuyer_name() {
                return buyer_name;
            }

            public String getPigeon_eye() {
                return pigeon_eye;
            }

            public String getPigeon_foot_ring_num() {
                return pigeon_foot_ring_num;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getPigeon_id() {
                return pigeon_id;
            }

            public List<FileEntity> getFile() {
                return file;
            }

            public String getBuyer_mobile() {
                return buyer_mobile;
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

            public String getPigeon_title() {
                return pigeon_title;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            /**
             * Innermost level, holding one url and one type. Neither value is checked, so readers
             * must handle null.
             */
            public class FileEntity  implements Serializable{

                private String url;
                private String type;

                public void setType(String type) {
                    this.type = type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
