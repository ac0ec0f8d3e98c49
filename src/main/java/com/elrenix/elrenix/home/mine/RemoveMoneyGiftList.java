/*
 * Shows a paged list of gift records fetched through AliLive.liveGiftGive, grouped under
 * date-style headers. Each response's "data" object maps a group key to an array of gift objects,
 * and addData flattens them into myActionOrderlst, copying the key into each entity's time field.
 * The first load, pull-to-refresh and load-more all call the same endpoint with the shared page
 * counter, then switch the empty-state view and notify the adapter. The adapter shows a header
 * only when an item's time differs from the item before it, so it depends on addData appending
 * each key's entries next to each other.
 */
package com.elrenix.elrenix.home.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.GiveGiftList;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoveMoneyGiftList extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.fl_myauction_order)
    private SmartRefreshLayout fl_myauction_order;
    @ViewInject(R.id.rv_myauction_order)
    private RecyclerView rv_myauction_order;
    @ViewInject(R.id.rv_noorder_rootview)
    private RelativeLayout rv_noorder_rootview;
    private GiftDayAdapter giftDayAdapter;
    /**
     * One-based page number sent to liveGiftGive; refresh sets it back to 1 and load-more raises
     * it before each request.
     */
    private int page = 1;
    /**
     * Flattened rows shared by addData and GiftDayAdapter; rows are only appended, except when
     * refresh clears the whole list.
     */
    private ArrayList<GiveGiftList.DataEntity> myActionOrderlst = new ArrayList<>();


    /**
     * Left empty; all setup happens in requestData.
     */
    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        showStatusBar(R.id.title_re_layout);
        // InitDate's callback calls notifyDataSetChanged on giftDayAdapter, which only exists once
        // InitReycleView on the next line has run.
        InitDate();
        InitReycleView();
        tvtitle.setText("送出礼物");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("");
        tv_right.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
            }
        });
    }

    private void InitDate() {
        AliLive.liveGiftGive(page, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                // Only a "200" code is handled; any other code leaves the list and the empty-state
                // view unchanged.
                if (map.get("code").equals("200")) {
                    addData(strResult);
                    // The empty state depends on the whole accumulated list, so a later page with
                    // no rows does not bring it back once earlier pages added rows.
                    if (myActionOrderlst.size() != 0) {
                        rv_noorder_rootview.setVisibility(View.GONE);
                        giftDayAdapter.notifyDataSetChanged();
                    } else {
                        rv_noorder_rootview.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Parses "data" as an object whose values are arrays and turns each element into a DataEntity
     * whose time is the key. For example, {"k1":[a,b],"k2":[c]} appends a and b with time k1, then
     * c with time k2. Keys come in JSONObject.keys() order. A JSONException stops parsing, but
     * entries added before it stay in the list.
     */
    private void addData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject object = jsonObject.getJSONObject("data");
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                JSONArray jsonArray = object.getJSONArray(next);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject giftObject = jsonArray.getJSONObject(i);
                    // DataEntity is an inner class of GiveGiftList, so each entity needs an
                    // enclosing GiveGiftList instance.
                    GiveGiftList.DataEntity dataEntity = new GiveGiftList().new DataEntity();
                    dataEntity.gift_id = giftObject.getString("gift_id");
                    dataEntity.price = giftObject.getString("price");
                    dataEntity.num = giftObject.getString("num");
                    dataEntity.total_amount = giftObject.getString("total_amount");
                    dataEntity.gift_name = giftObject.getString("gift_name");
                    dataEntity.gift_image = giftObject.getString("gift_image");
                    dataEntity.nickname = giftObject.getString("nickname");
                    dataEntity.create_time = giftObject.getString("create_time");
                    // The group key becomes the time that onBindViewHolder compares between
                    // neighbouring rows.
                    dataEntity.time = next;
                    myActionOrderlst.add(dataEntity);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void InitReycleView() {
        // The listeners only take effect when a gesture fires, and giftDayAdapter is assigned on
        // the next line before any gesture can happen.
        InitRefreshOrLoadMore();
        giftDayAdapter = new GiftDayAdapter();
        // A staggered grid with a span count of 1 in the vertical direction lays the rows out as a
        // single column.
        rv_myauction_order.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_myauction_order.setAdapter(giftDayAdapter);
    }

    private void InitRefreshOrLoadMore() {
        fl_myauction_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request removes the old rows at once. The new
                // page 1 then starts from an empty list instead of being appended to the old
                // pages.
                myActionOrderlst.clear();
                giftDayAdapter.notifyDataSetChanged();
                page = 1;
                AliLive.liveGiftGive(page, new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // finishRefresh runs before the code check, so the refresh indicator stops
                        // whatever code comes back.
                        fl_myauction_order.finishRefresh();
                        if (map.get("code").equals("200")) {
                            addData(strResult);
                            if (myActionOrderlst.size() != 0) {
                                rv_noorder_rootview.setVisibility(View.GONE);
                                giftDayAdapter.notifyDataSetChanged();
                            } else {
                                rv_noorder_rootview.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });
        fl_myauction_order.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and is not lowered on a non-"200" reply,
                // so the next load-more asks for the page after it.
                page++;
                AliLive.liveGiftGive(page, new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // finishLoadMore runs before the code check, for the same reason as
                        // finishRefresh in the refresh path.
                        fl_myauction_order.finishLoadMore();
                        if (map.get("code").equals("200")) {
                            addData(strResult);
                            if (myActionOrderlst.size() != 0) {
                                rv_noorder_rootview.setVisibility(View.GONE);
                                giftDayAdapter.notifyDataSetChanged();
                            } else {
                                rv_noorder_rootview.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_remoney_gift;
    }

    class GiftDayAdapter extends RecyclerView.Adapter<GiftDayAdapter.GiftDayHolder> {

        @NonNull
        @Override
        public GiftDayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(RemoveMoneyGiftList.this).inflate(R.layout.item_remove_gift, parent, false);
            return new GiftDayHolder(view);
        }

        /**
         * Returning the position gives each row its own view type, so RecyclerView only reuses a
         * holder for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return myActionOrderlst.size();
        }

        @Override
        public void onBindViewHolder(@NonNull GiftDayHolder holder, final int position) {
            // The first row always shows its header, and later rows show one only when their time
            // differs from the previous row's. For example, times [A, A, B] show headers on rows 0
            // and 2 and hide the one on row 1. Every branch sets visibility explicitly, so a
            // rebound holder never keeps a stale state.
            if (position == 0) {
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(myActionOrderlst.get(position).time);
            } else {
                if (myActionOrderlst.get(position).time.equals(myActionOrderlst.get(position - 1).time)) {
                    holder.tv_time.setVisibility(View.GONE);
                } else {
                    holder.tv_time.setVisibility(View.VISIBLE);
                    holder.tv_time.setText(myActionOrderlst.get(position).time);
                }

            }

            holder.user_name.setText(myActionOrderlst.get(position).nickname);
            holder.gift_name.setText(myActionOrderlst.get(position).gift_name);
            holder.gift_number.setText(myActionOrderlst.get(position).num);
            // tv_sougebi shows the entity's total_amount, while gift_number shows num.
            holder.tv_sougebi.setText(myActionOrderlst.get(position).total_amount);
            holder.gift_time.setText(myActionOrderlst.get(position).create_time);
            // The image is cropped to a circle, shows icon_user until it loads, and is cached on
            // disk both in its original and in its transformed form.
            RequestOptions ro = new RequestOptions()
                    .placeholder(R.mipmap.icon_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(RemoveMoneyGiftList.this)
                    .load(myActionOrderlst.get(position).gift_image)
                    .apply(ro)
                    .into(holder.iv_num);

        }

        /**
         * Looks up each row's views once, when the holder is created, so binding only sets their
         * contents.
         */
        class GiftDayHolder extends RecyclerView.ViewHolder {

            TextView tv_time;
            TextView user_name;
            TextView gift_number;
            TextView tv_sougebi;
            TextView gift_name;
            TextView gift_time;
            ImageView iv_num;
            RelativeLayout rootView;

            public GiftDayHolder(View itemView) {
                super(itemView);
                tv_time = itemView.findViewById(R.id.tv_time);
                user_name = itemView.findViewById(R.id.user_name);
                gift_number = itemView.findViewById(R.id.gift_number);
                tv_sougebi = itemView.findViewById(R.id.tv_sougebi);
                gift_name = itemView.findViewById(R.id.gift_name);
                gift_time = itemView.findViewById(R.id.gift_time);
                iv_num = itemView.findViewById(R.id.iv_num);
                rootView = itemView.findViewById(R.id.rootView);
            }
        }
    }

}
