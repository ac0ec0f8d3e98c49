/*
 * Walks a refund of one goods row. The detail of a paid order offers a refund action, which leads
 * through an apply screen to the refund form. The form rejects a submit until a reason is picked
 * from a popup list, then posts the refund and opens the refund detail. The detail reply is
 * MyOrderJobTest's fixture with order status 2 and a shipping_status added to the goods row.
 */
package com.elrenix.elrenix.home.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.ApplyCanelActivity;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shop.aty.OrderDetailsAty;
import com.elrenix.elrenix.home.shop.aty.OrderRefundAty;
import com.elrenix.elrenix.home.shop.aty.RefundDetailAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paid, unshipped goods row of an order is refunded with a reason. */
public class RefundJobTest extends ShopTestBase {
    @Test
    public void aPaidGoodsIsRefundedWithItsReason() {
        logIn("7");
        // Status 1 becomes 2 and shipping_status 1 is appended inside the goods row, turning the
        // unpaid fixture into the paid, unshipped case this test needs.
        backend.seed("/v6/ShopOrder/detail", MyOrderJobTest.DETAIL.replace("\"order_status\":\"1\"", "\"order_status\":\"2\"")
                .replace("\"goods_status\":\"1\"", "\"goods_status\":\"1\",\"shipping_status\":\"1\""));
        // A single reason, id 4, whose name the form shows and whose id it posts.
        backend.seed("/v6/ShopOrderRefund/findReason", "{\"code\":\"1\",\"data\":[{\"reason_id\":\"4\",\"reason_name\":\"Bought by mistake\"}]}");
        backend.seed("/v6/ShopOrderRefund/add", "{\"code\":\"1\",\"msg\":\"ok\"}");
        OrderDetailsAty detail = open(OrderDetailsAty.class, new Intent().putExtra("order_id", "501"));
        // The refund action is found by its shown text rather than by an id.
        TextView refund = withText(detail.getWindow().getDecorView(), "退款");
        tap(refund);
        Activity apply = follow(detail);
        assertTrue(apply instanceof ApplyCanelActivity);
        // The apply screen's submit leads on to the refund form.
        tap(apply.findViewById(R.id.tv_submit));
        Activity form = follow(apply);
        assertTrue(form instanceof OrderRefundAty);
        assertEquals("申请退款", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());

        // No reason picked yet.
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.tv_select_reason));
        settle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView reasons = pop.findViewById(R.id.rv_data);
        // The popup's list is measured and laid out by hand, 720 wide and at most 1280 high, so
        // its layout manager holds a view at position 0 to tap.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        reasons.layout(0, 0, 720, 1280);
        tap(reasons.getLayoutManager().findViewByPosition(0));
        assertEquals("Bought by mistake", ((TextView) form.findViewById(R.id.tv_select_reason)).getText().toString());
        tap(form.findViewById(R.id.tv_submit));
        settle();

        // The add call is a form post: order 501, goods 9 from the goods row, reason 4 from the
        // popup, and refund_type 2.
        assertEquals("501", request("/v6/ShopOrderRefund/add").form.get("order_id"));
        assertEquals("9", request("/v6/ShopOrderRefund/add").form.get("goods_id"));
        assertEquals("4", request("/v6/ShopOrderRefund/add").form.get("refund_reason_id"));
        assertEquals("2", request("/v6/ShopOrderRefund/add").form.get("refund_type"));
        Intent toDetail = shadowOf(form).getNextStartedActivity();
        assertEquals(RefundDetailAty.class.getName(), toDetail.getComponent().getClassName());
        // The refund detail is opened for the same order id.
        assertEquals("501", toDetail.getStringExtra("order_id"));
    }
}
