/*
 * Shows the buyer's paged list of free-auction orders in a one-column RecyclerView inside a
 * SmartRefreshLayout. requestData binds the views, builds the adapter and asks for page 1. A
 * pull-to-refresh resets the page and clears the list, while load-more moves to the next page.
 * Each reply from the findBuyer endpoint appends the parsed entries to the list that the adapter
 * reads. Tapping an item sends that entry to the detail activity, and the empty-state layout is
 * shown only when page 1 comes back without data.
 */
package com.elrenix.elrenix.home.FreeAuction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyFreeAuctionMainAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.MvmFreeAuctionMainInfo;
import com.elrenix.elrenix.http.Auction;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

//随手拍订单-买家
public class FreeAuctionBuyerFgt extends BaseFgt {
    @ViewInject(R.id.rv_fgt_free_auction_buyer)
    private RecyclerView rv_fgt_free_auction_buyer;
    private MyFreeAuctionMainAdapter myFreeAuctionMainAdapter;
    /**
     * Page number, sent to the server as a string. It starts at 1, is reset to 1 on refresh, and
     * goes up by one before each load-more request.
     */
    private int page = 1;
    @ViewInject(R.id.fl_fgt_free_auction_buyer)
    private SmartRefreshLayout fl_fgt_free_auction_buyer;
    /**
     * Backing list that the adapter holds by reference. onComplete appends to it, refresh clears
     * it, and item clicks index into it, so each change is followed by notifyDataSetChanged.
     */
    private ArrayList<MvmFreeAuctionMainInfo.DataEntity> mvmFreeAuctionMainInfoArray = new ArrayList<>();

    @ViewInject(R.id.rv_noorder_rootview)
    private AutoRelativeLayout rv_noorder_rootview;
    @ViewInject(R.id.tv_1)
    private TextView tv_1;
    @ViewInject(R.id.tv_2)
    private TextView tv_2;

    @Override
    protected void requestData() {
        // The refresh listener set in InitView uses the adapter, which InitAdapter creates right
        // after, so these three calls keep this order.
        InitView();
        InitAdapter();
        AskData();
    }

    private void AskData() {
        // The reply comes back through this fragment's onComplete or onError.
        Auction.MyFreeAuction_Buyer(String.valueOf(page), this);
        showProgressDialog();
    }

    private void InitView() {
        tv_1.setText("暂无订单");
        tv_2.setText("请在拍卖直播中参与【随手拍】");
        fl_fgt_free_auction_buyer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over: page goes back to 1 and the list is emptied and redrawn
                // before the request, so page 1 results don't land after old entries.
                page = 1;
                mvmFreeAuctionMainInfoArray.clear();
                myFreeAuctionMainAdapter.notifyDataSetChanged();
                Auction.MyFreeAuction_Buyer(String.valueOf(page), FreeAuctionBuyerFgt.this);
                showProgressDialog();
            }
        });
        fl_fgt_free_auction_buyer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent, and onError leaves it unchanged.
                page++;
                Auction.MyFreeAuction_Buyer(String.valueOf(page), FreeAuctionBuyerFgt.this);
                showProgressDialog();
            }
        });
    }

    private void InitAdapter() {
        myFreeAuctionMainAdapter = new MyFreeAuctionMainAdapter(getLifecycleActivity(), mvmFreeAuctionMainInfoArray);
        // A staggered grid with a single span lays the items out as one vertical column.
        rv_fgt_free_auction_buyer.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_fgt_free_auction_buyer.setAdapter(myFreeAuctionMainAdapter);
        //adapter回调接口
        myFreeAuctionMainAdapter.setOnItemClickListener(new MyFreeAuctionMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The clicked entry goes under the key "FreeAuction_Buyer", which
                // FreeAuctionDetail_BuyerAty reads back in GetIntent. position indexes the same
                // list the adapter shows.
                bundle.putSerializable("FreeAuction_Buyer", (Serializable) mvmFreeAuctionMainInfoArray.get(position));
                intent.putExtras(bundle);
                intent.setClass(getLifecycleActivity(), FreeAuctionDetail_BuyerAty.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only replies from the buyer order list endpoint are handled here. Any other URL gets
        // only the base class handling.
        if (url.contains("/Api/AuctionRandomOrder/findBuyer")) {
            // Both indicators are stopped whatever the code.
            fl_fgt_free_auction_buyer.finishLoadMore();
            fl_fgt_free_auction_buyer.finishRefresh();
            // For any code other than "200", nothing after the indicators changes.
            if (map.get("code").equals("200")) {

                // Data counts as present only when it is non-null, non-empty and not "[]".
                // Otherwise page 1 shows the empty view, and a later page leaves the list as it
                // is; for example, an empty page 3 keeps pages 1 and 2 on screen.
                if (map.get("data") != null && !map.get("data").equals("[]") && !TextUtils.isEmpty(map.get("data"))) {
                    rv_noorder_rootview.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    MvmFreeAuctionMainInfo mvmFreeAuctionMainInfo = new MvmFreeAuctionMainInfo();
                    // The whole strResult string is parsed. The data entry is only used for the
                    // emptiness check above.
                    mvmFreeAuctionMainInfo = gson.fromJson(strResult, MvmFreeAuctionMainInfo.class);
                    // Entries are appended, so page 2 follows page 1. Only a refresh clears the
                    // list.
                    mvmFreeAuctionMainInfoArray.addAll(mvmFreeAuctionMainInfo.getData());
                    myFreeAuctionMainAdapter.notifyDataSetChanged();
                } else {
                    if (page == 1) {
                        rv_noorder_rootview.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        // An error code ends here instead of in onComplete, so the indicators are stopped too.
        fl_fgt_free_auction_buyer.finishLoadMore();
        fl_fgt_free_auction_buyer.finishRefresh();
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_free_auction_buyer;
    }

    @Override
    protected void initialized() {

    }
}
