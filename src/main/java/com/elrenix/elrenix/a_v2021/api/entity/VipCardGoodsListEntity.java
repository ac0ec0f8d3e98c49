/*
 * Holds one response made of a numeric code, a message text and a single Databean payload. The
 * payload groups a coin summary, several amount and count values, each paired with an _avg
 * counterpart, two type markers, a log id and a list of goods entries. Every class here is a
 * mutable holder with only the implicit no-argument constructor and plain getters and setters. No
 * field is validated, converted or derived from another.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import java.util.List;

public class VipCardGoodsListEntity {


    /**
     * A primitive int, so it reads 0 when never set rather than null, and a caller cannot tell an
     * absent code from a real 0.
     */
    private int code;
    private String msg;
    /**
     * A single object here, not a list. It stays null until setData is called, so callers reach
     * the payload with a null check first.
     */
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

    public static class Databean {

        /**
         * Nested object that stays null until set. Its number is text and its text_list is a list
         * of strings.
         */
        private CoinListBean coin_list;
        private String free_type;
        /**
         * These counts and money values are stored as text, so any arithmetic needs parsing first.
         * A null or non-numeric value fails at that point; for example, Integer.parseInt(null)
         * throws NumberFormatException.
         */
        private String gift_num;
        private String gift_num_avg;
        private String make_amount;
        private String make_amount_avg;
        private String save_amount;
        private String save_amount_avg;
        private String welfare_type;
        /**
         * Elements are GoodsListbean with a lowercase b. That class is distinct from similarly
         * named goods classes elsewhere, so the two cannot be swapped.
         */
        private List<GoodsListbean> goods_list;
        private String log_id;

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getSave_amount() {
            return save_amount;
        }

        public void setSave_amount(String save_amount) {
            this.save_amount = save_amount;
        }

        public String getSave_amount_avg() {
            return save_amount_avg;
        }

        public void setSave_amount_avg(String save_amount_avg) {
            this.save_amount_avg = save_amount_avg;
        }

        public String getMake_amount() {
            return make_amount;
        }

        public void setMake_amount(String make_amount) {
            this.make_amount = make_amount;
        }

        public String getMake_amount_avg() {
            return make_amount_avg;
        }

        public void setMake_amount_avg(String make_amount_avg) {
            this.make_amount_avg = make_amount_avg;
        }

        public String getGift_num() {
            return gift_num;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public String getGift_num_avg() {
            return gift_num_avg;
        }

        public void setGift_num_avg(String gift_num_avg) {
            this.gift_num_avg = gift_num_avg;
        }

        public String getWelfare_type() {
            return welfare_type;
        }

        public void setWelfare_type(String welfare_type) {
            this.welfare_type = welfare_type;
        }

        public String getFree_type() {
            return free_type;
        }

        public void setFree_type(String free_type) {
            this.free_type = free_type;
        }

        public List<GoodsListbean> getGoods_list() {
            // Returns the stored list reference itself, so adding or removing through it changes
            // this object's contents.
            return goods_list;
        }

        public void setGoods_list(List<GoodsListbean> goods_list) {
            this.goods_list = goods_list;
        }

        public CoinListBean getCoin_list() {
            return coin_list;
        }

        public void setCoin_list(CoinListBean coin_list) {
            this.coin_list = coin_list;
        }

        public static class CoinListBean {

            private String number;
            private List<String> text_list;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public List<String> getText_list() {
                return text_list;
            }

            public void setText_list(List<String> text_list) {
                this.text_list = text_list;
            }
        }

        public static class GoodsListbean {

            private String count;
            private String discount;
            private String goods_id;
            private String goods_title;
            private String image_url;
            /**
             * The only non-String field of a goods entry. It starts false and is read through
             * isChecked(), so its bean property name is checked rather than isChecked.
             */
            private boolean isChecked;
            private String scratch_price;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                // The parameter name differs from the field, so the assignment needs no this
                // qualifier. Renaming the parameter to isChecked would make this line assign the
                // parameter to itself.
                isChecked = checked;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getScratch_price() {
                return scratch_price;
            }

            public void setScratch_price(String scratch_price) {
                this.scratch_price = scratch_price;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }


}
