/*
 * Builds and sends HTTP requests to the pigeon-loft server, one static method per endpoint, with
 * no state kept between calls. Every URL is the base from Config.getInstance().getDovecotUrl()
 * plus a fixed path, and each result is returned only through the ApiListener passed in. The upper
 * group of methods fills an xUtils RequestParams, reads the stored uuid from preferences through
 * the listener cast to Context, and calls getApi or postApi. The lower group fills a HashMap with
 * a caller-supplied user id and calls requestApi with a numeric third argument of 1 or 2. List
 * arguments are flattened into indexed keys such as id[0] or image[0][url].
 */
package com.elrenix.elrenix.http;

import android.content.Context;
import android.text.TextUtils;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MvmPigonAddInfo;
import com.elrenix.elrenix.bean.ShowRoomPigeonDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static request builders and no fields; each call creates its own RequestParams or
 * HashMap and a fresh ApiTool, so calls do not share or depend on one another.
 */
public class PigeonHouse {

    //设置
    public static void House_AllDate(ApiListener apiListener){
        RequestParams requestParams=new RequestParams();
        // The listener is cast to Context to read the saved uuid, so the caller must pass a
        // listener that is also a Context, such as an Activity, or the cast throws
        // ClassCastException. The same rule holds for every method in this file that builds a
        // RequestParams.
        requestParams.addQueryStringParameter("uuid",PreferencesUtils.getString((Context) apiListener, "uuid"));
        // user_id comes from the Config singleton rather than from an argument, so it is the user
        // that is current at the moment of the call.
        requestParams.addQueryStringParameter("user_id",Config.getInstance().getId());
        // getApi is used, and since both values were added as query string parameters, they travel
        // in the URL.
        new ApiTool().getApi(Config.getInstance().getDovecotUrl()+ "/Setting/index", requestParams, apiListener);
    }

    //设置消息通知
    public static void notice( ApiListener apiListener){
        // Builds exactly the same uuid and user_id pair as House_AllDate; the two methods differ
        // only in the /Setting/notice path.
        RequestParams requestParams=new RequestParams();
        requestParams.addQueryStringParameter("uuid", PreferencesUtils.getString((Context) apiListener, "uuid"));
        requestParams.addQueryStringParameter("user_id",Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getDovecotUrl()+ "/Setting/notice", requestParams, apiListener);
    }

