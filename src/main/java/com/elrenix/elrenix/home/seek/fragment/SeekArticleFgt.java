/*
 * Shows a paged knowledge/article list inside a SmartRefreshListLayout that asks the factory for
 * each page and turns each response into beans. With no keyword the request uses a fixed first
 * argument; with a keyword that argument is blank and the keyword is sent instead. SeekArticle
 * stores a new keyword and triggers a refresh, which reloads from the layout's first page.
 */
package com.elrenix.elrenix.home.seek.fragment;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ElrenixAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.NewHome2Bean;
import com.elrenix.elrenix.http.Knowledge2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.SmartRefreshAPIFactory;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.SmartRefreshListLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;
import java.util.Map;

public class SeekArticleFgt extends BaseFgt{
    /**
     * Null until SeekArticle is called; null counts as empty for the branch in requestApi.
     */
    private String intentString;
    private ElrenixAdapter adapter;
    @ViewInject(R.id.smartRefreshListLayout)
    private SmartRefreshListLayout smartRefreshListLayout;

    /**
     * Needs the injected list layout to exist, so it must only be called after the fragment's view
     * is created.
     */
    public void SeekArticle(String intentString){
        this.intentString = intentString;
        smartRefreshListLayout.autoRefresh();
    }

    @Override
    protected void requestData() {
        smartRefreshListLayout.setSmartRefreshAPIFactory(new SmartRefreshAPIFactory() {
            @Override
            public void requestApi(int page) {
                if (TextUtils.isEmpty(intentString)) {
                    // The factory passes itself as the response callback, which is how
                    // getBeanClass receives the parsed result.
                    Knowledge2.find("49", page, "", "", this);
                } else {
                    Knowledge2.find("", page, "", intentString, this);
                }
            }

            @Override
            public List getBeanClass(String what, String state, String json, Map<String, String> data) {
                // The "data" entry is parsed into a map, and its "list" value holds the JSON array
                // read as KnowledgeBean items.
                String string = JSONUtils.parseKeyAndValueToMap(data.get("data")).get("list");
                List list=null;
                list= GsonUtil.GsonToList(string, NewHome2Bean.DataBean.KnowledgeBean[].class);
                return list;
            }
        });
        adapter = new ElrenixAdapter(getLifecycleActivity(), "");
        // One-pixel light grey dividers inset 14dp on each side; the adapter is set before
        // autoRefresh so the first page has somewhere to go.
        smartRefreshListLayout.setAdapter(adapter, new MyLayoutManager_Linear(getLifecycleActivity(), RecyclerView.VERTICAL, false), new HorizontalDividerItemDecoration.Builder(getLifecycleActivity()).size(1)
                .color(Color.parseColor("#E3E3E3"))
                .margin(ToolKit.dip2px(MainApplication.getApplication(), 14), ToolKit.dip2px(MainApplication.getApplication(), 14)).build());

        // Runs last so the factory and adapter are both in place before the first request.
        smartRefreshListLayout.autoRefresh();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_seekarticle;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void immersionInit() {

    }
}
