/*
 * Base fragment for a paged list screen on the base_fgt_list layout. requestData resets paging and
 * the data list, finds the refresh layout, RecyclerView and empty-state text, then hands refresh
 * and adapter setup to subclasses. A subclass passes each JSON response to processNetData, which
 * stops both loading animations, appends the parsed items to sourceDataList, records the page
 * count and shows or hides the empty text before asking quickAdapter to redraw.
 */
package com.elrenix.elrenix.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.AnswerBean;
import com.elrenix.elrenix.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleFgt extends BaseFgt {
    public TextView tv_null;
    public RecyclerView rv_circle;
    public SmartRefreshLayout mRefreshLayout;
    public BaseQuickAdapter quickAdapter;
    public int pageNum = 1;
    public int totalPage = 1;
    public List sourceDataList;//数据源

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fgt_list;
    }

    @Override protected void initialized() {

    }

    @Override
    protected void requestData() {
        pageNum = 1;
        totalPage = 1;
        // A fresh list replaces any earlier one, so the adapter built later in initRecycleView can
        // be given this list.
        sourceDataList = new ArrayList();

        // The views are looked up first so the two abstract setup calls that follow find them
        // already assigned.
        initView();
        initRefreshLayout();
        initRecycleView();

    }

    public void initView() {
        mRefreshLayout = getView().findViewById(R.id.freshlayout);
        rv_circle = getView().findViewById(R.id.rv_circle);
        tv_null = getView().findViewById(R.id.tv_null);
    }
    public abstract void initRefreshLayout();
    public abstract void initRecycleView();
    public void processNetData(String result) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        JSONObject response = JSONObject.parseObject(result);
        JSONObject data = response.getJSONObject("data");
        JSONArray jsonArray = data.getJSONArray("list");
        if (jsonArray != null) {
            // Items are always parsed as AnswerBean, whatever the subclass, and appended; nothing
            // here clears earlier pages.
            List list = GsonUtil.GsonToList(jsonArray.toString(), AnswerBean[].class);
            sourceDataList.addAll(list);
        }
        // parseInt throws NumberFormatException if num is missing or not an integer, so the
        // response must carry it even when list is null.
        totalPage = Integer.parseInt(data.getString("num"));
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
    public void resetRecycleLayoutParam(int space_dp){
        int spacePx = ToolKit.dip2px(getContext(), space_dp);
        // The cast only works if rv_circle's layout params are SmartRefreshLayout.LayoutParams;
        // any other type throws ClassCastException.
        SmartRefreshLayout.LayoutParams headerParams = (SmartRefreshLayout.LayoutParams) rv_circle.getLayoutParams();
        headerParams.leftMargin = spacePx;
        headerParams.rightMargin = spacePx;
        rv_circle.setLayoutParams(headerParams);
    }
}
