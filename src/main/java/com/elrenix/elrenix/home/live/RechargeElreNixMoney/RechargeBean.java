/*
 * Holds the recharge response read-only: it has getters but no setters, and a DataBean's fields
 * are set only through its constructor.
 */
package com.elrenix.elrenix.home.live.RechargeElreNixMoney;

import java.util.List;

/**
 * 充值档位接口（/Api/Recharge/param）的返回：兑换比例（1 元换多少搜鸽币）和各个充值档位。
 */
public class RechargeBean {

    /**
     * Exchange rate as a whole number of coins per yuan. It is a long, unlike the tier values,
     * which are strings.
     */
    private long exchange;
    private List<DataBean> data;

    public long getExchange() {
        return exchange;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个充值档位：档位 id、得到的搜鸽币、支付金额（元）
     */
    public static class DataBean {
        private String id;
        private String elrenix_currency;
        private String amount;
        private String device;
        private String status;

        /**
         * Takes every field in declaration order. Only id, coin amount and price can be read back.
         */
        public DataBean(String id, String elrenix_currency, String amount, String device, String status) {
            this.id = id;
            this.elrenix_currency = elrenix_currency;
            this.amount = amount;
            this.device = device;
            this.status = status;
        }

        public String getId() {
            return id;
        }

        /**
         * The coin count is a string, so callers must parse it before doing any arithmetic.
         */
        public String getElrenix_currency() {
            return elrenix_currency;
        }

        public String getAmount() {
            return amount;
        }
    }
}
