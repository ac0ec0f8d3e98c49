/*
 * Issues two GET requests for the share-earnings banner, each to a path under BASE_PHP_URL plus
 * "v6" with a single query parameter. The banner fetch hands its reply to the caller's listener.
 * The click counter handles its own reply and only logs it.
 */
package com.elrenix.elrenix.a_v2021.api;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.Config;

import java.util.Map;

public class ShareMoneyNetUtils {
    /**
     * Distinct request ids passed to getApi: 1 for the banner fetch, 2 for the click count.
     */
    public final static int code_banner = 1;
    public final static int code_bannerNum = 2;

    //分享赚钱广告条
    public static void netShareMoneyBanner(String userId, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        // user_id goes in the query string rather than the body, matching the GET call below.
        params.addQueryStringParameter("user_id", userId);
        ApiTool apiTool = new ApiTool();
        apiTool.getApi(code_banner, Config.BASE_PHP_URL + "v6" + Api.apiShareMoneyBanner, params, apiListener);
    }

    //广告条增加点击次数
    public static void netShareMoneyBannerNum(String bannerId) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", bannerId);
        ApiTool apiTool = new ApiTool();
        // Only onComplete acts, by logging the reply; the error, exception, start, loading, cancel
        // and token-timeout callbacks are empty, so no outcome reaches the caller.
        apiTool.getApi(code_bannerNum, Config.BASE_PHP_URL + "v6" + Api.apiShareMoneyBannerNum, params, new ApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                M.log("广告条增加点击次数", strResult);
            }

            @Override
            public void onError(String url, Map<String, String> map) {

            }

            @Override
            public void onException(Exception e, String msg) {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void TokenOvertime() {

            }
        });
    }
}
