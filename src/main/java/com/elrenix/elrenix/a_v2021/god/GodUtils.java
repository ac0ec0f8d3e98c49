/*
 * Turns app events into analytics payloads for the React Native side. Most public methods fill a
 * fresh WritableMap from their arguments, map small integer codes to fixed Chinese labels, log the
 * map through M.log and pass it with an event name to RNBridgeController.triggerRecordTrack.
 * login, loginOut, getGodRegister and getLoginBtn send a null map instead. Numeric fields go
 * through putNum, which writes an int, a double or null. initHeader sends properties built from
 * Config and the static GodDataUtils fields under registerSuperProperties, and netGodOrder alone
 * skips the bridge and posts order data over HTTP.
 */
package com.elrenix.elrenix.a_v2021.god;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.quatevo.leen_frame.GodDataUtils;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.rn.RNBridgeController;

import java.util.Map;

/**
 * @Description: 神策数据处理
 */
public class GodUtils {

    /**
     * 注册通用参数
     */
    public static void initHeader(String is_from_share) {
        // Values from Config and the GodDataUtils static fields are read as this map is built. A
        // later change in VIP state or sale ids reaches the registered properties only if
        // initHeader is called again.
        WritableMap map = Arguments.createMap();
        map.putString("platform_type", "安卓");
        map.putBoolean("is_vip", Config.getInstance().isVip());         //会员类型
        map.putString("vip_level", Config.getInstance().getVipLevelName());         //会员等级
        // is_from_share is the only value supplied by the caller; every other entry in this map
        // comes from Config or GodDataUtils.
        map.putString("is_from_share", is_from_share);                   //是否来自分享
        map.putString("sale_user_id", GodDataUtils.god_sale_user_id);                 //购买用户id
        map.putString("sale_product_id", GodDataUtils.god_sale_product_id);             //购买商品id
        RNBridgeController.triggerRecordTrack("registerSuperProperties", map);
    }

    /**
     * 登录
     */
    public static void login() {
        RNBridgeController.triggerRecordTrack("login", null);
    }

    /**
     * 退出登录
     */
    public static void loginOut() {
        // The logged value is isLogin() at this moment. Whether true or false appears depends on
        // whether the caller runs this before or after clearing the login state.
        M.log("God数据_loginOut",Config.getInstance().isLogin()+"");
        RNBridgeController.triggerRecordTrack("logout", null);
    }

    /**
     * 注册 -点击注册按钮
     */
    public static void getGodRegister() {
        // The register button click carries no properties, so a null map is passed, as in login
        // and loginOut.
        RNBridgeController.triggerRecordTrack("RegisterButtonClick", null);
    }

    /**
     * 点击获取验证码
     */
    public static void getCodeResult(String service_type, String get_type) {
        WritableMap map = Arguments.createMap();
        map.putString("service_type", service_type);  //获取验证码类型
        map.putString("get_type", get_type);  //获取验证码方式
        // The map is logged through its toString just before the bridge call, so the log line
        // shows the same entries that are sent.
        M.log("God数据_GetCode",map.toString());
        RNBridgeController.triggerRecordTrack("GetCode", map);
    }

    /**
     * 点击登录按钮
     */
    public static void getLoginBtn(String login_type) {
        RNBridgeController.triggerRecordTrack("LoginButtonClick", null);
    }

    /**
     * 点击搜索框
     */
    public static void getSearchBtn(String page_title) {
        WritableMap map = Arguments.createMap();
        map.putString("page_title", page_title);
        M.log("God数据_SearchColumClick",page_title+" ~");
        RNBridgeController.triggerRecordTrack("SearchColumClick", map);
    }

