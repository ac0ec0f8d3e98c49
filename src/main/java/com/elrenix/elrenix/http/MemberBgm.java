/*
 * Three static calls for a user's background-music entries on the shop host. add posts user_id and
 * bgm_id in the body, del sends the same pair as GET query parameters, and find requests one page
 * of the list. Each call builds new params and hands them to a new ApiTool with the caller's
 * listener.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class MemberBgm {
    public static void add(String user_id,String bgm_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("bgm_id", bgm_id);
        L.e("aaaaaaaaaaaaaaaaaaaaa"+user_id+"==="+bgm_id);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/MemberBgm/add", params, apiListener);
    }
    public static void del(String user_id,String bgm_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("bgm_id", bgm_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/MemberBgm/del", params, apiListener);
    }
    public static void find(String user_id, String pager, ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        // The pager argument is forwarded unchanged as the page query parameter.
        params.addQueryStringParameter("page", pager);
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/MemberBgm/find", params, apiListener);
    }
}
