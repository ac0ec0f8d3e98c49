/*
 * Reads the shop goods category tree. It can return the top level, the children of one parent, or
 * the complete class list, each through a GET request on the shop base URL.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.base.Config;

public class GoodsCategory {

    /**
     * 获取一级分类
     */
    public static void first(ApiListener apiListener) {
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/ShopGoodsCategory/first", params,
                apiListener);
    }

    /**
     * 根据父节点ID获取子分类信息
     */
    public static void sub(String categoryId, ApiListener apiListener) {
        // categoryId is sent as the parent whose direct children are returned.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("category_id", categoryId);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/ShopGoodsCategory/sub", params,
                apiListener);
    }

    /**
     * 商品分类
     */
    public static void getAllClass(ApiListener apiListener) {
        RequestParams params = new RequestParams();
        // The path is the shop base, then "/v6", then the Api.apiShopClass constant, so that
        // constant must supply its own leading separator.
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/v6" + Api.apiShopClass, params,
                apiListener);
    }
}
