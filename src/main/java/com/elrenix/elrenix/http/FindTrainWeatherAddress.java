/*
 * Manages the saved addresses and route history used by the training weather lookup. The address
 * methods post form bodies or send query strings to FindTrainWeatherAddress endpoints on the shop
 * base URL. add records one start-to-end route through requestApi with mode 2 on
 * FindTrainWeatherHistory/add. The two save overloads share one endpoint and differ only in
 * whether an id key is sent.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * 训放找天气地址
 */
public class FindTrainWeatherAddress {

    /**
     * 发布自定义地址
     */
    public static void save(String user_id,
                                 String address,
                                 String longitude,
                                 String latitude,
                                 ApiListener apiListener) {
        // The address is sent with no id key, so the server receives a new address rather than a
        // reference to an existing one.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("address", address);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("latitude", latitude);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/FindTrainWeatherAddress/save", params,
                apiListener);
    }


    /**
     * 获取用户自定义地址
     */
    public static void get(String user_id,
                           ApiListener apiListener) {
        // user_id alone selects the list, sent as a query-string value.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/FindTrainWeatherAddress/get", params,
                apiListener);
    }


    /**
     * 天气模块增加历史记录
     */
    public static void add(String user_id,
                           String start_address,
                           String end_address,
                           String start_longitude,
                           String end_longitude,
                           String start_latitude,
                           String end_latitude,
                           String distance,
                           ApiListener apiListener) {
        // The start and end coordinates travel as separate longitude and latitude strings.
        // distance is whatever the caller computed, because nothing here derives it from the
        // coordinates. Map insertion order has no effect, since HashMap keeps none.
        Map<String, String> params = new HashMap<>();
        params.put("user_id",user_id);
        params.put("end_address",end_address);
        params.put("start_address",start_address);
        params.put("start_longitude",start_longitude);
        params.put("end_longitude",end_longitude);
        params.put("start_latitude",start_latitude);
        params.put("end_latitude",end_latitude);
        params.put("distance",distance);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/FindTrainWeatherHistory/add", params,2,
                apiListener);
    }

    /**
     * 保存自定义地址
     * @param id 地址id
     */
    public static void save(String user_id,
                            String address,
                            String longitude,
                            String latitude,
                            String id,
                            ApiListener apiListener) {
        // This carries the same fields as the five-argument save plus id, so the server can tell
        // which stored address the values belong to.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("address", address);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("id", id);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/FindTrainWeatherAddress/save", params,
                apiListener);
    }

    /**
     * 自定义地址删除接口
     */
    public static void del(String addressId,
                           String user_id,
                           ApiListener apiListener) {
        // The first argument is sent under the id key, and user_id goes with it so the server can
        // scope the deletion to that user.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", addressId);
        params.addBodyParameter("user_id", user_id);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/FindTrainWeatherAddress/del", params,
                apiListener);
    }
}
