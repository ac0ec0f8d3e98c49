package com.elrenix.elrenix.home.gamesLive;

import android.app.Activity;
import android.os.Bundle;

import com.elrenix.elrenix.utils.data.DataManager;

/**
 * The race chat is an overlay of the match-live page, not a screen of its own: opening this route
 * (PageRouter checks for its name) tells the match-live page, through Key_Open_Chat, to show its
 * chat. Started directly, it does the same and closes at once.
 */
public class GameChatAty extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataManager.getInstance().sendData(DataManager.Key_Open_Chat, "");
        finish();
    }
}
