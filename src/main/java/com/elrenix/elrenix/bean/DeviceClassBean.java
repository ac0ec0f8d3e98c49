/*
 * Models a data object listing device classes, filled by reflection. Each class row is
 * Serializable, so it can go into a Bundle whole, and its setters let a caller build or change a
 * row by hand.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceClassBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A device class; passed to its device page in the arguments Bundle.
         */
        public static class ListBean implements Serializable {
            /**
             * Only Strings, so Java serialization covers every field; no serialVersionUID is
             * declared, so one is computed from the class shape.
             */
            private String id;
            private String name;
            private String device_number;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDevice_number(String device_number) {
                this.device_number = device_number;
            }
        }
    }
}
