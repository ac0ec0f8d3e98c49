/*
 * Offers a second set of question-and-answer calls built on xUtils RequestParams instead of a map,
 * each targeting Config.getInstance().getDevelopUrl() plus an endpoint path. Most methods add body
 * parameters and send them with ApiTool.postApi. The notice list, friend recommendation and banner
 * calls add query-string parameters and use getApi, while the notice-read call adds query-string
 * parameters but posts. Results reach the caller only through its ApiListener, and the
 * one-argument getAppBanner forwards to the two-argument form.
 */
package com.elrenix.elrenix.http;

import android.text.TextUtils;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

/**
 * Holds only static methods and no fields, and each call constructs a new ApiTool.
 */
public class AnsWer2 {
    // 搜索页搜索问题
    public static void getQuestionSearch(String page, String id, String keyword,
                                         String isOver, String isReward, String listOrder,
                                         ApiListener listener) {
        RequestParams params = new RequestParams();
        // The id argument becomes user_id, and the six keys match those in
        // AnsWer.questionQuestionSearch, so both methods stay interchangeable at the field level.
        params.addBodyParameter("user_id", id);
        params.addBodyParameter("page", page);
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("is_over", isOver);
        params.addBodyParameter("is_reward", isReward);
        params.addBodyParameter("list_order", listOrder);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/Question/QuestionSearch", params, listener);
    }

    public static void getAnswerList(String page,String userId,String questionId,String order, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("page", page);
        params.addBodyParameter("question_id", questionId);
        // The sort key here is order, not the list_order key used by the search calls.
        params.addBodyParameter("order", order);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/QuestionAnswer/AnswerList", params, listener);
    }

    public static void getQuestionInfo( String id,String questionId,String isNotify, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", id);
        params.addBodyParameter("question_id", questionId);
        // The is_notify value is forwarded as given; this method neither reads nor changes any
        // notification state itself.
        params.addBodyParameter("is_notify", isNotify);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/Question/QuestionInfo", params, listener);
    }

    public static void followQuestion(String userId, String questionId, ApiListener listener) {
        RequestParams params = new RequestParams();
        // This method and unFollowQuestion send the same two fields and differ only in the
        // endpoint path.
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("question_id", questionId);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/Question/QuestionFollow", params, listener);
    }

    public static void unFollowQuestion(String userId, String questionId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("question_id", questionId);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/Question/QuestionUnFollow", params, listener);
    }

    public static void getQuestionListFollowed(String page,String userId, ApiListener listener) {
        RequestParams params = new RequestParams();
        // The signature takes page before userId, while the body adds user_id first; since both
        // are Strings, callers must follow the signature order.
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("page", page);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/Question/QuestionFollowList", params, listener);
    }

    public static void getQuestionRecommendList(String page, ApiListener listener) {
        RequestParams params = new RequestParams();
        // Only page is sent, with no user field, as in the over and new list calls below.
        params.addBodyParameter("page", page);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/Question/QuestionRecommendList", params, listener);
    }

    public static void getQuestionListOver(String page, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", page);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/Question/QuestionOverList", params, listener);
    }

    public static void getQuestionListNew(String page, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", page);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/Question/QuestionNewList", params, listener);
    }

    /**
     * 问题-删除问题
     */
    public static void getQuestionDelete(String userId,String questionId, ApiListener listener) {
        RequestParams params = new RequestParams();
        // The signature takes userId before questionId, the reverse of AnsWer.questionDelete, so
        // copying a call from that class needs its arguments swapped.
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("question_id", questionId);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/Question/QuestionDelete", params, listener);
    }

    /**
     * 问题-去匿名
     */
    public static void getQuestionAnonymous( String userId,String questionId, ApiListener listener) {
        RequestParams params = new RequestParams();
        // This method and getQuestionUnAnonymous send identical fields, with only the endpoint
        // path telling them apart.
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("question_id", questionId);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/Question/QuestionAnonymous", params, listener);
    }

    /**
     * 问题-要实名
     */
    public static void getQuestionUnAnonymous(String userId, String questionId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("question_id", questionId);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/Question/QuestionUnAnonymous", params, listener);
    }

    public static void getUserQuestionAction(String page,String userId, ApiListener listener) {
        RequestParams params = new RequestParams();
        // It follows the same page-then-userId signature as the two personal-center list calls
        // below.
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("page", page);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/QuestionMember/UserQuestionAction", params, listener);
    }

    /**
     * 个人中心-问答-我已回答
     */
    public static void getUserAnswerList(String page,String userId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("page", page);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/QuestionMember/UserAnswerList", params, listener);
    }

    /**
     * 个人中心-问答-我发起的
     */
    public static void getUserQuestionList(String page,String userId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("page", page);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/QuestionMember/UserQuestionList", params, listener);
    }

    //回答通知
    public static void getQuestionNoticeList(String page,String id,ApiListener listener){
        RequestParams params=new RequestParams();
        // Fields go into the query string because this call uses getApi, unlike the body
        // parameters used for the list calls above.
        params.addQueryStringParameter("user_id",id);
        params.addQueryStringParameter("page",page);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl()+
                "/Api/QuestionMember/QuestionNoticeList",params,listener);
    }
    //清空未读回答通知
    public static void getQuestionNoticeRead(String id,ApiListener listener){
        RequestParams params=new RequestParams();
        // user_id is added as a query-string parameter yet sent with postApi, so it travels in the
        // URL rather than the request body.
        params.addQueryStringParameter("user_id",id);
        new ApiTool().postApi(Config.getInstance().getDevelopUrl()
                + "/Api/QuestionMember/QuestionNoticeRead",params,listener);
    }

    //问题-获取推荐邀请好友
    public static void getQuestionUserRecommend(String id,ApiListener listener){
        RequestParams params=new RequestParams();
        // Query-string fields with getApi, while AnsWer.questionUserRecommend reaches the same
        // path on the shop URL through requestApi.
        params.addQueryStringParameter("user_id",id);
        new ApiTool().getApi(Config.getInstance().getDevelopUrl()
                +"/Api/QuestionMember/QuestionUserRecommend",params,listener);
    }

    //banner
    public static void getAppBanner(String bannerClassifyId,ApiListener listener){
        // Forwards an empty portal category, which TextUtils.isEmpty treats as absent, so only
        // banner_classify_id and device are sent.
        getAppBanner(bannerClassifyId,"",listener);
    }
    public static void getAppBanner(String bannerClassifyId, String portalCategoryId, ApiListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("banner_classify_id", bannerClassifyId);
        // Every banner request carries the fixed device value "2", whichever overload is used.
        params.addQueryStringParameter("device", "2");
        // TextUtils.isEmpty is true for null and "", so for example a value of "5" adds
        // portal_category_id=5, while null or "" leaves the key out.
        if (!TextUtils.isEmpty(portalCategoryId)) {
            params.addQueryStringParameter("portal_category_id", portalCategoryId);
        }
        new ApiTool().getApi(Config.getInstance().getDevelopUrl() + "/Api/Banner/getAppBanner", params, listener);
    }
}
