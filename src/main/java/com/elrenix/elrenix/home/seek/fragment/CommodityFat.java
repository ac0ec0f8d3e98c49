/*
 * Shows a paged goods list in a shop-style fragment: with no keyword it loads recommendations,
 * otherwise it loads search results for the keyword. requestData wires the inherited recyclerView,
 * a DataListener, the adapter helper and pull-to-refresh, then fires the first refresh. Pull-down
 * and the listener's onRefresh reset the inherited page counter to 1, while onLoadMore advances
 * it; both go through toRequestData. Every response, error or exception stops the refresh spinner,
 * and successful responses hand the parsed beans to the inherited bindData. seekGoods swaps the
 * keyword and restarts from page 1.
 */
package com.elrenix.elrenix.home.seek.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommodityFat extends BaseShopFgt {
    @ViewInject(R.id.rl_tittle)
    private RelativeLayout rl_tittle;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.iv_result_null)
    private ImageView iv_result_null;
    /**
     * Empty selects the recommendation endpoint; only seekGoods changes it.
     */
    private String searchName = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_commodity;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // Fills the inherited field before the adapter setup call below, so that call has the list
        // view to work with.
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_choice);
        // Built before the null check further down so the first refresh actually fires.
        initDataListener();//数据监听
        //商品搜索、猜你喜欢
        initAdapterNormalShoppingSearcyResultAty(3, searchName, GodEnum.GoodsFrom.GoodsFrom3.getType());
        initRefreshLayout();
        // First load: toRefresh sets page 1 and requests data.
        if (dataListener != null)
            dataListener.onRefresh();
    }

    //刷新视图
    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        // The layout's own load-more is off; further pages arrive only through the DataListener's
        // onLoadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
    }

    private void initDataListener() {
        dataListener = new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                toLoad();
            }

            @Override
            public void onRefresh() {
                toRefresh();
            }
        };
    }

    private void toRefresh() {
        // A pull-down or new keyword always starts again from the first page.
        page = 1;
        toRequestData();
    }

    private void toLoad() {
        // The counter advances before the request is sent, so the request asks for the next page,
        // e.g. page 2 after the first load.
        page++;
        toRequestData();
    }

    private void toRequestData() {
        // TextUtils.isEmpty treats null and "" alike, so both pick recommendations.
        if (TextUtils.isEmpty(searchName)) {
            ShopV2.findRecommend(Config.getInstance().getId(), "", "1", page, "", new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // The spinner is stopped before parsing, so it ends even if parsing the body
                    // throws.
                    finishRefresh();
                    JSONObject jsonObject = JSONObject.parseObject(strResult);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The "data" array is re-serialized and read as ShopV2ListBean items; a null
                    // result is replaced by an empty list so bindData never receives null.
                    List<ShopV2ListBean> list = GsonUtil.GsonToList(jsonArray.toString(), ShopV2ListBean[].class);
                    if (list == null)
                        list = new ArrayList<>();
                    bindData(list);
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    finishRefresh();
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    finishRefresh();
                }
            });
        } else {
            // Search request: the keyword and current page are sent along with fixed string
            // arguments.
            ShopV2.findSearchGoods(Config.getInstance().getId(), searchName, page, "1", "2", "3", new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    finishRefresh();
                    JSONObject jsonObject = JSONObject.parseObject(strResult);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<ShopV2ListBean> list = GsonUtil.GsonToList(jsonArray.toString(), ShopV2ListBean[].class);
                    if (list == null)
                        list = new ArrayList<>();
                    bindData(list);
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    finishRefresh();
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    finishRefresh();
                }
            });
        }
    }

    private void finishRefresh() {
        // Callbacks can arrive when the injected layout is absent, so the call is skipped then.
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);

    }

    /**
     * If requestData has not run yet, dataListener is null and only the keyword is stored; the
     * first load then searches with it.
     */
    public void seekGoods(String keyword) {
        this.searchName = keyword;
        if (dataListener != null)
            dataListener.onRefresh();
        super.changeSearch(keyword);
    }

    /**
     * 加载图片
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            // Binding the request to the fragment lets Glide stop it with the fragment's
            // lifecycle.
            Glide.with(CommodityFat.this).load(path).apply(options).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each banner slot gets a plain ImageView with no extra styling.
            return new ImageView(context);
        }
    }
}