    /**
     * 点击搜索商品
     * @param page_title   搜索框类型
     * @param key_word      关键字
     * @param key_word_kind 词类型 历史词1 推荐词2 主动搜索3
     * @param position_number 位置
     * @param commodity_id  商品ID
     * @param commodity_name  商品名称
     */
    public static void getSearchClick(String page_title,String key_word,int key_word_kind,String position_number,String commodity_id,String commodity_name){
        // Translates the numeric kind into a label: 1 gives 历史词 and 2 gives 推荐词. Every other
        // value, including 3 but also 0 or a negative, falls through to 主动搜索词, so an unexpected
        // code is reported as an active search rather than rejected.
        String key_word_type;//词类型 历史词1 推荐词2 主动搜索3
        if (key_word_kind==1){
            key_word_type ="历史词";
        }else if (key_word_kind == 2){
            key_word_type ="推荐词";
        }else {
            key_word_type ="主动搜索词";
        }
        WritableMap map = Arguments.createMap();
        map.putString("key_word_type", key_word_type);
        map.putString("key_word", key_word);
        // position_number arrives as text, and putNum stores it as a number or as null, never as
        // the original string.
        putNum(map,"position_number", position_number);
        map.putString("commodity_id", commodity_id);  //点击的商品ID
        map.putString("commodity_name", commodity_name);  //点击的商品名称
        M.log("God数据_~~SearchResultClick",map.toString());
        RNBridgeController.triggerRecordTrack("SearchResultClick", map);
    }

    /**
     * 为了处理null设的
     * @param map
     * @param key
     * @param s
     */
    private static void putNum(WritableMap  map,String key,String s){
        // An absent value, as judged by M.checkNullEmpty, is written as an explicit null. Every
        // branch writes the key, so it is present in the map even when the caller had nothing to
        // give.
        if (M.checkNullEmpty(s)){
            map.putNull(key);
        }else {
            // The text is first passed through M.toDecimalInt, and only that result is tested and
            // parsed; the caller's original string is never stored.
            String int_price = M.toDecimalInt(s);
            // Integer is tried before double, so a result that passes the integer check lands as
            // an int. A result that passes neither check becomes null instead of reaching a parse
            // call that could throw.
            if (DataValidate.isInteger(int_price)){
                map.putInt(key,Integer.parseInt(int_price));
            }else if (DataValidate.isDouble(int_price)){
                map.putDouble(key,Double.parseDouble(int_price));
            }else {
                map.putNull(key);
            }
        }
    }

    /**
     * 点击Banner
     * @param page_type   页面类型 商品详情页1 商品列表页2 子活动页3
     * @param page_name   页面名称
     * @param banner_belong_area   所属banner位
     * @param element_type  未使用
     * @param element_id  元素ID
     * @param element_name  名称
     * @param element_rank  位次
     * @param url  url
     */
    public static void getBannerClick(int page_type,String page_name,String banner_belong_area,int element_type,
                                      String element_id,String element_name,String element_rank,String url){
        WritableMap map = Arguments.createMap();
        // page_type code 1 maps to 商品详情页, 2 to 商品列表页 and 3 to 子活动页. Any other code writes an empty
        // string, so the key is still present.
        switch (page_type){
            case 1:
                map.putString("page_type", "商品详情页");
                break;
            case 2:
                map.putString("page_type", "商品列表页");
                break;
            case 3:
                map.putString("page_type", "子活动页");
                break;
            default:
                map.putString("page_type", "");
                break;
        }
        map.putString("page_name", page_name);
        map.putString("banner_belong_area", banner_belong_area);
        map.putString("element_type", "");
        // element_id and element_rank go through putNum, so an id that fails both numeric checks
        // is sent as null rather than as its text.
        putNum(map,"element_id", element_id);
        map.putString("element_name", element_name);
        putNum(map,"element_rank", element_rank);
        map.putString("url", url);
        M.log("God数据_~~getBannerClick",map.toString());
        RNBridgeController.triggerRecordTrack("BannerClick", map);
    }


