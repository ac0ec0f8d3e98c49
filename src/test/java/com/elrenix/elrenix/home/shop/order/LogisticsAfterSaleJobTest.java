/*
 * Follows a shipped order from its detail screen into the package list and on to one package's
 * tracking. It then covers the after-sale screens: return or exchange for received goods, the
 * refund state of goods under refund, a refused refund, and the after-sale list with its
 * confirm-receipt action. Order data comes from MyOrderJobTest's JSON, varied by replacing
 * order_status, goods_status and shipping_status text. Those fields must therefore appear there
 * exactly as the replaced text. Some tests open a screen directly with a bean that Gson builds
 * from JSON.
 */
package com.elrenix.elrenix.home.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.ApplyCanelActivity;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.bean.PackageBean;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shop.aty.AfterOrderAty;
import com.elrenix.elrenix.home.shop.aty.AfterSaleAty;
import com.elrenix.elrenix.home.shop.aty.LogisticsInformationAty;
import com.elrenix.elrenix.home.shop.aty.OrderDetailsAty;
import com.elrenix.elrenix.home.shop.aty.OrderLogisticsAty;
import com.elrenix.elrenix.home.shop.aty.RefundDetailAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shipped order's packages and their tracking, and the after-sale screens of its goods. */
public class LogisticsAfterSaleJobTest extends ShopTestBase {
    /**
     * MyOrderJobTest.DETAIL with order_status 1 turned into 3. If DETAIL's text differs, replace
     * silently changes nothing and the order stays unshipped.
     */
    private static final String SHIPPED = MyOrderJobTest.DETAIL.replace("\"order_status\":\"1\"", "\"order_status\":\"3\"");
    /**
     * Two packages. The first has a carrier, meta and waybill. The second has shipping_status 7
     * and an empty name and code, so the list shows it as having no waybill.
     */
    private static final String PACKAGES = "{\"code\":\"1\",\"shipping_num\":\"2\",\"data\":[{\"shipping_status\":\"0\",\"shipping_name\":\"SF Express\","
            + "\"shipping_meta\":\"shunfeng\",\"shipping_code\":\"SF100\",\"shipping_title\":\"Package 1\",\"goods_list\":[{\"goods_id\":\"9\"}]},"
            + "{\"shipping_status\":\"7\",\"shipping_name\":\"\",\"shipping_code\":\"\",\"shipping_title\":\"Package 2\",\"goods_list\":[]}]}";

