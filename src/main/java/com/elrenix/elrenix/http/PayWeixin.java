/*
 * Posts unified-order requests to v6/PayWeixin/unifiedOrder with integer argument 1. The two base
 * overloads build the map; only the longer one adds pay_from. unifiedVipOrder,
 * unifiedVipOrderExper, the four-string unifiedOrder and unifiedOrder1 each call the shorter base,
 * fixing type to "3", "5", "1" or "2".
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class PayWeixin {


    public static void unifiedOrder(String orderid, String total_price, String order_sn, String type, String order_type, ApiListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        //订单id
        map.put("order_id", orderid);
        //支付总价
        map.put("total_price", total_price);
        //订单号
        map.put("order_sn", order_sn);
        // device is fixed at "3" in both base overloads, and order_type goes out under the key
        // deposit_type.
        map.put("device", "3");
        map.put("type", type);
        map.put("deposit_type", order_type);

        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/PayWeixin/unifiedOrder", map, 1, listener);
    }
    /**
     * Sends the same fields as the overload above plus pay_from. None of the wrappers below reach
     * this overload.
     */
    public static void unifiedOrder(String orderid, String total_price, String order_sn, String type, String order_type,String payFrom, ApiListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        //订单id
        map.put("order_id", orderid);
        //支付总价
        map.put("total_price", total_price);
        //订单号
        map.put("order_sn", order_sn);
        map.put("device", "3");
        map.put("type", type);
        map.put("deposit_type", order_type);
        map.put("pay_from", payFrom);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/PayWeixin/unifiedOrder", map, 1, listener);
    }

    public static void unifiedVipOrder(String orderid, String total_price, String order_sn, ApiListener listener) {
        unifiedOrder(orderid, total_price, order_sn, "3", "", listener);
    }
    public static void unifiedVipOrderExper(String orderid, String total_price, String order_sn, ApiListener listener) {
        unifiedOrder(orderid, total_price, order_sn, "5", "", listener);
    }

    /**
     * Arity picks the base overload without pay_from: type becomes "1", and the caller's
     * order_type passes through as deposit_type instead of "".
     */
    public static void unifiedOrder(String orderid, String total_price, String order_sn, String order_type, ApiListener listener) {
        unifiedOrder(orderid, total_price, order_sn, "1", order_type, listener);
    }

    public static void unifiedOrder1(String orderid, String total_price, String order_sn, ApiListener listener) {
        unifiedOrder(orderid, total_price, order_sn, "2", "", listener);
    }
}
