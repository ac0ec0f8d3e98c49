/*
 * An int code and a list of address rows filled by reflection, each with an id, address text, and
 * latitude and longitude as Strings that callers parse before using them as numbers.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class DoveHomeAddress {
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String address;
        private String latitude;
        private String longitude;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
