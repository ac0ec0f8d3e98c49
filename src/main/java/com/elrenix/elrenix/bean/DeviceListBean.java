/*
 * Models a device list nested two levels deep: getData() on the response gives a DataBeanX, whose
 * getData() gives the rows. Each row carries codes, names and a model as Strings, a camera_status
 * boolean and a monitor object with an exception flag and coordinates. Everything is filled by
 * reflection and read-only afterwards.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class DeviceListBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String device_house_relation_id;
            private String device_code;
            private String device_name;
            private String house_name;
            private String image;
            private String category_id; // "2" camera
            private String model_id;
            private String model_name;
            private String is_join_device;
            /**
             * The only boolean in a row; a missing value leaves it at Java's default, false.
             */
            private boolean camera_status;
            /**
             * Stays null unless filled, so callers check it before reading the coordinates.
             */
            private DeviceMonitorBean device_monitor;

            public String getDevice_house_relation_id() {
                return device_house_relation_id;
            }

            public String getDevice_code() {
                return device_code;
            }

            public String getDevice_name() {
                return device_name;
            }

            public String getHouse_name() {
                return house_name;
            }

            public String getImage() {
                return image;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getModel_id() {
                return model_id;
            }

            public String getModel_name() {
                return model_name;
            }

            public String getIs_join_device() {
                return is_join_device;
            }

            public boolean isCamera_status() {
                return camera_status;
            }

            public DeviceMonitorBean getDevice_monitor() {
                return device_monitor;
            }
        }

        /**
         * Coordinates are Strings, so callers parse them: Double.parseDouble("31.2") gives 31.2,
         * while an empty value throws NumberFormatException.
         */
        public static class DeviceMonitorBean {
            private String is_exception;
            private String longitude;
            private String latitude;

            public String getIs_exception() {
                return is_exception;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }
        }
    }
}
