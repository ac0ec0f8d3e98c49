/*
 * Shows the matches of one loft fetched with BigData.getLoftLiveMatchList and lets the user bind
 * one of them, after a confirmation, to Config's current id. requestData reads the "id" and
 * "matchId" intent extras and calls toRequestData. The response is passed to processNetData, which
 * refills sourceDataList and flags the row whose id equals matchId. A confirmed tap saves the
 * binding through GameDetails.saveMatch, publishes a MatchEntity under "Key_LiveGame_PubShed"
 * through DataManager, and returns to LiveRoomPushActivity.
 */
package com.elrenix.elrenix.home.bigdata;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MatchDataBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.http.GameDetails;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PubShedSelect2Aty extends BaseRecycleAty {
    /**
     * Loft id sent with the match-list request, taken from the "id" extra.
     */
    private String id;
    /**
     * Id of the currently bound match; never null after requestData, so the string comparison in
     * processNetData has a receiver.
     */
    private String matchId;

    @Override
    public void initData() {
        // initRecycleView hands this same list instance to MyAdapter, so clearing or adding to it
        // changes what the list shows.
        sourceDataList = new ArrayList<>();
    }

    @Override
    public void initToolbar() {
        // Inflated with no parent and then attached to rl_title by hand.
        View toolbar_base = LayoutInflater.from(this).inflate(R.layout.toolbar_base, null);
        TextView tv_title = (TextView) toolbar_base.findViewById(R.id.tv_title);
        tv_title.setText("选择赛季");
        rl_title.addView(toolbar_base);

    }

    @Override
    public void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting the page back to 1 makes processNetData clear the list before adding the
                // response, so a refresh replaces the rows rather than duplicating them.
                pageNum=1;
                toRequestData();
            }
        });
        // The request carries no page number, so pageNum only decides in processNetData whether
        // old rows are cleared first.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                toRequestData();
            }
        });
    }


    @Override
    public void initRecycleView() {
        quickAdapter = new MyAdapter(sourceDataList);
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayoutManager.VERTICAL, false));
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(quickAdapter);
    }

    @Override
    protected void requestData() {
        id = getIntent().getStringExtra("id");
        matchId = getIntent().getStringExtra("matchId");
        // A missing extra becomes "", which prevents a null receiver at the id comparison.
        if (TextUtils.isEmpty(matchId)) {
            matchId = "";
        }
        toRequestData();
    }

    private void toRequestData() {
        // Inside the callback, the int parameter named id hides the field id.
        BigData.getLoftLiveMatchList(id, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The array class tells GsonUtil which element type to build from the "data"
                // array.
                processNetData(strResult, MatchDataBean[].class);
            }
        });
    }


    @Override
    protected <T> void processNetData(String content, Class<T[]> clazz) {
        // Both indicators are stopped after a 100 ms delay whatever the response holds, so the
        // spinner never stays on.
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        if (pageNum == 1) {
            sourceDataList.clear();
        }
        // The response must be a JSON object. Without a "data" array nothing is added, and on page
        // 1 the list stays cleared and the empty view appears.
        JSONObject jsonObject = JSONObject.parseObject(content);
        if (jsonObject.getJSONArray("data") != null) {
            List list = GsonUtil.GsonToList(jsonObject.getJSONArray("data").toString(), clazz);
            if (list.size() > 0) {
                sourceDataList.addAll(list);
                // The scan covers every row, not only the new ones. For example, with matchId
                // "12", a row whose id is 12 gives "" + 12 = "12" and is flagged. Flags are only
                // set here, never reset.
                for (int i = 0; i < sourceDataList.size(); i++) {
                    MatchDataBean matchDataBean = (MatchDataBean) sourceDataList.get(i);
                    if (matchId.equals("" + matchDataBean.getId())) {
                        ((MatchDataBean) sourceDataList.get(i)).setSelect(true);
                    }
                }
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
     * Rows use item_right_arrow and show the match name; each row's click starts the bind flow.
     */
    class MyAdapter extends BaseQuickAdapter<MatchDataBean, BaseViewHolder> {
        public MyAdapter(@Nullable List<MatchDataBean> data) {
            super(R.layout.item_right_arrow, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MatchDataBean item) {
            helper.setText(R.id.tv_name, item.getMatch_name());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation before overwriting any existing binding; nothing is
                    // saved unless confirm runs.
                    WannengAlertPop.newInstance()
                            .showAlert("确定覆盖已绑定？",
                                    "您以前的绑定将被替换掉",
                                    new WannengAlertPop.AlertClickListener() {
                                        @Override
                                        public void confirm() {
                                            // The chosen match id is sent as a string, with
                                            // Config's current id as the owner of the binding.
                                            GameDetails.saveMatch(Config.getInstance().getId(), item.getId() + "", new LiveApiListener() {
                                                @Override
                                                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                                    super.onComplete(id, url, strResult, msg, map);
                                                    ToastUtils.showToast(PubShedSelect2Aty.this, "绑定成功");
                                                    // The published entity carries only id and name from
                                                    // the row. Sponsor type is fixed to "1", and region
                                                    // and name are blank, for receivers of this key.
                                                    MvmLiveDetail.DataEntity.MatchEntity matchEntity = new MvmLiveDetail.DataEntity.MatchEntity();
                                                    matchEntity.setId(item.getId());
                                                    matchEntity.setMatch_name(item.getMatch_name());
                                                    matchEntity.setBusiness_sponsor_type("1");
                                                    matchEntity.setRegion_id("");
                                                    matchEntity.setName("");
                                                    DataManager.getInstance().sendData("Key_LiveGame_PubShed", matchEntity);
                                                    // CLEAR_TOP with SINGLE_TOP finishes the activities
                                                    // above an existing LiveRoomPushActivity, including
                                                    // this one, and hands the intent to that instance
                                                    // instead of creating a new one.
                                                    IntentUtils.execIntentActivity(PubShedSelect2Aty.this, LiveRoomPushActivity.class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                }
                                            });
                                        }

                                        @Override
                                        public void settingView(View view) {
                                            // Relabels the pop's buttons for this dialog: a blue
                                            // confirm button and a cancel button.
                                            TextView tv_go_dredge = (TextView) view.findViewById(R.id.tv_go_dredge);
                                            tv_go_dredge.setText("确定");
                                            tv_go_dredge.setTextColor(Color.parseColor("#ff1790ff"));
                                            TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
                                            tv_back.setText("取消");
                                        }

                                        @Override
                                        public void cancle() {
                                        }

                                        @Override
                                        public void dissmis() {
                                        }
                                    });
                }
            });
        }
    }
}
