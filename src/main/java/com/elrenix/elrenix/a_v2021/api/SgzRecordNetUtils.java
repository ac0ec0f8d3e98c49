/*
 * Sends two kinds of record POSTs to the PHP backend and runs one shared 15-second countdown. Each
 * static method builds a request body and posts it under request id code_AddSg to a path under
 * BASE_PHP_URL plus "v6". Each reply is only logged. The countdown lives on the lazily created
 * single instance. setTimerStart stores a listener and restarts the timer, setTimerCancel runs
 * that listener at once and stops the timer, and the timer's own finish runs the same listener.
 */
package com.elrenix.elrenix.a_v2021.api;

import android.os.CountDownTimer;

import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;

import java.util.Map;

public class SgzRecordNetUtils {
    /**
     * Request id passed to postApi by both posts, so the two requests carry the same id.
     */
    public final static int code_AddSg = 0;
    /**
     * Must stay declared above timer: instance fields initialize in textual order, so the timer
     * reads 15 here and is built with 15 * 1000 = 15000 ms.
     */
    private int timeSeconds = 15;
    private static SgzRecordNetUtils sgzRecordNetUtils;
    /**
     * Replaced on each setTimerStart and never cleared, so a later setTimerCancel calls the same
     * listener again even after the timer finished.
     */
    private onTimeFinishListener onTimeFinishListener;

    //订单搜鸽值留痕
    public static void addUserOrderOver(String userId, String saleUser, String saleNo, String type, String ol_id) {
        // Posts only user_id and ol_id as order_id; the reply is just logged, so the caller gets
        // nothing back.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("order_id", ol_id);
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(code_AddSg, Config.BASE_PHP_URL + "v6" + Api.apiPostAddUserLog, params, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                M.log("搜鸽值留痕", strResult + " ~~~~~~~~~~");
            }
        });
    }

    /**
     * 添加搜鸽值
     */
    public static void addUserSgZ(String saleUserId, String type, String number, String notes, String saleNo) {
        RequestParams params = new RequestParams();
        // The sender is the logged-in user.
        params.addBodyParameter("user_id", Config.getInstance().getId());
        params.addBodyParameter("sale_user_id", saleUserId);
        params.addBodyParameter("type", type); //类型
        params.addBodyParameter("number", number);
        params.addBodyParameter("remark", notes); //备注
        params.addBodyParameter("foreign_id", saleNo);
        ApiTool apiTool = new ApiTool();
        // The base LiveApiListener handling runs first, then the reply is logged with the endpoint
        // path in the tag; the caller receives no result.
        apiTool.postApi(code_AddSg, Config.BASE_PHP_URL + "v6" + Api.apiGetSaveUserLog, params, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                M.log("搜鸽值留痕" + Api.apiGetSaveUserLog, strResult + "~~~~~~~~~~");
            }
        });
    }

    /**
     * Creates the instance on the first call and returns it afterwards, so every caller shares one
     * timer and one listener.
     */
    public static SgzRecordNetUtils getInstance() {
        if (sgzRecordNetUtils == null) {
            sgzRecordNetUtils = new SgzRecordNetUtils();
        }
        return sgzRecordNetUtils;
    }

    //设置倒计时并开始
    public void setTimerStart(onTimeFinishListener onTimeFinishListener) {
        this.onTimeFinishListener = onTimeFinishListener;
        // Cancel before start so a running count is dropped; a second call 10 s in finishes 15 s
        // after that call, not 5 s later.
        timer.cancel();
        timer.start();
    }

    //设置倒计时结束
    public void setTimerCancel() {
        if (timer == null) {
            return;
        }
        // Runs the listener now through onFinish, then cancel stops the pending countdown so it
        // does not finish again at 15 s.
        timer.onFinish();
        timer.cancel();
    }

    /**
     * 15000 ms total with 1000 ms ticks; ticks do nothing, and finishing calls the stored listener
     * only if one is set.
     */
    private CountDownTimer timer = new CountDownTimer(timeSeconds * 1000, 1000) {

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            if (onTimeFinishListener != null) {
                onTimeFinishListener.onFinish();
            }
        }
    };


    /**
     * Callback run when the countdown ends or is cancelled through setTimerCancel.
     */
    public interface onTimeFinishListener {
        void onFinish();
    }

}
