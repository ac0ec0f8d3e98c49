/*
 * Requests for race results and the live-result search. getMatchResult and viewMap post body
 * parameters to the base URL. The search methods build GET URLs on the match-live URL and put the
 * current user id in a user-id header. When no user is logged in, they return without sending
 * anything and without calling the listener. The optional gap and year filters are appended as
 * extra query parameters only when they are non-empty.
 */
package com.elrenix.elrenix.http;

import android.net.Uri;
import android.text.TextUtils;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class Match {

    //获取比赛成绩
    public static void getMatchResult(String matchId, int page, String select, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("matchId", matchId);
        // The int page is posted as pageNum in string form, and the select argument travels under
        // condition.
        params.addBodyParameter("pageNum", page + "");
        params.addBodyParameter("condition", select);
        new ApiTool().postApi(Config.getInstance().getBaseUrl() + "match/getMatchResult", params, listener);
    }

    //获取赛鸽行动轨迹
    public static void viewMap(String matchId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("matchId", matchId);
        new ApiTool().postApi(Config.getInstance().getBaseUrl() + "match/viewMap", params, listener);
    }

    public static void searchResultList(String type, String ring_number, String master, String house_number,
                                        String gap_day,String year, int page, ApiListener listener) {
        if (!Config.getInstance().isLogin()) return;
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        // 处理筛选条件
        String temp = "";
        // The page placeholder comes last in the pattern, so any optional filters land after it.
        String format = Config.getInstance().getBaseMatchLiveUrl() + "/api/web/searchResultList?type=%s&ring_number=%s&master=%s&house_number=%s&page=%s";
        String url;
        if (!TextUtils.isEmpty(gap_day)) {
            // Filters are added to the pattern before String.format runs. For example, gap_day
            // "7", an empty year and page 1 give a URL ending in &page=1&gap=7.
            temp += "&gap=" + gap_day;
        }
        if(!TextUtils.isEmpty(year)){
            temp += "&year=" + year;
        }
        format += temp;
        // The four fields and page fill the placeholders in order and are inserted without URL
        // encoding.
        url = String.format(format, type, ring_number, master, house_number, page + "");
        new ApiTool().getApi(url, params, listener);
    }

    //直播赛绩筛选
    public static void search(String type, String keyword ,int page, ApiListener listener) {
        if (!Config.getInstance().isLogin()) return;
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        String format = Config.getInstance().getBaseMatchLiveUrl() + "/api/web/search?type=%s&keyword=%s&page=%s";
        // Only the keyword goes through Uri.encode, so spaces or & in it stay inside the keyword
        // value.
        new ApiTool().getApi(String.format(format, type, Uri.encode(keyword), page + ""), params, listener);
    }

    //获取直播赛绩统计数据
    public static void searchInfo(String type, String ring_number, String master, String house_number, String gap_day,String year, ApiListener listener) {
        if (!Config.getInstance().isLogin()) return;
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());

        String temp = "";
        String format = Config.getInstance().getBaseMatchLiveUrl() + "/api/web/searchInfo?type=%s&ring_number=%s&master=%s&house_number=%s";
        // 处理筛选条件
        String url;
        if (!TextUtils.isEmpty(gap_day)) {
            temp += "&gap=" + gap_day;
        }
        if(!TextUtils.isEmpty(year)){
            temp += "&year=" + year;
        }
        format += temp;
        // Same filter handling as searchResultList but with no page placeholder, so only the four
        // fields are formatted in.
        url = String.format(format, type, ring_number, master, house_number);
        new ApiTool().getApi(url, params, listener);
    }

    // 获取当前统计数
    public static void searchInfoTitle(ApiListener listener) {
        if (!Config.getInstance().isLogin()) return;
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        // Takes no filters; only the login check and the user-id header shape the request.
        new ApiTool().getApi(Config.getInstance().getBaseMatchLiveUrl() + "/api/web/count", params, listener);
    }

    public static void searchFilterGap(ApiListener listener){
        if (!Config.getInstance().isLogin()) return;
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        // searchFilterGap and searchFilterYear differ only in their path, /gap versus /year, and
        // share the same login check and header.
        new ApiTool().getApi(Config.getInstance().getBaseMatchLiveUrl() + "/api/web/gap", params, listener);
    }

    public static void searchFilterYear(ApiListener listener){
        if (!Config.getInstance().isLogin()) return;
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getBaseMatchLiveUrl() + "/api/web/year", params, listener);
    }
}
