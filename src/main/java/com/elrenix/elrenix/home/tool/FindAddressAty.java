/*
 * Lets the user type an address and hands it back to the screen that opened this one. When submit
 * is tapped and the field is not empty, the text goes into an Intent extra named "address" with
 * result code 2, and the screen closes. Any click that ClickUtils reports as a repeat for the same
 * view id is ignored before the switch runs. The lifecycle overrides only call their super
 * methods. The title text and the status bar are set in initialized().
 */
package com.elrenix.elrenix.home.tool;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.utils.ClickUtils;

public class FindAddressAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.et_address)
    private EditText et_address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initialized() {
        tv_title.setText("位置选择");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.tv_submit, R.id.tv_search})
    @Override
    public void onClick(View v) {
        // The check is keyed by view id, so a quick tap on search followed by submit is judged
        // separately for each button.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_search://搜索
                if (!TextUtils.isEmpty(et_address.getText().toString())) {

                }
                break;
            case R.id.tv_submit://提交
                // If the field is empty, nothing is returned and the screen stays open, so the
                // caller never gets an empty address from this path.
                if (!TextUtils.isEmpty(et_address.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("address", et_address.getText().toString());
                    // Result code 2 and the "address" extra are what the caller's onActivityResult
                    // must check; finish() must come after setResult for the result to be
                    // delivered.
                    setResult(2, intent);
                    finish();

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_find_address;
    }
}
