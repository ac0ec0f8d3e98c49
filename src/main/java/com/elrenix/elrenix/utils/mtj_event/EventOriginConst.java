/*
 * Lists the Chinese source labels that say where a tracked event came from; each value is the
 * constant's name without the leading underscore.
 */
package com.elrenix.elrenix.utils.mtj_event;

/**
 * 事件来源
 */
public class EventOriginConst {
    /**
     * Unlike every other field here, this one is not final, so any code can reassign it and later
     * reads see the new value.
     */
    public static  String _商城分类2 = "商城分类2";
    public static final String _搜索框 = "搜索框";
    public static final String _商城分类 = "商城分类";
    public static final String _商城首页 = "商城首页";
    public static final String _分类导航页 = "分类导航页";
    public static final String _商城icon = "商城icon";
    public static final String _今日特卖 = "今日特卖";
    public static final String _按症找药 = "按症找药";
    public static final String _推荐单品 = "推荐单品";
    public static final String _热门活动 = "热门活动";
    public static final String _精选专题 = "精选专题";
    public static final String _大家喜欢 = "大家喜欢";
    public static final String _我的收藏 = "我的收藏";
    public static final String _我的商城 = "我的商城";
    public static final String _我的商城订单 = "我的商城订单";
    public static final String _商城分类商品列表页 = "商城分类商品列表页";
    public static final String _商品详情页 = "商品详情页";
    public static final String _购物车 = "购物车";
    public static final String _其他 = "其他";
    public static final String _知识 = "知识";
    public static final String _首页icon = "首页icon";
    public static final String _首页轮播广告 = "首页轮播广告";
    public static final String _首页知识广告 = "首页知识广告";
    public static final String _社区直播间 = "社区直播间";
    public static final String _网页广告 = "网页广告";
    /**
     * Values such as banner and 开屏广告 are spelled the same as in EventPathConst, so the two classes
     * produce equal strings for them.
     */
    public static final String _banner = "banner";
    public static final String _开屏广告 = "开屏广告";
    public static final String _推送 = "推送";
    public static final String _症状商品列表页 = "症状商品列表页";
    public static final String _视频 = "视频";
    public static final String _文章 = "文章";
    public static final String _分类商品详情页 = "分类商品详情页";


}
