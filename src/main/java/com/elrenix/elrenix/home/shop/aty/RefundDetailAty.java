/*
 * Shows the refund state of one goods item: the goods card from the intent extras, plus status,
 * return address and order details from the server. requestData reads the extras, builds the views
 * and calls toRequestData. The result comes back through onComplete, which parses it into
 * refundBean and picks the panels to show from refund_status. The copy button reuses refundBean,
 * or asks for it again if no response has arrived yet.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.bean.RefundBean;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.http.Order;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.Map;

public class RefundDetailAty extends BaseAty {
    private TextView tv_title;
    private ImageView img_right;
    private ImageView iv_goods_image;
    private TextView tv_goods_price;
    private TextView tv_goods_num_checked;
    private TextView tv_goods_order_status;
    private TextView tv_goods_name;
    private TextView tv_goods_currency;


    private RelativeLayout rl_refund_wait;
    private RelativeLayout rl_refund_sucfail;
    private TextView tv_refund_status;
    private TextView tv_diliver_status;
    private TextView tv_copy;

    private LinearLayout ll_address;
    private TextView tv_back_name;
    private TextView tv_back_phone;
    private TextView tv_back_address;

    private TextView tv_refund_reason_desc;
    private TextView tv_refund_date_desc;
    private TextView tv_refund_code_desc;

    private TextView tv_order_code_desc;
    private TextView tv_order_create_date_desc;
    private TextView tv_order_pay_date_desc;
    private TextView tv_order_deliver_date_desc;

    private OrderListBean.DataBean.GoodsListBean goodsListEntity;
    private String order_id;

    /**
     * Stays null until the first response is parsed; the copy button checks for that case.
     */
    RefundBean refundBean;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    /**
     * Needs goodsListEntity already set, so requestData reads the extras before calling it.
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        img_right = (ImageView) findViewById(R.id.img_right);
        tv_title.setText("退款详情");
        img_right.setImageResource(R.mipmap.icon_service_black);
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        // Same service entry as the refund form, but tagged with the ContactType12 value.
        img_right.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType12.getType());
                startActivity(ServiceTypeAty.class, bundle);
            }
        });

        rl_refund_wait = (RelativeLayout) findViewById(R.id.rl_refund_wait);
        rl_refund_sucfail = (RelativeLayout) findViewById(R.id.rl_refund_sucfail);
        tv_refund_status = (TextView) findViewById(R.id.tv_refund_status);
        tv_diliver_status = (TextView) findViewById(R.id.tv_diliver_status);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // With no detail loaded yet, a tap re-sends the detail request instead of copying,
                // and the user must tap again once it arrives.
                if (refundBean == null) {
                    toRequestData();
                    return;
                }
                // Contact, phone and address are joined by two spaces: "A", "123" and "X" give "A
                // 123  X".
                ShopUtil.setClipboard("address", refundBean.getRefund_contact() + "  "
                        + refundBean.getRefund_phone() + "  "
                        + refundBean.getRefund_address());
                showToast("已复制成功");

            }
        });
        ll_address = (LinearLayout) findViewById(R.id.ll_address);

        iv_goods_image = (ImageView) findViewById(R.id.iv_goods_image);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_goods_num_checked = (TextView) findViewById(R.id.tv_goods_num_checked);
        tv_goods_order_status = (TextView) findViewById(R.id.tv_goods_order_status);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_currency = (TextView) findViewById(R.id.tv_goods_currency);
        GlideUtils.loadImageViewSource(this, goodsListEntity.getGoods_image(), iv_goods_image);
        CartController.setFontLeftPriceView(tv_goods_price, goodsListEntity.getGoods_price(),  3, false);
        CartController.setFontLeftPriceView(tv_goods_num_checked, "x" + goodsListEntity.getGoods_num(),  3, false);
        tv_goods_order_status.setText("");
        tv_goods_name.setText(goodsListEntity.getGoods_title());
        // Colours only the currency label; price and count are styled by CartController.
        tv_goods_currency.setTextColor(Color.parseColor("#ff222222"));
        tv_goods_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.execIntentActivity(RefundDetailAty.this, GoodsDetailsAty.class,
                        new IntentUtils.BundleBuilder().putData("goods_id", goodsListEntity.getGoods_id()).create());
            }
        });
        iv_goods_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.execIntentActivity(RefundDetailAty.this, GoodsDetailsAty.class,
                        new IntentUtils.BundleBuilder().putData("goods_id", goodsListEntity.getGoods_id()).create());
            }
        });
        tv_refund_reason_desc = (TextView) findViewById(R.id.tv_refund_reason_desc);
        tv_refund_date_desc = (TextView) findViewById(R.id.tv_refund_date_desc);
        tv_refund_code_desc = (TextView) findViewById(R.id.tv_refund_code_desc);

        tv_order_code_desc = (TextView) findViewById(R.id.tv_order_code_desc);
        tv_order_create_date_desc = (TextView) findViewById(R.id.tv_order_create_date_desc);
        tv_order_pay_date_desc = (TextView) findViewById(R.id.tv_order_pay_date_desc);
        tv_order_deliver_date_desc = (TextView) findViewById(R.id.tv_order_deliver_date_desc);


        tv_back_name = (TextView) findViewById(R.id.tv_back_name);
        tv_back_phone = (TextView) findViewById(R.id.tv_back_phone);
        tv_back_address = (TextView) findViewById(R.id.tv_back_address);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_refunddetail;
    }

    @Override
    protected void requestData() {
        // Order and goods come from the extras set by the refund form; the request then goes out
        // with a progress dialog showing.
        order_id = getIntent().getStringExtra("order_id");
        goodsListEntity = getIntent().getParcelableExtra("order_goods");
        initView();
        toRequestData();
        showProgressDialog();
    }

    private void toRequestData() {
        // Sends the user id from Config, the order id and the goods id, with this activity as
        // listener, so the result arrives in onComplete.
        Order.findRefundDetail(Config.getInstance().getId(), order_id, goodsListEntity.getGoods_id(), this);
    }

    @Override
    public void onComplete(int requestCode, String result, String msg, String codes, Map<String, String> maps) {
        super.onComplete(requestCode, result, msg, codes, maps);
        // Every completion delivered here is read as the refund-detail response, and its "data"
        // entry is parsed into refundBean.
        refundBean = GsonUtil.GsonToBean(maps.get("data"), RefundBean.class);

        // "2" shows the waiting panel only. "4" shows the refusal with its reason and "5" shows
        // completion; any other status, "3" included, shows the agreed text.
        if ("2".equals(refundBean.getRefund_status())) {//等待商家处理
            rl_refund_wait.setVisibility(View.VISIBLE);
            rl_refund_sucfail.setVisibility(View.GONE);
        } else {
            rl_refund_wait.setVisibility(View.GONE);
            rl_refund_sucfail.setVisibility(View.VISIBLE);
            if ("4".equals(refundBean.getRefund_status())) {//商家不同意
                tv_refund_status.setText("商家已拒绝您的退款申请");
                tv_diliver_status.setText("拒绝原因：" + refundBean.getRefund_refuse_reason());
            } else if ("5".equals(refundBean.getRefund_status())) {//退款完成
                tv_refund_status.setText("退款已完成");
                tv_diliver_status.setText("");
            } else {//商家同意
                tv_refund_status.setText("商家已同意您的退款申请");
                tv_diliver_status.setText("退款将在七个工作日内返还至您的账户中");
            }
        }

        // Checked apart from the chain above, so status "3" shows both the agreed text and the
        // return address block.
        if ("3".equals(refundBean.getRefund_status())) {//待退货
            ll_address.setVisibility(View.VISIBLE);
            // The contact name is padded with two spaces each side to set it apart from the phone
            // beside it.
            tv_back_name.setText("  " + refundBean.getRefund_contact() + "  ");
            tv_back_phone.setText(refundBean.getRefund_phone());
            tv_back_address.setText(refundBean.getRefund_address());
        } else {
            ll_address.setVisibility(View.GONE);
        }
        // The refund and order fields are filled for every status, whichever panels are visible.
        tv_refund_reason_desc.setText(refundBean.getRefund_reason());
        tv_refund_date_desc.setText(refundBean.getRefund_time());
        tv_refund_code_desc.setText(refundBean.getRefund_sn());

        tv_order_code_desc.setText(refundBean.getOrder_sn());
        tv_order_create_date_desc.setText(refundBean.getCreate_time());
        tv_order_pay_date_desc.setText(refundBean.getPay_time());
        tv_order_deliver_date_desc.setText(refundBean.getShipping_time());

    }
}
