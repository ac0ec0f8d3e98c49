/*
 * Each static method packs its arguments into an xUtils RequestParams and passes it to a new
 * ApiTool, along with the caller's listener and a URL made from Config's shop URL plus an /Api/Bgm
 * path. No state is kept between calls, so they can be made in any order, and the shop URL is read
 * from the Config singleton on every call. Only addHistory puts its fields in the request body and
 * goes through postApi; the other methods send query-string parameters through getApi.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class Bgm {

    /**
     * 获取音频列表
     *
     * @param user_id
     * @param page
     * @param listener
     */
    public static void find(String user_id, String page, ApiListener listener) {
        RequestParams params = new RequestParams();
        // page arrives already as a String and is forwarded untouched, so numbering and validation
        // are left to the caller and the server; findHistory sends the same user_id and page pair.
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("page", page);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Bgm/find", params, listener);
    }

    /**
     * 获取音频历史记录
     *
     * @param user_id
     * @param page
     * @param listener
     */
    public static void findHistory(String user_id, String page, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("page", page);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Bgm/findHistory", params, listener);
    }

    /**
     * 搜索音乐信息
     *
     * @param search
     * @param user_id
     * @param listener
     */
    public static void search(String search, String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        // The search text is forwarded exactly as given, with no trimming or empty check in this
        // method.
        params.addQueryStringParameter("search", search);
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Bgm/search", params, listener);
    }


    /**
     * 添加音频到历史记录
     *
     * @param user_id
     * @param bgm_id
     * @param listener
     */
    public static void addHistory(String user_id, String bgm_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        // delHistory takes the same two fields but sends them as query-string parameters through
        // getApi, whereas adding puts user_id and bgm_id in the body through postApi.
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("bgm_id", bgm_id);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/Bgm/addHistory", params, listener);
    }


    /**
     * 从历史记录删除音频
     *
     * @param user_id
     * @param bgm_id
     * @param listener
     */
    public static void delHistory(String user_id, String bgm_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("bgm_id", bgm_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Bgm/delHistory", params, listener);
        L.e(Config.getInstance().getShopUrl() + "/Api/Bgm/delHistory" + "======" + user_id + "=====" + bgm_id);
    }
}
