/*
 * Holds one response made of a msg String, an int code and a DataEntity payload, with getters and
 * setters and no logic, validation or defaults beyond Java's own. DataEntity carries the
 * room-level values as Strings and nests five entity types: viewers, managers and sensitive
 * entries as lists, and random and auction as single objects. Every nested class here is a
 * non-static inner class, so an instance can only be created through an enclosing one: DataEntity
 * needs an MvmLiveDetail, and each entity type needs a DataEntity. Setters accept any value
 * including null, and getters hand back the stored reference unchanged, lists included.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * The envelope's fields start out unset: msg and data read null and code reads 0 until their
 * setters are called.
 */
public class MvmLiveDetail {

    private String msg;
    /**
     * A primitive, so an unset code reads 0 and cannot be told apart from a code of 0 that was set
     * on purpose.
     */
    private int code;
    /**
     * Stays null until setData is called; getData never creates one, so callers reading payload
     * fields must check it first.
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
     * Every scalar field is a String, counts, sizes and is_ flags included, so callers parse them
     * themselves: a viewer_count of "120" must go through Integer.parseInt before any arithmetic,
     * and a null or non-numeric value fails at that call, not here.
     */
    public class DataEntity {

        private String cover_image;
        private String elrenix_number;
        private String anchor_nickname;
        private String fans_count;
        /**
         * anchor_id and user_id are separate fields with no rule linking them; setting one leaves
         * the other as it was.
         */
        private String anchor_id;
        private String viewer_count;
        private String notice;
        /**
         * cover_height and cover_width are two independent Strings with no check that both are set
         * or numeric, so a ratio such as 720 / 1280 = 0.5625 needs both parsed first.
         */
        private String cover_height;
        private String room_type;
        private String is_follow;
        private String room_id;
        private String user_id;
        private String anchor_pic_url;
        private String title;
        private String cover_width;
        private String status;
        private String app_id;
        private String is_auction;
        private String is_auction_pigeon;
        private String is_random_pigeon;
        private String system_notice;
        /**
         * The list passed to setViewer is the same object getViewer returns, so adding to or
         * clearing the returned list changes this bean.
         */
        private List<ViewerEntity> viewer;
        /**
         * random and auction are independent single objects; either, both or neither may be set,
         * since no setter clears the other.
         */
        private RandomEntity random;
        private AuctionEntity auction;
        private List<ManagerEntity> manager;
        /**
         * Each element wraps one content String rather than the list holding Strings directly.
         */
        private List<SensitiveEntity> sensitive;
        /**
         * Like the other flag fields this is a String, so comparing with the constant on the left,
         * as in "x".equals(getIs_manager()), avoids a NullPointerException when it was never set.
         */
        private String is_manager;
        /**
         * Stored as a String; no unit or format is enforced here.
         */
        private String kick_time;

        public String getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(String is_manager) {
            this.is_manager = is_manager;
        }

        public String getKick_time() {
            return kick_time;
        }

