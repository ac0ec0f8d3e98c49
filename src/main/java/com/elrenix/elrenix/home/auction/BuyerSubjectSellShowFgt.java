package com.elrenix.elrenix.home.auction;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseHeadTabChildFgt;

/**
 * 拍卖会场详情（买家）：拍卖公示页, showing the publicity text AuctionInfoAty hands over through
 * SetData.
 */
public class BuyerSubjectSellShowFgt extends BaseHeadTabChildFgt {

    @ViewInject(R.id.tv_pulbicity_tittle)
    private TextView tv_pulbicity_tittle;
    @ViewInject(R.id.tv_pulbicity_context)
    private TextView tv_pulbicity_context;
    @ViewInject(R.id.sv_fgt)
    private ScrollView sv_fgt;
    private String publicity_desc;
    private int paddingBottom;

    /**
     * Shows the publicity at once when the page is built, else when it is; paddingBottom is added
     * below the scrolling content.
     */
    public void SetData(String publicity_desc, int paddingBottom) {
        this.publicity_desc = publicity_desc;
        this.paddingBottom = paddingBottom;
        if (sv_fgt != null) {
            showData();
        }
    }

    @Override
    protected void requestData() {
        if (publicity_desc != null) {
            showData();
        }
    }

    private void showData() {
        tv_pulbicity_tittle.setText("拍卖公示:");
        tv_pulbicity_context.setText(publicity_desc);
        sv_fgt.setPadding(sv_fgt.getPaddingLeft(), sv_fgt.getPaddingTop(), sv_fgt.getPaddingRight(), paddingBottom);
    }

    @Override
    public void toRefresh() {

    }

    @Override
    public View getScrollableView() {
        return sv_fgt;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_subject_sellshow;
    }

    @Override
    protected void immersionInit() {

    }
}