    //添加鸽子
    public static void Add_pigeon(MvmPigonAddInfo mvmPigonAddInfo, ApiListener apiListener ){
        RequestParams requestParams=new RequestParams();
        // Unlike the settings lookups, every field here is a body parameter sent with postApi, so
        // the pigeon data travels in the request body rather than in the URL.
        requestParams.addBodyParameter("uuid", PreferencesUtils.getString((Context) apiListener, "uuid"));
        requestParams.addBodyParameter("user_id",Config.getInstance().getId());
        requestParams.addBodyParameter("country_id",mvmPigonAddInfo.getCountry_id());       //国家id
        requestParams.addBodyParameter("foot_ring",mvmPigonAddInfo.getFoot_ring());          //脚环名字后缀
        requestParams.addBodyParameter("ring_num",mvmPigonAddInfo.getRing_num());
        requestParams.addBodyParameter("name",mvmPigonAddInfo.getName());
        requestParams.addBodyParameter("sex",mvmPigonAddInfo.getSex());
        requestParams.addBodyParameter("educator",mvmPigonAddInfo.getEducator());           //育种者
        requestParams.addBodyParameter("eyed_sand_id",mvmPigonAddInfo.getEyed_sand_id());   //沙眼
        requestParams.addBodyParameter("plumage_color",mvmPigonAddInfo.getPlumage_color()); //羽色
        requestParams.addBodyParameter("ancestry",mvmPigonAddInfo.getAncestry());          //血统
        requestParams.addBodyParameter("attach",mvmPigonAddInfo.getAttach());              //主鸽配鸽密钥
        requestParams.addBodyParameter("extra",mvmPigonAddInfo.getExtra());                   //简介
        requestParams.addBodyParameter("extra",mvmPigonAddInfo.getExtra());                 // 鸽子描述
        requestParams.addBodyParameter("birthday",mvmPigonAddInfo.getBirthday());

        requestParams.addBodyParameter("pigeon_video",mvmPigonAddInfo.getPigeon_video());   //视频后缀
        requestParams.addBodyParameter("pigeon_state",mvmPigonAddInfo.getPigeon_state());   //鸽子状态
        requestParams.addBodyParameter("die_time",mvmPigonAddInfo.getDie_time());           //死亡时间
        requestParams.addBodyParameter("lose_time",mvmPigonAddInfo.getLose_time());            //找回时间
        requestParams.addBodyParameter("borrow_time",mvmPigonAddInfo.getBorrow_time());       //借出时间
        requestParams.addBodyParameter("borrow_name",mvmPigonAddInfo.getBorrow_name());       //借出人
        requestParams.addBodyParameter("origin",mvmPigonAddInfo.getOrigin());                 //鸽子来源
        requestParams.addBodyParameter("pigeon_type",mvmPigonAddInfo.getPigeon_type());       //鸽子类型
        requestParams.addBodyParameter("competition",mvmPigonAddInfo.getCompetition());
        requestParams.addBodyParameter("local_race",mvmPigonAddInfo.getLocal_race());        //战绩本地比赛后缀
        requestParams.addBodyParameter("remark",mvmPigonAddInfo.getRemark());             //备注
        requestParams.addBodyParameter("attorn_price",mvmPigonAddInfo.getAttorn_price());          //转让价格
        // getImagelst() must not be null, because size() is called on it; an empty list adds no
        // image keys at all. With two entries the loop adds six keys, image[0][type],
        // image[0][url], image[0][is_show], then the same three for index 1. Each entry's getKey()
        // is sent as the type and its getValue() as the url.
        for (int i=0;i<mvmPigonAddInfo.getImagelst().size();i++){
            requestParams.addBodyParameter("image["+i+"][type]",mvmPigonAddInfo.getImagelst().get(i).getKey());
            requestParams.addBodyParameter("image["+i+"][url]",mvmPigonAddInfo.getImagelst().get(i).getValue());
            requestParams.addBodyParameter("image["+i+"][is_show]",mvmPigonAddInfo.getImagelst().get(i).getIs_show());
        }
        // Posted to /Pigeon/add_pigeon. Save_pigeon sends the same field set, plus an id, to
        // /Pigeon/save_pigeon, so a field added here usually needs adding there too.
        new ApiTool().postApi(Config.getInstance().getDovecotUrl()+"/Pigeon/add_pigeon",requestParams,apiListener);

    }


    //保存公棚信息
    public static void SaveExhibition(String user_id, String house_name, String orher, String link_name, String mobile, String country_id,String city_id,String area_id,String address,MvmPigonAddInfo mvmPigonAddInfo, ApiListener apiListener ){
        RequestParams requestParams=new RequestParams();
        // The user_id argument is sent under the id key, while the user_id key below takes the
        // Config id; the server sees the key names, not these parameter names.
        requestParams.addBodyParameter("id",user_id);
        requestParams.addBodyParameter("user_id", Config.getInstance().getId());
        requestParams.addBodyParameter("name",house_name);
        requestParams.addBodyParameter("uuid",PreferencesUtils.getString((Context) apiListener, "uuid"));
        requestParams.addBodyParameter("link_name",link_name);
        requestParams.addBodyParameter("mobile",mobile);
        // The orher argument is what goes out as extra.
        requestParams.addBodyParameter("extra",orher);
        // The country_id argument is sent under the province_id key; city_id and area_id keep
        // their own names.
        requestParams.addBodyParameter("province_id",country_id);
        requestParams.addBodyParameter("city_id",city_id);
        requestParams.addBodyParameter("area_id",area_id);
        requestParams.addBodyParameter("address",address);
        // Only the video field and the image list of the MvmPigonAddInfo are read here; its pigeon
        // video value is sent as house_video.
        requestParams.addBodyParameter("house_video",mvmPigonAddInfo.getPigeon_video());
        // Only each image's getValue() is sent, as house_image[i][img_url]; the key and is_show
        // values are not sent. As in Add_pigeon, the list must not be null.
        for (int i=0;i<mvmPigonAddInfo.getImagelst().size();i++){
            requestParams.addBodyParameter("house_image["+i+"][img_url]",mvmPigonAddInfo.getImagelst().get(i).getValue());
        }
        new ApiTool().postApi(Config.getInstance().getDovecotUrl()+"/Setting/save_house_info",requestParams,apiListener);
    }

