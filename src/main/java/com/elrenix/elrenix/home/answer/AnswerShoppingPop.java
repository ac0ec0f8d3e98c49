/*
 * Bottom popup that lets the user search a goods list and add a chosen item to a
 * MultimediaAnswerRecyclerView. show builds the popup, binds its search box, refresh and load-more
 * controls, and sends the first AnsWer.getGoodsList request with the box's text. Replies come back
 * through onComplete, which replaces the rows on page 1 or extends them otherwise; the result goes
 * into liveGoodsBeans, the list that ShoppingAdapter draws. Before anything is appended,
 * isRecommend drops goods whose id matches an entry already in the multimedia data. The page field
 * is shared: onRefresh resets it to 1, onLoad increments it, and onComplete reads it to decide
 * whether to clear the list.
 */
package com.elrenix.elrenix.home.answer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.LiveGoodsBean;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.http.AnsWer;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaAnswerRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends LiveApiListener so that it can be passed as the callback of AnsWer requests.
 */
public class AnswerShoppingPop extends LiveApiListener {

    CommonPopupWindow popupWindow;
    private Activity mActivity;
    private SmartRefreshLayout smartRefreshLayout;
    private ShoppingAdapter shoppingAdapter;
    private TextView tv_hint;
    /**
     * Rows drawn by ShoppingAdapter; cleared only when a reply arrives while page is 1.
     */
    private List<LiveGoodsBean.DataList> liveGoodsBeans = new ArrayList<>();
    private int page = 1;
    private ClearEditText et_search;
    private TextView tv_title;
    /**
     * Multimedia entries captured on the first isRecommend call and reused afterwards.
     */
    private List<MultimediaAnswerRecyclerView.MultimediaBean> list;
    private MultimediaAnswerRecyclerView multimediaAnswerRecyclerView;

