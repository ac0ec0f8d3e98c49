/*
 * Sends per-article actions for a user: like, unlike, favorite, unfavorite and delete. Each method
 * puts user_id and article_id into a map and calls requestApi with mode 2 on a shop-URL path under
 * /Api/Article, so the methods differ only in the final path segment. Results reach the caller
 * only through the ApiListener, and each call builds its own ApiTool.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class Video {
    /**短视频点赞*/
    public static void HomeVideoZan(String user_id,String article_id, ApiListener apiListener){
        Map<String,String> params=new HashMap<>();
        params.put("user_id",user_id);
        params.put("article_id",article_id);
        ApiTool at=new ApiTool();
        String url= Config.getInstance().getShopUrl()+"/Api/Article/zan";
        at.requestApi(url,params,2,apiListener);
    }
    /**删除动态*/
    public static void ArticleDel(String user_id,String article_id, ApiListener apiListener){
        Map<String,String> params=new HashMap<>();
        params.put("user_id",user_id);
        params.put("article_id",article_id);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getShopUrl()+"/Api/Article/del";
        at.requestApi(url,params,2,apiListener);
    }
    /**
     * This is the counterpart of ArticleFavoriteCancel, with the same two keys sent to favorite
     * instead of favoriteCancel.
     */
    public static void ArticleFavorite(String user_id,String article_id, ApiListener apiListener){
        Map<String,String> params=new HashMap<>();
        params.put("user_id",user_id);
        params.put("article_id",article_id);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getShopUrl()+"/Api/Article/favorite";
        at.requestApi(url,params,2,apiListener);
    }
    /**动态取消收藏*/
    public static void ArticleFavoriteCancel(String user_id,String article_id, ApiListener apiListener){
        Map<String,String> params=new HashMap<>();
        params.put("user_id",user_id);
        params.put("article_id",article_id);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getShopUrl()+"/Api/Article/favoriteCancel";
        at.requestApi(url,params,2,apiListener);
    }
    /**动态取消赞*/
    public static void ArticleZanCancel(String user_id,String article_id, ApiListener apiListener){
        Map<String,String> params=new HashMap<>();
        params.put("user_id",user_id);
        params.put("article_id",article_id);
        ApiTool at=new ApiTool();
        // The zanCancel path reverses HomeVideoZan's zan call for the same user and article pair.
        String url=Config.getInstance().getShopUrl()+"/Api/Article/zanCancel";
        at.requestApi(url,params,2,apiListener);
    }
}
