/*
 * Shows live rooms in a two-column grid that grows page by page. initialized reads the optional
 * race id and wires refresh and load-more to the shared page counter. requestData and both
 * listeners go through toRequestData, which picks LiveRoom.find for all rooms or LiveRoom.find2
 * for one race, with this activity as listener. onComplete replaces the rows on page 1 and appends
 * them on later pages, but only for replies whose code is 200.
 */
package com.elrenix.elrenix.home.gamesLive;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.GamesLiveListAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.LiveRoomList;
import com.elrenix.elrenix.http.LiveRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Live rooms that show races, two to a row, page by page; with a "match_id" extra only the rooms of
 * that race. Tapping a room enters it. Entries and banners that name this class are sent to the
 * Flutter race pages instead (BannerIntentUtils.toFlutterAty2), so it opens only when started
 * directly.
 */
public class GamesListAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    /**
     * The same list instance is used by the adapter, so it is changed in place and then notified.
     */
    private final List<LiveRoomList.DataBean> dataEntityList = new ArrayList<>();
    private GamesLiveListAdapter liveAdapter;
    /**
     * Empty means all race rooms are requested; otherwise only the rooms of this race.
     */
    private String matchId = "";
    /**
     * Page asked for next: 1 on open and on refresh, raised by one for each load-more.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_games_list;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("比赛直播");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("match_id"))) {
            matchId = getIntent().getStringExtra("match_id");
        }
        liveAdapter = new GamesLiveListAdapter(dataEntityList);
        rv_circle.setLayoutManager(new GridLayoutManager(this, 2));
        rv_circle.setAdapter(liveAdapter);
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                toRequestData();
            }
        });
        freshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                toRequestData();
            }
        });
    }

    @Override
    protected void requestData() {
        showProgressDialog();
        toRequestData();
    }

    private void toRequestData() {
        // Both calls send the current user's id and the page number as a string. Only find2 adds
        // the race id.
        if (TextUtils.isEmpty(matchId)) {
            LiveRoom.find(Config.getInstance().getId(), page + "", this);
        } else {
            LiveRoom.find2(Config.getInstance().getId(), matchId, page + "", this);
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Replies whose URL does not contain this path are ignored, apart from removing the
        // dialog.
        if (url.contains("Api/LiveRoom/find")) {
            freshlayout.finishRefresh();
            freshlayout.finishLoadMore();
            LiveRoomList list = new Gson().fromJson(strResult, LiveRoomList.class);
            // A code other than 200 leaves the rows and the empty hint as they were; only the
            // indicators are finished.
            if (list.getCode() == 200) {
                // Page 1 replaces the old rows; later pages append to them.
                if (page == 1) {
                    dataEntityList.clear();
                }
                // When data is null, nothing is added, so on page 1 the list ends up empty and the
                // empty hint shows.
                if (list.getData() != null) {
                    dataEntityList.addAll(list.getData());
                }
                tv_null.setVisibility(dataEntityList.isEmpty() ? View.VISIBLE : View.GONE);
                liveAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        removeProgressDialog();
        // Both indicators are finished after a failure, whichever one started the request.
        freshlayout.finishRefresh();
        freshlayout.finishLoadMore();
    }

    @OnClick({R.id.img_back})
    @Override
    public void onClick(View v) {
        // The base handler runs first; then the back button closes the page.
        super.onClick(v);
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
