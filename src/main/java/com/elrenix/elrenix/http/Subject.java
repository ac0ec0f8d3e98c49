/*
 * Client calls for the auction flow on the develop host: withdrawing an auction, paging its bids,
 * reading an order, and saving shipping and buyer details for both standard and random orders.
 * Reads go out as GETs with query parameters and writes as POSTs with body parameters, each
 * through a new ApiTool with the caller's listener. Subject_revoke takes user_id as an argument,
 * Subject_AuctionPrice sends no user id, and every other method reads it from the Config
 * singleton, so Config must hold the id before they are called.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class Subject {
   public static void Subject_revoke(String user_id, String auction_id, ApiListener apiListener){
        RequestParams params = new RequestParams();
        // Both ids travel in the POST body to AuctionSeller/revoke.
        params.addBodyParameter("auction_id", auction_id);
        params.addBodyParameter("user_id", user_id);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()+"/Api/AuctionSeller/revoke", params,apiListener);
    }

    public static void Subject_AuctionPrice(String page, String pigeon_id,String auction_id, ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("auction_id",auction_id);
        params.addQueryStringParameter("pigeon_id", pigeon_id);
        // A page of "-1" leaves the parameter out entirely. For example, "-1" sends only
        // auction_id and pigeon_id, while "2" adds page=2. Page must not be null, because equals
        // is called on it.
        if(!page.equals("-1")){
            params.addQueryStringParameter("page", page);
        }
        new ApiTool().getApi(Config.getInstance().getDevelopUrl()+"/Api/AuctionPrice/find", params,apiListener);
    }

    //获取买方/卖方信息
    public static void Subject_SellerAndBuyerInfo(String pigeon_id, ApiListener apiListener){
        // This sends the same user_id and pigeon_id pair to the same AuctionOrder/detail endpoint
        // as AuctionOrderDetail, so the two methods issue identical requests.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("pigeon_id", pigeon_id);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl()+"/Api/AuctionOrder/detail", params,apiListener);
    }
    //保存发货信息
    public static void SaveShipping(String order_id,String shipping_type,String shipping_contact,String shipping_mobile,String shipping_remark, ApiListener apiListener){
        RequestParams params = new RequestParams();
        // All six values go in the POST body against order_id, with user_id taken from Config.
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("shipping_type", shipping_type);
        params.addBodyParameter("shipping_contact", shipping_contact);
        params.addBodyParameter("shipping_mobile", shipping_mobile);
        params.addBodyParameter("shipping_remark", shipping_remark);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()+"/Api/AuctionOrder/saveShipping", params,apiListener);
    }
    //保存随机订单发货信息
    public static void SaveFreeShipping(String order_id,String shipping_type,String shipping_contact,String shipping_mobile,String shipping_remark,String seller_name,String seller_mobile, ApiListener apiListener){
        // This is the random-order variant of SaveShipping. The same six fields go to
        // AuctionRandomOrder/saveShipping, plus seller_name and seller_mobile.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("shipping_type", shipping_type);
        params.addBodyParameter("shipping_contact", shipping_contact);
        params.addBodyParameter("shipping_mobile", shipping_mobile);
        params.addBodyParameter("shipping_remark", shipping_remark);
        params.addBodyParameter("seller_name", seller_name);
        params.addBodyParameter("seller_mobile", seller_mobile);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()+"/Api/AuctionRandomOrder/saveShipping", params,apiListener);
    }
    /**
     * 获取拍卖订单详情
     * @param pigeon_id
     */
    public static void AuctionOrderDetail( String pigeon_id, ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("pigeon_id", pigeon_id);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl()+"/Api/AuctionOrder/detail", params,apiListener);
    }

    public static void SaveBuyerInfo(String order_id,String name,String mobile,String address, ApiListener apiListener){
        RequestParams params = new RequestParams();
        // Buyer name, mobile and address are saved against order_id for a standard auction order.
        // FreeSaveBuyerInfo sends the identical body to the random-order endpoint instead.
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("name", name);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("address", address);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()+"/Api/AuctionOrder/saveBuyerInfo", params,apiListener);
    }
    public static void FreeSaveBuyerInfo(String order_id,String name,String mobile,String address, ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("name", name);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("address", address);
        // Only the endpoint path differs from SaveBuyerInfo.
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()+"/Api/AuctionRandomOrder/saveBuyerInfo", params,apiListener);
    }

}
