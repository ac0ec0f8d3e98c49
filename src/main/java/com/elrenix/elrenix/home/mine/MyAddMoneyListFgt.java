/*
 * Shows a paged list of recharge records fetched with Member.rechargeFind, with pull-to-refresh
 * and load-more on a SmartRefreshLayout. One shared list backs the adapter: the first load and
 * each load-more append the parsed page to it, while a refresh clears it and starts again from
 * page one. After each successful response, an empty list shows the rv_noorder_rootview
 * placeholder; otherwise the placeholder is hidden and the adapter is notified.
 */
package com.elrenix.elrenix.home.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyAddMoneyAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.MyAddMoneyList;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Member;

import java.util.ArrayList;
import java.util.Map;

public class MyAddMoneyListFgt extends BaseFgt {

    @ViewInject(R.id.fl_myauction_order)
    private SmartRefreshLayout fl_myauction_order;

    @ViewInject(R.id.rv_myauction_order)
    private RecyclerView rv_myauction_order;

    @ViewInject(R.id.rv_noorder_rootview)
    private RelativeLayout rv_noorder_rootview;

    /**
     * The next page number to request; it starts at 1, load-more raises it by one, and refresh
     * sets it back to 1.
     */
    private int page = 1;
    private MyAddMoneyAdapter myAuctionOrderAdapter;
    /**
     * The same list instance is handed to the adapter, so rows are added and cleared here and then
     * made visible with notifyDataSetChanged rather than by passing a new list.
     */
    private ArrayList<MyAddMoneyList.DataEntity> myActionOrderlst = new ArrayList<>();
    @Override
    protected void initialized() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_add_money_list;
    }

    @Override
    protected void requestData() {
        // The first request is sent before the adapter exists, and its callback calls
        // notifyDataSetChanged on the adapter that InitReycleView builds right after.
        InitDate();
        InitReycleView();
    }

    private void InitDate() {
        Member.rechargeFind(page, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                // Only a "200" code changes the list or the placeholder; any other code leaves
                // both as they were.
                if (map.get("code").equals("200")) {
                    MyAddMoneyList myAuctionOrder = new Gson().fromJson(strResult, MyAddMoneyList.class);
                    myActionOrderlst.addAll(myAuctionOrder.getData());
                    // The test is on the whole accumulated list, not on this page, so the
                    // placeholder shows only when no page so far has returned rows.
                    if (myActionOrderlst.size() != 0) {
                        rv_noorder_rootview.setVisibility(View.GONE);
                        myAuctionOrderAdapter.notifyDataSetChanged();
                    } else {
                        rv_noorder_rootview.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    private void InitReycleView() {
        InitRefreshOrLoadMore();
        myAuctionOrderAdapter = new MyAddMoneyAdapter(getLifecycleActivity(), myActionOrderlst);
        // A staggered grid with one span lays the rows out as a single vertical column.
        rv_myauction_order.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_myauction_order.setAdapter(myAuctionOrderAdapter);
    }

    private void InitRefreshOrLoadMore() {
        fl_myauction_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The rows are dropped here and the adapter is told at once, before the response
                // arrives.
                myActionOrderlst.clear();
                myAuctionOrderAdapter.notifyDataSetChanged();
                // Starting again at 1 means the next load-more asks for page 2; for example, after
                // loading pages 1 to 3, a refresh followed by one load-more fetches pages 1 and 2.
                page = 1;
                Member.rechargeFind(page, new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // The refresh indicator is stopped as soon as any response arrives, before
                        // the code is checked, so it never stays spinning on a non-200 reply.
                        fl_myauction_order.finishRefresh();
                        if (map.get("code").equals("200")) {
                            MyAddMoneyList myAuctionOrder = new Gson().fromJson(strResult, MyAddMoneyList.class);
                            myActionOrderlst.addAll(myAuctionOrder.getData());
                            if (myActionOrderlst.size() != 0) {
                                rv_noorder_rootview.setVisibility(View.GONE);
                                myAuctionOrderAdapter.notifyDataSetChanged();
                            } else {
                                rv_noorder_rootview.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });
        fl_myauction_order.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent, whatever the response turns out to
                // be.
                page++;
                Member.rechargeFind(page, new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // As with refresh, the load-more indicator is ended first, whatever code
                        // comes back.
                        fl_myauction_order.finishLoadMore();
                        if (map.get("code").equals("200")) {
                            MyAddMoneyList myAuctionOrder = new Gson().fromJson(strResult, MyAddMoneyList.class);
                            // The new page is appended after the existing rows, so pages 1 and 2
                            // together show page 1's rows first, then page 2's.
                            myActionOrderlst.addAll(myAuctionOrder.getData());
                            if (myActionOrderlst.size() != 0) {
                                rv_noorder_rootview.setVisibility(View.GONE);
                                myAuctionOrderAdapter.notifyDataSetChanged();
                            } else {
                                rv_noorder_rootview.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void immersionInit() {

    }
}
