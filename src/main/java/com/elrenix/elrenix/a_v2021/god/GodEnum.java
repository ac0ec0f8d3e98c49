/*
 * Groups enums of fixed labels that describe where a search, coupon, coupon dialog, product view,
 * customer-service contact, exchange or order came from, plus promotion activity types. Most enums
 * pair each constant with a readable text returned by getType. CodeTag pairs a tag string with a
 * description, and ActiveType pairs a key with a display name and can look the name up by key.
 * Enum constants are single shared instances, so a value stored in one is seen everywhere that
 * constant is used.
 */
package com.elrenix.elrenix.a_v2021.god;

/***
 * 参数来源
 */
public class GodEnum {

    /**
     * Each constant carries a tag string, returned by getTag, and a description; for
     * Tag_Key_Word_Type the description lists codes 1, 2 and 3 for history, recommended and
     * actively searched words.
     */
    public enum CodeTag {
        Tag_Key_Word_Type("God_SearchType", "1 历史词、2 推荐词、3 主动搜索词"),
        Tag_FromClass("God_FromClass", "浏览商品详情-来源"),
        Tag_FromActive("God_FromActive", "活动来源"),

        Tag_Class1("God_FirstClassify", "一级分类"),
        Tag_Class2("God_SecondClassify", "二级分类"),
        Tag_Class3("Gommodity_ThirdClassify", "三级分类"),
        Tag_Class4("God_ClassifyTag", "商品分类标签"),

        ;
        private String tag;
        private String desc;

        public String getTag() {
            return tag;
        }

        CodeTag(String tag, String desc) {
            this.tag = tag;
            this.desc = desc;
        }
    }

    /**
     * 优惠券 弹窗类型
     */
    public enum CouponDialogType {
        CouponDialogType1Centenr("中部弹框（APP首页）"),
        CouponDialogType2Center("中部弹框（商城首页）"),
        CouponDialogType3Center("中部弹框（商品详情）"),
        CouponDialogType1Bottom("底部优惠券弹框（APP首页）"),
        CouponDialogType2Bottom("底部优惠券弹框（商城首页）"),
        CouponDialogType3Bottom("底部优惠券弹框（商品详情）"),
        CouponDialogType4Bottom("底部优惠券弹框（支付成功)"),
        CouponDialogType5Bottom("底部优惠券弹框（确认收货）"),

        ;
        private String type;
        public String getType(){
            return type;
        }
        CouponDialogType(String type) {
            this.type = type;
        }
    }

    /**
     * 优惠券 来源
     */
    public enum CouponType {
        CouponType1("省钱中心"),
        CouponType2("商品详情页"),
        CouponType3("兑换商城兑换"),
        CouponType4("抽奖"),
        CouponType5("弹窗领取"),
        CouponType6("购物车"),
        CouponType7("签到"),
        CouponType8("消息推送领取"),
        CouponType9("确认订单"),

        ;
        private String type;
        public String getType(){
            return type;
        }
        CouponType(String type) {
            this.type = type;
        }
    }

    /**
     * 商品来源
     */
    public enum GoodsFrom {
        GoodsFrom1("（扫一扫）分享"),
        GoodsFrom2("商城首页搜索"),
        GoodsFrom3("app首页搜索"),
        GoodsFrom4("找相似"),
        GoodsFrom5("大家喜欢"),
        GoodsFrom6("文章"),
        GoodsFrom7("购物车"),
        GoodsFrom8("今日特卖"),
        GoodsFrom9("精选专题"),
        GoodsFrom10("分享赚钱"),
        GoodsFrom11("首页导航"),
        GoodsFrom12("商品详情页（关联商品）"),
        GoodsFrom13("首页-推荐单品"),
        GoodsFrom14("商品分类"),
        GoodsFrom15("直播间"),
        GoodsFrom16("我的收藏"),
        GoodsFrom17("我的足迹"),
        GoodsFrom18("订单列表页面（没有订单的情况）"),
        GoodsFrom19("省钱中心"),
        GoodsFrom20("我的优惠券"),
        GoodsFrom21("我的小店"),
        GoodsFrom22("首页轮播图"),
        GoodsFrom23("订单详情"),
        GoodsFrom24("好物推荐"),
        GoodsFrom25("N件任选"),
        GoodsFrom26("热门活动"),
        GoodsFrom27("今日特卖"),
        GoodsFrom28("按症状找药"),
        GoodsFrom29("去凑单"),
        GoodsFrom30("支付结果"),
        GoodsFrom31("vip商品列表"),
        GoodsFrom32("会员详情页面"),
        GoodsFrom33("邀请超级会页"),
        GoodsFrom34("回答问题"),
        GoodsFrom35("首页icon"),
        GoodsFrom36("商品详情页广告图"),
        GoodsFrom37("首页中部banner"),
        GoodsFrom38("开屏页"),
        GoodsFrom39("首页咨询广告"),
        GoodsFrom40("搜鸽联盟"),

