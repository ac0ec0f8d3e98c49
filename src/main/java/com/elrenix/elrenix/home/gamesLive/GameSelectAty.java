/*
 * Lists races page by page and lets the user bind one to the live room or unbind it. initialized
 * wires the adapter and the refresh, load-more and search-key listeners; requestData then fetches
 * the region list through its own listener and the first page with this activity as listener, so
 * only the race-list request reports to onComplete, onError and onException here. pageNum, region
 * and keyword form the shared query state: each trigger sets them and then calls toRequestNetData,
 * and page 1 replaces the list while later pages append to it. Binding closes the page; unbinding
 * keeps it open and clears the marks in place.
 */
package com.elrenix.elrenix.home.gamesLive;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.GamesSelectAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.GamesBean;
import com.elrenix.elrenix.bean.MatchRegionBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.http.GameDetails;
import com.elrenix.elrenix.utils.BusinessPopupUtil;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Picks the club race a live room follows. The races of the match-live host are listed page by
 * page, filtered by region and by a search word; the race bound now ("matchId" extra) shows as
 * selected. Binding or unbinding goes through GameDetails.saveMatch ("0" unbinds) and the result is
 * posted under Key_LiveGame_Club as a MatchEntity (an empty one after unbinding), which the live
 * room's game pop listens for.
 */
