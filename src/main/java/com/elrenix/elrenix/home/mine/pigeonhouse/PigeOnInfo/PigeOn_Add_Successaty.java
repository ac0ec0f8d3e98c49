package com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;

/**
 * 添加鸽子成功
 */
public class PigeOn_Add_Successaty extends BaseAty {
    @ViewInject(R.id.tv_continue)
    private TextView tv_continue;
    @ViewInject(R.id.tv_finish)
    private TextView tv_finish;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.item1)
    private RelativeLayout item1;
    @ViewInject(R.id.item2)
    private RelativeLayout item2;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pige_on_add_success;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);

        tv_title.setText("录入成功");
    }

    @Override
    protected void requestData() {

    }

    @Override
    @OnClick({R.id.item1,R.id.item2,R.id.tv_continue,R.id.tv_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue:
                // Closing this screen after the form opens means Back from the new form skips this
                // confirmation.
                startActivity(new Intent(this,PigeOn_SingleInfo_aty.class));
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
            // item1 and item2 clicks land here and are ignored.
            default:
        }

    }
}
