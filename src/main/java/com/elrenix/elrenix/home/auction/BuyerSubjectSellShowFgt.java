package com.elrenix.elrenix.home.auction;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseHeadTabChildFgt;

/**
 * 拍卖公示 tab of AuctionInfoAty: the auction's publicity text. The host fills it with SetData;
 * text that arrives before the view exists is shown once it is built.
 */
public class BuyerSubjectSellShowFgt extends BaseHeadTabChildFgt {
    @ViewInject(R.id.sv_fgt)
    private ScrollView sv_fgt;
    @ViewInject(R.id.tv_pulbicity_context)
    private TextView tv_pulbicity_context;

    private String publicityDesc;
    private int scrollY = 0;
    private boolean viewReady = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_buyer_subject_sellshow;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        viewReady = true;
        if (publicityDesc != null) {
            bind();
        }
    }

    /**
     * Shows the publicity text and scrolls to scrollY (0 is the top).
     */
    public void SetData(String publicity_desc, int scrollY) {
        this.publicityDesc = publicity_desc == null ? "" : publicity_desc;
        this.scrollY = scrollY;
        if (viewReady) {
            bind();
        }
    }

    private void bind() {
        tv_pulbicity_context.setText(publicityDesc);
        sv_fgt.scrollTo(0, scrollY);
    }

    @Override
    public void toRefresh() {

    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public View getScrollableView() {
        return sv_fgt;
    }
}
