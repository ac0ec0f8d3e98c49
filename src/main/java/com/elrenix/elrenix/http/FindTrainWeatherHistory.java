/*
 * Lists and deletes a user's training weather history. Both calls send query-string GET requests
 * to the shop base URL.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

/**
 * 训放找天气历史接口
 */
public class FindTrainWeatherHistory {
    public static void find(String user_id, ApiListener apiListener) {
        // The only filter is user_id, and it selects the entire history list for that user.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/FindTrainWeatherHistory/find", params,
                apiListener);
    }

    /**
     * 删除历史记录
     */
    public static void del(String user_id, String history_id, ApiListener apiListener) {
        // Deletion goes through a GET request, with history_id naming the record and user_id the
        // owner.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("history_id", history_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/FindTrainWeatherHistory/del", params,
                apiListener);
    }
}
