/*
 * Callbacks through which OrderOperateImpl reports finished order actions to the screen that
 * started them; onPayOrder runs before the payment popup opens.
 */
package com.elrenix.elrenix.home.shopv2.common;

import com.elrenix.elrenix.bean.OrderListBean;

public interface OrderOperateCallbackV2 {
   void onCancelOrder(OrderListBean.DataBean orderBean);

   void onDeleteOrder(OrderListBean.DataBean orderBean);

   void onSureReceive(OrderListBean.DataBean orderBean);

   /**
    * 适用于跳转前的操作
    */
   void onPayOrder(String order_id, String order_sn, String order_price, String orderreresh, String extra);
}
