/*
 * Builds and sends the shop's order requests: cart checks, order setup and creation, order lists
 * and details, status changes and deletion, after-sale refunds, and package and courier lookups.
 * Each static method either fills a String map and sends it through ApiTool.requestApi with an
 * integer argument, or fills an xUtils RequestParams query and sends it through ApiTool.getApi.
 * Every URL is Config.BASE_PHP_URL plus a v6 path, and the reply goes to the caller's ApiListener.
 * validateRecommend, init and add turn the cart's goods into ShopV2OrderTemp rows and serialize
 * them with GsonUtil into one goods_list string. No state is kept between calls, so the methods
 * can be called in any order.
 */
package com.elrenix.elrenix.http;

import android.text.TextUtils;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 订单相关
 */
public class Order {
    /**
     * v6/ShopOrder/validateRecommend
     * 验证推荐购物
     */
    public static void validateRecommend(String userid, String elrenixNum, List<GoodsDetailEntity_v2.DataBean> datas, ApiListener apiListener) {
        // The map holds only String values, so the goods go in as one serialized string under
        // goods_list, next to the plain user and elrenix number fields.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userid);
        map.put("elrenix_number", elrenixNum);
        // Only goods_id is copied per item. The other ShopV2OrderTemp fields keep their defaults:
        // "" for active_id and active_rule, and null for the price, count and money fields.
        List<ShopV2OrderTemp> shopV2OrderTemps = new ArrayList<>();
        // A null datas throws NullPointerException at datas.size(). An empty list leaves
        // shopV2OrderTemps empty, and goods_list then holds the serialization of an empty list.
        for (int i = 0; i < datas.size(); i++) {
            ShopV2OrderTemp shopV2OrderTemp = new ShopV2OrderTemp();
            shopV2OrderTemp.goods_id = datas.get(i).getGoods_id();
            shopV2OrderTemps.add(shopV2OrderTemp);
        }
        map.put("goods_list", GsonUtil.GsonString(shopV2OrderTemps));
        // Sent with integer argument 2, like init, add and refund; detail, editStatus and del pass
        // 1.
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopOrder/validateRecommend", map, 2, apiListener);
    }

