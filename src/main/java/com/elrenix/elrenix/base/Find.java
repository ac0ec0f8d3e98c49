package com.elrenix.elrenix.base;

import com.elrenix.elrenix.bean.DefaultAddress;

import java.util.List;

/**
 * Response of the member address list: code 200 and the addresses under data.
 */
public class Find {
    private int code;
    private String msg;
    private List<DefaultAddress.DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DefaultAddress.DataBean> getData() {
        return data;
    }
}
