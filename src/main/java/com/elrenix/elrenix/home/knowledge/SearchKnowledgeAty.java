/*
 * Searches knowledge entries and shows the results in a paged, pull-to-refresh list. On start it
 * requests hot keywords and shows them as tappable tags. A search starts from the keyboard's
 * search action or a tag tap, and the panel then switches from the hot tags to the result list.
 * Every server reply arrives in onComplete, which picks a handler by a substring of the request
 * URL. pageNum, totalPage and search_content are shared between the listeners and processNetData:
 * the listeners decide which page to ask for, and processNetData decides whether a further page
 * may exist.
 */
package com.elrenix.elrenix.home.knowledge;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ElrenixAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.HotSearch;
import com.elrenix.elrenix.bean.NewHome2Bean;
import com.elrenix.elrenix.http.KnowLedge;
import com.elrenix.elrenix.http.Knowledge2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.RefreshLayoutUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchKnowledgeAty extends BaseAty {

    @ViewInject(R.id.et_search)
    private ClearEditText et_search;
    @ViewInject(R.id.lv_hot)
    private TagFlowLayout lv_hot;
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.tv_result_null)
    private ImageView tv_result_null;
    @ViewInject(R.id.tv_hot_null)
    private ImageView tv_hot_null;
    @ViewInject(R.id.ll_hot)
    private LinearLayout ll_hot;

    private ElrenixAdapter adapter;
    private List<HotSearch.DataBean> hotList = new ArrayList<>();

    private String search_content = "";
    private int pageNum = 1;
    private int totalPage = 1;
    private List<NewHome2Bean.DataBean.KnowledgeBean> dataList = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search_knowledge;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);
    }

    @Override
    protected void requestData() {
        // The progress dialog shown here is dismissed in onComplete when the reply arrives.
        KnowLedge.hotSearch2(this);
        showProgressDialog();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // The query text is not read here; it comes from search_content, which the text
                // watcher below keeps current on every edit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    KeyboardUtil.hideKeyboard(SearchKnowledgeAty.this);
                    Knowledge2. find("", pageNum, "", search_content, SearchKnowledgeAty.this);
                    showProgressDialog();
                    ll_hot.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                search_content = et_search.getText().toString();
                // Emptying the box switches the screen back to the hot-keyword panel and hides the
                // result list.
                if (TextUtils.isEmpty(search_content)){
                    dataList.clear();

                    ll_hot.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });

        adapter = new ElrenixAdapter(this,"");
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayoutManager.VERTICAL, false));
        // Each divider is 1px high in a light grey, inset 14dp from both the left and right edges.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).size(1).color(Color.parseColor("#E3E3E3")).margin(ToolKit.dip2px(MainApplication.getApplication(), 14), ToolKit.dip2px(MainApplication.getApplication(), 14)).build();
        rv_circle.addItemDecoration(itemDecoration);
        rv_circle.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes processNetData replace the list rather than append to
                // it.
                pageNum  = 1;
                Knowledge2. find("", pageNum, "", search_content, SearchKnowledgeAty.this);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // totalPage stays one ahead of pageNum only while the last page returned items.
                // For example, page 1 with 10 items gives totalPage 2, so a load-more asks for
                // page 2. If page 2 comes back empty, totalPage stays 2, and the next load-more
                // reports that there is no more data.
                if (pageNum < totalPage) {
                    pageNum++;
                    Knowledge2. find("", pageNum, "", search_content, SearchKnowledgeAty.this);
                } else {
                    RefreshLayoutUtil.onLoadMoreNoData(SearchKnowledgeAty.this.refreshLayout);
                }
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_cancel_2})
    @Override
    public void onClick(View v) {
        // Only tv_cancel has a case here, and it closes the screen.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Both checks run on every reply, since they are separate ifs matched on URL substrings.
        if (url.contains("Know/keywordList")) {
            HotSearch hot = new Gson().fromJson(strResult, HotSearch.class);
            hotList = hot.getData();
            // The names keep the order of hotList, so a tag's position indexes the same entry in
            // list.
            List<String> list = new ArrayList<>();
            for (HotSearch.DataBean bean : hotList) {
                list.add(bean.getName());
            }
            // With no hot keywords, the placeholder image is shown and no tag adapter is set.
            if (hotList.size() == 0) {
                tv_hot_null.setVisibility(View.VISIBLE);
            } else {
                tv_hot_null.setVisibility(View.GONE);
                lv_hot.setAdapter(new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        LayoutInflater mInflater = getLayoutInflater();
                        TextView tv = (TextView) mInflater.from(SearchKnowledgeAty.this).inflate(R.layout.search_label_tv,
                                lv_hot, false);
                        tv.setText(s);
                        return tv;
                    }

                    @Override
                    public boolean setSelected(int position, String s) {
                        // A tag starts out selected only when its text is exactly "Android".
                        if (s.equals("Android")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });

                lv_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Setting the text also fires afterTextChanged, which updates
                        // search_content. The value is still assigned explicitly below before the
                        // request is made.
                        et_search.setText(list.get(position));
                        pageNum = 1;
                        search_content = list.get(position);
                        Knowledge2. find("", pageNum, "", search_content, SearchKnowledgeAty.this);
                        showProgressDialog();
                        KeyboardUtil.hideKeyboard(SearchKnowledgeAty.this);
                        ll_hot.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Returning true marks the tap as consumed.
                        return true;
                    }
                });
            }

        }
        if (url.contains("find")) {
            processNetData(strResult, NewHome2Bean.DataBean.KnowledgeBean[].class);
        }
    }

    protected <T> void processNetData(String result, Class<T[]> clazz) {
        // Both indicators are stopped after 100 ms whichever gesture caused the request, including
        // for a search started from the keyboard or a tag.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);

        JSONObject jsonObject = JSONObject.parseObject(result);
        JSONObject data = jsonObject.getJSONObject("data");

        // If the reply has no "list" array, the adapter is left unchanged and totalPage keeps its
        // old value.
        if (data.getJSONArray("list") != null) {
            List<NewHome2Bean.DataBean.KnowledgeBean> circle = GsonUtil.GsonToList(data.getJSONArray("list").toString(), NewHome2Bean.DataBean.KnowledgeBean[].class);
            totalPage = (circle != null && circle.size() > 0) ? pageNum + 1 : pageNum;
            // Page 1 replaces the adapter's contents, and any later page is appended to them.
            if (pageNum == 1) {
                adapter.upData(circle);
            } else {
                adapter.loadData(circle);
            }
        }

        // The empty-result image depends on everything the adapter holds, not only on the latest
        // page.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            tv_result_null.setVisibility(View.GONE);
        } else {
            tv_result_null.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

}
