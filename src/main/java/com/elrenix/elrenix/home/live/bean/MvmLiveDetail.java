/*
 * Models a live-room detail response: an envelope of msg, code and one DataEntity, where
 * DataEntity carries the pull and push stream urls, host, viewer, mic-link, manager and
 * sensitive-word data, plus deposit, auction and match state. Almost every value is kept as a
 * string. The boolean helpers on DataEntity and MatchEntity turn those strings into decisions by
 * exact comparison with fixed codes such as "2", or by matching the host id against the id held by
 * Config. Nested entities are plain value holders reached through DataEntity's getters, and
 * several of them are inner classes tied to a DataEntity instance.
 */
package com.elrenix.elrenix.home.live.bean;

import android.text.TextUtils;

import com.elrenix.elrenix.base.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing in this class reads code or msg, so deciding whether data is meaningful for a given code
 * is left to the code that uses the response.
 */
public class MvmLiveDetail {

    private String msg;
    private int code;
    /**
     * Stays null until assigned, so getData can return null, and calling a DataEntity helper
     * straight on that result would throw a NullPointerException.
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
     * Static nested payload class, so it can be created without an outer MvmLiveDetail. Flags,
     * counts, sizes and prices are all strings; for example viewer_count "120" must be parsed
     * before any arithmetic, and the flag helpers below match exact text rather than numbers.
     */
    public static class DataEntity {
        private String app_id;
        /**
         * image_compress, small_code, push_url, im_group_id, mic_type, user_mic_push_url,
         * user_mic_live_url and mic_user have getters but no setters here, so code holding a
         * DataEntity can read these values but cannot replace them through its methods.
         */
        private String image_compress;
        private String small_code;
        /**
         * Starts as the literal "error" instead of null and has no setter, so getLive_url returns
         * "error" whenever nothing else has assigned the field; a test for a missing url must look
         * for that text as well as for null or empty.
         */
        private String live_url = "error";//拉流地址
        private String push_url;//推流地址
        private String is_auction_pigeon;
        private String is_auction;
        private String is_random_pigeon;
        private String room_type;
        private String status;//直播状态
        private String room_id;//房间id
        private String anchor_id;//主持人id
        private String anchor_pic_url; //主持人头像
        private String anchor_nickname;//主持人昵称
        private String viewer_count;//观众数量
        private String user_id; // c端用户id
        private String elrenix_number;
        private String title; //直播标题
        private List<ViewerEntity> viewer; //正在观看直播的用户列表
        private String is_follow; //是否关注
        private String is_mic; // 是否连麦
        private String mic_type; // 连麦类型
        private String im_group_id;// 云直播群组id
        private String user_mic_push_url; // 1v1连麦的推流链接
        private String user_mic_live_url; // 1v1连麦的，拉流链接
        private String is_manager; // 是否是管理员
        private List<MicUserEntity> mic_user; // 连麦的用户列表
        private String system_notice; //系统公告
        private String cover_height;
        private String cover_width;//封面宽高
        private String cover_image; //封面图
        private String notice; //主持人公告
        private List<ManagerEntity> manager; //管理员列表
        private List<SensitiveEntity> sensitive; //敏感词列表
        private String fans_count; //粉丝数

        /**
         * Typed as ArrayList in the field, getter and setter, so a caller holding only a List has
         * to copy it into an ArrayList before calling setLottery_time.
         */
        private ArrayList<TimeBean> lottery_time;  //抽奖倒计时时间
        private String last_time_strto; //进房间时返回的时间
        private String goods_btn_state;  //商品列表开关

        private String buyer_deposit; //买家保证金
        private String seller_deposit; //卖家保证金
        private String kick_time; // 踢的时间

        /**
         * RandomEntity is an inner class, so each instance refers to the DataEntity it was created
         * from; isAuctionFreeStart reads is_random_pigeon and never looks at this object.
         */
        private RandomEntity random; //自由鸽信息

        /**
         * Lot data for the special auction; isAuctionTopicPigeonStart decides from
         * is_auction_pigeon alone, so this object can be non-null while that helper returns false.
         */
        private AuctionEntity auction; //直播专场的拍品鸽信息

        /**
         * Match details; which sponsor category the match falls into is decided by MatchEntity's
         * two helpers from business_sponsor_type.
         */
        private MatchEntity match_info;


