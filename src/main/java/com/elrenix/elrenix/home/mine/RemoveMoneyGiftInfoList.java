/*
 * Activity that lists gift-giving records, page by page, filtered by the optional anchor_id and
 * param Intent extras. Each AliLive.liveGiftGiveInfo response carries a data object whose keys are
 * day groups. addData flattens every group into the one shared list myActionOrderlst and stamps
 * each entry with its group key. The first load, pull-to-refresh and load-more all run the same
 * callback: on code "200" they append the parsed rows, then either show the list or reveal the
 * empty view. GiftDayAdapter reads that shared list directly and shows a day header only where the
 * key changes from the previous row.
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

public class RemoveMoneyGiftInfoList extends BaseAty {

    private RemoveMoneyGiftInfoList.GiftDayAdapter giftDayAdapter;
    @ViewInject(R.id.fl_myauction_order)
    private SmartRefreshLayout fl_myauction_order;
    @ViewInject(R.id.rv_myauction_order)
    private RecyclerView rv_myauction_order;
    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    /**
     * One-based page number sent with every request. Refresh resets it to 1, and each load-more
     * increments it before requesting.
     */
    private int page = 1;
    private String anchor_id;
    private String param;

    /**
     * The single backing list for the adapter. Callbacks only append to it, and only the refresh
     * listener clears it.
     */
    private ArrayList<GiveGiftList.DataEntity> myActionOrderlst = new ArrayList<>();
    @ViewInject(R.id.rv_noorder_rootview)
    private RelativeLayout rv_noorder_rootview;

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        showStatusBar(R.id.title_re_layout);
        // Both extras are optional. If either is absent its field stays null and is passed to the
        // request as null.
        if (getIntent().hasExtra("param")) {
            param = getIntent().getStringExtra("param");
        }
        if (getIntent().hasExtra("anchor_id")) {
            anchor_id = getIntent().getStringExtra("anchor_id");
        }
        // The request starts before the adapter is created, yet its callback dereferences
        // giftDayAdapter. This works only if InitReycleView has run before the response is
        // delivered.
        InitDate();
        InitReycleView();
        tvtitle.setText("礼物详情");
        tv_right.setVisibility(View.VISIBLE);
        // The right-hand title view is made visible with empty text, and its click handler does
        // nothing.
        tv_right.setText("");
        tv_right.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

            }
        });
    }

    private void InitDate() {
        AliLive.liveGiftGiveInfo(page, anchor_id, param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                // Only a "200" code changes anything. Other codes leave the list and empty view as
                // they were, and a map with no "code" entry would throw on equals.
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

    private void addData(String result) {
        try {
            // Each key of data names a group and maps to an array of records. For example,
            // {"A":[x,y],"B":[z]} yields three entries with time A, A and B.
            JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject singDayObject = jsonArray.getJSONObject(i);
                    // DataEntity is an inner, non-static class, so it needs a fresh GiveGiftList
                    // instance as its enclosing object.
                    GiveGiftList.DataEntity giveGiftList = new GiveGiftList().new DataEntity();
                    // getString throws if a field is missing, which lands in the catch below.
                    // Entries added before the bad record stay in the list, and parsing of any
                    // later records stops.
                    giveGiftList.gift_id = singDayObject.getString("gift_id");
                    giveGiftList.price = singDayObject.getString("price");
                    giveGiftList.num = singDayObject.getString("num");
                    giveGiftList.total_amount = singDayObject.getString("total_amount");
                    giveGiftList.gift_name = singDayObject.getString("gift_name");
                    giveGiftList.gift_image = singDayObject.getString("gift_image");
                    giveGiftList.nickname = singDayObject.getString("nickname");
                    giveGiftList.create_time = singDayObject.getString("create_time");
                    giveGiftList.time = key;
                    myActionOrderlst.add(giveGiftList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void InitReycleView() {
        InitRefreshOrLoadMore();
        giftDayAdapter = new GiftDayAdapter();
        // One span in vertical orientation lays the rows out as a single scrolling column.
        rv_myauction_order.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_myauction_order.setAdapter(giftDayAdapter);
    }

    private void InitRefreshOrLoadMore() {
        fl_myauction_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request removes the old rows at once, so a
                // refresh never mixes old and new pages.
                myActionOrderlst.clear();
                giftDayAdapter.notifyDataSetChanged();
                page = 1;
                AliLive.liveGiftGiveInfo(page, anchor_id, param, new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // The refresh spinner is stopped whatever the response code, so a failed
                        // request does not leave it spinning.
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
                // The page is incremented before the request and never rolled back. After a failed
                // load, the next load-more asks for the following page.
                page++;
                AliLive.liveGiftGiveInfo(page, anchor_id, param, new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // New rows are appended after the existing ones, so day headers stay
                        // correct only while pages arrive in order.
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
        @Override
        public GiftDayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(RemoveMoneyGiftInfoList.this).inflate(R.layout.item_remove_gift, parent, false);
            return new GiftDayHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull GiftDayHolder holder, int position) {
            // Row 0 always shows its day header. For later rows the header shows only when its key
            // differs from the previous row's. Keys A, A, B give a header at 0, none at 1 and one
            // at 2.
            if (position == 0) {
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(myActionOrderlst.get(position).time);
            } else {
                String time = myActionOrderlst.get(position).time;
                String parent_time = myActionOrderlst.get(position - 1).time;
                if (time.equals(parent_time)) {
                    holder.tv_time.setVisibility(View.GONE);
                } else {
                    holder.tv_time.setVisibility(View.VISIBLE);
                    holder.tv_time.setText(myActionOrderlst.get(position).time);
                }
            }
            holder.user_name.setText(myActionOrderlst.get(position).nickname);
            holder.gift_name.setText(myActionOrderlst.get(position).gift_name);
            holder.gift_number.setText(myActionOrderlst.get(position).num);
            holder.tv_sougebi.setText(myActionOrderlst.get(position).total_amount);
            holder.gift_time.setText(myActionOrderlst.get(position).create_time);
            holder.tv_from.setText("来自");
            // Gift images load with a user placeholder and a circular crop. The disk cache keeps
            // both source and transformed images, and cached images are encoded at quality 90.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            //使用glide把图片添加到imageview上
            Glide.with(RemoveMoneyGiftInfoList.this)
                    .load(myActionOrderlst.get(position).gift_image)
                    .apply(options)
                    .into(holder.iv_num);
        }

        @Override
        public int getItemCount() {
            // Both branches give the list size, so this is simply the current entry count.
            return myActionOrderlst.size() == 0 ? 0 : myActionOrderlst.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Giving each position its own view type means a holder is reused only for the same
            // position. Header visibility and images are therefore never carried over from another
            // row.
            return position;
        }

        /**
         * Holds the eight child views of one row, looked up once when the row is inflated.
         */
        class GiftDayHolder extends RecyclerView.ViewHolder {
            private final TextView tv_time;
            private final TextView user_name;
            private final TextView gift_number;
            private final TextView tv_sougebi;
            private final TextView gift_name;
            private final TextView gift_time;
            private final ImageView iv_num;
            private final TextView tv_from;

            public GiftDayHolder(View itemView) {
                super(itemView);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                user_name = (TextView) itemView.findViewById(R.id.user_name);
                gift_number = (TextView) itemView.findViewById(R.id.gift_number);
                tv_sougebi = (TextView) itemView.findViewById(R.id.tv_sougebi);
                gift_name = (TextView) itemView.findViewById(R.id.gift_name);
                gift_time = (TextView) itemView.findViewById(R.id.gift_time);
                iv_num = (ImageView) itemView.findViewById(R.id.iv_num);
                tv_from = (TextView) itemView.findViewById(R.id.tv_from);
            }
        }
    }

}
