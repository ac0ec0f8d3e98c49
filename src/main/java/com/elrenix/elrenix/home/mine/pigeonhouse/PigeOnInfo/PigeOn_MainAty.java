/*
 * Fixed entry screen for adding a pigeon to the loft. item1 opens the manual single-pigeon form
 * PigeOn_SingleInfo_aty, and item2 opens AddBloodLineageAty for the import path. This screen is
 * not finished on either choice, so Back from either one returns here.
 */
package com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.mine.AddBloodLineageAty;

/**
 * 鸽舍新增鸽子固定页：手动输入还是自动导入
 */
public class PigeOn_MainAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.item1)
    private RelativeLayout item1;
    @ViewInject(R.id.item2)
    private RelativeLayout item2;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pige_on_main;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);

        tv_title.setText("录入信鸽");
    }

    @Override
    protected void requestData() {

    }

    @Override
    @OnClick({R.id.item1,R.id.item2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item1:
                startActivity(new Intent(this,PigeOn_SingleInfo_aty.class));
                break;
            case R.id.item2:
                // No extras are passed, so the import screen starts with nothing from this one.
                startActivity(new Intent(this, AddBloodLineageAty.class));
                break;
        }

    }
}
