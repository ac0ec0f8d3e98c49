/*
 * A String code and a list of catalogue rows, all filled by reflection.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

public class ChildCatalogList {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A sub-catalogue of a subject; the list is passed on to PigeonSubjectAty in an Intent.
     */
    public static class DataBean implements Serializable {
        /**
         * Every field is a String, which is Serializable, so a row serializes whole; with no
         * serialVersionUID declared, Java computes one from the class shape, so adding or removing
         * a field breaks reading data written earlier.
         */
        private String catalogId;
        private String catalogName;
        private String cover;
        private String isPigeon;
        private String vcount;

        public String getCatalogId() {
            return catalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public String getCover() {
            return cover;
        }

        public String getIsPigeon() {
            return isPigeon;
        }

        public String getVcount() {
            return vcount;
        }
    }
}
