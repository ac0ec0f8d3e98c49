package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * Holds a code and a list of id and name pairs; ids are ints, so a missing id reads as 0 and
 * cannot be told apart from a real 0.
 */
public class GetBusinessAttr {
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
