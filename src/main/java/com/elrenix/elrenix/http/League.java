/*
 * Static helpers for the league screens that put form values into a plain Map and pass it to
 * ApiTool.requestApi. The URL is the fixed Config.BASE_PHP_URL constant plus a v6 path, not a base
 * read from the Config instance. Every method takes user_id from the caller. Only
 * getMemberLeagueReceive passes 2 as the third requestApi argument; the other four pass 1.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class League {


    //获取赛协界面信息
    public static void getMemberLeagueInit(String user_id, ApiListener listener) {

        Map map = new HashMap();
        map.put("user_id", user_id);

        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/MemberLeague/init", map, 1, listener);
    }

    //获取赛协累计数据
    public static void getMemberLeagueMine(String user_id, String status, int page, ApiListener listener) {

        Map map = new HashMap();
        map.put("user_id", user_id);
        map.put("status", status);
        // The int page is stored as its string form, so page 3 becomes "3".
        map.put("page", page + "");

        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/MemberLeague/find", map, 1, listener);
    }

    //获取协议列表
    public static void getMemberLeagueAll(String user_id, int page, ApiListener listener) {

        Map map = new HashMap();
        map.put("user_id", user_id);
        map.put("page", page + "");

        // Goes to the ShopLeague controller rather than MemberLeague, as getMemberLeagueRank also
        // does.
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopLeague/find", map, 1, listener);
    }

    //领取赛协
    public static void getMemberLeagueReceive(String user_id, String league_id, ApiListener listener) {

        Map map = new HashMap();
        map.put("user_id", user_id);
        // league_id names the entry being received for this user.
        map.put("league_id", league_id);

        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/MemberLeague/receive", map, 2, listener);
    }

    public static void getMemberLeagueRank(String user_id, ApiListener listener) {

        Map map = new HashMap();
        map.put("user_id", user_id);

        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopLeague/rank", map, 1, listener);
    }

}
