/*
 * Drives a host's live under Robolectric, from the community tab's start button to the end-of-live
 * summary, including the cases where the server refuses to create a room. Each test first signs in
 * member 501 and seeds the backend's answer for each path. It then opens the community screen and
 * runs startLiveFrom, which checks the create request and the started intent. Next, follow opens
 * LiveRoomPushActivity with that intent, and pickACover feeds it a cover as the picture picker's
 * result. Answers must be seeded before the tap that fetches them, because settle only waits for
 * replies to requests actually made.
 */
package com.elrenix.elrenix.home.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.home.live.utils.CloseLiveActivity;
import com.elrenix.elrenix.home.mine.AuditingAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.rn.MainActivity;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.PictureSelectorActivity;
import com.luck.picture.libs.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hosting a live from the community tab's start button, and ending it. */
public class LiveHostJobTest extends LiveTestBase {
    /** The community tab's start button, then 直播 in its list: the room is created and the host screen started. */
    private Intent startLiveFrom(MainActivity main) {
        // The start button's choices appear in a popup window, so the row is looked up through
        // latestPopup only after settle has let the popup show.
        tap(main.findViewById(R.id.layout_start));
        settle();
        View list = latestPopup().getContentView();
        // The tap goes to the item_layout view found under the label's parent row, not to the
        // label text view itself.
        tap(((View) withText(list, "直播").getParent()).findViewById(R.id.item_layout));
        settle();
        // request fails the test when no call to the path was made, so this also proves the create
        // call went out, carrying the signed-in id 501.
        assertEquals("501", request("/v6/LiveRoom/create").query.get("user_id"));
        // peekNextStartedActivity leaves the intent queued, so the caller's follow(main) can still
        // take it with getNextStartedActivity.
        Intent started = shadowOf(main).peekNextStartedActivity();
        assertEquals(LiveRoomPushActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The picture picker hands back a small PNG as the cover. */
    private void pickACover(LiveRoomPushActivity push, Intent pick) throws Exception {
        // A real 20 by 20 PNG is written to the app's cache directory so the screen has a file to
        // load. Its name, cover.png, is what the upload later reports.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(cover.getPath());
        // receiveResult matches the pick intent to the request code it was started with, so it
        // must be the very intent the screen launched; the result carries one LocalMedia with the
        // file's path.
        shadowOf(push).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        settle();
    }

    @Test
    public void theStartButtonStartsALiveWithItsCoverAndEndingItShowsTheSummary() throws Exception {
        logIn("501");
        backend.seed("/v6/LiveRoom/create", "{\"code\":\"1\",\"room_id\":\"77\",\"seller_deposit\":\"2\"}");
        // detail() describes viewer 9. Replacing its user_id with 501 makes the detail's user the
        // signed-in host.
        backend.seed("/v6/LiveRoom/detail", LiveRoomJobTest.detail("1", "").replace("\"user_id\":\"9\"", "\"user_id\":\"501\""));
        backend.seed("/Api/File/upload", "{\"code\":\"1\",\"url\":\"https://img.service.example/cover.png\"}");
        backend.seed("/v6/LiveRoom/start", LiveRoomJobTest.OK);
        backend.seed("/v6/LiveRoom/end", "{\"code\":\"1\",\"data\":{\"end_elrenix_currency\":\"40\",\"end_duration\":\"00:30:00\",\"end_viewer_count\":\"12\"}}");
        MainActivity main = community();
        Intent started = startLiveFrom(main);
        // Both extras come straight from the seeded create answer: room 77, deposit 2.
        assertEquals("77", started.getStringExtra("room_id"));
        assertEquals("2", started.getStringExtra("seller_deposit"));
        LiveRoomPushActivity push = (LiveRoomPushActivity) follow(main);
        // The title field starts filled with the detail's title before the host edits it.
        assertEquals("Evening sale", ((EditText) push.findViewById(R.id.et_title)).getText().toString());

        // No cover yet: the live does not start.
        tap(push.findViewById(R.id.startLivebt));
        // Without a cover, start only shows this toast and sends no start request.
        assertEquals("请选择封面图", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("/v6/LiveRoom/start"));

        // The cover comes from the picture picker.
        tap(push.findViewById(R.id.iv_add_pic));
        // getNextStartedActivity takes the picker intent off the queue; the same object is handed
        // to pickACover so the result reaches the right request.
        Intent pick = shadowOf(push).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        pickACover(push, pick);
        assertNotNull(((ImageView) push.findViewById(R.id.iv_add_pic)).getDrawable());

        ((EditText) push.findViewById(R.id.et_title)).setText("Night sale");
        ((EditText) push.findViewById(R.id.et_content)).setText("Ten birds tonight");
        // Starting first uploads the cover and then calls start with the URL from the upload
        // answer as cover_image. This test and the failed-upload test together show that the start
        // request waits for a successful upload.
        tap(push.findViewById(R.id.startLivebt));
        settle();
        Backend.Request upload = request("/Api/File/upload");
        assertEquals("cover.png", upload.files.get("file"));
        assertEquals("7", upload.form.get("module"));
        Backend.Request start = request("/v6/LiveRoom/start");
        assertEquals("77", start.query.get("room_id"));
        assertEquals("501", start.query.get("user_id"));
        assertEquals("Night sale", start.query.get("title"));
        assertEquals("Ten birds tonight", start.query.get("notice"));
        assertEquals("https://img.service.example/cover.png", start.query.get("cover_image"));
        // Once start succeeds, the screen's pusher reports that it is pushing.
        assertTrue(push.getiLiveRoom().getLivePusher().sgIsPushing());
        // texts collects only visible, non-empty text views, so the notice, the system notice and
        // the number label are on screen.
        assertTrue(texts(push).containsAll(Arrays.asList("Ten birds tonight", "Be kind in the chat", "搜鸽号:8801")));

        // Ending: the close button asks, the confirmation opens the summary, which shows the room's end figures.
        tap(push.findViewById(R.id.iv_close));
        // The close button asks through a popup, and tv_sure is its confirm button.
        View ask = latestPopup().getContentView();
        assertEquals("是否结束直播", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        tap(ask.findViewById(R.id.tv_sure));
        // Confirming finishes the push screen and starts the summary. getIntExtra falls back to 0,
        // so reading 1 proves live_id was put.
        assertTrue(push.isFinishing());
        Intent summaryIntent = shadowOf(push).peekNextStartedActivity();
        assertEquals(1, summaryIntent.getIntExtra("live_id", 0));
        // The summary is opened before the push screen is closed. The end request and the
        // summary's figures are checked only after close has paused, stopped and destroyed the
        // push screen and settled.
        CloseLiveActivity summary = (CloseLiveActivity) follow(push);
        assertEquals("Wing Loft", ((TextView) summary.findViewById(R.id.tv_name)).getText().toString());
        close(push);
        assertEquals("77", request("/v6/LiveRoom/end").query.get("room_id"));
        // The three figures are the ones seeded in the end answer: 40, 00:30:00 and 12.
        assertEquals("40", ((TextView) summary.findViewById(R.id.tv_sougebi)).getText().toString());
        assertEquals("00:30:00", ((TextView) summary.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("12", ((TextView) summary.findViewById(R.id.tv_user_number)).getText().toString());
    }

    @Test
    public void aFailedCoverUploadLetsTheHostTapStartAgain() throws Exception {
        // No upload answer is seeded here, so the first upload gets no successful reply.
        logIn("501");
        backend.seed("/v6/LiveRoom/create", "{\"code\":\"1\",\"room_id\":\"77\",\"seller_deposit\":\"2\"}");
        backend.seed("/v6/LiveRoom/detail", LiveRoomJobTest.detail("1", "").replace("\"user_id\":\"9\"", "\"user_id\":\"501\""));
        backend.seed("/v6/LiveRoom/start", LiveRoomJobTest.OK);
        MainActivity main = community();
        startLiveFrom(main);
        LiveRoomPushActivity push = (LiveRoomPushActivity) follow(main);
        tap(push.findViewById(R.id.iv_add_pic));
        Intent pick = shadowOf(push).getNextStartedActivity();
        pickACover(push, pick);

        // The upload is refused (no answer seeded): nothing starts, and the next tap tries again.
        tap(push.findViewById(R.id.startLivebt));
        settle();
        // The upload was tried, but start was not sent. The screen stays usable for another tap.
        assertTrue(requested("/Api/File/upload"));
        assertFalse(requested("/v6/LiveRoom/start"));
        // With the upload answer now seeded, the second tap completes both steps, and start
        // carries the uploaded URL.
        backend.seed("/Api/File/upload", "{\"code\":\"1\",\"url\":\"https://img.service.example/cover.png\"}");
        tap(push.findViewById(R.id.startLivebt));
        settle();
        assertEquals("https://img.service.example/cover.png", request("/v6/LiveRoom/start").query.get("cover_image"));
    }

    @Test
    public void aRoomTheServerWillNotCreateShowsWhy() {
        logIn("501");
        // A create answer with code 403 still starts the push screen, which passes the code along
        // as an extra and shows the answer's date.
        backend.seed("/v6/LiveRoom/create", "{\"code\":\"403\",\"msg\":\"banned\",\"date\":\"2026-12-20\"}");
        MainActivity main = community();
        assertEquals("403", startLiveFrom(main).getStringExtra("code"));
        LiveRoomPushActivity banned = (LiveRoomPushActivity) follow(main);
        assertEquals("2026-12-20", ((TextView) banned.findViewById(R.id.tv_violation_date)).getText().toString());
        // In the refused state the ll_sm_father section is hidden and the violation date is shown
        // in its place.
        assertEquals(View.GONE, banned.findViewById(R.id.ll_sm_father).getVisibility());
        // tv_gf opens the rules page in WebAty with the title checked below.
        tap(banned.findViewById(R.id.tv_gf));
        Intent rules = shadowOf(banned).getNextStartedActivity();
        assertEquals(WebAty.class.getName(), rules.getComponent().getClassName());
        assertEquals("示例网直播规范", rules.getStringExtra("title"));

        // An identity check under review hands over to the auditing screen with its reasons.
        Screens.pastGetMemory(); // no cached answer of the first try
        // Code 415 with identity_reasons makes the push screen finish at once and forward the
        // reasons.
        backend.seed("/v6/LiveRoom/create", "{\"code\":\"415\",\"msg\":\"checking\",\"identity_reasons\":\"photo unclear\"}");
        assertEquals("photo unclear", startLiveFrom(main).getStringExtra("identity_reasons"));
        LiveRoomPushActivity checking = (LiveRoomPushActivity) follow(main);
        assertTrue(checking.isFinishing());
        Intent auditing = shadowOf(checking).getNextStartedActivity();
        assertEquals(AuditingAty.class.getName(), auditing.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so a false result proves isSuccess was put as
        // false.
        assertFalse(auditing.getBooleanExtra("isSuccess", true));
        assertEquals("photo unclear", auditing.getStringExtra("identity_reasons"));
    }
}
