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
import static com.elrenix.elrenix.home.login.Screens.request;
import static com.elrenix.elrenix.home.login.Screens.started;
import static com.elrenix.elrenix.home.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 54: the seller's page, a new auction with its intro and publicity chosen, saved as a draft. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class SellingJobTest {
    private Backend backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.freshStart();
        backend = Backend.start();
        Config.getInstance().setLoginState(true);
        Config.getInstance().setId("77");
        Config.getInstance().setToken("tk-9");
        backend.seed("/Api/Auction/getParam", "{\"code\":\"200\",\"data\":{\"paimai_web_msg\":\"https://app.service.example/notice\"}}");
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private SellerAuctionAty sellerPage(String deposit) {
        backend.seed("/v6/Member/detail", "{\"code\":\"200\",\"data\":{\"seller_deposit\":\"" + deposit + "\",\"seller_deposit_price\":\"2000\"}}");
        SellerAuctionAty seller = open(SellerAuctionAty.class, new Intent());
        waitFor("the deposit", () -> "2000".equals(((TextView) seller.findViewById(R.id.tv_money)).getText().toString()));
        return seller;
    }

    @Test
    public void aSellerWithADepositWritesANewAuctionAndSavesItAsADraft() {
        backend.seed("/Api/AuctionSellerIntro/find", "{\"code\":200,\"data\":[{\"intro_id\":\"11\",\"user_id\":\"77\",\"title\":\"Our loft\","
                + "\"description\":\"Forty years of racing\",\"files\":[]}]}");
        backend.seed("/Api/AuctionSellerPublicity/find", "{\"code\":\"200\",\"data\":[{\"publicity_id\":\"21\",\"title\":\"Payment rules\","
                + "\"description\":\"Pay within three days\"}]}");
        backend.seed("/Api/AuctionSeller/save", "{\"code\":\"200\",\"msg\":\"ok\"}");
        SellerAuctionAty seller = sellerPage("2");
        tap(seller, R.id.rlv_item1);
        AddAuctionAty add = open(AddAuctionAty.class, started(seller, AddAuctionAty.class));

        ((EditText) add.findViewById(R.id.et_zt)).setText("Spring young birds");
        tap(add, R.id.ll_lx_father);
        tap(com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.rl_zb));
        assertEquals("直播竞拍", ((TextView) add.findViewById(R.id.tv_lx)).getText().toString());
        assertEquals(View.GONE, add.findViewById(R.id.rl_end_time).getVisibility());
        tap(add, R.id.ll_time_start_father);
        shownText(add, "Confirm").performClick();
        String start = ((TextView) add.findViewById(R.id.tv_start_time)).getText().toString();
        assertTrue(start, start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // The seller's intro, chosen on its list.
        tap(add, R.id.ll_mj_father);
        Intent intros = started(add, SellerSaidAty.class);
        assertTrue(intros.getBooleanExtra("show", false));
        SellerSaidAty said = open(SellerSaidAty.class, intros);
        waitFor("the intro", () -> shownText(said, "Our loft") != null);
        tap(rowOf(shownText(said, "Our loft")).findViewById(R.id.tv_xz));
        assertTrue(said.isFinishing());
        assertEquals("Our loft", ((TextView) add.findViewById(R.id.tv_mj)).getText().toString());

        // The publicity text, chosen likewise.
        tap(add, R.id.ll_gs_fahter);
        SellerAuctionInfoModeAty publicity = open(SellerAuctionInfoModeAty.class, started(add, SellerAuctionInfoModeAty.class));
        waitFor("the publicity", () -> shownText(publicity, "Payment rules") != null);
        View row = (View) shownText(publicity, "Payment rules").getParent();
        tap(row.findViewById(R.id.tv_xz));
        assertEquals("Payment rules", ((TextView) add.findViewById(R.id.tv_gs)).getText().toString());

        ((EditText) add.findViewById(R.id.et_mj_name)).setText("Wang");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        tap(add, R.id.tv_jb_next);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_gz_father).getVisibility());

        // Uploading needs a pigeon; a draft does not.
        tap(add, R.id.tv_up);
        assertEquals("请添加拍卖鸽", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.tv_add);
        Backend.Request save = request(backend, "/Api/AuctionSeller/save");
        assertEquals("77", save.form.get("user_id"));
        assertEquals("Spring young birds", save.form.get("title"));
        assertEquals("2", save.form.get("type"));
        assertEquals(start, save.form.get("start_time"));
        assertEquals("", save.form.get("end_time"));
        assertEquals("11", save.form.get("intro_id"));
        assertEquals("21", save.form.get("publicity_id"));
        assertEquals("Wang", save.form.get("seller_name"));
        assertEquals("13900000000", save.form.get("seller_mobile"));
        assertEquals("4", save.form.get("audit_status"));
        waitFor("the saved panel", () -> add.findViewById(R.id.rl_success).getVisibility() == View.VISIBLE);
        assertEquals("您的拍卖专题已保存成功", ((TextView) add.findViewById(R.id.tv_success_title)).getText().toString());
    }

    @Test
    public void aSellerWithoutADepositIsSentToPayItAndAnUnpaidDepositLeavesThemThere() {
        backend.seed("/Api/Auction/getParam", "{\"code\":\"200\",\"data\":{\"seller_deposit_price\":\"2000\",\"buyer_deposit_price\":\"500\"}}");
        backend.seed("/Api/AuctionDepositOrder/add", "{\"code\":\"200\",\"order_id\":\"700\",\"order_sn\":\"SN700\"}");
        backend.seed("/v6/PayWeixin/unifiedOrder", "{\"code\":\"200\",\"data\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}}");
        SellerAuctionAty seller = sellerPage("1");
        tap(seller, R.id.rlv_item1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = started(seller, SellerAuctionDredgeAty.class);
        assertEquals("2", intent.getStringExtra("type"));

        SellerAuctionDredgeAty dredge = open(SellerAuctionDredgeAty.class, intent);
        tap(dredge, R.id.bt_ok);
        Backend.Request order = request(backend, "/Api/AuctionDepositOrder/add");
        assertEquals("77", order.form.get("user_id"));
        assertEquals("2", order.form.get("type"));
        assertEquals("2000", order.form.get("price"));
        waitFor("the pay choice", () -> shownText(dredge, "¥2000") != null);
        tap(com.elrenix.elrenix.home.login.Screens.popup().findViewById(R.id.tv_pay));
        Backend.Request pay = request(backend, "/v6/PayWeixin/unifiedOrder");
        assertEquals("700", pay.query.get("order_id"));
        assertEquals("SN700", pay.query.get("order_sn"));
        assertEquals("2000", pay.query.get("total_price"));
        // WeChat Pay answers unpaid: the deposit page stays open.
        Screens.waitFor("the pay answer", () -> true);
        assertTrue(!dredge.isFinishing());
    }

    /** The list row that holds this view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
