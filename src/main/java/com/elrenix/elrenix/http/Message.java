/*
 * Requests for the message centre, all sent through requestApi with mode 1 to v6/Message paths
 * under BASE_PHP_URL. Every method starts its HashMap with the user id read from Config at call
 * time, so results follow whatever id Config holds. It then adds page, id or type as needed. The
 * paged list methods differ only in the last path segment (friend, questions, videos, system,
 * match, shop), while index and popupMessage take no page.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class Message {
    /*消息好友*/
    public static void getMessageFriend(String page,ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        map.put("user_id",Config.getInstance().getId());
        // page is stored as given, so callers must supply it as text, e.g. the first page as "1";
        // the other paged methods below do the same.
        map.put("page",page);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/Message/friend",map,1,apiListener);

    }
    /*消息动态*/
    public static void getMessageQuestions(String page,ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        map.put("user_id",Config.getInstance().getId());
        map.put("page",page);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/Message/questions",map,1,apiListener);

    }
    /*消息视频*/
    public static void getMessageVideos(String page,ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        map.put("user_id",Config.getInstance().getId());
        map.put("page",page);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/Message/videos",map,1,apiListener);

    }
    /*消息系统*/
    public static void getMessageSystem(String page,ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        map.put("user_id",Config.getInstance().getId());
        map.put("page",page);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/Message/system",map,1,apiListener);

    }
    /*竞赛通知*/
    public static void getMessageMatch(String page,ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        map.put("user_id",Config.getInstance().getId());
        map.put("page",page);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/Message/match",map,1,apiListener);

    }
    /*商城消息*/
    public static void getMessageShop(String page,ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        map.put("user_id",Config.getInstance().getId());
        map.put("page",page);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/Message/shop",map,1,apiListener);

    }
    /*消息首页*/
    public static void getMessageIndex(ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        map.put("user_id",Config.getInstance().getId());
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/Message/index",map,1,apiListener);

    }
    /*批量删除消息*/
    public static void delMessage(String id,ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        // The deletion goes out as one request with a single id entry; this method neither splits
        // nor checks that value.
        map.put("user_id",Config.getInstance().getId());
        map.put("id",id);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/Message/delMessage",map,1,apiListener);

    }
    /*已读取某类型消息通知*/
    public static void noticeReadMessage(String id,String type,ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        map.put("user_id",Config.getInstance().getId());
        map.put("id",id);
        // Both id and type go to v6/Message/noticeRead in the same map.
        map.put("type",type);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/Message/noticeRead",map,1,apiListener);

    }
    /**
     * Same endpoint as the overload above, but type is left out of the map entirely rather than
     * sent empty.
     */
    public static void noticeReadMessage(String id,ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        map.put("user_id",Config.getInstance().getId());
        map.put("id",id);
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/Message/noticeRead",map,1,apiListener);

    }
    /*获取弹窗消息*/
    public static void messagePopupMessage(ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        // No page is taken, so the map holds only user_id.
        map.put("user_id",Config.getInstance().getId());
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/Message/popupMessage",map,1,apiListener);

    }
}
