/*
 * Each static method builds its parameters, appends an /Api/LoftMatch or /Api/LoftUser path to
 * Config's develop URL, and passes both, with the listener, to a new ApiTool. Two parameter styles
 * are used: xUtils RequestParams sent as query strings through getApi, and a HashMap sent through
 * requestApi with mode 1, or mode 2 for followLoftMatch and bindLoftMember. The methods share no
 * state, so any call order works, and the base URL is read again from the Config singleton on each
 * call. getLoftList and getLoftMatchList are both overloaded, and each overload targets a
 * different endpoint path.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * 大数据接口
 */
public class BigData {

    /**
     * 得到地区赛鸽大赛地区列表
     *
     * @param listener
     */
    public static void getLoftRegionList(ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        // No parameters are added, so the request carries only the URL.
        RequestParams params = new RequestParams();
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftMatch/LoftRegionList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 查询关注的赛鸽大赛
     *
     * @param page
     * @param listener
     */
    public static void getUserFollowMatchList(int page, String data_user_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        RequestParams params = new RequestParams();
        // page becomes text through page + "", so page 1 is sent as "1"; the data_user_id argument
        // goes out under the key user_id.
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("user_id", data_user_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/userFollowMatchList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 查询赛鸽大赛
     *
     * @param page
     * @param listener
     */
    public static void getLoftMatchList(int page, String data_user_id, String business_sponsor_type, String is_visit, String start_price, String end_price, String region_id, String keyword, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        RequestParams params = new RequestParams();
        // None of the eight filters is checked for emptiness here; each is handed to
        // addQueryStringParameter as given, and interpreting blank filters is left to the server.
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("user_id", data_user_id);
        params.addQueryStringParameter("business_sponsor_type", business_sponsor_type);
        params.addQueryStringParameter("is_visit", is_visit);
        params.addQueryStringParameter("start_price", start_price);
        params.addQueryStringParameter("end_price", end_price);
        params.addQueryStringParameter("region_id", region_id);
        params.addQueryStringParameter("keyword", keyword);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftMatch/getLoftMatchList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 查询会员鸽子列表
     *
     * @param page
     * @param listener
     */
    public static void getMemberPigeonList(int page, String match_id, String channel, String ring_num, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("match_id", match_id);
        params.addQueryStringParameter("channel", channel);
        // The ring_num argument is sent under the key keyword, not ring_num.
        params.addQueryStringParameter("keyword", ring_num);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftMatch/getMemberPigeonList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 获取职业鸽籍
     *
     * @param listener
     */
    public static void getLoftList(int page, String keyword, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        RequestParams params = new RequestParams();
        // This overload pages through LoftMatch/getLoftList, while the keyword-only overload below
        // targets LoftUser/getLoftList and sends no page.
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("keyword", keyword);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftMatch/getLoftList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 关注赛鸽大赛
     *
     * @param user_id
     * @param match_id
     * @param follow
     * @param listener
     */
    public static void followLoftMatch(String user_id, String match_id, String follow, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("match_id", match_id);
        // The follow argument is sent under the key type, so whatever value the caller passes
        // there decides the action on the server.
        map.put("type", follow);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/followLoftMatch";
        // Mode 2 is passed here, as in bindLoftMember, while every other map-based call in this
        // class passes 1.
        apiTool.requestApi(url, map, 2, listener);
    }

    /**
     * 鸽籍列表
     *
     * @param keyword
     * @param listener
     */
    public static void getLoftList(String keyword, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        RequestParams params = new RequestParams();
        // A call with only a String and a listener resolves to this overload, not the paged one
        // above, because the parameter lists differ.
        params.addQueryStringParameter("keyword", keyword);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/getLoftList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 获取名次鸽籍
     *
     * @param keyword
     * @param match_id
     * @param listener
     */
    public static void getLoftMemberList(String keyword, String match_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("match_id", match_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/getLoftMemberList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 查询赛鸽大赛详情
     *
     * @param user_id
     * @param match_id
     * @param listener
     */
    public static void getLoftMatchInfo(String user_id, String match_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        // The same user_id and match_id pair is sent to LoftUser/userLoftMemberList; only the path
        // and the result differ.
        map.put("user_id", user_id);
        map.put("match_id", match_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftMatch/getLoftMatchInfo";
        apiTool.requestApi(url, map, 1, listener);
    }

    /**
     * 通知列表
     *
     * @param page
     * @param user_id
     * @param listener
     */
    public static void getNoticeList(int page, String user_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        // page is converted with page + "" in the map style as well, so page 2 is sent as "2".
        map.put("page", page + "");
        map.put("user_id", user_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/getNoticeList";
        apiTool.requestApi(url, map, 1, listener);
    }

    /**
     * 通知详情
     *
     * @param id
     * @param listener
     */
    public static void getNoticeInfo(String id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/getNoticeInfo";
        apiTool.requestApi(url, map, 1, listener);
    }

    /**
     * 通告接收人列表
     *
     * @param match_id
     * @param user_id
     * @param listener
     */
    public static void getLoftNoticeInfo(String match_id, String user_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        map.put("match_id", match_id);
        map.put("user_id", user_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/getLoftNoticeInfo";
        apiTool.requestApi(url, map, 1, listener);
    }

    /**
     * 已绑定赛季报凳列表
     *
     * @param page
     * @param user_id
     * @param listener
     */
    public static void getBindLoftMatchList(int page, String user_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        RequestParams params = new RequestParams();
        // Paging here mirrors getUserFollowMatchList: a numeric page turned into text plus the
        // user_id, sent as query strings.
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("page", page + "");
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/getBindLoftMatchList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 鸽籍信息
     *
     * @param user_id
     * @param listener
     */
    public static void getLoftInfo(String user_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/getLoftInfo";
        apiTool.requestApi(url, map, 1, listener);
    }

    /**
     * 获取报凳赛事列表
     *
     * @param user_id
     * @param listener
     */
    public static void getLoftMatchList(String user_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        // This overload sends only user_id to LoftUser/getLoftMatchList, unlike the eight-filter
        // version that targets LoftMatch/getLoftMatchList.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/getLoftMatchList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 用户鸽籍列表
     *
     * @param user_id
     * @param match_id
     * @param listener
     */
    public static void userLoftMemberList(String user_id, String match_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("match_id", match_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/userLoftMemberList";
        apiTool.requestApi(url, map, 1, listener);
    }

    /**
     * 职业鸽籍鸽主信息
     *
     * @param user_id
     * @param match_id
     * @param shed_id
     * @param user_nickname
     * @param listener
     */
    public static void userMemberInfo(String user_id, String match_id, String shed_id, String user_nickname, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        // user_nickname is forwarded as plain text alongside the three ids; bindLoftMember sends
        // the same four keys but passes mode 2 instead of 1.
        map.put("user_id", user_id);
        map.put("match_id", match_id);
        map.put("shed_id", shed_id);
        map.put("user_nickname", user_nickname);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/userMemberInfo";
        apiTool.requestApi(url, map, 1, listener);
    }

    /**
     * 赛鸽大赛总成绩详情
     *
     * @param match_id
     * @param shed_id
     * @param listener
     */
    public static void userMatchPigeonResult(String match_id, String shed_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        // userMatchPigeonResultList and userMatchResultList send the same match_id and shed_id
        // pair, but as RequestParams query strings through getApi.
        map.put("match_id", match_id);
        map.put("shed_id", shed_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/userMatchPigeonResult";
        apiTool.requestApi(url, map, 1, listener);
    }

    /**
     * 移除绑定的鸽藉
     *
     * @param id
     * @param listener
     */
    public static void removeBindLoftMember(String id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        // Only the binding's own id is sent, with mode 1, not the four keys that bindLoftMember
        // uses with mode 2 to create the link.
        map.put("id", id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/removeBindLoftMember";
        apiTool.requestApi(url, map, 1, listener);
    }

    /**
     * 绑定职业鸽籍
     *
     * @param user_id
     * @param shed_id
     * @param match_id
     * @param user_nickname
     * @param listener
     */
    public static void bindLoftMember(String user_id, String shed_id, String match_id, String user_nickname, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        // The keys match userMemberInfo one for one, so a record read through that call can be fed
        // straight back here.
        map.put("user_id", user_id);
        map.put("shed_id", shed_id);
        map.put("match_id", match_id);
        map.put("user_nickname", user_nickname);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/bindLoftMember";
        apiTool.requestApi(url, map, 2, listener);
    }

    /**
     * 鸽藉成绩详情
     *
     * @param pigeon_id
     * @param shed_id
     * @param match_id
     * @param listener
     */
    public static void getPigeonResultInfo(String pigeon_id, String shed_id, String match_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        Map<String, String> map = new HashMap<>();
        // pigeon_id narrows the lookup further than userMatchPigeonResult, which sends only
        // match_id and shed_id.
        map.put("pigeon_id", pigeon_id);
        map.put("shed_id", shed_id);
        map.put("match_id", match_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/getPigeonResultInfo";
        apiTool.requestApi(url, map, 1, listener);
    }

    /**
     * 获取直播赛事列表
     *
     * @param match_id
     * @param listener
     */
    public static void getLoftLiveMatchList(String match_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        RequestParams params = new RequestParams();
        // Only match_id is sent; no user or page parameter is added.
        params.addQueryStringParameter("match_id", match_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftMatch/getLoftLiveMatchList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 获取某个赛季/赛场下鸽藉数据
     *
     * @param match_id
     * @param shed_id
     * @param listener
     */
    public static void userMatchPigeonResultList(String match_id, String shed_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        RequestParams params = new RequestParams();
        // This request and the one in userMatchResultList carry identical query strings and differ
        // only in the endpoint path.
        params.addQueryStringParameter("match_id", match_id);
        params.addQueryStringParameter("shed_id", shed_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/userMatchPigeonResultList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 获取赛季赛场鸽籍明细
     *
     * @param match_id
     * @param shed_id
     * @param listener
     */
    public static void userMatchResultList(String match_id, String shed_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("match_id", match_id);
        params.addQueryStringParameter("shed_id", shed_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftUser/userMatchResultList";
        apiTool.getApi(url, params, listener);
    }

    /**
     * 查询赛事天气信息
     *
     * @param match_id
     * @param user_id
     * @param listener
     */
    public static void getWeatherMatchList(String match_id, String user_id, ApiListener listener) {
        ApiTool apiTool = new ApiTool();
        RequestParams params = new RequestParams();
        // Both ids are sent as query strings; neither is checked for null or emptiness before the
        // request is built.
        params.addQueryStringParameter("match_id", match_id);
        params.addQueryStringParameter("user_id", user_id);
        String url = Config.getInstance().getDevelopUrl() + "/Api/LoftMatch/getWeatherMatchList";
        apiTool.getApi(url, params, listener);
    }


}
