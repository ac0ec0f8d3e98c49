/*
 * A fragment that shows one sub-activity of a hot-activity page in one of two modes, chosen by the
 * "type" argument. For type "3" it shows only the scroll view with one image, whose URL comes from
 * the activity-goods response and whose height is set to the image's own height. For any other
 * type it shows the refresh layout and embeds a ShopListChoiceFgt, which it fills with pages of
 * goods. Refresh and load-more, whether from the refresh layout or from the child list's
 * DataListener, go through toRefresh or toLoad. These set the child's page and then call
 * toRequestData, and every response path then calls finishLoadData.
 */
package com.elrenix.elrenix.home.shopv2.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.HotShopEntity;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.RecommendShopFgt;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.common.ShopListChoiceFgt;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityItemHotFgt extends BaseFgt{
    @ViewInject(R.id.ns_iv)
    private ScrollView nestedScrollView;
    @ViewInject(R.id.iv_picture)
    private ImageView ivImage;

    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;
    /**
     * Stays null in type "3" mode, so toRequestData falls back to page 1 there.
     */
    ShopListChoiceFgt shopListChoiceFgt;
    private String act_id;
    private String type;
    private String active_name;
    private onChangeListener onChangeListener;

    /**
     * requestData reads these three keys back from getArguments() with no null check, so instances
     * need to be built through this method.
     */
    public static ActivityItemHotFgt newInstance(String act_id, String type, String activeName) {
        //整理一些参数，生成一个bundle
        Bundle bundle = new Bundle();
        bundle.putString("act_id", act_id);
        bundle.putString("type", type);
        bundle.putString("active_name", activeName);
        ActivityItemHotFgt f = new ActivityItemHotFgt();
        f.setArguments(bundle);//设置参数
        return f;
    }

    @Override
    protected void requestData() {
        act_id = (String) getArguments().get("act_id");
        type = (String) getArguments().get("type");
        active_name = getArguments().getString("active_name");
        // The constant is on the left, so a null type picks list mode here instead of throwing.
        if("3".equals(type)){
            nestedScrollView.setVisibility(View.VISIBLE);
            freshlayout.setVisibility(View.GONE);
            toRequestData();
        }else {

            nestedScrollView.setVisibility(View.GONE);
            freshlayout.setVisibility(View.VISIBLE);
            setBaseContentTrans();

            RecommendShopFgt.RecommendBean recommendBean = new RecommendShopFgt.RecommendBean();
            // Configures the child list with no recommendation section and the same "hot-activity"
            // key as ShopActivityBaseAty.Activity_Hot_Activity.
            recommendBean.hasRecommend = false;
            recommendBean.activity_type = "hot-activity";

            freshlayout.setEnableRefresh(true);
            // The refresh layout only handles pull-to-refresh; paging arrives through the child's
            // DataListener.onLoadMore instead.
            freshlayout.setEnableLoadMore(false);
            freshlayout.setOnRefreshListener((refresh) -> toRefresh());
            shopListChoiceFgt = ShopListChoiceFgt.newInstance(recommendBean);
            // Forwards a chosen item to the listener from setOnChange, which is called without a
            // null check, so it must be set before items can be chosen.
            shopListChoiceFgt.setChooseShopCarListener2((bean,id,view) -> {
                onChangeListener.onChange(bean,id,view);
            });
            // This has to run before setDataListener, otherwise the child would receive a null
            // dataListener.
            initDataListener();
            shopListChoiceFgt.setDataListener(dataListener);
            // commitAllowingStateLoss lets the child be added to result_container even if the
            // host's state has already been saved.
            getChildFragmentManager().beginTransaction().add(R.id.result_container,shopListChoiceFgt).commitAllowingStateLoss();
        }
    }

    ShopAdapterUtil.DataListener dataListener;
    private void initDataListener(){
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
        /*
     * 刷新
     * */
    private void toRefresh() {
        // toRequestData reads the page back from the child, so the page has to be reset before the
        // request.
        shopListChoiceFgt.setPage(1);
        toRequestData();
    }

    /*
     * 加载更多
     * */
    private void toLoad() {
        // Same ordering as toRefresh: the child's page changes first, and the request then reads
        // it from the child.
        shopListChoiceFgt.addPage();
        toRequestData();
    }


    /**
     * Both indicators are stopped because this one method ends both refresh and load-more
     * requests.
     */
    private void finishLoadData() {
        freshlayout.finishRefresh();
        freshlayout.finishLoadMore();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void immersionInit() {

    }

    private void toRequestData() {
        int page = 1;
        if (shopListChoiceFgt != null){
            page = shopListChoiceFgt.getPage();
        }
        // Sends the user id, this sub-activity's id and the current page, plus fixed "1", "1" and
        // empty-string arguments.
        ShopV2.findActivityHotGoods(
                Config.getInstance().getId(),
                act_id,
                page,
                "1",
                "1",
                "",
                new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // When there is no entity, the activity is treated as over and a toast is shown
                // instead of content.
                HotShopEntity entity = M.getEntity(strResult, HotShopEntity.class);
                if(entity != null){
                    //类型3只展示一张图片
                    if( type.equals("3")){
                        try {
                            // Loads into a SimpleTarget so the view's height can be changed before
                            // the drawable is shown; if this throws, the catch falls back to
                            // M.Glide's plain loading into ivImage.
                            Glide.with(getLifecycleActivity())
                                    .load(entity.getArticle_explain()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    resource.getIntrinsicWidth();
                                    ViewGroup.LayoutParams params = ivImage.getLayoutParams();
                                    // The height follows the drawable, so one that reports an
                                    // intrinsic height of 2000 makes the view 2000 px tall inside
                                    // the scroll view.
                                    params.height = resource.getIntrinsicHeight();
                                    ivImage.setLayoutParams(params);
                                    ivImage.setImageDrawable(resource);
                                }
                            });
                        }catch (Exception e){
                            M.Glide(getLifecycleActivity(), entity.getArticle_explain(), ivImage);
                        }
                    }else {

                        // Re-parses the raw response with fastjson to get the "data" array; when
                        // it is missing, an empty list is bound, so bindData never receives null.
                        JSONArray jsonArray = JSONObject.parseObject(strResult).getJSONArray("data");
                        List<ShopV2ListBean> data1 = jsonArray == null ? null : GsonUtil.GsonToList(jsonArray.toString(), ShopV2ListBean[].class);
                        if(data1 == null){
                            data1 = new ArrayList<>();
                        }
                        // The rule name is set before the data is bound.
                        shopListChoiceFgt.changeRuleName(active_name);
                        shopListChoiceFgt.bindData(data1);
                    }
                }else {
                    showToast("活动已结束");
                }
                finishLoadData();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                finishLoadData();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                finishLoadData();
            }
        });
    }

    public void setOnChange(ActivityItemHotFgt.onChangeListener onChange) {
        this.onChangeListener = onChange;
    }

    public interface onChangeListener {
        void onChange(ShopV2ListBean bean, String id, View p1);
    }
    @Override
    protected int getLayoutResId() {
        // This layout supplies ns_iv, iv_picture, freshlayout and result_container, which the two
        // modes switch between.
        return R.layout.fgt_hot_goods_nodata;
    }
}
