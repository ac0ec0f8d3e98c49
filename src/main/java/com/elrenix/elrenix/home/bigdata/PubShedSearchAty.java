/*
 * Searches by keyword and keeps a history of up to ten recent keywords. Two lists share the
 * screen: rv_circle2 shows the history loaded from preferences and rv_circle shows results, and
 * showContentViewList and hideContentViewList switch between them. A search can start from the
 * button, the keyboard's search action or a history row. It updates the stored history, then calls
 * BigData.getLoftList with this activity as the callback, and onComplete passes the reply to
 * processNetData, which fills sourceDataList and sets a fresh results adapter. Clearing the input
 * returns to the history list.
 */
package com.elrenix.elrenix.home.bigdata;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.elrenix.elrenix.adapter.PubShedSearchAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.PubShedLoftBean;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 比赛搜索
 **/

public class PubShedSearchAty extends BaseAty implements View.OnClickListener {

    ClearEditText et_search;

    /**
     * Current search term; empty means no search has run, and pull-to-refresh does nothing while
     * it is empty.
     */
    String keyword="";

    RelativeLayout rl_history;
    /**
     * Preferences key holding the history as one comma-joined string, newest first.
     */
    private final String records_key = "pubshed_records_history";
    /**
     * History keywords shown by quickAdapter2 in rv_circle2.
     */
    public List sourceDataList2;
    public BaseQuickAdapter quickAdapter2 ;

    public BaseQuickAdapter quickAdapter ;
    private RecyclerView rv_circle,rv_circle2;
    public TextView tv_null;
    public View view_bg2;

    public SmartRefreshLayout mRefreshLayout;

    /**
     * Result rows shown in rv_circle; cleared only when pageNum is 1.
     */
    public List sourceDataList;

    /**
     * Only ever set to 1 in this class and never incremented, so every reply replaces the results.
     */
    public int pageNum = 1;

    /**
     * Replaces the list made in initialized and loads the saved history into sourceDataList2.
     */
    public void initData() {
        sourceDataList = new ArrayList();
        filterSearchList();
    }

