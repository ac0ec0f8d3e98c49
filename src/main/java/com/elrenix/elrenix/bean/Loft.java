/*
 * Holds a code string and a list of DataBean entries, each pairing an id with a loft id and a loft
 * name. Only getters are exposed, so nothing in this class assigns any field.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class Loft {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String loftId;
        private String loftName;

        public String getId() {
            return id;
        }

        public String getLoftId() {
            return loftId;
        }

        public String getLoftName() {
            return loftName;
        }
    }
}
