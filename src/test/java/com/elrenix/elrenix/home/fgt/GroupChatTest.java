/*
 * Exercises the group chat shown by LiaoTianTest under Robolectric, using the IM library's
 * TIMManager to log the member in and to deliver group messages. Each test sets the app's login
 * state and id to 77, logs 77 into TIMManager, idles the main looper, builds the screen and idles
 * again, so queued login and setup work has run before messages arrive. Messages go in through
 * receiveNewMessage, and the tests count the recycler's rows and read row views once the list has
 * been measured and laid out. Voice rows are played through MediaManager, whose playing flag the
 * test reads.
 */
package com.elrenix.elrenix.home.fgt;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.mine.LiaoTianTest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.elrenix.elrenix.wanneng.MediaManager;

import android.view.View;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group chat of TIMChatFgt (on GroupTIMMsg) shows what the member sends and what the group receives, and plays voices. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class GroupChatTest {
    @org.junit.Before
    public void forgetEarlierTests() {
        // Runs Screens.forgetEarlierTests before each test, ahead of any login or screen.
        com.elrenix.elrenix.Screens.forgetEarlierTests();
    }

    @Test
    public void aSentAndAReceivedTextShowInTheGroupChat() {
        // App id 77 matches the IM login below, so messages sent by 77 count as the member's own.
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        TIMManager.getInstance().login("77", "sig-77", null);
        // Idling runs what the login posted to the main thread before the screen is built.
        shadowOf(Looper.getMainLooper()).idle();
        LiaoTianTest screen = Robolectric.buildActivity(LiaoTianTest.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);

        ((EditText) screen.findViewById(R.id.edit_text)).setText("hello all");
        // Sending the typed text adds one row and empties the box.
        screen.findViewById(R.id.tv_send).performClick();
        waitFor("the sent row", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_text)).getText().toString());

        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("welcome");
        message.addElement(text);
        // A text from member 88 to the screen's group arrives as the second row.
        TIMManager.getInstance().receiveNewMessage(TIMConversationType.Group, "@TGS#aTR5ZR6FT", "88", message);
        waitFor("the received row", () -> rows.getAdapter().getItemCount() == 2);
        // A message of another group stays out.
        TIMManager.getInstance().receiveNewMessage(TIMConversationType.Group, "@TGS#other", "88", new TIMMessage());
        // The looper is idled instead of waiting, since the count must stay at 2 and there is
        // nothing to wait for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());

        // A voice of the member's own plays from its file on a tap (MediaManager), and a second tap pauses it.
        TIMMessage voice = new TIMMessage();
        TIMSoundElem sound = new TIMSoundElem();
        sound.setPath("/sdcard/voice-1.m4a");
        sound.setDuration(3);
        voice.addElement(sound);
        // Robolectric's shadow player needs media info registered for a path before it can play
        // it; 3000 ms matches the three-second duration and 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/voice-1.m4a"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        TIMManager.getInstance().receiveNewMessage(TIMConversationType.Group, "@TGS#aTR5ZR6FT", "77", voice);
        waitFor("the voice row", () -> rows.getAdapter().getItemCount() == 3);
        // Rows get view holders only after measure and layout: 720 wide and up to 4000 tall, room
        // for every row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, 4000);
        // Position 2 is the voice row, after the sent and the received texts.
        View play = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_play_audio_fast);
        play.performClick();
        assertTrue(MediaManager.isPlaying());
        Screens.tap(play); // once the row's click filter takes a second tap
        assertFalse(MediaManager.isPlaying());
    }

    @Test
    public void aMessageOfTextAndVoiceShowsEachInItsRow() {
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        TIMManager.getInstance().login("77", "sig-77", null);
        shadowOf(Looper.getMainLooper()).idle();
        LiaoTianTest screen = Robolectric.buildActivity(LiaoTianTest.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);

        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("listen");
        message.addElement(text);
        TIMSoundElem sound = new TIMSoundElem();
        sound.setPath("/sdcard/voice-2.m4a");
        sound.setDuration(4);
        message.addElement(sound);
        // One message from 77 holding a text element and a sound element.
        TIMManager.getInstance().receiveNewMessage(TIMConversationType.Group, "@TGS#aTR5ZR6FT", "77", message);
        // Each element gets its own row, so this one message gives two rows.
        waitFor("the two rows", () -> rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, 4000);
        assertEquals("listen", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_text)).getText().toString());
        // The audio row shows the duration 4 followed by a double quote.
        assertEquals("4\"", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_audio_time_fast)).getText().toString());
    }
}
