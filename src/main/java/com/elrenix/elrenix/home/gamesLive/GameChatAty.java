package com.elrenix.elrenix.home.gamesLive;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 赛事聊天室。
 * Named by a Flutter page (android_class_name) to open the chat of the match it shows: PageRouter
 * routes that name to the chat overlay of the match live page (Key_Open_Chat) and does not start
 * this activity.
 */
public class GameChatAty extends AppCompatActivity {
}
