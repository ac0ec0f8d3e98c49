/*
 * Exercises the order confirmation screen opened as if from the cart. It loads the default address
 * and a price preview, creates the order on submit, and then pays through a popup whose Alipay
 * path answers unpaid. Each test seeds the endpoints and opens the screen with a goods list extra.
 * It then checks the form fields each request carries, the toasts, and which screen starts next.
 * The tests cover the unpaid result screen leading on to the order detail, refusal without an
 * address, a create error, and a goods count change followed by the delivery picker.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.home.shop.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm an order, create it and pay; the Alipay stand-in answers unpaid. */
public class AddOrderJobTest extends ShopTestBase {
    /**
     * The goods JSON the cart passes: goods 9, two units. It is sent on unchanged as goods_list to
     * both initialize and create.
     */
    static final String GOODS = "[{\"goods_id\":\"9\",\"goods_num\":\"2\"}]";
    /**
     * Default address 31 with region 1. That region becomes the preview request's region_id.
     */
    static final String ADDRESS = "{\"code\":\"1\",\"data\":{\"address_id\":\"31\",\"name\":\"Li Lei\",\"mobile\":\"13800000001\","
            + "\"address\":\"8 Dove Road\",\"is_default\":\"1\",\"region\":\"1\"}}";
    /**
     * A preview with one express group: goods 9 at 44.00 times 2 for a total of 88, and one
     * default express named "Post". Balances are zero, and the gift and ad lists are empty.
     */
    static final String PREVIEW = "{\"code\":1,\"data\":{\"user\":{\"balance\":\"0\",\"red_packet\":\"0\",\"elrenix_currency\":\"0\",\"is_super\":\"0\"},"
            + "\"coupon\":{\"status\":1,\"money\":\"0\"},\"express_coupon\":{\"status\":0},\"all_origin_price\":88,\"cart_all_origin_price\":88,"
            + "\"can_use_property\":false,\"ad\":{\"is_show\":0,\"goods_total_return_money\":\"0\",\"goods_total_share_money\":\"0\",\"tip\":[]},"
            + "\"change_goods_list\":{\"goods_list\":[],\"activity_info\":{}},\"return_data_gift\":[],\"all_gift_list\":[],"
            + "\"express_template_group\":[{\"goods\":[{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_num\":\"2\","
            + "\"goods_price\":\"44.00\",\"cart_good_price\":\"44.00\",\"goods_origin_price\":\"44.00\",\"template_id\":\"1\",\"activity_gift\":{},\"is_splicing_good\":\"0\"}],"
            + "\"express_info\":[{\"express_name\":\"Post\",\"freight_price\":\"0\",\"is_default\":\"1\",\"express_id\":\"3\",\"template_id\":\"1\"}]}]}}";

    /**
     * Builds the intent the cart would send: the goods list, a count of 2 and an empty live-detail
     * value.
     */
    private AddOrderAty openFromCart() {
        Intent intent = new Intent()
                .putExtra(CartController.KEY_GOODLIST, GOODS)
                .putExtra(CartController.KEY_GOODSNUM, 2)
                .putExtra(CartController.KEY_LIVEDETAIL, "");
        return open(AddOrderAty.class, intent);
    }

