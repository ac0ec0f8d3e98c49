/*
 * Collects the server endpoint paths for this feature area as string constants. Callers build a
 * full URL by appending a path to HEAD, as CouponPushNetUtils does with Api.HEAD +
 * Api.apiCouponPush, so each path starts with a slash and holds no host. Only HEAD is final; the
 * paths are plain public static fields that any code can reassign at runtime.
 */
package com.elrenix.elrenix.a_v2021.api;

import com.elrenix.elrenix.base.Config;

public class Api {
    /**
     * No separator is added between the base and v6, so HEAD + apiTips gives Config.BASE_PHP_URL +
     * "v6/ShopGoods/tips".
     */
    public static final String HEAD = Config.BASE_PHP_URL + "v6";//头部

    public static String apiTips = "/ShopGoods/tips";

    //播放记录
    public static String apiMineWayList = "/User/history";//列表
    public static String apiMineWayClear = "/User/historyClear";//清空
    /**
     * The letter case of each path is sent unchanged, so /user here and /User above are different
     * strings as far as this code goes.
     */
    public static String apiMineWayClearOne = "/user/historyDestroy";//删除


    //赚钱分享banner
    public static String apiShareMoneyBanner = "/AdBar/sharePageAd";//banner接口
    public static String apiShareMoneyBannerNum = "/AdBar/sharePageAdClicked";//点击上报

    //收藏总数量
    public static String apiUserCollectNumber = "/MemberFavorite/myFavoriteStatistic";

    //活动列表
    public static String apiShopSelectMore = "/ShopActive/activityList";

    //优惠券弹窗
    public static String apiCouponPush = "/ShopCoupon/messagePushCoupon";//优惠券弹窗
    /**
     * Sent by CouponPushNetUtils.getCouponPushAdd as a POST with user_id and coupon_id body
     * parameters.
     */
    public static String apiCouponPushAdd = "/ShopCoupon/getMessagePushCoupon";//领取优惠券
    public static String apiGetCouponVipAll = "/ShopCoupon/getVipCouponList";//会员优惠券列表
    public static String apiGetCoupon = "/shopCoupon/getVipCoupon";//领取优惠券

    //购物车需要的条件
    public static String apiCartAll = "/ShopCart/all";//获取所有的购物车或商品
    public static String apiOrder = "/ShopOrder/initialize";//初始化订单数据
    public static String apiOrderCreate = "/shopOrder/create";//生成订单
    public static String apiDefautAddress = "/MemberAddress/getDefault";//获取默认地址
    public static String apiGetTjr = "/ShopOrder/validateRecommend";//校验推荐人
    public static String apiGetNSelect = "/ShopActive/nChooseActivity";//n选活动
    public static String apiGetSaveUserLog = "/UserSgValue/addUserSgValueLog";//添加用户相关日志
    public static String apiPostAddUserLog = "/shopOrder/addUserValue";//添加用户日志

    //神策数据相关
    public static String apiPostClosePop = "/ShopActive/addDialogPush";//主动关闭弹窗
    public static String apiPostPushGod = "/JPush/pushSensorsData";//推送数据上报
    public static String apiPostGodOrder = "/ShopOrder/addOrderSensors";//订单数据上报


    //会话列表相关
    public static String apiTimCheckFollow = "/Member/checkEachFollow";//是否互相关注

    public static String apiTimGroupId = "/Member/addSingleChatGroup";//获取会话组
    public static String apiTimCheckGroup = "/Member/checkUserSingleChat";//获取单聊信息
    public static String apiTimGetUserData = "/Member/usersInfo";//获取用户新的头像信息
    public static String apiTimDissGroup = "/Member/dissolveGroup";//解散群
    public static String apiTimGetAddressBook = "/Member/userAddressList";//获取通讯录列表

    //分类相关
    public static String apiShopClass = "/ShopGoodsCategory/allCategory";//分类

    //商联相关
    public static String apiShopSglmGoodsList = "/ShopLeague/leagueGoods";//商联好物


    /**
     * 优享卡相关
     */
    public static String apiVipCardDetails = "/UserVipCard/pageDetail";//优享卡详情页面
    public static String apiVipCardExper = "/UserVipCard/userVipCardActivities";//获取优享卡体验券列表
    public static String apiVipCardExperGet = "/UserVipCard/getUserVipCardActivities";//领取优享卡体验优惠券
    public static String apiVipCardShare = "/UserVipCard/shareUserVipCard";//分享优享卡
    public static String apiVipCardShareGetUsers = "/UserVipCard/shareCardInfo";//分享卡信息
    public static String apiVipCardShareGet = "/UserVipCard/getShareUserVipCard";//领取分享的优享卡
    public static String apiVipCardGoodsList = "/UserVipCard/showCardGift";//开卡礼品列表
    public static String apiVipCardPayVip = "/UserVipCard/dredgeCard";//开通优享卡
    public static String apiVipCardGiftGetOk = "/UserVipCard/getCardGift";//领取成功
}
