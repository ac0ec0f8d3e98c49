package com.elrenix.elrenix.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

import java.util.Map;

/**
 * Auction requests: browsing and bidding, the seller's auctions, intros and publicity, deposits,
 * the live-room auctions (topic and free), free-auction orders and the SMS codes. Every path is
 * on Config's develop server; reads are GET with query fields, changes POST with body fields.
 */
public class Auction {

    private static String url(String path) {
        return Config.getInstance().getDevelopUrl() + path;
    }

    // ---------------- SMS ----------------

    /** Sends a verification code to the phone; type names the purpose (e.g. "注册"). */
    public static void send(String mobile, String type, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("type", type);
        new ApiTool().postApi(url("/Api/Sms/send"), params, listener);
    }

    // ---------------- browsing and bidding ----------------

    /** One page of auctions; type "1" auctions, "2" live auctions, "" all. */
    public static void findAuction(String page, String type, String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(url("/Api/Auction/find"), params, listener);
    }

    public static void detailAuction(String user_id, String auction_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("auction_id", auction_id);
        new ApiTool().getApi(url("/Api/Auction/detail"), params, listener);
    }

    public static void getPigeon(String pigeon_id, String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pigeon_id", pigeon_id);
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(url("/Api/Auction/getPigeon"), params, listener);
    }

    /** The bids on a free-auction pigeon. */
    public static void getPriceOutlst(String pigeon_id, String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pigeon_id", pigeon_id);
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(url("/Api/AuctionRandom/priceList"), params, listener);
    }

    /** A bid on a pigeon of an auction. */
    public static void goBuy(String user_id, String auction_id, String pigeon_id, String price, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("auction_id", auction_id);
        params.addBodyParameter("pigeon_id", pigeon_id);
        params.addBodyParameter("price", price);
        new ApiTool().postApi(url("/Api/AuctionPrice/goBuy"), params, listener);
    }

    /** A bid inside a live room's topic auction. */
    public static void goBuy_Live(String user_id, String auction_id, String pigeon_id, String price, String room_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("auction_id", auction_id);
        params.addBodyParameter("pigeon_id", pigeon_id);
        params.addBodyParameter("price", price);
        params.addBodyParameter("room_id", room_id);
        new ApiTool().postApi(url("/Api/AuctionPrice/goBuyLive"), params, listener);
    }

    /** A bid inside a live room's free auction. */
    public static void goBuyFree_Live(String user_id, String pigeon_id, String price, String room_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("pigeon_id", pigeon_id);
        params.addBodyParameter("price", price);
        params.addBodyParameter("room_id", room_id);
        new ApiTool().postApi(url("/Api/AuctionRandom/goBuy"), params, listener);
    }

    /** Follows a pigeon of an auction. */
    public static void auctionFavorite(String user_id, String auction_id, String pigeon_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("auction_id", auction_id);
        params.addBodyParameter("pigeon_id", pigeon_id);
        new ApiTool().postApi(url("/Api/AuctionFavorite/addPigeon"), params, listener);
    }

    /** Stops following a pigeon. */
    public static void delPigeon(String user_id, String pigeon_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("pigeon_id", pigeon_id);
        new ApiTool().postApi(url("/Api/AuctionFavorite/delPigeon"), params, listener);
    }

    // ---------------- the seller's auctions ----------------

    /** The seller's auctions, one page, filtered by audit status and status ("" for all). */
    public static void find(String user_id, int page, String audit_status, String status, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("audit_status", audit_status);
        params.addQueryStringParameter("status", status);
        new ApiTool().getApi(url("/Api/AuctionSeller/find"), params, listener);
    }

    /** A new auction: every field of the bean, lists (pigeons, files) as JSON. */
    public static void save(Object bean, ApiListener listener) {
        new ApiTool().postApi(url("/Api/AuctionSeller/save"), beanParams(bean), listener);
    }

    /** An edited auction, saved like a new one (its auction_id names it). */
    public static void savechange(Object bean, ApiListener listener) {
        new ApiTool().postApi(url("/Api/AuctionSeller/save"), beanParams(bean), listener);
    }

