/*
 * Wraps the question-and-answer server endpoints as static calls, one per action. Each method
 * builds a new HashMap of string fields and joins an endpoint path onto
 * Config.getInstance().getShopUrl(). It then hands the map, an integer flag of 1 or 2 and the
 * caller's ApiListener to a fresh ApiTool through requestApi, so results reach the caller only
 * through that listener. No method keeps state or calls another, so they can be used in any order.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.elrenix.elrenix.base.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields, and each request builds its own ApiTool, so concurrent
 * calls share no request object inside this class.
 */
public class AnsWer {
    /**
     * 问答悬赏
     */
    public static void find(String questionId, String userId, String soug_currency, ApiListener listener) {
        // A HashMap keeps no insertion order, so the order of the put calls below says nothing
        // about field order in the request, and each key is put once, so no value overwrites
        // another.
        Map<String, String> params = new HashMap<>();
        params.put("question_id", questionId);
        params.put("user_id", userId);
        // The key sent is elrenix_currency, not the parameter's spelling soug_currency.
        params.put("elrenix_currency", soug_currency);
        ApiTool apiTool = new ApiTool();
        // Every QuestionMember endpoint and getGoodsList pass flag 1, and every other method here
        // passes 2, so copy the flag from a matching method when adding an endpoint.
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/Question/QuestionReward", params, 2, listener);
    }

    /**
     * 问答-修改回答采纳状态
     */
    public static void answerOver(String answerId, String userId, ApiListener listener) {
        // Only the answer and user ids are sent, with no status field, so the resulting adoption
        // state is decided by the server from these two ids alone.
        Map<String, String> params = new HashMap<>();
        params.put("answer_id", answerId);
        params.put("user_id", userId);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionAnswer/AnswerOver", params, 2, listener);
    }

    /**
     * 问答返回请好友推荐
     *
     * @param userId
     * @param listener
     */
    public static void questionUserRecommend(String userId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        // The only field is user_id; the recommendation list comes back through the listener.
        params.put("user_id", userId);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionMember/QuestionUserRecommend", params, 1, listener);
    }

    /**
     * 用户搜索列表
     *
     * @param userId
     * @param questionId
     * @param page
     * @param keyword
     * @param listener
     */
    public static void userSearchList(String userId, String questionId, String page, String keyword, ApiListener listener) {
        // Page and keyword are passed through as the caller's strings with no paging arithmetic
        // here, so the caller owns the page counter and keyword trimming.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("question_id", questionId);
        params.put("page", page);
        params.put("keyword", keyword);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionMember/UserSearchList", params, 1, listener);
    }

    /**
     * 邀请用户
     *
     * @param userId
     * @param questionId
     * @param InviteId
     * @param listener
     */
    public static void questionMemberInvite(String userId, String questionId, String InviteId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("question_id", questionId);
        // The parameter spelled InviteId is sent under the key invite_id, next to the inviting
        // user's user_id.
        params.put("invite_id", InviteId);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionMember/Invite", params, 1, listener);
    }

    /**
     * 问题-删除问题
     *
     * @param questionId
     * @param userId
     * @param listener
     */
    public static void questionDelete(String questionId, String userId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        // The signature takes questionId before userId, the reverse of AnsWer2.getQuestionDelete.
        // Since both are Strings, swapped arguments compile, so check the order at call sites.
        params.put("question_id", questionId);
        params.put("user_id", userId);
        ApiTool apiTool = new ApiTool();
        // Same endpoint path as AnsWer2.getQuestionDelete, but sent to the shop URL through
        // requestApi instead of the develop URL through postApi.
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/Question/QuestionDelete", params, 2, listener);
    }

    /**
     * 询问-根据问题推荐要邀请的用户列表
     */
    public static void inviteUserRecommend(String questionId, String userId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("question_id", questionId);
        params.put("user_id", userId);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionMember/InviteUserRecommend", params, 1, listener);
    }

    /**
     * 询问列表-选择要邀请的用户
     */
    public static void inviteUserFollow(String question_id, String user_id, String page, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("question_id", question_id);
        params.put("user_id", user_id);
        params.put("page", page);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionMember/InviteUserFollow", params, 1, listener);
    }

    /**
     * 问答-赞或踩
     */
    public static void answerAction(String answer_id, String user_id, String answer_action, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("answer_id", answer_id);
        params.put("user_id", user_id);
        // The answer_action value is forwarded unchecked, so the caller must supply a value the
        // server accepts for like or dislike.
        params.put("answer_action", answer_action);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionAnswer/AnswerAction", params, 2, listener);
    }

    /**
     * 问答-去匿名
     *
     * @param questionId
     * @param userId
     * @param listener
     */
    public static void questionAnonymous(String questionId, String userId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        // This method and questionUnAnonymous send identical fields and differ only in the
        // endpoint path.
        params.put("question_id", questionId);
        params.put("user_id", userId);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/Question/QuestionAnonymous", params, 2, listener);
    }

    /**
     * 问答-要实名
     *
     * @param questionId
     * @param userId
     * @param listener
     */
    public static void questionUnAnonymous(String questionId, String userId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("question_id", questionId);
        params.put("user_id", userId);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/Question/QuestionUnAnonymous", params, 2, listener);
    }

    /**
     * 问答-问答币兑换
     *
     * @param userId
     * @param listener
     */
    public static void questionMoney(String userId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        // The only field is user_id; no amount is sent, so the exchange quantity is not chosen by
        // the client here.
        params.put("user_id", userId);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/Question/QuestionMoney", params, 2, listener);
    }

