/*
 * Holds only an int code and a String msg; when unset, code reads 0 and msg reads null.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

public class BackAllEntity {
    private int code;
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
}
