/*
 * Static helpers for the category-based knowledge endpoints, all built on the develop URL instead
 * of the shop URL. userCategory reads the user's categories and usercategoryPost sends back a
 * chosen list. find pages through the items of one category, and detail fetches a single item. The
 * first two take the user id from Config, while detail takes it from the caller.
 */
package com.elrenix.elrenix.http;

import android.text.TextUtils;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.view.labelselection.Label;

import java.util.ArrayList;

public class Knowledge2 {

    //获取所有分类
    public static void userCategory(ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/Know/userCategory", params, listener);
    }

    public static void usercategoryPost(ArrayList<Label> list, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", Config.getInstance().getId());
        // Each label becomes an indexed body field. For example, three labels give
        // category_list[0], category_list[1] and category_list[2], each holding that label's id in
        // list order. An empty list sends only user_id.
        for (int i = 0; i < list.size(); i++) {
            Label l = list.get(i);
            params.addBodyParameter("category_list[" + i + "]", l.getId());
        }
        new ApiTool().postApi(Config.getInstance().getDevelopUrl() + "/Api/Know/usercategoryPost", params, listener);
    }

    //根据分类获取知识列表
    public static void find(String category_id, int page, String guest_id, String keyword,ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("category_id", category_id);
        params.addQueryStringParameter("page", page + "");
        // TextUtils.isEmpty is true for null as well as "", so guest_id and keyword are left out
        // entirely rather than sent blank.
        if(!TextUtils.isEmpty(guest_id)){
            params.addQueryStringParameter("guest_id", guest_id);
        }
        if(!TextUtils.isEmpty(keyword)){
            params.addQueryStringParameter("keyword", keyword);
        }
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/Know/find", params, listener);
    }

    //获取知识详情
    public static void detail(String know_id, String user_id, String category_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        // Unlike find, all three values are added without an emptiness check.
        params.addQueryStringParameter("know_id", know_id);
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("category_id", category_id);
        M.log("获取分类知识列表 请求参数", M.toJson(params));
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/Know/detail", params, listener);
    }
}