    /**
     * 回答-获取产品列表
     *
     * @param page
     * @param userId
     * @param keyword
     * @param listener
     */
    public static void getGoodsList(String page, String userId, String keyword, ApiListener listener) {
        // The signature order is page, userId, keyword, unlike userSearchList's userId-first
        // order. All are Strings, so swapped arguments would compile unnoticed.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page);
        params.put("keyword", keyword);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionAnswerShop/getGoodsList", params, 1, listener);
    }

    /**
     * 答案-根据答案ID获取答案详情
     *
     * @param user_id
     * @param answer_id
     * @param listener
     */
    public static void getAnswerInfo(String user_id, String answer_id, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("answer_id", answer_id);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionAnswer/AnswerInfo", params, 2, listener);
    }

    /**
     * 回答-回答列表评论
     *
     * @param uid
     * @param answerId
     * @param listener
     */
    public static void getCommentList(String uid, String answerId, String page, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        // The uid argument is sent under the key user_id, and page selects which slice of comments
        // for answerId is returned.
        params.put("user_id", uid);
        params.put("answer_id", answerId);
        params.put("page", page);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionComment/CommentList", params, 2, listener);
    }

    /**
     * 答案评论添加
     *
     * @param commentContent
     * @param answerId
     * @param listener
     */
    public static void commentAddPost(String uid, String commentContent, String answerId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        // The comment text is sent exactly as given, with no trimming, length or empty check in
        // this method.
        params.put("comment_content", commentContent);
        params.put("answer_id", answerId);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionComment/CommentAddPost", params, 2, listener);
    }

    /**
     * 答案-点赞评论
     *
     * @param uid
     * @param commentId
     * @param listener
     */
    public static void commentLike(String uid, String commentId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("comment_id", commentId);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionComment/CommentLike", params, 2, listener);
    }

    /**
     * 首页-问答专区问答推荐列表
     *
     * @param listener
     */
    public static void questionRecommend(ApiListener listener) {
        // The map stays empty, so the request carries no fields and the endpoint URL alone selects
        // the recommendation list.
        Map<String, String> params = new HashMap<>();
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/Question/QuestionRecommend", params, 2, listener);
    }

    /**
     * 问答-搜索界面搜索问答
     */
    public static void questionQuestionSearch(String page, String userId, String keyword, String isOver, String isReward,
                                              String listOrder, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        // The ApiTool is created before the map is filled, but it is only used after all six puts,
        // so the request still carries every field.
        ApiTool apiTool = new ApiTool();
        params.put("page", page);
        params.put("user_id", userId);
        params.put("keyword", keyword);
        params.put("is_over", isOver);
        params.put("is_reward", isReward);
        params.put("list_order", listOrder);
        // Same path as AnsWer2.getQuestionSearch, which sends the same six keys to the develop URL
        // through postApi instead.
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/Question/QuestionSearch",
                params, 2, listener);
    }

    /**
     * 问题-回答添加
     */
    public static void answerAddPost(String user_id, String question_id, String answer_content, String is_anonymous, String video_url, List<String> answerImgList, String audio, String video_img, String duration, List<String> goodsIds, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("question_id", question_id);
        params.put("answer_content", answer_content);
        params.put("is_anonymous", is_anonymous);
        params.put("video_url", video_url);
        // Each image gets an indexed key, so a list of two produces image[0] and image[1]. An
        // empty list adds no image key, and a null list throws NullPointerException at size().
        for (int i = 0; i < answerImgList.size(); i++) {
            params.put("image[" + i + "]", answerImgList.get(i));
        }
        params.put("audio", audio);
        params.put("video_img", video_img);
        params.put("duration", duration);
        // Goods ids use the same indexing as images, for example three ids become goods_id[0] to
        // goods_id[2]. A null goodsIds list also throws before any request is sent.
        for (int i = 0; i < goodsIds.size(); i++) {
            params.put("goods_id[" + i + "]", goodsIds.get(i));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/QuestionAnswer/AnswerAddPost",
                params, 2, listener);
    }

    /**
     * 问题-问题发布
     */
    public static void questionAddPost(String question_title, String question_content, String is_anonymous,
                                       String is_reward, String elrenix_currency, String device, String video_url,
                                       List<String> imgStringList, String audio, String video_img, String duration,
                                       String user_id, ApiListener listener) {
        // Unlike answerAddPost, this sends the reward flag, elrenix_currency and device, has no
        // goods list, and puts user_id after the media fields.
        Map<String, String> params = new HashMap<>();
        params.put("question_title", question_title);
        params.put("question_content", question_content);
        params.put("is_anonymous", is_anonymous);
        params.put("is_reward", is_reward);
        params.put("elrenix_currency", elrenix_currency);
        params.put("device", device);
        params.put("video_url", video_url);
        // Images are numbered the same way as in answerAddPost, so one image gives only image[0].
        // A null imgStringList throws NullPointerException before the request.
        for (int i = 0; i < imgStringList.size(); i++) {
            params.put("image[" + i + "]", imgStringList.get(i));
        }
        params.put("audio", audio);
        params.put("video_img", video_img);
        params.put("duration", duration);
        params.put("user_id", user_id);
        ApiTool apiTool = new ApiTool();
        apiTool.requestApi(Config.getInstance().getShopUrl() + "/Api/Question/questionAddPost",
                params, 2, listener);
    }

}
