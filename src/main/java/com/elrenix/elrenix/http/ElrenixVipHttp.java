/*
 * Static helpers that pack membership, pigeon-number and membership-card requests and hand them,
 * with the caller's ApiListener, to a new ApiTool, so every result arrives only through that
 * listener. Two request styles are mixed: HashMap parameters go through requestApi against
 * Config.BASE_PHP_URL or the shop URL, and xUtils RequestParams go through getApi or postApi
 * against Config.getInstance().getShopUrl(). Every card method except apiVipCardShare reads the
 * user id from the Config singleton rather than taking it as an argument, so Config must hold the
 * current id before they run. No state is kept between calls.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class ElrenixVipHttp {
    /**
     * 搜鸽vip详情
     * @param user_id
     * @param apiListener
     */
    public static void superVipInfo(String user_id,ApiListener apiListener) {
        // The user id comes from the caller here, unlike the card methods below. The integer
        // passed to requestApi is 1 for the first three v6 calls and 2 for every later requestApi
        // call in this class.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/MemberSuper/detail", params,1, apiListener);

    }

    /**
     * 获取 搜鸽vip依据类型信息
     * @param user_id
     * @param apiListener
     */
    public static void superVipLevelInfo(String user_id,String level,ApiListener apiListener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("level", level);

        // The level is sent beside user_id to ShopLevel/detail, so one call returns data for a
        // single level rather than all of them.
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/ShopLevel/detail", params,1, apiListener);

    }

    /**
     * 获取 搜鸽vip所需信息
     * @param apiListener
     */
    public static void superVipList(ApiListener apiListener) {
        HashMap<String, String> params = new HashMap<>();
        // No parameters are added, so the request carries only the URL, but an empty map is still
        // passed to requestApi.
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/SuperPolicy/find", params,1, apiListener);
    }

    /**
     * 查询低调搜鸽列表
     *
     * @param apiListener
     */
    public static void elrenixNumberList(ApiListener apiListener) {
        RequestParams params = new RequestParams();
        // This uses the shop host from the Config instance rather than BASE_PHP_URL, and sends an
        // empty RequestParams as a GET.
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/UserSgNum/lowSgNumList", params, apiListener);
    }

    /**
     * 更改低调搜鸽号码
     *
     * @param user_id
     * @param sgNum
     * @param apiListener
     */
    public static void changeNumber(String user_id, String sgNum, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        // Body parameters place user_id and the chosen number in the POST body rather than in the
        // URL.
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("sgNum", sgNum);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/UserSgNum/saveUserSgNum", params, apiListener);
    }

    /**
     * 获取高端搜鸽推荐关键字
     *
     * @param apiListener
     */
    public static void keywordList(ApiListener apiListener) {
        RequestParams params = new RequestParams();
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/UserSgNum/SgNumKeywordList", params, apiListener);
    }

    /**
     * 获取高端搜鸽
     *
     * @param sgNum
     * @param page
     * @param apiListener
     */
    public static void search(String sgNum, String page, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        // Both values go into the query string of a GET. Page is a string, so the caller formats
        // the page number before the call.
        params.addQueryStringParameter("sgNum", sgNum);
        params.addQueryStringParameter("page", page);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/UserSgNum/highSgNumList", params, apiListener);
    }

    //开通超级搜鸽
    public static void openSuperUser(String amount, String saleUserId, String type, String card_type, String activity_id, ApiListener callBack) {
        Map<String, String> params = new HashMap<>();
        // The order is posted to the shop host through requestApi with 2. The user id is read from
        // Config, and from is fixed at "2" for every order placed through this method.
        params.put("user_id", Config.getInstance().getId());
        params.put("amount", amount);
        params.put("from", "2");
        params.put("type", type);
        params.put("sale_user_id", saleUserId);
        params.put("card_type", card_type);
        params.put("activity_id", activity_id);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/SuperOrder/add", params, 2, callBack);
    }

    /**
     * 获取会员卡及详情
     * @param memberId
     * @param apiListener
     */
    public static void apiVipCardDetails(String memberId,ApiListener apiListener){
        Map<String,String> parms = new HashMap<>();
        parms.put("user_id",Config.getInstance().getId());
        // A share_type of "1" is what separates this call from the two renew methods, which use
        // the same Api.apiVipCardDetails path with "2".
        parms.put("share_type","1");
        // member_id is left out only when memberId equals the empty string. A null memberId still
        // puts the key with a null value, since HashMap accepts null values.
        if (!"".equals(memberId)){
          parms.put("member_id",memberId);
        }
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6"+ Api.apiVipCardDetails,parms,2, apiListener);
    }

    /**
     * 获取会员续费卡及详情
     * @param apiListener
     */
    public static void apiVipCardRenewDetails(ApiListener apiListener){
        Map<String,String> parms = new HashMap<>();
        parms.put("user_id",Config.getInstance().getId());
        parms.put("share_type","2");
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6"+ Api.apiVipCardDetails,parms,2, apiListener);
    }

    /**
     * 获取会员续费卡及详情
     * @param apiListener
     */
    public static void apiVipCardRenew2Details(ApiListener apiListener){
        Map<String,String> parms = new HashMap<>();
        parms.put("user_id",Config.getInstance().getId());
        parms.put("share_type","2");
        // This builds the same request as apiVipCardRenewDetails, with is_normal_vip set to "1"
        // added.
        parms.put("is_normal_vip","1");
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6"+ Api.apiVipCardDetails,parms,2, apiListener);
    }


    /**
     * 获取会员卡体验券
     * @param activityId
     * @param apiListener
     */
    public static void apiVipCardExper(String activityId,ApiListener apiListener){
        Map<String,String> parms = new HashMap<>();
        parms.put("user_id",Config.getInstance().getId());
        parms.put("activity_id",activityId);

        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6"+ Api.apiVipCardExper,parms,2, apiListener);
    }

    /**
     * 领取优惠卷
     * @param regula_attached_id
     * @param apiListener
     */
    public static void apiVipCardExperGet(String regula_attached_id,ApiListener apiListener){
        Map<String,String> parms = new HashMap<>();
        parms.put("user_id",Config.getInstance().getId());
        // The coupon id travels under the activity_id key, the same key name apiVipCardExper uses.
        parms.put("activity_id",regula_attached_id);

        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6"+ Api.apiVipCardExperGet,parms,2, apiListener);
    }

    /**
     * 生成分享链接
     * @param user_id
     * @param apiListener
     */
    public static void apiVipCardShare(String type,String user_id,String member_id,ApiListener apiListener){
        Map<String,String> parms = new HashMap<>();
        parms.put("type",type);
        // Unlike the other card methods, user_id comes from the caller instead of Config, so a
        // link can be built for whichever user id is passed.
        parms.put("user_id",user_id);
        parms.put("member_id",member_id);

        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6"+ Api.apiVipCardShare,parms,2, apiListener);
    }

    /**
     * 获取会员卡所有的分享用户
     * @param apiListener
     */
    public static void apiVipCardShareGetUsers(ApiListener apiListener){
        Map<String,String> parms = new HashMap<>();
        parms.put("user_id",Config.getInstance().getId());
        // Only the current user's id is sent, so the listing is always for the id held in Config.
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6"+ Api.apiVipCardShareGetUsers,parms,2, apiListener);
    }

    /**
     * 领取会员卡
     * @param regulaAttachedId
     * @param apiListener
     */
    public static void apiVipCardShareGet(String regulaAttachedId,ApiListener apiListener){
        Map<String,String> parms = new HashMap<>();
        parms.put("user_id",Config.getInstance().getId());
        parms.put("regula_attached_id",regulaAttachedId);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6"+ Api.apiVipCardShareGet,parms,2, apiListener);
    }
    /**
     * 获取会员卡商品列表
     * @param activityId
     * @param apiListener
     */
    public static void apiVipCardGoodsList(String activityId,ApiListener apiListener){
        Map<String,String> parms = new HashMap<>();
        parms.put("user_id",Config.getInstance().getId());
        parms.put("activity_id",activityId);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6"+ Api.apiVipCardGoodsList,parms,2, apiListener);
    }

    /**
     * 购买会员卡
     * @param activityId
     * @param apiListener
     */
    public static void apiVipCardPayVip(String activityId,String payType,ApiListener apiListener){
        Map<String,String> parms = new HashMap<>();
        parms.put("user_id",Config.getInstance().getId());
        parms.put("activity_id",activityId);
        // The caller's payType is remapped to the server's type. "2" becomes "3", "3" becomes "2",
        // and anything else, including "1" or null, stays "1". For example, a payType of "3" sends
        // type=2. Calling equals on the constant first keeps a null payType from throwing.
        String temp = "1";
        if ("2".equals(payType)){
            temp = "3";
        }else if ("3".equals(payType)){
            temp = "2";
        }
        parms.put("type",temp);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6"+ Api.apiVipCardPayVip,parms,2, apiListener);
    }

    /**
     * 确认领取会员卡礼品
     * @param logId
     * @param apiListener
     */
    public static void apiVipCardGiftGetOk(String logId,ApiListener apiListener){
        Map<String,String> parms = new HashMap<>();
        parms.put("user_id",Config.getInstance().getId());
        // log_id names the gift record being confirmed for the current user.
        parms.put("log_id",logId);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6"+ Api.apiVipCardGiftGetOk,parms,2, apiListener);
    }
}
