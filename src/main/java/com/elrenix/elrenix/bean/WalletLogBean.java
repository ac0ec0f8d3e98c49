/*
 * Flat holder of one record with amount, date, id and name, all kept as text.
 */
package com.elrenix.elrenix.bean;

public class WalletLogBean {
    /**
     * This is text, so sums need parsing first. new BigDecimal("1.10") keeps both decimals
     * exactly.
     */
    private String amount;
    private String date;
    private String id;
    private String name;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
