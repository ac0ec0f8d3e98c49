/*
 * Shows a two-column grid of goods for a live room, loaded page by page through
 * AliLive.getLiveGoodsList with this activity as the callback. requestData reads room_id and
 * user_id from the intent, fires the first request and wires up the search box, pull-to-refresh
 * and load-more. Each request sends the shared page, search text, sort and sort_mode fields.
 * onComplete merges each response into liveGoodsBeans, which HotAdapter renders. The popularity,
 * sales and price tabs pick the sort key, and sort() flips the direction by the parity of that
 * tab's click counter.
 */
package com.elrenix.elrenix.home.shop.aty;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.live.bean.LiveGoodsBean;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Any path that sets page back to 1 makes the next matching response replace the list instead of
 * appending to it.
 */
public class ShoppingLiveListAty extends BaseAty {
    @ViewInject(R.id.gv_datas)
    private GridView gv_datas;
    @ViewInject(R.id.tv_popularity)
    private TextView tv_popularity;
    @ViewInject(R.id.tv_sales)
    private TextView tv_sales;
    @ViewInject(R.id.tv_price)
    private TextView tv_price;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    @ViewInject(R.id.et_search)
    private ClearEditText et_search;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Created in requestData after the first request is sent, so it may still be null when a
     * response arrives; onComplete checks for that.
     */
    private HotAdapter shoppingListAdapter;
    private String room_id;
    private String user_id;
    /**
     * Shared by onComplete, which fills it, and HotAdapter and the item click handler, which read
     * it by grid position.
     */
    private List<LiveGoodsBean.DataList> liveGoodsBeans = new ArrayList<>();


