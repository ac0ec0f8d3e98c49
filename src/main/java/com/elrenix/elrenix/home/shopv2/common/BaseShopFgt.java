/*
 * Fragment version of the shop list base. Each initAdapter method picks an item adapter for one
 * kind of goods list, then applies either the shared two-column staggered grid setup or a plain
 * vertical list, and attaches the result to recyclerView. The grid setup works on resultAdapter,
 * wiring load-more and the load animation, so the adapter is created before it and attached only
 * afterward. Listeners must be set before init, because they are captured or called from adapter
 * callbacks. The change and bind methods cast resultAdapter, so each one works only after the init
 * method that built that adapter type.
 */
package com.elrenix.elrenix.home.shopv2.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.ShopItemAdapter;
import com.elrenix.elrenix.a_v2021.adapter.ShopItemGoodAdapter;
import com.elrenix.elrenix.a_v2021.adapter.ShopItemHotAdapter;
import com.elrenix.elrenix.a_v2021.adapter.ShopNselectAdapter;
import com.elrenix.elrenix.a_v2021.adapter.ShopSgLeagueAdapter;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.adapter.ExchangeHomeGoodsAdapter;
import com.elrenix.elrenix.adapter.ShopV2ShareAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MyLayoutManager_StagGrid;
import com.elrenix.elrenix.view.MySpaceDecoration_Grid_Goods_Normal;
import com.elrenix.elrenix.view.adapter.CustomLoadMoreView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseShopFgt extends BaseFgt {

    public ShopNselectAdapter.OnShopCarListener onShopCarListener;/*N件任选加入购物车点击事件 v2021*/

    /**
     * Receives the finish of an add to cart from the good-shop and hot lists. The good-shop path
     * calls it after every successful add, so it must be set before that list is used.
     */
    public ShopAdapterUtil.ChooseShopCarListener2 chooseShopCarListener2;
    public ShopAdapterUtil.ChooseShopCarListener chooseShopCarListener;
    public ShopAdapterUtil.DataListener dataListener;/*衔接服务器请求的数据接口*/

    protected View headView;

    public BaseQuickAdapter resultAdapter;
    public RecyclerView recyclerView;

    public List sourceDataList;

    /**
     * Page that the next bindData result belongs to. Page 1 replaces the list and any other value
     * appends to it.
     */
    protected int page = 1;

    public void setChooseShopCarListener2(ShopAdapterUtil.ChooseShopCarListener2 chooseShopCarListener2) {
        this.chooseShopCarListener2 = chooseShopCarListener2;
    }

    public void setChooseShopCarListener(ShopAdapterUtil.ChooseShopCarListener chooseShopCarListener) {
        this.chooseShopCarListener = chooseShopCarListener;
    }

    public void setDataListener(ShopAdapterUtil.DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Gives each init method a new backing list for the adapter built next to wrap.
     */
    public void initRecycleData() {
        sourceDataList = new ArrayList();
    }

    /**
     * 通用瀑布流列表配置
     */
    private void initRecycleConfigNormal() {
        MyLayoutManager_StagGrid layoutManager = new MyLayoutManager_StagGrid(2, StaggeredGridLayoutManager.VERTICAL);
        // Gap handling is off, so the grid does not move items between columns by itself. The
        // scroll listener below triggers a reassignment instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {//先清空decoration
            recyclerView.removeItemDecorationAt(i);
        }

        initCustomLoadMore(dataListener);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Receives the first fully visible position of each of the two spans, matching the
                // span count of 2.
                int[] firstItem = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstItem);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling settles and position 1 is the first fully visible item in
                    // either span, span assignments are cleared so the columns are laid out again.
                    if (firstItem[0] == 1 || firstItem[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });


        // The spacing values are 14, 10 and 10 dp, converted to pixels with the application
        // context.
        MySpaceDecoration_Grid_Goods_Normal itemDecoration2 = new MySpaceDecoration_Grid_Goods_Normal(ToolKit.dip2px(MainApplication.getApplication(), 14f), ToolKit.dip2px(MainApplication.getApplication(), 10f), ToolKit.dip2px(MainApplication.getApplication(), 10f));
        recyclerView.addItemDecoration(itemDecoration2);

        // Items fade in as they are bound.
        resultAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    /**
     * 通用瀑布流列表配置，带头部
     */
    private void initRecycleConfigNormalHead() {
        // headView must be non-null here, because it becomes the adapter's header.
        resultAdapter.addHeaderView(headView);
        MyLayoutManager_StagGrid layoutManager2 = new MyLayoutManager_StagGrid(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager2.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager2);

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {//先清空decoration
            recyclerView.removeItemDecorationAt(i);
        }

        initCustomLoadMore(dataListener);

        // Same spacing as the plain grid, plus the true argument used by the header variant.
        MySpaceDecoration_Grid_Goods_Normal itemDecoration2 = new MySpaceDecoration_Grid_Goods_Normal(ToolKit.dip2px(MainApplication.getApplication(), 14f), ToolKit.dip2px(MainApplication.getApplication(), 10f), ToolKit.dip2px(MainApplication.getApplication(), 10f), true);
        recyclerView.addItemDecoration(itemDecoration2);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int[] firstItem = new int[2];
                layoutManager2.findFirstCompletelyVisibleItemPositions(firstItem);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstItem[0] == 1 || firstItem[1] == 1) {
                        layoutManager2.invalidateSpanAssignments();
                    }
                }
            }
        });

        resultAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    /**
     * 好物推荐
     */
    public void initAdapterGoodShop(String ruleName) {
        initRecycleData();
        // Each item's add-to-cart click arrives here with the bean, the rule name of the click,
        // and img. Only goods that ShopUtil.isGoodsValid accepts go to the cart. One unit is sent,
        // the price is written through BigDecimal.toPlainString so it has no exponent notation,
        // and the active id is used, or an empty string when the goods have no active.
        resultAdapter = new ShopItemGoodAdapter(sourceDataList, ruleName, (bean, ruleNameClick, img) -> {
            /*通用*/
            /*验证商品上下架信息*/
            if (ShopUtil.isGoodsValid(bean))
                ShopV2.shopCartAdd(Config.getInstance().getId(), bean.getGoods_id(), "" + new BigDecimal(bean.getGoods_price()).toPlainString(), "1", bean.getActive() != null ? bean.getActive().getId() : "", "", "", "", "", "", "", new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);

                        // After the log, the add is reported to GodUtils. Each tag field becomes
                        // an empty string when its tag list is empty, and otherwise takes the
                        // first entry's label or money. The after-price slot carries goods_price
                        // only when that tag list is present.
                        M.M("商品放入购物车，好物推荐");

                        /*好物推荐*/
                        GodUtils.getAddToShoppingCart(
                                1,
                                "", bean.getGoods_id(), bean.getGoods_title(),
                                M.checkNullEmpty(bean.getTags().getPosition_title_before()) ? "" : bean.getTags().getPosition_title_before().get(0).getLabel(),
                                "", "", "", "",
                                bean.getGoods_origin_price(), bean.getPresent_price(), "",
                                M.checkNullEmpty(bean.getTags().getPosition_good_price_after()) ? "" : bean.getGoods_price(),
                                M.checkNullEmpty(bean.getTags().getPosition_distribution_cashback()) ? "" : bean.getTags().getPosition_distribution_cashback().get(0).getMoney(),
                                M.checkNullEmpty(bean.getTags().getPosition_distribution_share_money()) ? "" : bean.getTags().getPosition_distribution_share_money().get(0).getMoney(),
                                2,"1",ruleNameClick);

                        // Reached only after the server accepted the add, so
                        // chooseShopCarListener2 has to be set by then.
                        chooseShopCarListener2.onAddCarFinish(bean, ruleNameClick, img);
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        // A failed request only removes the progress dialog, and no listener is
                        // told.
                        removeProgressDialog();
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        removeProgressDialog();
                    }
                });
        });

        // Runs before setAdapter, because the grid setup needs resultAdapter to exist.
        initRecycleConfigNormal();
        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * 通用列表
     */
    public void initAdapterNormal() {
        M.M_Adapter("通用列表");
        initRecycleData();
        // ShopItemAdapter is the type that changeSearch, changeRuleName and bindClassInfo cast to.
        resultAdapter = new ShopItemAdapter(sourceDataList);

        initRecycleConfigNormal();
        recyclerView.setAdapter(resultAdapter);
        recyclerView.setNestedScrollingEnabled(false);/*去掉recycleview的粘性滑动*/
    }

    /**
     * 通用列表 传入商品来源
     */
    public void initAdapterNormalHasFromClass(String checkRuleName) {
        M.M_Adapter("通用列表");
        initRecycleData();
        resultAdapter = new ShopItemAdapter(sourceDataList, checkRuleName);

        initRecycleConfigNormal();
        recyclerView.setAdapter(resultAdapter);
        recyclerView.setNestedScrollingEnabled(false);/*去掉recycleview的粘性滑动*/
    }

    /**
     * 搜鸽联盟 列表
     */
    public void initAdapterSgLeague(String checkRuleName) {
        M.M_Adapter("搜鸽联盟");
        initRecycleData();
        // changeLeagueName casts to this adapter type, so it works only after this init.
        resultAdapter = new ShopSgLeagueAdapter(sourceDataList, checkRuleName);

        initRecycleConfigNormal();
        recyclerView.setAdapter(resultAdapter);
        recyclerView.setNestedScrollingEnabled(false);/*去掉recycleview的粘性滑动*/
    }

    /**
     * 搜索结果页的列表
     *
     * @param keyWordOrCategoryId
     */
    public void initAdapterNormalShoppingSearcyResultAty(int type, String keyWordOrCategoryId, String ruleName) {
        M.M_Adapter("通用列表");
        initRecycleData();
        // type, keyWordOrCategoryId and ruleName are handed to the adapter together. changeSearch
        // can update the search later.
        resultAdapter = new ShopItemAdapter(sourceDataList, type, keyWordOrCategoryId, ruleName);

        initRecycleConfigNormal();
        recyclerView.setAdapter(resultAdapter);
        recyclerView.setNestedScrollingEnabled(false);/*去掉recycleview的粘性滑动*/
    }

    /**
     * 今日特卖
     */
    public void initAdapterToday() {
        M.M_Adapter("今日特卖");
        initRecycleData();
        // The goods source and active type come from fixed GodEnum entries, not from the caller.
        resultAdapter = new ShopItemAdapter(sourceDataList, GodEnum.GoodsFrom.GoodsFrom8.getType(), GodEnum.ActiveType.ActiveType5.getKey());

        initRecycleConfigNormal();
        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * vip列表
     *
     * @param checkRuleName
     */
    public void initAdapterVip(String checkRuleName, String vipType) {
        M.M_Adapter("vip");
        initRecycleData();
        // Another ShopItemAdapter list, built with the rule name and vip type.
        resultAdapter = new ShopItemAdapter(sourceDataList, checkRuleName, vipType);

        initRecycleConfigNormal();
        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * 热卖 热门活动
     */
    public void initAdapterHot() {
        M.M_Adapter("热卖 热门活动");
        sourceDataList = new ArrayList();
        // The hot list forwards only the add-finish callback to chooseShopCarListener2, and skips
        // it when no listener is set. changeRuleNameHot casts to this adapter type.
        resultAdapter = new ShopItemHotAdapter(sourceDataList, (bean, ruleName, img) -> {
            if (chooseShopCarListener2 != null)
                chooseShopCarListener2.onAddCarFinish(bean, ruleName, img);
        });

        initRecycleConfigNormal();
        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * n件任选 列表
     */
    public void initAdapterNSelect() {
        M.M_Adapter("n件任选");
        sourceDataList = new ArrayList();
        resultAdapter = new ShopNselectAdapter(sourceDataList, "n件任选", "", (scrSelectShopView, bean, img) -> {
        });

        // Single-column vertical list. It gets no spacing decoration, scroll listener or load
        // animation, unlike the grid setup.
        RecyclerView.LayoutManager layoutManager = new MyLayoutManager_Linear(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {//先清空decoration
            recyclerView.removeItemDecorationAt(i);
        }

        // Load-more is wired after the adapter exists and before it is attached, the same order
        // the grid setup follows.
        initCustomLoadMore(dataListener);

        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * 分享赚钱 列表
     */
    public void initAdapterShare(String ruleName) {
        M.M_Adapter("分享赚钱");
        sourceDataList = new ArrayList();
        resultAdapter = new ShopV2ShareAdapter(sourceDataList, ruleName);

        // Same plain vertical list setup as the n-select list.
        RecyclerView.LayoutManager layoutManager = new MyLayoutManager_Linear(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {//先清空decoration
            recyclerView.removeItemDecorationAt(i);
        }

        initCustomLoadMore(dataListener);

        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * 通用列表，带头部
     */
    public void initAdapterNormalAndHead(String content) {
        sourceDataList = new ArrayList();

        // Uses the header grid setup, so headView must be set before this call.
        resultAdapter = new ShopItemAdapter(sourceDataList, content);
        initRecycleConfigNormalHead();
        recyclerView.setAdapter(resultAdapter);

    }

    /**
     * 兑换商品 列表
     */
    public void initAdapterExchange() {
        sourceDataList = new ArrayList();
        // Exchange goods also use the header grid setup, so headView must be set first.
        resultAdapter = new ExchangeHomeGoodsAdapter(200, sourceDataList, GodEnum.ExchangeFrom.ExchangeFrom4.getType());

        initRecycleConfigNormalHead();
        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * Captures the listener passed in, so a setDataListener call made after init does not reach a
     * list that is already running.
     */
    public void initCustomLoadMore(final ShopAdapterUtil.DataListener dataListener2) {
        resultAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Load-more fires once the list is within 4 items of its end.
        resultAdapter.setPreLoadNumber(4);
        resultAdapter.setOnLoadMoreListener(() -> {
            //load more
            L.e("onLoadMoreRequested");
            if (dataListener2 != null) {
                dataListener2.onLoadMore();
            }
        }, recyclerView);
    }

    /**
     * Casts to ShopItemAdapter, so this is valid only after an init method that builds one. After
     * initAdapterHot, for example, it throws ClassCastException. A null adapter is ignored.
     */
    public void changeSearch(String searchStr) {
        if (resultAdapter != null)
            ((ShopItemAdapter) resultAdapter).setNewSearch(searchStr);
    }

    /*子类调用修改ruleName*/
    public void changeRuleName(String izeId) {
        // Same cast rule as changeSearch: valid only when resultAdapter is a ShopItemAdapter.
        if (resultAdapter != null)
            ((ShopItemAdapter) resultAdapter).setNewRuleName(izeId);
    }

    public void changeRuleNameHot(String ruleName) {
        // Valid only after initAdapterHot, since the cast needs a ShopItemHotAdapter.
        if (resultAdapter != null)
            ((ShopItemHotAdapter) resultAdapter).setNewRuleName(ruleName);
    }

    public void changeLeagueName(String izeId) {
        // Valid only after initAdapterSgLeague.
        if (resultAdapter != null)
            ((ShopSgLeagueAdapter) resultAdapter).setNewRuleName(izeId);
    }

    public void changeRuleNameTopic(String ruleName) {
        // Valid only after initAdapterGoodShop.
        if (resultAdapter != null)
            ((ShopItemGoodAdapter) resultAdapter).setNewRuleName(ruleName);
    }

    public void bindClassInfo(String activityOrizeid, String activeOrSearchValue, String activeId, String activePrewarmtime) {
        // Passes activity or class info to a ShopItemAdapter, so the same cast rule applies.
        if (resultAdapter != null)
            ((ShopItemAdapter) resultAdapter).setNewClassInfo(activityOrizeid, activeOrSearchValue, activeId, activePrewarmtime);
    }


    /**
     * Feeds one server page into the adapter. With page 1 and 10 items, the list becomes those 10.
     * With page 3 and 10 items, they are appended. A null or empty page ends load-more with the
     * footer hidden and calls onDataLoadEnd.
     */
    public void bindData(List list) {
        if (list == null || list.size() == 0) {
            if (page == 1) {
                // setNewData can change the load-more flag, so it is read first and restored to
                // keep the current setting.
                boolean expand = resultAdapter.isLoadMoreEnable();
                resultAdapter.setNewData(new ArrayList<>());
                resultAdapter.setEnableLoadMore(expand);
            }
            resultAdapter.notifyDataSetChanged();
            resultAdapter.loadMoreEnd(true);
            onDataLoadEnd();
        } else {
            if (page == 1) {
                boolean expand = resultAdapter.isLoadMoreEnable();
                // The page is copied, so later changes to the caller's list do not reach the
                // adapter.
                resultAdapter.setNewData(new ArrayList<>(list));
                resultAdapter.setEnableLoadMore(expand);
            } else {
                resultAdapter.addData(new ArrayList(list));
            }
            resultAdapter.loadMoreComplete();
        }
        // Keeps sourceDataList pointing at the list the adapter now holds.
        sourceDataList = resultAdapter.getData();
    }

    /**
     * Hook for subclasses, called after an empty page ends loading. It does nothing here.
     */
    public void onDataLoadEnd() {
    }

}
