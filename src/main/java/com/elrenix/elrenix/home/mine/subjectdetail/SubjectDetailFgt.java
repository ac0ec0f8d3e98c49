/*
 * Basic-information tab of the subject detail screen. requestData reads the auction bean back from
 * the fragment arguments, fills the intro, seller name and seller phone, and turns the bean's
 * files into the media list. File type "1" becomes media type 0 and type "2" becomes media type 1;
 * other types are skipped. getScrollableView hands sv_fgt to the activity's header pager, and
 * immersionInit scrolls it back to the top.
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
import com.elrenix.elrenix.view.VetialRecyclerView;

import java.util.ArrayList;

/**
 * 专题详情默认页
 */
public class SubjectDetailFgt extends BaseHeadTabChildFgt {
    @ViewInject(R.id.sv_fgt)
    private ScrollView sv_fgt;
    private String status = "";
    @ViewInject(R.id.recycler_view)
    private VetialRecyclerView VetialRecyclerView;
    private ArrayList<VetialRecyclerView.MultimediaBean> multimediaBeanArray = new ArrayList<>();
    @ViewInject(R.id.tv_my_pigeon_house_information_status_show)
    private TextView tv_my_pigeon_house_information_status_show;
    @ViewInject(R.id.name_text_show)
    private TextView name_text_show;
    @ViewInject(R.id.phone_text_show)
    private TextView phone_text_show;
    private MyAuctionListBean.DataBean subjectMainPage;
    /**
     * Keeps the bean passed in by SubjectDetailAty. All text and media on this tab come from it.
     * It goes in the arguments, which the system keeps when it recreates the fragment through the
     * no-arg constructor; requestData reads it back.
     */
    public SubjectDetailFgt(MyAuctionListBean.DataBean subjectMainPage) {
        this.subjectMainPage =subjectMainPage;
        Bundle args = new Bundle();
        args.putSerializable("subjectMainPage", subjectMainPage);
        setArguments(args);
    }

    /**
     * This constructor leaves the arguments unset, so requestData only works if the arguments were
     * set some other way, as the system does when it restores them.
     */
    public SubjectDetailFgt() {
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_subjectdetail;
    }
    @Override
    protected void initialized() {

    }
    @Override
    protected void requestData() {
        // The bean is read from the arguments instead of the field, so a fragment rebuilt by the
        // system through the no-arg constructor still gets its data.
        subjectMainPage = (MyAuctionListBean.DataBean) getArguments().getSerializable("subjectMainPage");
        InitScrollview();//主布局初始化
        InitDate();//数据初始化
        InitReycleView();//图片详情初始化

    }
    /**
     * Example: files of types ["1","2","3"] add two entries, types 0 and 1, and skip the third. A
     * null file list still initializes the recycler with whatever the list holds. The list is a
     * field that is not cleared here, so new entries are added to what it already holds.
     */
    private void InitReycleView() {
        if (subjectMainPage.getFiles()!=null){
            for (int i =0;i<subjectMainPage.getFiles().size();i++){
                if (subjectMainPage.getFiles().get(i).getType().equals("1")){
                    VetialRecyclerView.MultimediaBean multimediaBean = VetialRecyclerView.createBean().setType(0).setUrl(subjectMainPage.getFiles().get(i).getUrl()).getMultimediaBean();
                    multimediaBeanArray.add(multimediaBean);
                }else if ( subjectMainPage.getFiles().get(i).getType().equals("2")){
                    VetialRecyclerView.MultimediaBean   multimediaBean = VetialRecyclerView.createBean().setType(1).setUrl(   subjectMainPage.getFiles().get(i).getUrl()).getMultimediaBean();
                    multimediaBeanArray.add(multimediaBean);
                }
            }
        }
        VetialRecyclerView.addMode(false);
        VetialRecyclerView.initAdapter(multimediaBeanArray);
        // With nested scrolling off, the media list does not take scroll gestures itself, and
        // scrolling goes through sv_fgt, which is the view the header pager tracks.
        VetialRecyclerView.setNestedScrollingEnabled(false);
    }

    private void InitDate() {
        tv_my_pigeon_house_information_status_show.setText(subjectMainPage.getIntro_desc());
        name_text_show.setText(subjectMainPage.getSeller_name());
        phone_text_show.setText(subjectMainPage.getSeller_mobile());
    }

    @Override
    public void toRefresh() {

    }

    @Override
    protected void immersionInit() {
        // Resetting to the top keeps this tab in step with the collapsible header when the base
        // class runs this hook.
        ScrollTop();
    }
    public void ScrollTop() {
        sv_fgt.smoothScrollTo(0, 0);
    }
    @Override
    public View getScrollableView() {
        // SubjectDetailAty passes this fragment to setCurrentScrollableContainer, and the header
        // pager then reads this ScrollView's scroll position.
        return sv_fgt;
    }

    private void InitScrollview() {


    }
}
