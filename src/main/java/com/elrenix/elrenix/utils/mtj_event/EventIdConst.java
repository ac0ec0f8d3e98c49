/*
 * Defines the analytics event IDs and a fixed catalogue that pairs each ID with a Chinese display
 * name as MtjStatistics.EventBean objects. The static initializer builds the catalogue once, when
 * the class is first used, and getPathEventIdList is the only way to read it. The list keeps
 * insertion order, so its order is the order of the add calls, not the order of the declarations
 * above.
 */
package com.elrenix.elrenix.utils.mtj_event;

import java.util.ArrayList;
import java.util.List;

public class EventIdConst {

    /**
     * Each value repeats its constant's name exactly, e.g. SearchResult holds "SearchResult", so
     * renaming a constant without touching its value leaves the ID unchanged.
     */
    public static final String SearchResult = "SearchResult";//搜索框搜索
    public static final String CategoryNav = "CategoryNav";//分类导航页
    public static final String CategoryNavList = "CategoryNavList";//分类导航商品列表页
    public static final String ShopHomePageBannerList = "ShopHomePageBannerList";//商城首页Banner列表页
    public static final String ShopHomePageiconList = "ShopHomePageiconList";//商城首页icon列表页
    public static final String TodaySpecialList = "TodaySpecialList";//今日特卖列表页
    public static final String SymptomList = "SymptomList";//按症找药列表页
    public static final String ChoiceSpecialList = "ChoiceSpecialList";//精选专题列表页
    public static final String HotActivityList = "HotActivityList";//热门活动列表页
    public static final String KonwledgeDetail = "KonwledgeDetail";//知识详情
    public static final String StroeProduct = "StroeProduct";//商品收藏
    public static final String ShopHomePage = "ShopHomePage";//商城首页
    public static final String WaittingPay = "WaittingPay";//商城待付款订单
    public static final String ShoppingCar = "ShoppingCar";//购物车
    public static final String FindAlike = "FindAlike";//找相似页面
    public static final String CreateOrder = "CreateOrder";//生成订单
    public static final String PaySuccess = "PaySuccess";//支付成功
    public static final String PayFailure = "PayFailure";//支付失败
    public static final String CancelOrder = "CancelOrder";//取消订单
    public static final String FinishedWaittingOrder = "FinishedWaittingOrder";//完成付款订单
    public static final String RecommendGoodsDetail = "RecommendGoodsDetail";//推荐商品详情页
    public static final String Share = "Share";//分享
    public static final String Login = "Login";//登录
    public static final String LoginSuccess = "LoginSuccess";//登录成功
    public static final String LoginFailure = "LoginFailure";//登录失败
    public static final String Register = "Register";//注册
    public static final String RegisterSuccess = "RegisterSuccess";//注册成功
    public static final String RegisterFailure = "RegisterFailure";//注册失败
    public static final String CloseApp = "CloseApp";//结束app
    public static final String GoodsDetail = "GoodsDetail";//商品详情页

    /**
     * Declared apart from the others but still added to the catalogue, where it sits between the
     * two StroeProduct entries and ShopHomePage.
     */
    public static final String HomePageADList = "HomePageADList";//首页AD


    /**
     * Holds 32 entries for 31 IDs because StroeProduct is added twice, so a search by ID in this
     * list can meet that ID twice.
     */
    private static List<MtjStatistics.EventBean> pathEventIdList = new ArrayList<>();
    static {
        // Display names here can differ from the trailing comments on the constants; SearchResult,
        // for example, is labelled 搜索框搜索结果 rather than 搜索框搜索.
        pathEventIdList.add(new MtjStatistics.EventBean(SearchResult, "搜索框搜索结果"));
        pathEventIdList.add(new MtjStatistics.EventBean(CategoryNav, "分类导航页"));
        pathEventIdList.add(new MtjStatistics.EventBean(CategoryNavList, "分类导航商品列表页"));
        pathEventIdList.add(new MtjStatistics.EventBean(ShopHomePageBannerList, "首页banner活动列表页"));
        pathEventIdList.add(new MtjStatistics.EventBean(ShopHomePageiconList, "商城icon列表页"));
        pathEventIdList.add(new MtjStatistics.EventBean(TodaySpecialList, "今日特卖列表页"));
        pathEventIdList.add(new MtjStatistics.EventBean(SymptomList, "按症找药列表页"));
        pathEventIdList.add(new MtjStatistics.EventBean(ChoiceSpecialList, "精选专题列表页"));
        pathEventIdList.add(new MtjStatistics.EventBean(HotActivityList, "热门活动列表页"));
        pathEventIdList.add(new MtjStatistics.EventBean(KonwledgeDetail, "知识详情"));
        pathEventIdList.add(new MtjStatistics.EventBean(StroeProduct, "商品收藏"));
        // A second entry with the StroeProduct ID, labelled 我的商城 instead of 商品收藏; both entries
        // stay, since a List does not merge duplicates.
        pathEventIdList.add(new MtjStatistics.EventBean(StroeProduct, "我的商城"));
        pathEventIdList.add(new MtjStatistics.EventBean(HomePageADList, "活动商品列表页"));
        pathEventIdList.add(new MtjStatistics.EventBean(ShopHomePage, "商城首页"));
        pathEventIdList.add(new MtjStatistics.EventBean(WaittingPay, "我的商城订单"));
        // GoodsDetail is declared last among the IDs but is inserted here, after WaittingPay.
        pathEventIdList.add(new MtjStatistics.EventBean(GoodsDetail, "商品详情页"));
        pathEventIdList.add(new MtjStatistics.EventBean(ShoppingCar, "购物车"));
        pathEventIdList.add(new MtjStatistics.EventBean(FindAlike, "找相似页面"));
        pathEventIdList.add(new MtjStatistics.EventBean(CreateOrder, "生成订单"));
        pathEventIdList.add(new MtjStatistics.EventBean(PaySuccess, "支付成功"));
        pathEventIdList.add(new MtjStatistics.EventBean(PayFailure, "支付失败"));
        pathEventIdList.add(new MtjStatistics.EventBean(CancelOrder, "取消订单"));
        pathEventIdList.add(new MtjStatistics.EventBean(FinishedWaittingOrder, "完成付款订单"));
        pathEventIdList.add(new MtjStatistics.EventBean(RecommendGoodsDetail, "推荐商品详情页"));
        pathEventIdList.add(new MtjStatistics.EventBean(Share, "分享"));
        pathEventIdList.add(new MtjStatistics.EventBean(Login, "登录"));
        pathEventIdList.add(new MtjStatistics.EventBean(LoginSuccess, "登录成功"));
        pathEventIdList.add(new MtjStatistics.EventBean(LoginFailure, "登录失败"));
        pathEventIdList.add(new MtjStatistics.EventBean(Register, "注册"));
        pathEventIdList.add(new MtjStatistics.EventBean(RegisterSuccess, "注册成功"));
        pathEventIdList.add(new MtjStatistics.EventBean(RegisterFailure, "注册失败"));
        pathEventIdList.add(new MtjStatistics.EventBean(CloseApp, "结束app"));
    }

    /**
     * Returns the same ArrayList the static block filled, not a copy, so adding, removing or
     * reordering through the result changes it for every later caller.
     */
    public static List<MtjStatistics.EventBean> getPathEventIdList(){
        return pathEventIdList;
    }
}