    /**
     * 进入商品详情页
     * @param commodity_detail_souce        跳转渠道
     * @param commodity_id                   商品ID
     * @param commodity_name                  商品名称
     * @param commodity_tag                  商品标签
     * @param commodity_first_classify         商品一级分类
     * @param commodity_second_classify        商品二级分类
     * @param commodity_third_classify          商品三级分类
     * @param commodity_classify_tag             商品分类标签
     * @param original_price                       原价
     * @param present_price					  售价
     * @param discount_price					折扣价
     * @param good_price_after_coupon			 券后价
     */
    public static void getCommodityDetail(String commodity_detail_souce,String commodity_id,String commodity_name,
                                          String commodity_tag, String commodity_first_classify,String commodity_second_classify,
                                          String commodity_third_classify,String commodity_classify_tag,
                                          String original_price,String present_price,String discount_price,String good_price_after_coupon,
                                          String cash_back_amount, String share_money_amount, String activity_type){
        WritableMap map = Arguments.createMap();
        // String concatenation turns a null argument into the text "null" rather than a null
        // entry, unlike the plain putString calls below.
        map.putString("commodity_detail_souce", ""+commodity_detail_souce);
        map.putString("commodity_id", commodity_id);
        map.putString("commodity_name", commodity_name);
        map.putString("commodity_tag", commodity_tag);
        map.putString("commodity_first_classify", commodity_first_classify);
        map.putString("commodity_second_classify", commodity_second_classify);
        map.putString("commodity_third_classify", commodity_third_classify);
        map.putString("commodity_classify_tag", commodity_classify_tag);
        // Price and amount fields become numbers through putNum, while ids, names, tags and
        // classifications are passed as text.
        putNum(map, "original_price", original_price);
        putNum(map, "present_price", present_price);
        putNum(map, "discount_price", discount_price);
        putNum(map, "good_price_after_coupon", good_price_after_coupon);
        putNum(map,"cash_back_amount",cash_back_amount);
        putNum(map,"share_money_amount",share_money_amount);
        // activity_type is resolved through GodEnum.ActiveType.getNames. When that lookup yields
        // nothing by M.checkNullEmpty, the label 无 is sent instead. The lookup runs twice, once to
        // test the result and once to store it.
        map.putString("activity_type", M.checkNullEmpty(GodEnum.ActiveType.getNames(activity_type))?"无":GodEnum.ActiveType.getNames(activity_type));
        M.log("God数据_~~CommodityDetail",map.toString());
        RNBridgeController.triggerRecordTrack("CommodityDetail", map);
    }

    /**
     * 商品互动点击
     * @param interaction_type 收藏1 取消收藏2 分享3 找相似4
     * @param commodity_id
     * @param commodity_name
     * @param commodity_tag
     * @param commodity_first_classify
     * @param commodity_second_classify
     * @param commodity_third_classify
     * @param commodity_classify_tag
     * @param original_price
     * @param present_price
     * @param discount_price
     * @param good_price_after_coupon
     * @param cash_back_amount
     * @param activity_type
     */
    public static void getProductInteractionClick(int interaction_type,String commodity_id,String commodity_name,
                                          String commodity_tag, String commodity_first_classify,String commodity_second_classify,
                                          String commodity_third_classify,String commodity_classify_tag,
                                          String original_price,String present_price,String discount_price,String good_price_after_coupon,
                                          String cash_back_amount, String share_money_amount, String activity_type){
        WritableMap map = Arguments.createMap();
        // interaction_type codes 1 to 4 map to 收藏, 取消收藏, 分享 and 找相似. Any other value writes an
        // empty string.
        switch (interaction_type){
            case 1:
                map.putString("interaction_type", "收藏");
                break;
            case 2:
                map.putString("interaction_type", "取消收藏");
                break;
            case 3:
                map.putString("interaction_type", "分享");
                break;
            case 4:
                map.putString("interaction_type", "找相似");
                break;
            default:
                map.putString("interaction_type", "");
                break;
        }
        map.putString("commodity_id", commodity_id);
        map.putString("commodity_name", commodity_name);
        map.putString("commodity_tag", commodity_tag);
        map.putString("commodity_first_classify", commodity_first_classify);
        map.putString("commodity_second_classify", commodity_second_classify);
        map.putString("commodity_third_classify", commodity_third_classify);
        map.putString("commodity_classify_tag", commodity_classify_tag);
        putNum(map, "original_price", original_price);
        putNum(map, "present_price", present_price);
        putNum(map, "discount_price", discount_price);
        putNum(map, "good_price_after_coupon", good_price_after_coupon);
        putNum(map,"cash_back_amount",cash_back_amount);
        putNum(map,"share_money_amount",share_money_amount);
        // Same activity_type rule as getCommodityDetail: an empty lookup result is replaced by 无.
        map.putString("activity_type",M.checkNullEmpty(GodEnum.ActiveType.getNames(activity_type))?"无":GodEnum.ActiveType.getNames(activity_type));
        M.log("God数据_~~productInteractionClick",map.toString());
        RNBridgeController.triggerRecordTrack("productInteractionClick", map);
    }

