/*
 * Requests app-payment data for a shop order. appPay sends order id, order number, total price and
 * payment source as a GET query to Config.getInstance().getShopUrl() plus /Api/PayAli/appPay, not
 * to BASE_PHP_URL, and the listener receives the reply.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class PayAli {
    public final static int SDK_PAY_FLAG = 1;

    public static void appPay(String orderid, String sn, String price, String orderFrom, ApiListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("order_id", orderid);
        requestParams.addQueryStringParameter("order_sn", sn);
        requestParams.addQueryStringParameter("total_price", price);
        requestParams.addQueryStringParameter("pay_from", orderFrom);

        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/PayAli/appPay", requestParams, listener);

    }
}
