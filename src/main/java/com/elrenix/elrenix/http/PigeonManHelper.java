/*
 * Wraps training-room, device, weather and goods endpoints as static calls. Each call builds a
 * fresh RequestParams, stamps the current user id from the Config singleton as a "user-id" header,
 * adds its query values and hands a GET to a new ApiTool, which reports to the caller's listener.
 * Calls keep no state between them, so their order does not matter; Config is the only shared
 * input and is read at call time. Most paths sit under Config.baseMatchLiveUrl, the goods list
 * under Config.base_url_app_admin, and findWebDetail takes its whole URL from the caller.
 */
package com.elrenix.elrenix.http;

import android.text.TextUtils;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class PigeonManHelper {
    //赛训房主页
    public static void findTrainIndex(ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(Config.baseMatchLiveUrl + "/api/house", params, listener);
    }

    //设备分类
    public static void findDeviceCategoryList(ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("is_page", 2 + "");
        params.addHeader("user-id", Config.getInstance().getId());
        new ApiTool().getApi(Config.baseMatchLiveUrl + "/api/device/categories", params, listener);
    }

    //展示数据
    public static void findDeviceList(String houseId, String categoryIds, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("house_id", houseId);
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        // Empty pieces are skipped but the index i still counts them, so "3,,7" yields
        // category_id[0]=3 and category_id[2]=7 with no [1]. Trailing commas are dropped by split,
        // and "" sends no category at all.
        String[] categoryIdArr = categoryIds.split(",");
        for (int i = 0; i < categoryIdArr.length; i++) {
            String categoryId = categoryIdArr[i];
            if (!TextUtils.isEmpty(categoryId)) {
                params.addQueryStringParameter("category_id[" + i + "]", categoryId);
            }
        }
        params.addHeader("user-id", Config.getInstance().getId());
        new ApiTool().getApi(Config.baseMatchLiveUrl + "/api/device", params, listener);
    }

    //天气接口
    public static void findWeatherDetail(String lng, String lat, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("lng", lng);
        params.addQueryStringParameter("lat", lat);
        params.addQueryStringParameter("from", "3");
        params.addHeader("user-id", Config.getInstance().getId());
        new ApiTool().getApi(Config.baseMatchLiveUrl + "/api/gyb/get-weather-info", params, listener);
    }

    //展示数据
    public static void findWebDetail(String webUrl, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(webUrl, params, listener);
    }
    /**
     * Sends deviceId under the "device_code" key, together with modelId.
     */
    public static void findDeviceStatus(String deviceId,String modelId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        params.addQueryStringParameter("device_code", deviceId);
        params.addQueryStringParameter("model_id", modelId);
        new ApiTool().getApi(Config.baseMatchLiveUrl + "/api/device/monitor-detail", params, listener);
    }

    //推荐商品
    public static void findTrainGoodsList(ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("category_id", "482");
        params.addQueryStringParameter("is_on_sale","1");
        params.addQueryStringParameter("is_recommend", "");

        new ApiTool().getApi(Config.base_url_app_admin + "/shop/goodsList", params, listener);
    }


    //增值服务类型
    public static void findTrainServiceList(ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        new ApiTool().getApi(Config.baseMatchLiveUrl + "/api/appreciation/type-list", params, listener);
    }
}
