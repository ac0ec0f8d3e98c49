/*
 * Wraps the HTTP endpoints used by the live-streaming screens: room lifecycle, push notices,
 * gifts, recharge, kicking, room managers, sensitive words, lotteries and the room's goods. Each
 * static method turns its arguments into a parameter set, prefixes a path with a base URL and
 * hands everything to a new ApiTool; replies reach the caller only through the ApiListener passed
 * in. The shared state is read from the Config singleton: the base URLs and, in several methods,
 * the current user's id. Many endpoints have two overloads, one building typed parameters and one
 * forwarding a caller-built map unchanged.
 */
package com.elrenix.elrenix.http;

import android.os.Build;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields and creates its ApiTool per call, so methods can be called in any order; none of
 * them checks or remembers the result of another.
 */
public class AliLive {
    /**
     * 正在直播的人
     */
    public static void HaveLiveMen(String id, String room_id, ApiListener listener) {
        // The detail, end, leave and enter calls resolve against getDevelopUrl, while every later
        // call except getSts and findLiveSensitive uses getShopUrl, so the two groups follow
        // different Config settings.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", id);
        params.addQueryStringParameter("room_id", room_id);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/LiveRoom/detail", params,listener);
    }

    /**
     * 获取ram凭证
     */
    public static void getSts(String str, ApiListener listener) {
        // Every map value comes from constants or platform Build fields, so two devices with the
        // same model and build send identical maps.
        Map<String,String> params = new HashMap<>();

        params.put("BusinessType","vodai");
        params.put("TerminalType","android");
        params.put("DeviceModel", Build.MODEL);
        params.put("UUID",Build.ID);
        // AppVersion is a fixed literal rather than being read from package info, so it stays the
        // same when the app's version changes.
        params.put("AppVersion","1.0.0");
        // This endpoint is an absolute host rather than a Config base URL. It sends a plain Map
        // through requestApi with mode 1, not RequestParams through getApi.
        new ApiTool().requestApi("https://sts.example/getStsToken.php", params, 1,listener);
    }

    /**
     * 关闭直播
     */
    public static void CloseAlive(String userWoId, String roomId, ApiListener listener) {
        // Close, leave and join send the same user_id and room_id pair and differ only in the last
        // path segment (end, leave, enter), so the endpoint alone decides what happens.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", userWoId);
        params.addQueryStringParameter("room_id", roomId);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/LiveRoom/end", params,listener);
    }

    /**
     * 离开直播
     */
    public static void LeaveRoom(String userWoId, String roomId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", userWoId);
        params.addQueryStringParameter("room_id", roomId);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/LiveRoom/leave", params,listener);
    }

    /**
     * 加入房间
     */
    public static void JoinRoom(String userWoId, String roomId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", userWoId);
        params.addQueryStringParameter("room_id", roomId);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/LiveRoom/enter", params,listener);
    }

    /**
     * 开始直播
     *
     * @param id                   房间号
     * @param user_id
     * @param title                房间标题
     * @param notice               房间公告
     * @param cover_image_thumb_url 封面
     * @param listener             监听器
     */
    public static void startLive(String id, String user_id, String title, String notice, String cover_image_thumb_url, ApiListener listener) {
        // Keys are renamed on the way out: the id argument is sent as room_id and
        // cover_image_thumb_url as cover_image.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("room_id", id);
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("notice", notice);
        params.addQueryStringParameter("cover_image", cover_image_thumb_url);
        // The cover size always goes out as 200 by 200, whatever the real size of the image behind
        // the URL.
        params.addQueryStringParameter("cover_width", "200");
        params.addQueryStringParameter("cover_height", "200");
        // Starting a room goes to getShopUrl, while ending, joining and leaving it go to
        // getDevelopUrl.
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/start", params,listener);
    }