public class GameSelectAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.filter_ll)
    private LinearLayout filter_ll;
    @ViewInject(R.id.filter_tv)
    private TextView filter_tv;
    @ViewInject(R.id.view_bg)
    private View view_bg;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    /**
     * Id of the race bound when the page opened; empty means none. Each loaded row is compared
     * with it to set its selected mark.
     */
    private String matchId = "";
    /**
     * Region name sent with every list request; empty means no region filter.
     */
    private String region = "";
    /**
     * Search word sent with every list request. Only execSearch updates it, so text typed but not
     * yet searched is ignored by refresh and load-more.
     */
    private String keyword = "";
    /**
     * Page asked for next; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNum = 1;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final List<GamesBean> sourceDataList = new ArrayList<>();
    /**
     * Stays empty until the region response arrives, or when that response has no data array; the
     * filter button then only shows a toast.
     */
    private final List<MatchRegionBean> regionList = new ArrayList<>();
    private GamesSelectAdapter quickAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_games_club_select;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("选择协会比赛");
        // A missing or empty extra leaves matchId as "", so no row is shown as selected.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("matchId"))) {
            matchId = getIntent().getStringExtra("matchId");
        }
        // The adapter passes back the tapped row. A row already selected leads to the unbind
        // prompt, any other row to the bind prompt.
        quickAdapter = new GamesSelectAdapter(this, sourceDataList, new GamesSelectAdapter.BindSelectListener() {
            @Override
            public void onBindOrUn(GamesBean item) {
                if (item.isSelect()) {
                    showUnBindAlert(item);
                } else {
                    showBindAlert(item);
                }
            }
        });
        rv_circle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_circle.setAdapter(quickAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes onComplete clear the old rows before adding the new
                // ones. Example: after pages 1 to 3, a refresh replaces all of them with a fresh
                // page 1.
                pageNum = 1;
                toRequestNetData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, this asks for page 3; if that fails, onError
                // or onException puts pageNum back to 2.
                pageNum++;
                toRequestNetData();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Other actions return false, so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    execSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void requestData() {
        // The region request runs alongside the first race page. Its result goes to this anonymous
        // listener, not to the activity's onComplete, and it shows no progress dialog.
        GameDetails.getMatchLiveClubRegionList(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The list is cleared before parsing, so a response without a data array leaves it
                // empty.
                regionList.clear();
                JSONArray array = JSONObject.parseObject(strResult).getJSONArray("data");
                if (array != null) {
                    List<MatchRegionBean> list = new Gson().fromJson(array.toJSONString(), new TypeToken<List<MatchRegionBean>>() {
                    }.getType());
                    // "全国" (an empty name) lifts the region filter.
                    MatchRegionBean all = new MatchRegionBean();
                    all.setName("全国");
                    // The "全国" entry is added first, ahead of the server's regions.
                    regionList.add(all);
                    regionList.addAll(list);
                }
            }
        });
        showProgressDialog();
        toRequestNetData();
    }

    private void execSearch() {
        // Spaces are trimmed, so a blank box searches with no word at all. Resetting to page 1
        // replaces the current rows with the results.
        keyword = et_search.getText().toString().trim();
        pageNum = 1;
        showProgressDialog();
        toRequestNetData();
    }

    /**
     * Uses the current page, region and search word.
     */
    private void toRequestNetData() {
        // All triggers share this call. Because the activity itself is the listener, the results
        // come back to onComplete, onError or onException below.
        GameDetails.getMatchLiveList(String.valueOf(pageNum), region, keyword, this);
    }

    @OnClick({R.id.img_back, R.id.tv_search, R.id.filter_ll})
    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastDoubleClick1000 flags for this view id are dropped.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_search:
                execSearch();
                break;
            case R.id.filter_ll:
                if (regionList.isEmpty()) {
                    showToast("暂无地区");
                    return;
                }
                BusinessPopupUtil.getInstance().showClubRegionListPopMatch(view_bg, filter_ll, filter_tv, regionList, new BusinessPopupUtil.OnPopSelectedMatchRegion() {
                    @Override
                    public void onSelected(MatchRegionBean regionBean) {
                        // Picking "全国" turns back into an empty region, which lifts the filter.
                        // Any choice restarts from page 1.
                        region = "全国".equals(regionBean.getName()) ? "" : regionBean.getName();
                        pageNum = 1;
                        showProgressDialog();
                        toRequestNetData();
                    }
                });
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Only race-list responses are handled here; other URLs fall through with just the dialog
        // removed.
        if (url.contains("/api/mobile/matches/type")) {
            // Both indicators are finished whichever one started the request, each after a 100 ms
            // delay.
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
            if (pageNum == 1) {
                sourceDataList.clear();
            }
            // Expects {"data":{"list":[...]}}.
            JSONObject data = JSONObject.parseObject(strResult).getJSONObject("data");
            JSONArray array = data == null ? null : data.getJSONArray("list");
            if (array != null) {
                List<GamesBean> list = new Gson().fromJson(array.toJSONString(), new TypeToken<List<GamesBean>>() {
                }.getType());
                for (GamesBean bean : list) {
                    // The mark is worked out again for every row of every page. When matchId is
                    // empty, no row is marked.
                    bean.setSelect(!TextUtils.isEmpty(matchId) && matchId.equals(bean.getId()));
                }
                sourceDataList.addAll(list);
                // An empty page turns load-more off; a later page 1 with rows turns it back on.
                // When no list array comes back, the load-more state stays as it was.
                mRefreshLayout.setEnableLoadMore(!list.isEmpty());
            }
            // The empty hint depends on all rows gathered so far, not only on this page.
            tv_null.setVisibility(sourceDataList.isEmpty() ? View.VISIBLE : View.GONE);
            quickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        removeProgressDialog();
        // Only a failed race-list page above 1 is rolled back, so the next load-more asks for the
        // same page again. Example: pageNum 3 fails, drops to 2, and the next load-more asks for 3
        // again.
        if (url.contains("/api/mobile/matches/type") && pageNum > 1) {
            pageNum--;
        }
        // Both indicators are finished for any failed URL, so a spinner is never left running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        // Only the race list is asked with this listener; a network failure arrives here.
        if (pageNum > 1) {
            pageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Asks for confirmation with the race name. On confirm it calls saveMatch with the current
     * user's id and the race id. When that call completes, it posts the new binding as a
     * MatchEntity and closes the page. Cancel and dismiss do nothing.
     */
    private void showBindAlert(final GamesBean item) {
        WannengAlertPop.newInstance().showAlert("确定绑定该比赛？", item.getName(), new WannengAlertPop.AlertClickListener() {
            @Override
            public void confirm() {
                GameDetails.saveMatch(Config.getInstance().getId(), item.getId(), new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        ToastUtils.showToast(GameSelectAty.this, "绑定成功");
                        MvmLiveDetail.DataEntity.MatchEntity matchEntity = new MvmLiveDetail.DataEntity.MatchEntity();
                        matchEntity.setId(item.getId());
                        matchEntity.setMatch_name(item.getName());
                        // A club race is sponsor type "3" unless the race says otherwise.
                        matchEntity.setBusiness_sponsor_type(TextUtils.isEmpty(item.getBusiness_sponsor_type()) ? "3" : item.getBusiness_sponsor_type());
                        // Region id and name are set to empty strings, since a club race is posted
                        // without them.
                        matchEntity.setRegion_id("");
                        matchEntity.setName("");
                        // The entity is posted before finish, so listeners receive it while this
                        // page is still alive.
                        DataManager.getInstance().sendData(DataManager.Key_LiveGame_Club, matchEntity);
                        finish();
                    }
                });
            }

            @Override
            public void settingView(View view) {
                // Restyles the shared alert: the confirm button reads "确定" in blue and the back
                // button reads "取消".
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

    /**
     * Asks for confirmation and then calls saveMatch with "0" as the race id. On success the page
     * stays open and its rows are updated in place instead of being reloaded.
     */
    private void showUnBindAlert(final GamesBean item) {
        WannengAlertPop.newInstance().showAlert("确定解除绑定？", item.getName(), new WannengAlertPop.AlertClickListener() {
            @Override
            public void confirm() {
                GameDetails.saveMatch(Config.getInstance().getId(), "0", new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        ToastUtils.showToast(GameSelectAty.this, "解绑成功");
                        // A MatchEntity with no fields set tells listeners that the room no longer
                        // has a race.
                        DataManager.getInstance().sendData(DataManager.Key_LiveGame_Club, new MvmLiveDetail.DataEntity.MatchEntity());
                        // Clearing matchId keeps pages loaded later from marking the old race
                        // again.
                        matchId = "";
                        for (GamesBean bean : sourceDataList) {
                            bean.setSelect(false);
                        }
                        quickAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void settingView(View view) {
                TextView tv_go_dredge = (TextView) view.findViewById(R.id.tv_go_dredge);
                tv_go_dredge.setText("解绑");
                // The confirm button of the unbind prompt reads "解绑" in red, unlike the blue bind
                // prompt.
                tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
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
}
