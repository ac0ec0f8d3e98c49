/*
 * Builds requests for match-live features across three bases. Club regions come from the games
 * base, while regions, match lists, member search, bell binding, the bell list and homing results
 * come from the match-live base. saveMatch uses the develop base. Every match-live request carries
 * the current user's id in a user-id header. searchMember, bindHouse, getBellList and
 * getHomingInfo return silently when no one is logged in. Path and query values are filled into
 * URL templates with String.format or by concatenation before getApi or putApi sends them.
 */
package com.elrenix.elrenix.http;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class GameDetails {
    /**
     * This template holds three %s slots, filled in order with the match id, user id and group id
     * through String.format. The prefix is read from Config.developUrl once, when the class loads.
     */
    public static String h5_share = Config.developUrl + "/Mobile/Share/match?match_id=%s&user_id=%s&group_id=%s";


    /**
     * 老的地区
     */

    public static void getClubRegionList(ApiListener apiListener) {
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getBaseGamesUrl() + "/match/live/ClubRegionList", params,
                apiListener);
    }


    /**
     * 比赛直播地区
     */

    public static void getMatchLiveClubRegionList(ApiListener apiListener) {
        RequestParams params = new RequestParams();
        // The header value is read from Config at call time. This call has no login check, so it
        // sends whatever id Config currently holds.
        params.addHeader("user-id", Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getBaseMatchLiveUrl() + "/api/public" +
                        "/region", params,
                apiListener);
    }

    public static void getMatchLiveList(String matchAddress, String keyword, String matchType, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        Log.e("getMatchLiveList", matchAddress.toString() + "--" + keyword + "--" + matchType);
        // Values are URL-encoded before concatenation. matchAddress fills page, keyword fills
        // match_address, and matchType fills keyword.
        new ApiTool().getApi(Config.getInstance().getBaseMatchLiveUrl() + "/api/mobile/matches/type" +
                        "/0?page=" + encodeQuery(matchAddress) + "&match_address=" + encodeQuery(keyword) + "&keyword=" + encodeQuery(matchType) + "&scope=1",
                params, apiListener);
    }

    /**
     * A null value comes back as null, and the concatenation in getMatchLiveList then writes the
     * text "null". UTF-8 support is guaranteed by the Java platform, so the fallback that returns
     * the raw value is not expected to run.
     */
    private static String encodeQuery(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * @param phone 手机号
     */
    public static void searchMember(String match_id, String memberNumber, String phone, String pigeon_bell_id, ApiListener apiListener) {
        if (!Config.getInstance().isLogin()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        // The two path slots take match_id and memberNumber, and the two query slots take phone
        // and pigeon_bell_id, all unencoded. For example, "12", "7", "138", "b1" gives
        // /match/12/member/number/7?scope=1&phone=138&pigeon_bell_id=b1.
        String url_1 = Config.getInstance().getBaseMatchLiveUrl() + "/api/mobile/match/%s/member/number/%s?scope=" +
                "1&phone=%s&pigeon_bell_id=%s";
        new ApiTool().getApi(String.format(url_1, match_id, memberNumber, phone, pigeon_bell_id),
                params, apiListener);
    }

    public static void bindHouse(String member_id, String bell_id, ApiListener apiListener) {
        if (!Config.getInstance().isLogin()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        // member_id and bell_id go into the query string through String.format, and the request is
        // sent with putApi rather than getApi.
        String url_2 = Config.getInstance().getBaseMatchLiveUrl() + "/api/mobile/member/bind-not-house?scope=1&member_id" +
                "=%s&pigeon_bell_id=%s";
        new ApiTool().putApi(String.format(url_2, member_id, bell_id),
                params, apiListener);
    }

    public static void getBellList(ApiListener apiListener) {
        if (!Config.getInstance().isLogin()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getBaseMatchLiveUrl() + "/api/pigeonBells",
                params, apiListener);
    }

    public static void saveMatch(String user_id, String match_id, ApiListener apiListener) {
        // Unlike the other calls here, this one posts a form body to the develop base and sends no
        // user-id header.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("match_id", match_id);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl() + "/Api/LiveMatch/saveMatch", params,
                apiListener);
    }

    public static void getHomingInfo(String id, String matchId, ApiListener apiListener) {
        if (!Config.getInstance().isLogin()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addHeader("user-id", Config.getInstance().getId());
        // The format arguments are matchId and then id, so the first path slot is the match and
        // the second is the distribution record. For example, matchId "5" and id "9" gives
        // /match-result/5/distribute/9?scope=1.
        String url_3 = Config.getInstance().getBaseMatchLiveUrl() + "/api/mobile/match-result/%s/distribute/%s?scope" +
                "=1";
        new ApiTool().getApi(String.format(url_3, matchId, id), params, apiListener);
    }

}
