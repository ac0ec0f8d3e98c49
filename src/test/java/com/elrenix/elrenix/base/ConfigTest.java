/*
 * Checks how Config keeps login data in the leen_frame shared preferences file, and how
 * UserDataManager parses and drops the member detail. One test writes the keys by hand and reads
 * them back through Config.getInstance(). The others set values through Config and read the file,
 * log out and back in, or read the bundle from getTaroStorage after syncRnStorage.
 */
package com.elrenix.elrenix.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.elrenix.elrenix.application.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What Config keeps of a login, and what it gives back. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class ConfigTest {

    /**
     * Opens the same private file Config uses, so tests can seed or inspect it directly; key names
     * such as isLogin, token and isvip must match Config's.
     */
    private SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences("leen_frame", Context.MODE_PRIVATE);
    }

    @Test
    public void aLoginLeftInThePreferencesByAnEarlierRunIsReadBack() {
        // What an earlier run of the app wrote: the process is new, only the file remains.
        prefs().edit()
                .putBoolean("isLogin", true)
                .putString("token", "t-123")
                .putString("id", "42")
                .putString("userName", "飞羽")
                .putString("picUrl", "https://img.service.example/42.png")
                .putString("phone", "13800000000")
                .putString("sgNum", "880042")
                .putBoolean("isvip", true)
                .putString("vipLevel", "3")
                .commit();

        // commit() has finished writing before getInstance() is called here.
        Config config = Config.getInstance();
        assertTrue(config.isLogin());
        assertEquals("t-123", config.getToken());
        assertEquals("42", config.getId());
        // The getter names differ from the keys: userName feeds getName, picUrl feeds
        // getUserCover, and sgNum feeds getElrenixNumber.
        assertEquals("飞羽", config.getName());
        assertEquals("https://img.service.example/42.png", config.getUserCover());
        assertEquals("13800000000", config.getPhone());
        assertEquals("880042", config.getElrenixNumber());
        assertTrue(config.isVip());
        assertEquals("3", config.getVipLevel());
    }

    @Test
    public void aLoginMadeNowIsWrittenWhereTheNextRunReadsIt() {
        Config config = Config.getInstance();
        config.setToken("tok");
        config.setId("7");
        config.setName("鸽友");
        config.setIsVip(true);
        // The file is read right after the setters, with no separate save call.
        config.setLoginState(true);

        SharedPreferences prefs = prefs();
        assertTrue(prefs.getBoolean("isLogin", false));
        assertEquals("tok", prefs.getString("token", null));
        assertEquals("7", prefs.getString("id", null));
        assertEquals("鸽友", prefs.getString("userName", null));
        assertTrue(prefs.getBoolean("isvip", false));
    }

    @Test
    public void loggingOutDropsTheVipStateButNotTheAccountFields() {
        Config config = Config.getInstance();
        config.setToken("tok");
        config.setId("7");
        config.setLoginState(true);
        config.setIsVip(true);
        config.setVipLevel("2");

        config.setLoginState(false);
        assertFalse(config.isLogin());
        assertFalse(config.isVip());
        // After logout the VIP level reads as an empty string, not null.
        assertEquals("", config.getVipLevel());
        // The logout screen clears these itself.
        assertEquals("tok", config.getToken());

        // Logging in again does not bring the old VIP state back.
        config.setLoginState(true);
        assertFalse(config.isVip());
        assertEquals("", config.getVipLevel());
    }

    @Test
    public void theReactNativeStorageFollowsLoginAndLogout() {
        Config config = Config.getInstance();
        config.setToken("tok");
        config.setId("7");
        config.setLoginState(true);
        // getTaroStorage is read only after syncRnStorage. The bundle holds isLogin as the string
        // true or false and the id under user_id.
        config.syncRnStorage();
        Bundle in = config.getTaroStorage();
        assertEquals("true", in.getString("isLogin"));
        assertEquals("tok", in.getString("token"));
        assertEquals("7", in.getString("user_id"));

        config.setLoginState(false);
        config.syncRnStorage();
        Bundle out = config.getTaroStorage();
        assertEquals("false", out.getString("isLogin"));
        // After logout the token key is absent from the bundle, although Config still holds the
        // token, as the logout test shows.
        assertNull(out.getString("token"));
    }

    @Test
    public void theMemberDetailIsParsedFromConfigAndDroppedOnLogout() {
        // The member detail is stored in Config as a JSON string; parseData turns it into the
        // object whose nickname is read.
        Config.getInstance().setUserInfo("{\"user_id\":\"7\",\"nickname\":\"鸽友\"}");
        UserDataManager.getInstance().parseData();
        assertEquals("鸽友", UserDataManager.getInstance().getUserDetailData().getNickname());

        UserDataManager.getInstance().releaseUserDetailData();
        assertNull(UserDataManager.getInstance().getUserDetailData());
        // After release, calling parseData again does not rebuild the detail.
        UserDataManager.getInstance().parseData();
        assertNull(UserDataManager.getInstance().getUserDetailData());
    }
}
