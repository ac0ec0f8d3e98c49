/*
 * Adds a pigeon to a loft whose id arrives as the "loftId" intent extra, which requestData stores.
 * The add button reads foot id, status and foot type, checks that the foot id has at least four
 * characters, and sends them with a foot range to User.saveLoftPigeon, with this activity as the
 * callback. onComplete acts only on the saveLoftPigeon response: code "1" shows a success toast
 * and closes the screen.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;

import java.util.Map;

public class AddPigeonAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_foot_id)
    private EditText et_foot_id;
    @ViewInject(R.id.et_foot_type)
    private EditText et_foot_type;
    @ViewInject(R.id.et_status)
    private EditText et_status;
    private String loftId;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_add_pigeon;
    }

    @Override
    @OnClick({R.id.btn_add_pigeon})
    public void onClick(View view) {
        //两次点击按钮之间的点击间隔不能少于1000毫秒
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_add_pigeon:
                String foot_id = et_foot_id.getText().toString();
                String status = et_status.getText().toString();
                String foot_type = et_foot_type.getText().toString();
                // A foot id shorter than four characters, or an empty one, only shows an error
                // toast and sends nothing.
                if (foot_id != null && !"".equals(foot_id) && foot_id.length() >= 4) {
                    // The range is the first four characters of the foot id, e.g. "1234567" gives
                    // "1234".
                    String foot_range = foot_id.substring(0, 4);
                    User.saveLoftPigeon(loftId, foot_id, status, foot_range, foot_type, this);
                }else{
                    showToast("足环号输入不正确!!!");
                }
                break;
        }
    }

    @Override
    protected void initialized() {
        tv_title.setText("添加鸽子");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        Intent intent = getIntent();
        // Stays null if the starting intent has no "loftId" extra, and that null is then sent with
        // the save request.
        loftId=intent.getStringExtra("loftId");
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Any other code, or a map without "code", leaves the screen open with no message from
        // this method.
        if(url.contains("saveLoftPigeon")){
            if(map.containsKey("code")){
                if("1".equals(map.get("code"))){
                    showToast("添加成功!");
                    finish();
                }
            }
        }
    }
}
