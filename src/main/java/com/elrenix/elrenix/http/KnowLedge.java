/*
 * Static helpers that post knowledge-list, carousel, sub-category and hot-word requests as body
 * parameters. Four of them join getBaseUrl() directly to a path with no leading slash, so that
 * base must already end with the separator the path needs. hotSearch2 instead joins the shop URL
 * to a path that starts with a slash. Results go to the caller's ApiListener.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class KnowLedge {

    /**
     * Every argument, including pageNum, is a String and is posted as given, with no conversion or
     * empty check.
     */
    public static void knowledgeList(String catalogId, String pageNum, String type, String ordering,
                                     String isPigue, String guestId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("catalogId", catalogId);
        params.addBodyParameter("pageNum", pageNum);
        params.addBodyParameter("type", type);
        params.addBodyParameter("ordering", ordering);
        // The isPigue argument is posted under the key isPigeon, so the form key differs from the
        // parameter name.
        params.addBodyParameter("isPigeon", isPigue);
        params.addBodyParameter("guestId", guestId);
        new ApiTool().postApi(Config.getInstance().getBaseUrl() + "knowLedge/knowledgeList", params, listener);
    }

    //获取分类轮播图
    public static void slidePic(String catalogId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("catalogId", catalogId);
        new ApiTool().postApi(Config.getInstance().getBaseUrl() + "knowLedge/slidePic", params, listener);
    }

    public static void childCatalogList(String catalogId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("catalogId", catalogId);
        new ApiTool().postApi(Config.getInstance().getBaseUrl() + "knowLedge/childCatalogList", params, listener);
    }

    /**
     * Pages through items for one pigeonry value in the given ordering, using the same pageNum
     * convention as knowledgeList.
     */
    public static void getknowledgeByBlood(String pigeonry, String pageNum, String ordering, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("pigeonry", pigeonry);
        params.addBodyParameter("pageNum", pageNum);
        params.addBodyParameter("ordering", ordering);
        new ApiTool().postApi(Config.getInstance().getBaseUrl() + "knowLedge/getknowledgeByBlood", params, listener);
    }

    //获取热词列表
    public static void hotSearch2( ApiListener listener) {
        // An empty parameter set is posted, so the request carries only the URL.
        RequestParams params = new RequestParams();
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/Know/keywordList", params, listener);
    }
}