    //保存鸽子
    public static void Save_pigeon(MvmPigonAddInfo mvmPigonAddInfo,String user_id, ApiListener apiListener ){
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("uuid", PreferencesUtils.getString((Context) apiListener, "uuid"));
        requestParams.addBodyParameter("user_id", Config.getInstance().getId());
        // The user_id argument goes under id, and the user_id key again takes the Config id, as in
        // SaveExhibition.
        requestParams.addBodyParameter("id", user_id);
        requestParams.addBodyParameter("country_id",mvmPigonAddInfo.getCountry_id());       //国家id
        requestParams.addBodyParameter("foot_ring",mvmPigonAddInfo.getFoot_ring());          //脚环名字后缀
        requestParams.addBodyParameter("ring_num",mvmPigonAddInfo.getRing_num());
        requestParams.addBodyParameter("name",mvmPigonAddInfo.getName());                   //鸽子名字
        requestParams.addBodyParameter("sex",mvmPigonAddInfo.getSex());                     //鸽子性别
        requestParams.addBodyParameter("educator",mvmPigonAddInfo.getEducator());           //育种者
        requestParams.addBodyParameter("eyed_sand_id",mvmPigonAddInfo.getEyed_sand_id());   //沙眼
        requestParams.addBodyParameter("plumage_color",mvmPigonAddInfo.getPlumage_color()); //羽色
        requestParams.addBodyParameter("ancestry",mvmPigonAddInfo.getAncestry());          //血统
        requestParams.addBodyParameter("attach",mvmPigonAddInfo.getAttach());              //主鸽配鸽密钥
        requestParams.addBodyParameter("extra",mvmPigonAddInfo.getExtra());
        requestParams.addBodyParameter("extra",mvmPigonAddInfo.getExtra());                 // 鸽子描述
        requestParams.addBodyParameter("birthday",mvmPigonAddInfo.getBirthday());

        requestParams.addBodyParameter("pigeon_video",mvmPigonAddInfo.getPigeon_video());   //视频后缀
        requestParams.addBodyParameter("pigeon_state",mvmPigonAddInfo.getPigeon_state());   //鸽子状态
        requestParams.addBodyParameter("die_time",mvmPigonAddInfo.getDie_time());           //死亡时间
        requestParams.addBodyParameter("lose_time",mvmPigonAddInfo.getLose_time());            //找回时间
        requestParams.addBodyParameter("borrow_time",mvmPigonAddInfo.getBorrow_time());       //借出时间
        requestParams.addBodyParameter("borrow_name",mvmPigonAddInfo.getBorrow_name());       //借出人
        requestParams.addBodyParameter("origin",mvmPigonAddInfo.getOrigin());                 //鸽子来源
        requestParams.addBodyParameter("pigeon_type",mvmPigonAddInfo.getPigeon_type());       //鸽子类型
        requestParams.addBodyParameter("competition",mvmPigonAddInfo.getCompetition());
        requestParams.addBodyParameter("local_race",mvmPigonAddInfo.getLocal_race());        //战绩本地比赛后缀
        requestParams.addBodyParameter("remark",mvmPigonAddInfo.getRemark());             //备注
        requestParams.addBodyParameter("attorn_price",mvmPigonAddInfo.getAttorn_price());          //转让价格
        // Flattens images the same way as Add_pigeon: three keys per entry, indexed from zero,
        // with a null list throwing and an empty list adding nothing.
        for (int i=0;i<mvmPigonAddInfo.getImagelst().size();i++){
            requestParams.addBodyParameter("image["+i+"][type]",mvmPigonAddInfo.getImagelst().get(i).getKey());
            requestParams.addBodyParameter("image["+i+"][url]",mvmPigonAddInfo.getImagelst().get(i).getValue());
            requestParams.addBodyParameter("image["+i+"][is_show]",mvmPigonAddInfo.getImagelst().get(i).getIs_show());
        }
        // Posted to /Pigeon/save_pigeon with the same body layout as Add_pigeon apart from the
        // extra id.
        new ApiTool().postApi(Config.getInstance().getDovecotUrl()+"/Pigeon/save_pigeon",requestParams,apiListener);
    }

    //国家列表
    public static void country_list( ApiListener apiListener){
        RequestParams requestParams=new RequestParams();
        // Only uuid and user_id are sent; the country list takes no filter from the caller.
        requestParams.addQueryStringParameter("uuid", PreferencesUtils.getString((Context) apiListener, "uuid"));
        requestParams.addQueryStringParameter("user_id",Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getDovecotUrl()+ "/Country/country_list", requestParams, apiListener);
    }

