package com.elrenix.elrenix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.elrenix.elrenix.base.Config;

/**
 * Shares the app's pages through ShareSDK to WeChat (friends: Wechat.NAME, moments:
 * WechatMoments.NAME): a web page (title, text, picture, link to the share page on the develop
 * server), a picture, or a page of the WeChat mini program.
 */
public class ShareUtils {

    /** The WeChat mini program the "small" shares open. */
    private static final String WX_MINI_PROGRAM = "YOUR_WX_MINI_PROGRAM_ID";

    private static String shareUrl(String path) {
        return Config.getInstance().getDevelopUrl() + "/Mobile/Share/" + path;
    }

    private static String userId() {
        return Config.getInstance().getId();
    }

    private static void shareWebPage(String imageUrl, String imagePath, String title, String text, String url,
                                     String platformName, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        params.setTitleUrl(url);
        if (imagePath != null && !imagePath.isEmpty() && !imagePath.startsWith("http")) {
            params.setImagePath(imagePath);
        }
        params.setImageUrl(imageUrl);
        share(platformName, params, listener);
    }

    private static void shareMiniProgram(String imageUrl, String title, String text, String webUrl, String wxPath,
                                         String platformName, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WXMINIPROGRAM);
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(webUrl);
        params.setWxUserName(WX_MINI_PROGRAM);
        params.setWxPath(wxPath);
        params.setWxMiniProgramType(0);
        params.setWxWithShareTicket(true);
        share(platformName, params, listener);
    }

    private static void share(String platformName, Platform.ShareParams params, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        platform.share(params);
    }

    /** A web page given by its link. */
    public static void showShare(Context context, String imageUrl, String imagePath, String title, String text,
                                 String url, String platformName) {
        shareWebPage(imageUrl, imagePath, title, text, url, platformName, null);
    }

    /** A web page given by its link, with a picture made on the phone as its thumbnail. */
    public static void showShare(Context context, Bitmap thumb, String imagePath, String title, String text,
                                 String url, String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        params.setTitleUrl(url);
        params.setImageData(thumb);
        share(platformName, params, null);
    }

    /** A post of the circle (type "2" a video) by its id. */
    public static void showShare(Context context, String imageUrl, String imagePath, String title, String text,
                                 String articleId, String type, String platformName) {
        shareWebPage(imageUrl, imagePath, title, text,
                shareUrl("article?article_id=" + articleId + "&type=" + type + "&user_id=" + userId()), platformName, null);
    }

    /** Same, the link tagged with the kind of action that is shared. */
    public static void showShareActionType(Context context, String imageUrl, String imagePath, String title, String text,
                                           String url, String platformName, String actionShareType) {
        String link = url + (url.contains("?") ? "&" : "?") + "action_share_type=" + actionShareType;
        shareWebPage(imageUrl, imagePath, title, text, link, platformName, null);
    }

    /** A picture (e.g. a poster made on the phone). */
    public static void showImageShare(Context context, Bitmap bitmap, String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageData(bitmap);
        share(platformName, params, null);
    }

    /** A goods page of the shop. */
    public static void shareGoodsDetails(Context context, String imageUrl, String imagePath, String text, String title,
                                         String goodsId, String platformName) {
        shareWebPage(imageUrl, imagePath, title, text,
                shareUrl("goods?goods_id=" + goodsId + "&user_id=" + userId()), platformName, null);
    }

    /** A goods page of the points exchange. */
    public static void shareGoodsExchangeDetails(Context context, String imageUrl, String imagePath, String text, String title,
                                                 String id, String platformName) {
        shareWebPage(imageUrl, imagePath, title, text,
                shareUrl("exchangeGoods?id=" + id + "&user_id=" + userId()), platformName, null);
    }

    /** A goods page, opened in the mini program. */
    public static void shareSmallGoodsDetails(Context context, String imageUrl, String imagePath, String text, String title,
                                              String goodsId, String platformName) {
        shareMiniProgram(imageUrl, title, text, shareUrl("goods?goods_id=" + goodsId + "&user_id=" + userId()),
                "pages/goods-detail/index?goods_id=" + goodsId + "&sale_user_id=" + userId(), platformName, null);
    }

    /** A goods page of the points exchange, opened in the mini program. */
    public static void shareSmallGoodsDetails2(Context context, String imageUrl, String imagePath, String text, String title,
                                               String id, String platformName) {
        shareMiniProgram(imageUrl, title, text, shareUrl("exchangeGoods?id=" + id + "&user_id=" + userId()),
                "pages/exchange-goods-detail/index?id=" + id + "&sale_user_id=" + userId(), platformName, null);
    }

    /** A mini program page given by its path; data is the page's web link. */
    public static void shareSmallGoodsPage(Context context, String imageUrl, String imagePath, String title, String text,
                                           String wxPath, String data, String platformName) {
        shareMiniProgram(imageUrl, title, text, data, wxPath, platformName, null);
    }

    /** An article (type "1") or video of the knowledge section. */
    public static void shareKnowledge(Context context, String imageUrl, String imagePath, String text, String title,
                                      String articleId, String type, String platformName) {
        shareWebPage(imageUrl, imagePath, title, text,
                shareUrl("article?article_id=" + articleId + "&type=" + type + "&user_id=" + userId()), platformName, null);
    }

    /** A pigeon on auction. */
    public static void showAuctionShare(Context context, String imageUrl, String imagePath, String text, String title,
                                        String pigeonId, String platformName) {
        shareWebPage(imageUrl, imagePath, title, text,
                shareUrl("auctionPigeon?pigeon_id=" + pigeonId + "&user_id=" + userId()), platformName, null);
    }

    /** A pigeon of a pigeon house; show marks one of the showroom. */
    public static void showPigeHoleShare(Context context, String imageUrl, String imagePath, String text, String title,
                                         String pigeonId, String platformName, String adId, boolean show) {
        shareWebPage(imageUrl, imagePath, title, text,
                shareUrl("pigeonhole?pigeon_id=" + pigeonId + "&ad_id=" + adId + "&is_show=" + (show ? "1" : "0")
                        + "&user_id=" + userId()), platformName, null);
    }

    /** A live room, with the picture made of it. */
    public static void showLiveShare(Context context, Bitmap bitmap, String imageUrl, String text, String title,
                                     String anchorId, String liveUrl, String platformName, PlatformActionListener listener) {
        shareWebPage(imageUrl, null, title, text, liveLink(anchorId, liveUrl), platformName, listener);
    }

    /** A live room's lucky draw. */
    public static void showLiveLuckShare(Bitmap bitmap, String imageUrl, String text, String title,
                                         String anchorId, String liveUrl, String platformName, PlatformActionListener listener) {
        shareWebPage(imageUrl, null, title, text, liveLink(anchorId, liveUrl), platformName, listener);
    }

    /** A live room, opened in the mini program. */
    public static void showSmallLiveShare(String roomId, String imageUrl, String imagePath, String text, String title,
                                          String anchorId, String liveUrl, String platformName, PlatformActionListener listener) {
        shareMiniProgram(imageUrl, title, text, liveLink(anchorId, liveUrl),
                "pages/live-room/index?room_id=" + roomId + "&anchor_id=" + anchorId, platformName, listener);
    }

    private static String liveLink(String anchorId, String liveUrl) {
        return shareUrl("live?anchor_id=" + anchorId + "&live_url=" + Uri.encode(liveUrl) + "&user_id=" + userId());
    }
}
