/*
 * Holds exhibition page data as plain getter/setter objects: a status code and message wrapping a
 * DataEntity with one index image string and three lists of entries. None of these types is
 * Parcelable and none contains logic. DataEntity and its three entry types are inner (non-static)
 * classes. Each instance is therefore tied to an enclosing object: a DataEntity needs an
 * ExhibitionMainInfo, and an entry needs a DataEntity, when it is built with new.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * The text field here is named message, while ExchangeGoodsBean uses msg. Code reading both
 * wrappers cannot share one accessor name.
 */
public class ExhibitionMainInfo {

    /**
     * A primitive int, so it reads 0 until setCode is called.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called. getData returns it unchecked.
     */
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Being an inner class, a DataEntity is created from outside as info.new DataEntity(). Its
     * getters return the stored lists themselves, so changes made through them alter this object.
     */
    public class DataEntity {

        private String app_exhibition_index_img;
        /**
         * All three lists stay null until their setters run, so callers should null-check before
         * iterating.
         */
        private List<Exhibition_listEntity> exhibition_list;
        private List<Common_listEntity> common_list;
        private List<Gold_listEntity> gold_list;

        public void setExhibition_list(List<Exhibition_listEntity> exhibition_list) {
            this.exhibition_list = exhibition_list;
        }

        public void setCommon_list(List<Common_listEntity> common_list) {
            this.common_list = common_list;
        }

        public void setGold_list(List<Gold_listEntity> gold_list) {
            this.gold_list = gold_list;
        }

        public void setApp_exhibition_index_img(String app_exhibition_index_img) {
            this.app_exhibition_index_img = app_exhibition_index_img;
        }

        public List<Exhibition_listEntity> getExhibition_list() {
            return exhibition_list;
        }

        public List<Common_listEntity> getCommon_list() {
            return common_list;
        }

        public List<Gold_listEntity> getGold_list() {
            return gold_list;
        }

        public String getApp_exhibition_index_img() {
            return app_exhibition_index_img;
        }

        /**
         * Entry type for exhibition_list. identify is its only int and defaults to 0 when unset.
         * Every other field, including is_super, is a String.
         */
        public class Exhibition_listEntity {

            private int identify;
            private String user_id;
            private String nickName;
            private String sgNum;
            private String is_super;
            private String pic_url;

            public void setIdentify(int identify) {
                this.identify = identify;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setSgNum(String sgNum) {
                this.sgNum = sgNum;
            }

            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public int getIdentify() {
                return identify;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getSgNum() {
                return sgNum;
            }

            public String getIs_super() {
                return is_super;
            }

            public String getPic_url() {
                return pic_url;
            }
        }

        /**
         * Entry type for common_list. It combines ad fields (ad_id, ad_img, ad_title) with owner
         * fields (user_id, nickName, is_super, pic_url), and all of them are Strings.
         */
        public class Common_listEntity {

            private String ad_id;
            private String ad_img;
            private String ad_title;
            private String ancestry;
            private String user_id;
            private String nickName;
            private String sex;
            private String plumage_color;
            private String eyed_sand_id;
            private String is_super;
            private String pic_url;
            /**
             * Held as text even if it holds a count. Compared as Strings, "10" sorts before "9",
             * so parse it before comparing or sorting numerically.
             */
            private String browse;

            public void setPlumage_color(String plumage_color) {
                this.plumage_color = plumage_color;
            }

            public void setAd_id(String ad_id) {
                this.ad_id = ad_id;
            }

            public void setAd_img(String ad_img) {
                this.ad_img = ad_img;
            }

            public void setAncestry(String ancestry) {
                this.ancestry = ancestry;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setEyed_sand_id(String eyed_sand_id) {
                this.eyed_sand_id = eyed_sand_id;
            }

            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public void setBrowse(String browse) {
                this.browse = browse;
            }

            public String getPlumage_color() {
                return plumage_color;
            }

            public String getAd_id() {
                return ad_id;
            }

            public String getAd_img() {
                return ad_img;
            }

            public String getAncestry() {
                return ancestry;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getSex() {
                return sex;
            }

            public String getEyed_sand_id() {
                return eyed_sand_id;
            }

            public String getIs_super() {
                return is_super;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getAd_title() {
                return ad_title;
            }

            public String getBrowse() {
                return browse;
            }
        }

        /**
         * Entry type for gold_list. It shares the ad and owner fields of Common_listEntity and
         * adds site. The two types share no base class, so code handling both must read each one
         * separately.
         */
        public class Gold_listEntity {

            private String ad_id;
            /**
             * Stored as a String with no interpretation in this class.
             */
            private String site;
            private String ad_img;
            private String user_id;
            private String nickName;
            private String is_super;
            private String pic_url;
            private String ad_title;

            public void setAd_id(String ad_id) {
                this.ad_id = ad_id;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public void setAd_img(String ad_img) {
                this.ad_img = ad_img;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_id() {
                return ad_id;
            }

            public String getSite() {
                return site;
            }

            public String getAd_img() {
                return ad_img;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getIs_super() {
                return is_super;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getAd_title() {
                return ad_title;
            }
        }
    }
}
