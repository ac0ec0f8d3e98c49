/*
 * Carries one exhibition's details inside a data block: name, extra text, a contact name and
 * mobile, an address, a video and a list of images. The region appears twice, once as province,
 * city and area ids and again as their names. Every field is read through a getter only.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class ExhibitionIntroduceInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String extra;
        private String link_name;
        private String mobile;
        private String address;
        /**
         * Each region id is a separate field from its name, and nothing here keeps an id
         * consistent with its name.
         */
        private String province_id;
        private String city_id;
        private String area_id;
        private String province_name;
        private String city_name;
        private String area_name;
        private String house_video;
        /**
         * Each image is a HouseImageBean holding one URL; the list stays null when it is not
         * filled, so check before iterating.
         */
        private List<HouseImageBean> house_image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getExtra() {
            return extra;
        }

        public String getLink_name() {
            return link_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getHouse_video() {
            return house_video;
        }

        public List<HouseImageBean> getHouse_image() {
            return house_image;
        }
    }

    /**
     * Wraps a single image URL.
     */
    public static class HouseImageBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