    @Test
    public void aShippedOrdersPackageShowsItsTracking() {
        logIn("7");
        backend.seed("/v6/ShopOrder/detail", SHIPPED);
        backend.seed("/v6/ShopShipping/findPackage", PACKAGES);
        // Two tracking steps, newest first, each with a date and a clock time joined by one space.
        backend.seed("/v6/ShopShipping/getExpress", "{\"code\":\"1\",\"data\":{\"shipping_name\":\"SF Express\",\"shipping_code\":\"SF100\","
                + "\"shipping_detail\":[{\"context\":\"Out for delivery\",\"time\":\"2026-12-03 09:30:00\"},"
                + "{\"context\":\"Picked up\",\"time\":\"2026-12-02 18:00:00\"}]}}");
        OrderDetailsAty detail = open(OrderDetailsAty.class, new Intent().putExtra("order_id", "501"));
        TextView logistics = detail.findViewById(R.id.tv_btn1);
        // The first button carries the logistics label for a shipped order.
        assertEquals("查看物流", logistics.getText().toString());
        tap(logistics);
        Activity packages = follow(detail);
        assertTrue(packages instanceof OrderLogisticsAty);
        assertEquals("501", request("/v6/ShopShipping/findPackage").query.get("order_id"));
        // The package list is requested by order id together with the logged-in member.
        assertEquals("7", request("/v6/ShopShipping/findPackage").query.get("user_id"));
        // shipping_num 2 fills the package count label.
        assertEquals("2个包裹已发出", ((TextView) packages.findViewById(R.id.packageNum)).getText().toString());
        RecyclerView rows = packages.findViewById(R.id.rv_data);
        // Rows are read through the layout manager, which returns only rows that have been laid
        // out.
        View first = rows.getLayoutManager().findViewByPosition(0);
        // The name and code are joined with a full-width colon, as in "SF Express：SF100". An empty
        // code gives the no-waybill text instead.
        assertEquals("SF Express：SF100", ((TextView) first.findViewById(R.id.package_ship_code)).getText().toString());
        View second = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("暂无运单号", ((TextView) second.findViewById(R.id.package_ship_code)).getText().toString());

        // A package without a waybill has nothing to track.
        tap(second);
        // Tapping the package without a waybill shows a toast and starts nothing.
        assertEquals("暂无物流信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(packages).getNextStartedActivity());

        tap(first);
        // peek leaves the intent queued, so follow can still open the tracking screen.
        Intent next = shadowOf(packages).peekNextStartedActivity();
        assertEquals("501", next.getStringExtra("order_id"));
        assertEquals("SF100", next.<PackageBean>getParcelableExtra("bean").getShipping_code());
        Activity tracking = follow(packages);
        assertTrue(tracking instanceof LogisticsInformationAty);
        // Tracking is requested with the package's shipping_meta and shipping_code.
        assertEquals("shunfeng", request("/v6/ShopShipping/getExpress").query.get("shipping_meta"));
        assertEquals("SF100", request("/v6/ShopShipping/getExpress").query.get("shipping_code"));
        assertEquals("SF Express", ((TextView) tracking.findViewById(R.id.tv_shipping_name)).getText().toString());
        ListView steps = tracking.findViewById(R.id.lv_logistics);
        // Two steps, in the answer's order.
        assertEquals(2, steps.getAdapter().getCount());
        View step = steps.getAdapter().getView(0, null, steps);
        assertEquals("Out for delivery", ((TextView) step.findViewById(R.id.tv_context)).getText().toString());
        // The time string is split at its space: the date part goes to tv_date and the clock part
        // to tv_time.
        assertEquals("2026-12-03", ((TextView) step.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("09:30:00", ((TextView) step.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void anUnshippedPackageSaysSo() {
        logIn("8");
        // This answer has a msg and no data, so the no-data view shows and the step list is
        // hidden.
        backend.seed("/v6/ShopShipping/getExpress", "{\"code\":\"1\",\"msg\":\"未发货\"}");
        // Gson builds the package the list would otherwise pass, holding the meta, code and name
        // that tracking needs.
        PackageBean bean = new com.google.gson.Gson().fromJson("{\"shipping_meta\":\"shunfeng\",\"shipping_code\":\"SF200\",\"shipping_name\":\"SF Express\"}", PackageBean.class);
        Activity tracking = open(LogisticsInformationAty.class, new Intent().putExtra("bean", bean).putExtra("order_id", "502"));
        assertEquals("SF200", request("/v6/ShopShipping/getExpress").query.get("shipping_code"));
        assertEquals(View.VISIBLE, tracking.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, tracking.findViewById(R.id.lv_logistics).getVisibility());
    }

    @Test
    public void aReceivedGoodsOffersReturnOrExchange() {
        logIn("7");
        // Adds shipping_status 3 next to goods_status 1 in the goods entry, so the received goods
        // offers the return-or-exchange button.
        backend.seed("/v6/ShopOrder/detail", SHIPPED.replace("\"goods_status\":\"1\"", "\"goods_status\":\"1\",\"shipping_status\":\"3\""));
        OrderDetailsAty detail = open(OrderDetailsAty.class, new Intent().putExtra("order_id", "501"));
        tap(withText(detail.getWindow().getDecorView(), "退换"));
        Intent next = shadowOf(detail).peekNextStartedActivity();
        assertEquals("501", next.getStringExtra("order_id"));
        Activity sale = follow(detail);
        assertTrue(sale instanceof AfterSaleAty);
        assertEquals("选择服务类型", ((TextView) sale.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Racing feed", ((TextView) sale.findViewById(R.id.tv_goods_name)).getText().toString());
        // The count gets an x prefix, so goods_num 2 shows as "x2".
        assertEquals("x2", ((TextView) sale.findViewById(R.id.tv_goods_num_checked)).getText().toString());

        // tv_btn1 starts ApplyCanelActivity with type "2" and the goods bean under "order_goods".
        tap(sale.findViewById(R.id.tv_btn1));
        Intent refund = shadowOf(sale).getNextStartedActivity();
        assertEquals(ApplyCanelActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("2", refund.getStringExtra("type"));
        assertEquals("9", refund.<OrderListBean.DataBean.GoodsListBean>getParcelableExtra("order_goods").getGoods_id());
        // tv_btn2 starts a screen with type "3" and the order id.
        tap(sale.findViewById(R.id.tv_btn2));
        Intent exchange = shadowOf(sale).getNextStartedActivity();
        assertEquals("3", exchange.getStringExtra("type"));
        assertEquals("501", exchange.getStringExtra("order_id"));
    }

    @Test
    public void aGoodsUnderRefundOpensTheRefundStateAndTheReturnAddress() {
        logIn("7");
        // goods_status 2 with shipping_status 3 puts the goods under refund, so its row opens the
        // refund state.
        backend.seed("/v6/ShopOrder/detail", SHIPPED.replace("\"goods_status\":\"1\"", "\"goods_status\":\"2\",\"shipping_status\":\"3\""));
        backend.seed("/v6/ShopOrderRefund/detail", "{\"code\":\"1\",\"data\":{\"refund_status\":\"3\",\"refund_contact\":\"Shop desk\","
                + "\"refund_phone\":\"4000000000\",\"refund_address\":\"1 Depot Street\",\"refund_reason\":\"Bought by mistake\","
                + "\"refund_sn\":\"RF77\",\"order_sn\":\"SN501\"}}");
        OrderDetailsAty detail = open(OrderDetailsAty.class, new Intent().putExtra("order_id", "501"));
        // The label's clickable view is found, then its parents are climbed until the
        // RecyclerView's direct child, the row itself, is reached.
        View row = clickable(withText(detail.getWindow().getDecorView(), "Racing feed"));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // A finger's tap at the row's edge, through the window: the refund state opens on release.
        int[] at = new int[2];
        // Window coordinates of the row's top-left corner. One pixel in keeps the touch inside the
        // row.
        row.getLocationInWindow(at);
        View window = detail.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Both events share the same down time; the up event's time is 50 ms later, at the same
        // point, with no meta state.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        Activity state = follow(detail);
        assertTrue(state instanceof RefundDetailAty);
        assertEquals("501", request("/v6/ShopOrderRefund/detail").query.get("order_id"));
        // The refund detail is requested with the order id and the goods id of the tapped row.
        assertEquals("9", request("/v6/ShopOrderRefund/detail").query.get("goods_id"));
        assertEquals("商家已同意您的退款申请", ((TextView) state.findViewById(R.id.tv_refund_status)).getText().toString());
        // With refund_status 3 the return address block shows; in the refused case below it is
        // hidden.
        assertEquals(View.VISIBLE, state.findViewById(R.id.ll_address).getVisibility());
        assertEquals("1 Depot Street", ((TextView) state.findViewById(R.id.tv_back_address)).getText().toString());
        // refund_sn is shown as the refund code that the copy button copies.
        assertEquals("RF77", ((TextView) state.findViewById(R.id.tv_refund_code_desc)).getText().toString());
        tap(state.findViewById(R.id.tv_copy));
        // Copying confirms with a toast.
        assertEquals("已复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedRefundShowsTheShopsReason() {
        logIn("9");
        // refund_status 4 with a refuse reason, opened directly with a goods bean.
        backend.seed("/v6/ShopOrderRefund/detail", "{\"code\":\"1\",\"data\":{\"refund_status\":\"4\",\"refund_refuse_reason\":\"Opened\"}}");
        OrderListBean.DataBean.GoodsListBean goods = new com.google.gson.Gson().fromJson("{\"goods_id\":\"9\",\"goods_title\":\"Racing feed\",\"goods_num\":\"1\"}",
                OrderListBean.DataBean.GoodsListBean.class);
        Activity state = open(RefundDetailAty.class, new Intent().putExtra("order_id", "503").putExtra("order_goods", goods));
        assertEquals("商家已拒绝您的退款申请", ((TextView) state.findViewById(R.id.tv_refund_status)).getText().toString());
        // The reason is appended after a fixed prefix, so "Opened" becomes "拒绝原因：Opened".
        assertEquals("拒绝原因：Opened", ((TextView) state.findViewById(R.id.tv_diliver_status)).getText().toString());
        assertEquals(View.GONE, state.findViewById(R.id.ll_address).getVisibility());
    }

    @Test
    public void theAfterSaleOrdersListTheMembersRefundsAndAnEmptyListSaysSo() {
        logIn("7");
        // findRefund reuses MyOrderJobTest's order list answer.
        backend.seed("/v6/ShopOrder/findRefund", MyOrderJobTest.ORDERS);
        AfterOrderAty orders = open(AfterOrderAty.class, null);
        assertEquals("售后订单", ((TextView) orders.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("7", request("/v6/ShopOrder/findRefund").query.get("user_id"));
        // The list asks for page 1 first.
        assertEquals("1", request("/v6/ShopOrder/findRefund").query.get("page"));
        assertEquals(View.GONE, orders.findViewById(R.id.tv_null).getVisibility());
        // The order sn appears after the order-number prefix, and the empty-list text is hidden.
        assertTrue(texts(orders).toString(), texts(orders).contains("订单编号：SN501"));

        logIn("10");
        backend.seed("/v6/ShopOrder/findRefund", "{\"code\":\"1\",\"data\":[]}");
        AfterOrderAty none = open(AfterOrderAty.class, null);
        // A different member with an empty data array gets the visible empty-list text.
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_null).getVisibility());
    }

    @Test
    public void confirmingReceiptInTheAfterSaleListReloadsIt() {
        logIn("7");
        // order_status 3 puts the confirm-receipt label on the first row's tv_btn2.
        backend.seed("/v6/ShopOrder/findRefund", MyOrderJobTest.ORDERS.replace("\"order_status\":\"1\"", "\"order_status\":\"3\""));
        backend.seed("/v6/ShopOrder/editStatus", "{\"code\":\"1\",\"msg\":\"ok\"}");
        AfterOrderAty orders = open(AfterOrderAty.class, null);
        View row = ((RecyclerView) orders.findViewById(R.id.rv_data)).getLayoutManager().findViewByPosition(0);
        assertEquals("确认收货", ((TextView) row.findViewById(R.id.tv_btn2)).getText().toString());

        // Reseeded with status 4 before the tap, so the reload after confirming gets the new
        // state.
        backend.seed("/v6/ShopOrder/findRefund", MyOrderJobTest.ORDERS.replace("\"order_status\":\"1\"", "\"order_status\":\"4\""));
        // Called after the reseed and before the confirm, so that the reload can read status 4.
        com.elrenix.elrenix.Screens.pastGetMemory();
        tap(row.findViewById(R.id.tv_btn2));
        // tv_go_dredge in the latest popup confirms receipt, which sends editStatus.
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_go_dredge));
        settle();
        // Confirming receipt sends status 3.
        assertEquals("3", request("/v6/ShopOrder/editStatus").query.get("status"));
        // The row is fetched again after the reload. Its tv_btn2 now carries the delete-order
        // label for status 4.
        row = ((RecyclerView) orders.findViewById(R.id.rv_data)).getLayoutManager().findViewByPosition(0);
        assertEquals("删除订单", ((TextView) row.findViewById(R.id.tv_btn2)).getText().toString());
    }
}