    /**
     * 分享
     * @param share_type
     * @param commodity_id
     * @param commodity_name
     * @param commodity_first_classify
     * @param commodity_second_classify
     * @param commodity_third_classify
     * @param commodity_classify_tag
     * @param original_price
     * @param present_price
     * @param discount_price
     * @param good_price_after_coupon
     */
    public static void getShareMethod(int share_type,String commodity_id,String commodity_name,
                                      String commodity_first_classify,String commodity_second_classify,
                                      String commodity_third_classify,String commodity_classify_tag,
                                      String original_price,String present_price,String discount_price,String good_price_after_coupon){
        WritableMap map = Arguments.createMap();
        // Codes 1 to 4 select the channel label. This switch has no default branch, so any other
        // share_type leaves the share_type key out of the map entirely.
        switch (share_type){
            case 1:
                map.putString("share_type", "微信");
                break;
            case 2:
                map.putString("share_type", "微信朋友圈");
                break;
            case 3:
                map.putString("share_type", "保存图片");
                break;
            case 4:
                map.putString("share_type", "当面扫");
                break;
        }
        map.putString("commodity_id", commodity_id);
        map.putString("commodity_name", commodity_name);
        map.putString("commodity_first_classify", commodity_first_classify);
        map.putString("commodity_second_classify", commodity_second_classify);
        map.putString("commodity_third_classify", commodity_third_classify);
        map.putString("commodity_classify_tag", commodity_classify_tag);
        putNum(map, "original_price", original_price);
        putNum(map, "present_price", present_price);
        putNum(map, "discount_price", discount_price);
        putNum(map, "good_price_after_coupon", good_price_after_coupon);
        M.log("God数据_~~ShareMethod",map.toString());
        RNBridgeController.triggerRecordTrack("ShareMethod", map);
    }

    /**
     * 领取优惠
     * @param discount_from
     * @param discount_id
     * @param discount_name
     * @param discount_amount
     * @param discount_scope
     * @param discount_type
     * @param integral_count
     */
    public static void getReceiveDiscount(String discount_from,String discount_id,String discount_name,
                                          String discount_amount,String discount_scope,String discount_type,String integral_count){
        WritableMap map = Arguments.createMap();
        // discount_amount and integral_count become numbers through putNum; the remaining discount
        // fields are passed as given.
        map.putString("discount_from", discount_from);
        map.putString("discount_id", discount_id);
        map.putString("discount_name", discount_name);
        putNum(map, "discount_amount", discount_amount);
        map.putString("discount_scope", discount_scope);
        map.putString("discount_type", discount_type);
        putNum(map, "integral_count", integral_count);
        M.log("God数据_~~ReceiveDiscount",map.toString());
        RNBridgeController.triggerRecordTrack("ReceiveDiscount", map);
    }