    /**
     * 直播推送
     * @param type
     * @param user_id
     * @param custom_id
     * @param listener
     */
    public static void LiveNotifySend(String type,String user_id,String custom_id, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("user_id", user_id);
        // The bracketed keys put id, title and param under one custom name for servers that parse
        // that query convention. Title and param are always empty strings, so only custom_id
        // varies between calls.
        params.addQueryStringParameter("custom[id]", custom_id);
        params.addQueryStringParameter("custom[title]", "");
        params.addQueryStringParameter("custom[param]", "");
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/JPush/send", params,listener);
    }
    /**
     * Sends the caller's map as-is to the same send path through requestApi mode 1; none of the
     * fixed empty custom keys above are added, so the caller supplies every key.
     */
    public static void LiveNotifySend(Map<String,String>params, ApiListener listener) {
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/JPush/send", params,1,listener);
    }
    /**
     * 直播显示所有礼物列表
     *
     * @param listener 监听器
     */
    public static void LiveGiftFind( ApiListener listener) {
        RequestParams params = new RequestParams();
        // The user id is read from Config when the call runs, so the request carries whatever
        // getId returns at that moment; the caller cannot pass another id.
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveGift/find", params,listener);
    }
//直播送礼物

    /**
     * gift_id", "3"
     * num", "5"
     * //商送者id
     * user_id", "1"
     * //房间
     * room_id", "1"
     * //收礼人/主播id
     * anchor_id", "2"
     */
    public static void LiveSendGift(String gift_id, String num, String user_id, String room_id, String anchor_id,ApiListener listener) {
        RequestParams params = new RequestParams();
        // Gift sending uses body parameters and postApi, unlike the query-string reads around it.
        // Quantity stays a string, so num "5" goes out as the text 5 with no numeric check here.
        params.addBodyParameter("gift_id", gift_id);
        params.addBodyParameter("num", num);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("room_id", room_id);
        params.addBodyParameter("anchor_id",anchor_id );
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/LiveGift/send", params,listener);
    }

    /**
     * 查看收到的礼物列表
     * @param room_id 房间id
     * @param page    页数
     */
    public static void findReceiveGift(String room_id, int page,ApiListener listener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("room_id", room_id);
        // The int page becomes text by concatenation, so page 3 is sent as "3"; zero or negative
        // pages are not rejected here.
        params.addQueryStringParameter("page", "" + page);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveGift/findReceiveGift", params,listener);
    }
    /**
     * @param user_id 主播id
     * @param page    页数
     */
    public static void findReceive(String user_id, int page,String start_date,ApiListener listener){
        RequestParams params = new RequestParams();
        // The user_id argument is sent as anchor_id and start_date under the generic key param, so
        // the server sees neither of the caller's names.
        params.addQueryStringParameter("anchor_id", user_id);
        params.addQueryStringParameter("page", "" + page);
        params.addQueryStringParameter("param",start_date);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveGift/receive", params,listener);
    }

