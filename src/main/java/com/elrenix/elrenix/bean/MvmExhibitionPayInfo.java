/*
 * Holds a three-level result: an outer code and message wrap one DataEntity, which carries rebate
 * and price strings plus a list of Gold_priceEntity rows, each with days, amount and an id. Every
 * member is a private field with a plain setter and getter. Nothing is computed, validated or
 * parsed, so numbers stay as text and any field never set reads back as null. The nested types are
 * non-static inner classes, so each instance is tied to an enclosing outer instance.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmExhibitionPayInfo {

    /**
     * Kept as a String here, unlike the int code in the other response holders, so it must be
     * compared as text.
     */
    private String code;
    private DataEntity data;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public class DataEntity {

        private String gold_rebate;
        private String common_rebate;
        private String common_price;
        /**
         * setGold_price stores the caller's list reference itself, without a copy. Later changes
         * to that list show through getGold_price, and a null passed in is returned as null.
         */
        private List<Gold_priceEntity> gold_price;

        public void setGold_rebate(String gold_rebate) {
            this.gold_rebate = gold_rebate;
        }

        public void setCommon_rebate(String common_rebate) {
            this.common_rebate = common_rebate;
        }

        public void setCommon_price(String common_price) {
            this.common_price = common_price;
        }

        public void setGold_price(List<Gold_priceEntity> gold_price) {
            this.gold_price = gold_price;
        }

        public String getGold_rebate() {
            return gold_rebate;
        }

        public String getCommon_rebate() {
            return common_rebate;
        }

        public String getCommon_price() {
            return common_price;
        }

        public List<Gold_priceEntity> getGold_price() {
            return gold_price;
        }

        public class Gold_priceEntity {

            private String days;
            private String amount;
            private String gold_price_id;

            public void setDays(String days) {
                this.days = days;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setGold_price_id(String gold_price_id) {
                this.gold_price_id = gold_price_id;
            }

            public String getDays() {
                return days;
            }

            public String getAmount() {
                return amount;
            }

            public String getGold_price_id() {
                return gold_price_id;
            }
        }
    }
}
