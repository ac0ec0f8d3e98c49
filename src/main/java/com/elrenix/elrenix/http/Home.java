/*
 * Static helpers that build request parameters for the home screen and its feeds and hand them to
 * a new ApiTool, which reports the result to the caller's ApiListener. Every URL is the configured
 * shop URL plus a fixed path. Most calls are GETs with query parameters. SaveMyApplication posts
 * body parameters, and findHomeKnowList goes through requestApi with a plain Map. Several methods
 * take the user id from the Config singleton instead of an argument, so they rely on Config
 * holding the current user's id when they are called. No state is kept between calls.
 */
package com.elrenix.elrenix.http;

import android.util.Log;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class Home {

    public static void virus(ApiListener listener) {
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Home/virus", params, listener);
    }

    public static void category(ApiListener listener) {
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Home/category", params, listener);
    }

    public static void banner(ApiListener listener) {
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Home/banner", params, listener);
    }

    /**
     * Hits the same /Api/Home/index path as NewMainInfo. The only difference is that the caller
     * supplies user_id here instead of it being read from Config.
     */
    public static void getHome(String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Home/index", params, listener);
    }

    public static void findKnowledge(String category_id, int page, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("category_id", category_id);
        // The int page is sent as its decimal string, so page 2 becomes "2".
        params.addQueryStringParameter("page", page + "");
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Knowledge/find", params, listener);
    }

    public static void findHomeVideo(int page, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", page + "");

        // user_id is added only while logged in, so a guest sends the same request with just page.
        if (Config.getInstance().isLogin()) {
            params.addQueryStringParameter("user_id", Config.getInstance().getId());
        }
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Article/find", params, listener);
    }


    public static void findHomeKnowList(int page, ApiListener listener) {
        // Unlike its neighbours, this passes a raw Map to requestApi with 1 as the third argument,
        // the same value most League calls pass.
        Map map = new HashMap();
        map.put("page", page + "");
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/Home/HomeKnowList", map, 1, listener);

    }

    //应用-新功能
    public static void MyApplication(ApiListener listener) {
        RequestParams params = new RequestParams();
        // The id is read from Config without the login check used in findHomeVideo.
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/HomeNav/index", params, listener);
    }

    //保存新功能
    public static void SaveMyApplication(String nav_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        // nav_id is logged at error level before the request is built, so every save shows up in
        // the log.
        Log.e("SaveMyApplication", nav_id);
        // Both values go in the request body because this is sent through postApi, not as query
        // parameters.
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("nav_id", nav_id);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/HomeNav/add", params, listener);
    }

    //拉取首页信息
    public static void NewMainInfo(ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Home/index", params, listener);
    }

    //拉取首页信息
    public static void NewMainInfo2(ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        // Same parameters as NewMainInfo but aimed at the new_index path instead of index.
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Home/new_index", params, listener);
    }

}
