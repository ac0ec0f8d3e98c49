package com.elrenix.elrenix.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.quatevo.leen_frame.GodDataUtils;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.elrenix.elrenix.application.MainApplication;

import java.io.File;
import java.util.Map;

/**
 * The app's server addresses and the signed-in user. The addresses are static and set by
 * FirstActivity.initUrl for the build type; the user fields live in preferences, so they are
 * read back after a restart. Login, VIP flag and VIP level are shared with GodDataUtils, whose
 * values go into every request's headers.
 */
public class Config {

    // Server addresses; FirstActivity.initUrl overwrites them for the build type.
    public static String BASE_PHP_URL = "https://appphpapi.service.example/";
    public static String developUrl = "https://appphpapi.service.example";
    public static String baseShopUrl = "https://appphpapi.service.example";
    public static String baseUrl = "https://appapi.service.example/api/";
    public static String gesheapi = "https://gesheapi.service.example";
    public static String baseGamesUrl = "https://app.service.example";
    public static String baseMatchLiveUrl = "https://b.service.example/match_live";
    public static String base_url_app_admin = "https://appadmin.service.example";
    public static String mojiurl = "https://weather.service.example";

    // Preference keys. The user fields use the keys that the logout code clears directly.
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "userName";
    private static final String KEY_COVER = "picUrl";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_NUMBER = "sgNum";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_LOFT_ID = "loftID";
    private static final String KEY_LOFT_NAME = "loftName";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_VIP_LEVEL_NAME = "vipLevelName";
    private static final String KEY_OTHER_LOGIN = "otherLogin";
    private static final String KEY_AGREE_PROTOCOL = "isAgreeProtocol";
    private static final String KEY_GUIDE = "isGuide";
    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_SERVICE_UUID = "serviceUuid";
    private static final String KEY_WELCOME = "welcome";
    private static final String KEY_IP = "ip";
    private static final String KEY_BUNDLE_VERSION = "bundleVersion";
    // The storage handed to the React Native side as TARO_STORAGE.
    private static final String TARO_STORAGE = "taro_storage";

    private Config() {
    }

    public static Config getInstance() {
        return ConfigHolder.config;
    }

    private static class ConfigHolder {
        private static final Config config = new Config();
    }

    private Context context() {
        return MainApplication.getApplication();
    }

    private String get(String key) {
        return PreferencesUtils.getString(context(), key, "");
    }

    private void put(String key, String value) {
        PreferencesUtils.putString(context(), key, value);
    }

    // ---------------- server addresses ----------------

    public String getDevelopUrl() {
        return developUrl;
    }

    public String getShopUrl() {
        return baseShopUrl;
    }

    /** The pigeon-house (dovecot) server; its paths start with "/". */
    public String getDovecotUrl() {
        return gesheapi;
    }

    /** Ends in "/", its paths have no leading slash. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseMatchLiveUrl() {
        return baseMatchLiveUrl;
    }

    public String getBaseGamesUrl() {
        return baseGamesUrl;
    }

    public String getMojiurl() {
        return mojiurl;
    }

    /** A file of that name in the app's cache folder, e.g. for a cropped picture. */
    public Uri getUri(String fileName) {
        File dir = context().getExternalCacheDir();
        if (dir == null) {
            dir = context().getCacheDir();
        }
        return Uri.fromFile(new File(dir, fileName));
    }

    // ---------------- login ----------------

    public boolean isLogin() {
        return GodDataUtils.getInstance().isLogin();
    }

    /** Logging out also clears the stored VIP flag and level (GodDataUtils). */
    public void setLoginState(boolean state) {
        GodDataUtils.getInstance().setLoginState(state);
    }

    /** Set when the account was signed in elsewhere and this device's login was dropped. */
    public boolean isOtherLogin() {
        return PreferencesUtils.getBoolean(context(), KEY_OTHER_LOGIN, false);
    }

    public void setOtherLogin(boolean otherLogin) {
        PreferencesUtils.putBoolean(context(), KEY_OTHER_LOGIN, otherLogin);
    }

    public String getToken() {
        return get(KEY_TOKEN);
    }

    public void setToken(String token) {
        put(KEY_TOKEN, token);
    }

    // ---------------- user ----------------

    public String getId() {
        return get(KEY_ID);
    }

    public void setId(String id) {
        put(KEY_ID, id);
    }

    public String getName() {
        return get(KEY_NAME);
    }