    /**
     * Starts at 1 so the default popularity tab matches the initial sort_mode "2". The first tap
     * makes it 2, which is even, so sort() sends "1" and shows the up arrow.
     */
    private int popularityClickTimes = 1;
    private int salesClickTimes = 0;
    private int priceClickTimes = 0;
    /**
     * Sort key sent to the server: "1" popularity, "2" sales, "3" price, set by the matching tab
     * in onClick.
     */
    private String sort = "1";
    /**
     * Direction sent to the server, always "1" or "2", rewritten by sort() from click-counter
     * parity.
     */
    private String sort_mode = "2";
    /**
     * Page number of the last request. Load-more increments it, and refresh, search and re-sorting
     * reset it to 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shopping_live_list;
    }

    @Override
    @OnClick({R.id.tv_classify, R.id.tv_search, R.id.tv_popularity, R.id.tv_cart, R.id.tv_sales, R.id.tv_price})
    public void onClick(View v) {
        // Neutral sort icon for the two tabs that are not selected. Bounds must be set because
        // setCompoundDrawables does not size the drawable itself.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_shopping_sort);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
        switch (v.getId()) {
            case R.id.tv_classify:
                startActivity(ShoppingClassifyAty.class, null);
                break;
            case R.id.tv_search:
                startActivity(ShoppingSearcyAty.class, null);
                break;
            case R.id.tv_cart:
                IntentUtils.execIntentActivityEvent(this, ShoppingCartAty.class, null);
                break;
            case R.id.tv_popularity:
                sort = "1";
                // Zeroing the other counters means that returning to a tab starts again at 1,
                // which is odd, so it opens with sort_mode "2" and the down arrow.
                popularityClickTimes++;
                salesClickTimes = 0;
                priceClickTimes = 0;
                tv_popularity.setTextColor(getResources().getColor(R.color.select_red));
                tv_sales.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_price.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_sales.setCompoundDrawables(null, null, drawable, null);
                tv_price.setCompoundDrawables(null, null, drawable, null);
                sort(popularityClickTimes, tv_popularity);
                break;
            case R.id.tv_sales:
                sort = "2";
                // For example, the first tap on sales after popularity makes salesClickTimes 1,
                // giving sort_mode "2". A second tap makes it 2, giving "1".
                salesClickTimes++;
                popularityClickTimes = 0;
                priceClickTimes = 0;
                tv_popularity.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_sales.setTextColor(getResources().getColor(R.color.select_red));
                tv_price.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_popularity.setCompoundDrawables(null, null, drawable, null);
                tv_price.setCompoundDrawables(null, null, drawable, null);
                sort(salesClickTimes, tv_sales);
                break;
            case R.id.tv_price:
                sort = "3";
                priceClickTimes++;
                popularityClickTimes = 0;
                salesClickTimes = 0;
                tv_popularity.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_sales.setTextColor(getResources().getColor(R.color.unselect_gray));
                tv_price.setTextColor(getResources().getColor(R.color.select_red));
                tv_popularity.setCompoundDrawables(null, null, drawable, null);
                tv_sales.setCompoundDrawables(null, null, drawable, null);
                sort(priceClickTimes, tv_price);
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_shop_top);
    }

    @Override
    protected void requestData() {
        // Extras are optional. A missing one leaves the field null, and that null is passed to the
        // request.
        if (getIntent() != null && getIntent().hasExtra("room_id")) {
            room_id = getIntent().getStringExtra("room_id");
        }
        if (getIntent() != null && getIntent().hasExtra("user_id")) {
            user_id = getIntent().getStringExtra("user_id");
        }
        // The first load uses page 1 with the default popularity sort and whatever text the search
        // box holds.
        AliLive.getLiveGoodsList(page + "", room_id, user_id, et_search.getText().toString(), sort, sort_mode, this);
        shoppingListAdapter = new HotAdapter();
        gv_datas.setAdapter(shoppingListAdapter);
        gv_datas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes liveGoodsBeans directly, since the adapter shows that list
                // in order.
                bundle.putString("goods_id", liveGoodsBeans.get(position).getId());
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom21.getType());
                startActivity(GoodsDetailsAty.class, bundle);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action triggers a new query. Returning false for other
                // actions lets the editor handle them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    AliLive.getLiveGoodsList(page + "", room_id, user_id, et_search.getText().toString(), sort, sort_mode, ShoppingLiveListAty.this);
                    showProgressDialog();
                    return true;
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                AliLive.getLiveGoodsList(page + "", room_id, user_id, et_search.getText().toString(), sort, sort_mode, ShoppingLiveListAty.this);
                showProgressDialog();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and no progress dialog is shown because
                // the load-more footer shows progress.
                page++;
                AliLive.getLiveGoodsList(page + "", room_id, user_id, et_search.getText().toString(), sort, sort_mode, ShoppingLiveListAty.this);
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // Every response clears the progress dialog and ends both refresh and load-more after a 10
        // ms delay, whichever started it.
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        // Only goods-list responses are handled here. Other URLs that reach this callback only
        // clear the loading state.
        if (url.contains("getLiveGoodsList") || url.contains("getGoodsList")) {
            // On page 1 the old items are dropped before the new ones are added, so refresh,
            // search and re-sort replace the grid.
            if (1 == page) {
                liveGoodsBeans.clear();
            }
            if (liveGoodsBeans != null) {
                // The "data" value of the response is parsed into LiveGoodsBean. A null or empty
                // list adds nothing, so an empty page leaves the existing items in place.
                List<LiveGoodsBean.DataList> liveGoodsBean = new Gson().fromJson(JSONUtils.parseKeyAndValueToMap(strResult).get("data"), LiveGoodsBean.class).getList();
                if (liveGoodsBean != null && liveGoodsBean.size() != 0) {
                    liveGoodsBeans.addAll(liveGoodsBean);
                }
            }

            if (shoppingListAdapter != null)
                shoppingListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders liveGoodsBeans in order, reusing cells through a ViewHolder stored as the view's
     * tag.
     */
    private class HotAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return liveGoodsBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return liveGoodsBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder hold = null;
            if (convertView == null) {
                // New cells get their views looked up and their cover sized once. Recycled cells
                // take the holder from the tag and skip both steps.
                convertView = LayoutInflater.from(ShoppingLiveListAty.this).inflate(R.layout.item_vip_shop_hot, null);
                hold = new ViewHolder();
                hold.iv_cover = convertView.findViewById(R.id.iv_cover);
                hold.tv_shop_title = convertView.findViewById(R.id.tv_shop_title);
                hold.tv_shop_price = convertView.findViewById(R.id.tv_shop_price);
                hold.tv_shop_price2 = (TextView) convertView.findViewById(R.id.tv_shop_price2);
                hold.iv_add_shopcart = convertView.findViewById(R.id.iv_add_shopcart);
                hold.vip_layout = convertView.findViewById(R.id.vip_layout);
                ViewGroup.LayoutParams layoutParams = hold.iv_cover.getLayoutParams();
                // Splits the screen width, minus 14 + 14 + 13 of margins and gap, between two
                // columns in the units ToolKit.getScreenWidth returns. For a width of 1080 this
                // gives (1080 − 41) / 2 = 519 by integer division, and the height is set equal to
                // make the cover square.
                layoutParams.width = (ToolKit.getScreenWidth(ShoppingLiveListAty.this) - 14 - 14 - 13) / 2;
                layoutParams.height = (layoutParams.width);
                hold.iv_cover.setLayoutParams(layoutParams);
                convertView.setTag(hold);
            } else {
                hold = (ViewHolder) convertView.getTag();
            }
            hold.tv_shop_title.setText(liveGoodsBeans.get(position).getGoods_title());
            // The list price gets a "¥" prefix, while the rebate price is shown as the server
            // sends it.
            hold.tv_shop_price2.setText("¥" + liveGoodsBeans.get(position).getGoods_price());
            hold.tv_shop_price.setText(liveGoodsBeans.get(position).getRebate_price());
            // The rebate block is hidden when there is no rebate price and shown otherwise. Both
            // branches are needed because recycled cells keep their last visibility.
            if (TextUtils.isEmpty(liveGoodsBeans.get(position).getRebate_price())) {
                hold.vip_layout.setVisibility(View.GONE);
            } else {
                hold.vip_layout.setVisibility(View.VISIBLE);
            }
            // Shows a placeholder while loading, caches to disk, uses encode quality 90, and
            // cross-fades the cover in when it arrives.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(ShoppingLiveListAty.this).load(liveGoodsBeans.get(position).getImage_url())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(options).into(hold.iv_cover);
            return convertView;
        }

        /**
         * Holds the cell's views so recycled cells skip findViewById. iv_add_shopcart is looked up
         * but not otherwise used here.
         */
        class ViewHolder {
            private ImageView iv_cover;
            private TextView tv_shop_title;
            private LinearLayout vip_layout;
            private TextView tv_shop_price;
            private TextView tv_shop_price2;
            private ImageView iv_add_shopcart;
        }
    }

    private void sort(int clickTimes, TextView textView) {
        //x%2可以取得余数，因余数只有两个值为0或1。0时为升序，1时为降序
        int rem = clickTimes % 2;
        // The two ifs cover every case, because the counters are never negative and only 0 or 1
        // can remain.
        if (rem == 0) {
            Drawable drawable_up = getResources().getDrawable(R.mipmap.icon_shopping_sort_up);
            drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());//设置边界
            textView.setCompoundDrawables(null, null, drawable_up, null);
            sort_mode = "1";
        }
        if (rem == 1) {
            Drawable drawable_down = getResources().getDrawable(R.mipmap.icon_shopping_sort_down);
            drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());//设置边界
            textView.setCompoundDrawables(null, null, drawable_down, null);
            sort_mode = "2";
        }
        // A new sort order always restarts from page 1 so the list is replaced rather than
        // appended to.
        page = 1;
        AliLive.getLiveGoodsList(page + "", room_id, user_id, et_search.getText().toString(), sort, sort_mode, ShoppingLiveListAty.this);
        showProgressDialog();
    }
}
