/*
 * Turns a notification click delivered as an intent into app navigation. It reads the push JSON
 * from the intent's data string or, failing that, from the "JMessageExtra" extra. It reports the
 * open to JPush and sends click reports. It then opens the banner target described by "n_extras",
 * logs click and status events, records statistics and finishes. Each report sits in its own try
 * block, so a failed report does not stop navigation. A JSONException on the required keys in the
 * outer block skips everything, including finish().
 */
package com.elrenix.elrenix.receiver;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPOpenClickActivity extends BaseAty {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_first;
    }

    @Override
    protected void requestData() {
        // The data URI string is checked first; the extras bundle is only a fallback when it is
        // null or empty.
        String payload = getIntent().getDataString();
        M.log("推送点击跳转", payload + " ~~~~~~");
        if (TextUtils.isEmpty(payload)) {
            if(getIntent().getExtras() != null){
                payload = getIntent().getExtras().getString("JMessageExtra");
            }
        }

        // With no payload from either source the method returns early: nothing is reported and the
        // activity is not finished.
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(payload);
            // getString throws when "n_extras", "msg_id" or "rom_type" is missing, which jumps to
            // the outer catch and skips every step below.
            String data = object.getString("n_extras");
            JPushInterface.reportNotificationOpened(JPOpenClickActivity.this, object.getString("msg_id"), new Byte(object.getInt("rom_type") + ""));
            //上传三方推送点击
            try {
                // The payload is parsed again here so that a failure only loses this click report.
                // Optional keys fall back to "", and push_id and push_type are always sent empty.
                JSONObject clickMessage = new JSONObject(payload);
                JSONObject clickExtras = new JSONObject(clickMessage.get("n_extras").toString());

                String msg_id = clickMessage.has("msg_id")?clickMessage.get("msg_id")+"":"";//消息ID
                String push_id = "";//点击ID
                String push_content = clickMessage.has("n_content")?clickMessage.get("n_content")+"":"";//消息内容
                String page_redirect = clickExtras.has("android_class_name")?clickExtras.getString("android_class_name"):"";//跳转类
                String segmentation_name = clickExtras.has("platform")?clickExtras.getString("platform"):"";//跳转平台
                String push_type = "";//推送状态

                GodUtils.getPushClick(msg_id, push_id, push_content, page_redirect, segmentation_name, push_type);
            } catch (Exception e) {
                M.log("PushJson解析异常-JPOpenClickActivity", e.getMessage() + " ~");
            }

            // The "n_extras" JSON becomes a single BannerBean_v2, which startBanner opens at index
            // 0.
            List<BannerBean_v2> bb = new ArrayList<>();
            bb.add(GsonUtil.GsonToBean(data, BannerBean_v2.class));
            BannerIntentUtils.startBanner(bb, 0, JPOpenClickActivity.this);
            // Exceptions are only printed, so a failed action log does not block the status report
            // or finish().
            try {
                // 6：推送点击
                User.addActionLog(Config.getInstance().getId(), "6", object.optString("n_content"),
                        "", new LiveApiListener());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // "message_id" is read from the nested "n_extras" object; if it is missing, only
                // this status upload is skipped.
                JSONObject statusMessage = new JSONObject(payload);
                JSONObject statusExtras = new JSONObject(statusMessage.get("n_extras").toString());
                //上传推送点击状态
                User.pushMessageStatus(Config.getInstance().getId(), statusExtras.getString("message_id"), new LiveApiListener());

            } catch (Exception e) {
                M.log("PushJson点击推送解析异常-JPOpenClickActivity", e.getMessage() + " ~");
            }

            // bb.get(0) is the bean added above, so the statistics use the same target that was
            // opened.
            MtjStatistics.getInstance().recordSourceBannerBean_v2(bb.get(0), JPOpenClickActivity.class, "推送");
            finish();
            L.e("n_extras:==" + data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing to set up; requestData does all the work.
     */
    @Override
    protected void initialized() {

    }

}
