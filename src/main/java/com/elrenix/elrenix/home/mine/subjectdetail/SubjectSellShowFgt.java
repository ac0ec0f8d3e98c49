/*
 * Shows the publicity title and description of one auction subject inside a scroll view. The
 * one-argument constructor puts the subject in the fragment arguments, and requestData reads it
 * back and then fills the two text views. ScrollTop lets a caller bring the content back to its
 * top.
 */
package com.elrenix.elrenix.home.mine.subjectdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseHeadTabChildFgt;
import com.elrenix.elrenix.bean.MyAuctionListBean;

public class SubjectSellShowFgt extends BaseHeadTabChildFgt {

    @ViewInject(R.id.tv_pulbicity_tittle)
    private TextView tv_pulbicity_tittle;
    @ViewInject(R.id.tv_pulbicity_context)
    private TextView tv_pulbicity_context;
    private String status = "";
    /**
     * Null after the no-arg constructor until requestData restores it from the arguments.
     */
    private MyAuctionListBean.DataBean subjectMainPage;
    @ViewInject(R.id.sv_fgt)
    private ScrollView sv_fgt;

    /**
     * The subject goes in the arguments, which the system keeps when it recreates the fragment
     * through the no-arg constructor; requestData reads it back.
     */
    public SubjectSellShowFgt(MyAuctionListBean.DataBean subjectMainPage) {
        this.subjectMainPage = subjectMainPage;
        Bundle args = new Bundle();
        args.putSerializable("subjectMainPage", subjectMainPage);
        setArguments(args);
    }

    public SubjectSellShowFgt() {
    }

    @Override
    protected void requestData() {
        // Read before SetData, which dereferences it for both texts.
        subjectMainPage = (MyAuctionListBean.DataBean) getArguments().getSerializable("subjectMainPage");
        InitScrollview();
        SetData();
    }

    private void SetData() {
        // A colon is appended to the title, so a title "Notes" is shown as "Notes:".
        tv_pulbicity_tittle.setText(subjectMainPage.getPublicity_title() + ":");
        tv_pulbicity_context.setText(subjectMainPage.getPublicity_desc());
    }


    public void ScrollTop() {
        // Animates the scroll back to x 0, y 0 instead of jumping there.
        sv_fgt.smoothScrollTo(0, 0);
    }

    @Override
    public void toRefresh() {

    }

    @Override
    public View getScrollableView() {
        // Supplies the ScrollView to the base fragment as this tab's scrollable content.
        return sv_fgt;
    }

    @Override
    protected void initialized() {

    }

    private void InitScrollview() {


    }



    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_subject_sellshow;
    }


    @Override
    protected void immersionInit() {

    }
}
