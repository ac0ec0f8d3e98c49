/*
 * Fetches auction orders one page at a time through Auction.GetBuyer_AuctionOrderList and parses
 * each JSON reply with Gson. It appends the reply's data to myActionOrderlst, the list the adapter
 * renders. Three request paths share that list and the page counter: the first load in
 * requestData, pull-to-refresh, which clears the list and resets page to 1, and load-more, which
 * raises page before asking. Each path toggles the no-order view by the list's total size, and
 * tapping a row sends that order to MyAction_OrderDetailAty.
 */
package com.elrenix.elrenix.home.mine.MyAuction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyAuctionOrderAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.MyActionOrderList;
import com.elrenix.elrenix.http.Auction;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class TraditionAuctionFgt extends BaseFgt {
    @ViewInject(R.id.fl_myauction_order)
    private SmartRefreshLayout fl_myauction_order;
    @ViewInject(R.id.rv_myauction_order)
    private RecyclerView rv_myauction_order;
    @ViewInject(R.id.rv_noorder_rootview)
    private AutoRelativeLayout rv_noorder_rootview;

    private MyAuctionOrderAdapter myAuctionOrderAdapter;
    /**
     * One-based page number, sent as a string with every request. Refresh resets it to 1, and each
     * load-more raises it by 1 before sending.
     */
    private int page=1;
    /**
     * Handed to the adapter in InitReycleView. Rows change by mutating this list and then calling
     * notifyDataSetChanged.
     */
    private ArrayList<MyActionOrderList.DataEntity> myActionOrderlst = new ArrayList<>();
    private Activity context;

    /**
     * Leaves context null. Only the one-argument form, used by MyAuction_OrederAty, sets it.
     */
    public TraditionAuctionFgt(){
    }

    public TraditionAuctionFgt(Activity context){
        this.context = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_traditional_buyer;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        InitDate();
        InitReycleView();
    }

    private void InitDate(){
        // page is still 1 here, so the request carries "1". Its onComplete only appends, so it
        // relies on the list starting empty.
        Auction.GetBuyer_AuctionOrderList(new ApiListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long count, long current, boolean isDownloading) {

            }

            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                // Only a "200" code in map is handled; any other code leaves the
                // list and the empty view as they were.
                if(map.get("code").equals("200")){
                    Gson gson = new Gson();
                    // Gson maps the whole reply body onto MyActionOrderList, and getData()
                    // supplies this page's rows.
                    MyActionOrderList myActionOrderLists = gson.fromJson(strResult,MyActionOrderList.class);
                    myActionOrderlst.addAll(myActionOrderLists.getData());
                    // The check uses the list's total size, so after appending it reflects every
                    // page loaded so far.
                    if (myActionOrderlst.size() != 0) {
                        rv_noorder_rootview.setVisibility(View.GONE);
                        myAuctionOrderAdapter.notifyDataSetChanged();
                    }else{
                        rv_noorder_rootview.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onException(Exception e, String msg) {

            }

            @Override
            public void onError(String url, Map<String, String> map) {

            }

            @Override
            public void TokenOvertime() {

            }
        },String.valueOf(page));
    }

    /**
     * Wires the refresh and load-more listeners first, then binds an adapter over
     * myActionOrderlst.
     */
    private void InitReycleView(){
        InitRefreshOrLoadMore();
        myAuctionOrderAdapter = new MyAuctionOrderAdapter(getLifecycleActivity(),myActionOrderlst);
        // One span with vertical orientation lays the orders out as a single-column list.
        rv_myauction_order.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_myauction_order.setAdapter(myAuctionOrderAdapter);
        myAuctionOrderAdapter.setOnItemClickListener(new MyAuctionOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent  =new Intent();
                intent.setClass(getLifecycleActivity(),MyAction_OrderDetailAty.class);
                Bundle bundle = new Bundle();
                // Sends the tapped order itself under the key myActionOrderList_data. The cast
                // throws ClassCastException unless DataEntity implements Serializable. position
                // indexes myActionOrderlst, the list the adapter renders.
                bundle.putSerializable("myActionOrderList_data",(Serializable) myActionOrderlst.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void InitRefreshOrLoadMore() {
        fl_myauction_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the rows and resetting page before the request makes the reply replace
                // the rows rather than extend them. The adapter is not told until the reply or an
                // exception arrives.
                myActionOrderlst.clear();
                page = 1;
                Auction.GetBuyer_AuctionOrderList(new ApiListener() {
                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading(long count, long current, boolean isDownloading) {

                    }

                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // Stops the refresh spinner first, so it ends whatever code the reply
                        // carries.
                        fl_myauction_order.finishRefresh();
                        if(map.get("code").equals("200")){
                            Gson gson = new Gson();
                            MyActionOrderList myActionOrderLists = gson.fromJson(strResult,MyActionOrderList.class);
                            myActionOrderlst.addAll(myActionOrderLists.getData());
                            if (myActionOrderlst.size() != 0) {
                                rv_noorder_rootview.setVisibility(View.GONE);
                                myAuctionOrderAdapter.notifyDataSetChanged();
                            }else{
                                rv_noorder_rootview.setVisibility(View.VISIBLE);
                                // Notifies even when the list is empty, because it was cleared
                                // when the refresh began and the old rows must leave the screen.
                                myAuctionOrderAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        // After an exception the cleared list is pushed to the adapter, so the
                        // view shows no rows instead of stale ones.
                        fl_myauction_order.finishRefresh();
                        myAuctionOrderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {

                    }

                    @Override
                    public void TokenOvertime() {

                    }
                },String.valueOf(page));
            }
        });
        fl_myauction_order.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before sending. After the first page, the next load-more asks for "2",
                // then "3", and so on.
                page++;
                Auction.GetBuyer_AuctionOrderList(new ApiListener() {
                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading(long count, long current, boolean isDownloading) {

                    }

                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // Ends the load-more indicator before the code is checked, as onException
                        // does for a failed request.
                        fl_myauction_order.finishLoadMore();
                        if(map.get("code").equals("200")){
                            Gson gson = new Gson();
                            MyActionOrderList myActionOrderLists = gson.fromJson(strResult,MyActionOrderList.class);
                            // Appends the new page after the existing rows. An empty page leaves
                            // the rows unchanged, and because the list is still non-empty the
                            // no-order view stays hidden.
                            myActionOrderlst.addAll(myActionOrderLists.getData());
                            if (myActionOrderlst.size() != 0) {
                                rv_noorder_rootview.setVisibility(View.GONE);
                                myAuctionOrderAdapter.notifyDataSetChanged();
                            }else{
                                rv_noorder_rootview.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        fl_myauction_order.finishLoadMore();
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {

                    }

                    @Override
                    public void TokenOvertime() {

                    }
                },String.valueOf(page));
            }
        });
    }
}
