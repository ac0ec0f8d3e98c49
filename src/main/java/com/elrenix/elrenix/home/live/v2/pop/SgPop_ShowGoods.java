/*
 * Shows the goods for the current live room in a bottom pop-up as a paged list. initView wires
 * pull-to-refresh, which resets page to 1, and load-more, which advances it, then asks for the
 * first page. toRequestData sends the page, room id and user id through ILiveBusiness. Its
 * callback clears liveGoodsBeans when page is 1, appends the parsed items, sets the title to the
 * server's total and redraws the adapter. The adapter reads liveGoodsBeans by position and opens
 * GoodsDetailsAty for the tapped item, so that list and page are the state every part shares.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.bean.LiveGoodsBean;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：用于展示直播间的商品列表
 */
public class SgPop_ShowGoods extends SgPop_Base {

    /**
     * Performs the goods-list request; supplied once through the constructor.
     */
    private ILiveBusiness iLiveBusiness;
    /**
     * Backing list for ShoppingAdapter, which reads it by position; only the request callback
     * changes it, clearing it on page 1 and appending on later pages.
     */
    private List<LiveGoodsBean.DataList> liveGoodsBeans = new ArrayList<>();
    private Bundle bundle;

    public SgPop_ShowGoods(ILiveBusiness iLiveBusiness) {
        // The height is screen height times 0.6267 cast to int, which truncates: a 2000-pixel
        // screen gives 1253.
        super(R.layout.pop_play_live_shopping_live, (int) (GlobalValue.getScreenHeight() * 0.6266866566716641));
        this.iLiveBusiness = iLiveBusiness;
    }

    /**
     * Set in initView; the request callback checks tv_title and shoppingAdapter for null but uses
     * smartRefreshLayout directly, so initView must run before any request.
     */
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private ShoppingAdapter shoppingAdapter;

    /**
     * Finds the views, wires refresh and load-more, attaches the adapter, then requests page 1;
     * the back area closes the pop-up through the base class's close listener.
     */
    @Override
    public void initView(View view, Activity activity, MvmLiveDetail mvmLiveDetail) {
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tv_title = view.findViewById(R.id.tv_title);
        FrameLayout backLayout = view.findViewById(R.id.iv_back);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback clear the old items before adding the fresh
                // first page.
                page = 1;
                toRequestData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 1 a load-more asks for page 2 and
                // the callback appends rather than clears.
                page++;
                toRequestData();
            }
        });
        // The adapter is attached before the first request so the callback's notifyDataSetChanged
        // has a list to redraw.
        shoppingAdapter = new ShoppingAdapter();
        recyclerView.setAdapter(shoppingAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Starts from page 1 on every initView, so the first response replaces whatever the list
        // held.
        page = 1;
        toRequestData();
        backLayout.setOnClickListener(generateClickListener_Close());
    }

    /**
     * One-based page number shared by the listeners and the callback; the callback reads its value
     * when the response arrives to decide whether to clear.
     */
    private int page = 1;

    /**
     * Builds the query for the current page; keyword and both sort fields are always sent as empty
     * strings, so no filter or ordering is requested.
     */
    private void toRequestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("room_id", getMvmLiveDetail().getData().getRoom_id());
        map.put("user_id", Config.getInstance().getId());
        map.put("keyword", "");
        map.put("sort", "");
        map.put("sort_mode", "");
        // The runnable runs when the goods list comes back, with the raw response available
        // through getT.
        iLiveBusiness.toGetLiveGoodsList(getActivity(), map, new LiveBusinessRunnable() {
            @Override
            public void run() {
                super.run();
                if(page == 1){
                    liveGoodsBeans.clear();
                }
                // Both indicators are stopped on every response, whichever of refresh or load-more
                // started it.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // The code expects a JSON string whose "data" entry comes back from JSONUtils as a
                // String, which Gson then turns into a LiveGoodsBean.
                String tGson = (String) getT();
                if (liveGoodsBeans != null) {
                    Map map = JSONUtils.parseKeyAndValueToMap(tGson);
                    Gson gson = new Gson();
                    LiveGoodsBean liveGoodsBean = gson.fromJson((String) map.get("data"), LiveGoodsBean.class);
                    List<LiveGoodsBean.DataList> dataList = liveGoodsBean.getList();
                    // A null or empty page adds nothing, so a load-more past the last page leaves
                    // the list as it was while the title and adapter still refresh.
                    if (dataList != null && dataList.size() != 0) {
                        liveGoodsBeans.addAll(dataList);
                    }

                    // The title shows the server's total count, not the number of items loaded so
                    // far; with 45 goods and 20 loaded it still reads 45.
                    if (tv_title != null) {
                        tv_title.setText("全部商品 " + liveGoodsBean.getCount());
                    }
                }

                if(shoppingAdapter != null){
                    shoppingAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Binds one row per entry of liveGoodsBeans.
     */
    class ShoppingAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.pop_play_live_shopping_live_adapter, null));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.pic_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            // Glide is given the application context, so the load follows the application's
            // lifecycle, not the activity's; the placeholder shows until the image arrives.
            Glide.with(MainApplication.getApplication())
                    .asBitmap()
                    .load(liveGoodsBeans.get(position).getImage_url())
                    .apply(requestOptions)
                    .transition(new BitmapTransitionOptions().crossFade())
                    .into(viewHolder.goods_image);

            // The row's number field shows the item's id.
            viewHolder.tv_goods_number.setText(liveGoodsBeans.get(position).getId());

            viewHolder.goods_name.setText(liveGoodsBeans.get(position).getGoods_title());

            // Visibility is set in both branches because a recycled row may still show the VIP
            // layout from an earlier item; a null or empty rebate price hides it.
            if (TextUtils.isEmpty(liveGoodsBeans.get(position).getRebate_price())) {
                viewHolder.goods_vip_layout.setVisibility(View.GONE);
            } else {
                viewHolder.goods_vip_layout.setVisibility(View.VISIBLE);
                viewHolder.goods_vip_price.setText(liveGoodsBeans.get(position).getRebate_price());
            }
            viewHolder.tv_goods_price.setText(liveGoodsBeans.get(position).getGoods_price());
            // Opens GoodsDetailsAty with the goods id, the anchor id under "live_detail" and a tag
            // marking the live room as the source.
            viewHolder.bt_check_goods.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", liveGoodsBeans.get(position).getId());
                    bundle.putString("live_detail", getMvmLiveDetail().getData().getAnchor_id());
                    bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom15.getType());
                    Intent intent = new Intent(getActivity(), GoodsDetailsAty.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            });
        }


        @Override
        public int getItemCount() {
            return liveGoodsBeans.size();
        }
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView goods_image;
        public TextView tv_goods_number;
        public LinearLayout goods_vip_layout;
        public TextView goods_vip_price;
        public TextView tv_goods_price;
        public TextView goods_name;
        public TextView bt_check_goods;

        public ViewHolder(View itemView) {
            super(itemView);
            this.goods_image = (ImageView) itemView.findViewById(R.id.goods_image);
            this.tv_goods_number = (TextView) itemView.findViewById(R.id.tv_goods_number);
            this.goods_vip_layout = (LinearLayout) itemView.findViewById(R.id.goods_vip_layout);
            this.goods_vip_price = (TextView) itemView.findViewById(R.id.goods_vip_price);
            this.tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            this.goods_name = (TextView) itemView.findViewById(R.id.goods_name);
            this.bt_check_goods = (TextView) itemView.findViewById(R.id.bt_check_goods);
        }
    }
}
