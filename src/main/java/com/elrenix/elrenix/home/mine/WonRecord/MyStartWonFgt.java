/*
 * Shows paged entries fetched through AliLive.StartWonList, with pull-to-refresh and load-more,
 * and opens StartWonDetailAty for a tapped row. The fragment passes itself as the request
 * callback, so replies arrive in its onComplete and onError overrides, where a URL check picks out
 * this list's replies. Each handled reply stops both indicators and appends the page's entries to
 * mvmwonlist_end, which the adapter renders. The empty layout shows only while that list holds
 * nothing. Every request is followed by a progress dialog.
 */
package com.elrenix.elrenix.home.mine.WonRecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.elrenix.elrenix.adapter.MyWonAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.MvmWonListInfo;
import com.elrenix.elrenix.http.AliLive;

import java.util.ArrayList;
import java.util.Map;

public class MyStartWonFgt extends BaseFgt {


    @ViewInject(R.id.fl_fgt_free_auction_buyer)
    private SmartRefreshLayout fl_fgt_free_auction_buyer;
    @ViewInject(R.id.rv_fgt_free_auction_buyer)
    private RecyclerView rv_fgt_free_auction_buyer;
    @ViewInject(R.id.rl_none_gift)
    private RelativeLayout rl_none_gift;
    @ViewInject(R.id.tv_1)
    private TextView tv_1;
    @ViewInject(R.id.tv_2)
    private TextView tv_2;

    /**
     * One-based page passed to AliLive.StartWonList. Refresh sets it to 1, and load-more raises it
     * before asking.
     */
    private int page = 1;
    private ArrayList<MvmWonListInfo.DataEntity.ListEntity> mvmwonlist_end = new ArrayList<>();
    private MyWonAdapter myWonAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_mywon;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // The listeners and adapter are set up before the first request, so the reply finds
        // myWonAdapter already built.
        InitView();
        InitAdapter();
        AskData();
    }

    private void AskData() {
        AliLive.StartWonList(page, this);
        showProgressDialog();
    }

    private void InitView() {
        tv_1.setText("暂无订单");
        tv_2.setText("请在拍卖直播中参与【随手拍】");

        fl_fgt_free_auction_buyer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page, clearing the rows and notifying at once empties the list on
                // screen before the first page is fetched again.
                page = 1;
                mvmwonlist_end.clear();
                myWonAdapter.notifyDataSetChanged();
                AliLive.StartWonList(page, MyStartWonFgt.this);
                showProgressDialog();
            }
        });
        fl_fgt_free_auction_buyer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the call, so the first load-more after page 1 asks for page 2.
                page++;
                AliLive.StartWonList(page, MyStartWonFgt.this);
                showProgressDialog();
            }
        });
    }

    private void InitAdapter() {
        // The adapter gets mvmwonlist_end itself and the flag "1". MyWonFgt passes "2" to the same
        // adapter.
        myWonAdapter = new MyWonAdapter(getLifecycleActivity(), mvmwonlist_end, "1");
        rv_fgt_free_auction_buyer.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_fgt_free_auction_buyer.setAdapter(myWonAdapter);
        myWonAdapter.setOnItemClickListener(new MyWonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Only the entry's id goes to StartWonDetailAty, under the key id.
                bundle.putSerializable("id", mvmwonlist_end.get(position).getId());
                intent.putExtras(bundle);
                intent.setClass(getLifecycleActivity(), StartWonDetailAty.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Replies are matched by URL, and only one containing myLotteryList is handled here.
        if (url.contains("myLotteryList")) {
            // Both indicators are finished because this one handler serves refresh and load-more
            // and does not track which one started.
            fl_fgt_free_auction_buyer.finishLoadMore();
            fl_fgt_free_auction_buyer.finishRefresh();
            if (map.get("code").equals("200")) {
                Gson gson = new Gson();
                MvmWonListInfo mvmWonListInfo = gson.fromJson(strResult, MvmWonListInfo.class);
                // A null or empty page list adds nothing, so a load-more past the last page keeps
                // the rows already shown.
                if (null == mvmWonListInfo.getData().getList() || mvmWonListInfo.getData().getList().size() == 0) {

                } else {
                    mvmwonlist_end.addAll(mvmWonListInfo.getData().getList());
                    myWonAdapter.notifyDataSetChanged();
                }

                // Judged on the total list, so the empty layout shows only when no page so far has
                // held entries.
                if (mvmwonlist_end.size() == 0) {
                    rl_none_gift.setVisibility(View.VISIBLE);
                } else {
                    rl_none_gift.setVisibility(View.GONE);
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
}