    /**
     * 添加购物车 立即购买
     * @param action_code 1添加购物车 其他 立即购买
     * @param buttion_type 购买按钮样式
     * @param commodity_id
     * @param commodity_name
     * @param commodity_tag
     * @param commodity_first_classify
     * @param commodity_second_classify
     * @param commodity_third_classify
     * @param commodity_classify_tag
     * @param original_price
     * @param present_price
     * @param discount_price
     * @param good_price_after_coupon
     * @param page_code 1商品详情页 其他 商品列表页
     * @param commodity_quantity
     * @param activity_type
     */
    public static void getAddToShoppingCart(int action_code, String buttion_type,String commodity_id,
                                          String commodity_name,  String commodity_tag, String commodity_first_classify,
                                          String commodity_second_classify, String commodity_third_classify,
                                          String commodity_classify_tag, String original_price, String present_price,
                                          String discount_price, String good_price_after_coupon,
                                          String cash_back_amount, String share_money_amount, int page_code,
                                          String commodity_quantity, String activity_type){
        WritableMap map = Arguments.createMap();
        map.putString("buttion_type", buttion_type);
        map.putString("commodity_id", commodity_id);
        map.putString("commodity_name", commodity_name);
        map.putString("commodity_tag", commodity_tag);
        map.putString("commodity_first_classify", commodity_first_classify);
        map.putString("commodity_second_classify", commodity_second_classify);
        map.putString("commodity_third_classify", commodity_third_classify);
        map.putString("commodity_classify_tag", commodity_classify_tag);
        putNum(map, "original_price", original_price);
        putNum(map, "present_price", present_price);
        putNum(map, "discount_price", discount_price);
        putNum(map, "good_price_after_coupon", good_price_after_coupon);
        putNum(map,"cash_back_amount",cash_back_amount);
        putNum(map,"share_money_amount",share_money_amount);
        // page_code 1 means the detail page. Every other value, including 0, is reported as the
        // list page. The key text is page_positon, the same key getContact writes, so consumers
        // must match that spelling.
        if (1==page_code){
            map.putString("page_positon", "商品详情页");
        }else {
            map.putString("page_positon", "商品列表页");
        }
        putNum(map,"commodity_quantity",commodity_quantity);
        map.putString("activity_type",M.checkNullEmpty(GodEnum.ActiveType.getNames(activity_type))?"无":GodEnum.ActiveType.getNames(activity_type));
        M.log("God数据_~~购物车、立即购买",map.toString());
        // Both buttons share one payload, logged once above. action_code 1 sends it as
        // AddToShoppingCart, and any other value sends it as buyNow.
        if (1==action_code){
            RNBridgeController.triggerRecordTrack("AddToShoppingCart", map);
        }else {
            RNBridgeController.triggerRecordTrack("buyNow", map);
        }
    }

    /**
     * 兑换商品详情
     * @param commodity_detail_souce
     * @param commodity_id
     * @param commodity_name
     * @param original_price
     * @param present_price
     * @param elrenix_coin_amount
     * @param activity_id
     * @param activity_name
     */
    public static void getExchangeProductDetail(String commodity_detail_souce,String commodity_id,String commodity_name,
                                                String original_price,String present_price,String elrenix_coin_amount,
                                                String activity_id, String activity_name){
        WritableMap map = Arguments.createMap();
        map.putString("commodity_detail_souce", commodity_detail_souce);  //进入兑换商品详情页的渠道
        map.putString("commodity_id", commodity_id);  //商品ID
        map.putString("commodity_name", commodity_name);  //商品名称
        putNum(map, "original_price", original_price);    //商品原价
        putNum(map, "present_price", present_price);   //商品售价
        // The coin amount becomes a number through putNum, like the two prices, while the activity
        // id and name stay text.
        putNum(map, "elrenix_coin_amount", elrenix_coin_amount);  	//所需币金额
        map.putString("activity_id", activity_id);   //所属活动ID
        map.putString("activity_name", activity_name);  	//所属活动名称
        M.log("God数据_~~exchangeProductDetail",map.toString());
        RNBridgeController.triggerRecordTrack("exchangeProductDetail", map);
    }

    /**
     * 商品标签点击
     * @param page_name
     * @param tag_content
     */
    public static void getProductTagClick(String page_name,String tag_content){
        WritableMap map = Arguments.createMap();
        map.putString("page_name", page_name);  //页面名称
        map.putString("tag_content", tag_content);  //标签内容
        M.log("God数据_productTagClick",map.toString());
        RNBridgeController.triggerRecordTrack("productTagClick", map);
    }

    /**
     * Push消息到达
     * @param pushId
     * @param push_content_id
     * @param push_content
     * @param page_redirect
     * @param segmentation_name
     * @param push_type
     */
    public static void getPushReceived(String pushId,String push_content_id,String push_content,String page_redirect,String segmentation_name,String push_type){
        WritableMap map = Arguments.createMap();
        // The pushId argument is written under the key pushID. The payload is built exactly as in
        // getPushClick; only the event name differs.
        map.putString("pushID", pushId);
        map.putString("push_content_id", push_content_id);
        map.putString("push_content", push_content);
        map.putString("page_redirect", page_redirect);
        map.putString("segmentation_name", segmentation_name);
        map.putString("push_type", push_type);
        M.log("God数据_PushReceived",map.toString());
        RNBridgeController.triggerRecordTrack("PushReceived", map);
    }

