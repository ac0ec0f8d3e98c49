/*
 * Builds and sends HTTP requests for pigeon records, pedigree (ancestry) links, the exhibition
 * showcase, paid ad placements, hot-search keyword lists and feedback, and hands each server reply
 * to the caller's ApiListener. Every method is static and follows the same steps: create a fresh
 * RequestParams (or, in one method, a HashMap), fill it with named values, then pass it with a
 * base URL plus an endpoint path to a new ApiTool. The only shared state is the Config singleton,
 * which supplies the base URLs and, for many calls, the current user id, read at the moment of the
 * call. Most calls put their values in the query string through getApi. Feedback, ad purchase and
 * notify-state changes put them in the request body through postApi. Every method returns void, so
 * callers act on results inside the listener.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The class has no fields, so its methods can be called in any order and from any caller; each
 * call builds its own parameters and its own ApiTool instance.
 */
public class Pigeon {
    /**
     * 获取公棚分页获取鸽信息列表
     *
     * @param page      页数
     * @param pageCount 每页显示条数
     * @param sex       性别
     * @param keyword   搜索关键字
     */
    public static void getpigeonList(int page, int pageCount, String sex, String pigeon_type, String pigeon_state, String ancestry, String educator, String country_id, String keyword, String eyed_sand_id, ApiListener apiListener) {
        // page and pageCount are turned into decimal text by string concatenation, so page 3 and
        // pageCount 20 are sent as the strings "3" and "20" under page and page_count.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("page_count", pageCount + "");
        params.addQueryStringParameter("sex", sex);
        params.addQueryStringParameter("pigeon_type", pigeon_type);
        params.addQueryStringParameter("pigeon_state", pigeon_state);
        params.addQueryStringParameter("ancestry", ancestry);
        params.addQueryStringParameter("educator", educator);
        params.addQueryStringParameter("country_id", country_id);
        params.addQueryStringParameter("keyword", keyword);
        // The user id is not a parameter; it is read from the Config singleton when the request is
        // built, so a request sent after a user switch carries whatever id Config holds at that
        // moment.
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("eyed_sand_id", eyed_sand_id);
        // getApi is given the dovecot base URL joined with the path and the filled params; the
        // reply is delivered to apiListener rather than returned.
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/Pigeon/app_get_pigeon_list", params, apiListener);
    }

    /**
     * Takes the same arguments and sends the same eleven query values as getpigeonList; only the
     * endpoint path differs (/Pigeon/getPigeonList), so keep the two in step if both endpoints
     * should accept the same filters.
     */
    public static void getpigeonList2(int page, int pageCount, String sex, String pigeon_type, String pigeon_state, String ancestry, String educator, String country_id, String keyword, String eyed_sand_id, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("page_count", pageCount + "");
        params.addQueryStringParameter("sex", sex);
        params.addQueryStringParameter("pigeon_type", pigeon_type);
        params.addQueryStringParameter("pigeon_state", pigeon_state);
        params.addQueryStringParameter("ancestry", ancestry);
        params.addQueryStringParameter("educator", educator);
        params.addQueryStringParameter("country_id", country_id);
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("eyed_sand_id", eyed_sand_id);
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/Pigeon/getPigeonList", params, apiListener);
    }

    public static void getKeyWordList(String pigeon_type, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        // The pigeon_type argument is sent under the name type, not pigeon_type.
        params.addQueryStringParameter("type", pigeon_type);
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/Pigeon/get_keyword_list", params, apiListener);
    }

    public static void getAncestry(String id, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        // Depth is fixed at the string "4" here, while get_ancestry further down uses the same
        // /Ancestry/get_ancestry path but lets the caller choose the level.
        params.addQueryStringParameter("level", "4");
        params.addQueryStringParameter("id", id);
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/Ancestry/get_ancestry", params, apiListener);
    }

    public static void getAncestry2(String id, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("level", "4");
        params.addQueryStringParameter("id", id);
        // Sends the same three values as getAncestry, level 4 included, but to /Index/get_ancestry
        // instead of /Ancestry/get_ancestry.
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/Index/get_ancestry", params, apiListener);
    }