    /**
     * 订单初始化
     */
    public static void init(String userid, String regionId, List<GoodsDetailEntity_v2.DataBean> datas, String sale_user_id, ApiListener apiListener) {
        // sale_user_id is put even when it is null or empty. add, by contrast, leaves that key out
        // in that case.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userid);
        map.put("region_id", regionId);
        List<ShopV2OrderTemp> shopV2OrderTemps = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            ShopV2OrderTemp shopV2OrderTemp = new ShopV2OrderTemp();
            shopV2OrderTemp.goods_id = datas.get(i).getGoods_id();
            shopV2OrderTemp.goods_price = datas.get(i).getGoods_price();
            shopV2OrderTemp.goods_num = datas.get(i).getGood_Num();
            // special_price is filled from getGoods_price, the same value as goods_price, so both
            // fields carry the same price.
            shopV2OrderTemp.special_price = datas.get(i).getGoods_price();
            // Only goods with an active object get active_id and active_rule; the others keep ""
            // from the ShopV2OrderTemp defaults. Example: an active whose getId() is 12 gives
            // active_id "12" through the + "" string concatenation.
            if (datas.get(i).getActive() != null) {
                shopV2OrderTemp.active_id = datas.get(i).getActive().getId() + "";
                shopV2OrderTemp.active_rule = datas.get(i).getActive().getRule();
            }

            // init is the only method here that sets return_money and share_money on each goods
            // row.
            shopV2OrderTemp.return_money = datas.get(i).getGoods_return_money();
            shopV2OrderTemp.share_money = datas.get(i).getGoods_share_money();
            shopV2OrderTemps.add(shopV2OrderTemp);
        }
        map.put("goods_list", GsonUtil.GsonString(shopV2OrderTemps));
        map.put("sale_user_id", sale_user_id);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/shopOrder/init", map, 2, apiListener);
    }

    //v6/shopOrder/add
    //address_id
    //is_elrenix_currency
    //order_amount
    //order_from
    //shipping_fee
    //coupon_id可选
    //sale_user_id  可选
    //know_id可选
    //goods_total_return_money
    //goods_total_share_money
    //active_sale_price   限时抢购优惠金额可选
    //balance （使用余额金额）
    //remark   订单备注
    //goods_list[{“goods_id”:””,"goods_price":"","goods_num":"","special_price":""}]
    //recommend_user_id  推荐人id
    //recommend_order_cashback//推荐人返现金额
    //recommend_shareg_money//推荐人分销金额
    public static void add(String userid, String address_id, String is_elrenix_currency, String order_amount, String order_from, String shipping_fee,
                           String coupon_id, String sale_user_id, String know_id, String goods_total_return_money,
                           String goods_total_share_money, String active_sale_price, String balance, String remark,
                           List<GoodsDetailEntity_v2.DataBean> datas, String recommend_user_id, String recommend_order_cashback,
                           String recommend_shareg_money, ApiListener apiListener) {
        // Fields other than the four optional ones below are put even when null, since HashMap
        // accepts null values.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userid);
        map.put("address_id", address_id);
        map.put("is_elrenix_currency", is_elrenix_currency);
        map.put("order_amount", order_amount);
        //下单来源
        map.put("order_from", order_from);
        //运费
        map.put("shipping_fee", shipping_fee);
        //优惠券
        if (!TextUtils.isEmpty(coupon_id)) {
            // TextUtils.isEmpty is true for both null and "". So an empty coupon_id, sale_user_id,
            // know_id or active_sale_price leaves its key out of the request instead of sending it
            // blank.
            map.put("coupon_id", coupon_id);
        }
        //业务员
        if (!TextUtils.isEmpty(sale_user_id)) {
            map.put("sale_user_id", sale_user_id);
        }
        if (!TextUtils.isEmpty(know_id)) {
            map.put("know_id", know_id);
        }
        //商品购物总佣金
        map.put("goods_total_return_money", goods_total_return_money);
        //商品购物总分享赚
        map.put("goods_total_share_money", goods_total_share_money);
//        限时抢购优惠金额
        if (!TextUtils.isEmpty(active_sale_price)) {
            map.put("active_sale_price", active_sale_price);
        }
        //使用余额
        map.put("balance", balance);
//        订单备注
        map.put("remark", remark);
        // Goods rows here match init except that return_money and share_money stay null. The money
        // totals travel instead in goods_total_return_money and goods_total_share_money.
        List<ShopV2OrderTemp> shopV2OrderTemps = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            ShopV2OrderTemp shopV2OrderTemp = new ShopV2OrderTemp();
            shopV2OrderTemp.goods_id = datas.get(i).getGoods_id();
            shopV2OrderTemp.goods_price = datas.get(i).getGoods_price();
            shopV2OrderTemp.goods_num = datas.get(i).getGood_Num();
            shopV2OrderTemp.special_price = datas.get(i).getGoods_price();
            if (datas.get(i).getActive() != null) {
                shopV2OrderTemp.active_id = datas.get(i).getActive().getId() + "";
                shopV2OrderTemp.active_rule = datas.get(i).getActive().getRule();
            }
            shopV2OrderTemps.add(shopV2OrderTemp);
        }
        map.put("goods_list", GsonUtil.GsonString(shopV2OrderTemps));
        //推荐人支付相关信息
        map.put("recommend_user_id", recommend_user_id);
        map.put("recommend_order_cashback", recommend_order_cashback);
        // The recommend_shareg_money argument is sent under the key recommend_share_money. The
        // server reads this key, not the parameter name.
        map.put("recommend_share_money", recommend_shareg_money);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/shopOrder/add", map, 2, apiListener);
    }

    /**
     * Lists orders page by page through a GET query. status is added only when orderstatus is
     * non-empty, so null or "" means no status filter.
     */
    public static void find(String userid, String page, String orderstatus, String productText, ApiListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("user_id", userid);
        requestParams.addQueryStringParameter("page", page);
        if (!TextUtils.isEmpty(orderstatus)) {
            requestParams.addQueryStringParameter("status", orderstatus);
        }
        // order_type and key_word_type are fixed strings. goods_title is added even when
        // productText is null or empty.
        requestParams.addQueryStringParameter("order_type", "1");
        requestParams.addQueryStringParameter("goods_title", productText);
        requestParams.addQueryStringParameter("key_word_type", "3");
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/ShopOrder/find", requestParams, listener);
    }

    /**
     * Posts only the user and order ids, with integer argument 1.
     */
    public static void detail(String userid, String orderid, ApiListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userid);
        map.put("order_id", orderid);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopOrder/detail", map, 1, listener);
    }

    /**
     * 申请售后接口
     *
     * @param userid       用户id
     * @param orderid      订单id
     * @param goodid       商品id
     * @param refund_type  申请退款类型
     * @param reasonid     退款理由id
     * @param msg          退款原因描述
     * @param refund_type2 refund_shipping_status
     * @param file         file
     */
    public static void refund(String userid, String orderid, String goodid, String refund_type, String reasonid, String msg, String refund_type2, String file, ApiListener listener) {
        // No argument is checked for emptiness. refund_type2 goes out as refund_shipping_status,
        // and file, a String, as refund_image. The path is ShopOrderRefund/add, not a ShopOrder
        // path.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userid);
        map.put("order_id", orderid);
        map.put("goods_id", goodid);
        map.put("refund_type", refund_type);
        map.put("refund_reason_id", reasonid);
        map.put("refund_msg", msg);
        map.put("refund_shipping_status", refund_type2);
        map.put("refund_image", file);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopOrderRefund/add", map, 2, listener);
    }

    /**
     * status is sent exactly as given, with no empty check, unlike find, which drops an empty
     * status.
     */
    public static void editStatus(String userid, String orderid, String orderstatus, ApiListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userid);
        map.put("order_id", orderid);
        map.put("status", orderstatus);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopOrder/editStatus", map, 1, listener);
    }

    /**
     * Sends the same two fields as detail, posted to ShopOrder/del with integer argument 1.
     */
    public static void del(String userid, String orderid, ApiListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userid);
        map.put("order_id", orderid);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopOrder/del", map, 1, listener);
    }

    /**
     * 查询售后列表
     */
    public static void findRefund(String userid, String page, ApiListener listener) {
        // GET query of user and page only, with no status filter, unlike find.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("user_id", userid);
        requestParams.addQueryStringParameter("page", page);
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/ShopOrder/findRefund", requestParams, listener);
    }


    /**
     * 查询售后理由类型
     */
    public static void findReason(ApiListener listener) {
        // The RequestParams is left empty, so the query carries no fields.
        RequestParams requestParams = new RequestParams();
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/ShopOrderRefund/findReason", requestParams, listener);
    }

    /**
     * 查询售后详情
     */
    public static void findRefundDetail(String userid, String orderid, String goods_id, ApiListener listener) {
        // Looks up one after-sale case by order_id and goods_id together, the same pair that
        // refund sends.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("user_id", userid);
        requestParams.addQueryStringParameter("order_id", orderid);
        requestParams.addQueryStringParameter("goods_id", goods_id);
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/ShopOrderRefund/detail", requestParams, listener);
    }

    /**
     * 查询订单包裹信息
     */
    public static void findPackage(String userid, String orderid, ApiListener listener) {
        // GET query keyed by user and order; the package data comes back through the listener.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("user_id", userid);
        requestParams.addQueryStringParameter("order_id", orderid);
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/ShopShipping/findPackage", requestParams, listener);
    }

    /**
     * 查询物流信息
     */
    public static void getExpress(String userid, String shipping_meta, String shipping_code, String shipping_name, ApiListener listener) {
        // The three shipping fields are passed through as given, with no empty check.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("user_id", userid);
        requestParams.addQueryStringParameter("shipping_meta", shipping_meta);
        requestParams.addQueryStringParameter("shipping_code", shipping_code);
        requestParams.addQueryStringParameter("shipping_name", shipping_name);
        new ApiTool().getApi(Config.BASE_PHP_URL + "v6/ShopShipping/getExpress", requestParams, listener);
    }

    /**
     * One goods row, built by validateRecommend, init or add and serialized into goods_list. The
     * "" defaults give goods without an active empty active_id and active_rule values.
     */
    static class ShopV2OrderTemp {
        String goods_id = "";
        String goods_price;
        String goods_num;
        String special_price;
        String active_id = "";
        String active_rule = "";
        //商品购物佣金
        String return_money;
        //分享赚
        String share_money;

    }
}
