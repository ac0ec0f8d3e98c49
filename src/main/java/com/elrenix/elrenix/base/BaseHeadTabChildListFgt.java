/*
 * Base for list pages inside a BaseHeadTabVpAty pager. requestData finds the shared list views,
 * sets the SmartRefreshLayout to load-more only and leaves adapter setup to initRecycleView.
 * Pull-to-refresh belongs to the host activity, so processNetData fills sourceDataList from a
 * paged response and also tells the host to stop its spinner on the first page. pageNum decides
 * whether a response replaces the list or extends it.
 */
package com.elrenix.elrenix.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHeadTabChildListFgt extends BaseHeadTabChildFgt implements HeaderScrollHelper.ScrollableContainer,IRefreshListener {
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView rv_circle;
    protected BaseQuickAdapter quickAdapter;
    protected List sourceDataList;
    protected int pageNum = 1;
    public RelativeLayout fgt_root;
    protected TextView tv_null;
    @Override
    protected void requestData() {
        // Resets paging and creates a fresh list before the views and adapter are built, so
        // initRecycleView can bind the adapter to sourceDataList.
        pageNum = 1;
        sourceDataList = new ArrayList<>();
        initView();
        initRefreshLayout();
        initRecycleView();
    }

    protected void initView() {
        fgt_root = (RelativeLayout) getView().findViewById(R.id.fgt_root);
        mRefreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.freshlayout);
        rv_circle = (RecyclerView) getView().findViewById(R.id.rv_circle);
        tv_null = (TextView) getView().findViewById(R.id.tv_null);
    }

    /**
     * 加载更多
     */
    abstract protected void toLoadMore();

    protected void initRefreshLayout() {
        // Pull-down refresh is off here because the host activity's outer refresh layout handles
        // it; load-more fires only on an explicit pull-up, since auto load-more is off.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                toLoadMore();
            }
        });
    }

    protected abstract void initRecycleView();

    @Override
    public void refreshComplete() {
    }

    /**
     * Expects JSON whose "data" object holds a "data" array of items. On page 1 the list is
     * cleared before appending; on later pages items are appended. When the array is absent the
     * list is left as it is, even on page 1, and the empty text reflects whatever remains. Both
     * loaders finish with a 100 ms delay.
     */
    protected <T> void processNetData(String json, Class<T[]> clazz) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
        parentAtyRefreshComplete();
        JSONObject object = JSONObject.parseObject(json).getJSONObject("data");
        if (object.getJSONArray("data") != null){
            if (pageNum == 1){
                sourceDataList.clear();
            }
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
     * Sets equal left and right margins in dp; the cast requires rv_circle to be a direct child of
     * the SmartRefreshLayout.
     */
    protected void resetRecycleLayoutParam(int dp) {
        int p = ToolKit.dip2px(getContext(),dp);//转换dp为px
        //设置layout的大小
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) rv_circle.getLayoutParams();
        layoutParams.leftMargin=p;
        layoutParams.rightMargin=p;
        rv_circle.setLayoutParams(layoutParams);
    }

    /**
     * Only the first-page load answers a pull-to-refresh on the host, so loading later pages
     * leaves the host's spinner alone.
     */
    protected void parentAtyRefreshComplete() {
        if (pageNum == 1 && (getLifecycleActivity() instanceof  BaseHeadTabVpAty)){
            ((BaseHeadTabVpAty)getLifecycleActivity()).refreshComplete();
        }

    }

    /**
     * HeaderViewPager uses this view to decide whether the list is scrolled to its top.
     */
    @Override
    public View getScrollableView() {
        return rv_circle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fgt_list;
    }

    @Override
    protected void initialized() {

    }
}
