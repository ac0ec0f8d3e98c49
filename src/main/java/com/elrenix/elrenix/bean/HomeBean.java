/*
 * Describes the home screen payload as plain public fields: banner, navigation, category, shop,
 * live-room and recommended-user lists, plus a few single values. Every nested type is a
 * non-static inner class, so building one with new needs an enclosing HomeBean instance. The
 * knowledge field and the navigation params are typed Object, so their shape is not fixed here.
 */
package com.elrenix.elrenix.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

public class HomeBean {

    public String auction_banner;
    public String pic_url;
    public String auction_target;
    public String auction_url;
    public String notify_count;
    public String user_id;
    public Object knowledge;
    public Shop shop;
    public List<BannerBean> banner;
    public List<Toplist> top_list;
    public List<Navist> nav_list;
    public List<KnowCategory> know_category;
    public List<Pigeon> pigeon;
    public List<LiveRoom> live_room;
    public List<RecommendUser> recommend_user;

    /**
     * Extends the banner library's SimpleBannerInfo so these entries can be handed to an XBanner,
     * which loads whatever getXBannerUrl returns.
     */
    public class BannerBean extends SimpleBannerInfo {

        public String url;
        public String target;
        public String image;
        public String title;

        @Override
        public Object getXBannerUrl() {
            // The banner gets the image field as its source, not url.
            return image;
        }
    }

    public class Toplist {

        public String portal_id;
        public String portal_type;
        public String portal_title;
    }

    public class Navist {

        public String nav_name;
        public String nav_image;
        public String nav_id;
        public String is_login;
        public String ios_class_name;
        public String android_class_name;
        /**
         * Typed Object because the parameter payload has no fixed shape here, so callers must cast
         * or inspect it before use.
         */
        public Object ios_param;
        public Object android_param;
    }

    public class KnowCategory {

        public String category_id;
        public String category_name;
        public String category_cover;
        public String category_type;
    }

    public class Pigeon {

        public String nickname;
        public String pic_url;
        public String pigeon_id;
        public String pigeon_name;
        public String image;
        public String url;
    }

    public class LiveRoom {

        public String room_id;
        public String room_title;
    }

    public class RecommendUser {

        public String user_id;
        public String nickname;
        public String pic_url;
        public String identify;
        public String sg_num;
        public String is_follow;
    }
    /**
     * Groups the shop section's categories and banners; its banners reuse BannerBean, so they load
     * their picture the same way as the home banners.
     */
    public class Shop {
        public List<Category> category;
        public List<BannerBean> banner;
    }

    public class Category {

        public String category_id;
        public String category_name;
        public String category_image;
    }
    public class Portal {
        public String portal_id;
        public String portal_title;
        public String portal_cover;
        public String create_time;
        public String portal_type;
        public String history_count;
        public String favorite_count;
        public String cover_image;
    }

}
