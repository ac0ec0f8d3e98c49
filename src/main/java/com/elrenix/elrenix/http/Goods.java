/*
 * Wraps the shop goods calls: detail, adding and removing favourites, filtered and sorted listing,
 * recommendations, sales pages and the user's favourites list. Read calls send query strings with
 * getApi. The favourite add and remove calls send a String map through requestApi with mode 2. All
 * URLs come from BASE_PHP_URL with a v6 path, and nothing is kept between calls.
 */
package com.elrenix.elrenix.http;

import android.text.TextUtils;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class Goods {

    /**
     * 商品详情
     *
     * @param know_id 知识id，为空时不传
     */

    public static void detail(String goodsId, String userId, String know_id, ApiListener
            apiListener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("goods_id", goodsId);
        params.addQueryStringParameter("user_id", userId);
        // TextUtils.isEmpty is true for both null and "", so know_id is sent only when it has
        // text. Otherwise the key is left out entirely.
        if (!TextUtils.isEmpty(know_id)) {
            params.addQueryStringParameter("know_id", know_id);
        }
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/Goods/detail", params,
                apiListener);
    }

    /**
     * 商品收藏
     */
    public static void addFavorite(String userId, String goodsId, ApiListener apiListener) {
        // The add and delete calls send the same two keys, user_id and goods_id, and differ only
        // in the endpoint path.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("goods_id", goodsId);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopGoodsFavorite/add", params, 2, apiListener);
    }

    /**
     * 商品取消收藏
     */
    public static void delFavorite(String userId, String goodsId, ApiListener apiListener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("goods_id", goodsId);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopGoodsFavorite/del", params, 2, apiListener);
    }

    /**
     * 商品列表
     */
    public static void find(String category_id,
                            String sort,
                            String sort_mode,
                            String page, ApiListener apiListener) {
        // All four filters are always added, even when null or empty, so callers pass every sort
        // and paging value they want applied.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("category_id", category_id);
        params.addQueryStringParameter("sort", sort);
        params.addQueryStringParameter("sort_mode", sort_mode);
        params.addQueryStringParameter("page", page);
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/Goods/find", params,
                apiListener);
    }

    /**
     * 推荐接口
     */
    public static void findRecommend(ApiListener apiListener) {
        // An empty RequestParams is passed because getApi requires one even when no query values
        // are sent.
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/Goods/findRecommend", params,
                apiListener);
    }


    /**
     * 分页获取销售商品列表
     */
    public static void findSales(String page, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        // page is the only query value. The caller steps through pages by passing "1", then "2",
        // and so on.
        params.addQueryStringParameter("page", page);

        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/Goods/findSales", params,
                apiListener);
    }


    /**
     * 按分类获取推荐商品
     */
    public static void findRecommendByCategory(String category_id,
                                               String goods_id, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        // Both keys are sent. goods_id identifies the goods item the recommendations are requested
        // for, alongside category_id.
        params.addQueryStringParameter("category_id", category_id);
        params.addQueryStringParameter("goods_id", goods_id);
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/Goods/findRecommendByCategory",
                params,
                apiListener);
    }

    /**
     * 获取我的商品收藏列表
     */
    public static void myFavorite(String userId, String page, ApiListener apiListener) {
        // Favourites are read with a GET to ShopGoodsFavorite/find, while they are added and
        // removed through requestApi.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", userId);
        params.addQueryStringParameter("page", page);
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/ShopGoodsFavorite/find", params,
                apiListener);
    }
}