    /**
     * Posts a phone number, a description, a pigeon id and image URLs to the develop base URL,
     * whereas most methods here use the dovecot base. list must not be null, because list.size()
     * is read directly; an empty list sends no image fields at all.
     */
    public static void AddFeedback(String phone, String et_feedback_title, ArrayList<String> list, String pigeonId, ApiListener apiListener) {
        RequestParams params = new RequestParams() {
            @Override
            public void addBodyParameter(String name, String value) {
                super.addBodyParameter(name, value);
            }
        };
        // These values go in the body, not the query string, which is why postApi is used below
        // instead of getApi.
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("description", et_feedback_title);
        params.addBodyParameter("pigeon_id", pigeonId);
        // Each URL gets an indexed field name that keeps list order, so a list of three URLs
        // becomes image[0][url], image[1][url] and image[2][url].
        for (int i = 0; i < list.size(); i++) {
            params.addBodyParameter("image[" + i + "][url]", list.get(i));
        }
        new com.quatevo.leen_frame.HttpTool.ApiTool().postApi(
                Config.getInstance().getDevelopUrl() + "/Api/Auction/addFeedback",
                params, apiListener);

    }

    /**
     * Sends the foot ring code as foot_ring to search_pigeon_one; search_pigeon_list below sends
     * exactly the same two values to a list endpoint.
     */
    public static void searchpigeon(String searchPigeonCode, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("foot_ring", searchPigeonCode);
        new ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/Pigeon/search_pigeon_one", params, apiListener);
    }

    public static void search_pigeon_list(String searchPigeonCode, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("foot_ring", searchPigeonCode);
        new ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/Pigeon/search_pigeon_list", params, apiListener);
    }

    /**
     * level is forwarded as given, so the caller controls the pedigree depth that getAncestry pins
     * to "4"; both hit /Ancestry/get_ancestry.
     */
    public static void get_ancestry(String id, String level, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("level", level);
        new ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/Ancestry/get_ancestry", params, apiListener);
    }

    /**
     * This writes pedigree data yet still uses getApi with query values, just like the read calls.
     * child_id and id_child are two separate values, each forwarded unchanged under its own name.
     */
    public static void save_ancestry_pigeon(String id, String child_id, String sex, String id_child, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("child_id", child_id);
        params.addQueryStringParameter("sex", sex);
        params.addQueryStringParameter("id_child", id_child);
        new ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/Ancestry/save_ancestry_pigeon", params, apiListener);
    }

    /**
     * Besides the user id, removal sends only child_id and sex; no parent id travels with this
     * request.
     */
    public static void del_ancestry_pigeon(String child_id, String sex, ApiListener apiListener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("child_id", child_id);
        params.addQueryStringParameter("sex", sex);
        new ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/Ancestry/del_ancestry_pigeon", params, apiListener);
    }

