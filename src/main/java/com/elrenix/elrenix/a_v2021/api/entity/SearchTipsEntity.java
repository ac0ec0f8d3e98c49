/*
 * Holds a code and a list of entries, each pairing a goods_name with a highlight string.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import java.util.List;

public class SearchTipsEntity {
    /**
     * Unlike the int code in BackAllEntity, this code is a String, so compare it with equals
     * rather than ==.
     */
    private String code;
    /**
     * Null until set; check it before iterating.
     */
    private List<ListEntity> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {
        private String goods_name;
        private String highlight;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getHighlight() {
            return highlight;
        }

        public void setHighlight(String highlight) {
            this.highlight = highlight;
        }
    }
}
