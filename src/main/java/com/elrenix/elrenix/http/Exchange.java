/*
 * Wraps the exchange-goods calls: goods detail, goods state check, shipping fee for a region, and
 * order creation. Every call builds a String map and sends it through requestApi on the
 * BASE_PHP_URL v6 paths. The three lookups use mode 1 and order creation uses mode 2. No state is
 * kept between calls.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

/***
 * 鸽币模块
 */
public class Exchange {

    /**
     * 获取商品详情页接口
     */
    public static void getGoodsInfo(String id ,String user_id ,ApiListener apiListener){
        // id names the goods item and user_id the viewer. Both go to ExchangeGoods/detail.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("user_id", user_id);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/ExchangeGoods/detail", params, 1, apiListener);
    }

    /**
     * 检查商品状态
     */
    public static void checkGoodsState(String user_id ,String id ,ApiListener apiListener){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("id", id);
        // This uses the same two keys as getGoodsInfo, but the parameter order is reversed:
        // user_id comes first here.
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/ExchangeGoods/checkGoodsState", params, 1, apiListener);
    }

    /**
     * 下单页获取运费接口
     */
    public static void getOrderShippingFree(String region_id ,String id,String user_id ,ApiListener apiListener){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("id", id);
        params.put("region_id", region_id);
        // region_id selects the destination region for which the shipping fee is quoted, together
        // with the goods id and the user.
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/ExchangeGoods/getOrderShippingFree" , params, 1, apiListener);
    }

    /**
     * 生成订单
     */
    public static void createOrder(String user_id ,String id,String address_id ,String shipping_price,String order_amount,String balance,String sale_user_id,ApiListener apiListener){
        // Every amount is passed in as text already computed by the caller, and nothing here
        // checks or adds the figures. Seven keys are always sent, even when a value is null.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("id", id);
        params.put("address_id", address_id);
        params.put("shipping_price", shipping_price);
        params.put("order_amount", order_amount);
        params.put("balance", balance);
        params.put("sale_user_id", sale_user_id);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/ExchangeOrder/add" , params, 2, apiListener);
    }
}