    /**
     * 直播-在线人数
     * @param room_id     房间id
     */
    public static void getOnline(String room_id,ApiListener listener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("room_id", room_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/getOnline", params,listener);
    }

    /**
     * 直播踢人
     * @param room_id
     */
    public static void KicOut(String room_id,String user_id,ApiListener listener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("room_id", room_id);
        params.addQueryStringParameter("user_id", user_id);
        // The manager doing the kick is always the current Config user here. KickMember below hits
        // the same kick path but takes the manager id from its caller.
        params.addQueryStringParameter("manager_user_id",Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/kick", params,listener);
    }

    /**
     * 充值面值列表
     * @param listener
     */
    public static void param(ApiListener listener){
        RequestParams params = new RequestParams();
        // device is the same literal 2 that RechargeOrder sends, so listing face values and
        // placing an order identify the device the same way.
        params.addQueryStringParameter("device", "2");
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Recharge/param", params,listener);
    }

    /**
     * 充值接口
     * @param recharge_id
     * @param amount
     * @param listener
     */
    public static void RechargeOrder(String recharge_id,String amount,ApiListener listener){
        RequestParams params = new RequestParams();
        // The order is posted as body parameters. The buyer is taken from Config rather than an
        // argument, and amount is forwarded as the caller's string without formatting.
        params.addBodyParameter("recharge_id", recharge_id);
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("amount", amount);
        params.addBodyParameter("device", "2");
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/RechargeOrder/add", params,listener);
    }

    /**
     * 查询账户
     * @param listener
     */
    public static void getAccount(ApiListener listener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Member/getAccount", params,listener);
    }

    /**
     * 送礼流水动账
     * @param page
     */
    public static void liveGiftGive(int page,ApiListener listener){
        RequestParams params = new RequestParams();
        // Gift history is scoped to the current Config user, with the page number converted to
        // text as in findReceiveGift.
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("page", "" + page);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveGift/give", params,listener);
    }

    /**
     * 主播为当前用户
     * @param page    页数
     * @param user_id
     * @param param
     * @param listener
     */
    public static void liveGiftGiveInfo(int page,String user_id, String param, ApiListener listener) {
        RequestParams params = new RequestParams();
        // Roles are the reverse of findReceive: the current Config user is sent as anchor_id and
        // the user_id argument names the other party, with param and page forwarded alongside.
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("anchor_id",Config.getInstance().getId());
        params.addQueryStringParameter("param", param);
        params.addQueryStringParameter("page", "" + page);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveGift/receiveDetail", params,listener);
    }


    /**
     *
     * @param room_id
     * @param page
     * @param listener
     */
    public static void findKick(String room_id,int page, ApiListener listener) {
        // Both findKick overloads share the kick-list path. This one fixes the keys to room_id and
        // page.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("room_id", room_id);
        params.addQueryStringParameter("page", "" + page);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/findKick", params,listener);
    }

    public static void findKick(Map<String,String>map, ApiListener listener) {
        // Nothing is added to the caller's map, so any room or page keys must already be in it; it
        // goes out with mode 1.
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/findKick", map,1,listener);
    }
    /**
     * /Api/LiveRoom/editNotice
     * 改变公告接口
     * @param room_id
     * @param listener
     */
    public static void ChangeNotice(String room_id,String notice, ApiListener listener){
        RequestParams params=new RequestParams();
        // The notice text is sent as a query-string value, not in a body, so long notices are
        // carried in the URL.
        params.addQueryStringParameter("room_id",room_id);
        params.addQueryStringParameter("notice",notice);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/editNotice", params,listener);
    }

    public static void ChangeNotice(Map<String,String> params, ApiListener listener){
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/editNotice", params,1,listener);
}
    /**
     *  /Api/LiveManager/add
     * @param room_id
     * @param user_id
     * @param listener
     */
    public static void AddAdmin(String room_id,String user_id,ApiListener listener){
        RequestParams params=new RequestParams();
        // This overload posts body parameters through postApi, while its map sibling passes mode
        // 2. DelAdmin, GetManagerLst and del pair getApi with mode 1 in the same way, so the
        // number tracks which call the typed sibling uses.
        params.addBodyParameter("room_id",room_id);
        params.addBodyParameter("user_id",user_id);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/LiveManager/add", params,listener);
    }
    public static void AddAdmin(Map<String,String>map,ApiListener listener){
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveManager/add", map,2,listener);
    }

    /**
     * /Api/LiveManager/del
     * 删除管理员
     * @param room_id
     * @param user_id
     * @param listener
     */
    public static void DelAdmin(String room_id,String user_id,ApiListener listener){
        RequestParams params=new RequestParams();
        // Removing a manager sends the same room_id and user_id pair as AddAdmin, but as query
        // parameters through getApi instead of a POST body.
        params.addQueryStringParameter("room_id",room_id);
        params.addQueryStringParameter("user_id",user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveManager/del", params,listener);
    }

    public static void DelAdmin(Map<String,String> map ,ApiListener listener){
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveManager/del", map,1,listener);
    }

    /**
     * /Api/LiveManager/find
     * 获取房间管理的lst
     * @param room_id
     * @param listener
     */
    public static void GetManagerLst(String room_id,ApiListener listener){
        RequestParams params=new RequestParams();
        // Only room_id is sent; the list that comes back is not kept here, so callers re-request
        // it after AddAdmin or DelAdmin.
        params.addQueryStringParameter("room_id",room_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveManager/find", params,listener);
    }
    public static void GetManagerLst(Map<String,String> map,ApiListener listener){
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveManager/find", map,1,listener);
    }

    /**
     * 直播敏感词添加
     * @param room_id
     * @param content
     * @param listener
     */
    public static void add(String room_id,String content, ApiListener listener){
        RequestParams params=new RequestParams();
        // Adding a sensitive word posts its text as content. Deleting one in del sends the word's
        // id rather than its text.
        params.addBodyParameter("room_id",room_id);
        params.addBodyParameter("content",content);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/LiveSensitive/add", params,listener);
    }
    /**
     * The map overload goes out with mode 2, matching the postApi use of the typed add above.
     */
    public static void add(Map<String,String> map,ApiListener listener){
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveSensitive/add", map,2,listener);
    }

    /**
     * 直播敏感词删除
     * @param room_id
     * @param id
     * @param listener
     */
    public static void del(String room_id,String id, ApiListener listener){
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("room_id",room_id);
        params.addQueryStringParameter("id",id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveSensitive/del", params,listener);
    }
    public static void del(Map<String,String> map, ApiListener listener){
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveSensitive/del", map,1,listener);
    }
    /**
     * 直播踢人
     * @param room_id
     * @param user_id
     * @param listener
     */
    public static void KickMember(String room_id,String user_id,String manager_user_id, ApiListener listener){
        RequestParams params=new RequestParams();
        // Same kick path and keys as KicOut, but every id, including manager_user_id, comes from
        // the caller, so it can act for a manager other than the Config user.
        params.addQueryStringParameter("room_id",room_id);
        params.addQueryStringParameter("user_id",user_id);
        params.addQueryStringParameter("manager_user_id",manager_user_id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/LiveRoom/kick", params,listener);
    }

    /**
     * 抽奖信息（我参与的）
     * @param page    页数
     * @param listener
     */

    public static void WonList(int page, ApiListener listener){
        RequestParams params = new RequestParams();
        // Both lottery lists are scoped to the current Config user with a text page number. They
        // differ only in path: myLotteryDrawList here, myLotteryList in StartWonList.
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("page", "" + page);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Member/myLotteryDrawList", params,listener);
    }

    /**
     * 抽奖信息（我开启的）
     * @param page    页数
     * @param listener
     */
    public static void StartWonList(int page, ApiListener listener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", Config.getInstance().getId());
        params.addQueryStringParameter("page", "" + page);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Member/myLotteryList", params,listener);
    }

    /**
     * 查看抽奖成功信息
     * @param id    抽奖表id
     * @param listener
     */

    public static void WonListDetail(String id, ApiListener listener){
        RequestParams params = new RequestParams();
        // Only the lottery row id is sent; unlike the two list calls, no user id is added from
        // Config.
        params.addQueryStringParameter("id", id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Member/myLotteryDrawInfo", params,listener);
    }

    /**
     * 查看抽奖详情（我开启的）
     * @param id    抽奖表id
     * @param listener
     */
    public static void StartWonListDetail(String id, ApiListener listener){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", id);
        new ApiTool().getApi(Config.getInstance().getShopUrl() + "/Api/Member/myLotteryInfo", params,listener);
    }


    /**
     * 添加抽奖
     * @param user_id
     * @param name
     * @param num
     * @param time
     * @param type  2 横屏 3 竖排
     * @param listener
     */
    public static void addLottery(String user_id,String name,String num,String time,String type,ApiListener listener){
        // Arguments are copied into a fresh HashMap and sent with mode 2, the same mode the map
        // overload uses, so both overloads reach the server the same way.
        Map<String,String>map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("name",name);
        map.put("num",num);
        map.put("time",time);
        map.put("type",type);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveLottery/addLottery", map,2,listener);
    }
    public static void addLottery(Map<String,String>map,ApiListener listener){
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveLottery/addLottery", map,2,listener);
    }
    /**
     * 抽奖开奖
     * @param author_id
     * @param lottery_id
     * @param listener
     */
    public static void lotteryDraw(String author_id,String lottery_id,ApiListener listener){
        Map<String,String> map=new HashMap<>();
        // The anchor is keyed as author_id, the same spelling addLotteryUser uses, so draw and
        // join calls must name the anchor under that key.
        map.put("author_id",author_id);
        map.put("lottery_id",lottery_id);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveLottery/lotteryDraw", map,2,listener);
    }
    /**
     * 添加抽奖用户
     * @param author_id
     * @param user_id
     * @param lottery_id
     * @param listener
     */
    public static void addLotteryUser(String author_id,String user_id,String lottery_id,ApiListener listener){
        Map<String,String>map =new HashMap<>();
        // A user joins a lottery by being sent with both the lottery id and the anchor's id, under
        // the same author_id key as lotteryDraw.
        map.put("author_id",author_id);
        map.put("user_id",user_id);
        map.put("lottery_id",lottery_id);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveLottery/addLotteryUser", map,2,listener);
    }
    /**
     * 获取商家商品lst
     * page   页码
     * user_id   用户token（房间主播id）
     * keyword   搜索关键词
     * @param listener
     */
    public static void getGoodsList(String page,String user_id,String keyword,ApiListener listener){
        // page arrives here already as a String, unlike the int pages used earlier, so callers do
        // their own conversion; all three keys are always present.
        Map<String,String>map2 =new HashMap<>();
        map2.put("page",page);
        map2.put("user_id",user_id);
        map2.put("keyword",keyword);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveShop/getGoodsList", map2,1,listener);
    }

    public static void getGoodsList(Map<String,String>map ,ApiListener listener){
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveShop/getGoodsList", map,1,listener);
    }
    /**
     * 获取直播商品lst
     * page   页码
     * room_id   直播间id
     * user_id   用户token（讲解员ID）
     * keyword   搜索关键词
     * sort   排序字段  默认创建时间 price/sales_volume
     * sort_mode    asc desc
     * @param listener
     */
    public static void getLiveGoodsList(String page,String room_id,String user_id,String keyword,String sort,String sort_mode,ApiListener listener){
        Map<String,String> map=new HashMap<>();
        // All six values are put in unconditionally, so an empty keyword or sort is still sent as
        // a key rather than left out.
        map.put("page",page);
        map.put("room_id",room_id);
        map.put("user_id",user_id);
        map.put("keyword",keyword);
        map.put("sort",sort);
        map.put("sort_mode",sort_mode);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveShop/getLiveGoodsList", map,1,listener);
    }

    public static void getLiveGoodsList(Map<String,String>map,ApiListener listener){
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveShop/getLiveGoodsList", map,1,listener);
    }
    /**
     * 商品下架
     * goods_id    商品ID
     * room_id   直播间id
     * @param listener
     */
    public static void goodsShelveOff(String goods_id,String room_id,ApiListener listener){

        Map<String,String> map=new HashMap<>();
        // Shelving off and shelving on send the identical goods_id and room_id map with mode 2;
        // only the path segment chooses the direction.
        map.put("goods_id",goods_id);
        map.put("room_id",room_id);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveShop/goodsShelveOff", map,2,listener);
    }
    /**
     * 商品上架
     * goods_id    商品ID
     * room_id   直播间id
     * @param listener
     */
    public static void goodsShelve(String goods_id,String room_id,ApiListener listener){

        Map<String,String> map=new HashMap<>();
        map.put("goods_id",goods_id);
        map.put("room_id",room_id);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveShop/goodsShelve", map,2,listener);
    }
    /**
     * 商品推荐
     * goods_id    商品ID
     * user_id   用户token（adminid）
     * room_id   直播间id
     * recommend  状态 是否推荐 1推荐 0取消推荐
     * @param listener
     */
    public static void liveShopGoodsRecommend(Map<String,String>map,ApiListener listener){
        // With no typed overload, the keys described above must already be in the caller's map;
        // the map is forwarded unchanged with mode 2.
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/LiveShop/liveShopGoodsRecommend", map,2,listener);
    }

    /**
     * 敏感词lst
     * @param listener
     */
    public static void findLiveSensitive(Map<String, String> map, ApiListener listener){
        // The only call built on the static Config.BASE_PHP_URL with a versioned v6 path instead
        // of getShopUrl. The sensitive-word list can therefore come from a different base than the
        // add and del calls that change it.
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/LiveSensitive/find", map,1,listener);
    }
}
