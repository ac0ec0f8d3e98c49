/*
 * Declares the business operations of a live-streaming room. These cover per-screen state (the
 * current live-detail bean, mute flag and auction deposit), moderation lists and edits (admins,
 * kicked users, blacklist, sensitive words), showcase goods, stream mixing, notices, fan
 * notifications, prize draws and a linked auction flow. Almost every method takes the Activity it
 * acts for; the three receive methods take only an untyped message object, so the implementer
 * decides how to read it. Of the methods that take a String map of request parameters, most report
 * completion through a LiveBusinessRunnable. mixStream instead takes a URL, a header map and an
 * ApiListener.
 */
package com.elrenix.elrenix.home.live.v2.manager;

import android.app.Activity;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;

import java.util.Map;

/**
 * By their own comments, the auction calls follow one lot through its life: onAuctionStart first,
 * onAuctionCountDown while it runs, then onAuctionEnd when that lot finishes. Each is given the
 * current live-detail bean and a callback, while onAuctionUpdateCurrentPigeon sets which lot is
 * current. getLiveDetail begins pulling the stream for the given id. acceptConn, toSendNotice and
 * toNotifyFans take no callback parameter. createPopWindowBg and removePopWindowBg open and remove
 * a background mask for the given Activity.
 */
public interface ILiveBusiness {

    /** l_public:设置当前liveMsg bean **/
    void setCurrentLiveDetailBean(Activity activity, MvmLiveDetail mBean);
    /** l_public:获取当前liveMsg bean **/
    MvmLiveDetail getCurrentLiveDetailBean(Activity activity);

    /** l_public:设置当前app mute状态 **/
    void setCurrentMute(Activity activity, boolean mute);
    /** l_public:获取当前app mute状态 **/
    boolean getCurrentMute(Activity activity);

    /** l_public:获取当前拍卖保证金 **/
    String getCurrentPlayerBuyerDeposit(Activity activity);

    /** l_public:开始拉流 **/
    void getLiveDetail(Activity activity, MvmLiveDetail mBean, LiveBusinessRunnable runnable, String id);

    /** l_public:接受连麦 **/
    <T> void acceptConn(Activity activity, Map<String, String> map, T mBean);

    /** l_public:新增后台管理员 **/
    void toAddAdmin(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);
    /** l_public:移除后台管理员 **/
    void toDelAdmin(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);

    /** l_public:查询后台管理员列表 **/
    void toGetManagerLst(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);
    /** l_public:已被踢列表 **/
    void toFindKick(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);
    /** l_public:查询黑名单列表 **/
    void toFindBlacklist(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);
    /** l_public:查询敏感词列表 **/
    void toFindSensitive(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);

    /** l_public:添加黑名单 **/
    void toAddBlackList(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);
    /** l_public:移除黑名单 **/
    void toRemoveBlackList(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);

    /** l_public:新增敏感词 **/
    void toAddSensitive(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);
    /** l_public:删除敏感词 **/
    void toDelSensitive(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);

    /** l_public:踢人 **/
    void toKickOutUser(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);

    /** l_public:混流 推送stream列表 **/
    void mixStream(Activity activity, String streamType, Map<String, String> map, boolean isAdd, String url, Map<String, String> header_map, ApiListener apiListener);

    /** l_public:首页接口 **/
    void toGetHomePage(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);

    /** l_public:获取直播间橱窗 **/
    void toGetLiveGoodsList(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);

    /** l_public:获取橱窗推荐 **/
    void toGetGoodsList(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);
    /** l_public:橱窗推荐 **/
    void toLiveShopGoodsRecommend(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);

    /** l_public:开启遮罩 **/
    void createPopWindowBg(Activity activity);
    /** l_public:移除遮罩 **/
    void removePopWindowBg(Activity activity);

    /** l_public:联动拍卖 开始拍卖拉取指令 **/
    void onAuctionStart(Activity activity, MvmLiveDetail mBean, LiveBusinessRunnable runnable);
    /** l_public:联动拍卖 拍卖进行中拉取指令 **/
    void onAuctionCountDown(Activity activity, MvmLiveDetail mBean, LiveBusinessRunnable runnable);
    /** l_public:联动拍卖 结束一件拍品拉取指令**/
    void onAuctionEnd(Activity activity, MvmLiveDetail mBean, LiveBusinessRunnable runnable);
    /** l_public: 接收拍卖指令 **/
    <T> void toReceiveAuction(T o);
    /** l_public:设置当前拍品 **/
    <T> void onAuctionUpdateCurrentPigeon(Activity activity, MvmLiveDetail mBean, T pigeon);

    /** l_public: 发送公告 **/
    void toSendNotice(Activity activity, Map<String, String> map);
    /** l_public: 接收公告 **/
    <T> void toReceiveNotice(T o);

    /** l_public: 发送一键通知或者积分赠送 **/
    void toNotifyFans(Activity activity, Map<String, String> map);

    /** l_public: 发送抽奖 **/
    void toSendPrizeDraw(Activity activity, Map<String, String> map, LiveBusinessRunnable runnable);
    /** l_public: 接收抽奖结果 **/
    <T> void toReceivePrizeDraw(T o);

}
