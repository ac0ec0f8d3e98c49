// Stand-in for JPush's API: the calls are kept (alias, tags, opened notifications); there is no
// push service, so the registration id stays "" until a test sets one.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JPushInterface {
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static String registrationId = "";
    private static String alias;
    private static int aliasSequence;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static final List<String> openedMessages = new ArrayList<>();

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** Test hook: the id the push service would have given this device. */
    public static void setRegistrationIdForTest(String id) {
        registrationId = id == null ? "" : id;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        aliasSequence = sequence;
        alias = newAlias;
    }

    public static String getAlias() {
        return alias;
    }

    public static int getAliasSequence() {
        return aliasSequence;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) tags.addAll(newTags);
    }

    public static Set<String> getTags() {
        return tags;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        openedMessages.add(msgId);
    }

    public static List<String> getOpenedMessages() {
        return openedMessages;
    }
}