    //删除脚环
    public static void DelRing(String ids,ApiListener apiListener){
        RequestParams requestParams=new RequestParams();
        requestParams.addQueryStringParameter("uuid", PreferencesUtils.getString((Context) apiListener, "uuid"));
        requestParams.addQueryStringParameter("user_id",Config.getInstance().getId());
        // A single id is sent as id[0], the same indexed form the list-based delete methods below
        // build, so one call removes at most one entry.
        requestParams.addQueryStringParameter("id[0]",ids);
        new ApiTool().getApi(Config.getInstance().getDovecotUrl()+"/Pigeon/del_pigeon", requestParams, apiListener);
    }

    //检查脚环
    public static void CheckRing(String footRing,ApiListener apiListener){
        RequestParams requestParams=new RequestParams();
        requestParams.addQueryStringParameter("uuid", PreferencesUtils.getString((Context) apiListener, "uuid"));
        requestParams.addQueryStringParameter("user_id",Config.getInstance().getId());
        // The foot ring string is passed through unchanged, with no trimming or empty check, so an
        // empty ring is still sent.
        requestParams.addQueryStringParameter("foot_ring",footRing);
        new ApiTool().getApi(Config.getInstance().getDovecotUrl()+"/Pigeon/get_ring", requestParams, apiListener);
    }

    //获取公棚信息
    public static void GetExhibitionInfo(String user_id,ApiListener apiListener){
        RequestParams requestParams=new RequestParams();
        requestParams.addQueryStringParameter("uuid", PreferencesUtils.getString((Context) apiListener, "uuid"));
        // Unlike the other RequestParams methods, user_id comes from the argument rather than from
        // Config, so the caller chooses whose loft information is fetched; the uuid is still read
        // from preferences through the listener.
        requestParams.addQueryStringParameter("user_id",user_id);
        new ApiTool().getApi(Config.getInstance().getDovecotUrl()+"/Setting/get_house_info", requestParams, apiListener);
    }

    /**
     * -------------------------------------------------------------------------------------------
     * 获得分类列表
     *
     * @param userId
     * @param apiListener
     */
    public static void getPigeonClassifyList(String userId, ApiListener apiListener) {
        // From here on, requests use a plain map and requestApi. No uuid is added, and the user id
        // is whatever the caller passes, not the Config value.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonClassify/get_pigeon_classify_list", map, 1, apiListener);
    }

    /**
     * 添加分类
     *
     * @param userId
     * @param name
     * @param apiListener
     */
    public static void getPigeonClassifyAdd(String userId, String name, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("name", name);
        // Uses 2 as the third argument of requestApi, as do the other add, edit and reorder calls
        // in this file, while list reads use 1.
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonClassify/add_pigeon_classify", map, 2, apiListener);
    }

    /**
     * 更新鸽子分类
     *
     * @param userId
     * @param id
     * @param name
     * @param apiListener
     */
    public static void getPigeonClassifyEdit(String userId, String id, String name, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // Edit carries the classify id and the new name; the add call above sends only the name.
        map.put("id", id);
        map.put("name", name);
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonClassify/save_pigeon_classify", map, 2, apiListener);
    }

    /**
     * 置顶
     *
     * @param userId
     * @param id
     * @param apiListener
     */
    public static void getPigeonClassifyUp(String userId, String id, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("id", id);
        // type is fixed at "1". The same three keys, user_id, id and type "1", are built by
        // getPigeonClassifyPigeonUp and getPigeonExhibitionPigeonUp against different paths.
        map.put("type", "1");
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonClassify/editClassifyPigeonExhibitionListOrder", map, 2, apiListener);
    }

    /**
     * 删除
     *
     * @param userId
     * @param id
     * @param apiListener
     */
    public static void getPigeonClassifyDelete(String userId, List<String> id, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // Each list element gets its own index. For ids ["5","9"] the map gains id[0]=5 and
        // id[1]=9. Duplicates in the list are sent twice under different indexes, and an empty
        // list sends only user_id.
        for (int i = 0; i < id.size(); i++) {
            map.put("id[" + i + "]", id.get(i));
        }
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonClassify/del_pigeon_classify", map, 1, apiListener);
    }


