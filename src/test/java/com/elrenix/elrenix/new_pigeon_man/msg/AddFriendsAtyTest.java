/*
 * Runs the add-friends screen against a stub backend and the IM SDK while logged in as user 77.
 * The fans request is seeded with two fans, and the typed text filters them down to one. The test
 * picks that fan, confirms, and then reads the new group's members back from the SDK. The group id
 * is read from the toast that ends the flow, so the member lookup can only start after the toast
 * check has passed.
 */
package com.elrenix.elrenix.new_pigeon_man.msg;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the fans list, the found fans picked make a group chat with the member. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class AddFriendsAtyTest {
    /**
     * Stub HTTP server started for each test and stopped in tearDown. It records every request it
     * gets, so the test can check the query of the last one.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        Config.getInstance().setName("Ann");
        // Logs the IM SDK in with the same id that was set in Config. Idling the main looper then
        // runs whatever the login posted there before the test starts.
        TIMManager.getInstance().login("77", "sig-77", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aFoundFanPickedMakesAGroupWithTheMember() {
        backend.seed("/v6/Member/findFans", "{\"code\":\"1\",\"data\":[{\"user_id\":\"88\",\"nickname\":\"Bob\",\"pic_url\":\"\"},"
                + "{\"user_id\":\"99\",\"nickname\":\"Cat\",\"pic_url\":\"\"}]}");
        AddFriendsAty screen = Robolectric.buildActivity(AddFriendsAty.class).setup().get();
        ListView fans = screen.findViewById(R.id.lv_follow);
        waitFor("the fans", () -> fans.getAdapter().getCount() == 2);
        // The last recorded request is the fans load, and it must ask for page 1.
        assertEquals("1", backend.requests().get(backend.requests().size() - 1).query.get("page"));

        ((EditText) screen.findViewById(R.id.et_userName)).setText("Ca");
        // The count is checked without waiting, so typing filters the rows already loaded straight
        // away. Of the two nicknames, only the one containing the typed text is left, which
        // belongs to user 99.
        assertEquals(1, fans.getAdapter().getCount());
        // Row 0 is built through the adapter and its inner layout is clicked to pick that fan. The
        // right-hand title button then confirms the pick.
        fans.getAdapter().getView(0, null, fans).findViewById(R.id.ll_layout).performClick();
        screen.findViewById(R.id.tv_right).performClick();
        // String.valueOf turns a missing toast into "null", so startsWith never runs on a null
        // while the test waits.
        waitFor("the group", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("群创建成功"));
        assertTrue(screen.isFinishing());

        // The rest of the toast text after the fixed prefix is the new group's id.
        String groupId = ShadowToast.getTextOfLatestToast().substring("群创建成功".length());
        // A one-element array lets the anonymous callback store a result that the waiting lambda
        // below can read.
        final V2TIMGroupMemberInfoResult[] members = {null};
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                members[0] = result;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        waitFor("the members", () -> members[0] != null);
        // User 99, who was picked, is a member. User 88, filtered out before the pick, is not.
        assertTrue(members[0].getMemberInfoList().stream().anyMatch(m -> m.getUserID().equals("99")));
        assertTrue(members[0].getMemberInfoList().stream().noneMatch(m -> m.getUserID().equals("88")));
    }
}
