/*
 * String keys that name events sent over the FlutterBoost channel between native code and Flutter
 * pages. The native page activity listens for key_get_location, answers under get_location and
 * sends recharge_page_refresh when the device detail page resumes.
 */
package com.taobao.idlefish.flutterboostexample;

public class BoostConst {

    public static final String key_close_flutter_page = "key_close_flutter_page";// 关闭页面
    public static final String key_get_location = "key_get_location";// 获取定位
    public static final String get_location = "get_location";// 定位返回
    public static final String live_match_send_anmation_speed_data = "live_match_send_anmation_speed_data";// 动画速度
    public static final String live_match_get_sun_time_distance = "live_match_get_sun_time_distance";
    public static final String recharge_page_refresh = "recharge_page_refresh";// 充值页面打开时,刷新页面的数据
    public static final String recharge_success = "recharge_success";// 充值成功的key
    public static final String live_match_chat_pigeon_back = "live_match_chat_pigeon_back";// 鸽鸽返回的数据
    /**
     * Unlike the keys above, this value and the next two are camelCase, so the string on the
     * channel differs from the constant's name. Match the value, not the name.
     */
    public static final String live_match_chat_message_event = "liveMatchChatMessageEvent";// 鸽鸽消息的数据
    public static final String live_match_send_groupid_event = "liveMatchSendGroupidEvent";
    public static final String live_match_chat_numbers_event = "liveMatchChatNumberEvent";

}
