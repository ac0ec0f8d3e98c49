/*
 * Builds a three-level structure. The top object holds an integer code and a list of DataBean
 * entries. Each DataBean describes a listing with times, seller details, intro and publicity text,
 * a list of FilesBean media entries and a list of PigeonBean items, and each PigeonBean carries
 * its own FilesBeanX list. DataBean, PigeonBean, FilesBean and FilesBeanX implement Serializable,
 * so a whole DataBean with its nested pigeons and files can be serialized as one graph, while the
 * outer class does not. Every field has a getter and setter.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.List;

public class MyAuctionListBean {
    /**
     * Primitive int, so it reads 0 when never assigned.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so a single entry can be stored or passed as a whole. Its List fields are
     * declared as java.util.List, so serialization succeeds only when the concrete list assigned
     * is itself serializable, as ArrayList is.
     */
    public static class DataBean implements Serializable {
        private String auction_id;
        /**
         * audit_status and status are separate strings; both are set independently and neither is
         * checked against the other here.
         */
        private String audit_status;
        /**
         * Start and end times are plain strings, so nothing here checks that end_time follows
         * start_time; comparing them needs parsing.
         */
        private String end_time;
        /**
         * Listing-level media, typed FilesBean with only type and url; each pigeon keeps its own
         * media in a FilesBeanX list with more fields.
         */
        private List<FilesBean> files;
        private String intro_desc;
        private String intro_id;
        /**
         * Holds the PigeonBean entries of this listing; getPigeon returns this list itself, not a
         * copy, so changes made through it show in this entry.
         */
        private List<PigeonBean> pigeon;
        private String publicity_desc;
        private String publicity_id;
        private String publicity_title;
        /**
         * Kept as a plain string; no format is checked here.
         */
        private String seller_mobile;
        private String seller_name;
        private String start_time;
        private String status;
        private String title;
        /**
         * type and status are free-form strings, so no set of allowed values is enforced by this
         * class.
         */
        private String type;
        private String user_id;

        public String getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        /**
         * setFiles stores the caller's list reference directly, so later edits to that list are
         * visible through getFiles.
         */
        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public String getIntro_desc() {
            return intro_desc;
        }

        public void setIntro_desc(String intro_desc) {
            this.intro_desc = intro_desc;
        }

        public String getIntro_id() {
            return intro_id;
        }

        public void setIntro_id(String intro_id) {
            this.intro_id = intro_id;
        }

        public List<PigeonBean> getPigeon() {
            return pigeon;
        }

        /**
         * Same reference sharing as setFiles: the stored list is the caller's own.
         */
        public void setPigeon(List<PigeonBean> pigeon) {
            this.pigeon = pigeon;
        }

        public String getPublicity_desc() {
            return publicity_desc;
        }

        public void setPublicity_desc(String publicity_desc) {
            this.publicity_desc = publicity_desc;
        }

        public String getPublicity_id() {
            return publicity_id;
        }

        public void setPublicity_id(String publicity_id) {
            this.publicity_id = publicity_id;
        }

        public String getPublicity_title() {
            return publicity_title;
        }

        public void setPublicity_title(String publicity_title) {
            this.publicity_title = publicity_title;
        }

        public String getSeller_mobile() {
            return seller_mobile;
        }

        public void setSeller_mobile(String seller_mobile) {
            this.seller_mobile = seller_mobile;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * One item of a listing, with identity, pricing, purchase counters, descriptive attributes
         * and a FilesBeanX media list. It also carries two booleans, isclick and isshow, that stay
         * mutable through setters. It is Serializable like its parent, so it is written out inside
         * a serialized DataBean.
         */
        public static class PigeonBean implements Serializable {
            private String auction_id;
            private String blood;
            private String create_time;
            private String description;
            private String eye;
            private List<FilesBeanX> files;
            private String foot_ring_num;
            private String get_price;
            private String get_user_id;
            /**
             * A string, not a boolean, so callers compare its text.
             */
            private String is_geshe;
            /**
             * isclick and isshow start false with the no-argument constructor and take the
             * caller's values with the full constructor.
             */
            private boolean isclick;
            private boolean isshow;
            private String name;
            private String pigeon_buy_count;
            private String pigeon_buy_price;
            private String pigeon_buy_user_count;
            private String pigeon_id;
            private String plume_color;
            private String sex;
            /**
             * Prices and counters here are all Strings, so arithmetic or comparison on
             * start_price, get_price or the pigeon_buy fields needs parsing first; a value such as
             * "1,200" makes Integer.parseInt throw NumberFormatException.
             */
            private String start_price;
            private String status;
            private String title;
            private String user_id;
            private String views;

            /**
             * Leaves every String field null, the files list null and both booleans false, so an
             * instance can be built empty and filled through setters.
             */
            public PigeonBean() {
            }

            /**
             * Assigns 23 of the 24 fields from arguments in an order that differs from field
             * declaration order, with pigeon_id, auction_id and user_id first, so positional calls
             * must follow this signature. views is not a parameter and stays null until setViews
             * is called. The many adjacent String parameters share one type, so swapping two of
             * them compiles without error.
             */
            public PigeonBean(String pigeon_id, String auction_id, String user_id, String title, String start_price, String foot_ring_num, String name, String sex, String eye, String plume_color, String blood, String description, String is_geshe, String status, String get_user_id, String get_price, String create_time, String pigeon_buy_price, String pigeon_buy_count, String pigeon_buy_user_count, List<FilesBeanX> files, boolean isclick, boolean isshow) {
                this.pigeon_id = pigeon_id;
                this.auction_id = auction_id;
                this.user_id = user_id;
                this.title = title;
                this.start_price = start_price;
                this.foot_ring_num = foot_ring_num;
                this.name = name;
                this.sex = sex;
                this.eye = eye;
                this.plume_color = plume_color;
                this.blood = blood;
                this.description = description;
                this.is_geshe = is_geshe;
                this.status = status;
                this.get_user_id = get_user_id;
                this.get_price = get_price;
                this.create_time = create_time;
                this.pigeon_buy_price = pigeon_buy_price;
                this.pigeon_buy_count = pigeon_buy_count;
                this.pigeon_buy_user_count = pigeon_buy_user_count;
                // The files list is stored by reference, not copied.
                this.files = files;
                this.isclick = isclick;
                this.isshow = isshow;
            }

            public String getAuction_id() {
                return auction_id;
            }

            public void setAuction_id(String auction_id) {
                this.auction_id = auction_id;
            }

            public String getBlood() {
                return blood;
            }

            public void setBlood(String blood) {
                this.blood = blood;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEye() {
                return eye;
            }

            public void setEye(String eye) {
                this.eye = eye;
            }

            /**
             * Returns the stored list itself, so edits made through it change this pigeon's media.
             */
            public List<FilesBeanX> getFiles() {
                return files;
            }

            public void setFiles(List<FilesBeanX> files) {
                this.files = files;
            }

            public String getFoot_ring_num() {
                return foot_ring_num;
            }

            public void setFoot_ring_num(String foot_ring_num) {
                this.foot_ring_num = foot_ring_num;
            }

            public String getGet_price() {
                return get_price;
            }

            public void setGet_price(String get_price) {
                this.get_price = get_price;
            }

            public String getGet_user_id() {
                return get_user_id;
            }

            public void setGet_user_id(String get_user_id) {
                this.get_user_id = get_user_id;
            }

            public String getIs_geshe() {
                return is_geshe;
            }

            public void setIs_geshe(String is_geshe) {
                this.is_geshe = is_geshe;
            }

            /**
             * Named isIsclick, the is-prefix plus the field name, so bean-style introspection
             * reports a boolean property called isclick.
             */
            public boolean isIsclick() {
                return isclick;
            }

            public void setIsclick(boolean isclick) {
                this.isclick = isclick;
            }

            /**
             * Same naming pattern as isIsclick; the property reads as isshow.
             */
            public boolean isIsshow() {
                return isshow;
            }

            public void setIsshow(boolean isshow) {
                this.isshow = isshow;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPigeon_buy_count() {
                return pigeon_buy_count;
            }

            public void setPigeon_buy_count(String pigeon_buy_count) {
                this.pigeon_buy_count = pigeon_buy_count;
            }

            public String getPigeon_buy_price() {
                return pigeon_buy_price;
            }

            public void setPigeon_buy_price(String pigeon_buy_price) {
                this.pigeon_buy_price = pigeon_buy_price;
            }

            public String getPigeon_buy_user_count() {
                return pigeon_buy_user_count;
            }

            public void setPigeon_buy_user_count(String pigeon_buy_user_count) {
                this.pigeon_buy_user_count = pigeon_buy_user_count;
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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            /**
             * One media record for a pigeon, adding id, pigeon_id and create_time to the type and
             * url that FilesBean has. It is Serializable, so it is included when its PigeonBean is
             * serialized.
             */
            public static class FilesBeanX implements Serializable {
                private String create_time;
                private String id;
                /**
                 * Held separately from the owning PigeonBean, so nothing here keeps it equal to
                 * that pigeon's pigeon_id.
                 */
                private String pigeon_id;
                private String type;
                private String url;

                /**
                 * Leaves all five fields null, for instances filled later through setters.
                 */
                public FilesBeanX() {
                }

                /**
                 * Parameter order is id, pigeon_id, type, url, create_time, which differs from
                 * field declaration order; all five are Strings, so a swapped argument compiles
                 * silently.
                 */
                public FilesBeanX(String id, String pigeon_id, String type, String url, String create_time) {
                    this.id = id;
                    this.pigeon_id = pigeon_id;
                    this.type = type;
                    this.url = url;
                    this.create_time = create_time;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPigeon_id() {
                    return pigeon_id;
                }

                public void setPigeon_id(String pigeon_id) {
                    this.pigeon_id = pigeon_id;
                }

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

        /**
         * Listing-level media record with only a type and a url, both strings. It implements
         * Serializable, so a DataBean's files list serializes with it when the list implementation
         * allows.
         */
        public static class FilesBean implements Serializable {
            /**
             * Free-form text; nothing here restricts its values.
             */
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
