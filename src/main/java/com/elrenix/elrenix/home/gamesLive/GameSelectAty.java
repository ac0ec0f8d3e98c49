package com.elrenix.elrenix.home.gamesLive;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseRecycleAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.GamesInfoBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.http.GameDetails;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主播给直播间绑定协会赛事：列出比赛直播的赛事，点一场确认后绑定（saveMatch），
 * 把选中的赛事以 "Key_LiveGame_Club" 发给直播间，再回到开播页。
 * 传入的 "matchId" 是当前绑定的赛事，列表里标出来。
 */
public class GameSelectAty extends BaseRecycleAty {

    private String matchId;

    @Override
    public void initData() {
        sourceDataList = new ArrayList<>();
    }

    @Override
    public void initToolbar() {
        View toolbar_base = LayoutInflater.from(this).inflate(R.layout.toolbar_base, null);
        TextView tv_title = (TextView) toolbar_base.findViewById(R.id.tv_title);
        tv_title.setText("选择赛事");
        rl_title.addView(toolbar_base);
    }

    @Override
    public void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                toRequestData();
            }
        });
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
        matchId = getIntent().getStringExtra("matchId");
        if (TextUtils.isEmpty(matchId)) {
            matchId = "";
        }
        toRequestData();
    }

    private void toRequestData() {
        GameDetails.getMatchLiveList(pageNum + "", "", "", new LiveApiListener() {
            @Override
            public void onComplete(int responseCode, String url, String content, String msg, Map<String, String> headers) {
                super.onComplete(responseCode, url, content, msg, headers);
                // 第 1 页（首次加载、下拉刷新）替换列表，之后的页追加；赛事在 data.data 里
                if (pageNum == 1) {
                    sourceDataList.clear();
                }
                processNetData2(content, GamesInfoBean[].class);
            }

            @Override
            public void onError(String error, Map<String, String> returnMap) {
                super.onError(error, returnMap);
                mRefreshLayout.finishRefresh(100);
                mRefreshLayout.finishLoadMore(100);
            }
        });
    }

    class MyAdapter extends BaseQuickAdapter<GamesInfoBean, BaseViewHolder> {
        public MyAdapter(@Nullable List<GamesInfoBean> data) {
            super(R.layout.item_right_arrow, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GamesInfoBean item) {
            helper.setText(R.id.tv_name, item.getMatch_name());
            // 当前绑定的赛事标成蓝色
            helper.setTextColor(R.id.tv_name, matchId.equals(item.getId()) ? Color.parseColor("#ff1790ff") : Color.parseColor("#333333"));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WannengAlertPop.newInstance()
                            .showAlert("确定绑定该赛事？",
                                    item.getMatch_name(),
                                    new WannengAlertPop.AlertClickListener() {
                                        @Override
                                        public void confirm() {
                                            bindMatch(item);
                                        }

                                        @Override
                                        public void settingView(View view) {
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

    private void bindMatch(final GamesInfoBean item) {
        GameDetails.saveMatch(Config.getInstance().getId(), item.getId(), new LiveApiListener() {
            @Override
            public void onComplete(int responseCode, String url, String content, String msg, Map<String, String> headers) {
                super.onComplete(responseCode, url, content, msg, headers);
                ToastUtils.showToast(GameSelectAty.this, "绑定成功");
                MvmLiveDetail.DataEntity.MatchEntity matchEntity = new MvmLiveDetail.DataEntity.MatchEntity();
                matchEntity.setId(item.getId());
                matchEntity.setMatch_name(item.getMatch_name());
                matchEntity.setName(item.getClub_name());
                matchEntity.setBusiness_sponsor_type(item.getClub_type());
                matchEntity.setRegion_id("");
                DataManager.getInstance().sendData("Key_LiveGame_Club", matchEntity);
                // 回到栈里已有的开播页，关掉上面的选择页
                IntentUtils.execIntentActivity(GameSelectAty.this, LiveRoomPushActivity.class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        });
    }
}