        public void setKick_time(String kick_time) {
            this.kick_time = kick_time;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setViewer(List<ViewerEntity> viewer) {
            this.viewer = viewer;
        }

        public void setSystem_notice(String system_notice) {
            this.system_notice = system_notice;
        }

        public void setCover_height(String cover_height) {
            this.cover_height = cover_height;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAuction(AuctionEntity auction) {
            this.auction = auction;
        }

        public void setRandom(RandomEntity random) {
            this.random = random;
        }

        public void setIs_auction_pigeon(String is_auction_pigeon) {
            this.is_auction_pigeon = is_auction_pigeon;
        }

        public void setIs_auction(String is_auction) {
            this.is_auction = is_auction;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setAnchor_id(String anchor_id) {
            this.anchor_id = anchor_id;
        }

        public void setManager(List<ManagerEntity> manager) {
            this.manager = manager;
        }

        public void setAnchor_pic_url(String anchor_pic_url) {
            this.anchor_pic_url = anchor_pic_url;
        }

        public void setSensitive(List<SensitiveEntity> sensitive) {
            this.sensitive = sensitive;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setCover_width(String cover_width) {
            this.cover_width = cover_width;
        }

        public void setAnchor_nickname(String anchor_nickname) {
            this.anchor_nickname = anchor_nickname;
        }

        public void setViewer_count(String viewer_count) {
            this.viewer_count = viewer_count;
        }

        public void setElrenix_number(String elrenix_number) {
            this.elrenix_number = elrenix_number;
        }

        public void setIs_random_pigeon(String is_random_pigeon) {
            this.is_random_pigeon = is_random_pigeon;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getRoom_id() {
            return room_id;
        }

        /**
         * Returns null when setViewer was never called or was given null, so loops over the result
         * need a null check.
         */
        public List<ViewerEntity> getViewer() {
            return viewer;
        }

        public String getSystem_notice() {
            return system_notice;
        }

        public String getCover_height() {
            return cover_height;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns null when no auction object was set, so a chained call such as
         * getAuction().getHigh_price() needs a guard.
         */
        public AuctionEntity getAuction() {
            return auction;
        }

        public RandomEntity getRandom() {
            return random;
        }

        public String getIs_auction_pigeon() {
            return is_auction_pigeon;
        }

        public String getIs_auction() {
            return is_auction;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getNotice() {
            return notice;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public List<ManagerEntity> getManager() {
            return manager;
        }

        public String getAnchor_pic_url() {
            return anchor_pic_url;
        }

        public List<SensitiveEntity> getSensitive() {
            return sensitive;
        }

        public String getFans_count() {
            return fans_count;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getCover_width() {
            return cover_width;
        }

        public String getAnchor_nickname() {
            return anchor_nickname;
        }

        public String getViewer_count() {
            return viewer_count;
        }

        public String getElrenix_number() {
            return elrenix_number;
        }

        public String getIs_random_pigeon() {
            return is_random_pigeon;
        }

        public String getStatus() {
            return status;
        }

        public String getRoom_type() {
            return room_type;
        }

        /**
         * A viewer's user_id and elrenix_number belong to that viewer. They are separate from the
         * fields of the same name on DataEntity.
         */
        public class ViewerEntity {

            private String user_id;
            private String nickname;
            private String pic_url;
            private String elrenix_number;

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setElrenix_number(String elrenix_number) {
                this.elrenix_number = elrenix_number;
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

            public String getElrenix_number() {
                return elrenix_number;
            }
        }

        /**
         * Shares six field names with AuctionEntity (pigeon_foot_ring_num, pigeon_id, jia_price,
         * high_price, pigeon_sex, high_price_buyer_nickname) but has no common supertype with it,
         * so code handling both reads each type separately; pigeon_plume and pigeon_eye exist only
         * here.
         */
        public class RandomEntity {

            private String pigeon_foot_ring_num;
            private String pigeon_id;
            private String pigeon_plume;
            /**
             * Both prices are Strings, so comparing them as text misorders numbers: "900" sorts
             * after "1000" because '9' comes after '1'; parse both before comparing.
             */
            private String jia_price;
            private String high_price;
            private String pigeon_sex;
            private String high_price_buyer_nickname;
            private String pigeon_eye;

            public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
                this.pigeon_foot_ring_num = pigeon_foot_ring_num;
            }

            public void setPigeon_id(String pigeon_id) {
                this.pigeon_id = pigeon_id;
            }

            public void setPigeon_plume(String pigeon_plume) {
                this.pigeon_plume = pigeon_plume;
            }

            public void setJia_price(String jia_price) {
                this.jia_price = jia_price;
            }

            public void setHigh_price(String high_price) {
                this.high_price = high_price;
            }

            public void setPigeon_sex(String pigeon_sex) {
                this.pigeon_sex = pigeon_sex;
            }

            public void setHigh_price_buyer_nickname(String high_price_buyer_nickname) {
                this.high_price_buyer_nickname = high_price_buyer_nickname;
            }

            public void setPigeon_eye(String pigeon_eye) {
                this.pigeon_eye = pigeon_eye;
            }

            public String getPigeon_foot_ring_num() {
                return pigeon_foot_ring_num;
            }

            public String getPigeon_id() {
                return pigeon_id;
            }

            public String getPigeon_plume() {
                return pigeon_plume;
            }

            public String getJia_price() {
                return jia_price;
            }

            public String getHigh_price() {
                return high_price;
            }

            public String getPigeon_sex() {
                return pigeon_sex;
            }

            public String getHigh_price_buyer_nickname() {
                return high_price_buyer_nickname;
            }

            public String getPigeon_eye() {
                return pigeon_eye;
            }
        }

        /**
         * Adds pigeon_count, auction_id, pigeon_image and pigeon_title to the six fields it shares
         * with RandomEntity; pigeon_image here is a single String, not a list.
         */
        public class AuctionEntity {

            private String pigeon_foot_ring_num;
            private String pigeon_id;
            /**
             * Kept as a String like the rest, so it must be parsed before use; passing an unset
             * (null) value to Integer.parseInt throws NumberFormatException.
             */
            private String pigeon_count;
            private String jia_price;
            private String high_price;
            private String auction_id;
            private String pigeon_image;
            private String pigeon_sex;
            private String high_price_buyer_nickname;
            private String pigeon_title;

            public void setPigeon_foot_ring_num(String pigeon_foot_ring_num) {
                this.pigeon_foot_ring_num = pigeon_foot_ring_num;
            }

            public void setPigeon_id(String pigeon_id) {
                this.pigeon_id = pigeon_id;
            }

            public void setPigeon_count(String pigeon_count) {
                this.pigeon_count = pigeon_count;
            }

            public void setJia_price(String jia_price) {
                this.jia_price = jia_price;
            }

            public void setHigh_price(String high_price) {
                this.high_price = high_price;
            }

            public void setAuction_id(String auction_id) {
                this.auction_id = auction_id;
            }

            public void setPigeon_image(String pigeon_image) {
                this.pigeon_image = pigeon_image;
            }

            public void setPigeon_sex(String pigeon_sex) {
                this.pigeon_sex = pigeon_sex;
            }

            public void setHigh_price_buyer_nickname(String high_price_buyer_nickname) {
                this.high_price_buyer_nickname = high_price_buyer_nickname;
            }

            public void setPigeon_title(String pigeon_title) {
                this.pigeon_title = pigeon_title;
            }

            public String getPigeon_foot_ring_num() {
                return pigeon_foot_ring_num;
            }

            public String getPigeon_id() {
                return pigeon_id;
            }

            public String getPigeon_count() {
                return pigeon_count;
            }

            public String getJia_price() {
                return jia_price;
            }

            public String getHigh_price() {
                return high_price;
            }

            public String getAuction_id() {
                return auction_id;
            }

            public String getPigeon_image() {
                return pigeon_image;
            }

            public String getPigeon_sex() {
                return pigeon_sex;
            }

            public String getHigh_price_buyer_nickname() {
                return high_price_buyer_nickname;
            }

            public String getPigeon_title() {
                return pigeon_title;
            }
        }

        /**
         * One element of DataEntity's manager list, a separate type from ViewerEntity even though
         * both carry user_id, nickname and pic_url; identify and is_online exist only here.
         */
        public class ManagerEntity {

            private String user_id;
            private String nickname;
            private String identify;
            private String is_online;
            private String pic_url;

            public void setIdentify(String identify) {
                this.identify = identify;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setIs_online(String is_online) {
                this.is_online = is_online;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getIdentify() {
                return identify;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getIs_online() {
                return is_online;
            }

            public String getPic_url() {
                return pic_url;
            }
        }

        /**
         * Wraps a single content String; an entry whose content was never set returns null from
         * getContent.
         */
        public class SensitiveEntity {
            private String content;

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
