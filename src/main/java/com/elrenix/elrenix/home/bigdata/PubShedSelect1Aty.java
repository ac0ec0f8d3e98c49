/*
 * Lists the matches returned for the id passed in the intent, under the title "选择赛季", and opens
 * PubShedSelect2Aty for the chosen row. requestData reads the extras and calls
 * BigData.getLoftMatchList. The reply arrives in an anonymous LiveApiListener and goes to
 * processNetData, which fills sourceDataList, the list MyAdapter reads, and toggles tv_null. Each
 * row shows a match name and forwards that match's id.
 */
package com.elrenix.elrenix.home.bigdata;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseRecycleAty;
import com.elrenix.elrenix.bean.MatchDataBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PubShedSelect1Aty extends BaseRecycleAty {


    private String id;
    private String matchId;
    @Override
    public void initData() {
        sourceDataList = new ArrayList();
    }

    @Override
    public void initToolbar() {
        View view = LayoutInflater.from(this).inflate(R.layout.toolbar_base,null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText("选择赛季");
        rl_title.addView(view);
    }

    @Override
    public void initRefreshLayout() {
        // Refresh resets to page 1 and fetches again; load-more is disabled right after, so its
        // handler runs only if that setting is later turned back on.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                toRequestData();
            }
        });
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum ++;
                toRequestData();
            }
        });
    }

    @Override
    public void initRecycleView() {
        quickAdapter = new MyAdapter(sourceDataList);
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayoutManager.VERTICAL,false));
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(quickAdapter);
    }

    @Override
    protected void requestData() {
        // Only id is sent with the request below.
        id = getIntent().getStringExtra("id");
        matchId = getIntent().getStringExtra("matchId");

        toRequestData();
    }
    /**
     * The request has no page parameter, so each reply carries the full list, and pageNum only
     * decides whether processNetData clears old rows first.
     */
    private void toRequestData() {
        BigData.getLoftMatchList(id, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);

                processNetData(strResult, MatchDataBean[].class);
            }
        });
    }

    @Override
    protected <T> void processNetData(String s, Class<T[]> clazz) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);

        // a refresh reloads the whole list
        if (pageNum == 1) {
            sourceDataList.clear();
        }

        JSONObject jsonObject = JSONObject.parseObject(s);
        if (jsonObject.getJSONArray("data") != null){

            List<T> list = GsonUtil.GsonToList(jsonObject.getJSONArray("data").toString(),clazz);
            // An empty data array adds nothing, so after a refresh that cleared the list, tv_null
            // stays visible.
            if (list.size() > 0) {
                sourceDataList.addAll(list);
            }
        }
        if (sourceDataList != null && sourceDataList.size() > 0) {
            tv_null.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.VISIBLE);
        }
        quickAdapter.notifyDataSetChanged();
    }

    /**
     * Binds MatchDataBean rows into item_right_arrow and reads sourceDataList directly, so
     * processNetData only has to notify it.
     */
    class MyAdapter extends BaseQuickAdapter<MatchDataBean,BaseViewHolder>{

        public MyAdapter(@Nullable List<MatchDataBean> data) {
            super(R.layout.item_right_arrow, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MatchDataBean item) {
            helper.setText(R.id.tv_name,item.getMatch_name());

            // A click passes the row's id under both the matchId and id keys to PubShedSelect2Aty.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.execIntentActivity(PubShedSelect1Aty.this,
                            PubShedSelect2Aty.class,new IntentUtils.BundleBuilder()
                                    .putData("matchId",item.getId())
                                    .putData("id",item.getId())
                                    .create());
                }
            });
        }
    }
}
