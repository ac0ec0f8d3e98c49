/*
 * Edits an existing seller introduction. requestData takes the model from the "object" extra,
 * fills the title and content fields, shows the content length and attaches text watchers. The
 * watchers and one direct call run checkSave, which enables the save button only while both fields
 * are non-empty. Saving posts both texts with the model's publicity id, and a code "200" response
 * from the save path closes the page.
 */
package com.elrenix.elrenix.home.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.http.Auction;

import java.util.Map;

/**
 * 修改卖家介绍
 */
public class ChangeSellerAuctionInfoAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.tv_save)
    private TextView tv_save;
    @ViewInject(R.id.tv_title1)
    private EditText tvtitle1;
    @ViewInject(R.id.tv_content)
    private EditText tvcontent;
    @ViewInject(R.id.tv_content_number)
    private TextView tv_content_number;

    /**
     * Set in requestData; it supplies the starting texts and the publicity id that identifies
     * which introduction is saved.
     */
    SellerAuctionInfoModeAty.ModelBean bean;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_new_sellerauction_info_mode;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("修改卖家介绍");
    }

    @Override
    protected void requestData() {
        bean = (SellerAuctionInfoModeAty.ModelBean) getIntent().getExtras().getSerializable("object");
        tvtitle1.setText(bean.getTitle());
        tvcontent.setText(bean.getDescription());
        // Initial character count, e.g. a description "abc" shows "3"; the content watcher keeps
        // it current after each edit.
        tv_content_number.setText(bean.getDescription().length() + "");
        tvtitle1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSave();
            }
        });
        tvcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_content_number.setText(editable.toString().length() + "");
                checkSave();
            }
        });
        // The texts were set before the watchers were attached, so they did not fire; this call
        // sets the button state for the prefilled texts.
        checkSave();
    }

    @OnClick(R.id.tv_save)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save) {
            // The title and content are sent as typed, untrimmed, together with the existing
            // publicity id, so the record is updated in place.
            Auction.savePublicity(Config.getInstance().getId(), tvtitle1.getText().toString(), bean.getPublicity_id(), tvcontent.getText().toString(), "", this);
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Closes only on code "200" from the save path; a failure keeps the user's edits on
        // screen.
        if (url.contains("/Api/AuctionSellerPublicity/save") && map.get("code").equals("200")) {
            finish();
        }
    }

    /**
     * Counts raw length, so whitespace counts as text: title "a" with empty content disables the
     * button, while a single space in each enables it.
     */
    private void checkSave() {
        if (tvcontent.getText().toString().length() != 0 && tvtitle1.getText().toString().length() != 0) {
            tv_save.setTextColor(getResources().getColor(R.color.white));
            tv_save.setBackgroundResource(R.drawable.shape_aution_dredge);
            tv_save.setEnabled(true);
        } else {
            tv_save.setTextColor(Color.parseColor("#A1A1A1"));
            tv_save.setBackgroundResource(R.drawable.shape_get_check_bg_save);
            tv_save.setEnabled(false);
        }
    }
}
