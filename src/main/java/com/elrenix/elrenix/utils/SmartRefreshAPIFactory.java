/*
 * Drives paged list loading for a SmartRefreshListLayout. packagingList wires pull-to-refresh to
 * requestApi(1) and load-more to requestApi(page + 1), and sets a flag for whichever kind is in
 * flight. A subclass sends the request, and its result comes back through onComplete, onError or
 * onException. Each callback forwards the result to the hosting BaseAty and to any BaseFgt given
 * via setFgt, then finishes the matching spinner. On success, getBeanClass parses the response,
 * putDirectData appends the items, and page advances only when items arrived.
 */
package com.elrenix.elrenix.utils;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.view.SmartRefreshListLayout;

import java.util.List;
import java.util.Map;

/**
 * 将smartRefresh的刷新加载用于获取列表
 */
@Deprecated
public abstract class SmartRefreshAPIFactory extends LiveApiListener {
    /**
     * Set only by packagingList; the three callbacks dereference it without a null check, so
     * packagingList must run before any request completes.
     */
    private SmartRefreshListLayout smartRefreshListLayout;
    /**
     * Last page that loaded items: it is reset to 1 after a refresh that succeeds and raised by
     * one after a load-more that succeeds. For example, with page 3 shown, load-more asks for 4;
     * if 4 returns nothing, page stays 3 and the next pull asks for 4 again.
     */
    private int page = 1;
    private boolean isLoadIng = false;
    /**
     * Public, unlike isLoadIng; onComplete reads it to decide whether to wipe the existing rows
     * before appending.
     */
    public boolean isReLoadIng = false;
    private BaseFgt baseFgt;

    public void packagingList(SmartRefreshListLayout smartRefreshListLayout) {
        this.smartRefreshListLayout = smartRefreshListLayout;
        smartRefreshListLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set before the request so that the callback which follows knows it must finish
                // load-more and may advance page.
                isLoadIng = true;
                requestApi(page + 1);
            }
        });
        smartRefreshListLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Marks a refresh so onComplete clears the old rows and resets page instead of
                // appending to them.
                isReLoadIng = true;
                requestApi(1);
            }
        });
    }


    /**
     * The subclass sends the request for the given 1-based page and must report the outcome
     * through this object's callbacks.
     */
    public abstract void requestApi(int page);

    /**
     * A null or empty result counts as failure, and an exception thrown here is caught and logged
     * by putDirectData.
     */
    public abstract List getBeanClass(String url, String response, String msg, Map<String, String> map);

    /**
     * Returns this so it can be chained right after construction.
     */
    public SmartRefreshAPIFactory setFgt(BaseFgt baseFgt) {
        this.baseFgt = baseFgt;
        return this;
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // The host activity is found through the layout's context; hosts that are not a BaseAty
        // get no onComplete.
        if (smartRefreshListLayout.getContext() instanceof BaseAty) {
            ((BaseAty) smartRefreshListLayout.getContext()).onComplete(id, url, strResult, msg, map);
        }
        if (baseFgt != null) {
            baseFgt.onComplete(id, url, strResult, msg, map);
        }
        // Clearing before putDirectData makes a refresh replace the list rather than extend it.
        if (isReLoadIng) {
            smartRefreshListLayout.getData().clear();
            smartRefreshListLayout.getAdapter().notifyDataSetChanged();
        }
        // True only when at least one item was appended.
        boolean isSucc = putDirectData(url, strResult, msg, map);
        if (isReLoadIng) {
            smartRefreshListLayout.finishRefresh();
            if (isSucc) {
                smartRefreshListLayout.hideNull();
                page = 1;
            } else {
                // A refresh that returns no items leaves the list empty and shows the empty view.
                smartRefreshListLayout.showNull();
            }
            isReLoadIng = false;
        }
        if (isLoadIng) {
            smartRefreshListLayout.finishLoadMore();
            if (isSucc) {
                page++;
            }
            isLoadIng = false;
        }

    }

    @Override
    public void onError(String url, Map<String, String> map) {
        if (smartRefreshListLayout.getContext() instanceof BaseAty) {
            ((BaseAty) smartRefreshListLayout.getContext()).onError(url, map);
        } else {
            super.onError(url, map);
        }
        if (baseFgt != null) {
            baseFgt.onError(url, map);
        } else {
            super.onError(url, map);
        }
        // A failed request only closes the spinner; page and the existing rows stay unchanged, so
        // the next pull retries the same page.
        if (isReLoadIng) {
            smartRefreshListLayout.finishRefresh();
            isReLoadIng = false;
        }
        if (isLoadIng) {
            smartRefreshListLayout.finishLoadMore();
            isLoadIng = false;
        }
    }


    @Override
    public void onException(Exception e, String msg) {
        if (smartRefreshListLayout.getContext() instanceof BaseAty) {
            ((BaseAty) smartRefreshListLayout.getContext()).onException(e, msg);
        } else {
            super.onException(e, msg);
        }
        if (baseFgt != null) {
            baseFgt.onException(e, msg);
        } else {
            super.onException(e, msg);
        }
        if (isReLoadIng) {
            smartRefreshListLayout.finishRefresh();
            isReLoadIng = false;
        }
        if (isLoadIng) {
            smartRefreshListLayout.finishLoadMore();
            isLoadIng = false;
        }
    }


    /**
     * Returns false when no layout is set, when parsing throws, or when the parsed list is null or
     * empty; otherwise it appends the items and returns true.
     */
    public boolean putDirectData(String url, String response, String msg, Map<String, String> map) {
        if (null == smartRefreshListLayout) return false;
        List list = null;
        try {
            list = getBeanClass(url, response, msg, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            List data = smartRefreshListLayout.getData();
            // An empty list gets a full refresh; otherwise only the new tail is announced. For
            // example, with 10 rows and 5 new items, the call is notifyItemRangeInserted(10, 5).
            if (data.size() == 0) {
                data.addAll(list);
                smartRefreshListLayout.getAdapter().notifyDataSetChanged();
            } else {
                data.addAll(list);
                smartRefreshListLayout.getAdapter().notifyItemRangeInserted(data.size() - list.size(), list.size());
            }
            return true;
        }
        return false;
    }

    public int getPage() {
        return page;
    }
}
