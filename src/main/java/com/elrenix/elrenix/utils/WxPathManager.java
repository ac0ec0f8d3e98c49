/*
 * Page path templates with %s slots for String.format: a recommending user id, or user id,
 * PageType and activity id.
 */
package com.elrenix.elrenix.utils;

public class WxPathManager {
    public static String Path_member="/pages/newVipCenter/index?recommend_userId=%s";
    //会员卡分享地址
    //path路径 PageType参考分享页面的接口
    public static String Path_member_sharevipcard="/ShoppingMall/pages/newVipCenterCard/index?user_id=%s&PageType=%s&activity_id=%s";
}
