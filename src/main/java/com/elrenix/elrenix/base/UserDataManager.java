package com.elrenix.elrenix.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elrenix.elrenix.bean.UserDetail;

/**
 * Holds the signed-in member's detail in memory, parsed from the JSON that Config keeps.
 */
public class UserDataManager {

    private UserDetail.DataEntity userDetailData;

    private UserDataManager() {
    }

    public static UserDataManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final UserDataManager instance = new UserDataManager();
    }

    /**
     * Parses Config's stored member detail; with none stored (or unreadable JSON) the detail is
     * null.
     */
    public void parseData() {
        String json = Config.getInstance().getUserInfo();
        if (TextUtils.isEmpty(json)) {
            userDetailData = null;
            return;
        }
        try {
            userDetailData = new Gson().fromJson(json, UserDetail.DataEntity.class);
        } catch (Exception e) {
            userDetailData = null;
        }
    }

    /** Null until parseData has run with a stored detail, and after a logout. */
    public UserDetail.DataEntity getUserDetailData() {
        return userDetailData;
    }

    /** Drops the detail from memory and from Config, on logout. */
    public void releaseUserDetailData() {
        userDetailData = null;
        Config.getInstance().setUserInfo("");
    }
}
