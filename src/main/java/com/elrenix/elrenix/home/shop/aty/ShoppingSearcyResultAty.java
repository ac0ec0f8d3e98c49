/*
 * Shows shop search results for the term passed in the intent, inside a ShopListChoiceFgt added to
 * result_container. Refresh and load-more requests come from the pull layout, the fragment and
 * choice_view, and all reach toRequestData through one DataListener. toRequestData calls
 * ShopV2.findSearchGoods with the fragment's page, choice_view's sort settings and the keyword
 * type, then binds the parsed list into the fragment. The fragment owns the page number: refresh
 * sets it to 1 and load more advances it with addPage. Tapping the search text or cancel finishes
 * the screen.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.ListChoiceView;
import com.elrenix.elrenix.home.shopv2.common.RecommendShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.common.ShopListChoiceFgt;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商城搜索结果页面
 */
public class ShoppingSearcyResultAty extends BaseAty {
    @ViewInject(R.id.et_search)
    TextView etSearch;
    @ViewInject(R.id.choice_view)
    ListChoiceView choice_view;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;

    private String content = "";
    /**
     * Keyword type passed by the search screen (1 history, 2 hot, 3 typed); stays 3 when the
     * intent carries none.
     */
    int godType = 3;

    @OnClick({R.id.et_search, R.id.tv_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_search_top);
    }

    ShopListChoiceFgt shopListChoiceFgt;
    /**
     * Given to both the fragment and choice_view, so both route refresh and load more back to this
     * activity.
     */
    ShopAdapterUtil.DataListener dataListener;

    @Override
    protected void requestData() {
        choice_view.setGoneXinpin();
        //打点
        initGodType();

        content = getIntent().getStringExtra("content");

        // finish() does not return from this method, so the setup below still runs for an empty
        // term.
        if (TextUtils.isEmpty(content)) {
            //显示搜索页
            finish();
        }

        etSearch.setText(content);

        freshlayout.setEnableRefresh(true);
        // Pull-up loading is off on this layout; further pages are requested only through
        // dataListener.onLoadMore.
        freshlayout.setEnableLoadMore(false);
        freshlayout.setOnRefreshListener(refreshLayout -> toRefresh());
        RecommendShopFgt.RecommendBean recommendBean = new RecommendShopFgt.RecommendBean();
        recommendBean.isHasHead = true;
        recommendBean.empty_img = R.mipmap.icon_empty_shopv2_search;
        recommendBean.type = "1";
        recommendBean.god_type = godType;
        recommendBean.god_search = content;
        recommendBean.activity_type = "ShoppingSearcyResultAty";
        shopListChoiceFgt = ShopListChoiceFgt.newInstance(recommendBean);
        initDataListener();
        shopListChoiceFgt.setDataListener(dataListener);
        choice_view.setDataListener(dataListener);
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.result_container, shopListChoiceFgt).commitAllowingStateLoss();
        MtjStatistics.getInstance().setShopHomeClassify("搜索框");
    }

    private void initGodType() {
        // Overwrites godType only when the extra is present, so otherwise the field default of 3
        // applies.
        if (getIntent().hasExtra(GodEnum.CodeTag.Tag_Key_Word_Type.getTag()))
            godType = getIntent().getIntExtra(GodEnum.CodeTag.Tag_Key_Word_Type.getTag(), 3);
    }

    private void initDataListener() {
        dataListener = new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                // Advances the fragment's page before the request, so the request reads the next
                // page number.
                shopListChoiceFgt.addPage();
                toRequestData();
            }

            @Override
            public void onRefresh() {
                toRefresh();
            }
        };
    }

    private void toRefresh() {
        // Scrolls to the top and resets to page 1 before fetching, so the request starts from the
        // first page.
        shopListChoiceFgt.scrollToTop();
        shopListChoiceFgt.setPage(1);
        toRequestData();
    }

    private void toRequestData() {
        // The user id comes from Config, and godType is sent as a string, so 2 becomes "2".
        ShopV2.findSearchGoods(Config.getInstance().getId(), content, shopListChoiceFgt.getPage(), choice_view.sort, choice_view.sort_mode, "" + godType, new LiveApiListener(this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The refresh indicator is stopped on success, error and exception alike, so it
                // stops however the request ends.
                requestDataFinish();


                JSONObject response = JSONObject.parseObject(strResult);
                List<ShopV2ListBean> list = GsonUtil.GsonToList(response.getJSONArray("data").toString(), ShopV2ListBean[].class);
                // A null parse result becomes an empty list, so bindData always receives a list.
                if (list == null) {
                    list = new ArrayList<>();
                }
                shopListChoiceFgt.bindData(list);
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                requestDataFinish();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                requestDataFinish();
            }
        });
    }

    private void requestDataFinish() {
        freshlayout.finishRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shopping_search_result;
    }
}
