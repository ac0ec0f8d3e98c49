/*
 * Wraps shop endpoints under Config.BASE_PHP_URL: goods detail, activity and lottery dialogs,
 * coupon, lottery and exchange lists, and the ShopTip delivery calls. Each is a static call that
 * fills a fresh HashMap and passes it, with an integer flag of 1 or 2 and the caller's listener,
 * to ApiTool.requestApi. The calls keep no state and do not depend on each other. Some take the
 * user id as an argument while others read it from Config at call time, so callers of the former
 * must supply the current user themselves.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class Shop {

    /**
     * 商品详情
     *
     * @param goodsId
     * @param listener
     */
    public static void getGoodsDetail(String goodsId, String userId,String knowId, ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("user_id", userId);
        map.put("know_id", knowId);
        map.put("is_qrcode", "");
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopGoods/detail", map, 1, listener);
    }

    public static void shopActiveGetDialog(String userId,String show_page, ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("show_page", show_page);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopActive/getDialog", map, 1, listener);
    }

    /**
     * Reads the user id from Config rather than taking it as an argument, unlike
     * shopActiveGetDialog.
     */
    public static void shopLotterDialog(ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Config.getInstance().getId());
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopLottery/lotteryDialog", map, 2, listener);
    }

    public static void addLotteryDialog(String lottery_id,ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Config.getInstance().getId());
        map.put("lottery_id", lottery_id);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopLottery/addLotteryDialog", map, 2, listener);
    }

    /**
     * Passes the caller's dialog parameter name and value through unchanged, as dialog_param and
     * dialog_value, with the given user id.
     */
    public static void shopActiveReceiveDialog(String userId, String dialogParam, String dialogValue, ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("dialog_param", dialogParam);
        map.put("dialog_value", dialogValue);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopActive/receiveDialog", map, 2, listener);
    }

    /**
     * 是否显示拼单弹窗接口
     * @param teamId    拼单团id
     * @param goodsId   商品id
     * @param listener
     */
    public static void showSplicingPopUp(String teamId,String goodsId, ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Config.getInstance().getId());
        map.put("team_id", teamId);
        map.put("goods_id", goodsId);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopGoods/splicingPopUp", map, 2, listener);
    }

    /**
     * 是否显示拼单弹窗接口
     * @param teamId
     * @param goodsId
     * @param listener
     */
    public static void beInvitedshowSplicingPopUp(String teamId,String goodsId, ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Config.getInstance().getId());
        map.put("team_id", teamId);
        map.put("goods_id", goodsId);
        map.put("is_invite", "1");
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopGoods/splicingPopUp", map, 2, listener);
    }

    public static void lotteryPopUp(ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Config.getInstance().getId());
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopLottery/lotteryNumberPopUp", map, 2, listener);
    }

    //v6/ExchangeLottery/getLotteryList

    public static void shopGetLotteryList(ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Config.getInstance().getId());
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ExchangeLottery/getLotteryList", map, 1, listener);
    }

    public static void shopLotteryDraw(String lottery_prize_id, ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Config.getInstance().getId());
        map.put("lottery_prize_id", lottery_prize_id);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ExchangeLottery/lotteryDraw", map, 2, listener);
    }

    /**
     * Sends an empty map, so the request carries no user id or other parameter; getLotteryAdList
     * does the same.
     */
    public static void getCouponList(ApiListener listener) {
        HashMap<String, String> map = new HashMap<>();
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ExchangeCoupon/getCouponList", map, 1, listener);
    }

    public static void userExchangeCoupon(String id,ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("user_id", Config.getInstance().getId());
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ExchangeCoupon/userExchangeCoupon", map, 2, listener);
    }

    public static void getLotteryAdList(ApiListener listener) {
        HashMap<String, String> map = new HashMap<>();
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ExchangeLotteryAd/getLotteryAdList", map, 1, listener);
    }

    /**
     * page, sort and sort_mode are passed as given, with no default or check here.
     */
    public static void getGoodsList(String page,String sort,String sort_mode, ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("sort", sort);
        map.put("sort_mode", sort_mode);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ExchangeGoods/getGoodsList", map, 1, listener);
    }

    /**
     * addDelivery and delDelivery send identical fields to sibling ShopTip paths, so only the path
     * tells the two calls apart.
     */
    public static void addDelivery(String userId,String goodsId, ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("goods_id", goodsId);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopTip/addDelivery", map, 2, listener);
    }

    public static void delDelivery(String userId,String goodsId, ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("goods_id", goodsId);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopTip/delDelivery", map, 2, listener);
    }
}
