/*
 * Models a three-part result: an int code, a msg string and one DataBean whose fields are named
 * for a pigeon and cover its description, timing, prices and counts, plus two nested lists.
 * BuyPriceBean entries repeat the pigeon and seller ids alongside buyer details and a price.
 * FilesBean entries tie a type and url to a pigeon and auction id. The classes only store values
 * and never check or derive them, so consumers read whatever was set: null for unset objects and 0
 * for unset numbers.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * 关注详情页new bean
 */

public class PopGzDetailsBean {

    /**
     * Plain int, so a result whose code was never set reads as 0, which callers cannot tell apart
     * from an explicit 0.
     */
    private int code;
    /**
     * Null until setData is called, so callers must check it before reading any nested field.
     */
    private DataBean data;
    /**
     * Null until set; concatenating it unchecked yields the text "null".
     */
    private String msg;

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

    /**
     * Static nested class, so it can be created on its own with new PopGzDetailsBean.DataBean()
     * without an outer instance.
     */
    public static class DataBean {

        /**
         * Kept as int while the start and high prices are Strings, so arithmetic that mixes them
         * needs those strings parsed first.
         */
        private int jia_price;
        /**
         * The start and current values are int but the end value is long, so an expression mixing
         * them is widened to long, and storing such a result back in an int field needs an
         * explicit cast.
         */
        private int pigeon_current_time_strto;
        /**
         * Text form kept separately from the numeric pigeon_end_time_strto; each setter changes
         * only its own field, so nothing keeps the two in step.
         */
        private String pigeon_end_time;
        private long pigeon_end_time_strto;
        private String pigeon_eye;
        private String pigeon_foot_ring_num;
        private String pigeon_id;
        /**
         * Stored as an int, not a boolean, and reads 0 until set, so callers test it by value.
         */
        private int pigeon_is_follow;
        private String pigeon_name;
        private String pigeon_plume_color;
        private String pigeon_sex;
        /**
         * Prices here are Strings, so comparing two of them as text gives string order, where "9"
         * sorts after "10", unlike their numbers.
         */
        private String pigeon_start_price;
        private int pigeon_start_time_strto;
        private String pigeon_title;
        private String seller_user_id;
        private String status;
        private String pigeon_blood;
        private String pigeon_desc;
        private String pigeon_high_price;
        /**
         * Two separate counters; setting one does not touch the other, and both read 0 until set.
         */
        private int pigeon_buy_count;
        private int pigeon_buy_user_count;
        /**
         * Both lists stay null, not empty, until their setters run, so iterating them needs a null
         * check.
         */
        private List<FilesBean> files;
        private List<BuyPriceBean> buy_price;
        /**
         * Accessors below keep the field names with their underscores, one getter and one setter
         * per field, and no setter validates its input, so null or empty strings are stored as
         * given.
         */
        public String getPigeon_id() {
            return pigeon_id;
        }

        public void setPigeon_id(String pigeon_id) {
            this.pigeon_id = pigeon_id;
        }


        public String getPigeon_title() {
            return pigeon_title;
        }

        public void setPigeon_title(String pigeon_title) {
            this.pigeon_title = pigeon_title;
        }

        public String getPigeon_name() {
            return pigeon_name;
        }

        public void setPigeon_name(String pigeon_name) {
            this.pigeon_name = pigeon_name;
        }

        public String getPigeon_foot_ring_num() {
            return pigeon_foot_ring_num;
        }

        public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
            this.pigeon_foot_ring_num = pigeon_foot_ring_num;
        }

        public String getPigeon_sex() {
            return pigeon_sex;
        }

        public void setPigeon_sex(String pigeon_sex) {
            this.pigeon_sex = pigeon_sex;
        }

        public String getPigeon_eye() {
            return pigeon_eye;
        }

        public void setPigeon_eye(String pigeon_eye) {
            this.pigeon_eye = pigeon_eye;
        }

        public String getPigeon_plume_color() {
            return pigeon_plume_color;
        }

        public void setPigeon_plume_color(String pigeon_plume_color) {
            this.pigeon_plume_color = pigeon_plume_color;
        }

        public String getPigeon_blood() {
            return pigeon_blood;
        }

        public void setPigeon_blood(String pigeon_blood) {
            this.pigeon_blood = pigeon_blood;
        }

        public String getPigeon_desc() {
            return pigeon_desc;
        }

        public void setPigeon_desc(String pigeon_desc) {
            this.pigeon_desc = pigeon_desc;
        }

        public String getPigeon_start_price() {
            return pigeon_start_price;
        }

        public void setPigeon_start_price(String pigeon_start_price) {
            this.pigeon_start_price = pigeon_start_price;
        }

        public String getPigeon_end_time() {
            return pigeon_end_time;
        }

        public void setPigeon_end_time(String pigeon_end_time) {
            this.pigeon_end_time = pigeon_end_time;
        }

        public int getPigeon_current_time_strto() {
            return pigeon_current_time_strto;
        }

        public void setPigeon_current_time_strto(int pigeon_current_time_strto) {
            this.pigeon_current_time_strto = pigeon_current_time_strto;
        }

        public int getPigeon_start_time_strto() {
            return pigeon_start_time_strto;
        }

        public void setPigeon_start_time_strto(int pigeon_start_time_strto) {
            this.pigeon_start_time_strto = pigeon_start_time_strto;
        }

        /**
         * Returns the full long; assigning it to an int variable needs a cast, which drops the
         * high bits for values past 2147483647.
         */
        public long getPigeon_end_time_strto() {
            return pigeon_end_time_strto;
        }

