/*
 * Wraps server endpoints as static calls: each method builds its parameters, picks a base URL,
 * appends a fixed path, and hands both to a new ApiTool along with the caller's ApiListener,
 * returning nothing. Parameters travel three ways: a Map passed to requestApi with a numeric mode
 * of 1 or 2, an xUtils RequestParams of body fields passed to postApi, or a RequestParams passed
 * to getApi. The only state shared between calls is the Config singleton. It supplies the base
 * URLs and, for a few methods, the current user id, so those methods must run after Config holds
 * that id.
 */
package com.elrenix.elrenix.http;

import android.content.Context;
import android.text.TextUtils;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.quatevo.leen_frame.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class User {
    /**
     * An empty RequestParams goes through getApi, so the request carries only the URL, and the
     * outcome reaches the caller solely through apiListener.
     */
    public static void StartupBanner(ApiListener apiListener){
        RequestParams params=new RequestParams();
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getDevelopUrl()+"/Api/Home/startupBanner";
        at.getApi(url,params,apiListener);
    }
    public static void addActionLog(String uid,String action,String action_param,String action_share_type, ApiListener apiListener){
        // HashMap accepts null values, so a null argument is stored as-is, and ApiTool decides
        // what the server then receives. The device key is always the string "2", built by the
        // 2+"" concatenation.
        Map<String,String> params=new HashMap<>();
        params.put("action",action);
        params.put("action_param",action_param);
        params.put("device",2+"");
        params.put("user_id",uid);
        // The device id is derived from the application instance rather than from a caller
        // Context, so MainApplication must already be created when this runs.
        params.put("device_id", DeviceUtils.getUniqueId(MainApplication.getInstance()));
        params.put("action_share_type",action_share_type);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getDevelopUrl()+"/Api/User/addActionLog";
        at.requestApi(url,params,2,apiListener);
    }
    public static void pushMessageStatus(String uid,String msgId, ApiListener apiListener){
        Map<String,String> params=new HashMap<>();
        params.put("user_id",uid);
        params.put("message_id",msgId);
        ApiTool at=new ApiTool();
        // Unlike the other develop-URL calls, this path goes through /v6 rather than /Api.
        String url=Config.getInstance().getDevelopUrl()+"/v6/JPush/editPushMessageStatus";
        at.requestApi(url,params,2,apiListener);
    }
    /**
     * addFollow and saveFollowFans send the same user_id and member_id body fields to the same
     * /Api/Member/addFollow path. The base differs: the develop URL here, the shop URL there.
     */
    public static void addFollow(String mid,String memberId, ApiListener apiListener){
        RequestParams params=new RequestParams();
        params.addBodyParameter("user_id",mid);
        params.addBodyParameter("member_id",memberId);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getDevelopUrl()+"/Api/Member/addFollow";
        at.postApi(url,params,apiListener);

    }
    /**删除粉丝*/
    public static void deleteFollowFans(String user_id,String member_id,String id, ApiListener apiListener){
        RequestParams params=new RequestParams();
        // These are query-string parameters, so xUtils appends them to the URL for getApi instead
        // of putting them in a request body.
        params.addQueryStringParameter("user_id",user_id);
        params.addQueryStringParameter("member_id",member_id);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getShopUrl()+"/Api/Member/delFollow";
        at.getApi(url,params,apiListener);
    }
    /**上传app用户信息*/
    public static void AddAppUser(ApiListener apiListener){
        RequestParams params=new RequestParams();
        // The listener is cast to Context to read the stored "uuid" preference. The caller must
        // therefore pass an object that is both an ApiListener and a Context, such as an Activity
        // implementing the interface; any other listener throws ClassCastException here before any
        // request is made.
        String uuid = PreferencesUtils.getString((Context) apiListener, "uuid");
        params.addQueryStringParameter("uuid",uuid);
        // The user id comes from Config rather than from a parameter, so it reflects whoever
        // Config currently holds.
        params.addQueryStringParameter("user_id",Config.getInstance().getId());
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getDovecotUrl()+"/Index/add_app_user";
        at.getApi(url,params,apiListener);
    }
    /**加关注*/
    public static void saveFollowFans(String mid,String memberId,String follow_flg, ApiListener apiListener){
        RequestParams params=new RequestParams();
        params.addBodyParameter("user_id",mid);
        params.addBodyParameter("member_id",memberId);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getShopUrl()+"/Api/Member/addFollow";
        at.postApi(url,params,apiListener);
    }
    public static void eachFollowFans(String user_id,String user_idTwo, ApiListener apiListener){
        RequestParams params=new RequestParams();
        params.addBodyParameter("user_id",user_id);
        params.addBodyParameter("member_id",user_idTwo);
        ApiTool at=new ApiTool();
        // BASE_PHP_URL is joined to "v6/..." without a separator, so the constant itself must end
        // in "/". The same holds for getBaseUrl() below, while the instance getters such as
        // getShopUrl() are joined to paths that start with "/".
        String url= Config.BASE_PHP_URL+"v6/Member/eachFollow";
        at.postApi(url,params,apiListener);
    }
    /**登录*/
    public static void userLogin(String username, String password, String udid, String regId, String from, String openid, ApiListener apiListener) {
        // userLogin and userLogin2 hit the same /Api/User/login path with mode 2. This one sends
        // username and password with type "1" and an empty token.
        Map<String,String> params=new HashMap<>();
        params.put("username",username);
        params.put("password",password);
        params.put("reg_id",regId);
        params.put("udid",udid);
        params.put("from",from);
        params.put("device",3+"");
        params.put("openid",openid);
        params.put("token","");
        params.put("type","1");
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getShopUrl()+"/Api/User/login";
        at.requestApi(url,params,2,apiListener);
    }
    /**登录*/
    public static void userLogin2(String token, String udid, String regId, String from, String openid, ApiListener apiListener) {
        // This token form sends type "2" with the caller's token and no password key. The username
        // key gets a fixed value rather than caller input.
        Map<String,String> params=new HashMap<>();
        params.put("reg_id",regId);
        params.put("udid",udid);
        params.put("from",from);
        params.put("openid",openid);
        params.put("device",3+"");
        params.put("token",token);
        params.put("type","2");
        params.put("username","123456");
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getShopUrl()+"/Api/User/login";
        at.requestApi(url,params,2,apiListener);
    }
    /**微信登录*/
    public static void weixinLogin(String openid, ApiListener apiListener){
        Map<String,String> params=new HashMap<>();
        params.put("open_id",openid);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getShopUrl()+"/Api/Member/isWeChatApp";
        // This uses mode 1, where the login calls above use mode 2, and its key is open_id,
        // whereas the login calls use openid.
        at.requestApi(url,params,1,apiListener);

    }
    //微信取消绑定
    public static void cancelWeixin(ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        // The id to unbind is taken from Config, so this only affects the user Config currently
        // holds.
        params.put("user_id", Config.getInstance().getId());
        ApiTool at = new ApiTool();
        String url = Config.getInstance().getShopUrl() + "/Api/Member/cancelWeixin";
        at.requestApi(url, params, 1, listener);
    }
    //im登录sign
    public static void ImUserSign(String user_id, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        ApiTool at = new ApiTool();
        String url = Config.getInstance().getShopUrl() + "/Api/Im/userSign";
        at.requestApi(url, params, 1, listener);
    }
    /**微信绑定*/
    public static void weixinPhone(String phone,String openid, ApiListener apiListener){
        Map<String,String> params=new HashMap<>();
        params.put("phone",phone);
        params.put("openid",openid);
        // The type is always "1" here; phone and openid are passed through unchanged.
        params.put("type","1");
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getShopUrl()+"/Api/Member/validateMobile";
        at.requestApi(url,params,1,apiListener);
    }
    /**忘记密码*/
    public static void forgotPassword(String phone,String password,ApiListener apiListener){
        Map<String,String> params=new HashMap<>();
        params.put("phone",phone);
        params.put("password",password);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getShopUrl()+"/Api/User/forgotPassword";
        at.requestApi(url,params,2,apiListener);
    }
    /**保存信鸽用户信息*/
    public static void saveUserLoft(String id,String userId,String loftId,String loftName,String loftAddress,String lng,String lat, ApiListener apiListener){
        RequestParams params=new RequestParams();
        // TextUtils.isEmpty is true for both null and "", so either case leaves the id key out of
        // the body entirely. Every other field is always added, even when its value is null.
        if(!TextUtils.isEmpty(id)){
            params.addBodyParameter("id",id);
        }
        params.addBodyParameter("userId",userId);
        params.addBodyParameter("loftId",loftId);
        params.addBodyParameter("loftName",loftName);
        params.addBodyParameter("loftAddress",loftAddress);
        params.addBodyParameter("lng",lng);
        params.addBodyParameter("lat",lat);
        ApiTool at=new ApiTool();
        // The getBaseUrl endpoints use camelCase keys (userId, loftId, footId) rather than the
        // snake_case user_id used elsewhere, so renaming a key must follow this service's
        // convention.
        String url=Config.getInstance().getBaseUrl()+"user/saveUserLoft";
        at.postApi(url,params,apiListener);

    }
    /**查询信鸽信息*/
    public static void getUserLoft(String userId, ApiListener apiListener){
        RequestParams params=new RequestParams();
        params.addBodyParameter("userId",userId);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getBaseUrl()+"user/getUserLoft";
        at.postApi(url,params,apiListener);
    }
    /**删除信鸽信息*/
    public static void deleteUserLoft(String id, ApiListener apiListener){
        RequestParams params=new RequestParams();
        params.addBodyParameter("id",id);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getBaseUrl()+"user/deleteUserLoft";
        at.postApi(url,params,apiListener);
    }
    /**获取信鸽脚环信息*/
    public static void getLoftPigeon(String id, ApiListener apiListener){
        RequestParams params=new RequestParams();
        params.addBodyParameter("id",id);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getBaseUrl()+"user/getLoftPigeon";
        at.postApi(url,params,apiListener);
    }
    /**保存信鸽脚环信息*/
    public static void saveLoftPigeon(String loftId,String footId,String status,String year,String footType, ApiListener apiListener){
        RequestParams params=new RequestParams();
        params.addBodyParameter("loftId",loftId);
        params.addBodyParameter("footId",footId);
        params.addBodyParameter("status",status);
        params.addBodyParameter("year",year);
        params.addBodyParameter("footType",footType);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getBaseUrl()+"user/saveLoftPigeon";
        at.postApi(url,params,apiListener);
    }
    /**删除脚环*/
    public static void deleteLoftPigeon(String id,String ids, ApiListener apiListener){
        RequestParams params=new RequestParams();
        params.addBodyParameter("id",id);
        // Both a single id and the ids value are sent together in one body, and the caller decides
        // what each holds.
        params.addBodyParameter("ids",ids);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getBaseUrl()+"user/deleteLoftPigeon";
        at.postApi(url,params,apiListener);
    }
    /**注册*/
    public static void saveUser(String phone,String password,String lng,String lat,String udid,String verificationCode,String from, ApiListener apiListener){
        RequestParams params=new RequestParams();
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("password",password);
        params.addBodyParameter("lng",lng);
        params.addBodyParameter("lat",lat);
        params.addBodyParameter("udid",udid);
        params.addBodyParameter("verification_code",verificationCode);
        params.addBodyParameter("from",from);
        // The device is fixed at "3" and regFrom at "1". The verificationCode argument is sent
        // under the key verification_code.
        params.addBodyParameter("device",3+"");
        params.addBodyParameter("regFrom",1+"");
        ApiTool at=new ApiTool();
        String url=Config.BASE_PHP_URL+"v6/user/userRegister";
        at.postApi(url,params,apiListener);
    }
    public static void updateUserById(String id,String type, String nickName, String password, String newPassword, String head,
                                      String phone,String captcha,String sex,String email,String birthday,String personalitySign,ApiListener apiListener){
        // All twelve fields are added regardless of type, so every argument reaches the server.
        // The head argument is sent as picfile, and personalitySign is sent as intro.
        RequestParams params=new RequestParams();
        params.addBodyParameter("id",id);
        params.addBodyParameter("type",type);
        params.addBodyParameter("password",password);
        params.addBodyParameter("newPassword",newPassword);
        params.addBodyParameter("nickName",nickName);
        params.addBodyParameter("picfile",head);
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("captcha",captcha);
        params.addBodyParameter("sex",sex);
        params.addBodyParameter("email",email);
        params.addBodyParameter("birthday",birthday);
        params.addBodyParameter("intro",personalitySign);
        ApiTool at=new ApiTool();
        String url=Config.BASE_PHP_URL+"v6/user/updateUserById";
        at.postApi(url,params,apiListener);
    }
    /**更换绑定*/
    public static void updatePhonePhp(String code,String mobile, ApiListener apiListener){
        Map<String,String> params=new HashMap<>();
        params.put("user_id",Config.getInstance().getId());
        // The code argument travels under the key "password", and user_id comes from Config rather
        // than from a parameter, so the change applies to the user Config holds.
        params.put("password",code);
        params.put("mobile",mobile);
        ApiTool at=new ApiTool();
        String url=Config.BASE_PHP_URL+"v6/Member/editMobile";
        at.requestApi(url,params,1,apiListener);
    }
    /**注销*/
    public static void deleteUser(String id, ApiListener apiListener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id);
        ApiTool t = new ApiTool();
        // This sends user_id to v6/User/logoutAccount with mode 1; userLogout below uses the
        // separate v6/User/logout path.
        String url = Config.BASE_PHP_URL + "v6/User/logoutAccount";
        t.requestApi(url, params, 1, apiListener);
    }
    public static void updateUserInfoById(String userId, String nickName, String sex, String birthday, String region_id,
                                          String city_id, String area_id, String personalitySign, String userPic, ApiListener apiListener){
        // The keys here differ from updateUserById: nickName goes as nickname, userPic as pic_url,
        // personalitySign as intro, and the region, city and area ids are added. It posts to the
        // develop base rather than BASE_PHP_URL.
        RequestParams params=new RequestParams();
        params.addBodyParameter("user_id",userId);
        params.addBodyParameter("nickname",nickName);
        params.addBodyParameter("sex",sex);
        params.addBodyParameter("birthday",birthday);
        params.addBodyParameter("region_id",region_id);
        params.addBodyParameter("city_id",city_id);
        params.addBodyParameter("area_id",area_id);
        params.addBodyParameter("intro",personalitySign);
        params.addBodyParameter("pic_url",userPic);
        ApiTool at=new ApiTool();
        String url=Config.getInstance().getDevelopUrl()+"/Api/Member/edit";
        at.postApi(url,params,apiListener);
    }
    //退出
    public static void userLogout(String userId, ApiListener apiListener) {
        ApiTool at = new ApiTool();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        String url = Config.BASE_PHP_URL + "v6/User/logout";
        at.requestApi(url, params, 1, apiListener);
    }
    public static void getCustomerUrl(String userPhone, String user_id, String uname, String sgNum, String timestamp, String os, String device, ApiListener apiListener) {
        // All seven values pass through unchanged, so the caller must already have computed
        // timestamp and sgNum; nothing here derives or checks them.
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", userPhone);
        params.addBodyParameter("userId", user_id);
        params.addBodyParameter("uname", uname);
        params.addBodyParameter("sgNum", sgNum);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("os", os);
        params.addBodyParameter("device", device);
        ApiTool at = new ApiTool();
        String url = Config.getInstance().getBaseUrl() + "robot/getCustomerUrl";
        at.postApi(url, params, apiListener);
    }

    //加入黑名单
    public static void addBlackList(String userid, String blackUserid, ApiListener listener) {
        // All three addBlackList overloads target the same shop /Api/Member/addBlacklist path. The
        // two string forms post body fields through postApi, while the Map form uses requestApi
        // with mode 2.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userid);
        params.addBodyParameter("black_user_id", blackUserid);
        ApiTool at = new ApiTool();
        String url = Config.getInstance().getShopUrl() + "/Api/Member/addBlacklist";
        at.postApi(url, params, listener);
    }
    /**加入黑名单*/
    public static void addBlackList(String userid, String blackUserid,String sign, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userid);
        params.addBodyParameter("black_user_id", blackUserid);
        // The sign argument is sent under the key room_id, the only difference from the two-id
        // overload.
        params.addBodyParameter("room_id", sign);
        ApiTool at = new ApiTool();
        String url = Config.getInstance().getShopUrl() + "/Api/Member/addBlacklist";
        at.postApi(url, params, listener);
    }

    public static void addBlackList(Map<String, String> map, ApiListener listener) {
        ApiTool at = new ApiTool();
        String url = Config.getInstance().getShopUrl() + "/Api/Member/addBlacklist";
        // The caller's map is forwarded untouched, so it must already contain user_id,
        // black_user_id and any other keys the server expects.
        at.requestApi(url, map, 2, listener);
    }

    /**
     * 移除黑名单
     */
    public static void removeBlackList(String userid, String blackUserid, ApiListener listener) {
        // Both removeBlackList overloads use requestApi with mode 1 on /Api/Member/delBlacklist,
        // unlike the postApi path most addBlackList forms take.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("black_user_id", blackUserid);
        ApiTool at = new ApiTool();
        String url = Config.getInstance().getShopUrl() + "/Api/Member/delBlacklist";
        at.requestApi(url, params, 1, listener);
    }

    /**
     * 移除黑名单
     */
    public static void removeBlackList(Map<String, String> map, ApiListener listener) {
        ApiTool at = new ApiTool();
        String url = Config.getInstance().getShopUrl() + "/Api/Member/delBlacklist";
        // Nothing is added to the map, so the caller must supply user_id and black_user_id itself.
        at.requestApi(url, map, 1, listener);
    }
}
