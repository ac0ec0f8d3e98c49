/*
 * Lets the user pick an after-sale service for one goods line of an order. initialized reads the
 * order id and the goods item from the intent, then initView finds the views and fills them from
 * that item. The two buttons open ApplyCanelActivity with the same order id and goods but a type
 * of "2" or "3". Tapping the goods name or image opens the goods detail page, and nothing is
 * requested from the server here.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.ApplyCanelActivity;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.Map;

public class AfterSaleAty extends BaseAty {
    /**
     * Parcelable goods line passed in as "order_goods". initView reads it to fill the card, and
     * the click handlers pass it on.
     */
    private OrderListBean.DataBean.GoodsListBean goodsListEntity;

    private TextView tv_title;
    private ImageView img_right;
    private RecyclerView rv_goods;
    private TextView tv_btn1, tv_btn2;
    private ImageView iv_goods_image;
    private TextView tv_goods_price;
    private TextView tv_goods_num_checked;
    private TextView tv_goods_order_status;
    private TextView tv_goods_name;

    private String order_id;

    @Override
    @OnClick({R.id.img_right, R.id.tv_btn1, R.id.tv_btn2})
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.img_right:
                Bundle bundle = new Bundle();
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType5.getType());
                startActivity(ServiceTypeAty.class, bundle);
                break;
            case R.id.tv_btn1:
                // tv_btn1 sends type "2" and tv_btn2 sends type "3"; apart from that, the two
                // extras bundles are the same.
                IntentUtils.execIntentActivity(this, ApplyCanelActivity.class, new IntentUtils.BundleBuilder().putData("type", "2").putData("order_id", order_id).putData("order_goods", goodsListEntity).create());
                break;
            case R.id.tv_btn2:
                IntentUtils.execIntentActivity(this, ApplyCanelActivity.class, new IntentUtils.BundleBuilder().putData("type", "3").putData("order_id", order_id).putData("order_goods", goodsListEntity).create());
                break;
        }
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.aty_after_sale;
    }

    @Override
    protected void initialized() {
        order_id = getIntent().getStringExtra("order_id");
        // Extras must be read before initView, which fills the views from goodsListEntity.
        if (getIntent().hasExtra("order_goods")) {
            goodsListEntity = getIntent().getParcelableExtra("order_goods");
        }
        // Views are looked up here rather than injected, so the title and icon can be set only
        // after this call.
        initView();
        tv_title.setText("选择服务类型");
        img_right.setImageResource(R.mipmap.icon_service_black);
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        showStatusBar(R.id.title_re_layout);
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        img_right = findViewById(R.id.img_right);
        rv_goods = findViewById(R.id.rv_goods);
        tv_btn1 = findViewById(R.id.tv_btn1);
        tv_btn2 = findViewById(R.id.tv_btn2);
        iv_goods_image = findViewById(R.id.iv_goods_image);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        tv_goods_num_checked = findViewById(R.id.tv_goods_num_checked);
        tv_goods_order_status = findViewById(R.id.tv_goods_order_status);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        GlideUtils.loadImageViewSource(this, goodsListEntity.getGoods_image(), iv_goods_image);
        tv_goods_price.setText(goodsListEntity.getGoods_price());
        // Quantity is prefixed with "x", so 2 shows as "x2".
        tv_goods_num_checked.setText("x" + goodsListEntity.getGoods_num());
        // The status field is left blank on this screen.
        tv_goods_order_status.setText("");
        tv_goods_name.setText(goodsListEntity.getGoods_title());
        // Name and image each get their own listener instance with the same behaviour.
        tv_goods_name.setOnClickListener(new GoodsDetailsClickListener());
        iv_goods_image.setOnClickListener(new GoodsDetailsClickListener());
    }

    // opens the goods details page
    private class GoodsDetailsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the goods id is passed to the detail page.
            IntentUtils.execIntentActivity(AfterSaleAty.this, GoodsDetailsAty.class, new IntentUtils.BundleBuilder().putData("goods_id", goodsListEntity.getGoods_id()).create());
        }
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
    }
}