    private static RequestParams beanParams(Object bean) {
        RequestParams params = new RequestParams();
        JsonObject object = new Gson().toJsonTree(bean).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            params.addBodyParameter(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return params;
    }

    /** The seller's intros. */
    public static void findseller(String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(url("/Api/AuctionSellerIntro/find"), params, listener);
    }

    public static void delseller(String intro_id, String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("intro_id", intro_id);
        params.addBodyParameter("user_id", user_id);
        new ApiTool().postApi(url("/Api/AuctionSellerIntro/del"), params, listener);
    }

    /** The seller's publicity texts. */
    public static void findPublicity(String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(url("/Api/AuctionSellerPublicity/find"), params, listener);
    }

    /** Adds a publicity text, or changes the one publicity_id names (empty for a new one). */
    public static void savePublicity(String user_id, String title, String publicity_id, String content, String file, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("title", title);
        params.addBodyParameter("publicity_id", publicity_id);
        params.addBodyParameter("content", content);
        params.addBodyParameter("file", file);
        new ApiTool().postApi(url("/Api/AuctionSellerPublicity/save"), params, listener);
    }

    public static void delPublicity(String user_id, String publicity_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("publicity_id", publicity_id);
        new ApiTool().postApi(url("/Api/AuctionSellerPublicity/del"), params, listener);
    }

    // ---------------- deposits ----------------

    /** The deposit amounts and the user's deposit state. */
    public static void getParam(String user_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        new ApiTool().getApi(url("/Api/Auction/getParam"), params, listener);
    }

    /** An order for a deposit (type "1" buyer, "2" seller) to be paid. */
    public static void addOrderPublicity(String user_id, String type, String price, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("price", price);
        new ApiTool().postApi(url("/Api/AuctionDepositOrder/add"), params, listener);
    }

    /** Asks for the deposit back; the SMS code went to the phone. */
    public static void refund(String user_id, String type, String price, String mobile, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("price", price);
        params.addBodyParameter("mobile", mobile);
        new ApiTool().postApi(url("/Api/AuctionDepositOrder/refund"), params, listener);
    }

    // ---------------- orders ----------------

    /** The buyer confirms receipt (type "1" auction order, "2" free-auction order). */
    public static void confirm(String order_id, String type, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("type", type);
        new ApiTool().postApi(url("/Api/AuctionBuyer/confirm"), params, listener);
    }

    /** The signed-in buyer's auction orders, one page. */
    public static void GetBuyer_AuctionOrderList(ApiListener listener, String page) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("page", page);
        new ApiTool().getApi(url("/Api/AuctionOrder/findBuyer"), params, listener);
    }

    /** The signed-in buyer's free-auction orders, one page. */
    public static void MyFreeAuction_Buyer(String page, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("page", page);
        new ApiTool().getApi(url("/Api/AuctionRandomOrder/findBuyer"), params, listener);
    }

    /** The signed-in seller's free-auction orders, one page, by order status ("" for all). */
    public static void MyFreeAuction_Seller(String page, String order_status, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("order_status", order_status);
        new ApiTool().getApi(url("/Api/AuctionRandomOrder/findSeller"), params, listener);
    }

    public static void MyFreeAuction_Detail(String order_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("order_id", order_id);
        new ApiTool().getApi(url("/Api/AuctionRandomOrder/detail"), params, listener);
    }

    // ---------------- live-room auctions ----------------

    /** The host starts a topic auction in the room. */
    public static void startAuction(String auction_id, String user_id, String room_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("auction_id", auction_id);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("room_id", room_id);
        new ApiTool().postApi(url("/Api/Auction/startLive"), params, listener);
    }

    /** The host puts one pigeon of the topic auction up. */
    public static void pigeonStart(String auction_id, String pigeon_id, String user_id, String room_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("auction_id", auction_id);
        params.addBodyParameter("pigeon_id", pigeon_id);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("room_id", room_id);
        new ApiTool().postApi(url("/Api/Auction/pigeonStart"), params, listener);
    }

    /** The topic auction's pigeon is knocked down. */
    public static void pigeonEnd(String pigeon_id, String user_id, String room_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("pigeon_id", pigeon_id);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("room_id", room_id);
        new ApiTool().postApi(url("/Api/Auction/pigeonEnd"), params, listener);
    }

    /** The host starts a free auction of one pigeon in the room. */
    public static void FreeAuction_Start(String foot_ring_num, String start_price, String user_id, String room_id, String sex, String eye, String plume_color, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("foot_ring_num", foot_ring_num);
        params.addBodyParameter("start_price", start_price);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("room_id", room_id);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("eye", eye);
        params.addBodyParameter("plume_color", plume_color);
        new ApiTool().postApi(url("/Api/AuctionRandom/start"), params, listener);
    }

    /** The free auction's pigeon is knocked down. */
    public static void pigeonEnd_FreeAuction(String pigeon_id, String user_id, String room_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("pigeon_id", pigeon_id);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("room_id", room_id);
        new ApiTool().postApi(url("/Api/AuctionRandom/pigeonEnd"), params, listener);
    }

    /** Starts the closing countdown of the pigeon on auction in the room. */
    public static void CountDown(String pigeon_id, String room_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("pigeon_id", pigeon_id);
        params.addBodyParameter("room_id", room_id);
        new ApiTool().postApi(url("/Api/Auction/countDown"), params, listener);
    }
}