        public String getImage_compress() {
            return image_compress;
        }

        public String getSmall_code() {
            return small_code;
        }

        public String getPush_url() {
            return push_url;
        }

        public String getGoods_btn_state() {
            return goods_btn_state;
        }

        public String getIm_group_id() {
            return im_group_id;
        }

        public String getUser_mic_push_url() {
            return user_mic_push_url;
        }

        public String getUser_mic_live_url() {
            return user_mic_live_url;
        }

        public String getIs_mic() {
            return is_mic;
        }

        /**
         * The only setter among the mic fields: is_mic can be changed locally while mic_type,
         * mic_user and the two mic urls keep the values they already hold.
         */
        public void setIs_mic(String is_mic) {
            this.is_mic = is_mic;
        }

        public String getMic_type() {
            return mic_type;
        }

        public List<MicUserEntity> getMic_user() {
            return mic_user;
        }

        public void setGoods_btn_state(String goods_btn_state) {
            this.goods_btn_state = goods_btn_state;
        }

        public String getLast_time_strto() {
            return last_time_strto;
        }

        public void setLast_time_strto(String last_time_strto) {
            this.last_time_strto = last_time_strto;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
         * every later reader of this DataEntity.
         */
        public ArrayList<TimeBean> getLottery_time() {
            return lottery_time;
        }

        public void setLottery_time(ArrayList<TimeBean> lottery_time) {
            this.lottery_time = lottery_time;
        }

        public String getLive_url() {
            return live_url;
        }

        public String getSeller_deposit() {
            return seller_deposit;
        }

        public void setSeller_deposit(String seller_deposit) {
            this.seller_deposit = seller_deposit;
        }

        public String getBuyer_deposit() {
            return buyer_deposit;
        }

        public void setBuyer_deposit(String buyer_deposit) {
            this.buyer_deposit = buyer_deposit;
        }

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

        public MatchEntity getMatch_info() {
            return match_info;
        }

        public void setMatch_info(MatchEntity match_info) {
            this.match_info = match_info;
        }



        /**
         * 专场拍卖是否开始
         */
        public boolean isAuctionTopicStart() {
            // True only when is_auction is exactly "2": null, "1", "3" or " 2" with a leading
            // space all give false. The null test only short-circuits, since "2".equals(null) is
            // already false.
            return getIs_auction() != null && "2".equals(getIs_auction());
        }

        /**
         * 专场拍品鸽是否开拍
         */
        public boolean isAuctionTopicPigeonStart() {
            // Applies the same exact-"2" rule to is_auction_pigeon, independently of
            // isAuctionTopicStart, so the topic can report started while its pigeon flag still
            // holds another value.
            return getIs_auction_pigeon() != null && "2".equals(getIs_auction_pigeon());
        }

        /**
         * 自由鸽是否开拍
         */
        public boolean isAuctionFreeStart() {
            // Same exact-"2" rule on is_random_pigeon; for example "2" gives true and "02" gives
            // false.
            return getIs_random_pigeon() != null && "2".equals(getIs_random_pigeon());
        }

        public boolean isUserHost() {
            // Gives false when anchor_id is null or empty, so an unset host never matches.
            // Otherwise it is String.equals on the anchor id, exact and case-sensitive; anchor_id
            // "1024" matches only a Config id equal to "1024", and "1024 " with a trailing space
            // does not.
            return !TextUtils.isEmpty(getAnchor_id()) && getAnchor_id().equals(Config.getInstance().getId());
        }

        /**
         * 卖家缴纳保证金
         *
         * @return true为缴纳
         */
        public boolean isPaySellerDeposit() {
            // Counts as paid only when seller_deposit equals "2"; null or any other code counts as
            // unpaid.
            return getSeller_deposit() != null && "2".equals(getSeller_deposit());
        }

        /**
         * 买家缴纳保证金
         *
         * @return true为缴纳
         */
        public boolean isPayBuyerDeposit() {
            // Same rule for buyer_deposit. The two deposit flags are checked separately, so seller
            // paid and buyer unpaid can both hold at once.
            return getBuyer_deposit() != null && "2".equals(getBuyer_deposit());
        }

        /**
         * Static nested, so it needs no DataEntity. Its fields have no access modifier, so other
         * classes in this package can read and write them directly without going through the
         * setters.
         */
        public static class MatchEntity {

            String id;
            String name;
            String region_id;
            String match_name;
            String business_sponsor_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRegion_id() {
                return region_id;
            }

            public void setRegion_id(String region_id) {
                this.region_id = region_id;
            }

            public String getMatch_name() {
                return match_name;
            }

            public void setMatch_name(String match_name) {
                this.match_name = match_name;
            }

            public String getBusiness_sponsor_type() {
                return business_sponsor_type;
            }

            public void setBusiness_sponsor_type(String business_sponsor_type) {
                this.business_sponsor_type = business_sponsor_type;
            }
            //判断比赛属于协会
            public boolean isMatchBelongClub(){
                // Codes "3" and "4" count as this category. The comparison is written
                // "3".equals(...), so a null business_sponsor_type gives false instead of
                // throwing.
                return "3".equals(getBusiness_sponsor_type())||"4".equals(getBusiness_sponsor_type());
            }
            //判断比赛属于鸽房
            public boolean isMatchBelongPubShed(){
                // Codes "1" and "2" belong here, disjoint from the "3"/"4" set above, so no value
                // makes both helpers true; null, "0" or "5" make both false.
                return "1".equals(getBusiness_sponsor_type())||"2".equals(getBusiness_sponsor_type());
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes, and a null field prints as the word
                // null inside them, for example id='null'.
                return "MatchEntity{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", region_id='" + region_id + '\'' +
                        ", match_name='" + match_name + '\'' +
                        ", business_sponsor_type='" + business_sponsor_type + '\'' +
                        '}';
            }
        }

        /**
         * Non-static inner class holding one time string. Each lottery_time element carries a
         * hidden reference to its DataEntity, so creating one needs an enclosing instance, as in
         * dataEntity.new TimeBean().
         */
        public class TimeBean {
            String time;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Static nested, unlike ManagerEntity and ViewerEntity, and it declares only the
         * three-argument constructor, so it has no no-argument constructor.
         */
        public static class SensitiveEntity {
            private String room_id;
            private String content;
            private String id;
            private String create_time;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent() {
                return content;
            }

            /**
             * Sets content, id and create_time but leaves room_id null until setRoom_id is called;
             * for example new SensitiveEntity(word, "7", time) yields getRoom_id() == null.
             */
            public SensitiveEntity(String content, String id, String create_time) {
                this.content = content;
                this.id = id;
                this.create_time = create_time;
            }
        }

        /**
         * Inner class, so instances need an enclosing DataEntity; is_online and the other fields
         * are raw strings, and no helper here interprets them.
         */
        public class ManagerEntity {
            private String identify;
            private String user_id;
            private String nickname;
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
         * Inner class for the free-auction lot. Its prices are strings, so a next bid from
         * high_price "500" and jia_price "50" comes to 550 only after both are parsed.
         */
        public class RandomEntity {
            private String pigeon_id;
            private String high_price;
            private String jia_price;//加价幅度
            private String pigeon_foot_ring_num;//鸽子脚环号
            private String pigeon_plume;//拍品羽毛
            private String pigeon_sex;//拍品性别
            private String high_price_buyer_nickname;//最高价买家昵称
            private String pigeon_eye;//拍品鸽眼形状
            private String pigeon_start_price;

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

            public String getPigeon_start_price() {
                return pigeon_start_price;
            }

            public void setPigeon_start_price(String pigeon_start_price) {
                this.pigeon_start_price = pigeon_start_price;
            }
        }

        /**
         * Static nested, unlike RandomEntity. It holds the same ten lot fields as OpenAuctionBean,
         * which adds only type, so values can be carried between the two one field at a time.
         */
        public static class AuctionEntity {
            private String pigeon_id;
            private String high_price_buyer_nickname;//最高价买家昵称
            private String auction_id;//拍卖id
            private String pigeon_image;//鸽子图
            private String pigeon_sex;//性别
            private String pigeon_count;
            private String pigeon_title;
            private String pigeon_foot_ring_num;
            private String jia_price;//加价幅度
            private String high_price;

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
         * Inner class for an entry of the viewer list; elrenix_number is stored beside user_id and
         * is not derived from it.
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
         * Inner class with getters only and no setters or constructor arguments, so no declared
         * method assigns its fields; they stay null unless something outside these methods fills
         * them.
         */
        public class MicUserEntity {
            private String user_id;
            private String nickname;
            private String pic_url;

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