    public void initView() {
        rv_circle = (RecyclerView) findViewById(R.id.rv_circle);

        tv_null = (TextView) findViewById(R.id.tv_null);
        view_bg2 = findViewById(R.id.view_bg2);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.freshlayout);
        tv_null.setText("您搜的关键词暂无信息\n请重新搜索");
        tv_null.setTextColor(Color.parseColor("#ffbbbbbb"));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_empty_bigdata_bind);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0],drawable,tv_null.getCompoundDrawables()[2],tv_null.getCompoundDrawables()[0]);

    }
    /**
     * Rebuilds sourceDataList2 from the stored string while keeping the same list instance, so an
     * adapter already holding it sees new entries after a notify. A missing or empty value leaves
     * the list empty, and "a,b" gives entry a, then b.
     */
    private void filterSearchList() {
        if (sourceDataList2 == null) {
            sourceDataList2 = new ArrayList();
        } else {
            sourceDataList2.clear();
        }
        String strhistory = PreferencesUtils.getString(this,records_key);
        if (!TextUtils.isEmpty(strhistory)) {
            String[] split = strhistory.split(",");
            for (int i = 0; i < split.length; i++) {
                sourceDataList2.add(split[i]);
            }
        }
    }
    public void initToolbar() {
        et_search = (ClearEditText) findViewById(R.id.et_search);

        rl_history = (RelativeLayout) findViewById(R.id.rl_history);
        findViewById(R.id.tv_search).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                execSearch();
            }
        });
        et_search.setHint("请输入参赛名搜索并绑定");
        // Clearing the input returns to the history view: it reloads history from preferences,
        // hides results and the empty hint, resets keyword and closes the keyboard.
        et_search.setOnClearListener(new onClearListener() {
            @Override
            public void onClick() {
                rl_history.setVisibility(View.VISIBLE);
                filterSearchList();
                showContentViewList();
                quickAdapter2.notifyDataSetChanged();
                tv_null.setVisibility(View.GONE);
                keyword = "";
                KeyboardUtil.hideKeyboard(PubShedSearchAty.this);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    execSearch();
                    return true;
                }
                return false;
            }
        });


        findViewById(R.id.clear_record).setOnClickListener(this);
    }

    public void initRefreshLayout() {
        tv_null.setVisibility(View.GONE);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the last search only when one has been made.
                if (!TextUtils.isEmpty(keyword)) {
                    toRefresh();
                }
            }
        });

        // Load-more has no handler, and bindRVDataAdapter and execSearch both keep it disabled.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    public void initRecycleView() {
        // initContentViewList must run first, because both bind methods below toggle rv_circle2,
        // which stays null until it is looked up here.
        initContentViewList();
        bindRVDataAdapter();
        bindRVSearchAdapter();

    }
    private void bindRVDataAdapter() {
        hideContentViewList();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        // keyword is still empty here, so this first adapter starts with no search term.
        quickAdapter = new PubShedSearchAdapter(this, sourceDataList,keyword);

        rv_circle.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayoutManager.VERTICAL,false));
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(quickAdapter);


    }

    private void bindRVSearchAdapter() {
        // Called after bindRVDataAdapter, so the screen opens with the history list shown and
        // rv_circle hidden.
        showContentViewList();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        bindContentViewList();
    }

    private void execSearch() {
        keyword = et_search.getText().toString();
        // An empty input does nothing and leaves history and results unchanged.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // Moves the term to the front without duplicates and keeps at most ten entries: history
        // [a, b, c] plus a search for b gives [b, a, c], and an eleventh distinct term drops the
        // oldest.
        sourceDataList2.remove(keyword);
        sourceDataList2.add(0,keyword);
        if (sourceDataList2.size() > 10) {
            sourceDataList2.subList(10,sourceDataList2.size()).clear();
        }
        // Rejoins the entries with commas, so [b, a, c] is stored as "b,a,c", the format
        // filterSearchList splits.
        String history = "";
        for (int i = 0; i < sourceDataList2.size(); i++) {
            if (TextUtils.isEmpty(history)) {
                history = sourceDataList2.get(i).toString();
            } else {
                String format = "%s,%s";
                history = String.format(format,history,sourceDataList2.get(i));
            }
        }
        PreferencesUtils.putString(this,records_key,history);

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        // The request goes out before the history list is hidden; results appear in rv_circle once
        // processNetData sets the new adapter.
        toRefresh();
        KeyboardUtil.hideKeyboard(PubShedSearchAty.this);
        rl_history.setVisibility(View.GONE);
        hideContentViewList();
    }
    private void toRefresh() {
        pageNum = 1;
        toRequestData();
    }
    private void toRequestData() {
        // The request carries only the keyword, so pageNum affects nothing except whether
        // processNetData clears old rows.
        BigData.getLoftList(keyword,this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.clear_record) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setMessage("是否清除历史记录");
            builder.setNegativeButton("取消",null);
            // Confirming stores an empty string, which filterSearchList reads as no history, and
            // empties the shown list in place; the cancel button has no listener.
            builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreferencesUtils.putString(PubShedSearchAty.this,records_key,"");
                    pageNum = 1;
                    keyword = "";
                    sourceDataList2.clear();
                    quickAdapter2.notifyDataSetChanged();
                }
            });
            builder.show();
        }
    }

    private void initContentViewList() {
        rv_circle2 = (RecyclerView) findViewById(R.id.rv_circle2);
    }

    private void bindContentViewList() {
        // quickAdapter2 wraps sourceDataList2 itself, so the history code changes that list in
        // place and only needs notifyDataSetChanged.
        quickAdapter2 = new GamesSearchAdapter(this, sourceDataList2);
        rv_circle2.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayoutManager.VERTICAL,false));
        rv_circle2.setItemAnimator(new DefaultItemAnimator());
        rv_circle2.setAdapter(quickAdapter2);

        quickAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history row puts its text in the input, moves the cursor to the end
                // and searches it, which also moves it to the top of the history.
                et_search.setText(adapter.getData().get(position).toString());
                Editable text = et_search.getText();
                if (text.length() > 0) {
                    Selection.setSelection(text,text.length());
                }
                execSearch();
            }
        });
    }

    private void hideContentViewList() {
        rv_circle2.setVisibility(View.GONE);
        rv_circle.setVisibility(View.VISIBLE);
    }

    private void showContentViewList() {
        rv_circle2.setVisibility(View.VISIBLE);
        rv_circle.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pubshed_search;
    }

    @Override
    protected void initialized() {
        // The order matters. initView looks up tv_null, mRefreshLayout and rv_circle, which
        // initRefreshLayout and initRecycleView use, and initToolbar's clear listener reaches
        // quickAdapter2, which initRecycleView creates.
        showStatusBar(R.id.rl_title);
        pageNum = 1;
        sourceDataList  = new ArrayList();
        initData();
        initView();
        initToolbar();
        initRefreshLayout();
        initRecycleView();
    }

    /**
     * No request is made on opening; searches start only from the input, the search button or a
     * history row.
     */
    @Override
    protected void requestData() {

    }

    @Override
    public void onComplete(int id, String url, String strResult,String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult,msg, map);
        // Only the getLoftList reply is handled, matched by a substring of the url.
        if (url.contains("getLoftList")) {
            processNetData(strResult,PubShedLoftBean[].class);
        }
    }

    private <T> void processNetData(String json, Class<T[]> clazz) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);

        // pageNum is 1 for every search, so each reply clears the previous results first.
        if (pageNum == 1) {
            sourceDataList.clear();
            quickAdapter.notifyDataSetChanged();
        }

        JSONObject jsonObject = JSONObject.parseObject(json);
        // Results come from the top-level data array; a missing array adds no rows, and tv_null is
        // then shown.
        if (jsonObject.getJSONArray("data") != null){

            List<T> list = GsonUtil.GsonToList(jsonObject.getJSONArray("data").toString(),clazz);
            sourceDataList.addAll(list);
        }
        if (sourceDataList != null && sourceDataList.size() > 0) {
            tv_null.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each reply so that it gets this search's keyword, instead of
        // notifying the one from bindRVDataAdapter.
        quickAdapter = new PubShedSearchAdapter(PubShedSearchAty.this, sourceDataList,keyword);
        rv_circle.setAdapter(quickAdapter);
    }
}