        ;
        private String type;

        public String getType() {
            return type;
        }

        GoodsFrom(String type) {
            this.type = type;
        }
    }

    /**
     * 联系客服 来源
     */
    public enum ContactType {
        ContactType1("商城首页"),
        ContactType2("我的"),
        ContactType3("商品详情页"),
        ContactType4("售后订单"),
        ContactType5("选择服务类型"),
        ContactType6("兑换订单详情"),
        ContactType7("物流信息详情"),
        ContactType8("订单列表"),
        ContactType9("订单详情"),
        ContactType10("物流信息"),
        ContactType11("付款成功"),
        ContactType12("退款详情"),
        ContactType13("分类导航"),
        ContactType14("中奖详情"),
        ContactType15("兑换成功"),
        ContactType16("申请退款"),

        ;
        private String type;

        public String getType() {
            return type;
        }

        ContactType(String type) {
            this.type = type;
        }
    }

    /**
     * 兑换 来源
     */
    public enum ExchangeFrom {
        ExchangeFrom1("福利中心-热门兑换"),
        ExchangeFrom2("福利中心-我能兑换"),
        ExchangeFrom3("福利中心-活动"),
        ExchangeFrom4("兑换支付结果"),
        ExchangeFrom5("兑换订单详情"),
        ExchangeFrom6("福利中心-过期商品页面"),
        ExchangeFrom7("（扫一扫）分享"),

        ;
        private String type;

        public String getType() {
            return type;
        }

        ExchangeFrom(String type) {
            this.type = type;
        }
    }
    /**
     * 订单 来源
     */
    public enum OrderFrom {
        OrderFrom1("提交订单"),
        OrderFrom2("待支付订单"),
        OrderFrom3("我的订单-全部"),


        ;
        private String type;

        public String getType() {
            return type;
        }

        OrderFrom(String type) {
            this.type = type;
        }
    }

    /**
     * 活动 类别
     */
    public enum ActiveType {
        ActiveType1("reduce", "满减"),
        ActiveType2("discount", "满折"),
        ActiveType3("gift", "满赠"),
        ActiveType4("n-choose", "N件任选"),
        ActiveType5("today", "今日特卖"),
        ActiveType6("price-down", "直降"),
        ActiveType7("distribution", "分销"),

        ;
        private String key;
        private String name;

        /**
         * Scans values() in declaration order and returns the name of the first constant whose key
         * equals the argument; an unknown key comes back unchanged, so getNames("gift") gives
         * ActiveType3's name while getNames("other") gives "other", and a null key matches nothing
         * and returns null.
         */
        public static String getNames(String key) {
            for (ActiveType activeType : ActiveType.values()) {
                if (activeType.getKey().equals(key)) {
                    return activeType.name;
                }
            }
            return key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Changes the key on the shared enum constant, which changes what getNames matches for
         * every caller from then on.
         */
        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Returns the name field, not the identifier from Enum.name(); for example
         * ActiveType1.name() is "ActiveType1".
         */
        public String getName() {
            return name;
        }

        public void setName(String type) {
            this.name = type;
        }



        /**
         * The first argument becomes key and the second becomes name.
         */
        ActiveType(String name1, String type) {
            this.key = name1;
            this.name = type;
        }
    }
}
