/*
 * Three-level holder for a list of pigeon entries: the top object wraps a DataBean whose
 * pigeon_list holds PigeonListBean items, and each item carries its own list of FilesBean
 * attachments. Every value, prices and status included, is a string, and every reference stays
 * null until its setter runs. A reader walking getData().getPigeon_list().get(i).getFiles() must
 * null-check each step.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class PopAuctionGzListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The setter keeps the caller's list itself rather than copying it, so changes made to
         * that list after setPigeon_list show here.
         */
        private List<PigeonListBean> pigeon_list;

        public List<PigeonListBean> getPigeon_list() {
            return pigeon_list;
        }

        public void setPigeon_list(List<PigeonListBean> pigeon_list) {
            this.pigeon_list = pigeon_list;
        }

        public static class PigeonListBean {
            private String eye;
            /**
             * Per-item attachments; null rather than empty when never set, so loops over it need a
             * null check first.
             */
            private List<FilesBean> files;
            private String foot_ring_num;
            /**
             * pigeon_buy_price and start_price are strings; comparing them as text misorders
             * numbers ("9" sorts after "10"), so parse them before comparing or summing.
             */
            private String pigeon_buy_price;
            private String pigeon_id;
            private String plume_color;
            private String sex;
            private String start_price;
            /**
             * status is free text as far as this class goes; no set of allowed values is enforced
             * here.
             */
            private String status;
            private String title;

            public String getEye() {
                return eye;
            }

            public void setEye(String eye) {
                this.eye = eye;
            }

            public List<FilesBean> getFiles() {
                return files;
            }

            public void setFiles(List<FilesBean> files) {
                this.files = files;
            }

            public String getFoot_ring_num() {
                return foot_ring_num;
            }

            public void setFoot_ring_num(String foot_ring_num) {
                this.foot_ring_num = foot_ring_num;
            }

            public String getPigeon_buy_price() {
                return pigeon_buy_price;
            }

            public void setPigeon_buy_price(String pigeon_buy_price) {
                this.pigeon_buy_price = pigeon_buy_price;
            }

            public String getPigeon_id() {
                return pigeon_id;
            }

            public void setPigeon_id(String pigeon_id) {
                this.pigeon_id = pigeon_id;
            }

            public String getPlume_color() {
                return plume_color;
            }

            public void setPlume_color(String plume_color) {
                this.plume_color = plume_color;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getStart_price() {
                return start_price;
            }

            public void setStart_price(String start_price) {
                this.start_price = start_price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * One attachment: type and url are independent strings, and nothing here ties a url to
             * a given type.
             */
            public static class FilesBean {
                private String type;
                private String url;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