    public void show(final Activity mActivity, View showLocation, MultimediaAnswerRecyclerView multimediaAnswerRecyclerView) {
        this.multimediaAnswerRecyclerView = multimediaAnswerRecyclerView;
        this.mActivity = mActivity;
        // A call while the popup is already showing updates only the stored activity and target
        // view, then returns without building a new popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(mActivity)
                .setView(R.layout.pop_answer_shopping_live)
                //设置背景的遮盖度0.0-1.0
                .setBackGroundLevel(0.7f)
                //设置PopupWindow是否能响应外部点击事件
                .setOutsideTouchable(true)
                //设置宽度
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置进入退出动画
                .setAnimationStyle(R.style.popup_animbottom)
                //设置一个监听器来对我们布局中的控件操作
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        RelativeLayout iv_serach=view.findViewById(R.id.search_layout);
                        et_search=view.findViewById(R.id.et_search);
                        TextView tv_ok = view.findViewById(R.id.tv_ok);
                        ImageView ivBack = view.findViewById(R.id.iv_back);
                        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                        tv_title = view.findViewById(R.id.tv_title);

                        tv_ok.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                // tv_ok has two roles. With the label set for an empty box, it
                                // clears the text and hides itself first. Both branches then
                                // reload page 1 using the box's current text.
                                if(tv_ok.getText().toString().equals("取消")){
                                    et_search.setText("");
                                    tv_ok.setVisibility(View.INVISIBLE);
                                    onRefresh();
                                }else{
                                    onRefresh();
                                }
                            }
                        });

                        et_search.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                // An empty box switches the button to the empty-box label. Typed
                                // text re-shows a hidden button and switches it to the search
                                // label.
                                if(charSequence.toString().length() == 0){
                                    tv_ok.setText("取消");
                                }else{
                                    if(tv_ok.getVisibility() ==View.INVISIBLE){
                                        tv_ok.setVisibility(View.VISIBLE);
                                    }
                                    tv_ok.setText("搜索");
                                }
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                            @Override
                            public void onRefresh(RefreshLayout refreshlayout) {
                                AnswerShoppingPop.this.onRefresh();
                            }
                        });
                        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshlayout) {
                                onLoad();
                            }
                        });
                        shoppingAdapter = new ShoppingAdapter();
                        recyclerView.setAdapter(shoppingAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                        // Initial request for the current page value, filtered by whatever the
                        // search box holds.
                        AnsWer.getGoodsList("" + page, Config.getInstance().getId(), et_search.getText().toString(), AnswerShoppingPop.this);
                        ivBack.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                }, 0)
                .create();
        // Anchored at the bottom of the window of the given view.
        popupWindow.showAtLocation(showLocation, Gravity.BOTTOM, 0, 0);
    }


    class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ViewHolder> {


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.pop_push_answer_shopping_live_adapter, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

            viewHolder.bt_check_goods.setText("推荐");

            viewHolder.bt_check_goods.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    // The popup closes on every tap, whether or not an item is added.
                    popupWindow.dismiss();
                    List<MultimediaAnswerRecyclerView.MultimediaBean> list = multimediaAnswerRecyclerView.getData();
                    // Items are added only while the target holds fewer than nine entries,
                    // matching the limit of 9 passed to initAdapter. At nine, the tap just closes
                    // the popup.
                    if (list.size() < 9) {
                        // An empty image url is set to a single space on the goods item itself
                        // before the bean is built from it.
                        if (TextUtils.isEmpty(liveGoodsBeans.get(position).getImage_url())) {
                            liveGoodsBeans.get(position).setImage_url(" ");
                        }

                        // The bean carries the goods title as image info, plus the image url and
                        // the goods id that isRecommend later matches against.
                        list.add(multimediaAnswerRecyclerView.createBean().setImageInfo(liveGoodsBeans.get(position).getGoods_title()).setUrl(liveGoodsBeans.get(position).getImage_url()).setId(liveGoodsBeans.get(position).getId()).getMultimediaBean());
                        multimediaAnswerRecyclerView.initAdapter(list, 9);
                    }
                }
            });

            //        多类型加载
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(mActivity)
                    .asBitmap()
                    .load(liveGoodsBeans.get(position).getImage_url())
                    .apply(options)
                    .transition(new BitmapTransitionOptions().crossFade())
                    .into(viewHolder.goods_image);
            viewHolder.goods_name.setText(liveGoodsBeans.get(position).getGoods_title());

            // The rebate block appears only when a rebate price is present.
            if (TextUtils.isEmpty(liveGoodsBeans.get(position).getRebate_price())) {
                viewHolder.goods_vip_layout.setVisibility(View.GONE);
            } else {
                viewHolder.goods_vip_layout.setVisibility(View.VISIBLE);
                viewHolder.goods_vip_price.setText(liveGoodsBeans.get(position).getRebate_price());
            }

            viewHolder.tv_goods_price.setText(liveGoodsBeans.get(position).getGoods_price());

            // Tapping the row opens GoodsDetailsAty with this item's id as goods_id.
            viewHolder.root_view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    Intent intent = new Intent(mActivity, GoodsDetailsAty.class);
                    intent.putExtra("goods_id", liveGoodsBeans.get(position).getId());
                    mActivity.startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return liveGoodsBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            public View root_view;
            public ImageView goods_image;
            public LinearLayout goods_vip_layout;
            public TextView goods_vip_price;
            public TextView tv_goods_price;
            public TextView goods_name;
            public TextView bt_check_goods;

            public ViewHolder(View view) {
                super(view);
                root_view = view;
                goods_image = view.findViewById(R.id.goods_image);
                goods_vip_layout = view.findViewById(R.id.goods_vip_layout);
                goods_vip_price = view.findViewById(R.id.goods_vip_price);
                tv_goods_price = view.findViewById(R.id.tv_goods_price);
                goods_name = view.findViewById(R.id.goods_name);
                bt_check_goods = view.findViewById(R.id.bt_check_goods);
            }
        }
    }



    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Both loading indicators are ended on every reply, whatever its url, once the popup has
        // created its views.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
        // Either goods endpoint is handled the same way.
        if (url.contains("getLiveGoodsList") || url.contains("getGoodsList")) {
            // A page-1 reply replaces the rows; later pages append to them.
            if (page == 1) {
                liveGoodsBeans.clear();
            }
            if(liveGoodsBeans!=null){
                List<LiveGoodsBean.DataList> goodsList = new Gson().fromJson(JSONUtils.parseKeyAndValueToMap(strResult).get("data"), LiveGoodsBean.class).getList();
                if(goodsList==null || goodsList.size() ==0){
                }else{
                    // The data field is parsed again here and filtered through isRecommend before
                    // the goods are appended.
                    liveGoodsBeans.addAll(isRecommend(new Gson().fromJson(JSONUtils.parseKeyAndValueToMap(strResult).get("data"), LiveGoodsBean.class).getList()));
                }

            }
            if (shoppingAdapter != null) {
                shoppingAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Returns goodsList without every item whose id equals the id of some cached multimedia entry,
     * and also removes those matched entries from the cached list. Example: goods ids A, B, C
     * against entries with ids B, X return A, C and leave only X cached. A null input yields a new
     * empty list.
     */
    private List<LiveGoodsBean.DataList> isRecommend(List<LiveGoodsBean.DataList> goodsList) {
        if (goodsList == null) {
            return new ArrayList<>();
        }
        // Cached on the first call, so later pages are matched against the entries left after
        // earlier removals.
        if (this.list == null) {
            this.list = multimediaAnswerRecyclerView.getData();
        }
        List<LiveGoodsBean.DataList> morens = new ArrayList<>();
        List<MultimediaAnswerRecyclerView.MultimediaBean> morens2 = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            LiveGoodsBean.DataList dataList = goodsList.get(i);
            for (int j = 0; j < list.size(); j++) {
                if (dataList.getId().equals(list.get(j).getId())) {
                    morens.add(dataList);
                    morens2.add(list.get(j));
                }
            }

        }
        goodsList.removeAll(morens);
        list.removeAll(morens2);
        return goodsList;
    }
    /**
     * Resets to page 1 so that the reply clears the list before filling it.
     */
    private void onRefresh() {
        page = 1;
        AnsWer.getGoodsList("" + page, Config.getInstance().getId(), et_search.getText().toString(), this);
    }

    /**
     * Advances the page before requesting, with no upper bound here; the reply appends because
     * page is then above 1.
     */
    private void onLoad() {
        page++;
        AnsWer.getGoodsList("" + page, Config.getInstance().getId(), et_search.getText().toString(), this);
    }


}
