/*
 * Form for creating a publicity entry with a title and content, titled "新建公示信息". The save button
 * stays grey and disabled until both fields are non-empty. A tap sends the trimmed fields through
 * Auction.savePublicity together with the current user id. The activity closes only when the save
 * URL replies with code 200.
 */
package com.elrenix.elrenix.home.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.http.Auction;

import java.util.Map;

public class NewSellerAuctionInfoModeAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.tv_save)
    private TextView tv_save;
    @ViewInject(R.id.tv_title1)
    private EditText edTitle;

    @ViewInject(R.id.tv_content)
    private EditText edContent;

    /**
     * Shows the content's live character count.
     */
    @ViewInject(R.id.tv_content_number)
    private TextView tv_content_number;
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_new_sellerauction_info_mode;
    }

    @Override
    @OnClick({R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Both fields are trimmed before sending, and the other two text arguments go as
                // empty strings. The reply comes back through onComplete.
                Auction.savePublicity(Config.getInstance().getId(), edTitle.getText().toString().trim(),
                        "", edContent.getText().toString().trim(), "", NewSellerAuctionInfoModeAty.this);
                showProgressDialog();
                break;
        }

    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("新建公示信息");
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters, spaces and line breaks included: "ab c" shows 4.
                tv_content_number.setText(s.length()+"");
                checkSave();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSave();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    // 检查非空
    private void checkSave() {

        // Both fields are checked on every change to either one, so clearing one field disables
        // save again.
        if ((edContent.getText().toString().length() != 0)&&(edTitle.getText().toString().length() != 0)) {
            tv_save.setTextColor(getResources().getColor(R.color.white));
            tv_save.setBackgroundResource(R.drawable.shape_aution_dredge);
            tv_save.setEnabled(true);
        } else {
            tv_save.setTextColor(Color.parseColor("#A1A1A1"));
            tv_save.setBackgroundResource(R.drawable.shape_get_check_bg_save);
            // A disabled view does not deliver clicks, so once checkSave has run, an incomplete
            // form cannot reach onClick.
            tv_save.setEnabled(false);
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Replies for other URLs are ignored. A non-200 code leaves the form open so the user can
        // try again.
        if (url.contains("/Api/AuctionSellerPublicity/save")) {
            if (map.get("code").equals("200")) {
                finish();
            }
        }
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
    }
}
