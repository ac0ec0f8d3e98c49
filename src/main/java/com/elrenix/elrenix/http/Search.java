/*
 * Makes two shop search GETs against Config.getInstance().getShopUrl(): findHot sends no
 * parameters, and search sends the page and the search text as query values.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class Search {
    public static void findHot(ApiListener listener) {
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/ShopSearch/findHot", params, listener);
    }
    /**
     * page and content are sent as given, with no trimming or default.
     */
    public static void search(String content,String page,ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("content", content);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Goods/search", params, listener);
    }
}
