/*
 * Confirmation screen that shows the user's avatar, name and number after a change, and a button
 * back to HomeAty2. The change screen passes the new number as the "elrenix_number" extra;
 * requestData shows it and saves it in Config.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.view.ElrenixNumberView;

/**
 * 搜鸽id显示页面
 */

public class ElreNixId extends BaseAty implements
        ApiListener {

    @ViewInject(R.id.img_close)
    private ImageView img_close;

    @ViewInject(R.id.elrenix_head_image_view)
    private ElrenixHeadImageView elrenix_head_image_view;

    @ViewInject(R.id.elrenix_number)
    private ElrenixNumberView elrenix_number;

    @ViewInject(R.id.tv_user_name)
    private TextView tv_user_name;

    @ViewInject(R.id.tv_gohome)
    private TextView tv_gohome;

    @Override
    protected void initialized() {
        showStatusBar(R.id.img_close);
    }

    @Override
    @OnClick({R.id.tv_gohome})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gohome:
                Intent intent = new Intent(this, HomeAty2.class);
                // With CLEAR_TOP, if HomeAty2 is already in the task, the activities above it are
                // closed instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void requestData() {
        // The avatar and name are read from Config rather than from the intent.
        elrenix_head_image_view.setHeadUrl(Config.getInstance().getUserCover());

        // The number passed by the change page is shown and saved to Config, so later reads of
        // getElrenixNumber return the new value. If it is absent, the number view stays as it is.
        if (getIntent().hasExtra("elrenix_number")) {
            initVipNumber(getIntent().getStringExtra("elrenix_number"));
            Config.getInstance().setElrenixNumber(getIntent().getStringExtra("elrenix_number"));
        }
        tv_user_name.setText(Config.getInstance().getName());
    }

    private void initVipNumber(String number) {
        elrenix_number.setNumber(number);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_sougeid;
    }
}
