/*
 * Offers two ways to reach customer service and starts fetching the service phone number as soon
 * as the screen loads. onComplete stores the number and shows it. Each tap on an option is
 * recorded through GodUtils with the calling screen's name before acting. The online option needs
 * a login, and the phone option needs the fetched number.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.http.Index;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.Map;

/**
 * 联系客服: the user picks how to reach customer service, online (ServiceAty, after logging in)
 * or by phone (the number from Index.getCsTel opens in the dialer). Each pick is recorded with the
 * screen the user came from, which callers pass under GodEnum.CodeTag.Tag_FromClass.
 */
public class ServiceTypeAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;

    /**
     * Stays empty when the caller passes no name, so GodUtils always gets a non-null value.
     */
    private String fromClass = "";
    /**
     * Empty until getCsTel answers with code 200 and a non-empty number; the phone option checks
     * it.
     */
    private String csTel = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_service_type;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("联系客服");
        String from = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromClass.getTag());
        if (!TextUtils.isEmpty(from)) {
            fromClass = from;
        }
    }

    @Override
    protected void requestData() {
        Index.getCsTel(this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("Index/getCsTel") && "200".equals(map.get("code"))) {
            // "data" is the number itself, or an object holding it under "tel".
            String data = map.get("data");
            // For example, data {"tel":" 123 "} becomes "123" after the trim below. An object
            // without "tel" gives null, and the number is not set.
            if (data != null && data.trim().startsWith("{")) {
                JSONObject object = JSON.parseObject(data);
                data = object.getString("tel");
            }
            if (!TextUtils.isEmpty(data)) {
                csTel = data.trim();
                tv_phone.setText(csTel);
            }
        }
    }

    @OnClick({R.id.img_back, R.id.ll_online, R.id.ll_phone})
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_online:
                // Recorded before the login check, so the pick is logged even when the user is
                // sent to log in.
                GodUtils.getContact(fromClass, "在线客服");
                if (Config.getInstance().isLogin()) {
                    startActivity(ServiceAty.class, null);
                } else {
                    IntentUtils.execIntentLoginActivity(this);
                }
                break;
            case R.id.ll_phone:
                GodUtils.getContact(fromClass, "电话客服");
                if (TextUtils.isEmpty(csTel)) {
                    showToast("暂未获取到客服电话");
                    // Asks for the number again; the user has to tap once more after it arrives.
                    Index.getCsTel(this);
                    return;
                }
                // ACTION_DIAL only fills in the number, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + csTel));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
