/*
 * Base activity for a single titled list screen built on SmartRefreshLayout and a RecyclerView.
 * initialized resets paging, creates sourceDataList and then calls the subclass hooks in a fixed
 * order. processNetData and processNetData2 append a response page to the list and toggle the
 * empty text. Refresh listeners, paging and clearing the list on refresh are not handled here.
 */
package com.elrenix.elrenix.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleAty extends BaseAty {

    public RelativeLayout rl_title;
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView rv_circle;
    public BaseQuickAdapter quickAdapter;
    public TextView tv_null;
    public int pageNum = 1;
    public List sourceDataList;
    public View view_bg2;

    @Override
    protected int getLayoutResId() {
        return R.layout.base_aty_list;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
        pageNum = 1;
        // initData runs before initView, so the view fields are still null inside initData; only
        // the list and pageNum are ready there.
        sourceDataList = new ArrayList<>();
        initData();
        initView();
        initToolbar();
        initRefreshLayout();
        initRecycleView();
    }


    public abstract void initData();
    public void initView(){
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.freshlayout);
        rv_circle = (RecyclerView) findViewById(R.id.rv_circle);
        tv_null = (TextView) findViewById(R.id.tv_null);
        view_bg2 = findViewById(R.id.view_bg2);
    }
    public abstract void initToolbar();
    public abstract void initRefreshLayout();
    public abstract void initRecycleView();
    /**
     * Reads the "list" array from the response's "data" object and appends it. The list is never
     * cleared here, so without clearing sourceDataList first, a refresh repeats items. Both
     * loaders stop after a 100 ms delay, and tv_null shows when the list ends up empty.
     */
    protected <T> void processNetData(String json , Class<T[]> clazz){
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        JSONObject object = JSONObject.parseObject(json).getJSONObject("data");
        if (object.getJSONArray("list") != null){
            List cList = GsonUtil.GsonToList(object.getJSONArray("list").toString() , clazz);
            sourceDataList.addAll(cList);
        }
        if (sourceDataList != null && sourceDataList.size()>0){
            tv_null.setVisibility(View.GONE);
        }else {
            tv_null.setVisibility(View.VISIBLE);
        }
        quickAdapter.notifyDataSetChanged();
    }
    /**
     * Same as processNetData, but reads the items from a "data" array inside the "data" object.
     */
    protected <T> void processNetData2(String json , Class<T[]> clazz){
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        JSONObject object = JSONObject.parseObject(json).getJSONObject("data");
        if (object.getJSONArray("data") != null){
            List cList = GsonUtil.GsonToList(object.getJSONArray("data").toString() , clazz);
            sourceDataList.addAll(cList);
        }
        if (sourceDataList != null && sourceDataList.size()>0){
            tv_null.setVisibility(View.GONE);
        }else {
            tv_null.setVisibility(View.VISIBLE);
        }
        quickAdapter.notifyDataSetChanged();
    }
    /**
     * Sets equal horizontal margins; for example, 12 dp at density 2 gives 24 px on each side. The
     * cast needs rv_circle to sit directly inside the SmartRefreshLayout.
     */
    public void resetRecycleLayoutParam(int dp) {
        int p = ToolKit.dip2px(this,dp);//转换dp为px
        //设置layout的大小
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) rv_circle.getLayoutParams();
        layoutParams.leftMargin=p;
        layoutParams.rightMargin=p;
        rv_circle.setLayoutParams(layoutParams);
    }
}
