/*
 * A loft search screen. A keyword, typed or picked from history, is sent to BigData.getLoftList
 * with pageNum, and this activity is the listener. onComplete passes the results to
 * processNetData, which fills sourceDataList. Up to five past keywords are stored as one
 * comma-joined string in preferences under records_key and mirrored in sourceDataList2 for the
 * history list. showHistory and showContent switch between the history panel and the results
 * layout. When a matchId is passed in, a bar shows the bound matchName and offers unbinding.
 * Tapping a result opens PubShedSelect1Aty.
 */
package com.elrenix.elrenix.home.bigdata;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.Widget.Interface.onClearListener;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.GamesSearchAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PubShedListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.http.GameDetails;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PubShedSelectAty extends BaseAty implements View.OnClickListener {
    private ClearEditText et_search;
    private TextView tv_search;
    public SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based results page. A new search or refresh sets it to 1, load-more increments it, and
     * processNetData clears old results only when it is 1.
     */
    public int pageNum = 1;
    public TextView tv_null;
    public BaseQuickAdapter quickAdapter;
    public BaseQuickAdapter quickAdapter2;
    public List sourceDataList; //操作数据列表
    public List sourceDataList2; //操作数据列表
    private RecyclerView rv_circle, rv_circle2;
    private LinearLayout ll_history, action_unbind;
    private TextView clear_record;
    /**
     * The last searched text. Refresh and load-more reuse it, so they repeat the same search.
     */
    private String keyword;
    /**
     * Preference key holding the comma-joined keyword history, newest first.
     */
    private final String records_key = "pubshedselect_records_history";
    private LinearLayout ll_bind;
    private TextView action_tv_name;
    /**
     * Name and id of the current binding from the intent extras; an empty id hides the bind bar.
     */
    private String matchName;
    private String matchId;

    @Override
    protected void initialized() {
        // finish() only schedules closing the activity, so the setup below still runs in this
        // call.
        if (!Config.getInstance().isLogin()) {
            finish();
        }
        showStatusBar(R.id.rl_title);
        // initData must come first: initView builds adapters around sourceDataList and
        // sourceDataList2 and reads matchId and matchName.
        initData();
        initView();
    }

    private void initData() {
        matchId = getIntent().getStringExtra("matchId");
        matchName = getIntent().getStringExtra("matchName");
        sourceDataList = new ArrayList<PubShedListBean>();
        sourceDataList2 = new ArrayList<String>();
    }

    private void initView() {
        clear_record = (TextView) findViewById(R.id.clear_record);
        ll_history = (LinearLayout) findViewById(R.id.ll_history);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.freshlayout);
        tv_null = (TextView) findViewById(R.id.tv_null);
        rv_circle2 = (RecyclerView) findViewById(R.id.rv_circle2);
        rv_circle = (RecyclerView) findViewById(R.id.rv_circle);
        et_search = (ClearEditText) findViewById(R.id.et_search);
        ll_bind = (LinearLayout) findViewById(R.id.ll_bind);
        action_tv_name = (TextView) findViewById(R.id.action_tv_name);
        action_unbind = (LinearLayout) findViewById(R.id.action_unbind);
        action_unbind.setOnClickListener(this);

        tv_search = (TextView) findViewById(R.id.tv_search);

        et_search.setHint("请输入公棚名称");
        // Clearing the field returns to history mode: the history is reloaded from preferences,
        // the empty view is hidden and keyword is reset.
        et_search.setOnClearListener(new onClearListener() {
            @Override
            public void onClick() {
                showHistory();
                filterHistoryList();
                quickAdapter2.notifyDataSetChanged();
                tv_null.setVisibility(View.GONE);
                keyword = "";
                KeyboardUtil.hideKeyboard(PubShedSelectAty.this);
            }
        });
        //系统启动搜索事件的监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the IME search action is consumed; other actions return false so default
            // handling still applies.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索的时候隐藏软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    execSearch();
                    return true;
                }
                return false;
            }
        });

        tv_search.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                execSearch();
            }
        });


        // Repeats the current keyword from page 1, so the results are replaced.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                toRequestNetData();
            }
        });

        // This is turned off again by initRecycleView and showHistory below; both gestures work
        // only after showContent runs for a search.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                toRequestNetData();
            }
        });

        initRecycleView();
        // Without a bound match there is nothing to unbind, so the bar is hidden.
        if (TextUtils.isEmpty(matchId)) {
            ll_bind.setVisibility(View.GONE);
        }
        // The screen opens in history mode, with the saved keywords loaded into the second list.
        showHistory();
        filterHistoryList();
        quickAdapter2.notifyDataSetChanged();
        clear_record.setOnClickListener(this);
    }

    private void filterHistoryList() {
        // Rebuilds the in-memory history from the stored string. For example, "b,a" becomes
        // ["b","a"], and an empty or missing value leaves the list empty.
        if (sourceDataList2 == null) {
            sourceDataList2 = new ArrayList();
        } else {
            sourceDataList2.clear();
        }
        String history = PreferencesUtils.getString(PubShedSelectAty.this, records_key);
        if (!TextUtils.isEmpty(history)) {
            String[] arrays = history.split(",");
            for (int i = 0; i < arrays.length; i++) {
                sourceDataList2.add(arrays[i]);
            }
        }
    }

    private void showContent() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnableRefresh(true);
        //进入时就不开启刷新 要搜索到内容才开启
        mRefreshLayout.setEnableLoadMore(true);
        ll_history.setVisibility(View.GONE);
    }

    private void showHistory() {
        // Hiding the results also disables both gestures, so no request fires while the history
        // panel is visible.
        mRefreshLayout.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        ll_history.setVisibility(View.VISIBLE);
    }

    private void initRecycleView() {
        // Both adapters wrap the field lists directly, so later edits to those lists followed by a
        // notify call update the screen.
        quickAdapter = new GamesSelectNormalAdapter(this, sourceDataList);
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayoutManager.VERTICAL, false));
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(quickAdapter);

        quickAdapter2 = new GamesSearchAdapter(this, sourceDataList2);
        rv_circle2.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayoutManager.VERTICAL, false));
        rv_circle2.setItemAnimator(new DefaultItemAnimator());
        rv_circle2.setAdapter(quickAdapter2);

        // A history tap copies the keyword into the field, moves the cursor to its end and runs
        // the search as if typed.
        quickAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                et_search.setText(adapter.getData().get(position).toString());
                Editable etable = et_search.getText();
                if (etable.length() > 0) {
                    Selection.setSelection(etable, etable.length());
                }
                execSearch();
            }
        });

        if (!TextUtils.isEmpty(matchName)) {
            action_tv_name.setText(matchName);
        }
        // Starting state: no empty message, and refresh and load-more disabled until the first
        // search.
        tv_null.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }


    private void execSearch() {
        keyword = et_search.getText().toString();
        // Blank input does nothing: no history change and no request.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Moves the keyword to the front without duplicates and keeps five. For example,
        // [a,b,c,d,e] searched with "c" gives [c,a,b,d,e], and then "f" gives [f,c,a,b,d].
        sourceDataList2.remove(keyword);
        sourceDataList2.add(0, keyword);
        if (sourceDataList2.size() > 5) {
            sourceDataList2.subList(5, sourceDataList2.size()).clear();
        }
        // Joins the entries with commas in list order, the format filterHistoryList splits back
        // apart.
        String recore = "";
        for (int i = 0; i < sourceDataList2.size(); i++) {
            if (TextUtils.isEmpty(recore)) {
                recore = sourceDataList2.get(i).toString();
            } else {
                recore = recore + "," + sourceDataList2.get(i);
            }
        }
        PreferencesUtils.putString(PubShedSelectAty.this, records_key, recore);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        KeyboardUtil.hideKeyboard(this);
        // Switches to results and resets to page 1, so processNetData drops the previous search's
        // rows before adding new ones.
        showContent();
        pageNum = 1;
        toRequestNetData();
    }


    public void toRequestNetData() {
        // This activity is the listener, so the reply comes back through onComplete below.
        BigData.getLoftList(pageNum, keyword, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.clear_record:
                // Clearing needs confirmation. It empties both the stored string and the in-memory
                // list.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setMessage("是否清除历史记录");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferencesUtils.putString(PubShedSelectAty.this, records_key, "");
                        sourceDataList2.clear();
                        quickAdapter2.notifyDataSetChanged();
                    }
                });

                builder.show();
                break;
            case R.id.action_unbind:
                showUnBindAlert();
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only replies whose url contains "getLoftList" are parsed; other replies to this listener
        // are left to super.
        if (url.contains("getLoftList")) {
            processNetData(strResult, PubShedListBean[].class);
        }

    }

    /**
     * @param content 数据实体json
     * @param clazz   数据解析的实体.class
     */
    protected <T> void processNetData(String content, Class<T[]> clazz) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        // On page 1 the old rows are removed and the adapter is notified at once, before the new
        // page is parsed.
        if (pageNum == 1) {
            sourceDataList.clear();
            quickAdapter.notifyDataSetChanged();
        }
        // Expects a reply shaped as an object holding "data", which holds a "list" array. A later
        // page with an empty list leaves the rows unchanged.
        JSONObject jsonObject = JSONObject.parseObject(content).getJSONObject("data");
        if (jsonObject.getJSONArray("list") != null) {
            List<T> list = GsonUtil.GsonToList(jsonObject.getJSONArray("list").toString(), clazz);
            if (list.size() > 0) {
                sourceDataList.addAll(list);
            }
        }
        // The empty view depends on the total shown, not on the size of the last page.
        if (sourceDataList != null && sourceDataList.size() > 0) {
            tv_null.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.VISIBLE);
        }
        quickAdapter.notifyDataSetChanged();
    }

    private void showUnBindAlert() {
        // Confirmation for unbinding, with the bound match's name as the message.
        WannengAlertPop.newInstance()
                .showAlert("确定解除绑定？", matchName,
                        new WannengAlertPop.AlertClickListener() {
                            @Override
                            public void confirm() {
                                // The unbind request sends "0" as the match id for Config's
                                // current id.
                                GameDetails.saveMatch(Config.getInstance().getId(), "0", new LiveApiListener() {
                                    @Override
                                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                        super.onComplete(id, url, strResult, msg, map);
                                        ToastUtils.showToast(PubShedSelectAty.this, "解绑成功");
                                        // An entity with no fields set is published under the same
                                        // key as a bind, so receivers get the cleared binding; the
                                        // bar is then hidden.
                                        MvmLiveDetail.DataEntity.MatchEntity matchEntity = new MvmLiveDetail.DataEntity.MatchEntity();
                                        DataManager.getInstance().sendData("Key_LiveGame_PubShed", matchEntity);
                                        ll_bind.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void settingView(View view) {
                                TextView tv_go_dredge = (TextView) view.findViewById(R.id.tv_go_dredge);
                                // Red "unbind" confirm button and a cancel button for this dialog.
                                tv_go_dredge.setText("解绑");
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

    @Override
    protected void requestData() {

    }

    /**
     * Result rows use item_pubshed_select and show the club name.
     */
    class GamesSelectNormalAdapter extends BaseQuickAdapter<PubShedListBean, BaseViewHolder> {

        private Context context;

        public GamesSelectNormalAdapter(Context context, @Nullable List<PubShedListBean> data) {
            super(R.layout.item_pubshed_select, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final PubShedListBean item) {
            helper.setText(R.id.tv, item.getClub_name());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this screen's matchId and the row's user_id, as "id", to
                    // PubShedSelect1Aty.
                    IntentUtils.execIntentActivity(PubShedSelectAty.this, PubShedSelect1Aty.class, new IntentUtils.BundleBuilder()
                            .putData("matchId", matchId)
                            .putData("id", item.getUser_id()).create());
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_games_pubshed_select;
    }
}