    /**
     * 鸽信息上传到巅峰展
     */
    public static void PigeonUpToExhibition(String pigeon_classify, String id, String cover_img, String
            pigeon_exhibition_type, String pigeon_exhibition_title, ApiListener apiListener) {
        // The only method that gathers values in a HashMap and calls requestApi instead of getApi
        // or postApi, passing the literal 2 as its third argument. The map holds five keys:
        // user_id, id, cover_img, pigeon_exhibition_title and pigeon_classify.
        Map<String, String> map = new HashMap();
        map.put("user_id", Config.getInstance().getId());
        map.put("id", id);
        map.put("cover_img", cover_img);
        map.put("pigeon_exhibition_title", pigeon_exhibition_title);
        map.put("pigeon_classify", pigeon_classify);
        new com.quatevo.leen_frame.HttpTool.ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/add_pigeon_exhibition", map, 2,
                apiListener);
    }

    public static void PigeonDelToExhibition(String exhibition_id, ApiListener apiListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("user_id", Config.getInstance().getId());
        // The exhibition_id argument is sent under the name id, together with the user id, to
        // del_pigeon_exhibition.
        requestParams.addQueryStringParameter("id", exhibition_id);
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/del_pigeon_exhibition", requestParams,
                apiListener);
    }

    /**
     * 我的巅峰展鸽信息列表
     */
    public static void MyNicePigeOnList(String
                                                page, String
                                                pigeon_classify, String
                                                cover_img, String
                                                pigeon_exhibition_type, String
                                                pigeon_exhibition_title, ApiListener apiListener) {
        // The request carries user_id and page; page arrives already as a String and is forwarded
        // unchanged.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("user_id", Config.getInstance().getId());
        requestParams.addQueryStringParameter("page", page);
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/get_pigeon_exhibition_list", requestParams,
                apiListener);
    }

    /**
     * 巅峰展示页面列表
     */
    public static void ExhibitionNicePigeOnList_Groom(String type, String
            page, String
                                                              page_count, String
                                                              exhibition_flag, String
                                                              user_id, String keyword, String province_id, ApiListener apiListener) {
        // Several arguments are sent under other names: exhibition_flag goes out as type, type as
        // exhibition_type_state and keyword as pigeon_keyword, so match callers by the sent name
        // when changing this method.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("user_id", Config.getInstance().getId());
        requestParams.addQueryStringParameter("page", page);
        requestParams.addQueryStringParameter("page_count", page_count);
        requestParams.addQueryStringParameter("type", exhibition_flag);
        requestParams.addQueryStringParameter("user_id", user_id);
        requestParams.addQueryStringParameter("pigeon_keyword", keyword);
        requestParams.addQueryStringParameter("exhibition_type_state", type);
        requestParams.addQueryStringParameter("province_id", province_id);
        // list_order is always the literal "sort"; callers cannot change the ordering through this
        // method.
        requestParams.addQueryStringParameter("list_order", "sort");
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/ShowPigeonExhibition/get_pigeon_exhibition_list", requestParams, apiListener);
    }

    /**
     * 搜索鸽信息列表
     *
     * @param sex          性别
     * @param pigeon_state 鸽状态
     * @param ancestry     血统
     * @param educator     鸽教育者
     * @param keyword      搜索关键字
     */
    public static void BuyPositionPigeOLst(String page, String
            type, String sex, String pigeon_state, String ancestry, String educator, String keyword, ApiListener apiListener) {
        // Sends the user id, the type and filter values, and the page number for the ad-placement
        // pigeon list; page is a String here, unlike getpigeonList, which takes an int.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("user_id", Config.getInstance().getId());
        requestParams.addQueryStringParameter("type", type);
        requestParams.addQueryStringParameter("sex", sex);
        requestParams.addQueryStringParameter("pigeon_state", pigeon_state);
        requestParams.addQueryStringParameter("ancestry", ancestry);
        requestParams.addQueryStringParameter("educator", educator);
        requestParams.addQueryStringParameter("keyword", keyword);
        requestParams.addQueryStringParameter("page", page);
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/AppPigeonExhibitionAd/getPigeonList", requestParams,
                apiListener);
    }

    /**
     * 获取广告金币列表
     */
    public static void GetAdPriceList(ApiListener apiListener) {
        RequestParams requestParams = new RequestParams();
        // The user id is the only value sent for the gold price list.
        requestParams.addQueryStringParameter("user_id", Config.getInstance().getId());
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/AppPigeonExhibitionAd/getAdPriceList", requestParams,
                apiListener);
    }

    /***
     * 点击购买广告位
     */
    public static void BuyPigeonPosition(String fee_type, String pigeon_id, String ad_title, String ad_img, String
            is_show_parent, String type, String amount, String gold_price_id, ApiListener apiListener) {
        // Purchase details go in the request body and are sent with postApi to
        // payAdPigeonExhibition.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("user_id", Config.getInstance().getId());
        requestParams.addBodyParameter("pigeon_id", pigeon_id);
        requestParams.addBodyParameter("ad_title", ad_title);
        requestParams.addBodyParameter("ad_img", ad_img);
        requestParams.addBodyParameter("is_show_parent", is_show_parent);
        requestParams.addBodyParameter("type", type);
        requestParams.addBodyParameter("amount", amount);
        requestParams.addBodyParameter("gold_price_id", gold_price_id);
        // The fee_type argument is sent under the name is_rebate, not fee_type.
        requestParams.addBodyParameter("is_rebate", fee_type);
        new com.quatevo.leen_frame.HttpTool.ApiTool().postApi(Config.getInstance().getDovecotUrl() + "/AppPigeonExhibitionAd/payAdPigeonExhibition", requestParams, apiListener);
    }


    /**
     * app获取广告列表
     */
    public static void AppPigeonExhibitionAdGetAdList(ApiListener apiListener) {
        RequestParams requestParams = new RequestParams();
        // Only the user id is sent; the ad list to return is chosen from that id alone.
        requestParams.addQueryStringParameter("user_id", Config.getInstance().getId());
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/AppPigeonExhibitionAd/getAdList", requestParams,
                apiListener);
    }

    /**
     * 修改广告推广通知状态
     */
    public static void Open_CloseNotify(String ad_id, String type, ApiListener apiListener) {
        // ad_id and type go in the body with the user id and are posted to saveAdPushState, so
        // this call changes server state rather than only reading it.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("user_id", Config.getInstance().getId());
        requestParams.addBodyParameter("ad_id", ad_id);
        requestParams.addBodyParameter("type", type);

        new com.quatevo.leen_frame.HttpTool.ApiTool().postApi(Config.getInstance().getDovecotUrl() + "/AppPigeonExhibitionAd/saveAdPushState", requestParams,
                apiListener);
    }

    /**
     * 获取鸽信息——从圈子
     */
    public static void NicePigeonInfo_FromCircle(String id, ApiListener apiListener) {
        // No user id is sent for this lookup; the exhibition entry is chosen by id alone.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("id", id);
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/ShowPigeonExhibition/get_pigeon_exhibition_info", requestParams,
                apiListener);
    }

    /**
     * 获取鸽信息——从主页入口
     */
    public static void NicePigeonInfo_FromMain(String ad_id, String type, ApiListener apiListener) {
        RequestParams requestParams = new RequestParams();
        // Picks the ad pigeon by ad_id plus type, again without a user id.
        requestParams.addQueryStringParameter("ad_id", ad_id);
        requestParams.addQueryStringParameter("type", type);
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/ShowAppPigeonExhibitionAd/getAdPigeonInfo", requestParams,
                apiListener);
    }

    /**
     * 获取巅峰展主页列表
     */
    public static void Exhibition_MainInfo(ApiListener apiListener) {
        // The params object stays empty, so the request carries no query values; it is still built
        // because getApi takes a RequestParams argument.
        RequestParams requestParams = new RequestParams();
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/ShowAppPigeonExhibitionAd/IndexAdList", requestParams,
                apiListener);
    }

    /**
     * 获取地点列表
     */
    public static void PlaceLst(ApiListener apiListener) {
        // Sends an empty parameter set, like Exhibition_MainInfo, to fetch the region list from
        // the dovecot base URL.
        RequestParams requestParams = new RequestParams();
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/ShowExhibition/get_region_exhibition_list", requestParams,
                apiListener);
    }

    /**
     * 巅峰展鸽信息热门搜索
     */
    public static void NicePigeOnHotSearch(ApiListener apiListener) {
        // The hot-search methods take no arguments besides the listener and differ only in
        // endpoint: pigeon exhibition keywords here, exhibition keywords and share keywords in the
        // next two.
        RequestParams requestParams = new RequestParams();
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/ShowAppPigeonExhibition/getPigeonExhibitionKeywordList", requestParams,
                apiListener);
    }

    /**
     * 热门搜索（备赛）
     */
    public static void ExhibitionHotSearch(ApiListener apiListener) {
        RequestParams requestParams = new RequestParams();
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/ShowAppPigeonExhibition/getExhibitionKeywordList", requestParams,
                apiListener);
    }

    /**
     * 分享热门搜索
     */
    public static void FriendHotSearch(ApiListener apiListener) {
        RequestParams requestParams = new RequestParams();
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/ShowAppPigeonExhibition/getPigeonShareKeywordList", requestParams,
                apiListener);
    }

    /**
     * 首页预览的列表热门搜索
     */
    public static void NavHotSearch(ApiListener apiListener) {
        RequestParams requestParams = new RequestParams();
        // Unlike the other hot-search calls, this one uses the shop base URL, as do both
        // NavHotSearchList overloads below.
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/HomeNav/HomeNavKeywordList", requestParams,
                apiListener);
    }
    /**
     * 首页预览的列表
     */
    public static void NavHotSearchList(String keyword,ApiListener apiListener) {
        // The two overloads share one endpoint; this one sends keyword alone, while the one below
        // also sends page.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("keyword", keyword);
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/HomeNav/getHomeNavList", requestParams,
                apiListener);
    }
    public static void NavHotSearchList(String keyword,String page,ApiListener apiListener) {
        RequestParams requestParams = new RequestParams();
        // page is a String forwarded unchanged, so the caller decides its exact text.
        requestParams.addQueryStringParameter("keyword", keyword);
        requestParams.addQueryStringParameter("page", page);
        new com.quatevo.leen_frame.HttpTool.ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/HomeNav/getHomeNavList", requestParams,
                apiListener);
    }

    /**
     * 备赛的列表
     */
    public static void GroomGesheLst(String province_id, String page, String page_count, String is_new,
                                     String keyword,
                                     ApiListener apiListener) {

        // No user id is added for this list; province_id, page, page_count, is_new and keyword are
        // forwarded as the caller's strings without any checks.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("province_id", province_id);
        requestParams.addQueryStringParameter("page", page);
        requestParams.addQueryStringParameter("page_count", page_count);
        requestParams.addQueryStringParameter("is_new", is_new);
        requestParams.addQueryStringParameter("keyword", keyword);
        new ApiTool().getApi(Config.getInstance().getDovecotUrl() + "/ShowExhibition/get_exhibition_list", requestParams,
                apiListener);
    }
}