    /**
     * -------------------------------------------------------------------------------------------
     * 获得公棚列表
     *
     * @param userId    用户id
     * @param apiListener
     */
    public static void getExhibitionPigeonList(String userId, String classify, String page, String isRecommend, String keyword, String listOrder,ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // Each filter is added only when TextUtils.isEmpty is false, that is, when it is neither
        // null nor zero-length. For example, classify "" and page "2" with the rest null yield
        // only user_id and page.
        if (!TextUtils.isEmpty(classify)) {
            map.put("pigeon_classify", classify);
        }
        if (!TextUtils.isEmpty(page)) {
            map.put("page", page);
        }
        if (!TextUtils.isEmpty(listOrder)) {
            map.put("list_order", listOrder);
        }
        if (!TextUtils.isEmpty(isRecommend)) {
            map.put("is_recommend", isRecommend);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        // The filtered map is sent with 1 to the exhibition list endpoint; leaving a filter out
        // lets the server apply its own default.
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/get_pigeon_exhibition_list", map, 1, apiListener);
    }

    /**
     * 公棚鸽子置顶
     *
     * @param userId
     * @param id
     * @param apiListener
     */
    public static void getPigeonClassifyPigeonUp(String userId, String id, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("id", id);
        map.put("type", "1");
        // Reorders a pigeon within a classify using the fixed type "1", through the
        // PigeonExhibition path rather than the PigeonClassify one.
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/editClassifyPigeonExhibitionListOrder", map, 2, apiListener);
    }

    /**
     * 公棚鸽子删除
     *
     * @param userId
     * @param id
     * @param apiListener
     */
    public static void getPigeonClassifyPigeonDel(String userId, List<String> id, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // Built like getPigeonClassifyDelete, but posted to /PigeonClassify/delClassifyPigeon with
        // 2 instead of 1; per the method comment, it removes pigeons from a loft classify, not the
        // classify itself.
        for (int i = 0; i < id.size(); i++) {
            map.put("id[" + i + "]", id.get(i));
        }
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonClassify/delClassifyPigeon", map, 2, apiListener);
    }

    /**
     * 公棚鸽子建立配对，获取配种子鸽
     *
     * @param userId
     * @param id
     * @param apiListener
     */
    public static void getPigeonPairChild(String userId, String id, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // Only user_id and the pigeon id are sent; /Pair/get_child takes no paging.
        map.put("id", id);

        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/Pair/get_child", map, 1, apiListener);
    }


    /**
     * 鸽子置顶
     *
     * @param userId
     * @param id
     * @param apiListener
     */
    public static void getPigeonExhibitionPigeonUp(String userId, String id, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("id", id);
        // Same fixed type "1" reorder shape as the classify variants, sent to
        // /PigeonExhibition/editPigeonExhibitionListOrder.
        map.put("type", "1");
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/editPigeonExhibitionListOrder", map, 2, apiListener);
    }

    /**
     * 鸽子删除
     *
     * @param userId
     * @param id
     * @param apiListener
     */
    public static void getPigeonExhibitionPigeonDel(String userId, List<String> id, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);

        // Same indexed id flattening as the other deletes; an empty list sends only user_id.
        for (int i = 0; i < id.size(); i++) {
            map.put("id[" + i + "]", id.get(i));
        }
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/del_pigeon_exhibition", map, 1, apiListener);
    }

    /**
     * 鸽子推荐设置,公棚推荐
     *
     * @param userId
     * @param id
     * @param apiListener
     */
    public static void getPigeonExhibitionPigeonRecommend(String userId, String id, String state, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("id", id);
        // site is fixed at "1" and state comes from the caller, so this one method both sets and
        // clears the recommendation, depending on the state value passed.
        map.put("site", "1");
        map.put("state", state);
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/save_recommend", map, 1, apiListener);
    }

    /**
     * 公棚鸽子列表
     *
     * @param userId
     * @param id
     * @param apiListener
     */
    public static void getPigeonExhibitionPigeonPair(String userId, String id, String sex, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("id", id);
        // sex is passed as a string and put into the map unchecked; any value other than those
        // listed in the inline comment still goes to the server.
        map.put("sex", sex);             //	0=公, 1=母
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PairExhibition/get_pigeon_pair", map, 1, apiListener);
    }

    /**
     * 公棚美鸽推荐
     *
     * @param userId
     * @param apiListener
     */
    public static void getPigeonExhibitionPigeonListRecommend(String userId, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // Uses the same fixed site "1" as getPigeonExhibitionPigeonRecommend, so it reads back the
        // recommendations that method sets.
        map.put("site", "1");
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/ShowPigeonExhibition/get_pigeon_site_list", map, 1, apiListener);
    }

