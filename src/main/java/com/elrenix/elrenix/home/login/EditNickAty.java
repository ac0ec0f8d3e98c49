/*
 * Screen for changing the user's nickname. The commit button checks that the trimmed input is not
 * blank, sends it through User.updateUserById with every other profile argument empty, and shows a
 * progress dialog. When the response for that request arrives, a code of "1" saves the new name in
 * Config and closes the screen. Any other reply shows the server message.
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

import java.util.Map;

public class EditNickAty extends BaseAty {

    @ViewInject(R.id.et_new_nick)
    private EditText et_new_nick;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_edit_nick;
    }

    @Override
    protected void initialized() {
        tv_title.setText("修改昵称");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    @OnClick({
            R.id.btn_commit,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The blank check trims the text, but the raw text is sent, so " Bob " passes the
                // check and goes out with its spaces.
                if (TextUtils.isEmpty(et_new_nick.getText().toString().trim())) {
                    showToast("昵称不能为空");
                } else {
                    // The second argument is "0" here; the password screen passes "1" with its own
                    // fields filled in.
                    User.updateUserById(Config.getInstance().getId(), "0", et_new_nick.getText().toString(),
                            "", "", "",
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
        // onComplete gets every response for this screen, so the URL substring picks out the
        // update reply.
        if (url.contains("updateUserById")) {
            if (map.containsKey("code") && "1".equals(map.get("code"))) {
                // The saved name is read again from the field when the reply arrives, not taken
                // from what was sent.
                Config.getInstance().setName(et_new_nick.getText().toString());
                showToast("修改成功");
                finish();
            } else {
                showToast(msg);
            }
        }
    }
}
