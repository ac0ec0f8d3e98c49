package com.elrenix.elrenix.home.auction;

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
 * 基本信息 tab of AuctionInfoAty: the auction's title, its start (and, for a timed auction, end)
 * time, the intro text and its pictures and videos. The host fills it with InitDate from the
 * Auction/detail answer; data that arrives before the view exists is shown once it is built.
 */
public class BuyerSubjectDetailFgt extends BaseHeadTabChildFgt {
    @ViewInject(R.id.sv_fgt)
    private ScrollView sv_fgt;
    @ViewInject(R.id.tv_subject_title)
    private TextView tv_subject_title;
    @ViewInject(R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewInject(R.id.tv_end_time)
    private TextView tv_end_time;
    @ViewInject(R.id.tv_intro_desc)
    private TextView tv_intro_desc;
    @ViewInject(R.id.recycler_view)
    private VetialRecyclerView vetialRecyclerView;

    private MyAuctionListBean.DataBean subjectMainPage;
    private String title = "";
    private String type = "";
    private String startTime = "";
    private String endTime = "";
    private int scrollY = 0;
    private boolean viewReady = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_buyer_subject_detail;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        viewReady = true;
        if (subjectMainPage != null) {
            bind();
        }
    }

    /**
     * Takes the shared auction bean and its header fields. type "1" is a timed auction, which
     * also shows its end time; type "2" is a live-room auction, which has only a start time. The
     * page is then scrolled to scrollY (0 puts it back at the top).
     */
    public void InitDate(MyAuctionListBean.DataBean data, String title, String type, String start_time, String end_time, int scrollY) {
        this.subjectMainPage = data;
        this.title = title;
        this.type = type;
        this.startTime = start_time;
        this.endTime = end_time;
        this.scrollY = scrollY;
        if (viewReady) {
            bind();
        }
    }

    private void bind() {
        tv_subject_title.setText(title);
        tv_start_time.setText("开拍时间:  " + startTime);
        if ("1".equals(type)) {
            tv_end_time.setVisibility(View.VISIBLE);
            tv_end_time.setText("结拍时间:  " + endTime);
        } else {
            tv_end_time.setVisibility(View.GONE);
        }
        tv_intro_desc.setText(subjectMainPage.getIntro_desc());
        // File type "1" is a picture (media type 0), "2" a video (media type 1); a refresh
        // rebuilds the list.
        ArrayList<VetialRecyclerView.MultimediaBean> multimediaBeanArray = new ArrayList<>();
        if (subjectMainPage.getFiles() != null) {
            for (int i = 0; i < subjectMainPage.getFiles().size(); i++) {
                MyAuctionListBean.DataBean.FilesBean file = subjectMainPage.getFiles().get(i);
                if ("1".equals(file.getType())) {
                    multimediaBeanArray.add(vetialRecyclerView.createBean().setType(0).setUrl(file.getUrl()).getMultimediaBean());
                } else if ("2".equals(file.getType())) {
                    multimediaBeanArray.add(vetialRecyclerView.createBean().setType(1).setUrl(file.getUrl()).getMultimediaBean());
                }
            }
        }
        vetialRecyclerView.addMode(false);
        vetialRecyclerView.initAdapter(multimediaBeanArray);
        // The list scrolls inside sv_fgt, the view the header pager follows.
        vetialRecyclerView.setNestedScrollingEnabled(false);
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
