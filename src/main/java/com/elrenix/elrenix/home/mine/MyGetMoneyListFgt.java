/*
 * Shows a paged list of records fetched with Member.getMoneyFind in a one-column RecyclerView,
 * with pull-to-refresh and load-more. The first-page request, the refresh listener and the
 * load-more listener all share two pieces of state: myActionOrderlst, which the adapter displays,
 * and the page counter. Each reply with code "200" is parsed into MyAddMoneyList and its entries
 * are appended, after which the empty-state layout is shown or hidden. requestData sends the first
 * request and then builds the adapter and the gesture listeners.
 */
package com.elrenix.elrenix.home.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MygetMoneyAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.MyAddMoneyList;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Member;

import java.util.ArrayList;
import java.util.Map;

public class MyGetMoneyListFgt extends BaseFgt {


    @ViewInject(R.id.rv_noorder_rootview)
    private RelativeLayout rv_noorder_rootview;

    @ViewInject(R.id.fl_myauction_order)
    private SmartRefreshLayout fl_myauction_order;

    @ViewInject(R.id.rv_myauction_order)
    private RecyclerView rv_myauction_order;



    private MygetMoneyAdapter myAuctionOrderAdapter;
    /**
     * 1-based page number passed to getMoneyFind. Refresh resets it to 1, and load-more advances
     * it and steps it back when that load fails.
     */
    private int page = 1;
    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_get_money_list;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // InitDate only sends the request. The adapter its callback notifies is created by
        // InitReycleView, which runs right after.
        InitDate();
        InitReycleView();

    }
    /**
     * Backing list handed to the adapter. Every successful reply appends to it, and only onRefresh
     * clears it.
     */
    private ArrayList<MyAddMoneyList.DataEntity> myActionOrderlst = new ArrayList<>();

    private void InitDate() {
        Member.getMoneyFind(page, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                // Replies whose map code is not "200" are ignored, so the list and the empty view
                // keep their current state.
                if(map.get("code").equals("200")){
                    MyAddMoneyList addMoneyList = new Gson().fromJson(strResult,MyAddMoneyList.class);
                    myActionOrderlst.addAll(addMoneyList.getData());

                    // The list is cumulative, so the empty view appears only when no page so far
                    // has brought entries. For example, page 1 returning 0 entries shows it.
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
        // The listeners are attached before the adapter is set; they only touch the adapter when a
        // gesture fires later.
        InitRefreshOrLoadMore();

        myAuctionOrderAdapter = new MygetMoneyAdapter(getLifecycleActivity(), myActionOrderlst);
        // A vertical StaggeredGridLayoutManager with one span lays the items out as a single
        // column.
        rv_myauction_order.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_myauction_order.setAdapter(myAuctionOrderAdapter);
    }
    private void InitRefreshOrLoadMore() {
        fl_myauction_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request so page 1 replaces the rows instead of
                // being appended. The adapter is notified at once so the old rows disappear.
                myActionOrderlst.clear();
                myAuctionOrderAdapter.notifyDataSetChanged();
                page = 1;
                Member.getMoneyFind(page, new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // finishRefresh runs before the code check, so the spinner stops even on a
                        // non-200 reply.
                        fl_myauction_order.finishRefresh();
                        if(map.get("code").equals("200")){
                            MyAddMoneyList addMoneyList = new Gson().fromJson(strResult,MyAddMoneyList.class);
                            myActionOrderlst.addAll(addMoneyList.getData());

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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page stays advanced only when the reply is a "200" code.
                page++;
                Member.getMoneyFind(page, new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // Stopping the footer first ends the load-more animation whatever the
                        // reply code is.
                        fl_myauction_order.finishLoadMore();
                        if(map.get("code").equals("200")){
                            MyAddMoneyList addMoneyList = new Gson().fromJson(strResult,MyAddMoneyList.class);
                            myActionOrderlst.addAll(addMoneyList.getData());
                            if (myActionOrderlst.size() != 0) {
                                rv_noorder_rootview.setVisibility(View.GONE);
                                myAuctionOrderAdapter.notifyDataSetChanged();
                            } else {
                                rv_noorder_rootview.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // For example, page 2 was requested and rejected: page drops back to
                            // 1, so the next load-more asks for page 2 again.
                            page--;
                        }


                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        fl_myauction_order.finishLoadMore();
                        // Network errors also undo the increment so that the same page is
                        // requested on the next attempt.
                        page--;
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        fl_myauction_order.finishLoadMore();
                        // Exceptions are handled like errors: the footer stops and the page
                        // counter is rolled back.
                        page--;
                    }
                });

            }
        });


    }

    @Override
    protected void immersionInit() {

    }


}
