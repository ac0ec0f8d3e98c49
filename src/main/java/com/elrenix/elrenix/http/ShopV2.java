/*
 * Builds request parameters for shop, cart, coupon and exchange endpoints and hands each set to a
 * new ApiTool along with the caller's ApiListener, so results arrive only through that listener
 * and no method returns anything. Every method is static and keeps no state. Each one fills a
 * HashMap with string values, prefixes a relative path with Config.BASE_PHP_URL and calls
 * requestApi with a third argument of 1 or 2. The cart edit and delete calls and the member coupon
 * call turn lists into JSON strings through GsonUtil. Cart items use the nested ShopV2GoodsTemp as
 * their per-item shape. No call relies on another having run first.
 */
package com.elrenix.elrenix.http;

import android.text.TextUtils;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.InitOrderBean;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopV2 {


  /**
   * 新商城首页
   */
  public static void getHome(String user_id, ApiListener apiListener) {
    Map<String, Object> params = new HashMap<>();
    params.put("user_id", user_id);
    // A new ApiTool is created for each call and never stored, so separate requests share no
    // client object from this class.
    ApiTool apiTool = new ApiTool();
    // Most lookups here pass 1 as the third argument. findGoodsList, getMemberCoupon and the cart
    // add, edit and delete calls pass 2 instead.
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/Shop/new_index", params, 1, apiListener);
  }


  /**
   * 获取提示文字
   */
  public static void getTips(String user_id, ApiListener apiListener) {
    Map<String, Object> params = new HashMap<>();
    params.put("user_id", user_id);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/shop/getTips", params, 1, apiListener);
  }

  /**
   * 推荐商品列表
   */
  public static void findRecommend(String userId, String goodsId, String type, int page, String tagid, ApiListener apiListener) {
    // type and page are always sent, and type goes in even when null.
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    // goods_id and tag_id are left out of the map when null or zero-length (TextUtils.isEmpty),
    // rather than being sent blank.
    if (!TextUtils.isEmpty(goodsId))
      map.put("goods_id", goodsId);
    if (!TextUtils.isEmpty(tagid))
      map.put("tag_id", tagid);
    map.put("type", type);
    // page is sent as text, so page 2 becomes "2".
    map.put("page", page + "");
    M.log("所有数据", M.toJson(map) + "\n" + Config.BASE_PHP_URL + "v6/ShopGoods/findRecommend");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopGoods/findRecommend", map, 1, apiListener);
  }

  /**
   * 推荐商品列表
   */
  public static void findGroupRecommend(String userId, String goodsId, String type, int page, String tagid, String is_splicing, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    if (!TextUtils.isEmpty(goodsId))
      map.put("goods_id", goodsId);
    if (!TextUtils.isEmpty(tagid))
      map.put("tag_id", tagid);
    map.put("type", type);
    map.put("page", page + "");
    // This adds is_splicing to the findRecommend parameters and uses the same endpoint;
    // is_splicing is put even when null.
    map.put("is_splicing", is_splicing);
    M.log("所有数据", M.toJson(map) + "\n" + Config.BASE_PHP_URL + "v6/ShopGoods/findRecommend");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopGoods/findRecommend", map, 1, apiListener);
  }

  /**
   * 推荐商品列表
   */
  public static void findNewPeopleRecommend(String userId, String goodsId, String type, int page, String tagid, String is_splicing, ApiListener apiListener) {
    // For the same arguments this builds exactly the same map and endpoint as findGroupRecommend.
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    if (!TextUtils.isEmpty(goodsId))
      map.put("goods_id", goodsId);
    if (!TextUtils.isEmpty(tagid))
      map.put("tag_id", tagid);
    map.put("type", type);
    map.put("page", page + "");
    map.put("is_splicing", is_splicing);
    M.log("所有数据", M.toJson(map) + "\n" + Config.BASE_PHP_URL + "v6/ShopGoods/findRecommend");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopGoods/findRecommend", map, 1, apiListener);
  }


  /**
   * 商品搜索
   */
  public static void findSearchGoods(String userId, String content, int page, String sort, String sortMode, String key_word_type, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("content", content);
    map.put("page", page + "");
    map.put("sort", sort);
    // sortMode is already a String, so appending "" only turns null into the text "null". sort on
    // the line above is put unchanged and may be null.
    map.put("sort_mode", sortMode + "");
    if (!M.checkNullEmpty(key_word_type))
      map.put("key_word_type", key_word_type);
    ApiTool apiTool = new ApiTool();
    M.log("搜索商品，请求参数", M.toJson(map));
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopGoods/search", map, 1, apiListener);
  }

  /**
   * 分类下的商品列表
   */
  public static void findClassifyGoods(String userId, String categoryId, int page, String sort, String sortMode, String search, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("category_id", categoryId);
    map.put("page", page + "");
    map.put("sort", sort);
    map.put("sort_mode", sortMode + "");
    map.put("search", search);
    // key_word_type is fixed to "3" here, whereas findSearchGoods takes it from the caller and may
    // omit it.
    map.put("key_word_type", "3");
    ApiTool apiTool = new ApiTool();
    M.log("请求参数 findClassifyGoods", M.toJson(map));
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/shopGoodsCategory/findGoods", map, 1, apiListener);
  }

  /**
   * 标签下的商品列表
   */
  public static void findClassifyTagGoods(String userId, String categoryId, int page, String sort, String sortMode, String tag_id, String search, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("category_id", categoryId);
    // tag_id is always put here, even when null, unlike the optional tag_id in the recommend
    // calls.
    map.put("tag_id", tag_id);
    map.put("page", page + "");
    map.put("sort", sort);
    map.put("sort_mode", sortMode + "");
    map.put("search", search);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopGoodsTag/findGoods", map, 1, apiListener);
  }

  /**
   * 商品活动
   */
  public static void findActivityGoods(String userId, String active_id, int page, String type, String sort, String sortMode, String search, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("active_id", active_id);
    // Appending "" turns a null type or search into the text "null", so a null search is sent as
    // "null" and not left out.
    map.put("type", type + "");
    map.put("page", page + "");
    map.put("sort", sort);
    map.put("sort_mode", sortMode + "");
    map.put("search", search + "");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopActive/findMemberList", map, 1, apiListener);
  }

  /**
   * 精品商品列表
   */
  public static void getBoutiqueGoodsList(String active_id, String user_id, int page, String sort, String sortMode, ApiListener apiListener) {
    // Parameter order is active_id then user_id, the reverse of findActivityGoods, so positional
    // callers must not swap them.
    Map<String, Object> map = new HashMap<>();
    map.put("active_id", active_id);
    map.put("user_id", user_id);
    map.put("page", page + "");
    map.put("sort", sort);
    map.put("sort_mode", sortMode + "");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopActive/boutiqueGoodsList", map, 1, apiListener);
  }

  /**
   * 重要活动
   */
  public static void getImportantActivityGoodsList(String active_id, String user_id, int page, String sort, String sortMode, ApiListener apiListener) {
    // This sends the same keys as getBoutiqueGoodsList and differs only in endpoint.
    Map<String, Object> map = new HashMap<>();
    map.put("active_id", active_id);
    map.put("user_id", user_id);
    map.put("page", page + "");
    map.put("sort", sort);
    map.put("sort_mode", sortMode + "");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopActive/importantActivitiesGoodsList", map, 1, apiListener);
  }

  /**
   * 重要活动-H5列表
   */
  public static void geth5ImportantActivityGoodsList(String active_id, String user_id, int page, String sort, String sortMode, ApiListener apiListener) {
    // The keys match getImportantActivityGoodsList, but the request goes to the ShopChannel path
    // instead.
    Map<String, Object> map = new HashMap<>();
    map.put("active_id", active_id);
    map.put("user_id", user_id);
    map.put("page", page + "");
    map.put("sort", sort);
    map.put("sort_mode", sortMode + "");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopChannel/channelList", map, 1, apiListener);
  }

  /**
   * 甄选活动
   */
  public static void findActivitySelectGoods(String userId, String active_id, int page, String sort, String sortMode, String search, ApiListener apiListener) {
    // findActivitySelectGoods, findActivityHotGoods, findActivityGoodShop and
    // findActivityTopPicShop build identical maps, and only the endpoint path differs between
    // them.
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("active_id", active_id);
    map.put("page", page + "");
    map.put("sort", sort);
    map.put("sort_mode", sortMode + "");
    map.put("search", search + "");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopActive/nChooseActivity", map, 1, apiListener);
  }

  /**
   * 人气商品
   */
  public static void findActivityHotGoods(String userId, String active_id, int page, String sort, String sortMode, String search, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("active_id", active_id);
    map.put("page", page + "");
    map.put("sort", sort);
    map.put("sort_mode", sortMode + "");
    map.put("search", search + "");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopActive/subHotActivity", map, 1, apiListener);
  }

  /**
   * 推荐好店
   */
  public static void findActivityGoodShop(String userId, String active_id, int page, String sort, String sortMode, String search, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("active_id", active_id);
    map.put("page", page + "");
    map.put("sort", sort);
    map.put("sort_mode", sortMode + "");
    map.put("search", search + "");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopActive/goodShopActivity", map, 1, apiListener);
  }

  /**
   * 专题活动
   */
  public static void findActivityTopPicShop(String userId, String active_id, int page, String sort, String sortMode, String search, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("active_id", active_id);
    map.put("page", page + "");
    map.put("sort", sort);
    map.put("sort_mode", sortMode + "");
    map.put("search", search + "");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopActive/topicActivity", map, 1, apiListener);
  }

  /**
   * sglm商品列表
   */
  public static void findGoodsList(String userId, String leagueId, int page, String sort, String sortMode, String search, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    // league_id takes the place of active_id used by the activity calls.
    map.put("league_id", leagueId);
    map.put("page", page + "");
    map.put("sort", sort);
    map.put("sort_mode", sortMode + "");
    map.put("search", search + "");
    ApiTool apiTool = new ApiTool();
    // The path after "v6" comes from Api.apiShopSglmGoodsList rather than a literal, so changing
    // that constant redirects this call.
    apiTool.requestApi(Config.BASE_PHP_URL + "v6" + Api.apiShopSglmGoodsList, map, 2, apiListener);
  }

  /**
   * 会员活动商品
   */
  public static void findMemberGoods(String userId, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopActive/findMember", map, 1, apiListener);
  }

  /**
   * 子活动商品
   */
  public static void findSubActivityList(String userId, String active_id, ApiListener apiListener) {
    // No page is sent, so this call has no paging, unlike findActivityGoods.
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("active_id", active_id);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopActive/findSub", map, 1, apiListener);
  }

  /**
   * 今日上新
   */
  public static void findTodayActivityList(String userId, int page, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("page", page + "");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopGoods/today", map, 1, apiListener);
  }

  /**
   * 获取优惠券
   */
  public static void getShopCoupon(String userId, int page, String type, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("page", page + "");
    // type is put unchanged and may be null.
    map.put("type", type);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopCoupon/find", map, 1, apiListener);
  }

  /**
   * 获取会员优惠券
   */
  public static void getMemberCoupon(String userId, int page, String status, String goods_coupon_price, ArrayList<InitOrderBean.GoodsCouponListBean> goods_coupon_list, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("page", page + "");
    map.put("status", status);
    // Only status "4" adds goods_coupon_price and the coupon list serialized to a JSON string;
    // calling equals on the literal gives false for a null status instead of throwing.
    if ("4".equals(status)) {
      map.put("goods_coupon_price", goods_coupon_price);
      map.put("goods_coupon_list", GsonUtil.GsonString(goods_coupon_list));
    }
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/MemberCoupon/find", map, 2, apiListener);
  }

  /**
   * 购物车列表
   */
  public static void shopCartFind(String userId, int page, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("page", page + "");
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopCart/find", map, 1, apiListener);
  }

  /**
   * 删除购物车
   */
  public static void shopCartDel(String userId, List<String> goodsId, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    // Each id becomes a ShopV2GoodsTemp with only goods_id set. active_id keeps its "" default,
    // and the other fields stay null.
    List<ShopV2GoodsTemp> goodsList = new ArrayList<>();
    // goodsId must be non-null, since size() is called on it directly; a null element yields a
    // null goods_id.
    for (int i = 0; i < goodsId.size(); i++) {
      ShopV2GoodsTemp goods = new ShopV2GoodsTemp();
      goods.goods_id = goodsId.get(i);
      goodsList.add(goods);
    }

    // An empty id list returns here before any request, so apiListener is never called in that
    // case and callers must not wait on it.
    if (goodsList.size() == 0)
      return;
    map.put("goods_list", GsonUtil.GsonString(goodsList));
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopCart/del", map, 2, apiListener);
  }


  /**
   * Adds one item to the cart. Price and quantity are taken as strings exactly as the caller
   * supplies them.
   */
  public static void shopCartAdd(String userId, String goodsId, String goodsPrice, String num, String active_id, String saleUserId, String knowId, String activeName,
                                 String secondName, String thirdName, String fourName, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("goods_id", goodsId);
    map.put("goods_price", goodsPrice);
    map.put("num", num);
    // active_id, sale_user_id and know_id are omitted when null or empty. The four name keys below
    // are always sent, even when null.
    if (!TextUtils.isEmpty(active_id))
      map.put("active_id", active_id);
    if (!TextUtils.isEmpty(saleUserId))
      map.put("sale_user_id", saleUserId);
    if (!TextUtils.isEmpty(knowId))
      map.put("know_id", knowId);
    // activeName is sent as first_category_name and fourName as tag_name, so the parameter names
    // do not match their keys.
    map.put("first_category_name", activeName);
    map.put("second_category_name", secondName);
    map.put("third_category_name", thirdName);
    map.put("tag_name", fourName);
    M.log("请求参数", M.toJson(map));
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopCart/add", map, 2, apiListener);
  }

  /**
   * 编辑购物车列表
   */
  public static void shopCartEdit(String userId, List<ShopV2ListBean> cartList, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    List<ShopV2GoodsTemp> goodsList = new ArrayList<>();
    // cartList must be non-null. Each bean becomes one ShopV2GoodsTemp carrying id, selection,
    // quantity, price and active id.
    for (int i = 0; i < cartList.size(); i++) {
      ShopV2GoodsTemp goods = new ShopV2GoodsTemp();
      goods.goods_id = cartList.get(i).getGoods_id();
      goods.is_selected = cartList.get(i).isSelectedStr();
      goods.goods_num = cartList.get(i).getGoods_num();
      // Special goods send special_price in place of goods_price. For example, an item with
      // goods_price 20 and special_price 15 for which isSpecialGoods is true sends 15.
      goods.goods_price = cartList.get(i).isSpecialGoods() ? cartList.get(i).getSpecial_price() : cartList.get(i).getGoods_price();
      // Without an active object, active_id keeps the "" field default.
      if (cartList.get(i).getActive() != null) {
        goods.active_id = cartList.get(i).getActive().getId();
      }
      goodsList.add(goods);
    }
    // Unlike shopCartDel, an empty cartList still sends a request, carrying the serialized empty
    // list.
    map.put("goods_list", GsonUtil.GsonString(goodsList));
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ShopCart/edit", map, 2, apiListener);
  }

  /**
   * 兑换商品列表
   */
  public static void getExchangeGoodsList(String userId, int page, String sort, String sortMode, String activeId, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("page", page + "");
    // sort, sort_mode and active_id are each left out when null or empty, so the server receives
    // no key rather than a blank value.
    if (!TextUtils.isEmpty(sort))
      map.put("sort", sort);
    if (!TextUtils.isEmpty(sortMode))
      map.put("sort_mode", sortMode);
    if (!TextUtils.isEmpty(activeId))
      map.put("active_id", activeId);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ExchangeGoods/find", map, 1, apiListener);
  }

  /**
   * 获取兑换活动
   */
  public static void getExchangeActive(String userId, ApiListener apiListener) {
    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);
    ApiTool apiTool = new ApiTool();
    apiTool.requestApi(Config.BASE_PHP_URL + "v6/ExchangeGoods/findActive", map, 1, apiListener);
  }
  /**
   * 获取规则内容
   */
  public static void getRuleInfo(String id, ApiListener apiListener) {
      Map<String, Object> map = new HashMap<>();
      // The id goes under the key rule_id, and unlike every other call here no user_id is sent.
      map.put("rule_id", id);
      ApiTool apiTool = new ApiTool();
      apiTool.requestApi(Config.BASE_PHP_URL + "v6/shopActive/getRuleInfo", map, 1, apiListener);
  }
  /**
   * Per-item shape serialized into goods_list by the cart edit and delete calls. goods_id and
   * active_id start as "", while goods_price, goods_num and is_selected stay null until assigned.
   */
  static class ShopV2GoodsTemp {
    String goods_id = "";
    String active_id = "";
    String goods_price;
    String goods_num;
    String is_selected;
  }
}
