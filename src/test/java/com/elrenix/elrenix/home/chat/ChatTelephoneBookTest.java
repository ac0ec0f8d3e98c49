/*
 * Checks that the contacts screen reads the phone's address book, sends it to
 * `/v6/Member/findPhoneBook`, lists the matched member and follows them. setUp registers PhoneBook
 * under the contacts authority and grants READ_CONTACTS, so the screen reads this provider's
 * single row instead of a real address book. Requests go to a fake backend that answers from
 * seeded JSON and records what was sent.
 */
package com.elrenix.elrenix.home.chat;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.chat.ui.ChatTelephoneBookAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The phone's contacts are matched with members, and a found member is followed. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class ChatTelephoneBookTest {
    /** The phone's address book: one contact. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the URI, selection and sort, and answers every query with one row in the
            // caller's projection. MatrixCursor.addRow throws IllegalArgumentException unless the
            // projection has exactly two columns, the name and the number.
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{"Bob", "138-0000 0001"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        // Marks the user as logged in as well as setting the id, which FriendsTest and
        // ChatSettingsTest don't do.
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        // Provider and permission must both be in place before the activity is built, because the
        // screen reads the contacts while it sets up.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aContactWhoIsAMemberIsFollowed() {
        // `is_follow` 1 is shown as not yet followed: the row offers following, and after the
        // follow it shows the unfollow label.
        backend.seed("/v6/Member/findPhoneBook", "{\"code\":200,\"data\":[{\"user_id\":\"88\",\"name\":\"Bob\",\"sg_num\":\"8800001\","
                + "\"pic_url\":\"\",\"identify\":\"0\",\"is_follow\":1}]}");
        backend.seed("/v6/Member/addFollow", "{\"code\":\"200\",\"msg\":\"ok\"}");
        ChatTelephoneBookAty screen = Robolectric.buildActivity(ChatTelephoneBookAty.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_follow);
        waitFor("the matched contact", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Backend.Request matched = backend.requests().stream().filter(r -> r.path.equals("/v6/Member/findPhoneBook")).findFirst().get();
        // The number is sent with separators removed: "138-0000 0001" loses the dash and space and
        // becomes "13800000001".
        assertEquals("13800000001", matched.form.get("data[0][mobile]"));
        assertEquals("Bob", matched.form.get("data[0][name]"));

        // getView with a null convertView inflates a fresh row from the adapter's data; clicking
        // its button acts on that item.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_click).performClick();
        waitFor("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Request follow = backend.requests().stream().filter(r -> r.path.equals("/v6/Member/addFollow")).findFirst().get();
        assertEquals("88", follow.form.get("member_id"));
        // A second fresh row reflects the adapter's data after the follow, so this checks the
        // stored state rather than a recycled view.
        assertEquals("取消关注", ((android.widget.TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_click)).getText().toString());
    }
}
