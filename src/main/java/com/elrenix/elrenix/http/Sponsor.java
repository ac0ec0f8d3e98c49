/*
 * Wraps the games-host endpoints for event notices and club listings. Each method turns its string
 * arguments into query-string parameters on a GET sent by a new ApiTool. Every URL is built from
 * Config.getInstance().getBaseGamesUrl() under /province, and the ApiListener receives the
 * outcome.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class Sponsor {

    /**
     * 获取赛事列表
     *
     * @param type
     * @param user_id
     * @param is_super
     * @param region_id
     * @param business_sponsor_type
     * @param follow_id
     * @param page_count
     * @param page
     * @param apiListener
     */
    public static void getNoticeList(String type, String user_id, String is_super, String region_id, String business_sponsor_type, String follow_id, String page_count, String page, ApiListener apiListener) {
        // All eight filters are added unconditionally, so an unused filter is still sent with
        // whatever value the caller passed. Paging is driven by page together with page_count.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("is_super", is_super);
        params.addQueryStringParameter("region_id", region_id);
        params.addQueryStringParameter("business_sponsor_type", business_sponsor_type);
        params.addQueryStringParameter("follow_id", follow_id);
        params.addQueryStringParameter("page_count", page_count);
        params.addQueryStringParameter("page", page);
        new ApiTool().getApi(Config.getInstance().getBaseGamesUrl() + "/province/Notice/NoticeList", params, apiListener);
    }

    /**
     * 获取俱乐部推荐列表
     *
     * @param region_id
     * @param apiListener
     */
    public static void getRecommendList(String region_id, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        // Only the region narrows the recommended clubs; nothing here pages the results.
        params.addQueryStringParameter("region_id", region_id);
        new ApiTool().getApi(Config.getInstance().getBaseGamesUrl() + "/province/Club/getRecommendList", params, apiListener);
    }
    public static void getClubList(String region_id, String page, String business_sponsor_type, String area_id, String business_name, ApiListener apiListener) {
        // The full club list uses the same pattern. Region, page, sponsor type, area and a
        // business_name search term are all sent as query parameters on every call.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("region_id", region_id);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("business_sponsor_type", business_sponsor_type);
        params.addQueryStringParameter("area_id", area_id);
        params.addQueryStringParameter("business_name", business_name);
        new ApiTool().getApi(Config.getInstance().getBaseGamesUrl() + "/province/Club/ClubList", params, apiListener);
    }

}
