/*
 * Fetches three match-partner lists, the partners, their websites and the banners, as
 * parameterless GET requests on the shop base URL.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class FindMatchPartner {
    public static void find(ApiListener apiListener) {
        // The RequestParams stays empty because getApi expects a params object even when nothing
        // is sent.
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/FindMatchPartner/find", params,
                apiListener);
    }

    public static void findWebsite(ApiListener apiListener) {
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/FindMatchPartner/findWebsite", params,
                apiListener);
    }


    public static void findBanner(ApiListener apiListener) {
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/FindMatchPartner/findBanners", params,
                apiListener);
    }


}