        public void setPigeon_end_time_strto(long pigeon_end_time_strto) {
            this.pigeon_end_time_strto = pigeon_end_time_strto;
        }

        public String getSeller_user_id() {
            return seller_user_id;
        }

        public void setSeller_user_id(String seller_user_id) {
            this.seller_user_id = seller_user_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPigeon_high_price() {
            return pigeon_high_price;
        }

        public void setPigeon_high_price(String pigeon_high_price) {
            this.pigeon_high_price = pigeon_high_price;
        }

        public int getPigeon_buy_count() {
            return pigeon_buy_count;
        }

        public void setPigeon_buy_count(int pigeon_buy_count) {
            this.pigeon_buy_count = pigeon_buy_count;
        }

        public int getPigeon_buy_user_count() {
            return pigeon_buy_user_count;
        }

        public void setPigeon_buy_user_count(int pigeon_buy_user_count) {
            this.pigeon_buy_user_count = pigeon_buy_user_count;
        }

        public int getPigeon_is_follow() {
            return pigeon_is_follow;
        }

        public void setPigeon_is_follow(int pigeon_is_follow) {
            this.pigeon_is_follow = pigeon_is_follow;
        }

        public int getJia_price() {
            return jia_price;
        }

        public void setJia_price(int jia_price) {
            this.jia_price = jia_price;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes entries
         * changes this bean's contents.
         */
        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public List<BuyPriceBean> getBuy_price() {
            return buy_price;
        }

        /**
         * Keeps the caller's list reference as is, so later changes to that list show through
         * getBuy_price.
         */
        public void setBuy_price(List<BuyPriceBean> buy_price) {
            this.buy_price = buy_price;
        }

        /**
         * One entry of the buy_price list. All fields are Strings, and the pigeon and seller
         * fields repeat values that DataBean also holds, with no link keeping them equal.
         */
        public static class BuyPriceBean {

            private String auction_id;
            private String auction_type;
            /**
             * The buyer_ fields describe the buyer of this entry and are set independently of
             * DataBean's seller_user_id.
             */
            private String buyer_image;
            private String buyer_nickname;
            private String buyer_elrenix_number;
            private String buyer_user_id;
            /**
             * Time kept as text; ordering entries by it compares characters, not time values.
             */
            private String create_time;
            private String id;
            private String pigeon_foot_ring_num;
            private String pigeon_id;
            private String pigeon_name;
            private String pigeon_sex;
            private String pigeon_title;
            /**
             * Price as text, so summing or comparing entries needs parsing; for example "100" +
             * "50" concatenates to "10050" rather than 150.
             */
            private String price;
            private String seller_user_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAuction_id() {
                return auction_id;
            }

            public void setAuction_id(String auction_id) {
                this.auction_id = auction_id;
            }

            public String getAuction_type() {
                return auction_type;
            }

            public void setAuction_type(String auction_type) {
                this.auction_type = auction_type;
            }

            public String getSeller_user_id() {
                return seller_user_id;
            }

            public void setSeller_user_id(String seller_user_id) {
                this.seller_user_id = seller_user_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getBuyer_user_id() {
                return buyer_user_id;
            }

            public void setBuyer_user_id(String buyer_user_id) {
                this.buyer_user_id = buyer_user_id;
            }

            public String getBuyer_elrenix_number() {
                return buyer_elrenix_number;
            }

            public void setBuyer_elrenix_number(String buyer_elrenix_number) {
                this.buyer_elrenix_number = buyer_elrenix_number;
            }

            public String getBuyer_nickname() {
                return buyer_nickname;
            }

            public void setBuyer_nickname(String buyer_nickname) {
                this.buyer_nickname = buyer_nickname;
            }

            public String getBuyer_image() {
                return buyer_image;
            }

            public void setBuyer_image(String buyer_image) {
                this.buyer_image = buyer_image;
            }

            public String getPigeon_id() {
                return pigeon_id;
            }

            public void setPigeon_id(String pigeon_id) {
                this.pigeon_id = pigeon_id;
            }

            public String getPigeon_title() {
                return pigeon_title;
            }

            public void setPigeon_title(String pigeon_title) {
                this.pigeon_title = pigeon_title;
            }

            public String getPigeon_name() {
                return pigeon_name;
            }

            public void setPigeon_name(String pigeon_name) {
                this.pigeon_name = pigeon_name;
            }

            public String getPigeon_foot_ring_num() {
                return pigeon_foot_ring_num;
            }

            public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
                this.pigeon_foot_ring_num = pigeon_foot_ring_num;
            }

            public String getPigeon_sex() {
                return pigeon_sex;
            }

            public void setPigeon_sex(String pigeon_sex) {
                this.pigeon_sex = pigeon_sex;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        /**
         * One entry of the files list, tying a type and url to pigeon and auction ids.
         */
        public static class FilesBean {

            private String pigeon_id;
            private String auction_id;
            private String type;
            private String url;
            /**
             * Declared as Object, so it may hold any type; callers must check its runtime type
             * before casting it.
             */
            private Object thumb;
            private String create_time;

            public String getPigeon_id() {
                return pigeon_id;
            }

            public void setPigeon_id(String pigeon_id) {
                this.pigeon_id = pigeon_id;
            }

            public String getAuction_id() {
                return auction_id;
            }

            public void setAuction_id(String auction_id) {
                this.auction_id = auction_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Returns the raw Object with no conversion, so a cast to the wrong type fails with a
             * ClassCastException.
             */
            public Object getThumb() {
                return thumb;
            }

            public void setThumb(Object thumb) {
                this.thumb = thumb;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
