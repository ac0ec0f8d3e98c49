/*
 * Lazy-loading fragment base that calls initFirstVisibleData once, the first time the fragment
 * both has a created view and is visible. Visibility comes from setUserVisibleHint, which
 * ViewPager uses, or from onHiddenChanged, which show and hide transactions use. Both paths feed
 * lazyLoad.
 */
package com.elrenix.elrenix.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHolderFragment extends BaseFgt {
    protected boolean isFirstLoad = true;//是否第一次加载
    protected boolean isNeedResume;
    private boolean isVisible;
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isPrepared is set only after initMyView, so a visibility hint that arrives before the
        // view exists is remembered in isVisible, and the load then happens here.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        initMyView(view);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    public void initMyView(View view){

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见
     */
    protected void onVisible(){
        // isNeedResume follows visibility, so subclasses can tell whether the fragment is
        // currently shown.
        isNeedResume = true;
        lazyLoad();
    }

    /**
     * 不可见
     */
    protected void onInvisible(){
        isNeedResume = false;
    }
    protected void lazyLoad() {
        // isFirstLoad is cleared before the call, so later visibility changes never trigger the
        // load again.
        if (isPrepared && isVisible && isFirstLoad) {
            isFirstLoad = false;
            initFirstVisibleData();
        }
    }
    /**
     * 初始化第一次视图可见时加载的数据
     */
    protected abstract void initFirstVisibleData();

}