    /**
     * Push消息点击
     * @param pushId
     * @param push_content_id
     * @param push_content
     * @param page_redirect
     * @param segmentation_name
     * @param push_type
     */
    public static void getPushClick(String pushId,String push_content_id,String push_content,String page_redirect,String segmentation_name,String push_type){
        // These are the same keys as getPushReceived, so consumers tell the two events apart only
        // by the name PushClick.
        WritableMap map = Arguments.createMap();
        map.putString("pushID", pushId);
        map.putString("push_content_id", push_content_id);
        map.putString("push_content", push_content);
        map.putString("page_redirect", page_redirect);
        map.putString("segmentation_name", segmentation_name);
        map.putString("push_type", push_type);
        M.log("God数据_PushClick",map.toString());
        RNBridgeController.triggerRecordTrack("PushClick", map);
    }

    /**
     * 联系点击
     * @param page_positon
     * @param contact_type
     */
    public static void getContact(String page_positon,String contact_type){
        WritableMap map = Arguments.createMap();
        // page_positon is the same key text that getAddToShoppingCart writes for its page
        // position.
        map.putString("page_positon", page_positon);
        map.putString("contact_type", contact_type);
        M.log("God数据_Contact",map.toString());
        RNBridgeController.triggerRecordTrack("Contact", map);
    }

    /**
     * 点击赚金币
     */
    public static void getEarnGoldCoinCick(){
        // An empty map, not null, is sent here, unlike login, loginOut and getGodRegister. The
        // receiver therefore gets a properties object with no entries.
        WritableMap map = Arguments.createMap();
        M.log("God数据_earnGoldCoinCick",map.toString());
        RNBridgeController.triggerRecordTrack("earnGoldCoinCick", map);
    }

    /**
     * 每日任务页任务查看
     * @param task_id
     * @param task_name
     * @param every_reward_coin_num
     */
    public static void getEveryDayTaskPageClick(String task_id,String task_name,String every_reward_coin_num){
        WritableMap map = Arguments.createMap();
        map.putString("task_id", task_id);
        map.putString("task_name", task_name);
        // every_reward_coin_num becomes a number through putNum, so non-numeric text is sent as
        // null.
        putNum(map, "every_reward_coin_num", every_reward_coin_num);
        M.log("God数据_~~everyDayTaskPageClick",map.toString());
        RNBridgeController.triggerRecordTrack("everyDayTaskPageClick", map);
    }

    /**
     * 选择收获地址
     * @param receiver_name
     * @param receiver_province
     * @param receiver_city
     * @param receiver_area
     * @param receiver_address
     */
    public static void getSelectReceiverAddress(String receiver_name ,String receiver_province ,String receiver_city ,
                                                String receiver_area,String receiver_address ){
        // All address parts are passed as plain text with no numeric conversion or defaulting.
        WritableMap map = Arguments.createMap();
        map.putString("receiver_name", receiver_name);
        map.putString("receiver_province", receiver_province);
        map.putString("receiver_city", receiver_city);
        map.putString("receiver_area", receiver_area);
        map.putString("receiver_address", receiver_address);
        M.log("God数据_SelectReceiverAddress",map.toString());
        RNBridgeController.triggerRecordTrack("SelectReceiverAddress", map);
    }

    /**
     * 神策订单上报
     */
    public static void netGodOrder(String userId,String orderId,String module,String sensorsGoods) {
        // Unlike every other method here, this one talks to the server directly. The four values
        // go as body parameters of a POST, and the React Native bridge is not involved.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("order_id", orderId);
        params.addBodyParameter("module", module);
        params.addBodyParameter("sensors_goods", sensorsGoods);
        // The URL joins Config.BASE_PHP_URL, the segment v6 and Api.apiPostGodOrder with no
        // separator added here, so those constants must carry their own slashes.
        new ApiTool().postApi(1,
                Config.BASE_PHP_URL + "v6" + Api.apiPostGodOrder, params, new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // super runs first so LiveApiListener's own handling happens before the
                        // raw result text is logged. Nothing else is done with the response.
                        super.onComplete(id, url, strResult, msg, map);
                        M.log("神策订单——成功",strResult);
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        // On failure the response map is logged, serialized with M.toJson;
                        // the error text itself is not logged.
                        M.log("神策订单——失败",M.toJson(map));
                    }
                });
    }

}
