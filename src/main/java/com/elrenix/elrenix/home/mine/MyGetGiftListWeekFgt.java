/*
 * Shows a ranked, paged list of entries (nickname, avatar, count, currency amount) fetched with
 * AliLive.findReceive using the type argument "2". The list sits in a single-column RecyclerView
 * inside a SmartRefreshLayout with pull-to-refresh and load-more. requestData sends the first-page
 * request, then wires both listeners and builds the adapter. Each request path parses the JSON
 * with Gson into MyGetGiftList and appends its data to myActionOrderlst, which the adapter reads
 * directly. The page counter is shared state: refresh resets it to 1 after clearing the list, and
 * load-more advances it before each request.
 */
package com.elrenix.elrenix.home.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MyGetGiftList;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.ArrayList;
import java.util.Map;

public class MyGetGiftListWeekFgt extends BaseFgt {
    @ViewInject(R.id.fl_myauction_order)
    private SmartRefreshLayout fl_myauction_order;
    @ViewInject(R.id.rv_myauction_order)
    private RecyclerView rv_myauction_order;
    @ViewInject(R.id.rv_noorder_rootview)
    private RelativeLayout rv_noorder_rootview;
    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_get_gift_week;
    }

    /**
     * Assigned in InitReycleView; the response callbacks call notifyDataSetChanged on it, so it
     * has to be set before a successful response is handled.
     */
    private GiftWeekAdapter giftWeekAdapter;
    /**
     * 1-based page number sent to findReceive; refresh resets it to 1, and load-more increments it
     * before asking and keeps that value even when the request fails.
     */
    private int page=1;
    /**
     * Holds the rows of all loaded pages in arrival order; adapter positions index straight into
     * it, so position 0 is the first row of page 1.
     */
    private ArrayList<MyGetGiftList.DataEntity> myActionOrderlst =new ArrayList<>();
    /**
     * The page-1 request goes out before the adapter exists; its asynchronous callback uses
     * giftWeekAdapter, which InitReycleView assigns right after.
     */
    @Override
    protected void requestData() {
        InitDate();
        InitReycleView();
    }
    /**
     * First load with type "2" for the current page, which is 1 here; only onComplete is handled,
     * and no indicator needs stopping on this path.
     */
    private void InitDate() {
        AliLive.findReceive(Config.getInstance().getId(), page,"2", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                // A code entry other than "200" leaves the list and the empty view untouched.
                if (map.get("code").equals("200")) {
                    //success
                    MyGetGiftList myActionOrder = new Gson().fromJson(strResult,MyGetGiftList.class);
                    // Appends to the list instead of replacing it, so rows already present are
                    // kept.
                    myActionOrderlst.addAll(myActionOrder.getData());
                    // The empty view appears only when the whole list is still empty after the
                    // append; the adapter is notified only when rows exist.
                    if (myActionOrderlst.size()!=0){
                        rv_noorder_rootview.setVisibility(View.GONE);
                        giftWeekAdapter.notifyDataSetChanged();
                    }else {
                        rv_noorder_rootview.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void InitReycleView() {
        InitRefreshOrLoadMore();
        giftWeekAdapter=new GiftWeekAdapter();
        // A single vertical span makes the staggered grid behave as an ordinary one-column list.
        rv_myauction_order.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        rv_myauction_order.setAdapter(giftWeekAdapter);
    }

    /**
     * Both listeners share page and myActionOrderlst with InitDate; every callback that ends a
     * request calls finishRefresh or finishLoadMore, so the layout's indicator stops.
     */
    private void InitRefreshOrLoadMore() {
        fl_myauction_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is cleared and the adapter notified before the request, so stale rows
                // vanish at once and the new page-1 rows are not appended after them.
                myActionOrderlst.clear();
                giftWeekAdapter.notifyDataSetChanged();
                page=1;
                AliLive.findReceive(Config.getInstance().getId(), page,"2", new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        // The indicator stops before the code check, so a non-200 response also
                        // ends the refresh.
                        fl_myauction_order.finishRefresh();
                        if (map.get("code").equals("200")) {

                            //success
                            MyGetGiftList myActionOrder = new Gson().fromJson(strResult,MyGetGiftList.class);
                            myActionOrderlst.addAll(myActionOrder.getData());
                            if (myActionOrderlst.size()!=0){
                                rv_noorder_rootview.setVisibility(View.GONE);
                                giftWeekAdapter.notifyDataSetChanged();
                            }else {
                                rv_noorder_rootview.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void TokenOvertime() {

                    }

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        // On error the list stays empty from the clear above; the only effect here
                        // is stopping the refresh indicator.
                        fl_myauction_order.finishRefresh();
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        fl_myauction_order.finishRefresh();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onStarted() {

                    }
                });
            }
        });
        fl_myauction_order.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before asking: with pages 1 and 2 loaded, page becomes 3 and page 3 is
                // requested.
                page++;
                AliLive.findReceive(Config.getInstance().getId(), page,"2", new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        fl_myauction_order.finishLoadMore();
                        if (map.get("code").equals("200")) {
                            //success
                            MyGetGiftList myActionOrder = new Gson().fromJson(strResult,MyGetGiftList.class);
                            myActionOrderlst.addAll(myActionOrder.getData());
                            // The check is on the whole list: if 10 rows are shown and page 3
                            // returns none, the size stays 10 and the empty view stays hidden.
                            if (myActionOrderlst.size()!=0){
                                rv_noorder_rootview.setVisibility(View.GONE);
                                giftWeekAdapter.notifyDataSetChanged();
                            }else {
                                rv_noorder_rootview.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void TokenOvertime() {

                    }

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        // page is not decremented here: if page 3 fails, page stays 3 and the next
                        // load-more requests page 4.
                        fl_myauction_order.finishLoadMore();
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        fl_myauction_order.finishLoadMore();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onStarted() {

                    }
                });
            }
        });
    }

    /**
     * Reads myActionOrderlst directly instead of a copy, so changes to the list appear only after
     * a notify call.
     */
    class GiftWeekAdapter extends RecyclerView.Adapter<GiftWeekAdapter.GiftWeekHolder>{

        @NonNull
        @Override
        public GiftWeekHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot false lets the RecyclerView attach the row itself while the parent's
            // layout params still apply.
            View view = LayoutInflater.from(getLifecycleActivity()).inflate(
                    R.layout.item_get_gift, parent,false);
            return new GiftWeekHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GiftWeekHolder holder, int position) {
            // The rank shown is 1-based, so position 4 displays "5"; for positions 0 to 2 this
            // text is hidden below.
            holder.tv_num.setText((position+1)+"");
            holder.user_name.setText(myActionOrderlst.get(position).getNickname());
            // A num of 3 is shown as "x3".
            holder.gift_number.setText("x"+myActionOrderlst.get(position).getNum());
            holder.tv_sougebi.setText(myActionOrderlst.get(position).getElrenix_currency());
            holder.user_image.setHeadUrl(myActionOrderlst.get(position).getPic_url());
            // A value of "1" gets the special colour and badge; both branches set both, so a
            // reused holder never keeps the previous row's style.
            if (myActionOrderlst.get(position).getIs_super().equals("1")){
                holder.user_name.setTextColor(getResources().getColor(R.color.super_vip_color));
                holder.user_image.showVip(true);
            }else {
                holder.user_name.setTextColor(getResources().getColor(R.color.black2));
                holder.user_image.showVip(false);
            }
            // The first three positions swap the numeric rank for a medal image; from position 3
            // on, the number shows and the image is hidden.
            if (position==0){
                holder.iv_num.setVisibility(View.VISIBLE);
                holder.tv_num.setVisibility(View.GONE);
                holder.iv_num.setImageDrawable(getResources().getDrawable(R.mipmap.icon_first2));
            }else if (position==1){
                holder.iv_num.setVisibility(View.VISIBLE);
                holder.tv_num.setVisibility(View.GONE);
                holder.iv_num.setImageDrawable(getResources().getDrawable(R.mipmap.icon_second));
            }else if (position==2){
                holder.iv_num.setVisibility(View.VISIBLE);
                holder.tv_num.setVisibility(View.GONE);
                holder.iv_num.setImageDrawable(getResources().getDrawable(R.mipmap.icon_third));
            }else{
                holder.iv_num.setVisibility(View.GONE);
                holder.tv_num.setVisibility(View.VISIBLE);
            }
            // The click reads the entry at the captured position and opens RemoveMoneyGiftInfoList
            // with param "2" (the type used for findReceive here) and that entry's user_id as
            // anchor_id.
            holder.rootView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param","2");
                    bundle.putString("anchor_id",myActionOrderlst.get(position).getUser_id());
                    startActivity(RemoveMoneyGiftInfoList.class,bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return myActionOrderlst.size();
        }
        /**
         * Each position gets its own view type; RecyclerView pools holders by view type, so a
         * holder is only reused for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Resolves the row views of item_get_gift once when the holder is created, so binding only
         * sets values on them.
         */
        class GiftWeekHolder extends  RecyclerView.ViewHolder{
            TextView tv_num;
            TextView user_name;
            TextView gift_number;
            TextView tv_sougebi;
            ImageView iv_num;
            ElrenixHeadImageView user_image;
            RelativeLayout rootView;
            public GiftWeekHolder( View view) {
                super(view);
                tv_num=view.findViewById(R.id.tv_num);
                user_name=view.findViewById(R.id.user_name);
                gift_number=view.findViewById(R.id.gift_number);
                tv_sougebi=view.findViewById(R.id.tv_sougebi);
                iv_num=view.findViewById(R.id.iv_num);
                user_image=view.findViewById(R.id.user_image);
                rootView=view.findViewById(R.id.rootView);
            }
        }
    }
}
