/*
 * An abstract base activity for the new home-page activity screens. It holds the string keys that
 * identify each activity type. In onCreate it reads the optional "active_id" intent extra before
 * calling super.onCreate, so the field is already set while the base class's creation runs.
 */
package com.elrenix.elrenix.home.shopv2.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.ShopV2ActiveInfoBean;

/*
 * 所有新首页活动页的基类
 * */
public abstract class ShopActivityBaseAty extends BaseAty {


    /**
     * Type keys that subclasses return from getActivity_type; the hot key is also passed as
     * activity_type by ActivityItemHotFgt.
     */
    public static final String Activity_Today = "today";  //  今日上新
    public static final String Activity_Hot_Activity = "hot-activity";  //  所有活动
    public static final String Activity_Goods_shop = "good-shop";  //  微商精选
    public static final String Activity_Share_Make = "share_make";  //  捐客赚佣
    public static final String Activity_SgLeague = "SgLeague";  //  SG联盟
    public static final String Activity_N_Choose = "n-choose";  //  N选一
    public static final String Activity_Vip_Activity = "user-activity";  //  用户VIP活动
    public static final String Activity_Selected_Topic = "selected-topic";  //  潮搭清单
    public static final String ShoppingSearcyResultAty = "ShoppingSearcyResultAty";  //  商品列表
    public static final String ShoppingListAty = "ShoppingListAty";  //  商品列表
    /**
     * Stays null when the intent has no "active_id" extra.
     */
    public String active_id;   //只有某些活动有

    public ShopV2ActiveInfoBean activeInfoBean;   // 某些专场活动会使用到

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract String getActivity_type();

    public void getIntentData(){
        if (getIntent().hasExtra("active_id")){
            active_id = getIntent().getStringExtra("active_id");
        }
    }
}
