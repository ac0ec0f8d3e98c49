/*
 * Claims a coupon: user_id and coupon_id are sent as body parameters through postApi to
 * v6/ShopCoupon/receive under Config.BASE_PHP_URL, and the listener is handed straight to ApiTool.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class Coupon {

    public static void receive(String user_id,String coupon_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("coupon_id", coupon_id);
        new ApiTool().postApi(Config.BASE_PHP_URL+"v6/ShopCoupon/receive", params, listener);
    }

}