    /**
     * 公棚美鸽火热热门
     *
     * @param userId
     * @param apiListener
     */
    public static void getPigeonExhibitionPigeonListHot(String userId, String page, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // page is put unconditionally, unlike getExhibitionPigeonList, so a null or empty page is
        // still placed in the map.
        map.put("page", page);
        map.put("type", "6");            //热门
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/ShowPigeonExhibition/get_pigeon_exhibition_list", map, 1, apiListener);
    }

    /**
     * 公棚热门单鸽
     *
     * @param userId
     * @param id
     * @param apiListener
     */
    public static void getPigeonExhibitionPigeonDetail(String userId, String id, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // Fetches one pigeon by id; the user_id is still required alongside it.
        map.put("id", id);
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/get_pigeon_exhibition_info", map, 1, apiListener);
    }

    /**
     * 鸽子详情页保存
     *
     * @param userId      鸽子公棚ID
     * @param apiListener
     */
    public static void getPigeonExhibitionPigeonSave(String userId, ShowRoomPigeonDataBean pigeonInfo, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);

        // pigeonInfo and its getData() must be non-null, since every field is read from getData().
        // The pigeon_id value is sent under the id key.
        map.put("id", pigeonInfo.getData().getPigeon_id());
        map.put("name", pigeonInfo.getData().getName());
        map.put("educator", pigeonInfo.getData().getEducator());                             //育种者
        map.put("ancestry", pigeonInfo.getData().getAncestry());
        map.put("plumage_color", pigeonInfo.getData().getPlumage_color());
        map.put("eyed_sand_id", pigeonInfo.getData().getEyed_sand_id());

        map.put("sex", pigeonInfo.getData().getSex());
        map.put("extra", pigeonInfo.getData().getExtra());
        map.put("pigeon_classify", pigeonInfo.getData().getPigeon_classify());
        map.put("cover_img", pigeonInfo.getData().getCover_img());
        map.put("pigeon_exhibition_title", pigeonInfo.getData().getPigeon_exhibition_title());
        map.put("pigeon_video", pigeonInfo.getData().getPigeon_video());
        // When the image list is null, no image keys are added and the rest of the record is still
        // saved. Each type is turned into a String by appending "", because the map only takes
        // String values.
        if(pigeonInfo.getData().getPigeon_image() != null){
            for (int i = 0; i < pigeonInfo.getData().getPigeon_image().size(); i++) {
                map.put("image[" + i + "][type]", pigeonInfo.getData().getPigeon_image().get(i).getType() + "");
                map.put("image[" + i + "][url]", pigeonInfo.getData().getPigeon_image().get(i).getUrl());
                map.put("image[" + i + "][is_show]", pigeonInfo.getData().getPigeon_image().get(i).getIs_show());
            }
        }