    @Test
    public void submittingCreatesTheOrderAndAnUnpaidAlipayPaymentOpensTheFailedResult() {
        logIn("7");
        backend.seed("/v6/MemberAddress/getDefault", ADDRESS);
        backend.seed("/v6/ShopOrder/initialize", PREVIEW);
        backend.seed("/v6/shopOrder/create", "{\"code\":\"1\",\"order_id\":\"501\",\"order_sn\":\"SN501\",\"amount\":\"88.00\"}");
        backend.seed("/v6/PayAli/appPay", "{\"code\":\"1\",\"data\":\"order-info\"}");
        AddOrderAty order = openFromCart();
        assertTrue(texts(order).toString(), texts(order).contains("Li Lei"));
        // The piece count shown matches goods_num 2.
        assertTrue(texts(order).contains("共2件"));
        Backend.Request preview = request("/v6/ShopOrder/initialize");
        assertEquals(GOODS, preview.form.get("goods_list"));
        assertEquals("1", preview.form.get("region_id"));

        // Submit creates the order. settle lets the create answer arrive and the pay popup appear.
        tap(order.findViewById(R.id.tv_submit));
        settle();
        Backend.Request create = request("/v6/shopOrder/create");
        assertEquals("7", create.form.get("user_id"));
        assertEquals("31", create.form.get("address_id"));
        assertEquals(GOODS, create.form.get("goods_list"));

        // The pay choice is the most recent popup window. Alipay must be checked before pay is
        // tapped.
        PopupWindow pay = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pay);
        ((RadioGroup) pay.getContentView().findViewById(R.id.radioGroup)).check(R.id.rb_alipay);
        tap(pay.getContentView().findViewById(R.id.tv_pay));
        settle();
        // The created order_id 501 goes to appPay as a query parameter.
        assertEquals("501", request("/v6/PayAli/appPay").query.get("order_id"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent next;
        Intent result = null;
        // Drains every started activity and keeps the PayResultAty one, since it need not be the
        // first one started.
        while ((next = shadowOf(order).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(PayResultAty.class.getName())) result = next;
        }
        assertNotNull(result);
        assertEquals("501", result.getExtras().getString("order_id"));
        // The default of true makes this check fail if pay_status is absent, so the extra must be
        // present and false.
        assertFalse(result.getExtras().getBoolean("pay_status", true));
        assertTrue(order.isFinishing());

        // The result screen follows the unpaid path: its title says so and it leads to the order.
        PayResultAty payResult = open(PayResultAty.class, result);
        // The result screen is opened with the same intent, so its title follows pay_status false.
        assertEquals("支付失败", ((TextView) payResult.findViewById(R.id.tv_title)).getText().toString());
        // tv_02 starts the order detail with order 501 and an empty status string.
        tap(payResult.findViewById(R.id.tv_02));
        Intent detail = shadowOf(payResult).getNextStartedActivity();
        assertEquals(OrderDetailsAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getExtras().getString("order_id"));
        assertEquals("", detail.getExtras().getString("status"));
    }

    @Test
    public void anOrderWithoutAnAddressIsRefusedAndACreateErrorIsShown() {
        logIn("7");
        // An empty data object means there is no default address, so the no-address panel shows.
        backend.seed("/v6/MemberAddress/getDefault", "{\"code\":\"1\",\"data\":{}}");
        backend.seed("/v6/ShopOrder/initialize", PREVIEW);
        AddOrderAty noAddress = openFromCart();
        assertEquals(android.view.View.VISIBLE, noAddress.findViewById(R.id.ll_no_addrress).getVisibility());
        tap(noAddress.findViewById(R.id.tv_submit));
        settle();
        // Submit is refused with a toast, and no create request is sent.
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
        for (Backend.Request r : backend.requests()) assertFalse(r.path.endsWith("/shopOrder/create"));

        // The server's refusal of the order is shown and nothing is paid (another member: the
        // HTTP tool keeps GET answers a while).
        logIn("8");
        // Member 8 has an address, so only the create answer decides the outcome: code 500 with
        // its msg.
        backend.seed("/v6/MemberAddress/getDefault", ADDRESS);
        backend.seed("/v6/shopOrder/create", "{\"code\":\"500\",\"msg\":\"库存不足\"}");
        AddOrderAty order = openFromCart();
        tap(order.findViewById(R.id.tv_submit));
        settle();
        // The server's msg is shown verbatim as the toast.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        for (Backend.Request r : backend.requests()) assertFalse(r.path.endsWith("/PayAli/appPay"));
        // With no payment started, the screen stays open.
        assertFalse(order.isFinishing());
    }

    @Test
    public void changingAGoodsCountEditsTheCartAtItsPriceAndConfirmingTheDeliveryKeepsIt() {
        logIn("7");
        backend.seed("/v6/MemberAddress/getDefault", ADDRESS);
        backend.seed("/v6/ShopOrder/initialize", PREVIEW);
        backend.seed("/v6/ShopCart/edit", "{\"code\":200,\"msg\":\"ok\"}");
        AddOrderAty order = openFromCart();
        // The plus button of the av_num counter raises goods 9 from 2 to 3. The cart edit sends
        // the list with the preview's price 44.00 and the new count, both as strings.
        tap(order.findViewById(R.id.av_num).findViewById(R.id.btn_add));
        settle();
        String edited = request("/v6/ShopCart/edit").form.get("goods_list");
        assertTrue(edited, edited.contains("\"goods_price\":\"44.00\""));
        assertTrue(edited, edited.contains("\"goods_num\":\"3\""));

        // The delivery picker confirmed as it opened (the default already picked) keeps "Post".
        tap(order.findViewById(R.id.ll_psfs));
        // The delivery picker is the latest popup. Confirming it without a new choice keeps the
        // default express.
        PopupWindow pick = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pick.getContentView().findViewById(R.id.btn_submit));
        settle();
        // After settle, the delivery row shows the express name "Post".
        assertEquals("Post", ((TextView) order.findViewById(R.id.ll_psfs).findViewById(R.id.tv_name)).getText().toString());
    }
}
