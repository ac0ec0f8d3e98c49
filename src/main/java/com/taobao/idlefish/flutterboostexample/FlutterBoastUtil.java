/*
 * Pushes native state to Flutter by invoking named methods on the message channel held by
 * PlatformUtil. It sends device metrics, the logged-in user's profile and HTTP credentials, plus
 * two signal-only calls for logout and profile change. Each method builds a new map and invokes
 * without handling a reply. Most values are sent as strings, so numbers reach Flutter as text.
 */
package com.taobao.idlefish.flutterboostexample;

import com.quatevo.leen_frame.Application.WeApplication;
import com.quatevo.leen_frame.util.DeviceUtils;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.base.UserDataManager;
import com.elrenix.elrenix.flutter.PlatformUtil;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ScreenUtil;

import java.util.HashMap;

public class FlutterBoastUtil {

    // 调用原生中的设备信息
    public static void invokeDeviceMethod() {
        //设备信息
        HashMap<String, String> mapmessage = new HashMap<>();
        // Screen sizes in pixels are converted to dp and turned into text by appending "". The top
        // inset comes from the system status_bar_height dimension, while bottomSafeHeight is
        // always "0".
        mapmessage.put("width", ToolKit.px2dip(MainApplication.getApplication(), GlobalValue.getScreenWidth()) + "");
        mapmessage.put("height", ToolKit.px2dip(MainApplication.getApplication(), GlobalValue.getScreenHeight()) + "");
        mapmessage.put("topSafeHeight", ToolKit.px2dip(MainApplication.getApplication(), ScreenUtil.getInternalDimensionSize(MainApplication.getApplication().getResources(), "status_bar_height")) + "");
        mapmessage.put("bottomSafeHeight", "0");
        PlatformUtil.getInstance().getMessageChannel().invokeMethod("getDeviceInfo", mapmessage);
    }

    // 用户的信息
    public static void invokeUserMethod() {
        //用户信息
        if (!Config.getInstance().isLogin()) {
            // No getUserInfo call is made for a logged-out user.
            return;
        }
        HashMap<String, Object> mapmessage = new HashMap<>();
        mapmessage.put("user_id", Config.getInstance().getId());
        mapmessage.put("nickname", Config.getInstance().getName());
        mapmessage.put("is_super", Config.getInstance().isVip() ? "1" : "2");//1是超级用户 2是普通用户
        mapmessage.put("mobile", Config.getInstance().getPhone());
        mapmessage.put("pic_url", Config.getInstance().getUserCover());
        mapmessage.put("sg_num", Config.getInstance().getElrenixNumber());
        // The newbie id is added only when detail data is loaded, and shed_info only when that
        // data also has shed info. shed_info is sent as a JSON string from GsonUtil, such as
        // {"number":…,"pigeon_clock":…}, not as a nested map.
        if (UserDataManager.getInstance().getUserDetailData() != null) {
            mapmessage.put("match_newbie_know_id", UserDataManager.getInstance().getUserDetailData().match_newbie_know_id);
            if (UserDataManager.getInstance().getUserDetailData().getShed_info() != null) {
                HashMap<String, Object> shedInfo = new HashMap<>();
                shedInfo.put("number", UserDataManager.getInstance().getUserDetailData().getShed_info().getNumber());
                shedInfo.put("pigeon_clock", UserDataManager.getInstance().getUserDetailData().getShed_info().getPigeon_clock());
                mapmessage.put("shed_info", GsonUtil.GsonString(shedInfo));
            }
        }

        PlatformUtil.getInstance().getMessageChannel().invokeMethod("getUserInfo", mapmessage);
    }

    //http配置信息
    public static void invokeHttpMethod() {
        HashMap<String, String> mapmessage = new HashMap<>();
        // The token falls back to "" when none is saved, so the key is always present.
        mapmessage.put("token", PreferencesUtils.getString(WeApplication.getInstance(), "token", ""));
        mapmessage.put("deviceid", DeviceUtils.getUniqueId(WeApplication.getInstance()));
        mapmessage.put("device", "3");
        PlatformUtil.getInstance().getMessageChannel().invokeMethod("getHttpInfo", mapmessage);
    }

    //退出登录
    public static void invokeLogoutMethod() {
        HashMap<String, String> mapmessage = new HashMap<>();
        // An empty map is sent; the method name alone is the signal, and the same holds for
        // key_user_info_change below.
        PlatformUtil.getInstance().getMessageChannel().invokeMethod("key_logout", mapmessage);
    }

    //更新用户信息
    public static void invokeUserInfoChangeMethod() {
        HashMap<String, String> mapmessage = new HashMap<>();
        PlatformUtil.getInstance().getMessageChannel().invokeMethod("key_user_info_change", mapmessage);
    }

}
