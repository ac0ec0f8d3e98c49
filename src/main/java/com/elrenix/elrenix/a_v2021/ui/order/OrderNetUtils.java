/*
 * Builds order-page HTTP requests and hands them to ApiTool with the caller's ApiListener. Nearly
 * every request carries the logged-in user's id from Config, and every URL is BASE_PHP_URL
 * followed by "v6" and an Api path. The static request codes are passed along with the request so
 * one listener can tell the responses apart. These methods only send requests; results arrive on
 * the listener.
 */
package com.elrenix.elrenix.a_v2021.ui.order;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class OrderNetUtils {
    //服务器请求码
    public static int code_all = 0;
    /**
     * The codes are computed once when the class loads: code_all 0 gives code_address 1,
     * code_createorder 2, code_allvipcoupon 3 and code_allvipcouponget 4. They are not final, so
     * reassigning code_all later does not shift the other four.
     */
    public static int code_address = code_all + 1;
    public static int code_createorder = code_all + 2;
    public static int code_allvipcoupon = code_all + 3;
    public static int code_allvipcouponget = code_all + 4;

    /**
     * 订单请求
     *
     * @param goods_list
     * @param apiListener
     */
    public static void netAll(String region_id, String goods_list, String activity_log_id, String is_new_user, String is_sign_in, String is_luck_draw,ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("goods_list", goods_list);
        params.addBodyParameter("region_id", region_id);
        params.addBodyParameter("activity_log_id", activity_log_id);
        params.addBodyParameter("is_new_user", is_new_user);
        params.addBodyParameter("is_sign_in", is_sign_in);
        params.addBodyParameter("is_luck_draw", is_luck_draw);

        // The order preview is posted as form body fields and answered under code_all.
        new ApiTool().postApi(code_all, Config.BASE_PHP_URL + "v6" + Api.apiOrder, params, apiListener);
    }

    /**
     * Posts to the same endpoint with the same code as netAll, but sends is_splicing and none of
     * the new-user, sign-in or lucky-draw flags.
     */
    public static void netJoinAll(String region_id, String goods_list, String is_splicing,String activity_log_id,ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("goods_list", goods_list);
        params.addBodyParameter("is_splicing", is_splicing);
        params.addBodyParameter("region_id", region_id);
        params.addBodyParameter("activity_log_id", activity_log_id);

        new ApiTool().postApi(code_all, Config.BASE_PHP_URL + "v6" + Api.apiOrder, params, apiListener);
    }

    /**
     * 获取默认地址
     *
     * @param apiListener
     */
    public static void netAddress(ApiListener apiListener) {

        RequestParams params = new RequestParams();
        // This is the only request here that uses a GET with a query string instead of a POST
        // body.
        params.addQueryStringParameter("user_id", Config.getInstance().getId());

        new ApiTool().getApi(code_address, Config.BASE_PHP_URL + "v6" + Api.apiDefautAddress, params, apiListener);
    }

    /**
     * 判断搜哥号
     * @param user_id
     * @param elrenix_number
     * @param goods_list
     * @param apiListener
     */
    public static void validateRecommend(String user_id, String elrenix_number,String goods_list, ApiListener apiListener) {
        // Unlike the other methods, the caller supplies user_id, and the fields go to requestApi
        // as a plain map with no request code.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("elrenix_number", elrenix_number);
        map.put("goods_list", goods_list);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6" + Api.apiGetTjr, map, 2, apiListener);
    }

    /**
     * 创建订单
     *
     * @param map
     * @param apiListener
     */
    public static void netCreateOrder(Map<String, String> map, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        // Each map entry becomes one form body field under its own key and is logged on its own.
        // The whole map is then logged as JSON, so the caller's map is sent unchanged.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
            M.log("遍历", entry.getKey()+"   "+entry.getValue());
        }
        M.log("创建订单请求参数", M.toJson(map));

        new ApiTool().postApi(code_createorder, Config.BASE_PHP_URL + "v6" + Api.apiOrderCreate, params, apiListener);
    }

    /**
     * vip红包券
     *
     * @param apiListener
     */
    public static void netCouponVipAll(ApiListener apiListener) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", Config.getInstance().getId());

        new ApiTool().postApi(code_allvipcoupon, Config.BASE_PHP_URL + "v6" + Api.apiGetCouponVipAll, params, apiListener);
    }

    /**
     * 领取vip红包券
     *
     * @param apiListener
     */
    public static void netCouponGetVipAll(String coupon_id, ApiListener apiListener) {

        RequestParams params = new RequestParams();
        // The coupon_id string is sent exactly as the caller built it; OrderPopUtils passes a
        // comma-joined list of ids here.
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("coupon_id", coupon_id);

        new ApiTool().postApi(code_allvipcouponget, Config.BASE_PHP_URL + "v6" + Api.apiGetCoupon, params, apiListener);
    }

}
