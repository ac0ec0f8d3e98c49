/*
 * Shows a popup listing the gifts received in the current live room, loaded one page at a time
 * with pull-to-refresh and load-more. Refresh resets GiftlistNumber to 1 and load-more increments
 * it. Both then call toRequestData, whose success callback clears the shared list only for page 1,
 * appends the parsed rows and notifies the adapter, which holds that same list instance. Each
 * request shows a progress dialog, and every callback removes it and stops both refresh spinners.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.AliveGiftListAdapter;
import com.elrenix.elrenix.bean.GiftListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.view.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SgPop_GiftList extends SgPop_Base {
    AliveGiftListAdapter aliveGiftListAdapter;
    /**
     * Page number sent with each request. Only the value 1 makes a response replace the list
     * instead of extending it.
     */
    int GiftlistNumber = 1;
    /**
     * The adapter holds this list by reference, so it is changed in place and never reassigned.
     * notifyDataSetChanged then redraws from it.
     */
    List<GiftListBean.DataBean> list = new ArrayList<>();
    ImageView iv_close;
    RecyclerView lv_gift_list;
    SmartRefreshLayout freshlayout;
    RelativeLayout rl_nodate;
    LinearLayout ll_gift_father;
    private Bundle bundle;

    private ILiveBusiness iLiveBusiness;

    public SgPop_GiftList(ILiveBusiness iLiveBusiness) {
        super(R.layout.pop_gift_lilst, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.iLiveBusiness = iLiveBusiness;
    }
    @Override
    public void initView(View view, Activity activity, MvmLiveDetail mvmLiveDetail) {
        iv_close = view.findViewById(R.id.iv_close);
        lv_gift_list = view.findViewById(R.id.rv_circle);
        freshlayout = view.findViewById(R.id.freshlayout);
        rl_nodate = view.findViewById(R.id.rl_nodate);
        ll_gift_father = view.findViewById(R.id.ll_gift_father);

        iv_close.setOnClickListener(generateClickListener_Close());
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts from page 1 so the next response replaces the old rows.
                GiftlistNumber = 1;
                toRequestData();
            }
        });
        freshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the following page. For example, after pages 1 and 2 are
                // loaded this sends 3, and its rows are appended.
                GiftlistNumber++;
                toRequestData();
            }
        });

        aliveGiftListAdapter = new AliveGiftListAdapter(list, getActivity());
        // A staggered grid with a single span lays rows out as a plain vertical list.
        lv_gift_list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        lv_gift_list.setAdapter(aliveGiftListAdapter);
        // The first load starts at page 1 so the list is filled from scratch when the popup is
        // built.
        GiftlistNumber = 1;
        toRequestData();

    }

    private void toRequestData() {
        ViewUtil.showProgressDialog(getActivity());
        // The room id comes from the live detail held by the popup. The listener receives the
        // server's reply.
        AliLive.findReceiveGift(getMvmLiveDetail().getData().getRoom_id(), GiftlistNumber, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(getActivity());
                // Both finish calls are made because one callback serves both refresh and
                // load-more, whichever started the request.
                freshlayout.finishRefresh();
                freshlayout.finishLoadMore();
                // Only page 1 clears the list, so a refresh replaces rows while later pages
                // accumulate.
                if(GiftlistNumber==1)
                    list.clear();
                GiftListBean giftListBean = new Gson().fromJson(strResult, GiftListBean.class);
                list.addAll(giftListBean.getData());
                // The empty view shows only when the combined list is empty, for example when page
                // 1 returns no gifts. An empty later page keeps the earlier rows visible because
                // the list is still non-empty.
                if(list.size()>0){
                    freshlayout.setVisibility(View.VISIBLE);
                    rl_nodate.setVisibility(View.GONE);
                }else {
                    freshlayout.setVisibility(View.GONE);
                    rl_nodate.setVisibility(View.VISIBLE);
                }
                aliveGiftListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                // On error the progress dialog and spinners are removed, and the list keeps its rows.
                ViewUtil.removeProgressDialog(getActivity());
                freshlayout.finishRefresh();
                freshlayout.finishLoadMore();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                // Same cleanup as onError for a thrown exception. The list and the page number are
                // left as they are.
                ViewUtil.removeProgressDialog(getActivity());
                freshlayout.finishRefresh();
                freshlayout.finishLoadMore();
            }
        });
    }
}