        // Sent with 2 to /PigeonExhibition/save_pigeon; the image keys use the same
        // image[i][type|url|is_show] layout as Add_pigeon.
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/save_pigeon", map, 2, apiListener);
    }

    /**
     * 鸽子详情页保存-保存封面
     *
     * @param coverImg    封面地址
     * @param id
     * @param apiListener
     */
    public static void getPigeonExhibitionPigeonSaveCoverImg(String coverImg, String id, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("cover_img", coverImg);             //封面地址
        // user_id comes from Config, not from an argument, so the cover is saved for the current
        // user whatever screen calls this.
        map.put("user_id", Config.getInstance().getId());
        map.put("id", id);
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/pigeonExhibitionCoverImg", map, 2, apiListener);
    }


    /**
     * 获取关键词列表
     *
     * @param userId
     * @param type
     * @param apiListener
     */
    public static void getPigeonExhibitionPigeonKeywordList(String userId, String type, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // type is passed through unchecked; the inline comment lists the two values the endpoint
        // expects.
        map.put("type", type);                    //0配对关键词，1所有关键词
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/Keyword/get_keyword_list", map, 1, apiListener);
    }

    /**
     * 公棚配对保存
     *
     * @param userId 鸽子公棚ID
     */
    public static void getPigeonPairEdit(String userId, String pairName, String fPigeonId, String mPigeonId, String extra, String id, String fFootRing, String fName
            , String mFootRing, String mName, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();

        // Edit sends the pair id plus both pigeons' ids, foot rings and names, while
        // getPigeonPairCreate below sends only the two pigeon ids, the pair name and extra.
        map.put("id", id);
        map.put("pair_name", pairName);
        map.put("f_pigeon_id", fPigeonId);
        map.put("f_foot_ring", fFootRing);
        map.put("f_name", fName);
        map.put("m_pigeon_id", mPigeonId);
        map.put("m_foot_ring", mFootRing);
        map.put("m_name", mName);
        map.put("user_id", userId);
        map.put("extra", extra);                           //简介信息

        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PairExhibition/save_pair_exhibition", map, 2, apiListener);
    }

    /**
     * 公棚配对-建立配对
     *
     * @param userId 鸽子公棚ID
     */
    public static void getPigeonPairCreate(String userId, String pairName, String fPigeonId, String mPigeonId, String extra, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        // No id is sent, which is what separates creating a pair from editing one; the server
        // assigns the new pair's record.
        map.put("pair_name", pairName);
        map.put("f_pigeon_id", fPigeonId);
        map.put("m_pigeon_id", mPigeonId);
        map.put("user_id", userId);
        map.put("extra", extra);                           //简介信息
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PairExhibition/add_pair_exhibition", map, 2, apiListener);
    }


    /**
     * 公棚配对列表
     *
     * @param userId
     * @param apiListener
     */
    public static void getPigeonPairList(String userId,String page, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // page is put as given, with no empty check, and no filters are sent.
        map.put("page", page);
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PairExhibition/get_pair_exhibition_list", map, 1, apiListener);
    }

    /**
     * 公棚鸽子-雄或雌筛选查询
     *
     * @param userId      用户id
     * @param sex         0=公, 1=母
     * @param keyword
     * @param apiListener
     */
    public static void getPigeonExhibitionPigeonListSex(String userId, String sex, String keyword, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("sex", sex);                   //0=公, 1=母
        // keyword is put even when null or empty, unlike getExhibitionPigeonList, so an empty
        // keyword is sent to the server rather than left out.
        map.put("keyword", keyword);
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PigeonExhibition/get_pigeon_exhibition_list_sex", map, 1, apiListener);
    }

    /**
     * 公棚 配对删除
     *
     * @param userId      用户id
     * @param id
     * @param apiListener
     */
    public static void getPigeonPairDelete(String userId, List<String> id, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // Same indexed id flattening as the other deletes, sent with 1 to
        // /PairExhibition/del_pair_exhibition.
        for (int i = 0; i < id.size(); i++) {
            map.put("id[" + i + "]", id.get(i));
        }
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/PairExhibition/del_pair_exhibition", map, 1, apiListener);
    }


    /**
     * 公鸽配对列表
     *
     * @param userId      鸽子公棚ID
     * @param page
     * @param keyword
     * @param apiListener
     */
    public static void getPigeonPairListSearch(String userId, String page, String keyword, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("page", page);
        map.put("keyword", keyword);
        // This reads /Pair/get_pair_list, not the PairExhibition path used by getPigeonPairList,
        // and it adds a keyword; both page and keyword are put without empty checks.
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/Pair/get_pair_list", map, 1, apiListener);
    }

    /***
     *
     * 获取练鸽鸽卷
     * @param userId
     * @param page
     * @param keyword 关键词搜索
     * @param apiListener
     */
    public static void getPigeonAdvantageIndex(String userId, String page, String keyword, String sortMode, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("page", page);
        map.put("keyword", keyword);
        // sort is always "desc", so callers can choose the grouping through sortMode but never the
        // order.
        map.put("sort", "desc");
        // sortMode is passed through unchecked; the inline comment lists the two values the
        // endpoint takes.
        map.put("sort_mode", sortMode);  //传 1：为鸽子结合模式   2：为鸽子分组模式
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/Advantage/index", map, 1, apiListener);
    }

    /**
     * 获得详细的练鸽卷
     *
     * @param userId
     * @param id          练鸽卷ID
     * @param apiListener
     */
    public static void getPigeonAdvantageDetail(String userId, String id, ApiListener apiListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // Only the record id and user_id are sent; unlike the index call, there is no paging or
        // sorting.
        map.put("id", id);
        new ApiTool().requestApi(Config.getInstance().getDovecotUrl() + "/Advantage/info", map, 1, apiListener);
    }



}
