/*
 * Adds VIP handling on top of ShopActivityNormalAty. After the parent's setup, two label strings
 * are read from the intent, the back-to-top container is hidden and the cart button opens
 * ShoppingCartAty. processList copies both labels onto every list item, and getActivity_type
 * returns "user-activity".
 */
package com.elrenix.elrenix.home.shopv2.activity;

import android.view.View;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;

import java.util.List;

/**
 * VIP活动页面
 */
public class ShopActivityVipAty extends ShopActivityNormalAty {
    String goods_return_money_msg_name = "";
    String goods_share_money_msg_name = "";

    @Override
    protected void requestData() {
        super.requestData();
        // Without these extras, getStringExtra returns null, which replaces the empty-string
        // defaults.
        goods_return_money_msg_name = getIntent().getStringExtra("goods_return_money_msg_name");
        goods_share_money_msg_name = getIntent().getStringExtra("goods_share_money_msg_name");
        ((View) findViewById(R.id.iv_back_top).getParent()).setVisibility(View.GONE);
        findViewById(R.id.rl_shopcart).setOnClickListener(v->{
            startActivity(ShoppingCartAty.class,null);
        });
    }
    @Override
    public void processList(List<ShopV2ListBean> shopV2ListBeans) {
        super.processList(shopV2ListBeans);
        // Runs after the parent's processList, then stamps both labels on each item before it is
        // bound.
        for (int i = 0; i < shopV2ListBeans.size(); i++) {
            shopV2ListBeans.get(i).goods_return_money_msg_name = goods_return_money_msg_name;
            shopV2ListBeans.get(i).goods_share_money_msg_name = goods_share_money_msg_name;
        }
    }
    @Override
    String getActivity_type() {
        return "user-activity";
    }

}
