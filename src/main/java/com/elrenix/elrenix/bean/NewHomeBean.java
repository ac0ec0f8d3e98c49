/*
 * Holds a nested payload as plain objects: a top level with msg, code and one DataEntity, and
 * DataEntity holding single objects and lists of smaller entity classes declared inside it. Every
 * method only reads or writes one field, so values stay exactly as they were set, with no
 * defaults, copies or checks. Every nested class here is a non-static inner class, so each
 * instance keeps a hidden reference to the object that encloses it and can only be created through
 * one, as in outer.new DataEntity(). A reader walks the tree downward from getData, checking each
 * level for null.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * The top level of the tree; its fields are private and reachable only through the paired get and
 * set methods below.
 */
public class NewHomeBean {

    private String msg;
    /**
     * A primitive int, so it reads 0 until setCode runs, while msg and data read null; a caller
     * cannot tell a real code of 0 from one that was never set.
     */
    private int code;
    /**
     * The only link to every other section; getData returns null until setData is called, so a
     * chained read such as getData().getBanner() needs a null check at each step.
     */
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Holds the sections of data side by side: two strings, two single objects (shop and top_list)
     * and several lists, each independent of the others. Any of them is null if it was never set,
     * and no getter swaps in an empty list or default object.
     */
    public class DataEntity {

        private String user_id;
        /**
         * Kept as a String rather than a number, so using it as a count means parsing it, and
         * Integer.parseInt throws NumberFormatException on empty or non-numeric text.
         */
        private String notify_count;
        /**
         * Elements are DataEntity.BannerEntity, which carries color; the shop section uses a
         * different class with the same simple name, ShopEntity.BannerEntity, which has list_order
         * instead.
         */
        private List<BannerEntity> banner;
        private List<Know_categoryEntity> know_category;
        private List<Live_roomEntity> live_room;
        private ShopEntity shop;
        private Top_listEntity top_list;
        private List<Recommend_userEntity> recommend_user;
        private List<Nav_listEntity> nav_list;
        private List<PigeonEntity> pigeon;


        /**
         * Replaces any earlier Top_listEntity as a whole; passing null clears the section, and
         * getTop_list then returns null.
         */
        public void setTop_list(Top_listEntity top_list) {
            this.top_list = top_list;
        }

        public void setPigeon(List<PigeonEntity> pigeon) {
            this.pigeon = pigeon;
        }

