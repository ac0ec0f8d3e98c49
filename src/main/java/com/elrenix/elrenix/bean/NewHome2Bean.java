/*
 * Holds one DataBean whose six settable lists group the entries of a single response: ad and
 * banner share the BannerBean_v2 type, while home_page, live_room, nav_list and question_list each
 * use their own nested class. NavListBean and HomePageBean share a pattern of an
 * android_class_name with an untyped android_param, a taro_class_name with an untyped taro_param,
 * and an is_login string. KnowledgeBean, also nested here, implements MultiItemEntity so that a
 * multi-type adapter can ask each entry for its item type. All fields are private with getters and
 * setters, and none is initialized.
 */
package com.elrenix.elrenix.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class NewHome2Bean {
    /**
     * Null until set, so calls such as getData().getBanner() need a null check on the DataBean
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * ad and banner share BannerBean_v2, so the same element code can read either list.
         */
        private List<BannerBean_v2> ad;
        private List<BannerBean_v2> banner;
        /**
         * Each of the six lists is independent and may be null on its own, so callers check each
         * one before iterating.
         */
        private List<HomePageBean> home_page;
        private List<LiveRoomBean> live_room;
        private List<NavListBean> nav_list;
        private List<QuestionListBean> question_list;

        public List<BannerBean_v2> getAd() {
            return ad;
        }

        /**
         * Stores the given list reference directly, not a copy; every list setter below does the
         * same.
         */
        public void setAd(List<BannerBean_v2> ad) {
            this.ad = ad;
        }

        public List<BannerBean_v2> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean_v2> banner) {
            this.banner = banner;
        }

        public List<HomePageBean> getHome_page() {
            return home_page;
        }

        public void setHome_page(List<HomePageBean> home_page) {
            this.home_page = home_page;
        }

        public List<LiveRoomBean> getLive_room() {
            return live_room;
        }

        public void setLive_room(List<LiveRoomBean> live_room) {
            this.live_room = live_room;
        }

        public List<NavListBean> getNav_list() {
            return nav_list;
        }

        public void setNav_list(List<NavListBean> nav_list) {
            this.nav_list = nav_list;
        }

        public List<QuestionListBean> getQuestion_list() {
            return question_list;
        }

        public void setQuestion_list(List<QuestionListBean> question_list) {
            this.question_list = question_list;
        }

        /**
         * One room entry with a cover image, nickname, picture url, room id and title, a type, an
         * online_num count and an is_super value; every field is a String, including the count.
         */
        public static class LiveRoomBean {
            private String cover_image;
            /**
             * A string flag, so callers compare its text rather than testing a boolean;
             * MyGetGiftList entries carry a field with the same name.
             */
            private String is_super;
            private String nickName;
            /**
             * Kept as text, so sorting rooms by it or adding counts needs parsing; a value with a
             * suffix such as "1.2k" would make Integer.parseInt throw.
             */
            private String online_num;
            private String pic_url;
            private String room_id;
            private String room_title;
            /**
             * Free-form; no set of values is enforced here.
             */
            private String type;

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public String getIs_super() {
                return is_super;
            }

            public void setIs_super(String is_super) {
                this.is_super = is_super;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getOnline_num() {
                return online_num;
            }

            public void setOnline_num(String online_num) {
                this.online_num = online_num;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_title() {
                return room_title;
            }

            public void setRoom_title(String room_title) {
                this.room_title = room_title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Question summary of id, title and answer_count; answer_count is a String, so any numeric
         * use must parse it first.
         */
        public static class QuestionListBean {
            private String answer_count;
            private String id;
            private String question_title;

            public String getAnswer_count() {
                return answer_count;
            }

            public void setAnswer_count(String answer_count) {
                this.answer_count = answer_count;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestion_title() {
                return question_title;
            }

            public void setQuestion_title(String question_title) {
                this.question_title = question_title;
            }
        }

        /**
         * Entry with post id, title, category, hit and collection counts, creation time, a
         * video_time string and an img string list. Implementing MultiItemEntity means an adapter
         * takes this entry's type from getItemType, which depends only on img.
         */
        public static class KnowledgeBean implements MultiItemEntity {
            private String category_id;
            private String create_time;
            /**
             * The only field getItemType consults, so replacing it through setImg changes the type
             * reported afterwards.
             */
            private List<String> img;
            private String post_collection;
            /**
             * post_hits and post_collection are Strings; numeric display or comparison needs
             * parsing.
             */
            private String post_hits;
            private String post_id;
            private String post_title;
            /**
             * A separate string field that plays no part in getItemType.
             */
            private String type;
            /**
             * Held as text; no format is enforced.
             */
            private String video_time;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            public String getPost_collection() {
                return post_collection;
            }

            public void setPost_collection(String post_collection) {
                this.post_collection = post_collection;
            }

            public String getPost_hits() {
                return post_hits;
            }

            public void setPost_hits(String post_hits) {
                this.post_hits = post_hits;
            }

            public String getPost_id() {
                return post_id;
            }

            public void setPost_id(String post_id) {
                this.post_id = post_id;
            }

            public String getPost_title() {
                return post_title;
            }

            public void setPost_title(String post_title) {
                this.post_title = post_title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVideo_time() {
                return video_time;
            }

            public void setVideo_time(String video_time) {
                this.video_time = video_time;
            }

            /**
             * Row layout for ElrenixAdapter: three or more cover images use the three-image row (3), any
             * other entry the text-and-image row (1).
             */
            @Override
            public int getItemType() {
                // The null check comes first, so an entry whose img was never set yields 1 instead
                // of throwing; for example, an img of 2 urls yields 1, and one of 3 or 5 urls
                // yields 3.
                return img != null && img.size() >= 3 ? 3 : 1;
            }
        }

        /**
         * Entry with an image, a name, an id, is_hot and is_login strings, and two class names
         * that each have their own parameter object.
         */
        public static class NavListBean {
            private String android_class_name;
            /**
             * Typed as Object, so any stored value, whether a string, map, list or null, must be
             * checked with instanceof before casting; a wrong cast throws ClassCastException.
             */
            private Object android_param;
            /**
             * is_hot and is_login are strings, so checks compare text rather than booleans.
             */
            private String is_hot;
            private String is_login;
            private String nav_id;
            private String nav_image;
            private String nav_name;
            /**
             * Stored beside android_class_name and independent of it; one can be set without the
             * other.
             */
            private String taro_class_name;
            private Object taro_param;

            public String getAndroid_class_name() {
                return android_class_name;
            }

            public void setAndroid_class_name(String android_class_name) {
                this.android_class_name = android_class_name;
            }

            public Object getAndroid_param() {
                return android_param;
            }

            public void setAndroid_param(Object android_param) {
                this.android_param = android_param;
            }

            public String getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public String getIs_login() {
                return is_login;
            }

            public void setIs_login(String is_login) {
                this.is_login = is_login;
            }

            public String getNav_id() {
                return nav_id;
            }

            public void setNav_id(String nav_id) {
                this.nav_id = nav_id;
            }

            public String getNav_image() {
                return nav_image;
            }

            public void setNav_image(String nav_image) {
                this.nav_image = nav_image;
            }

            public String getNav_name() {
                return nav_name;
            }

            public void setNav_name(String nav_name) {
                this.nav_name = nav_name;
            }

            public String getTaro_class_name() {
                return taro_class_name;
            }

            public void setTaro_class_name(String taro_class_name) {
                this.taro_class_name = taro_class_name;
            }

            public Object getTaro_param() {
                return taro_param;
            }

            public void setTaro_param(Object taro_param) {
                this.taro_param = taro_param;
            }
        }

        /**
         * Has the same class-name and parameter pairs as NavListBean, with is_login, plus a pic
         * and a site string. It shares no type with NavListBean, so code handling both repeats the
         * field access for each.
         */
        public static class HomePageBean {
            private String android_class_name;
            /**
             * Untyped like NavListBean's android_param; check the runtime type before casting.
             */
            private Object android_param;
            private String is_login;
            private String pic;
            /**
             * Free-form text; nothing here restricts its values.
             */
            private String site;
            private String taro_class_name;
            /**
             * Also an Object, independent of android_param; each must be cast on its own terms.
             */
            private Object taro_param;

            public String getAndroid_class_name() {
                return android_class_name;
            }

            public void setAndroid_class_name(String android_class_name) {
                this.android_class_name = android_class_name;
            }

            public Object getAndroid_param() {
                return android_param;
            }

            public void setAndroid_param(Object android_param) {
                this.android_param = android_param;
            }

            public String getIs_login() {
                return is_login;
            }

            public void setIs_login(String is_login) {
                this.is_login = is_login;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public String getTaro_class_name() {
                return taro_class_name;
            }

            public void setTaro_class_name(String taro_class_name) {
                this.taro_class_name = taro_class_name;
            }

            public Object getTaro_param() {
                return taro_param;
            }

            public void setTaro_param(Object taro_param) {
                this.taro_param = taro_param;
            }
        }
    }
}
