/*
 * Holds one data record made of a list of banner strings, a list of ImgBean image and title pairs,
 * two money amounts and six super_share_ strings. The super_share_ fields form _exper and _share
 * pairs for img, small_img and small_title. Every value is text or a list; unset lists and strings
 * read null.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

import java.util.List;

public class VipCardDetailsEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * banner_text holds plain strings while img holds ImgBean objects; either list may be null
         * or empty, and a reader must handle both cases.
         */
        private List<String> banner_text;
        private List<ImgBean> img;
        /**
         * make_money and save_money are text; parse them before arithmetic, since joining "3" and
         * "4" as strings gives "34".
         */
        private String make_money;
        private String save_money;
        /**
         * Each _exper field has a _share twin; the two are set separately, and nothing checks that
         * both are present.
         */
        private String super_share_img_exper;
        private String super_share_img_share;
        private String super_share_small_img_exper;
        private String super_share_small_img_share;
        private String super_share_small_title_exper;
        private String super_share_small_title_share;

        /**
         * Returns the stored list itself, not a copy, so changing it changes this entity.
         */
        public List<String> getBanner_text() {
            return banner_text;
        }

        public void setBanner_text(List<String> banner_text) {
            this.banner_text = banner_text;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public void setImg(List<ImgBean> img) {
            this.img = img;
        }

        public String getMake_money() {
            return make_money;
        }

        public void setMake_money(String make_money) {
            this.make_money = make_money;
        }

        public String getSave_money() {
            return save_money;
        }

        public void setSave_money(String save_money) {
            this.save_money = save_money;
        }

        public String getSuper_share_img_exper() {
            return super_share_img_exper;
        }

        public void setSuper_share_img_exper(String super_share_img_exper) {
            this.super_share_img_exper = super_share_img_exper;
        }

        public String getSuper_share_img_share() {
            return super_share_img_share;
        }

        public void setSuper_share_img_share(String super_share_img_share) {
            this.super_share_img_share = super_share_img_share;
        }

        public String getSuper_share_small_img_exper() {
            return super_share_small_img_exper;
        }

        public void setSuper_share_small_img_exper(String super_share_small_img_exper) {
            this.super_share_small_img_exper = super_share_small_img_exper;
        }

        public String getSuper_share_small_img_share() {
            return super_share_small_img_share;
        }

        public void setSuper_share_small_img_share(String super_share_small_img_share) {
            this.super_share_small_img_share = super_share_small_img_share;
        }

        public String getSuper_share_small_title_exper() {
            return super_share_small_title_exper;
        }

        public void setSuper_share_small_title_exper(String super_share_small_title_exper) {
            this.super_share_small_title_exper = super_share_small_title_exper;
        }

        public String getSuper_share_small_title_share() {
            return super_share_small_title_share;
        }

        public void setSuper_share_small_title_share(String super_share_small_title_share) {
            this.super_share_small_title_share = super_share_small_title_share;
        }

        /**
         * One image with its title; either may be null independently, so an element of img can
         * have a title with no image or the reverse.
         */
        public static class ImgBean {
            private String img;
            private String title;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