        /**
         * Shop and top_list are single objects rather than lists, so each set call swaps the whole
         * section at once.
         */
        public void setShop(ShopEntity shop) {
            this.shop = shop;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Stores the caller's list reference itself, so later edits to that list show up through
         * getBanner, and edits made through getBanner's result change the caller's list too.
         */
        public void setBanner(List<BannerEntity> banner) {
            this.banner = banner;
        }

        public void setRecommend_user(List<Recommend_userEntity> recommend_user) {
            this.recommend_user = recommend_user;
        }

        public void setNav_list(List<Nav_listEntity> nav_list) {
            this.nav_list = nav_list;
        }

        public void setNotify_count(String notify_count) {
            this.notify_count = notify_count;
        }

        public void setLive_room(List<Live_roomEntity> live_room) {
            this.live_room = live_room;
        }

        public void setKnow_category(List<Know_categoryEntity> know_category) {
            this.know_category = know_category;
        }

        public Top_listEntity getTop_list() {
            return top_list;
        }

        public List<PigeonEntity> getPigeon() {
            return pigeon;
        }

        public ShopEntity getShop() {
            return shop;
        }

        public String getUser_id() {
            return user_id;
        }

        public List<Recommend_userEntity> getRecommend_user() {
            return recommend_user;
        }

        public List<Nav_listEntity> getNav_list() {
            return nav_list;
        }

        public String getNotify_count() {
            return notify_count;
        }

        /**
         * These two lists hold BannerBean_v2 elements, a type separate from the BannerEntity used
         * by banner, so code reading banners must pick both the right list and the right element
         * type; each is null until its setter runs.
         */
        private List<BannerBean_v2> banner_ads, banner_carousel;

        public List<Live_roomEntity> getLive_room() {
            return live_room;
        }

        public List<Know_categoryEntity> getKnow_category() {
            return know_category;
        }

        public List<BannerBean_v2> getBanner_carousel() {
            return banner_carousel;
        }

        public void setBanner_carousel(List<BannerBean_v2> banner_carousel) {
            this.banner_carousel = banner_carousel;
        }

        public List<BannerBean_v2> getBanner_ads() {
            return banner_ads;
        }

        public void setBanner_ads(List<BannerBean_v2> banner_ads) {
            this.banner_ads = banner_ads;
        }

        /**
         * Pairs one category, given by name and an int id, with its list of ListEntity items;
         * category_id here is an int that reads 0 when unset, whereas Know_categoryEntity keeps
         * its category_id as a String.
         */
        public class Top_listEntity {

            private String category_name;
            private int category_id;
            private List<ListEntity> list;

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public void setList(List<ListEntity> list) {
                this.list = list;
            }

            public String getCategory_name() {
                return category_name;
            }

            public int getCategory_id() {
                return category_id;
            }

            public List<ListEntity> getList() {
                return list;
            }

            /**
             * All three fields are free text; portal_type is not limited to any fixed set here, so
             * code that branches on it needs a fallback for values it does not know.
             */
            public class ListEntity {

                private String portal_id;
                private String portal_title;
                private String portal_type;

                public void setPortal_title(String portal_title) {
                    this.portal_title = portal_title;
                }

                public void setPortal_id(String portal_id) {
                    this.portal_id = portal_id;
                }

                public void setPortal_type(String portal_type) {
                    this.portal_type = portal_type;
                }

                public String getPortal_title() {
                    return portal_title;
                }

                public String getPortal_id() {
                    return portal_id;
                }

                public String getPortal_type() {
                    return portal_type;
                }
            }
        }

        /**
         * status, target and color are kept as plain strings with no parsing; a color value, for
         * example, reaches the caller exactly as set and has to be parsed where it is drawn.
         */
        public class BannerEntity {

            private String status;
            private String id;
            private String image;
            private String url;
            private String title;
            private String target;
            private String color;

            public void setImage(String image) {
                this.image = image;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getImage() {
                return image;
            }

            public String getColor() {
                return color;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getTarget() {
                return target;
            }

            public String getStatus() {
                return status;
            }
        }

        /**
         * Every field, including category_id, is a String, so matching or ordering ids numerically
         * needs conversion first, unlike Top_listEntity where the id is an int.
         */
        public class Know_categoryEntity {

            private String category_id;
            private String category_name;
            private String category_cover;
            private String category_type;

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setCategory_type(String category_type) {
                this.category_type = category_type;
            }

            public void setCategory_cover(String category_cover) {
                this.category_cover = category_cover;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_type() {
                return category_type;
            }

            public String getCategory_cover() {
                return category_cover;
            }
        }

        /**
         * type is the only int field and reads 0 when never set, so an unset type looks the same
         * as an explicit 0; online_num and is_super stay strings and need parsing or a string
         * comparison.
         */
        public class Live_roomEntity {

            private String room_id;
            private String start_time;
            private String online_num;
            private String nickName;
            private String is_super;
            private String cover_image;
            private int type;
            private String pic_url;
            private String room_title;
            private String user_id;

            /**
             * This user_id belongs to the room entry and is a separate field from
             * DataEntity.user_id; setting one never changes the other.
             */
            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setOnline_num(String online_num) {
                this.online_num = online_num;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setRoom_title(String room_title) {
                this.room_title = room_title;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getOnline_num() {
                return online_num;
            }

            public String getNickName() {
                return nickName;
            }

            public String getIs_super() {
                return is_super;
            }

            public String getCover_image() {
                return cover_image;
            }

            public int getType() {
                return type;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getRoom_title() {
                return room_title;
            }
        }

        /**
         * Inside this class the simple name BannerEntity resolves to ShopEntity.BannerEntity,
         * which shadows DataEntity.BannerEntity, so the banner list below holds the shop's own
         * banner type, not the one used by DataEntity.banner.
         */
        public class ShopEntity {

            private List<BannerEntity> banner;
            private List<CategoryEntity> category;

            public void setBanner(List<BannerEntity> banner) {
                this.banner = banner;
            }

            public void setCategory(List<CategoryEntity> category) {
                this.category = category;
            }

            public List<CategoryEntity> getCategory() {
                return category;
            }

            /**
             * Differs from DataEntity.BannerEntity by having list_order and no color. list_order
             * is a String, so sorting on it as text puts "10" before "9"; parse it to a number
             * before ordering.
             */
            public class BannerEntity {

                private String id;
                private String title;
                private String image;
                private String url;
                private String status;
                private String target;
                private String list_order;

                public void setImage(String image) {
                    this.image = image;
                }

                public void setList_order(String list_order) {
                    this.list_order = list_order;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setTarget(String target) {
                    this.target = target;
                }

                public String getImage() {
                    return image;
                }

                public String getList_order() {
                    return list_order;
                }

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public String getStatus() {
                    return status;
                }

                public String getTarget() {
                    return target;
                }
            }

            /**
             * getCategory returns the stored list as is, so callers see null, not an empty list,
             * when setCategory was never called.
             */
            public class CategoryEntity {

                private String category_id;
                private String category_image;
                private String category_name;

                public void setCategory_image(String category_image) {
                    this.category_image = category_image;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = category_id;
                }

                public String getCategory_image() {
                    return category_image;
                }

                public String getCategory_name() {
                    return category_name;
                }

                public String getCategory_id() {
                    return category_id;
                }
            }
        }

        /**
         * Holds separate class-name strings for each platform plus a free-form parameter; is_hot
         * and is_login are strings rather than booleans, so they are tested by comparing text.
         */
        public class Nav_listEntity {

            private String nav_id;
            private String nav_name;
            private String nav_image;
            private String ios_class_name;
            private String android_class_name;
            /**
             * Declared as Object so it can hold whatever shape was set, such as a map, a string or
             * something else; callers must check the runtime type with instanceof before casting,
             * or a ClassCastException follows.
             */
            private Object android_param;
            private String is_hot;
            private String is_login;

            public Object getAndroid_param() {
                return android_param;
            }

            public void setAndroid_param(Object android_param) {
                this.android_param = android_param;
            }

            public void setNav_name(String nav_name) {
                this.nav_name = nav_name;
            }

            public void setNav_id(String nav_id) {
                this.nav_id = nav_id;
            }

            public void setIos_class_name(String ios_class_name) {
                this.ios_class_name = ios_class_name;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public void setAndroid_class_name(String android_class_name) {
                this.android_class_name = android_class_name;
            }

            public void setIs_login(String is_login) {
                this.is_login = is_login;
            }

            public void setNav_image(String nav_image) {
                this.nav_image = nav_image;
            }

            public String getNav_name() {
                return nav_name;
            }

            public String getNav_id() {
                return nav_id;
            }

            public String getIos_class_name() {
                return ios_class_name;
            }

            public String getIs_hot() {
                return is_hot;
            }

            public String getAndroid_class_name() {
                return android_class_name;
            }

            public String getIs_login() {
                return is_login;
            }

            public String getNav_image() {
                return nav_image;
            }
        }

        /**
         * identify and is_follow are ints that read 0 until set, while sg_num stays a String, so
         * any arithmetic on it needs parsing first.
         */
        public class Recommend_userEntity {

            private String user_id;
            private String nickname;
            private String pic_url;
            private String sg_num;
            private int identify;
            private int is_follow;

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public void setIdentify(int identify) {
                this.identify = identify;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setSg_num(String sg_num) {
                this.sg_num = sg_num;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public int getIdentify() {
                return identify;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getSg_num() {
                return sg_num;
            }
        }

        /**
         * Carries two image strings, image and pic_url, plus one url; each getter returns the
         * stored reference with no fallback, so a missing image reaches the caller as null.
         */
        public class PigeonEntity {

            private String image;
            private String pigeon_id;
            private String pigeon_name;
            private String nickname;
            private String pic_url;
            private String url;

            public void setImage(String image) {
                this.image = image;
            }

            public void setPigeon_id(String pigeon_id) {
                this.pigeon_id = pigeon_id;
            }

            public void setPigeon_name(String pigeon_name) {
                this.pigeon_name = pigeon_name;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getImage() {
                return image;
            }

            public String getPigeon_id() {
                return pigeon_id;
            }

            public String getPigeon_name() {
                return pigeon_name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
