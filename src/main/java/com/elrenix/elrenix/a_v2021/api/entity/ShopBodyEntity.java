/*
 * Pairs a count string with a list of ShopV2ListBean; the count is stored separately, and nothing
 * keeps it equal to the list's size.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import com.elrenix.elrenix.bean.ShopV2ListBean;
import java.util.List;

public class ShopBodyEntity {
    private String count;
    private List<ShopV2ListBean> data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ShopV2ListBean> getData() {
        return data;
    }

    public void setData(List<ShopV2ListBean> data) {
        this.data = data;
    }
}
