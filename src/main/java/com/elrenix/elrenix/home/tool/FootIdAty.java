/*
 * Shows a fixed foot-ring number lookup image under a title. In requestData the image view is
 * sized to the screen width and ten times that width in height.
 */
package com.elrenix.elrenix.home.tool;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;

/**
 * des:足环号对照表
 */

public class FootIdAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.img_foot)
    private ImageView img_foot;
    @Override
    protected void initialized() {
        tv_title.setText("足环号对照表");
        showStatusBar(R.id.title_re_layout);
    }

    /**
     * For example, a 1080-pixel-wide screen gives a 1080 by 10800 pixel view;
     * ToolKit.getScreenWidth is called twice, and both calls are expected to return the same
     * value.
     */
    @Override
    protected void requestData() {
        //获取当前图片的布局
        ViewGroup.LayoutParams params = img_foot.getLayoutParams();
        //将imageview的宽度设为屏幕的宽度
        params.width = ToolKit.getScreenWidth(this);
        //高度设为屏幕宽度的10倍
        params.height = ToolKit.getScreenWidth(this)*10;
        // 设置图片显示控件的宽高
        img_foot.setLayoutParams(params);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_foot_id;
    }
}
