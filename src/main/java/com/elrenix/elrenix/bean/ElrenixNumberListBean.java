/*
 * Holds two string values, elrenix_currency and sgNum, behind plain getters and setters with no
 * checks; both stay null until a setter or other code fills them.
 */
package com.elrenix.elrenix.bean;

public class ElrenixNumberListBean {
    private String elrenix_currency;
    private String sgNum;

    public String getElrenix_currency() {
        return elrenix_currency;
    }

    public void setElrenix_currency(String elrenix_currency) {
        this.elrenix_currency = elrenix_currency;
    }

    public String getSgNum() {
        return sgNum;
    }

    public void setSgNum(String sgNum) {
        this.sgNum = sgNum;
    }


}
