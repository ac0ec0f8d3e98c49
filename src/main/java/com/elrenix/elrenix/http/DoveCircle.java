/*
 * Wraps the server calls behind the dove-circle feed, publishing, comments, favourites, replays
 * and video checks in static methods that hold no state. Each method packs its arguments into a
 * fresh parameter set, builds a URL from one of the Config bases and hands the request to a new
 * ApiTool. The result reaches the caller only through the ApiListener. Three request styles are
 * used: a String map passed to requestApi with a mode number, RequestParams passed to getApi for
 * query strings, and RequestParams passed to postApi for form bodies. The methods share nothing
 * but Config, so they can be called in any order.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.Map;

public class DoveCircle {

    /**
     * 获取鸽友圈列表页数据
     */
    public static void getArticlefind(String page,
                                      String user_id,
                                      String memberId,
                                      ApiListener apiListener) {
        // The endpoint depends on whose page is being viewed. If memberId equals the logged-in
        // user's id, for example both "15", the request goes to findMine. For any other memberId,
        // such as "20", it goes to find and also sends member_id.
        if (Config.getInstance().getId().equals(memberId)) {//访问个人主页
            Map<String, String> param = new HashMap<>();
            param.put("user_id", user_id);
            param.put("page", "" + page);
            // The own-page request sends no member_id, because the server works from user_id
            // alone. The string concatenation with "" leaves the page text unchanged, so "2" is
            // sent as "2".
            new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/Article/findMine", param, 1, apiListener);
        } else {
            Map<String, String> param = new HashMap<>();
            param.put("user_id", user_id);
            param.put("member_id", memberId);
            param.put("page", "" + page);
            // Viewing another member's list uses the same page and user_id keys as findMine, plus
            // member_id to pick whose articles are listed.
            new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/Article/find", param, 1, apiListener);
        }
    }

    /**
     * 关注
     */
    public static void getArticleByFollowNew(int page,
                                             String user_id,
                                             String categoryId,
                                             ApiListener apiListener) {
        // The follow feed sends its values in the query string, so page is converted to text
        // first, and 3 becomes "3".
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("page", page + "");
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/Article/follow", params,
                apiListener);
    }


    /**
     * 发布
     */
    public static void releaseCircle(String title,
                                     String user_id,
                                     String vid,
                                     String coverImage,
                                     String toUser,
                                     String videoUrl,
                                     String coverImageWidth,
                                     String coverImageHeight,
                                     String bgmId,
                                     ApiListener apiListener) {
        // The map collects every publish field under the server's snake_case keys. HashMap accepts
        // null values, so a missing cover size or bgm id still occupies its key, and how it is
        // sent is left to ApiTool.
        Map<String, String> param = new HashMap<>();
        RequestParams params = new RequestParams();
        param.put("title", title);
        param.put("user_id", user_id);
        param.put("video_url", videoUrl);
        param.put("cover_image", coverImage);
        param.put("to_user", toUser);
        param.put("cover_image_width", coverImageWidth);
        param.put("cover_image_height", coverImageHeight);
        param.put("bgm_id", bgmId);
        param.put("vid", vid);
        // device always goes out as the fixed text "3", whatever the caller passes.
        param.put("device", "3");
        new ApiTool().requestApi(Config.getInstance().getDevelopUrl() + "/Api/Article/publish", param, 2, apiListener);
    }

    /**
     * 发布训放
     */
    public static void releaseCircleTrain(String user_id,
                                          String article_id,
                                          String pigeon_id,
                                          String house_id,
                                          ApiListener apiListener) {
        // The four identifiers go to TrainingPigeonArticle/save with mode 2, the same mode used by
        // the other publishing calls in this class.
        Map<String, String> param = new HashMap<>();
        param.put("user_id", user_id);
        param.put("article_id", article_id);
        param.put("pigeon_id", pigeon_id);
        param.put("house_id", house_id);
        new ApiTool().requestApi(Config.getInstance().getDevelopUrl() + "/Api/TrainingPigeonArticle/save", param, 2, apiListener);
    }

    /**
     * 同步训放
     */
    public static void releaseCircleTrainSync(String user_id,
                                              String article_id,
                                              String pigeon_id,
                                              String house_id,
                                              ApiListener apiListener) {
        // The fields are identical to releaseCircleTrain, and only the endpoint differs, sync here
        // and save there. A change to one field list should therefore be made in both methods.
        Map<String, String> param = new HashMap<>();
        param.put("user_id", user_id);
        param.put("article_id", article_id);
        param.put("pigeon_id", pigeon_id);
        param.put("house_id", house_id);
        new ApiTool().requestApi(Config.getInstance().getDevelopUrl() + "/Api/TrainingPigeonArticle/sync", param, 2, apiListener);
    }

    /**
     * 获取上传签名
     */
    public static void getSign(String type,
                               ApiListener apiListener) {
        // Only type is sent. The upload signature comes back through the listener, and the caller
        // is expected to pass it to the upload step.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6/Article/getSign", params, 1, apiListener);
    }

    /**
     * 鸽友圈详情页
     */
    public static void circleDetail(String user_id,
                                    String articleId,
                                    ApiListener apiListener) {
        // The detail request goes to the shop base URL, while publishing and commenting in this
        // class use the develop base URL.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("article_id", articleId);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/Article/detail", params,
                1, apiListener);

    }

    /**
     * 鸽友圈评论列表接口
     */
    public static void getComment(String user_id,
                                  String articleId,
                                  String page,
                                  ApiListener apiListener) {
        // page is passed through as given. The caller moves through the list by sending increasing
        // page strings, such as "1" and then "2".
        Map<String, String> params = new HashMap<>();
        params.put("article_id", articleId);
        params.put("user_id", user_id);
        params.put("page", page);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/Comment/getCommentList",
                params, 1, apiListener);
    }

    /**
     * This delegates unchanged to getComment, so both names hit the same endpoint with the same
     * parameters.
     */
    public static void getComment2(String user_id,
                                   String articleId,
                                   String page,
                                   ApiListener apiListener) {
        getComment(user_id, articleId, page, apiListener);

    }

    /**
     * 保存评论
     */
    public static void saveComment(String articleId,
                                   String content,
                                   String user_id,
                                   String commentId,
                                   String type,
                                   ApiListener apiListener) {
        // All five keys are always put, including comment_id and type when they are null or empty.
        // The server tells a top-level comment from a reply by the values, not by which keys are
        // present.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("article_id", articleId);
        params.put("content", content);
        params.put("comment_id", commentId);
        params.put("type", type);
        new ApiTool().requestApi(Config.getInstance().getDevelopUrl() + "/Api/Comment/add", params, 2, apiListener);


    }

    /**
     * This overload forwards with an empty category_id, which matches the inline rule that the
     * category id is sent empty unless a category is being favourited.
     */
    public static void saveUserCollect(String userId, String articleId, String day_top, String temperature, String type, ApiListener apiListener) {
        saveUserCollect(userId, articleId, day_top, temperature, type, "", apiListener);
    }

    /**
     * 收藏
     */
    public static void saveUserCollect(String userId,
                                       String articleId,
                                       String day_top,
                                       String temperature,
                                       String type,
                                       String category_id,
                                       ApiListener apiListener) {

        // The values go as a form body to Know/favorite. articleId is sent under the know_id key,
        // so the id passed here must be the one that endpoint expects.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("know_id", articleId);
        params.addBodyParameter("type", type);
        params.addBodyParameter("category_id", category_id);//收藏分类时同级id，否则传空
        new ApiTool().postApi(Config.getInstance().getDevelopUrl() + "/Api/Know/favorite", params, apiListener);


    }

    /**
     * 点赞评论
     */
    public static void thumbsUpComment(String user_id,
                                       String articleId,
                                       ApiListener apiListener) {
        // The second argument is sent as comment_id, so callers pass the id of the comment being
        // liked.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("comment_id", articleId);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl() + "/Api/Comment/zan", params,
                apiListener);
    }


    /**
     * 取消点赞评论
     */
    public static void zanCancel(String user_id,
                                 String articleId,
                                 ApiListener apiListener) {
        // This mirrors thumbsUpComment with the same two body keys and only the endpoint changed,
        // so a like and its undo always address a comment the same way.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("comment_id", articleId);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl() + "/Api/Comment/zanCancel",
                params, apiListener);
    }

    /**
     * 获取用户收藏列表
     */
    public static void getUserCollect(String userId, String page, String type, ApiListener apiListener) {
        // This goes through requestApi with mode 1 on the shop base URL. page and type are passed
        // through as text.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page);
        params.put("type", type);
        new ApiTool().requestApi(Config.getInstance().getShopUrl() + "/Api/MemberFavorite/find", params, 1, apiListener);

    }

    /**
     * 获取用户收藏数量
     */
    public static void getUserCollectNumber(String userId, ApiListener apiListener) {
        // The path comes from BASE_PHP_URL, then "v6", then the Api.apiUserCollectNumber constant.
        // That constant must therefore start with the separator that follows "v6".
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        new ApiTool().requestApi(Config.BASE_PHP_URL + "v6" + Api.apiUserCollectNumber, param, 1, apiListener);
    }

    /**
     * 删除评论
     */
    public static void deleteComment(String commentId, String userId, String articleId, ApiListener apiListener) {
        // The third argument is sent under the type key, and no article_id key is sent.
        RequestParams params = new RequestParams();
        params.addBodyParameter("comment_id", commentId);
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("type", articleId);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl() + "/Api/Comment/del", params,
                apiListener);
    }

    public static void getfindReplay(String userId, String type, ApiListener apiListener) {
        // The second argument is sent as the page query value of findReplay.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", userId);
        params.addQueryStringParameter("page", type);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/LiveRoom/findReplay",
                params, apiListener);
    }


    /**
     * 获取历史视频数据
     */
    public static void getReplay(String momoid, ApiListener apiListener) {
        // The one argument becomes the replay_id query value.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("replay_id", momoid);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/LiveRoom/getReplay",
                params, apiListener);
    }

    /**
     * 初始化，需登录
     */
    public static void init(String isSign, ApiListener apiListener) {
        // When no user is logged in, the method returns before building a request, and the
        // listener is never called. Callers must not wait on a callback in that case.
        if (!Config.getInstance().isLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // user_id is read from Config at call time, not passed in, so the request always names the
        // current session's user.
        params.put("user_id", Config.getInstance().getId());
        params.put("is_sign", isSign);
        new ApiTool().requestApi(Config.getInstance().getDevelopUrl() + "/Api/Article/init",
                params, 2, apiListener);
    }

    /**
     * 查看视频验证
     *
     * @param seconds 播放秒数
     */
    public static void validate(String seconds, ApiListener apiListener) {
        // Unlike init, there is no login check here. The user id is read from Config as it stands,
        // and seconds is sent under the duration key.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", Config.getInstance().getId());
        params.put("duration", seconds);
        new ApiTool().requestApi(Config.getInstance().getDevelopUrl() + "/Api/Article/validate",
                params, 2, apiListener);
    }
}
