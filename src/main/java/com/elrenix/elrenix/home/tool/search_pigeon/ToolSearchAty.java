/*
 * Runs a paged search that lists either foot-ring or fancier results in one list, depending on the
 * chosen kind. The fields type, keyword and page hold the current query. execSearch starts at page
 * 1 and sends Match.search. Load-more raises page and sends the same query again. onComplete
 * parses the reply's data.list into whichever of the two lists matches type, replacing it on page
 * 1 and appending on later pages. The adapter and openResult check type on every call, so each
 * switch of kind clears both lists before the list is redrawn.
 */
package com.elrenix.elrenix.home.tool.search_pigeon;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.SearchFootID;
import com.elrenix.elrenix.bean.SearchName;
import com.elrenix.elrenix.http.Match;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Race-result search: by foot ring number (type "1") or by fancier name (type "2"). The results of
 * Match.search are listed page by page; a ring opens SearchPigeonAty ("type", "footId", "data"),
 * a fancier opens SearchPeopleAty ("type", "name", "loftId", "data"). The search needs a logged-in
 * user.
 */
public class ToolSearchAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_type_foot)
    private TextView tv_type_foot;
    @ViewInject(R.id.tv_type_name)
    private TextView tv_type_name;
    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_data)
    private ListView lv_data;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    /**
     * "1" searches by foot ring and "2" by fancier name. This value decides the request, how a
     * reply is parsed, which list the adapter shows, and which screen a tap opens.
     */
    private String type = "1";
    /**
     * Stored at search time, so load-more sends the query that was searched even if the text box
     * has been edited since.
     */
    private String keyword = "";
    /**
     * One-based page number. While it is 1, a reply replaces the results instead of appending to
     * them.
     */
    private int page = 1;
    /**
     * Only one of these two lists is shown at a time, chosen by type.
     */
    private final List<SearchFootID.DataBean.ListBean> footList = new ArrayList<>();
    private final List<SearchName.DataBean.ListBean> nameList = new ArrayList<>();
    private ResultAdapter resultAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_tool_search;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("查鸽子");
        resultAdapter = new ResultAdapter();
        lv_data.setAdapter(resultAdapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openResult(position);
            }
        });
        // Pull-to-refresh and automatic load-more stay off, and manual load-more stays off until a
        // reply brings at least one row.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so onComplete sees the new number and
                // appends, for example page 2 after page 1.
                page++;
                Match.search(type, keyword, page, ToolSearchAty.this);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action is left to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    execSearch();
                    return true;
                }
                return false;
            }
        });
        // This must run after resultAdapter is created, because selectType notifies the adapter.
        selectType("1");
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.img_back, R.id.tv_type_foot, R.id.tv_type_name, R.id.tv_search})
    @Override
    public void onClick(View v) {
        // ClickUtils reports a fast repeat tap on the same view id, and that tap is dropped.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_type_foot:
                selectType("1");
                break;
            case R.id.tv_type_name:
                selectType("2");
                break;
            case R.id.tv_search:
                execSearch();
                break;
        }
    }

    /**
     * Switching the kind of search clears the results of the other kind.
     */
    private void selectType(String newType) {
        type = newType;
        boolean foot = "1".equals(type);
        tv_type_foot.setTextColor(Color.parseColor(foot ? "#FF4D45" : "#A1A1A1"));
        tv_type_name.setTextColor(Color.parseColor(foot ? "#A1A1A1" : "#FF4D45"));
        et_search.setHint(foot ? "请输入足环号" : "请输入鸽主姓名");
        footList.clear();
        nameList.clear();
        resultAdapter.notifyDataSetChanged();
        tv_null.setVisibility(View.GONE);
        // Load-more is turned off so no further page of the old kind can be asked for until a new
        // search answers.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void execSearch() {
        keyword = et_search.getText().toString().trim();
        // Whitespace-only input trims to empty and sends nothing, though keyword has already been
        // overwritten.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        // Without a login, the login screen opens and no request is sent.
        if (!Config.getInstance().isLogin()) {
            IntentUtils.execIntentLoginActivity(this);
            return;
        }
        // Resetting to 1 makes the coming reply replace any earlier results.
        page = 1;
        Match.search(type, keyword, page, this);
        // Only a new search shows the progress dialog; load-more pages rely on the refresh
        // layout's own footer instead. onComplete and onError remove the dialog.
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Other requests can report through this same callback, so only search replies are handled
        // here.
        if (url.contains("/api/web/search?")) {
            mRefreshLayout.finishLoadMore();
            // Expects {"data":{"list":[...]}}; page 1 replaces the results, later pages append.
            JSONObject data = JSONObject.parseObject(strResult).getJSONObject("data");
            // When "data" or "list" is missing, array stays null and added stays 0. On page 1 this
            // leaves both lists empty and shows the empty view.
            JSONArray array = data == null ? null : data.getJSONArray("list");
            if (page == 1) {
                footList.clear();
                nameList.clear();
            }
            int added = 0;
            if (array != null) {
                if ("1".equals(type)) {
                    // The fastjson array is written back to text so that Gson can map it onto the
                    // bean list type captured by the TypeToken.
                    List<SearchFootID.DataBean.ListBean> rows = new Gson().fromJson(array.toJSONString(),
                            new TypeToken<List<SearchFootID.DataBean.ListBean>>() {
                            }.getType());
                    footList.addAll(rows);
                    added = rows.size();
                } else {
                    List<SearchName.DataBean.ListBean> rows = new Gson().fromJson(array.toJSONString(),
                            new TypeToken<List<SearchName.DataBean.ListBean>>() {
                            }.getType());
                    nameList.addAll(rows);
                    added = rows.size();
                }
            }
            // An empty page ends the paging.
            mRefreshLayout.setEnableLoadMore(added > 0);
            resultAdapter.notifyDataSetChanged();
            // The empty view depends on the count for the current kind. For example, a first page
            // with no rows shows it, while an empty third page after forty rows does not.
            tv_null.setVisibility(resultAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        removeProgressDialog();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * position indexes the list of the current kind, which is the same list the adapter drew, so
     * both must be read under the same type.
     */
    private void openResult(int position) {
        Bundle bundle = new Bundle();
        if ("1".equals(type)) {
            SearchFootID.DataBean.ListBean bean = footList.get(position);
            bundle.putString("type", "1");
            bundle.putString("footId", bean.getRing_number());
            bundle.putParcelable("data", bean);
            startActivity(SearchPigeonAty.class, bundle);
        } else {
            SearchName.DataBean.ListBean bean = nameList.get(position);
            bundle.putString("type", "2");
            bundle.putString("name", bean.getMaster());
            bundle.putString("loftId", bean.getHouse_number());
            bundle.putParcelable("data", bean);
            startActivity(SearchPeopleAty.class, bundle);
        }
    }

    /**
     * Every adapter call checks type again, so after selectType the same adapter shows the other
     * list.
     */
    class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return "1".equals(type) ? footList.size() : nameList.size();
        }

        @Override
        public Object getItem(int position) {
            return "1".equals(type) ? footList.get(position) : nameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no id of their own, so the position is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused. The holder kept in the view's tag saves
            // repeating findViewById on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from((Context) ToolSearchAty.this).inflate(R.layout.item_tool_search_result, parent, false);
                holder = new ViewHolder();
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_info = convertView.findViewById(R.id.tv_info);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if ("1".equals(type)) {
                SearchFootID.DataBean.ListBean bean = footList.get(position);
                holder.tv_name.setText(bean.getRing_number());
                // When the master name is empty, a fixed placeholder is shown; the house number
                // below is handled the same way.
                holder.tv_info.setText("鸽主：" + (TextUtils.isEmpty(bean.getMaster()) ? "未知" : bean.getMaster()));
            } else {
                SearchName.DataBean.ListBean bean = nameList.get(position);
                holder.tv_name.setText(bean.getMaster());
                holder.tv_info.setText("鸽舍编号：" + (TextUtils.isEmpty(bean.getHouse_number()) ? "未知" : bean.getHouse_number()));
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_name;
            TextView tv_info;
        }
    }
}
