/*
 * Stores login and VIP state in the app preference store through PreferencesUtils. It also offers
 * static string and boolean accessors for a separate preference file named by God_UserData. The
 * holder class creates the single instance lazily on the first getInstance() call. Instance
 * methods take their context from WeApplication.getInstance(), which is set only in the main
 * process's onCreate.
 */
package com.quatevo.leen_frame;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatevo.leen_frame.Application.WeApplication;
import com.quatevo.leen_frame.util.PreferencesUtils;

public class GodDataUtils {
    public static String god_distinct_id = "";
    public static String god_sale_user_id = "";
    public static String god_sale_product_id = "";
    private static String God_UserData = "God_UserData";
    private GodDataUtils() {
    }

    public static final GodDataUtils getInstance() {
        return GodDataUtils.ConfigHolder.config;
    }

    public boolean isLogin() {
        return PreferencesUtils.getBoolean(WeApplication.getInstance(), "isLogin");
    }

    /**
     * Logging out also resets the VIP level to an empty string and the VIP flag to false.
     */
    public void setLoginState(boolean state) {
        PreferencesUtils.putBoolean(WeApplication.getInstance(), "isLogin", state);
        if(!state){
            setVipLevel("");
            setIsVip(false);
        }
    }

    /**
     * While logged out, this returns an empty string without reading the stored level.
     */
    public String getVipLevel() {
        if(isLogin()){
            return PreferencesUtils.getString(WeApplication.getInstance(), "vipLevel","");
        }
        return "";
    }
    public void setVipLevel(String level) {
        PreferencesUtils.putString(WeApplication.getInstance(), "vipLevel",level);
    }
    /**
     * Returns false whenever the user is logged out, whatever the stored flag says.
     */
    public boolean isVip() {
        if(isLogin()){
            return PreferencesUtils.getBoolean(WeApplication.getInstance(), "isvip", false);
        }
        return false;
    }

    public void setIsVip(boolean state) {
        PreferencesUtils.putBoolean(WeApplication.getInstance(), "isvip", state);
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences setting = context.getSharedPreferences(God_UserData, Context.MODE_PRIVATE);
        return setting.getString(key, defValue);
    }
    /**
     * commit() writes synchronously and returns whether the write succeeded; putBoolean below does
     * the same.
     */
    public static boolean putString(Context context, String key,
                                    String value) {
        SharedPreferences preferences = context.getSharedPreferences(
                God_UserData, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putBoolean(Context context, String key,
                                     boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(
                God_UserData, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }
    public static boolean getBoolean(Context context, String key,
                                     boolean defValue) {
        SharedPreferences setting = context.getSharedPreferences(God_UserData, Context.MODE_PRIVATE);
        return setting.getBoolean(key, defValue);
    }
    /**
     * Holder idiom: the JVM initializes this class, and so the instance, only on first access, and
     * it does so thread-safely.
     */
    private static class ConfigHolder {
        private final static GodDataUtils config = new GodDataUtils();
    }
}
