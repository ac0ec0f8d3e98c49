/*
 * Walks the seller's auction screens under Robolectric against the recording Backend:
 * SellerAuctionAty checks the deposit and leads to writing an auction in AddAuctionAty, to drafts
 * in MyAuctionAty, and to managing intro and publicity texts. setUp signs in user 77 with a token
 * and seeds a default /v6/Auction/getParam reply, which the deposit test overrides. Screens hand
 * results back by started intents, which a test opens itself, and by shared state:
 * AddAuctionAty.bean holds the auction being written, and EventBus posts of AddAuctionSellerBean
 * fill in the chosen titles. Saves are checked through the form fields the backend records.
 */
package com.elrenix.elrenix.home.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.Screens;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.elrenix.elrenix.Screens.shownText;
import static com.elrenix.elrenix.Screens.waitFor;
import static com.elrenix.elrenix.home.login.Screens.last;
import static com.elrenix.elrenix.home.login.Screens.request;
import static com.elrenix.elrenix.home.login.Screens.started;
import static com.elrenix.elrenix.home.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The seller's page, a new auction with its intro and publicity chosen, saved as a draft. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class SellingJobTest {
    private Backend backend;
    /**
     * Every controller built by open, in order; tearDown destroys each, and tests cycle
     * opened.get(0), the first screen, through stop and resume so it redraws from the shared bean.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        Config.getInstance().setToken("tk-9");
        backend.seed("/v6/Auction/getParam", "{\"code\":\"200\",\"data\":{\"paimai_web_msg\":\"https://app.service.example/notice\"}}");
    }

    @After
    public void tearDown() throws Exception {
        // Destroys each screen the test opened before stopping the backend.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        backend.stop();
    }

    /**
     * Builds the activity, runs it through setup and records its controller for tearDown.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * The deposit flag decides the first item's path: 2 opens the auction form, 1 raises the pay
     * dialog. The wait on tv_money showing 2000 proves the member reply was applied before any
     * tap.
     */
    private SellerAuctionAty sellerPage(String deposit) {
        backend.seed("/v6/Member/detail", "{\"code\":\"200\",\"data\":{\"seller_deposit\":\"" + deposit + "\",\"seller_deposit_price\":\"2000\"}}");
        SellerAuctionAty seller = open(SellerAuctionAty.class, new Intent());
        waitFor("the deposit", () -> "2000".equals(((TextView) seller.findViewById(R.id.tv_money)).getText().toString()));
        return seller;
    }

    @Test
    public void aSellerWithADepositWritesANewAuctionAndSavesItAsADraft() {
        backend.seed("/v6/AuctionSellerIntro/find", "{\"code\":200,\"data\":[{\"intro_id\":\"11\",\"user_id\":\"77\",\"title\":\"Our loft\","
                + "\"description\":\"Forty years of racing\",\"files\":[]}]}");
        backend.seed("/v6/AuctionSellerPublicity/find", "{\"code\":\"200\",\"data\":[{\"publicity_id\":\"21\",\"title\":\"Payment rules\","
                + "\"description\":\"Pay within three days\"}]}");
        backend.seed("/v6/AuctionSeller/save", "{\"code\":\"200\",\"msg\":\"ok\"}");
        SellerAuctionAty seller = sellerPage("2");
        // With deposit 2 the first item starts AddAuctionAty directly; started returns that intent
        // and the test opens it.
        tap(seller, R.id.rlv_item1);
        AddAuctionAty add = open(AddAuctionAty.class, started(seller, AddAuctionAty.class));

        ((EditText) add.findViewById(R.id.et_zt)).setText("Spring young birds");
        // The type popup's rl_zb entry sets the type shown in tv_lx and hides the end time row;
        // the save later sends type 2 with an empty end_time.
        tap(add, R.id.ll_lx_father);
        tap(com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.rl_zb));
        assertEquals("直播竞拍", ((TextView) add.findViewById(R.id.tv_lx)).getText().toString());
        assertEquals(View.GONE, add.findViewById(R.id.rl_end_time).getVisibility());
        // Confirming the picker fills tv_start_time in yyyy-MM-dd HH:mm:ss form; the text is kept
        // to compare with the saved start_time.
        tap(add, R.id.ll_time_start_father);
        shownText(add, "确定").performClick();
        String start = ((TextView) add.findViewById(R.id.tv_start_time)).getText().toString();
        assertTrue(start, start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // The seller's intro, chosen on its list.
        tap(add, R.id.ll_mj_father);
        // Started with show true, the intro list shows a choose button on each row; the intro
        // management test starts it with show false and the button hidden.
        Intent intros = started(add, SellerSaidAty.class);
        assertTrue(intros.getBooleanExtra("show", false));
        SellerSaidAty said = open(SellerSaidAty.class, intros);
        waitFor("the intro", () -> shownText(said, "Our loft") != null);
        // Choosing a row finishes the list and its title appears on the auction form underneath.
        tap(rowOf(shownText(said, "Our loft")).findViewById(R.id.tv_xz));
        assertTrue(said.isFinishing());
        assertEquals("Our loft", ((TextView) add.findViewById(R.id.tv_mj)).getText().toString());

        // The publicity text, chosen likewise.
        tap(add, R.id.ll_gs_fahter);
        SellerAuctionInfoModeAty publicity = open(SellerAuctionInfoModeAty.class, started(add, SellerAuctionInfoModeAty.class));
        waitFor("the publicity", () -> shownText(publicity, "Payment rules") != null);
        // The publicity choose button is searched from the title's parent view.
        View row = (View) shownText(publicity, "Payment rules").getParent();
        tap(row.findViewById(R.id.tv_xz));
        assertEquals("Payment rules", ((TextView) add.findViewById(R.id.tv_gs)).getText().toString());

        ((EditText) add.findViewById(R.id.et_mj_name)).setText("Wang");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        // tv_jb_next moves from the basic panel to the pigeon panel ll_gz_father.
        tap(add, R.id.tv_jb_next);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_gz_father).getVisibility());

        // Uploading needs a pigeon; a draft does not.
        tap(add, R.id.tv_up);
        // Uploading with no pigeon is refused with a toast; tv_add then saves a draft without one.
        assertEquals("请添加拍卖鸽", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.tv_add);
        Backend.Request save = request(backend, "/v6/AuctionSeller/save");
        assertEquals("77", save.form.get("user_id"));
        assertEquals("Spring young birds", save.form.get("title"));
        assertEquals("2", save.form.get("type"));
        assertEquals(start, save.form.get("start_time"));
        // With the live type end_time is sent empty.
        assertEquals("", save.form.get("end_time"));
        assertEquals("11", save.form.get("intro_id"));
        assertEquals("21", save.form.get("publicity_id"));
        assertEquals("Wang", save.form.get("seller_name"));
        assertEquals("13900000000", save.form.get("seller_mobile"));
        // audit_status 4 marks this save as a draft; the uploads in later tests send 1.
        assertEquals("4", save.form.get("audit_status"));
        waitFor("the saved panel", () -> "您的拍卖专题已保存成功".equals(((TextView) add.findViewById(R.id.tv_success_title)).getText().toString()));
        // The saved panel hides ll_other_father.
        assertEquals(View.GONE, add.findViewById(R.id.ll_other_father).getVisibility());
    }

    @Test
    public void aSellerWithoutADepositIsSentToPayItAndAnUnpaidDepositLeavesThemThere() {
        // Overrides the default reply with a seller deposit price of 2000, which becomes the order
        // price.
        backend.seed("/v6/Auction/getParam", "{\"code\":\"200\",\"data\":{\"seller_deposit_price\":\"2000\",\"buyer_deposit_price\":\"500\"}}");
        backend.seed("/v6/AuctionDepositOrder/add", "{\"code\":\"200\",\"order_id\":\"700\",\"order_sn\":\"SN700\"}");
        backend.seed("/v6/PayWeixin/unifiedOrder", "{\"code\":\"200\",\"data\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}}");
        // With deposit 1 the first item asks in a dialog instead of opening the form.
        SellerAuctionAty seller = sellerPage("1");
        tap(seller, R.id.rlv_item1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = started(seller, SellerAuctionDredgeAty.class);
        // type 2 on the dredge intent is sent again as the order type.
        assertEquals("2", intent.getStringExtra("type"));

        SellerAuctionDredgeAty dredge = open(SellerAuctionDredgeAty.class, intent);
        tap(dredge, R.id.bt_ok);
        // The order reply's order_id and order_sn feed the WeChat Pay unified order call checked
        // below.
        Backend.Request order = request(backend, "/v6/AuctionDepositOrder/add");
        assertEquals("77", order.form.get("user_id"));
        assertEquals("2", order.form.get("type"));
        assertEquals("2000", order.form.get("price"));
        // The pay choice shows the deposit amount before the pay tap.
        waitFor("the pay choice", () -> shownText(dredge, "¥2000") != null);
        tap(com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.tv_pay));
        Backend.Request pay = request(backend, "/v6/PayWeixin/unifiedOrder");
        assertEquals("700", pay.query.get("order_id"));
        assertEquals("SN700", pay.query.get("order_sn"));
        // total_price repeats the 2000 deposit price.
        assertEquals("2000", pay.query.get("total_price"));
        // WeChat Pay answers unpaid: the deposit page stays open.
        Screens.waitFor("the pay answer", () -> true);
        // With no paid answer the deposit screen is not finishing.
        assertTrue(!dredge.isFinishing());
    }

    /** The basic panel, its intro and publicity as their lists hand them back. */
    private void fillTheBasicPanel(AddAuctionAty add) {
        ((EditText) add.findViewById(R.id.et_zt)).setText("Autumn sale");
        // Same type and start time choices as the first test.
        tap(add, R.id.ll_lx_father);
        tap(com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.rl_zb));
        tap(add, R.id.ll_time_start_father);
        shownText(add, "确定").performClick();
        // Instead of opening the intro and publicity lists, the ids go into the shared
        // AddAuctionAty.bean and the titles are posted on EventBus; the third argument is 1 for
        // the intro and 2 for the publicity.
        AddAuctionAty.bean.setIntro_id("11");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.elrenix.elrenix.bean.AddAuctionSellerBean("Our loft", "11", "1"));
        AddAuctionAty.bean.setPublicity_id("21");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.elrenix.elrenix.bean.AddAuctionSellerBean("Payment rules", "21", "2"));
        ((EditText) add.findViewById(R.id.et_mj_name)).setText("Wang");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        // Leaves the form on the pigeon panel, where the callers continue.
        tap(add, R.id.tv_jb_next);
    }

    @Test
    public void aPigeonWithItsPhotoIsAddedToTheNewAuctionAndUploadedWithIt() throws Exception {
        // The upload reply's url is what the saved pigeon later carries in its list.
        backend.seed("/Api/File/upload", "{\"code\":\"200\",\"url\":\"https://img.service.example/p501.jpg\"}");
        backend.seed("/v6/AuctionSeller/save", "{\"code\":\"200\",\"msg\":\"ok\"}");
        AddAuctionAty add = open(AddAuctionAty.class, new Intent());
        fillTheBasicPanel(add);

        // ll_add_father starts AddgzAty for a new pigeon.
        tap(add, R.id.ll_add_father);
        AddgzAty pigeon = open(AddgzAty.class, started(add, AddgzAty.class));
        ((EditText) pigeon.findViewById(R.id.et_title)).setText("Blue cock 501");
        // With only a title filled, the add is refused for the missing ring.
        tap(pigeon, R.id.tv_add);
        assertEquals("请输入足环号", ShadowToast.getTextOfLatestToast());
        ((EditText) pigeon.findViewById(R.id.et_price)).setText("100");
        ((EditText) pigeon.findViewById(R.id.et_foot_number)).setText("CHN-2025-501");
        ((EditText) pigeon.findViewById(R.id.et_gz_name)).setText("Blue");
        // The sex popup's rl_xx and the eye popup's rl_hy set the codes sent later as sex 1 and
        // eye 3.
        tap(pigeon, R.id.tv_sex);
        tap(com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.rl_xx));
        tap(pigeon, R.id.tv_eye);
        tap(com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.rl_hy));
        ((EditText) pigeon.findViewById(R.id.et_color)).setText("blue bar");
        ((EditText) pigeon.findViewById(R.id.et_blood)).setText("Janssen");
        ((EditText) pigeon.findViewById(R.id.et_miaoshu)).setText("A fast one");
        tap(pigeon, R.id.tv_add);
        // Every text field is filled now, so the remaining refusal is for missing media.
        assertEquals("请选择图片或视频", ShadowToast.getTextOfLatestToast());

        // A photo from the picker, uploaded before the pigeon is kept.
        RecyclerView photos = pigeon.findViewById(R.id.mrv_pic);
        // The grid has two children once drawn; tapping the second's rl_layout starts the picture
        // selector.
        waitFor("the photo slots", () -> photos.getChildCount() == 2);
        tap(photos.getChildAt(1).findViewById(R.id.rl_layout));
        Intent pick = started(pigeon, com.luck.picture.libs.PictureSelectorActivity.class);
        // A temporary file holding three bytes is handed back as the picked media, so the upload
        // has a file to read.
        java.io.File photo = java.io.File.createTempFile("p501", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        com.luck.picture.libs.entity.LocalMedia media = new com.luck.picture.libs.entity.LocalMedia();
        media.setPath(photo.getPath());
        // receiveResult delivers the picker's result to the pigeon screen as if the selector had
        // returned it.
        org.robolectric.Shadows.shadowOf(pigeon).receiveResult(pick, Activity.RESULT_OK,
                com.luck.picture.libs.PictureSelector.putIntentResult(java.util.Collections.singletonList(media)));
        // The first add after picking starts the upload and toasts instead of finishing.
        tap(pigeon, R.id.tv_add);
        assertEquals("上传图片中，请稍等", ShadowToast.getTextOfLatestToast());
        Backend.Request upload = request(backend, "/Api/File/upload");
        // The upload is sent with module 3 and type 1.
        assertEquals("3", upload.form.get("module"));
        assertEquals("1", upload.form.get("type"));
        // Waits for the upload reply, then 300 ms more, before the second add keeps the pigeon and
        // finishes.
        waitFor("the upload", () -> !pigeon.isFinishing() && photos.getAdapter().getItemCount() > 0);
        Thread.sleep(300);
        tap(pigeon, R.id.tv_add);
        assertTrue(pigeon.isFinishing());

        // Back on the auction: the pigeon is listed; its start price is changed there.
        opened.get(0).pause().stop().restart().start().resume();
        waitFor("the listed pigeon", () -> shownText(add, "1.Blue cock 501") != null);
        assertNotNull(shownText(add, "¥ 100"));
        tap(rowOf(shownText(add, "1.Blue cock 501")).findViewById(R.id.ll_item_fater));
        Intent edit = started(add, AddAuctionChangeGzAty.class);
        // The editor is told the row by its list index as a string, 0 for the first.
        assertEquals("0", edit.getStringExtra("position"));
        AddAuctionChangeGzAty change = open(AddAuctionChangeGzAty.class, edit);
        EditText price = change.findViewById(R.id.et_price);
        assertEquals("100", price.getText().toString());
        price.setText("120");
        tap(change, R.id.tv_add);
        assertTrue(change.isFinishing());
        // Cycled again so the list shows the changed price of 120.
        opened.get(0).pause().stop().restart().start().resume();
        waitFor("the changed price", () -> shownText(add, "¥ 120") != null);
        tap(add, R.id.tv_up);
        Backend.Request save = request(backend, "/v6/AuctionSeller/save");
        // tv_up submits with audit_status 1 rather than the draft's 4.
        assertEquals("1", save.form.get("audit_status"));
        assertEquals("Autumn sale", save.form.get("title"));
        // pigeon is a JSON array string in the form; its first entry carries the changed price,
        // the ring, the sex and eye codes and the uploaded url.
        com.google.gson.JsonObject sent = com.google.gson.JsonParser.parseString(save.form.get("pigeon")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Blue cock 501", sent.get("title").getAsString());
        assertEquals("120", sent.get("start_price").getAsString());
        assertEquals("CHN-2025-501", sent.get("foot_ring_num").getAsString());
        assertEquals("1", sent.get("sex").getAsString());
        assertEquals("3", sent.get("eye").getAsString());
        assertEquals("https://img.service.example/p501.jpg", sent.getAsJsonArray("list").get(0).getAsJsonObject().get("url").getAsString());
        // The submitted panel differs in its title from the draft's saved panel.
        waitFor("the submitted panel", () -> "您的拍卖专题已成功提交，请耐心等候~".equals(((TextView) add.findViewById(R.id.tv_success_title)).getText().toString()));
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_success).getVisibility());
    }

    @Test
    public void aPigeonDeletedFromTheNewAuctionIsNotUploadedWithIt() {
        backend.seed("/v6/AuctionSeller/save", "{\"code\":\"200\",\"msg\":\"ok\"}");
        AddAuctionAty add = open(AddAuctionAty.class, new Intent());
        fillTheBasicPanel(add);

        // Two pigeons were added; in edit mode the first is checked and deleted.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Two pigeons are added straight to the shared bean; the list numbers them from 1 in
        // insertion order, so Red hen 502 is row 1.
        AddAuctionAty.bean.getPigeon().add(gson.fromJson("{\"title\":\"Red hen 502\",\"start_price\":\"80\",\"sex\":\"2\"}", com.elrenix.elrenix.bean.AddAuctionBean.pigeonBean.class));
        AddAuctionAty.bean.getPigeon().add(gson.fromJson("{\"title\":\"Blue cock 501\",\"start_price\":\"100\",\"sex\":\"1\"}", com.elrenix.elrenix.bean.AddAuctionBean.pigeonBean.class));
        // Cycled so the auction screen lists both pigeons from the bean.
        opened.get(0).pause().stop().restart().start().resume();
        waitFor("the listed pigeons", () -> shownText(add, "1.Red hen 502") != null);
        // ll_del enters edit mode, the row tap checks Red hen 502, tv_del removes the checked rows
        // and tv_back leaves edit mode.
        tap(add, R.id.ll_del);
        tap(rowOf(shownText(add, "1.Red hen 502")).findViewById(R.id.ll_item_fater));
        tap(add, R.id.tv_del);
        tap(add, R.id.tv_back);
        tap(add, R.id.tv_up);
        // Only the unchecked pigeon is left in the uploaded array.
        com.google.gson.JsonArray sent = com.google.gson.JsonParser.parseString(request(backend, "/v6/AuctionSeller/save").form.get("pigeon")).getAsJsonArray();
        assertEquals(1, sent.size());
        assertEquals("Blue cock 501", sent.get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void theSellersPublicityTextsAreWrittenChangedAndDeleted() {
        backend.seed("/v6/AuctionSellerPublicity/find", "{\"code\":\"200\",\"data\":[{\"publicity_id\":\"21\",\"title\":\"Payment rules\","
                + "\"description\":\"Pay within three days\"}]}");
        backend.seed("/v6/AuctionSellerPublicity/save", "{\"code\":\"200\"}");
        backend.seed("/v6/AuctionSellerPublicity/del", "{\"code\":\"200\"}");
        SellerAuctionAty seller = sellerPage("2");
        // rlv_item4 opens the publicity list for managing, not choosing.
        tap(seller, R.id.rlv_item4);
        SellerAuctionInfoModeAty texts = open(SellerAuctionInfoModeAty.class, started(seller, SellerAuctionInfoModeAty.class));
        waitFor("the publicity", () -> shownText(texts, "Payment rules") != null);
        // In this mode the row's choose button is hidden.
        assertEquals(View.GONE, ((View) shownText(texts, "Payment rules").getParent()).findViewById(R.id.tv_xz).getVisibility());

        // A new one.
        tap(texts, R.id.iv_right2);
        NewSellerAuctionInfoModeAty fresh = open(NewSellerAuctionInfoModeAty.class, started(texts, NewSellerAuctionInfoModeAty.class));
        // A finger's 保存 on the blank form sends nothing and leaves it open; written in full, it saves.
        Screens.touch(fresh, fresh.findViewById(R.id.tv_save));
        // After settling, the null last() shows the blank form sent no save.
        Screens.settle(backend, 3);
        assertNull(last(backend, "/v6/AuctionSellerPublicity/save"));
        assertFalse(fresh.isFinishing());
        ((EditText) fresh.findViewById(R.id.tv_title1)).setText("Delivery");
        ((EditText) fresh.findViewById(R.id.tv_content)).setText("By air within a week");
        Screens.touch(fresh, fresh.findViewById(R.id.tv_save));
        Backend.Request created = request(backend, "/v6/AuctionSellerPublicity/save");
        assertEquals("77", created.form.get("user_id"));
        assertEquals("Delivery", created.form.get("title"));
        assertEquals("By air within a week", created.form.get("content"));
        // A new text is sent with an empty publicity_id; the change below sends the listed id 21.
        assertEquals("", created.form.get("publicity_id"));
        waitFor("the new text saved", fresh::isFinishing);

        // A change to the listed one keeps its id.
        backend.clearRequests();
        // A row's rl_father opens it for change.
        tap(((View) shownText(texts, "Payment rules").getParent()).findViewById(R.id.rl_father));
        Intent change = started(texts, ChangeSellerAuctionInfoAty.class);
        ChangeSellerAuctionInfoAty changed = open(ChangeSellerAuctionInfoAty.class, change);
        EditText content = changed.findViewById(R.id.tv_content);
        assertEquals("Pay within three days", content.getText().toString());
        content.setText("Pay within five days");
        tap(changed, R.id.tv_save);
        Backend.Request saved = request(backend, "/v6/AuctionSellerPublicity/save");
        assertEquals("21", saved.form.get("publicity_id"));
        assertEquals("Pay within five days", saved.form.get("content"));
        waitFor("the change saved", changed::isFinishing);

        // Delete mode: 完成 leaves it; a confirmed delete sends the id and reloads the list.
        tap(texts, R.id.img_right);
        // img_right turns on delete mode, in which deleteShown sees tv_delete visible on the row.
        waitFor("delete mode", () -> deleteShown(texts));
        // tv_right leaves delete mode and the img_right container is visible again.
        tap(texts, R.id.tv_right);
        waitFor("delete mode left", () -> !deleteShown(texts));
        assertEquals(View.VISIBLE, ((View) texts.findViewById(R.id.img_right).getParent()).getVisibility());
        tap(texts, R.id.img_right);
        waitFor("delete mode again", () -> deleteShown(texts));
        // Cleared so the find lookup below can only match a reload after the delete.
        backend.clearRequests();
        Screens.pastGetMemory(); // the list is asked for again after the delete
        tap(((View) shownText(texts, "Payment rules").getParent()).findViewById(R.id.tv_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed delete sends the publicity id with the user id.
        Backend.Request deleted = request(backend, "/v6/AuctionSellerPublicity/del");
        assertEquals("21", deleted.form.get("publicity_id"));
        assertEquals("77", deleted.form.get("user_id"));
        // The find recorded after the clear is the list being reloaded after the delete.
        request(backend, "/v6/AuctionSellerPublicity/find");
    }

    @Test
    public void theSellersIntrosAreAddedChangedAndDeleted() {
        backend.seed("/v6/AuctionSellerIntro/find", "{\"code\":200,\"data\":[{\"intro_id\":\"11\",\"user_id\":\"77\",\"title\":\"Our loft\","
                + "\"description\":\"Forty years of racing\",\"files\":[]}]}");
        backend.seed("/v6/AuctionSellerIntro/save", "{\"code\":\"200\"}");
        backend.seed("/v6/AuctionSellerIntro/del", "{\"code\":\"200\"}");
        SellerAuctionAty seller = sellerPage("2");
        // rlv_item3 starts the intro list with show false, for managing.
        tap(seller, R.id.rlv_item3);
        Intent list = started(seller, SellerSaidAty.class);
        assertTrue(!list.getBooleanExtra("show", true));
        SellerSaidAty intros = open(SellerSaidAty.class, list);
        waitFor("the intro", () -> shownText(intros, "Our loft") != null);
        assertEquals(View.GONE, rowOf(shownText(intros, "Our loft")).findViewById(R.id.tv_xz).getVisibility());

        // A new intro needs its title.
        tap(intros, R.id.iv_right2);
        AddSaidAty fresh = open(AddSaidAty.class, started(intros, AddSaidAty.class));
        // A blank title is refused with a toast.
        tap(fresh, R.id.tv_add);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) fresh.findViewById(R.id.et_title)).setText("Breeding line");
        ((EditText) fresh.findViewById(R.id.et_referral)).setText("Janssen and Aarden");
        tap(fresh, R.id.tv_add);
        Backend.Request added = request(backend, "/v6/AuctionSellerIntro/save");
        // A new intro is sent with an empty intro_id; the change below sends 11.
        assertEquals("", added.form.get("intro_id"));
        assertEquals("77", added.form.get("user_id"));
        assertEquals("Breeding line", added.form.get("title"));
        assertEquals("Janssen and Aarden", added.form.get("description"));
        waitFor("the intro added", fresh::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Its details, then a change that keeps its id and closes the details too.
        backend.clearRequests();
        // A row's ll_item opens its details screen.
        tap(rowOf(shownText(intros, "Our loft")).findViewById(R.id.ll_item));
        SaidDetailsAty details = open(SaidDetailsAty.class, started(intros, SaidDetailsAty.class));
        assertNotNull(shownText(details, "Forty years of racing"));
        // iv_right2 on the details opens the change screen.
        tap(details, R.id.iv_right2);
        SaidChangeAty change = open(SaidChangeAty.class, started(details, SaidChangeAty.class));
        ((EditText) change.findViewById(R.id.et_referral)).setText("Forty-one years of racing");
        tap(change, R.id.tv_add);
        Backend.Request changed = request(backend, "/v6/AuctionSellerIntro/save");
        assertEquals("11", changed.form.get("intro_id"));
        assertEquals("Forty-one years of racing", changed.form.get("description"));
        // Saving the change finishes both the editor and the details screen it came from.
        waitFor("both closed", () -> change.isFinishing() && details.isFinishing());

        // Deleted from the list's delete mode, after its confirmation.
        tap(intros, R.id.img_right);
        // In delete mode each row shows tv_del, so the wait checks the Our loft row's.
        waitFor("delete mode", () -> shownText(intros, "Our loft") != null
                && rowOf(shownText(intros, "Our loft")).findViewById(R.id.tv_del).getVisibility() == View.VISIBLE);
        tap(rowOf(shownText(intros, "Our loft")).findViewById(R.id.tv_del));
        // The confirmation popup names the intro's title in brackets.
        assertEquals("是否删除【Our loft】", ((TextView) com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.tv_date)).getText().toString());
        tap(com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.tv_sure));
        Backend.Request deleted = request(backend, "/v6/AuctionSellerIntro/del");
        assertEquals("11", deleted.form.get("intro_id"));
        assertEquals("77", deleted.form.get("user_id"));
    }

    @Test
    public void aDraftAuctionAndItsPigeonAreEditedFromItsDetailAndSubmitted() {
        // A draft (audit_status 4) of type 1 with one pigeon; type 1 keeps its end time, which the
        // edit screen shows and the save resends.
        backend.seed("/v6/AuctionSeller/find", "{\"code\":200,\"data\":[{\"auction_id\":\"32\",\"title\":\"Draft sale\",\"type\":\"1\","
                + "\"audit_status\":\"4\",\"status\":\"1\",\"start_time\":\"2026-04-01 10:00:00\",\"end_time\":\"2026-04-09 20:00:00\","
                + "\"intro_id\":\"11\",\"publicity_id\":\"21\",\"seller_name\":\"Wang\",\"seller_mobile\":\"13900000000\","
                + "\"intro_desc\":\"Young birds\",\"publicity_desc\":\"Rules\",\"files\":[],\"pigeon\":[{\"auction_id\":\"32\",\"pigeon_id\":\"511\","
                + "\"title\":\"Red hen 511\",\"name\":\"Red\",\"sex\":\"2\",\"foot_ring_num\":\"CHN-2025-511\",\"status\":\"1\","
                + "\"eye\":\"4\",\"plume_color\":\"red\",\"blood\":\"Aarden\",\"description\":\"Steady\",\"start_price\":\"80\",\"files\":[{\"type\":\"1\",\"url\":\"\"}]}]}]}");
        // The intro and publicity lists are seeded so the edit screen can show the titles for ids
        // 11 and 21.
        backend.seed("/v6/AuctionSellerIntro/find", "{\"code\":200,\"data\":[{\"intro_id\":\"11\",\"title\":\"Our loft\",\"description\":\"\",\"files\":[]}]}");
        backend.seed("/v6/AuctionSellerPublicity/find", "{\"code\":\"200\",\"data\":[{\"publicity_id\":\"21\",\"title\":\"Payment rules\",\"description\":\"\"}]}");
        backend.seed("/v6/AuctionSeller/save", "{\"code\":\"200\"}");
        SellerAuctionAty seller = sellerPage("2");
        // rlv_item2 opens the seller's own auctions.
        tap(seller, R.id.rlv_item2);
        MyAuctionAty mine = open(MyAuctionAty.class, started(seller, MyAuctionAty.class));
        waitFor("the draft", () -> shownText(mine, "Draft sale") != null);
        tap(rowOf(shownText(mine, "Draft sale")).findViewById(R.id.ll_item_father));
        com.elrenix.elrenix.home.mine.subjectdetail.SubjectDetailAty subject = open(com.elrenix.elrenix.home.mine.subjectdetail.SubjectDetailAty.class,
                started(mine, com.elrenix.elrenix.home.mine.subjectdetail.SubjectDetailAty.class));
        // The subject detail's right-hand text is the edit button for this draft.
        TextView edit = subject.findViewById(R.id.tv_right);
        assertEquals("编辑", edit.getText().toString());
        tap(edit);

        ChangeAuctionAty change = open(ChangeAuctionAty.class, started(subject, ChangeAuctionAty.class));
        assertEquals("传统竞拍", ((TextView) change.findViewById(R.id.tv_lx)).getText().toString());
        assertEquals("2026-04-09 20:00:00", ((TextView) change.findViewById(R.id.tv_end_time)).getText().toString());
        waitFor("the intro and publicity titles", () -> "Our loft".equals(((TextView) change.findViewById(R.id.tv_mj)).getText().toString())
                && "Payment rules".equals(((TextView) change.findViewById(R.id.tv_gs)).getText().toString()));
        EditText title = change.findViewById(R.id.et_zt);
        // An empty title stops tv_jb_next with a toast.
        title.setText("");
        tap(change, R.id.tv_jb_next);
        assertEquals("请输入拍卖专题", ShadowToast.getTextOfLatestToast());
        title.setText("April sale");
        tap(change, R.id.tv_jb_next);
        assertEquals(View.VISIBLE, change.findViewById(R.id.ll_gz_father).getVisibility());
        // Its pigeon's start price is changed in the pigeon editor.
        waitFor("the auction's pigeon", () -> shownText(change, "1.Red hen 511") != null);
        // The pigeon editor is started with the row's index, 0.
        tap(rowOf(shownText(change, "1.Red hen 511")).findViewById(R.id.ll_item_fater));
        Intent editPigeon = started(change, AuctionChangeUpGzAty.class);
        assertEquals("0", editPigeon.getStringExtra("position"));
        AuctionChangeUpGzAty pigeonEditor = open(AuctionChangeUpGzAty.class, editPigeon);
        EditText price = pigeonEditor.findViewById(R.id.et_price);
        assertEquals("80", price.getText().toString());
        price.setText("90");
        tap(pigeonEditor, R.id.tv_add);
        assertTrue(pigeonEditor.isFinishing());
        // Submitting the edited draft sends its existing auction_id.
        tap(change, R.id.tv_up);
        Backend.Request save = request(backend, "/v6/AuctionSeller/save");
        // The draft's id 32 is resent, with audit_status 1 for submission.
        assertEquals("32", save.form.get("auction_id"));
        assertEquals("April sale", save.form.get("title"));
        assertEquals("1", save.form.get("audit_status"));
        assertEquals("11", save.form.get("intro_id"));
        assertEquals("21", save.form.get("publicity_id"));
        assertEquals("2026-04-09 20:00:00", save.form.get("end_time"));
        com.google.gson.JsonObject sentPigeon = com.google.gson.JsonParser.parseString(save.form.get("pigeon")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("CHN-2025-511", sentPigeon.get("foot_ring_num").getAsString());
        assertEquals("90", sentPigeon.get("start_price").getAsString());
        waitFor("the submitted panel", () -> "您的拍卖专题已成功提交，请耐心等候~".equals(((TextView) change.findViewById(R.id.tv_change_success_title)).getText().toString()));
    }

    /**
     * True only when the Payment rules row is shown and its tv_delete is visible; a missing row
     * counts as not in delete mode.
     */
    private static boolean deleteShown(SellerAuctionInfoModeAty texts) {
        TextView title = shownText(texts, "Payment rules");
        return title != null && ((View) title.getParent()).findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE;
    }

    /** The list row that holds this view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The returned view is the item view directly under the RecyclerView, from which the row's
        // own ids are searched.
        return view;
    }
}
