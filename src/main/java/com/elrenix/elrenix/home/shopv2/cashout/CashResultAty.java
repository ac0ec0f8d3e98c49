/*
 * Shows the screen that follows a cash-out request, with two exits: tv_01 opens CashListAty and
 * closes this screen, and tv_02 only closes it. Both clicks first pass a repeat-click filter keyed
 * by view id. Both the first launch and onNewIntent route to initAndLoadData, whose body holds no
 * statements, and onComplete only hands responses to BaseAty.
 */
package com.elrenix.elrenix.home.shopv2.cashout;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.Map;

/**
 * 申请提现成功
 */
public class CashResultAty extends BaseAty {
    @ViewInject(R.id.fl_content)
    private FrameLayout fl_content;
    @ViewInject(R.id.tv_01)
    private TextView tv_01;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.img_right)
    private ImageView img_right;

    @ViewInject(R.id.img_pay_status)
    private ImageView img_pay_status;
    @ViewInject(R.id.tv_02)
    private TextView tv_02;

    @Override
    @OnClick({R.id.tv_01, R.id.tv_02})
    public void onClick(View view) {
        // Returns early when ClickUtils reports this view id as clicked again too soon, so one tap
        // cannot open the list twice.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_01:
                IntentUtils.execIntentActivityEvent(CashResultAty.this, CashListAty.class, null);
                finish();
                break;
            case R.id.tv_02:
                finish();
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("申请提现");
        // img_right gets an image but stays hidden; making it visible is enough to show that
        // image.
        img_right.setVisibility(View.GONE);
        img_right.setImageResource(R.mipmap.icon_service_black);
    }

    @Override
    protected void requestData() {
        initAndLoadData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras instead of the launch ones.
        setIntent(intent);
        initAndLoadData();
    }

    private void initAndLoadData() {
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_cash_sucess;
    }
}
