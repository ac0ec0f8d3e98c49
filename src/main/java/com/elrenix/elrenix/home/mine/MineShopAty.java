/*
 * Menu screen whose four entries, orders, coupons, addresses and shopping cart, each open another
 * activity from onClick. Every click is first filtered by ClickUtils.isFastDoubleClick1000 using
 * the view id. Some branches also update MtjStatistics: opening orders appends an "订单管理" path
 * entry. That entry is removed again when the cart is opened and when this screen finishes, so it
 * does not outlive the screen.
 */
package com.elrenix.elrenix.home.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.shop.address.AddressListAty;
import com.elrenix.elrenix.home.shop.order.MyOrderAty;
import com.elrenix.elrenix.home.shopv2.coupon.CouponMineAty;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

public class MineShopAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;


    @OnClick({R.id.tv_order, R.id.tv_coupon, R.id.tv_address, R.id.tv_shopcart})
    @Override
    public void onClick(View view) {
        // If isFastDoubleClick1000 reports a repeated click for this view id, the method returns
        // early and nothing is opened.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        // One bundle is shared by all branches; only the order and address branches fill it, while
        // the coupon and cart branches pass null.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_order:
                // MyOrderAty receives type "0".
                bundle.putString("type", "0");
                startActivity(MyOrderAty.class, bundle);
                MtjStatistics.getInstance().recordPathAppend(new MtjStatistics.PathBean("订单管理", "订单管理"));
                break;
            case R.id.tv_coupon:
                startActivity(CouponMineAty.class, null);
                break;
            case R.id.tv_address:
                bundle.putBoolean("isEditAddress", true);
                startActivity(AddressListAty.class, bundle);
                break;
            case R.id.tv_shopcart:
                // Before opening the cart, three source fields of the shared classify bean are set
                // to "我的商城" and two are cleared.
                MtjStatistics.getInstance().getClassifyBean().setFrom_shop_car("我的商城");
                MtjStatistics.getInstance().getClassifyBean().setFrom_find_alike("我的商城");
                MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail1("我的商城");
                MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail2("");
                MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail3("");
                MtjStatistics.getInstance().recordPathRemove("订单管理");
                startActivity(ShoppingCartAty.class, null);
                break;

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_mine_shop;
    }

    @Override
    protected void initialized() {
        tv_title.setText("我的商城");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void finish() {
        // Removes the orders path entry before the activity closes.
        MtjStatistics.getInstance().recordPathRemove("订单管理");
        super.finish();
    }
}
