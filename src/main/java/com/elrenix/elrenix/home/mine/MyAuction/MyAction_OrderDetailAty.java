/*
 * Shows the detail of one auction order that the launching screen passes in as a serialized order
 * entry. requestData first reads that entry from the Intent extras and then builds the screen from
 * it: a single-column list of the order's pigeons, plus a header with the auction title, type
 * icon, type label and start and end times. Tapping a pigeon row opens
 * MyAuction_Order_TanslateAty. The row's pigeon fields and the order's auction and seller fields
 * go along as string extras.
 */
package com.elrenix.elrenix.home.mine.MyAuction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyAuctionOrderDetailAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MyActionOrderList;

public class MyAction_OrderDetailAty extends BaseAty {
    private MyAuctionOrderDetailAdapter myAuctionOrderDetailAdapter;
    /**
     * The order entry received from the caller; it is set only in GetIntent, and the adapter,
     * click listener and header all read from it.
     */
    private MyActionOrderList.DataEntity myActionOrderList_data;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.rv_myauction_order_detail)
    private RecyclerView rv_myauction_order_detail;
    @ViewInject(R.id.img_subject_detail_topbar_hammer)
    private ImageView img_subject_detail_topbar_hammer;
    @ViewInject(R.id.tv_subject_detail_topbar_way)
    private TextView tv_subject_detail_topbar_way;
    @ViewInject(R.id.tv_subject_detail_topbar_etime_show)
    private TextView tv_subject_detail_topbar_etime_show;
    @ViewInject(R.id.tv_subject_detail_topbar_stime_show)
    private TextView tv_subject_detail_topbar_stime_show;
    @ViewInject(R.id.tv_subject_detail_topbar_tittle)
    private TextView tv_subject_detail_topbar_tittle;
    @ViewInject(R.id.img_subject_detail_topbar_status)
    private ImageView img_subject_detail_topbar_status;
    @ViewInject(R.id.line)
    private View line;
    @ViewInject(R.id.fl_myauction_order_detail)
    private SmartRefreshLayout fl_myauction_order_detail;
    @Override
    protected void initialized() {
        // The shared header's status icon is hidden on this screen; the hammer icon and type label
        // are filled in by InitView instead.
        img_subject_detail_topbar_status.setVisibility(View.GONE);
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("订单详情");
    }

    @Override
    protected void requestData() {
        // GetIntent has to run before InitView, because InitView dereferences
        // myActionOrderList_data for the adapter, the click handler and the header.
        GetIntent();
        InitView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_action__order_detail;
    }

    private void GetIntent()
    {
        Bundle bundle = getIntent().getExtras();
        // The key must match the one the launching screen used; the cast means a value of another
        // type under this key throws ClassCastException.
        myActionOrderList_data = (MyActionOrderList.DataEntity) bundle.getSerializable("myActionOrderList_data");
    }

    private void InitView()
    {
        myAuctionOrderDetailAdapter = new MyAuctionOrderDetailAdapter(this,myActionOrderList_data);
        // A staggered grid with span count 1 and vertical orientation lays the rows out as one
        // vertical column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_myauction_order_detail.setLayoutManager(staggeredGridLayoutManager);
        rv_myauction_order_detail.setAdapter(myAuctionOrderDetailAdapter);
        // The clicked position is used directly as an index into getPigeon_list(), so rows are
        // read by their place in that list.
        myAuctionOrderDetailAdapter.setOnItemClickListener(new MyAuctionOrderDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MyAction_OrderDetailAty.this,MyAuction_Order_TanslateAty.class);
                // The extra keys, including the spelling "Tittle", must match the names
                // MyAuction_Order_TanslateAty.GetIntent reads.
                intent.putExtra("Tittle",myActionOrderList_data.getPigeon_list().get(position).getPigeon_title());
                intent.putExtra("Ring",myActionOrderList_data.getPigeon_list().get(position).getPigeon_foot_ring_num());
                // "Pic" is put only when the pigeon has a file list and some entry has type "1";
                // break keeps the first match. For files typed "2","1","1" the second entry's URL
                // is sent; with no match the next screen gets null and skips its image load.
                if(myActionOrderList_data.getPigeon_list().get(position).getFile()!=null){
                    for(int i=0;i<myActionOrderList_data.getPigeon_list().get(position).getFile().size();i++){
                        if (myActionOrderList_data.getPigeon_list().get(position).getFile().get(i).getType().equals("1")) {
                            intent.putExtra("Pic",myActionOrderList_data.getPigeon_list().get(position).getFile().get(i).getUrl());
                            break;
                        }
                    }
                }
                // Auction id and seller name and mobile are the same for every row; pigeon id, sex
                // and order id come from the tapped pigeon.
                intent.putExtra("auction_id",myActionOrderList_data.getAuction_id());
                intent.putExtra("pigeon_id",myActionOrderList_data.getPigeon_list().get(position).getPigeon_id());
                intent.putExtra("Sex",myActionOrderList_data.getPigeon_list().get(position).getPigeon_sex());
                intent.putExtra("Seller_name",myActionOrderList_data.getSeller_name());
                intent.putExtra("Seller_mobile",myActionOrderList_data.getSeller_mobile());
                intent.putExtra("order_id",myActionOrderList_data.getPigeon_list().get(position).getOrder_id());
                startActivity(intent);
            }
        });
        tv_subject_detail_topbar_tittle.setText(myActionOrderList_data.getAuction_title());
        // Type "1" shows the hammer icon with the traditional-auction label and "2" the live icon
        // with the live-auction label; any other value leaves both views unchanged.
        if(myActionOrderList_data.getAuction_type().equals("1")){
            img_subject_detail_topbar_hammer.setBackgroundResource(R.mipmap.icon_hammer);
            tv_subject_detail_topbar_way.setText("传统竞拍");
        }else if(myActionOrderList_data.getAuction_type().equals("2")){
            img_subject_detail_topbar_hammer.setBackgroundResource(R.mipmap.icon_liveaction);
            tv_subject_detail_topbar_way.setText("直播拍卖");
        }
        // Start and end times are shown exactly as the order entry's strings hold them.
        tv_subject_detail_topbar_stime_show.setText(myActionOrderList_data.getAuction_start_time());
        tv_subject_detail_topbar_etime_show.setText(myActionOrderList_data.getAuction_end_time());

    }
}
