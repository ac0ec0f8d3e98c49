/*
 * Holds a list of string lists; the outer list and each inner list may be null or of any length
 * independently.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class SearchFilterNormal {
    private List<List<String>> data;

    public List<List<String>> getData() {
        return data;
    }

    public void setData(List<List<String>> data) {
        this.data = data;
    }
}
