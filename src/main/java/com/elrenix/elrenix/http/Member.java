/*
 * Wraps the member-related server endpoints as static methods. Each method builds a fresh
 * parameter set and hands it, with a full URL and the caller's ApiListener, to a new ApiTool
 * instance. Nothing is kept between calls. The only shared inputs come from Config, which supplies
 * three different bases (getDevelopUrl, getShopUrl and the BASE_PHP_URL constant) and, in some
 * methods, the current user's id. No method returns anything, so any response reaches the caller
 * only through the listener. GET calls put values in the query string, POST calls put them in the
 * body, and the Map-based calls go through requestApi with a mode argument of 1.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PhoneInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Member {


    public static void findUserByRecommend(String user_id,ApiListener apiListener){
        RequestParams params =new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        // The path starts with a slash because it is joined directly onto getDevelopUrl. Compare
        // detail below, whose v6 path has none.
        new ApiTool().getApi(Config.getInstance().getDevelopUrl()+ "/Api/Member/findUserByRecommend", params, apiListener);
    }
    public static void detail(String memberID,ApiListener apiListener){
        RequestParams params =new RequestParams();
        params.addQueryStringParameter("user_id", memberID);
        // type is always the fixed string "1", so callers cannot choose it.
        params.addQueryStringParameter("type", "1");
        // Unlike the /Api paths, this one has no leading slash, so any separator between host and
        // path must come from BASE_PHP_URL itself.
        new ApiTool().getApi(Config.BASE_PHP_URL+ "v6/Member/detail", params, apiListener);
    }

    /**
     * Uploads a whole contact list in one POST as indexed fields data[i][mobile] and
     * data[i][name], so entry i keeps its number and name paired. With an empty list only user_id
     * is sent. A null list or a null number throws NullPointerException before any request is
     * made.
     */
    public static void findPhoneBook(String user_id,List<PhoneInfo> phoneNumberList,ApiListener apiListener){
        RequestParams params =new RequestParams();
        params.addBodyParameter("user_id", user_id);
        for(int i=0;i<phoneNumberList.size();i++){
            // Spaces and hyphens are stripped, so "555 01-23" is sent as "5550123". replaceAll
            // takes a regex, but both patterns here are plain characters.
            params.addBodyParameter("data["+i+"][mobile]", phoneNumberList.get(i).getNumber().replaceAll(" ", "").replaceAll("-",""));
            params.addBodyParameter("data["+i+"][name]", phoneNumberList.get(i).getName());
        }
        new ApiTool().postApi(Config.getInstance().getDevelopUrl() + "/Api/Member/findPhoneBook", params, apiListener);
    }


    public static void getHomePage(String user_id,String member_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id",user_id);
        params.addQueryStringParameter("member_id",member_id);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/Member/getHomePage", params, apiListener);
    }

    /**
     * Same endpoint as the overload above, but the caller supplies every parameter in the map, and
     * the request goes through requestApi rather than getApi.
     */
    public static void getHomePage(Map<String,String> params,ApiListener apiListener){
        new ApiTool().requestApi(Config.getInstance().getDevelopUrl() + "/Api/Member/getHomePage",params,1,apiListener);
    }

    /**
     * Without a page argument the request carries only the search term; the overload below adds
     * page.
     */
    public static void search(String keywords,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("search",keywords);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/Member/search", params, apiListener);
    }
    public static void search(String keywords,String page,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("search",keywords);
        params.addQueryStringParameter("page",page);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/Member/search", params, apiListener);
    }
    /**
     * Queries /Api/Article/search rather than the member search. It takes user_id from Config
     * instead of an argument, so the id sent is whatever Config holds at call time.
     */
    public static void SearchVideo(String keywords,String Page,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("search",keywords);
        params.addQueryStringParameter("page",Page);
        params.addQueryStringParameter("user_id",Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/Article/search", params, apiListener);
    }

    /**
     * All seven fields are posted to the shop host exactly as given; nothing here checks or
     * converts them.
     */
    public static void saveShed(String user_id,String region_id,String city_id,String area_id,String number,String name,String pigeon_clock,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",user_id);
        params.addBodyParameter("region_id",region_id);
        params.addBodyParameter("city_id",city_id);
        params.addBodyParameter("area_id",area_id);
        params.addBodyParameter("number",number);
        params.addBodyParameter("name",name);
        params.addBodyParameter("pigeon_clock",pigeon_clock);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/Member/saveShed", params, apiListener);
    }
    /*关注*/
    public static void findFollow(int page,String user_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id",user_id);
        // Concatenating "" turns the int into text, e.g. page 3 becomes "3". findFans and
        // findEachFans below build the same two query parameters.
        params.addQueryStringParameter("page",page+"");
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/Member/findFollow", params, apiListener);
    }
    /*粉丝*/
    public static void findFans(int page,String user_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id",user_id);
        params.addQueryStringParameter("page",page+"");
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/Member/findFans", params, apiListener);
    }
    /*亲密榜*/
    public static void findEachFans(int page,String user_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id",user_id);
        params.addQueryStringParameter("page",page+"");
        // The method name and the endpoint differ: this call requests /Api/Member/selectFriend.
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/Member/selectFriend", params, apiListener);
    }

    /*查看黑名单*/
    public static void findBlacklist(String user_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id",user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/Member/findBlacklist", params, apiListener);
    }
    /**
     * Map overload of findBlacklist: the caller supplies all parameters, and requestApi is used
     * with mode 1.
     */
    public static void findBlacklist(Map<String,String> params,ApiListener apiListener){
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/Member/findBlacklist", params, 1,apiListener);
    }



    /*删除黑名单*/
    public static void delBlacklist(String user_id,String black_user_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id",user_id);
        params.addQueryStringParameter("black_user_id",black_user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/Member/delBlacklist", params, apiListener);
    }


    public static void addMoneylist(String user_id,String page,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id",user_id);
        params.addQueryStringParameter("page",page);
        // Same /Api/Recharge/find endpoint as rechargeFind, but here the caller passes the user id
        // and page as strings instead of the id being read from Config.
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/Recharge/find", params, apiListener);
    }
    /*获取提现信息*/
    public static void memberGetCash(String user_id,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id",user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/LiveCash/getCash", params, apiListener);
    }
    /*添加提现信息*/
    public static void memberGetAdd(String user_id,String amount,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",user_id);
        // device is fixed at "2" for every request made by this method.
        params.addBodyParameter("device","2");
        params.addBodyParameter("amount",amount);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/LiveCash/cash", params, apiListener);
    }

    public static void updataBindWx(String user_id,String openid,String unionid,String nickname,String avatar,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",user_id);
        params.addBodyParameter("openid",openid);
        params.addBodyParameter("unionid",unionid);
        try {
            // Only the nickname is URL-encoded as UTF-8, so the server receives it percent-encoded
            // while openid, unionid and avatar go unencoded. Every Java platform supports UTF-8,
            // so the catch should not run; if it did, the nickname field would be left out and the
            // rest still posted.
            params.addBodyParameter("nickname", URLEncoder.encode(nickname,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("avatar",avatar);
        // type is fixed at "1" for this binding request.
        params.addBodyParameter("type","1");
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/Member/editOpenId", params, apiListener);
    }

    /*查看充值记录*/
    public static void rechargeFind(int page,ApiListener apiListener){
        RequestParams params = new RequestParams();
        // The user id comes from Config at call time rather than from an argument; getMoneyFind
        // below does the same for /Api/LiveCash/find.
        params.addQueryStringParameter("user_id",Config.getInstance().getId());
        params.addQueryStringParameter("page",page+"");
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/Recharge/find", params, apiListener);
    }


    /*查看提现*/
    public static void getMoneyFind(int page,ApiListener apiListener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id",Config.getInstance().getId());
        params.addQueryStringParameter("page",page+"");
        new ApiTool().getApi(Config.getInstance().getShopUrl()+ "/Api/LiveCash/find", params, apiListener);
    }

    public static void getMemberShopTeamList(String is_super,String sort,String sort_mode,String date_type,ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        // The map is filled in a HashMap and sent through requestApi with mode 1 under
        // BASE_PHP_URL's v6 path.
        map.put("user_id",Config.getInstance().getId());
        // Appending "" to a String leaves it unchanged, except that a null argument becomes the
        // text "null" rather than being left out.
        map.put("is_super",is_super+"");
        map.put("sort",sort+"");
        map.put("sort_mode",sort_mode+"");
        map.put("date_type",date_type+"");
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberShopTeam/find",map,1,apiListener);
    }

    public static void getMemberSuperInvite(String user_id,ApiListener apiListener){
        Map<String,String> map=new HashMap<>();
        map.put("user_id",user_id);
        // The only parameter is the user_id argument; unlike getMemberShopTeamList, the id is not
        // read from Config.
        new ApiTool().requestApi(Config.BASE_PHP_URL+"v6/MemberSuper/invite",map,1,apiListener);
    }

}
