package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

/**
 * The signed-in buyer's auction lists: the pigeons bid on and the ones followed.
 */
public class AuctionBuyer {

    /** The buyer's bids, one page, filtered by auction type and status ("" for all). */
    public static void find(int page, String type, String status, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("status", status);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/AuctionBuyer/find", params, listener);
    }

    /** The followed pigeons, one page, filtered by auction kind (video) and state ("" for all). */
    public static void findfocus(int page, String video, String status, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("type", video);
        params.addQueryStringParameter("status", status);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/AuctionFavorite/find", params, listener);
    }
}
