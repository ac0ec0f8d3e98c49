/*
 * Changes the login password. Commit checks that an old password was entered, that the new one is
 * 6 to 13 characters long and that it equals the repeat field. It then calls User.updateUserById
 * with "1" as the second argument plus the old and new passwords, and shows a progress dialog. On
 * a "200" reply it marks the user as logged out in Config, opens the home screen and finishes.
 */
package com.elrenix.elrenix.home.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.Map;

public class EditPasswordAty extends BaseAty {

    @ViewInject(R.id.et_password)
    private EditText et_password;
    @ViewInject(R.id.et_new_password)
    private EditText et_new_password;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_repeat_password)
    private EditText et_repeat_password;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_edit_password;
    }

    @Override
    protected void initialized() {
        tv_title.setText("修改登录密码");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    @OnClick({
            R.id.btn_commit,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The three fields are read without trimming, so spaces count toward the length
                // and toward the match.
                String old_password = et_password.getText().toString();
                String new_password = et_new_password.getText().toString();
                String repeat_password = et_repeat_password.getText().toString();
                if (TextUtils.isEmpty(old_password)) {
                    showToast("请输入原始密码");
                    return;
                }
                // The bounds are inclusive: 5 characters fail, 6 and 13 pass, and 14 fail. An
                // empty field has length 0, so it fails here as well.
                if (new_password.length() < 6 || new_password.length() > 13) {
                    showToast("密码长度在6到13位");
                    return;
                }
                if (TextUtils.isEmpty(new_password)) {
                    showToast("新密码不能为空");
                } else if (!new_password.equals(repeat_password)) {
                    showToast("您输入的两次密码不一致");
                } else {
                    User.updateUserById(Config.getInstance().getId(), "1","",
                            old_password, new_password, "",
                            "", "", "", "", "",
                            "", this);
                    showProgressDialog();
                }
                break;
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("updateUserById")) {
            // Only a "code" of "200" counts as success; a missing or different code shows the
            // server message.
            if (map.containsKey("code") && "200".equals(map.get("code"))) {
                showToast("修改成功");
                // The login state is cleared before the home screen opens.
                Config.getInstance().setLoginState(false);
                IntentUtils.execIntentHome(this, null);
                finish();
            } else {
                showToast(msg);
            }
        }
    }
}
