/*
 * An int result code and a list of entries that each carry only a name, all filled by reflection.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class AnswerSearchFind {
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String name;

        public String getName() {
            return name;
        }
    }
}
