/*
 * Base activity for a search screen that switches between a saved-history list and a paged result
 * list inside a SmartRefreshLayout. initialized builds a per-subclass preferences key, then runs
 * the subclass and local setup steps in a fixed order. A search comes from the keyboard search
 * action or a tap on a history row. It resets pageNum to 1, calls the subclass's toRequestData and
 * shows the result area. Each term is stored as one comma-terminated string under searchKey. The
 * subclass turns a response into items with getJsonArrayStr and processNetData, where page 1
 * replaces the list and later pages append.
 */
package com.elrenix.elrenix.base;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseSearchAty extends BaseAty implements View.OnClickListener {
    public RecyclerView recycler_view;
    public ClearEditText et_search;
    /**
     * rl_default_layout, rl_hitory, tv_layout2_name and recycler_view are only looked up in this
     * class; nothing here reads them again.
     */
    public RelativeLayout rl_default_layout, rl_hitory;
    public RelativeLayout rl_title;
    public LinearLayout ll_history;
    public View view_bg2;

    public TextView tv_layout2_name, tv_clear_history;
    public ListView lv_history;

    /*************** 搜索框布局 ***************/
   public TextView tv_null;
    public RecyclerView rv_circle;
    public SmartRefreshLayout mRefreshLayout;
    public BaseQuickAdapter quickAdapter;
    public int pageNum = 1;
    /**
     * The same list object is handed to HistoryAdapter, so it is always refilled in place and
     * never reassigned.
     */
    public List<String> historyList = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    public List sourceDataList;//数据源
    /**
     * The last text read from et_search, updated on every edit and on each search.
     */
    public String content = "";
    public String searchKey;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the clear-history button is handled here; every other click is left to the
        // superclass call above.
        switch (view.getId()) {
            case R.id.tv_clear_history:
                clearHistory();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_aty_search;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
        pageNum = 1;
        // Keyed by the concrete class name, so each search screen keeps its own history; it must
        // be set before initHistoryView reads the stored string.
        searchKey = "record_" + this.getClass().getSimpleName();
        sourceDataList = new ArrayList();

        initData();

        initView();
        initToolbar();
        // et_search is never assigned in this class, so it has to be set before this call;
        // otherwise this step and the history tap only log and return.
        initEdittext();
        initHistoryView();
        initRefreshLayout();
        initRecycleView();
    }

    public void initView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.freshlayout);
        rv_circle = (RecyclerView) findViewById(R.id.rv_circle);
        tv_null = (TextView) findViewById(R.id.tv_null);
        view_bg2 = findViewById(R.id.view_bg2);

        /*************** 搜索界面 ***************/
        ll_history = (LinearLayout) findViewById(R.id.ll_history);
        rl_hitory = (RelativeLayout) findViewById(R.id.rl_hitory);
        tv_clear_history = (TextView) findViewById(R.id.tv_clear_history);
        lv_history = (ListView) findViewById(R.id.lv_history);
        rl_default_layout = (RelativeLayout) findViewById(R.id.rl_default_layout);
        tv_layout2_name = (TextView) findViewById(R.id.tv_layout2_name);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        /*************** click ***************/
        tv_clear_history.setOnClickListener(this);
    }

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
                // The page is advanced before the request. This class puts no upper bound on it,
                // so the subclass decides when there are no more pages.
                pageNum++;
                toRequestData();
            }
        });
    }

    public abstract void initRecycleView();

    public void initHistoryView() {
        historyList.addAll(getHistories());
        historyAdapter = new HistoryAdapter(historyList);
        lv_history.setAdapter(historyAdapter);
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (et_search == null) {
                    L.e("et_search not init");
                    return;
                }
                KeyboardUtil.hideKeyboard(BaseSearchAty.this);
                // Setting the text fires afterTextChanged, but the text is not empty, so it does
                // not switch back to the history view. A tapped term is already in history and is
                // not stored again.
                setEditContent(et_search, historyList.get(position));
                pageNum = 1;
                toRequestData();
                showProgressDialog();
                showContent();
            }
        });
    }

    public abstract void toRequestData();

    public abstract void initToolbar();

    private void initEdittext() {
        if (et_search == null) {
            L.e("et_search not init");
            return;
        }
        // 动作监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 修改回车键功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    execSearch();
                }
                // Returning false leaves the key event to the default handling after the search
                // has started.
                return false;
            }

        });
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content = et_search.getText().toString();
                // Clearing the field, for example with the clear icon, brings the history list
                // back and resets paging; no request is made.
                if (TextUtils.isEmpty(content)) {
                    pageNum = 1;
                    showHistory();
                }
            }
        });
    }

    public void setEditContent(EditText editText, String content) {
        editText.setText(content);
        Editable etext = editText.getText();
        // Moves the cursor to the end of the inserted text; an empty Editable is skipped.
        if (etext.length() > 0) {
            Selection.setSelection(etext, etext.length());
        }
    }

    public abstract void initData();



    public JSONArray getJsonArrayStr(String result) {
        JSONObject response = JSONObject.parseObject(result);
        JSONObject data = response.getJSONObject("data");
        // Throws if data is absent, because getJSONObject then yields null; a missing list yields
        // null, which processNetData accepts.
        return data.getJSONArray("list");
    }

    protected <T> void processNetData(JSONArray jsonArray, Class<T[]> clazz) {
        // Both calls end the indicator after a 100 ms delay, whichever of refresh or load-more
        // started the request.
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        // Page 1 means a new search or pull-to-refresh, so old results are dropped before the new
        // ones are added; later pages append.
        if (pageNum == 1) {
            sourceDataList.clear();
            quickAdapter.notifyDataSetChanged();
        }
        if (jsonArray != null) {
            List list = GsonUtil.GsonToList(jsonArray.toString(), clazz);
            sourceDataList.addAll(list);
        }
        // An empty or null response on page 1 leaves the list empty and shows tv_null; on later
        // pages earlier results stay visible.
        if (sourceDataList != null && sourceDataList.size() > 0) {
            tv_null.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.VISIBLE);
        }
        quickAdapter.notifyDataSetChanged();
    }

    /**
     * 设置左右边距
     */
    public void resetRecycleLayoutParam(int space_dp) {
        int spacePx = ToolKit.dip2px(this, space_dp);
        // Requires rv_circle's layout params to be SmartRefreshLayout.LayoutParams, or the cast
        // throws ClassCastException.
        SmartRefreshLayout.LayoutParams headerParams = (SmartRefreshLayout.LayoutParams) rv_circle.getLayoutParams();
        headerParams.leftMargin = spacePx;
        headerParams.rightMargin = spacePx;
        rv_circle.setLayoutParams(headerParams);
    }

    public void showHistory() {
        mRefreshLayout.setVisibility(View.GONE);
        ll_history.setVisibility(View.VISIBLE);
        // The empty-state text is hidden together with the results so it does not cover the
        // history list.
        tv_null.setVisibility(View.GONE);
    }

    public void showContent() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        ll_history.setVisibility(View.GONE);
    }

    public void execSearch() {
        KeyboardUtil.hideKeyboard(this);
        content = et_search.getText().toString();

        // An empty query is neither stored nor searched; it only shows the toast below.
        if (!TextUtils.isEmpty(content)) {
            boolean canAdd = true;
            for (String name : historyList) {
                // Exact, case-sensitive match against the current history; one match is enough to
                // skip storing.
                if (name.equals(content)) {
                    canAdd = false;
                }
            }
            if (canAdd) {
                // The new term goes at the end with a trailing comma: stored "tea," plus "milk"
                // becomes "tea,milk,", so the list shows oldest first.
                String newstr = PreferencesUtils.getString(this, searchKey, "") + content + ",";
                PreferencesUtils.putString(this,searchKey,newstr);
                historyList.clear();
                // refill the list the adapter holds
                historyList.addAll(getHistories());
                historyAdapter.notifyDataSetChanged();
            }
        }
        if (!TextUtils.isEmpty(content)) {
            pageNum = 1;
            toRequestData();
            showProgressDialog();
            showContent();
        } else {
            showToast("请输入搜索内容");
        }
    }

    public void clearHistory() {
        // 创建对话框构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // 设置参数
        builder.setMessage("是否清除历史记录").setNegativeButton("取消", null).setPositiveButton("清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty string makes getHistories return an empty list the next time it reads.
                PreferencesUtils.putString(BaseSearchAty.this, searchKey, "");
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
            }
        });
        builder.show();
    }

    // 获取历史记录
    private List<String> getHistories() {
        List<String> strings = new ArrayList<>();
        List<String> filters = new ArrayList<>();
        String stored = PreferencesUtils.getString(this, searchKey, "");
        if (!TextUtils.isEmpty(stored)) {
            // Spaces are removed before splitting. String.split drops the trailing empty piece, so
            // "tea,milk," gives ["tea", "milk"]. An empty stored value skips this and returns an
            // empty list.
            strings.addAll(Arrays.asList(stored.replace(" ", "").split(",")));
            filters = new ArrayList<>(strings);
        }
        return filters;
    }

    /**
     * Shows each history string as one row; it reads the activity's historyList directly, so it
     * needs notifyDataSetChanged after each in-place change.
     */
    private class HistoryAdapter extends BaseAdapter {
        private List<String> list;

        public HistoryAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they are not stable across changes to the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in the tag, so the inflate and lookup
            // run only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(BaseSearchAty.this).inflate(R.layout.item_shopping_history, null);
                holder.tv_history = (TextView) convertView.findViewById(R.id.tv_history);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_history.setText(list.get(position));
            return convertView;
        }

        class ViewHolder {
            private TextView tv_history;
        }
    }
}