    public void setName(String name) {
        put(KEY_NAME, name);
    }

    public String getUserCover() {
        return get(KEY_COVER);
    }

    public void setUserCover(String url) {
        put(KEY_COVER, url);
    }

    public String getPhone() {
        return get(KEY_PHONE);
    }

    public void setPhone(String phone) {
        put(KEY_PHONE, phone);
    }

    public String getElrenixNumber() {
        return get(KEY_NUMBER);
    }

    public void setElrenixNumber(String number) {
        put(KEY_NUMBER, number);
    }

    public String getUuId() {
        return get(KEY_UUID);
    }

    public String getLoftID() {
        return get(KEY_LOFT_ID);
    }

    public void setLoftID(String loftID) {
        put(KEY_LOFT_ID, loftID);
    }

    public String getLoftName() {
        return get(KEY_LOFT_NAME);
    }

    public void setLoftName(String loftName) {
        put(KEY_LOFT_NAME, loftName);
    }

    /** The member detail as JSON; UserDataManager parses it. */
    public String getUserInfo() {
        return get(KEY_USER_INFO);
    }

    public void setUserInfo(String userInfo) {
        put(KEY_USER_INFO, userInfo);
    }

    /** Reads false while logged out (GodDataUtils). */
    public boolean isVip() {
        return GodDataUtils.getInstance().isVip();
    }

    public void setIsVip(boolean isVip) {
        GodDataUtils.getInstance().setIsVip(isVip);
    }

    /** Reads empty while logged out (GodDataUtils). */
    public String getVipLevel() {
        return GodDataUtils.getInstance().getVipLevel();
    }

    public void setVipLevel(String level) {
        GodDataUtils.getInstance().setVipLevel(level);
    }

    public String getVipLevelName() {
        return get(KEY_VIP_LEVEL_NAME);
    }

    public void setVipLevelName(String name) {
        put(KEY_VIP_LEVEL_NAME, name);
    }

    // ---------------- app flags ----------------

    /** Set by the protocol pop when the user agrees. */
    public boolean isAgreeProtocol() {
        return PreferencesUtils.getBoolean(context(), KEY_AGREE_PROTOCOL, false);
    }

    public void setGuide(boolean guide) {
        PreferencesUtils.putBoolean(context(), KEY_GUIDE, guide);
    }

    /** The app version code the guide was last shown for; 0 before the first start. */
    public int getVersionCode() {
        return PreferencesUtils.getInt(context(), KEY_VERSION_CODE);
    }

    public void setVersionCode(int versionCode) {
        PreferencesUtils.putInt(context(), KEY_VERSION_CODE, versionCode);
    }

    public void setServiceUuId(String uuid) {
        put(KEY_SERVICE_UUID, uuid);
    }

    /** The customer-service account's id, as CustomerService/getWelcome gave it. */
    public String getServiceUuId() {
        return get(KEY_SERVICE_UUID);
    }

    public void setWelcome(String welcome) {
        put(KEY_WELCOME, welcome);
    }

    /** The customer service's welcome text. */
    public String getWelcome() {
        return get(KEY_WELCOME);
    }

    public void setIp(String ip) {
        put(KEY_IP, ip);
    }

    /** The React Native bundle's version, or null when none was stored. */
    public String getBundleVersion() {
        return PreferencesUtils.getString(context(), KEY_BUNDLE_VERSION, null);
    }

    // ---------------- React Native storage ----------------

    /**
     * Copies the login into the storage the React Native side starts with, so its state follows
     * a login or logout made here.
     */
    public void syncRnStorage() {
        SharedPreferences.Editor editor = context().getSharedPreferences(TARO_STORAGE, Context.MODE_PRIVATE).edit();
        editor.clear();
        boolean login = isLogin();
        editor.putString("isLogin", String.valueOf(login));
        if (login) {
            editor.putString("token", getToken());
            editor.putString("user_id", getId());
            editor.putString("nickname", getName());
            editor.putString("pic_url", getUserCover());
            editor.putString("mobile", getPhone());
            editor.putString("sg_num", getElrenixNumber());
            editor.putString("is_super", isVip() ? "1" : "2");
            editor.putString("userInfo", getUserInfo());
        }
        editor.commit();
    }

    /** Every key of the synced storage, as strings. */
    public Bundle getTaroStorage() {
        Bundle bundle = new Bundle();
        Map<String, ?> all = context().getSharedPreferences(TARO_STORAGE, Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }
}
