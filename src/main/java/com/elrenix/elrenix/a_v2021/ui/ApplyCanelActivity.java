/*
 * Cancel-order page whose submit button leads on to the refund screen. requestData reads the
 * "type", "order_id" and "order_goods" extras. On submit the page closes and opens OrderRefundAty
 * with the order id and goods item, and always sends the type "1".
 */
package com.elrenix.elrenix.a_v2021.ui;

import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.home.shop.aty.OrderRefundAty;
import com.elrenix.elrenix.utils.IntentUtils;

public class ApplyCanelActivity extends BaseAty {
    @ViewInject(R.id.tv_submit)
    Button tvSubmit;
    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    /**
     * Replaced in requestData by the "type" extra, which is null when absent; the submit handler
     * sends the literal "1" and does not use this field.
     */
    private String type = "1";
    private String order_id;
    private OrderListBean.DataBean.GoodsListBean goodsListEntity;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        this.findViewById(R.id.img_left).setOnClickListener(view -> finish());
        tvTitle.setText("申请取消订单");
        type = getIntent().getStringExtra("type");
        order_id = getIntent().getStringExtra("order_id");
        // The goods item arrives as a Parcelable and is forwarded to the refund screen as it is.
        goodsListEntity = getIntent().getParcelableExtra("order_goods");
        tvSubmit.setOnClickListener(view -> {
            // Finishing first takes this page off the back stack, so going back from the refund
            // screen skips it.
            finish();
            IntentUtils.execIntentActivity(ApplyCanelActivity.this, OrderRefundAty.class, new IntentUtils.BundleBuilder().putData("type", "1").putData("order_id", order_id).putData("order_goods", goodsListEntity).create());
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_applycancel;
    }
}
