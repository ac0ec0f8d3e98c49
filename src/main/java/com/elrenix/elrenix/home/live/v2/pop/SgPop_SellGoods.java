/*
 * Shows a live room's goods in a popup as a paged, searchable list with two modes kept in type:
 * the room's goods, where rows can be taken off the shelf and recommended, or all goods, where
 * rows can be put on the shelf. toRefresh and toLoad set page and call toRequestData, which picks
 * the request by type. Its callback replaces the rows on page 1 or appends later pages. checkModel
 * switches mode and reloads. Shelf actions drop the row once their request completes, and
 * recommend actions update the row and re-render every row's recommend button.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.quatevo.leen_frame.util.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.LiveGoodsBean;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SgPop_SellGoods extends SgPop_Base {

    /**
     * Rows backing the adapter, shared by both modes and rebuilt on every page-1 response, so a
     * position is only meaningful until the next reload.
     */
    private List<LiveGoodsBean.DataList> liveGoodsBeans = new ArrayList<>();
    private ShoppingAdapter shoppingAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tv_add, tv_hint;
    // type 1 直播间商品  type 2 全部商品
    private int type = 1;
    private Bundle bundle;
    private TextView tv_title;
    /**
     * Page number sent with each list request; 1 makes the response replace liveGoodsBeans, higher
     * values make it append.
     */
    private int page = 1;
    /**
     * Carries out the list and recommend requests; the runnables passed to it update this popup's
     * rows.
     */
    private ILiveBusiness iLiveBusiness;
    /**
     * Its text is sent as the keyword of every list request, in both modes, so whatever is left in
     * it keeps filtering the list.
     */
    private ClearEditText et_search;

    public SgPop_SellGoods(ILiveBusiness iLiveBusiness) {
        // The popup height is a fixed fraction of the screen height, so the list area follows the
        // device's screen size.
        super(R.layout.pop_push_live_shopping_live, (int) (GlobalValue.getScreenHeight() * 0.6266866566716641));
        this.iLiveBusiness = iLiveBusiness;
    }


    @Override
    public void initView(View view, Activity activity, MvmLiveDetail mvmLiveDetail) {
        RelativeLayout search_layout = view.findViewById(R.id.search_layout);
        RelativeLayout title_layout = view.findViewById(R.id.title_layout);
        et_search = view.findViewById(R.id.et_search);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_add = view.findViewById(R.id.tv_add);
        tv_hint = view.findViewById(R.id.tv_hint);
        FrameLayout iv_back = view.findViewById(R.id.iv_back);
        ImageView img_search = view.findViewById(R.id.img_search);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
        tv_title = view.findViewById(R.id.tv_title);
        tv_add.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The add button switches to the all-goods mode, where each row's button puts that
                // item on the room's shelf.
                checkModel(2);

            }
        });

        /**
         * 去搜索
         */
        img_search.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Swaps the title bar for the search bar and starts the box empty, which the text
                // watcher below shows as 取消 (cancel) on tv_ok.
                search_layout.setVisibility(View.VISIBLE);
                title_layout.setVisibility(View.INVISIBLE);
                et_search.setText("");
                tv_hint.setVisibility(View.GONE);

            }
        });

        /**
         * 搜索的时候确定同时代表取消
         */
        tv_ok.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The label decides the action: 确定 (confirm) reloads page 1 with the typed
                // keyword, while 取消 (cancel), shown for an empty box, closes search.
                if (tv_ok.getText().toString().equals("确定")) {
                    toRefresh();

                } else {
                    // et_search must be cleared before toRefresh, because toRequestData sends its
                    // text as the keyword; without this the old filter would stay applied after
                    // closing search.
                    search_layout.setVisibility(View.INVISIBLE);
                    title_layout.setVisibility(View.VISIBLE);
                    et_search.setText("");
                    tv_hint.setVisibility(View.VISIBLE);
                    toRefresh();


                }

            }
        });

        /**
         *  监听输入的字符，改变确定的文字描述
         */
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even a single space, turns the button into 确定; deleting
                // every character turns it back to 取消.
                if (s.toString().length() == 0) {
                    tv_ok.setText("取消");
                } else {
                    tv_ok.setText("确定");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Pull-to-refresh restarts at page 1, while load-more asks for the next page.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                toLoad();
            }
        });
        // The adapter is set up before the first toRefresh so the first response has somewhere to
        // render.
        shoppingAdapter = new ShoppingAdapter();
        recycler_view.setAdapter(shoppingAdapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        toRefresh();
        iv_back.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                // Back steps from the all-goods picker to the room's goods; only from the room's
                // goods does it close the popup.
                if (type == 2) {
                    checkModel(1);
                } else {
                    hidePopupWindow();
                }
            }
        });
    }

    /**
     * 商品集合的切换
     *
     * @param i 如果是直播间，就需要上下架，如果是全部，就需要上架
     */
    private void checkModel(int mode) {

        // Mode 1 is the room's on-sale list with the add button and hint shown; any other value is
        // treated as the all-goods picker and hides both. The views are null-checked because they
        // are only assigned in initView.
        if (mode == 1) {
            if (tv_title != null) {
                tv_title.setText("管理商品 (在售)");
            }
            if (tv_add != null) {
                tv_add.setVisibility(View.VISIBLE);
            }
            if (tv_hint != null) {
                tv_hint.setVisibility(View.VISIBLE);
            }

        } else {
            if (tv_title != null) {
                tv_title.setText("选择商品");
            }
            if (tv_add != null) {
                tv_add.setVisibility(View.GONE);
            }
            if (tv_hint != null) {
                tv_hint.setVisibility(View.GONE);
            }

        }
        // type must change before toRefresh, since toRequestData and onBindViewHolder both branch
        // on it. Clearing and notifying first stops the previous mode's rows from showing while
        // the new request is pending.
        this.type = mode;
        page = 1;
        liveGoodsBeans.clear();
        shoppingAdapter.notifyDataSetChanged();
        toRefresh();
    }


    /**
     * Holds one row's views; bt_check_goods is the shelf button and bt_check_good the recommend
     * button.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView goods_image;
        public TextView tv_goods_number;
        public LinearLayout goods_vip_layout;
        public TextView goods_vip_price;
        public TextView tv_goods_price;
        public TextView goods_name;
        public TextView bt_check_goods;
        public TextView bt_check_good;


        public ViewHolder(View inflate) {
            super(inflate);
            goods_image = inflate.findViewById(R.id.goods_image);
            tv_goods_number = inflate.findViewById(R.id.tv_goods_number);
            goods_vip_layout = inflate.findViewById(R.id.goods_vip_layout);
            goods_vip_price = inflate.findViewById(R.id.goods_vip_price);
            tv_goods_price = inflate.findViewById(R.id.tv_goods_price);
            goods_name = inflate.findViewById(R.id.goods_name);
            bt_check_goods = inflate.findViewById(R.id.bt_check_goods);
            bt_check_good = inflate.findViewById(R.id.bt_check_good);
        }
    }

    /**
     * 移除商品
     */
    public void removeData(int position) {
        // position must lie within liveGoodsBeans, otherwise List.remove throws
        // IndexOutOfBoundsException.
        liveGoodsBeans.remove(position);
        shoppingAdapter.notifyItemRemoved(position);
        shoppingAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the row again from the item captured at click time instead of trusting an old
     * position, so a row that has shifted is still the one removed; if indexOf finds nothing, the
     * list is left as it is.
     */
    private void removeItem(LiveGoodsBean.DataList item) {
        int index = liveGoodsBeans.indexOf(item);
        if (index >= 0) {
            removeData(index);
        }
    }

    class ShoppingAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * True while any row has is_recommend "1"; set from isRecommend() after each load and each
         * recommend change, and read while binding to grey out the other rows' 推荐 buttons.
         */
        public boolean isRecommend = false;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.pop_push_live_shopping_live_adapter, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // The shelf button label follows the mode: 下架 (take off shelf) for the room's goods,
            // 上架 (put on shelf) for all goods.
            if (type == 1) {
                viewHolder.bt_check_goods.setText("下架");
            } else {
                viewHolder.bt_check_goods.setText("上架");
            }
            viewHolder.bt_check_goods.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The item is fetched when clicked and held in a final local, so the
                    // completion callback removes that object even if rows moved in the meantime.
                    final LiveGoodsBean.DataList item = liveGoodsBeans.get(position);
                    if (type == 1) {
                        // In both modes the row leaves this list once onComplete runs, after the
                        // request for that item and this room.
                        AliLive.goodsShelveOff(item.getId(), getMvmLiveDetail().getData().getRoom_id(), new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                removeItem(item);
                            }
                        });
                    } else {
                        AliLive.goodsShelve(item.getId(), getMvmLiveDetail().getData().getRoom_id(), new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                removeItem(item);
                            }
                        });

                    }


                }
            });
            // Shows pic_default2 until the image arrives, caches both the source and the decoded
            // bitmap on disk, and cross-fades the bitmap in.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.pic_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(getActivity())
                    .asBitmap()
                    .load(liveGoodsBeans.get(position).getImage_url())
                    .apply(requestOptions)
                    .transition(new BitmapTransitionOptions().crossFade())
                    .into(viewHolder.goods_image);
            viewHolder.tv_goods_number.setText(liveGoodsBeans.get(position).getId());
            viewHolder.goods_name.setText(liveGoodsBeans.get(position).getGoods_title());
            // An empty or null rebate price hides the VIP price block; otherwise that block shows
            // the rebate price.
            if (TextUtils.isEmpty(liveGoodsBeans.get(position).getRebate_price())) {
                viewHolder.goods_vip_layout.setVisibility(View.GONE);
            } else {
                viewHolder.goods_vip_layout.setVisibility(View.VISIBLE);
                viewHolder.goods_vip_price.setText(liveGoodsBeans.get(position).getRebate_price());
            }
            viewHolder.tv_goods_price.setText(liveGoodsBeans.get(position).getGoods_price());
            viewHolder.bt_check_good.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The current label picks the request: 推荐 (recommend) sends is_recommend 1,
                    // anything else sends 2. Example: a row showing 取消推荐 (cancel recommend) is
                    // clicked, 2 is sent, the callback stores 2 on the row, isRecommend() turns
                    // false when no other row holds 1, and the refresh makes every 推荐 button blue
                    // and clickable again.
                    if (viewHolder.bt_check_good.getText().toString().equals("推荐")) {

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("goods_id", liveGoodsBeans.get(position).getId());
                        map.put("room_id", getMvmLiveDetail().getData().getRoom_id());
                        map.put("is_recommend", "1");
                        iLiveBusiness.toLiveShopGoodsRecommend(getActivity(), map, new LiveBusinessRunnable() {
                            @Override
                            public void run() {
                                super.run();
                                liveGoodsBeans.get(position).setIs_recommend("1");
                                // The flag is recomputed over the whole list rather than set
                                // directly, so it stays correct whichever row changed.
                                isRecommend = isRecommend();
                                notifyDataSetChanged();
                            }
                        });

                    } else {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("goods_id", liveGoodsBeans.get(position).getId());
                        map.put("room_id", getMvmLiveDetail().getData().getRoom_id());
                        map.put("is_recommend", "2");
                        iLiveBusiness.toLiveShopGoodsRecommend(getActivity(), map, new LiveBusinessRunnable() {
                            @Override
                            public void run() {
                                super.run();
                                liveGoodsBeans.get(position).setIs_recommend("2");
                                isRecommend = isRecommend();
                                notifyDataSetChanged();
                            }
                        });

                    }
                }
            });
            // Rows with an empty or null is_recommend get no recommend button at all.
            if (TextUtils.isEmpty(liveGoodsBeans.get(position).getIs_recommend())) {
                viewHolder.bt_check_good.setVisibility(View.GONE);
            } else {
                viewHolder.bt_check_good.setVisibility(View.VISIBLE);
                if (liveGoodsBeans.get(position).getIs_recommend().equals("1")) {
                    viewHolder.bt_check_good.setText("取消推荐");
                    viewHolder.bt_check_good.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_next_bg4));
                    viewHolder.bt_check_good.setClickable(true);
                } else {
                    viewHolder.bt_check_good.setText("推荐");
                    // While some row is recommended, this row's button is grey and unclickable.
                    // setClickable runs after setOnClickListener above because setting a listener
                    // on an Android view makes it clickable again.
                    if (isRecommend) {
                        viewHolder.bt_check_good.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gray_next_bg4));
                        viewHolder.bt_check_good.setClickable(false);
                    } else {
                        viewHolder.bt_check_good.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_next_bg4));
                        viewHolder.bt_check_good.setClickable(true);

                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return liveGoodsBeans.size();
        }
    }

    /**
     * Scans the rows and returns true at the first is_recommend equal to "1"; an empty list gives
     * false, and writing "1".equals keeps null values from throwing.
     */
    private boolean isRecommend() {
        for (int i = 0; i < liveGoodsBeans.size(); i++) {
            if ("1".equals(liveGoodsBeans.get(i).getIs_recommend())) {
                return true;
            }

        }
        return false;
    }


    /**
     * 刷新数据
     **/
    private void toRefresh() {
        // Restarting at page 1 makes the callback clear the list before adding the response.
        page = 1;
        toRequestData();
    }

    /**
     * 加载数据
     **/
    private void toLoad() {
        // page is advanced before the request is sent, so the callback sees a value above 1 and
        // appends instead of replacing.
        page++;
        toRequestData();
    }

    /**
     * 获取商品列表
     */
    private void toRequestData() {
        // Mode 1 asks for the room's goods by room_id, user_id and keyword with empty sort fields;
        // mode 2 sends only page, user_id and keyword.
        if (type == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("room_id", getMvmLiveDetail().getData().getRoom_id());
            map.put("user_id", Config.getInstance().getId());
            map.put("keyword", et_search.getText().toString());
            map.put("sort", "");
            map.put("sort_mode", "");
            iLiveBusiness.toGetLiveGoodsList(getActivity(), map, new LiveBusinessRunnable() {
                @Override
                public void run() {
                    super.run();
                    // Both indicators are ended whichever gesture started the request, so neither
                    // keeps spinning.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    // Old rows are dropped here, after the response arrives, so the previous list
                    // stays visible while the request runs.
                    if (page == 1) {
                        liveGoodsBeans.clear();
                    }
                    String result = (String) getT();
                    // The response's data field is itself a JSON string, which Gson parses again
                    // into LiveGoodsBean whose list holds the rows.
                    Map map = JSONUtils.parseKeyAndValueToMap(result);
                    String dataString = (String) map.get("data");
                    Gson gson = new Gson();
                    LiveGoodsBean bean = gson.fromJson(dataString, LiveGoodsBean.class);
                    List<LiveGoodsBean.DataList> dataList = bean.getList();
                    // A null or empty page adds nothing, so loading past the last page leaves the
                    // list unchanged.
                    if (dataList == null || dataList.size() == 0) {
                    } else {
                        liveGoodsBeans.addAll(dataList);
                    }
                    if (shoppingAdapter != null) {
                        // The recommend flag is recomputed over all loaded rows before rendering
                        // so the grey buttons match the new data.
                        shoppingAdapter.isRecommend = isRecommend();
                        shoppingAdapter.notifyDataSetChanged();
                    }
                }
            });

        } else {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("user_id", Config.getInstance().getId());
            map.put("keyword", et_search.getText().toString());
            iLiveBusiness.toGetGoodsList(getActivity(), map, new LiveBusinessRunnable() {
                @Override
                public void run() {
                    super.run();
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    if (page == 1) {
                        liveGoodsBeans.clear();
                    }
                    String result = (String) getT();
                    Map map = JSONUtils.parseKeyAndValueToMap(result);
                    String dataString = (String) map.get("data");
                    Gson gson = new Gson();
                    LiveGoodsBean bean = gson.fromJson(dataString, LiveGoodsBean.class);
                    List<LiveGoodsBean.DataList> dataList = bean.getList();
                    if (dataList == null || dataList.size() == 0) {
                    } else {
                        liveGoodsBeans.addAll(dataList);
                    }
                    if (shoppingAdapter != null) {
                        shoppingAdapter.isRecommend = isRecommend();
                        shoppingAdapter.notifyDataSetChanged();
                    }
                }
            });

        }


    }


}
