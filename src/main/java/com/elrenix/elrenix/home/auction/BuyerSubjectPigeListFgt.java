package com.elrenix.elrenix.home.auction;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.SubjectPigeonRvAdapter;
import com.elrenix.elrenix.base.BaseHeadTabChildFgt;
import com.elrenix.elrenix.bean.MyAuctionListBean;

/**
 * 拍鸽列表 tab of AuctionInfoAty: the pigeons of the auction. Tapping one opens RushMoneyAty with
 * its auction id, pigeon id and the auction type ("2", a live-room auction, opens it without the
 * bid area). The host fills it with InitRv; data that arrives before the view exists is shown once
 * it is built.
 */
public class BuyerSubjectPigeListFgt extends BaseHeadTabChildFgt {
    @ViewInject(R.id.rv_my_auction)
    private RecyclerView rvmyauction;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    private MyAuctionListBean.DataBean subjectMainPage;
    private String type = "";
    private int position = 0;
    private boolean viewReady = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_buyer_subject_pigelist;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        rvmyauction.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        viewReady = true;
        if (subjectMainPage != null) {
            bind();
        }
    }

    /**
     * Shows the pigeons of data and scrolls the list to position (0 is the first pigeon).
     */
    public void InitRv(MyAuctionListBean.DataBean data, String type, int position) {
        this.subjectMainPage = data;
        this.type = type;
        this.position = position;
        if (viewReady) {
            bind();
        }
    }

    private void bind() {
        final MyAuctionListBean.DataBean bean = subjectMainPage;
        boolean empty = bean.getPigeon() == null || bean.getPigeon().size() == 0;
        tv_null.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            rvmyauction.setAdapter(null);
            return;
        }
        SubjectPigeonRvAdapter adapter = new SubjectPigeonRvAdapter(getLifecycleActivity(), bean);
        adapter.setOnItemClickListener(new SubjectPigeonRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyAuctionListBean.DataBean.PigeonBean pigeon = bean.getPigeon().get(position);
                Intent intent = new Intent(getLifecycleActivity(), RushMoneyAty.class);
                intent.putExtra("auction_id", pigeon.getAuction_id());
                intent.putExtra("pigeon_id", pigeon.getPigeon_id());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        rvmyauction.setAdapter(adapter);
        if (position > 0 && position < bean.getPigeon().size()) {
            rvmyauction.scrollToPosition(position);
        }
    }

    @Override
    public void toRefresh() {

    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public View getScrollableView() {
        return rvmyauction;
    }
}
