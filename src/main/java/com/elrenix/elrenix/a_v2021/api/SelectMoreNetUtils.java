/*
 * Builds the two paged goods-list GET requests for an activity. Both send the same user, activity,
 * sort, page and search parameters. netGoodsList fixes key_word_type at "3" and calls one
 * endpoint. netNSelectList takes key_word_type from the caller and calls another endpoint.
 */
package com.elrenix.elrenix.a_v2021.api;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class SelectMoreNetUtils {
    /**
     * Both methods pass this same request code, so a listener shared by the two cannot tell their
     * responses apart by id.
     */
    public static int code_list = 0;

    public static void netGoodsList(String user_id, String active_id, String sort, String sort_mode, int page, String search, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("active_id", active_id);
        params.addQueryStringParameter("sort", sort);
        params.addQueryStringParameter("sort_mode", "" + sort_mode);
        // The page number is sent as text, so page 2 becomes "2".
        params.addQueryStringParameter("page", "" + page);
        params.addQueryStringParameter("search", search);
        // The only difference from netNSelectList's parameters is this fixed key_word_type.
        params.addQueryStringParameter("key_word_type", "3");
        new ApiTool().getApi(code_list, Config.BASE_PHP_URL + "v6" + Api.apiShopSelectMore, params, listener);
    }

    public static void netNSelectList(String user_id, String active_id, String sort, String sort_mode, int page, String search, String key_word_type, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("active_id", active_id);
        params.addQueryStringParameter("sort", sort);
        params.addQueryStringParameter("sort_mode", "" + sort_mode);
        params.addQueryStringParameter("page", "" + page);
        params.addQueryStringParameter("search", search);
        params.addQueryStringParameter("key_word_type", key_word_type);
        new ApiTool().getApi(code_list, Config.BASE_PHP_URL + "v6" + Api.apiGetNSelect, params, listener);
    }

}
