/*
 * Static helpers that send GET requests to paths under the configured shop URL for the client's
 * IP, a version lookup and the support phone number, each result going to the given ApiListener.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class Index {

    //获取ip
    public static void getIp(ApiListener listener) {
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Index/getIp", params, listener);
    }

    //获取根据poptype和版本号获取版本
    public static void getVersion(String poptype, String ver, ApiListener listener) {
        RequestParams params = new RequestParams();
        // The poptype argument travels under the query name type, and ver travels under version.
        params.addQueryStringParameter("type", poptype);
        params.addQueryStringParameter("version", ver);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Index/getVersion", params, listener);
    }

    //获取客服电话
    public static void getCsTel(ApiListener listener) {
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Index/getCsTel", params, listener);
    }
}
