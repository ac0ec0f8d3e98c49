package com.elrenix.elrenix.view.imimages;

import com.elrenix.elrenix.application.MainApplication;

import java.io.File;

/** Where the avatar made from a group's member heads is kept: one image file per group id. */
public class TeamHeadSynthesizer {
    public static String getGroupConversationAvatar(String groupId) {
        File dir = new File(MainApplication.getApplication().getCacheDir(), "group_avatar");
        return new File(dir, groupId + ".png").getAbsolutePath();
    }
}
