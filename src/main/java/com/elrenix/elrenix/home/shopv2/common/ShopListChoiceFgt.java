/*
 * A fragment that shows one shop product list and picks its list setup from the activity_type
 * string in the RecommendBean passed as its "data" argument. newInstance stores the bean, and
 * requestData reads it back, chooses the adapter setup and layout tweaks for that type, then calls
 * the inherited dataListener to start loading. bindData receives each loaded list and, when it
 * leaves the adapter empty and the bean allows it, shows a RecommendShopFgt child instead.
 * getScrollableView lets a header scroll container track whichever of the two lists is currently
 * in view.
 */
package com.elrenix.elrenix.home.shopv2.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

import java.util.List;

/**
 * Views, recyclerView, page, sourceDataList, resultAdapter and dataListener come from the
 * inherited base class; the annotated fields are bound by the xutils injection.
 */
public class ShopListChoiceFgt extends BaseShopFgt implements HeaderScrollHelper.ScrollableContainer {
    @ViewInject(R.id.iv_back_top)
    ImageView ivBackTop;
    @ViewInject(R.id.ll_top)
    LinearLayout llTop;
    @ViewInject(R.id.ll_bg)
    LinearLayout ll_bg;
    @ViewInject(R.id.result_container)
    FrameLayout result_container;
    /**
     * Set only in requestData, so changeRuleName and bindData need requestData to have run first.
     */
    RecommendShopFgt.RecommendBean recommendBean;
    /**
     * Created lazily in bindData the first time the adapter is empty, and then reused.
     */
    private RecommendShopFgt recommendShopFgt;

    /**
     * The bean travels as a Parcelable in the arguments bundle, so it is restored with the
     * fragment after recreation.
     */
    public static ShopListChoiceFgt newInstance(RecommendShopFgt.RecommendBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        ShopListChoiceFgt shopListChoiceFgt = new ShopListChoiceFgt();
        shopListChoiceFgt.setArguments(bundle);
        return shopListChoiceFgt;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_shoplistchoice;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void requestData() {
        // Any activity_type that matches none of the branches below falls through to the normal
        // setup.
        recommendBean = getArguments().getParcelable("data");
        recyclerView = getView().findViewById(R.id.rv_choice);
        // String literal first in each equals call, so a null activity_type selects the final else
        // branch rather than throwing.
        if ("n-choose".equals(recommendBean.activity_type)) {
            initAdapterNSelect();
        } else if ("user-activity".equals(recommendBean.activity_type)) {
            // Concatenating with "" turns a null godFromClass into the text "null" instead of
            // passing null.
            initAdapterVip(recommendBean.godFromClass + "", recommendBean.godFromActive + "");
        } else if ("hot-activity".equals(recommendBean.activity_type)) {
            initAdapterHot();
            setBaseContentTrans();
            // A transparent colour lets the background from setBaseContentTrans show through.
            ll_bg.setBackgroundColor(Color.TRANSPARENT);
            setTopMargin10();
            // The top bar holding the back-to-top button is shown or hidden as the scroll callback
            // reports; pressing it jumps to item 0 and hides the bar again.
            UiController.setOnRvScrollListener(recyclerView, show -> {
                if (show) {
                    llTop.setVisibility(View.VISIBLE);
                } else {
                    llTop.setVisibility(View.GONE);
                }
                ivBackTop.setOnClickListener(v -> {
                    recyclerView.scrollToPosition(0);
                    llTop.setVisibility(View.GONE);
                });
            });
        } else if ("today".equals(recommendBean.activity_type)) {
            initAdapterToday();
            ll_bg.setBackground(getResources().getDrawable(R.drawable.hot_bg));
            setTopMargin10();
        } else if ("share_make".equals(recommendBean.activity_type)) {
            if (M.checkNullEmpty(recommendBean.godFromClass))
                initAdapterShare(GodEnum.GoodsFrom.GoodsFrom10.getType());
            else
                initAdapterShare(recommendBean.godFromClass);
        } else if ("good-shop".equals(recommendBean.activity_type)) {
            initAdapterGoodShop(recommendBean.godFromClass);
        } else if ("ShoppingSearcyResultAty".equals(recommendBean.activity_type) || "ShoppingListAty".equals(recommendBean.activity_type)) {//搜索结果
            if (M.checkNullEmpty(recommendBean.godFromClass)) {
                initAdapterNormalShoppingSearcyResultAty(recommendBean.god_type, recommendBean.god_search, GodEnum.GoodsFrom.GoodsFrom2.getType());
            } else
                initAdapterNormalShoppingSearcyResultAty(recommendBean.god_type, recommendBean.god_search, recommendBean.godFromClass);
        } else if ("SgLeague".equals(recommendBean.activity_type)) {
            initAdapterSgLeague(recommendBean.godFromClass + "");
        } else {
            if (M.checkNullEmpty(recommendBean.godFromClass))
                initAdapterNormal();
            else
                initAdapterNormalHasFromClass(recommendBean.godFromClass);
        }
        // Only after the adapter is chosen is the listener told to refresh, so the first load has
        // a list to fill.
        if (dataListener != null) {
            dataListener.onRefresh();
        }
    }

    private void setTopMargin10() {
        // The cast assumes rv_choice sits in a LinearLayout in fgt_shoplistchoice.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // 10 dp is converted to pixels, for example 30 px on a density of 3.
        layoutParams.topMargin = ToolKit.dip2px(MainApplication.getApplication(), 10);
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void changeSearch(String text) {
        super.changeSearch(text);
    }

    @Override
    public void changeRuleName(String s) {
        // Only good-shop, hot-activity and SgLeague get their own naming method; every other type
        // uses the base changeRuleName.
        if ("good-shop".equals(recommendBean.activity_type))
            super.changeRuleNameTopic(s);
        else if ("hot-activity".equals(recommendBean.activity_type))
            super.changeRuleNameHot(s);
        else if ("SgLeague".equals(recommendBean.activity_type))
            super.changeLeagueName(s);
        else
            super.changeRuleName(s);
    }

    @Override
    public void bindClassInfo(String s, String id, String href, String icon) {
        super.bindClassInfo(s, id, href, icon);
    }

    public void bindData(List dataBeanList) {
        super.bindData(dataBeanList);
        // For example, an empty result with hasRecommend true shows result_container and adds the
        // child once, and later empty results only show it again. A non-empty result hides the
        // container but keeps the child fragment.
        if (resultAdapter.getData().size() == 0) {
            if (recommendBean.hasRecommend) {
                result_container.setVisibility(View.VISIBLE);
                if (recommendShopFgt == null) {
                    recommendShopFgt = RecommendShopFgt.newInstance(recommendBean);
                    // commitAllowingStateLoss lets the add go through even if state was already
                    // saved.
                    getChildFragmentManager().beginTransaction().add(R.id.result_container, recommendShopFgt).commitAllowingStateLoss();
                }
            }
        } else {
            result_container.setVisibility(View.GONE);
        }
    }

    public int getPage() {
        return page;
    }

    public void addPage() {
        page++;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public View getScrollableView() {
        // With no source items and a recommendation child present, the header scrolling follows
        // the child's list rather than the empty recyclerView.
        if (sourceDataList.size() == 0 && recommendShopFgt != null) {
            return recommendShopFgt.getScrollableView();
        } else {
            return recyclerView;
        }
    }

    public void scrollToTop() {
        // Only a RecyclerView is scrolled; any other view type that the child returns is left as
        // it is.
        if (getScrollableView() instanceof RecyclerView) {
            ((RecyclerView) getScrollableView()).scrollToPosition(0);
        }
    }
}
