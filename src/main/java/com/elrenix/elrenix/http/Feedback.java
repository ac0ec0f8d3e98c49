/*
 * Sends user feedback and reports as form-body POSTs to the shop base URL. Each method fills a
 * fresh RequestParams and hands it to postApi, and the result arrives only through the
 * ApiListener.
 */
package com.elrenix.elrenix.http;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.base.Config;

public class Feedback {

    /**
     * 发布反馈
     *
     */
    public static void add(String userId,
                           String content,
                           String mobile,
                           String images,
                           String module,
                           String type,
                           ApiListener apiListener) {
        // images is sent as a single text value, so the caller must join several image references
        // into one string before calling.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("content", content);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("images", images);
        params.addBodyParameter("module", module); //模块标识
        params.addBodyParameter("type", type);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/Feedback/add", params,
                apiListener);
    }

    /**
     * 举报
     *
     */
    public static void addReport(String userId,
                           String memberId,
                           String articleId,
                           String type,
                           ApiListener apiListener) {
        // Both parties are sent, the reporter as user_id and the reported member as member_id,
        // together with the article and the report type.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);//举报人
        params.addBodyParameter("member_id", memberId);//被举报人
        params.addBodyParameter("article_id", articleId);
        params.addBodyParameter("type", type);
        new ApiTool().postApi(Config.getInstance().getShopUrl() + "/Api/Feedback/addReport", params,
                apiListener);
    }
}
