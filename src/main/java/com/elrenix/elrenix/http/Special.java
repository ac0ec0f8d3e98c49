/*
 * Sends a GET with no parameters to the shop host's Special/find endpoint and reports the result
 * only through the listener.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class Special {
    public static void find(ApiListener apiListener){
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl()+"/Api/Special/find",params,apiListener);
    }
}
