/*
 * Drives asking a question through Robolectric, against a local backend that returns seeded JSON
 * per path and records each request. One test goes from the home to the asking screen and the
 * publish panel, posts the question and reads it on the success page. Another feeds a picked photo
 * into the media list and checks the upload, and a third refuses a short title. Screens are opened
 * with `open`, registered in `opened` for reverse teardown, and requests are read back with
 * `last`.
 */
package com.elrenix.elrenix.home.answer;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.Screens.nextStarted;
import static com.elrenix.elrenix.Screens.shownView;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Asking a question from the Q&A home, and the page that follows it. */
@RunWith(RobolectricTestRunner.class)
public class FastAnswerTest {
    private Backend backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        // Logged in as 77, the `user_id` the question post is expected to carry.
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Destroys later screens before earlier ones, then stops the backend and logs out.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        backend.stop();
        Config.getInstance().setLoginState(false);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Returns the latest recorded request with this exact path, or null when none was sent.
     */
    private Backend.Request last(String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    @Test
    public void aFreeQuestionIsPostedAndItsPageShowsIt() {
        AnswerHome home = open(AnswerHome.class, new Intent());
        // The home's ask icon starts the question screen.
        home.findViewById(R.id.iv_icon_answer).performClick();
        Intent ask = nextStarted();
        assertEquals(FastAnswerAty.class.getName(), ask.getComponent().getClassName());

        // The new question's id 45 is at the top level of the response, not inside `data`, and it
        // is expected to reach the success page intent.
        backend.seed("/v6/Question/questionAddPost", "{\"code\":\"1\",\"msg\":\"\",\"id\":\"45\"}");
        FastAnswerAty aty = open(FastAnswerAty.class, ask);
        ((EditText) aty.findViewById(R.id.edit_text)).setText(" How early to wean squabs ");
        ((EditText) aty.findViewById(R.id.edit_text_content)).setText("Mine are 20 days");
        // The first tap opens the publish panel; `shownView` then finds the visible `tv_send`
        // inside that panel, whose tap sends the free question.
        aty.findViewById(R.id.tv_send).performClick();
        shownView(aty, R.id.tv_send).performClick();   // the publish panel's free send
        waitFor("the question posted", () -> last("/v6/Question/questionAddPost") != null);
        Backend.Request post = last("/v6/Question/questionAddPost");
        assertEquals("77", post.form.get("user_id"));
        assertEquals("How%20early%20to%20wean%20squabs", post.form.get("question_title"));
        assertEquals("Mine%20are%2020%20days", post.form.get("question_content"));
        // A free, non-anonymous question sends "1" for both flags.
        assertEquals("1", post.form.get("is_reward"));
        assertEquals("1", post.form.get("is_anonymous"));

        // The asking screen finishes and starts the success page with the new id 45 and `isLook`
        // "1".
        waitFor("the success page", () -> aty.isFinishing());
        Intent success = nextStarted();
        assertEquals(FastAnswerSuccessAty.class.getName(), success.getComponent().getClassName());
        assertEquals("45", success.getStringExtra("id"));
        assertEquals("1", success.getStringExtra("isLook"));

        // The shared question, with its id "31" swapped for "45" and its title replaced, so the
        // success page can be matched by title and by requested id.
        backend.seed("/v6/Question/QuestionInfo", "{\"code\":\"1\",\"msg\":\"\",\"data\":" + AnswerTest.QUESTION.replace("\"31\"", "\"45\"")
                .replace("Road training age", "How early to wean squabs") + "}");
        FastAnswerSuccessAty page = open(FastAnswerSuccessAty.class, success);
        waitFor("the posted question", () -> "How early to wean squabs".contentEquals(((TextView) page.findViewById(R.id.tv_title)).getText()));
        assertEquals("45", last("/v6/Question/QuestionInfo").form.get("question_id"));
    }

    @Test
    public void aSmallPhotoPickedForTheQuestionIsUploadedFromItsOwnPath() throws Exception {
        // The upload path lies outside the `/v6` routes the other requests use.
        backend.seed("/Api/File/upload", "{\"code\":\"200\",\"url\":\"https://img.service.example/q1.jpg\"}");
        FastAnswerAty aty = open(FastAnswerAty.class, new Intent());
        androidx.recyclerview.widget.RecyclerView media = aty.findViewById(R.id.multimediaRecyclerView);
        // Before anything is picked, the media list holds a single child, the slot that opens the
        // picker.
        waitFor("the media slot", () -> media.getChildCount() == 1);
        media.getChildAt(0).findViewById(R.id.rl_layout).performClick();
        // The started picker intent is kept so the result can be delivered for exactly that
        // request.
        Intent pick = nextStarted();
        // Under the picker's 100 KB floor, so it comes back uncompressed.
        java.io.File photo = java.io.File.createTempFile("q101", ".jpg");
        // The temp file is empty. The entry carries its path and a JPEG mime type.
        com.luck.picture.libs.entity.LocalMedia picked = new com.luck.picture.libs.entity.LocalMedia();
        picked.setPath(photo.getPath());
        picked.setPictureType("image/jpeg");
        // Delivers an OK result holding the single picked entry, as if the picker had returned it.
        org.robolectric.Shadows.shadowOf(aty).receiveResult(pick, Activity.RESULT_OK,
                com.luck.picture.libs.PictureSelector.putIntentResult(java.util.Collections.singletonList(picked)));
        waitFor("the upload", () -> last("/Api/File/upload") != null);
        // The upload form is expected to carry `type` "1" and `module` "5".
        assertEquals("1", last("/Api/File/upload").form.get("type"));
        assertEquals("5", last("/Api/File/upload").form.get("module"));
    }

    @Test
    public void aTitleUnderTenCharactersIsRefused() {
        FastAnswerAty aty = open(FastAnswerAty.class, new Intent());
        ((EditText) aty.findViewById(R.id.edit_text)).setText("Weaning?");
        aty.findViewById(R.id.tv_send).performClick();
        assertEquals("标题不能少于10个字空并且不能超过字数限制", ShadowToast.getTextOfLatestToast());
        // The publish panel must not open, so no `tv_cancle` view is shown anywhere.
        assertTrue(shownView(aty, R.id.tv_cancle) == null);
        assertNull(last("/v6/Question/questionAddPost"));
    }
}
