/*
 * Sends the three requests for a user's list: fetch one page, clear everything, or remove a single
 * entry. Each method builds its parameters, appends a versioned path to the base URL, and passes
 * its own request code to ApiTool.
 */
package com.elrenix.elrenix.a_v2021.api;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class MineWayNetUtils {
    /**
     * Request codes handed to ApiTool, one per call, so a shared listener can tell which response
     * arrived.
     */
    public static final int code_list = 0;
    public static final int code_clean = 1;
    public static final int code_clean_one = 2;

    public static void netMineWayList(String user_id, String page, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("page", page);
        new ApiTool().getApi(code_list, Config.BASE_PHP_URL + "v6" + Api.apiMineWayList, params, listener);
    }

    public static void netMineWayClear(String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(code_clean, Config.BASE_PHP_URL + "v6" + Api.apiMineWayClear, params, listener);
    }

    /**
     * Unlike the clear-all overload, this one sends user_id and id as POST body parameters rather
     * than in the query string.
     */
    public static void netMineWayClear(String user_id, String id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("id", id);
        new ApiTool().postApi(code_clean_one, Config.BASE_PHP_URL + "v6" + Api.apiMineWayClearOne, params, listener);
    }
}
