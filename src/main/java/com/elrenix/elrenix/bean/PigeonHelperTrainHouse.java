/*
 * Three-level holder: the top object wraps a DataBean holding two strings and a list of DataBeanX
 * entries, each with an id, lat and lng, a member number and a name, all stored as strings.
 * Reaching an entry goes getData().getData().get(i), and every step yields null until its setter
 * has run, so each one needs a null check.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class PigeonHelperTrainHouse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String buy_bg;
        private String buy_id;
        /**
         * This field shares its name with the outer data field, so the inner list is reached by
         * calling getData twice; it stays null until setData runs.
         */
        private List<DataBeanX> data;

        public String getBuy_bg() {
            return buy_bg;
        }

        public void setBuy_bg(String buy_bg) {
            this.buy_bg = buy_bg;
        }

        public String getBuy_id() {
            return buy_id;
        }

        public void setBuy_id(String buy_id) {
            this.buy_id = buy_id;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        public static class DataBeanX {
            private String id;
            /**
             * lat and lng are strings, so they must be parsed before any numeric use;
             * Double.parseDouble throws on null or non-numeric text.
             */
            private String lat;
            private String lng;
            private String member_number;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getMember_number() {
                return member_number;
            }

            public void setMember_number(String member_number) {
                this.member_number = member_number;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
