/*
 * Drives the app's mine tab end to end under Robolectric against a local Backend that answers
 * seeded JSON per path and records every request. Each test starts from a logged-in member whose
 * detail response is seeded before MainActivity is built, then opens the mine tab and waits until
 * the nickname is shown. The tests then check the shown counters, the profile screen and its save
 * request, and the identity-check flow. That flow picks three pictures, uploads them and sends the
 * check. Helpers look up the mine fragment, read its text views and pull recorded requests by
 * path.
 */
package com.elrenix.elrenix.home.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.fgt.MineFgt2;
import com.elrenix.elrenix.home.mine.authentication.AuthenticationAty;
import com.elrenix.elrenix.home.mine.authentication.ManufacturerAuthenticationAty;
import com.elrenix.elrenix.home.mine.authentication.OrganizerAuthenticationAty;
import com.elrenix.elrenix.home.mine.authentication.PersonalAuthenticationAty;
import com.elrenix.elrenix.rn.MainActivity;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab shows the member, and its banner leads through the identity check. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Seeded member detail with a numeric code and string counters. The tests only read back some
     * fields, such as the number, follow count, coupon count, pending payments, sex, region, city
     * and birthday, while identify 0 marks the member as unchecked.
     */
    private static final String DETAIL = "{\"code\":200,\"msg\":\"\",\"data\":{\"user_id\":\"7\",\"nickname\":\"Ann\",\"pic_url\":\"https://img.example/ann.png\","
            + "\"is_super\":\"0\",\"identify\":0,\"identify_audit\":0,\"sg_num\":\"S700\",\"fans_count\":\"3\",\"follow_count\":\"5\","
            + "\"zan_count\":\"9\",\"member_count\":\"2\",\"elrenix_currency\":\"30\",\"balance\":\"\",\"coupon_count\":\"4\","
            + "\"notify_count\":\"0\",\"wait_pay_num\":\"1\",\"wait_shipping_num\":\"0\",\"wait_receive_num\":\"0\","
            + "\"shop_cart_count\":\"0\",\"seller_deposit\":\"2\",\"buyer_deposit\":\"1\",\"sex\":\"2\",\"region\":\"广东\",\"city\":\"广州\","
            + "\"birthday\":\"1990.5.9\"}}";

    /**
     * Started anew before each test and stopped after it, so seeds and recorded requests never
     * carry over between tests.
     */
    private Backend backend;
    private MainActivity main;

    /**
     * Order matters: login state, id and token must be set and the detail seeded before the
     * activity is built, since building it triggers the detail request.
     */
    @Before
    public void openTheMineTab() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("7");
        Config.getInstance().setToken("tk-7");
        // Seeded before MainActivity is built, so the first detail request is answered with the
        // seeded member.
        backend.seed("/v6/Member/detail", DETAIL);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab bar is found by its visible label, so the wait lasts until the label is laid
        // out.
        waitFor("the tabs", () -> shownText(main, "Mine") != null);
        shownText(main, "Mine").performClick();
        // Waiting on the shown nickname proves the detail response reached the fragment's views,
        // not only that the fragment exists.
        waitFor("the member's name", () -> mine() != null && mine().getView() != null
                && "Ann".equals(((TextView) mine().getView().findViewById(R.id.tv_user_name)).getText().toString()));
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * Returns the first MineFgt2 among the activity's fragments, or null before the tab is
     * attached, which the setup wait relies on.
     */
    private MineFgt2 mine() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFgt2) return (MineFgt2) f;
        }
        return null;
    }

    /**
     * Reads a TextView inside the mine fragment's view; it assumes the fragment and its view
     * exist, as the setup wait ensures.
     */
    private String text(int id) {
        return ((TextView) mine().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabShowsTheMembersDetailAndItsEntriesOpenTheirScreens() {
        // The detail request carries the configured member id "7" as its user_id query parameter.
        assertEquals("7", backend.requests().stream().filter(r -> r.path.equals("/v6/Member/detail")).findFirst().get().query.get("user_id"));
        assertEquals("S700", text(R.id.tv_elrenix_num));
        assertEquals("5", text(R.id.tv_follow_count));
        assertEquals("4", text(R.id.tv_coupon_num));
        assertEquals("1", text(R.id.tv_wait_pay_num));
        // With identify 0, the banner shows the prompt to complete the identity check.
        assertEquals("您还没有进行身份认证，点击完善", text(R.id.tv_authentication));
        // The loaded nickname is also stored in Config, not only shown.
        assertEquals("Ann", Config.getInstance().getName());

        // Each entry is checked by the class name of the activity it starts, without opening that
        // activity.
        mine().getView().findViewById(R.id.rl_feedback).performClick();
        assertEquals(OpinionAty.class.getName(), Screens.nextStarted().getComponent().getClassName());
        mine().getView().findViewById(R.id.tv_user_name).performClick();
        assertEquals(PersonDataAty.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theProfileShowsTheMembersDetailAndSavesAChangedNickname() {
        mine().getView().findViewById(R.id.tv_user_name).performClick();
        // The profile screen is built from the exact intent the name tap started, so its extras
        // come from the mine tab.
        PersonDataAty profile = Robolectric.buildActivity(PersonDataAty.class, Screens.nextStarted()).setup().get();
        waitFor("the member's detail", () -> "Ann".equals(((TextView) profile.findViewById(R.id.tv_nick)).getText().toString()));
        // Sex code "2" from the detail is shown as "女", and the address joins region then city
        // with no separator.
        assertEquals("女", ((TextView) profile.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("广东广州", ((TextView) profile.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("1990.5.9", ((TextView) profile.findViewById(R.id.tv_birthday)).getText().toString());

        // Seeded with a string code "200", unlike the numeric code in the detail response, so both
        // forms are accepted.
        backend.seed("/v6/Member/edit", "{\"code\":\"200\",\"msg\":\"ok\"}");
        ((TextView) profile.findViewById(R.id.tv_nick)).setText("Bea");
        tap(profile, R.id.tv_right);
        // Finishing the screen is the sign that the save response was handled.
        waitFor("the profile to be saved", profile::isFinishing);
        Backend.Request edit = find("/v6/Member/edit");
        assertEquals("Bea", edit.form.get("nickname"));
        // The unchanged picture URL and sex code are sent along with the new nickname, so the edit
        // form carries the whole profile.
        assertEquals("https://img.example/ann.png", edit.form.get("pic_url"));
        assertEquals("2", edit.form.get("sex"));
        // After saving, Config holds the new nickname as well.
        assertEquals("Bea", Config.getInstance().getName());
    }

    @Test
    public void aMemberWithoutABirthdaySavesTheProfileWithoutOne() {
        // Reseeds the detail with an empty birthday before the profile is opened, so the profile's
        // own detail request gets this version.
        backend.seed("/v6/Member/detail", DETAIL.replace("\"birthday\":\"1990.5.9\"", "\"birthday\":\"\""));
        Screens.pastGetMemory();
        mine().getView().findViewById(R.id.tv_user_name).performClick();
        PersonDataAty profile = Robolectric.buildActivity(PersonDataAty.class, Screens.nextStarted()).setup().get();
        waitFor("the member's detail", () -> "Ann".equals(((TextView) profile.findViewById(R.id.tv_nick)).getText().toString()));
        // An empty birthday shows the placeholder "请选择" in place of a date.
        assertEquals("请选择", ((TextView) profile.findViewById(R.id.tv_birthday)).getText().toString());

        backend.seed("/v6/Member/edit", "{\"code\":\"200\",\"msg\":\"ok\"}");
        ((TextView) profile.findViewById(R.id.tv_nick)).setText("Bea");
        tap(profile, R.id.tv_right);
        waitFor("the profile to be saved", profile::isFinishing);
        // The placeholder text is not sent; the edit form carries an empty birthday.
        assertEquals("", find("/v6/Member/edit").form.get("birthday"));
    }

    @Test
    public void anUncheckedMemberSendsTheIdentityCheckWithItsThreePictures() throws IOException {
        // Every upload gets the same URL back, so each of the three picture fields ends up with
        // it.
        backend.seed("/Api/File/upload", "{\"code\":\"1\",\"msg\":\"\",\"url\":\"https://img.example/id.png\"}");
        backend.seed("/v6/MemberIdentify/add", "{\"code\":\"200\",\"msg\":\"ok\"}");
        mine().getView().findViewById(R.id.rel_authentication).performClick();
        Intent toCheck = Screens.nextStarted();
        assertEquals(AuthenticationAty.class.getName(), toCheck.getComponent().getClassName());
        // The banner passes the member's identify state, 0 here, as the string extra "identity".
        assertEquals("0", toCheck.getStringExtra("identity"));
        AuthenticationAty kinds = Robolectric.buildActivity(AuthenticationAty.class, toCheck).setup().get();
        kinds.findViewById(R.id.rel_personal_authentication).performClick();
        // The kind screen starts the personal check for a result, so its intent is taken from the
        // next started-for-result activity.
        Intent toPersonal = shadowOf(kinds).getNextStartedActivityForResult().intent;
        PersonalAuthenticationAty personal = Robolectric.buildActivity(PersonalAuthenticationAty.class, toPersonal).setup().get();
        // Storage write permission is granted on the application shadow before any picture slot is
        // tapped.
        shadowOf(personal.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Nothing filled in: the name is asked for first.
        tap(personal, R.id.tv_submit);
        // Submitting with nothing filled shows the real-name prompt first, ahead of the number and
        // picture checks.
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) personal.findViewById(R.id.et_realName)).setText("Ann Lee");
        ((EditText) personal.findViewById(R.id.et_Num)).setText("110101199001011234");
        // Three slots in order: front, back and in-hand picture.
        int[] slots = {R.id.rel_zheng, R.id.rel_bei, R.id.rel_hand};
        for (int slot : slots) {
            tap(personal, slot);
            File picture = File.createTempFile("card", ".png");
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            // Writes a real three-byte file so the chosen media points at an existing path that
            // can be uploaded.
            LocalMedia media = new LocalMedia(picture.getPath(), 0, 1, "image/png", 10, 10);
            // Answers the picker that the slot tap started with RESULT_OK and one LocalMedia,
            // packed by PictureSelector.putIntentResult as the screen expects to unpack it.
            shadowOf(personal).receiveResult(shadowOf(personal).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        }
        tap(personal, R.id.tv_submit);
        waitFor("the check to be sent", () -> find("/v6/MemberIdentify/add") != null);
        // One upload per filled slot: 3 slots give 3 uploads before the check is sent.
        assertEquals(3, uploads().size());
        Backend.Request check = find("/v6/MemberIdentify/add");
        assertEquals("Ann Lee", check.form.get("name"));
        assertEquals("110101199001011234", check.form.get("id_card"));
        assertEquals("https://img.example/id.png", check.form.get("id_card_hand"));
        // After sending, the screen finishes and opens AuditingAty with isSuccess true.
        waitFor("the auditing screen", personal::isFinishing);
        Intent auditing = shadowOf(personal).getNextStartedActivity();
        assertEquals(AuditingAty.class.getName(), auditing.getComponent().getClassName());
        assertTrue(auditing.getBooleanExtra("isSuccess", false));
    }

    @Test
    public void theOrganizerAndManufacturerChecksOpenFromTheIdentityCheck() {
        mine().getView().findViewById(R.id.rel_authentication).performClick();
        AuthenticationAty kinds = Robolectric.buildActivity(AuthenticationAty.class, Screens.nextStarted()).setup().get();
        // Both kind entries start their screens for a result from the same kind screen, read in
        // turn from its started-for-result queue.
        tap(kinds, R.id.rel_organizer_authentication);
        Intent toOrganizer = shadowOf(kinds).getNextStartedActivityForResult().intent;
        OrganizerAuthenticationAty organizer = Robolectric.buildActivity(OrganizerAuthenticationAty.class, toOrganizer).setup().get();
        // Each check screen is told apart by the title it shows.
        assertEquals("主办方认证", ((TextView) organizer.findViewById(R.id.tv_title)).getText().toString());
        tap(kinds, R.id.rel_manufacturer_authenication);
        Intent toMaker = shadowOf(kinds).getNextStartedActivityForResult().intent;
        ManufacturerAuthenticationAty maker = Robolectric.buildActivity(ManufacturerAuthenticationAty.class, toMaker).setup().get();
        assertEquals("厂商认证", ((TextView) maker.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Finds the view by id on the given screen and taps it through Screens.tap.
     */
    private static void tap(Activity screen, int id) {
        Screens.tap(screen.findViewById(id));
    }

    /**
     * Returns the earliest recorded request for the path, or null if none was made, which waitFor
     * uses as its condition.
     */
    private Backend.Request find(String path) {
        for (Backend.Request r : backend.requests()) if (r.path.equals(path)) return r;
        return null;
    }

    /**
     * Collects every upload request in the order they were recorded.
     */
    private List<Backend.Request> uploads() {
        List<Backend.Request> out = new ArrayList<>();
        for (Backend.Request r : backend.requests()) if (r.path.equals("/Api/File/upload")) out.add(r);
        return out;
    }
}
