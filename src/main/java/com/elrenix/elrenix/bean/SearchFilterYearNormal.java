/*
 * Holds one flat list of strings, null until setData runs and stored without copying.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class SearchFilterYearNormal {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
