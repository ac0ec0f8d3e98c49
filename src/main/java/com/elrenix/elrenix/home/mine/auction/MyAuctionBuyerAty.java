/*
 * Shows the signed-in user's auction bids as a paged list with pull-to-refresh and load-more, plus
 * a bottom popup that filters by auction type and status. requestData attaches an adapter over the
 * shared list and requests page 1 through AuctionBuyer.find with the current page, type and
 * status. The reply comes back to onComplete, which either replaces or extends that list and
 * switches between the list and the empty view. In the popup, single-select grids mark one option
 * per list, and confirm turns the marked labels into type and status codes, resets page to 1 and
 * reloads. The page, type and status fields are shared by every request path, and page is stepped
 * back when a request fails.
 */
package com.elrenix.elrenix.home.mine.auction;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.AuctionBuyerBean;
import com.elrenix.elrenix.bean.DovecotSeekBean;
import com.elrenix.elrenix.home.auction.RushMoneyAty;
import com.elrenix.elrenix.http.AuctionBuyer;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAuctionBuyerAty extends BaseAty implements CommonPopupWindow.ViewInterface{
    /**
     * Bound to R.id.img_right; initialized shows it, and onClick uses it both as the trigger and
     * as the anchor view for the filter popup.
     */
    @ViewInject(R.id.img_right)
    private ImageView ivright;
    @ViewInject(R.id.rv_circle)
    private RecyclerView recyclerView;
    @ViewInject(R.id.rl_no_date)
    private AutoRelativeLayout rlnodate;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;
    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    /**
     * Rebuilt on each showFollow call unless one is already showing; the confirm and close buttons
     * in getChildView dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Type filter options, each carrying an isclick flag; the grid handlers keep exactly one flag
     * true, and the first entry is selected after requestData fills the list.
     */
    private List<DovecotSeekBean.DataBean> listlx = new ArrayList<>();
    /**
     * Status filter options with the same single-selection rule as listlx.
     */
    private List<DovecotSeekBean.DataBean> listzt = new ArrayList<>();
    /**
     * Passed by reference to MyAuctionBuyerAdapter, so onComplete only clears and adds to it;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<AuctionBuyerBean.DataBean> list = new ArrayList<>();
    AuctionBuyerBean bean;
    MyAuctionBuyerAdapter adapter;

    /**
     * One-based page index: set to 1 on refresh and confirm, raised on load-more, and lowered
     * after a failed load-more so the next load-more asks for that page again. For example, if
     * page 3 fails, page goes back to 2 and the next load-more requests 3.
     */
    int page = 1;
    /**
     * An empty string sends no filter; confirm sets type to "1" or "2" and status to "1" through
     * "3".
     */
    String type = "";
    String status = "";

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("我的竞拍");
        ivright.setVisibility(View.VISIBLE);
        ivright.setImageResource(R.mipmap.icon_classify);
    }

    @Override
    protected void requestData() {
        // The adapter is built before the first request so that onComplete always has an adapter
        // to notify.
        adapter = new MyAuctionBuyerAdapter(list);
        AuctionBuyer.find(page, type, status, this);
        // A staggered grid with a span count of 1 lays items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onComplete clear the list before adding the new rows,
                // instead of appending them.
                page = 1;
                AuctionBuyer.find(page, type, status, MyAuctionBuyerAty.this);
            }
        });
        freshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request; onComplete or onError lowers it again if the
                // request fails.
                page++;
                AuctionBuyer.find(page, type, status, MyAuctionBuyerAty.this);
            }
        });

        // The first entries start selected, which matches the empty initial type and status; the
        // confirm handler compares these exact labels to pick codes, so relabelling an entry here
        // also needs the matching change in that handler.
        listlx.add(new DovecotSeekBean.DataBean("全部","",true,""));
        listlx.add(new DovecotSeekBean.DataBean("传统网络拍卖","",false,""));
        listlx.add(new DovecotSeekBean.DataBean("视频直播拍卖","",false,""));
        listzt.add(new DovecotSeekBean.DataBean("全部","",true,""));
        listzt.add(new DovecotSeekBean.DataBean("未开拍","",false,""));
        listzt.add(new DovecotSeekBean.DataBean("拍卖中","",false,""));
        listzt.add(new DovecotSeekBean.DataBean("已拍出","",false,""));

    }

    @Override
    @OnClick(R.id.img_right)
    public void onClick(View view) {
        if(view.getId() == R.id.img_right){
            showFollow(ivright);
        }
    }


    /**
     * 分类点击弹框
     */
    private void showFollow(View view) {
            // Returning early stops a second popup from opening over one that is already visible.
            if(popupWindow != null && popupWindow.isShowing()){
                return;
            }
        // Passing this as the view interface sends the popup's content to getChildView, where its
        // grids and buttons are wired up.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_my_attention)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);  //弹窗位置设置

    }



    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Only pop_my_attention is handled; any other layout id falls through and wires nothing.
        switch (layoutResId) {
            case R.layout.pop_my_attention:
                MyGridView gvlx = (MyGridView) view.findViewById(R.id.gv_lx);
                MyGridView gvzt = (MyGridView)view.findViewById(R.id.gv_zt);
                TextView reset = (TextView) view.findViewById(R.id.tv_reset);
                TextView tvsure = (TextView) view.findViewById(R.id.tv_sure);
                ImageView popclose = (ImageView) view.findViewById(R.id.iv_pop_close);

                // A new adapter is made on every popup build, but each one wraps the same activity
                // lists, so selections persist between openings even when the popup is closed
                // without confirming.
                GridViewAdp adplx = new GridViewAdp(listlx);
                GridViewAdp adpzt = new GridViewAdp(listzt);
                gvlx.setAdapter(adplx);
                gvlx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Single-select: the clicked index becomes true and every other index
                        // false. Clicking position 2 of three gives false, false, true.
                        for (int i = 0; i < listlx.size(); i++) {
                            if (i == position) {
                                listlx.get(i).setIsclick(true);
                            } else {
                                listlx.get(i).setIsclick(false);
                            }
                        }
                        adplx.notifyDataSetChanged();
                    }
                });

                gvzt.setAdapter(adpzt);
                gvzt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        for (int i = 0; i < listzt.size(); i++) {
                            if (i == position) {
                                listzt.get(i).setIsclick(true);
                            } else {
                                listzt.get(i).setIsclick(false);
                            }
                        }
                        adpzt.notifyDataSetChanged();
                    }
                });
                // Reset marks index 0 in both lists and clears status and type straight away, but
                // sends no request and leaves the popup open; the list reloads only when a later
                // request runs.
                reset.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        for (int i = 0; i < listzt.size(); i++) {
                            if (i == 0) {
                                listzt.get(i).setIsclick(true);
                                status = "";
                            } else {
                                listzt.get(i).setIsclick(false);

                            }
                        }
                        for (int j = 0; j < listlx.size(); j++) {
                            if (j == 0) {
                                listlx.get(j).setIsclick(true);
                                type = "";
                            } else {
                                listlx.get(j).setIsclick(false);

                            }
                        }
                        adpzt.notifyDataSetChanged();
                        adplx.notifyDataSetChanged();
                    }
                });
                tvsure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Confirm turns the marked type label into a code. With the second type
                        // option marked, type becomes "1"; a label that matches none of the
                        // branches leaves type unchanged.
                        for (int j = 0; j < listlx.size(); j++) {
                            if (listlx.get(j).isIsclick()) {
                                if (listlx.get(j).getName().equals("全部")) {
                                    type = "";
                                } else if (listlx.get(j).getName().equals("传统网络拍卖")) {
                                    type = "1";
                                } else if (listlx.get(j).getName().equals("视频直播拍卖")) {
                                    type = "2";
                                }

                            }
                        }
                        // Same mapping for status. Marking the fourth status option gives status
                        // "3", and the first option gives an empty status.
                        for (int i = 0; i < listzt.size(); i++) {
                            if (listzt.get(i).isIsclick()) {
                                if (listzt.get(i).getName().equals("全部")) {
                                    status = "";
                                } else if (listzt.get(i).getName().equals("未开拍")) {
                                    status = "1";
                                } else if (listzt.get(i).getName().equals("拍卖中")) {
                                    status = "2";
                                } else if (listzt.get(i).getName().equals("已拍出")) {
                                    status = "3";
                                }

                            }
                        }

                        // page is reset so the response replaces the current rows rather than
                        // being appended to a list built under the old filters.
                        page = 1;
                        AuctionBuyer.find(page,type,status,MyAuctionBuyerAty.this);
                        // The popup closes once the request has been sent; the list itself updates
                        // only in onComplete.
                        popupWindow.dismiss();
                    }
                });
                popclose.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                break;
        }



    }


    @Override
    public void onComplete(int id, String url, String strResult,String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult,msg, map);
        // Every response for this activity arrives here, so the URL path picks out the auction
        // list request.
        if(url.contains("/Api/AuctionBuyer/find")){
            bean = new Gson().fromJson(strResult,AuctionBuyerBean.class);
            // Both finish calls run on every response, because this handler cannot tell whether a
            // refresh or a load-more started the request.
            freshlayout.finishRefresh();
            freshlayout.finishLoadMore();
            // For code 200, page 1 replaces the rows and later pages append. Ten rows on page 1
            // followed by ten on page 2 leave twenty rows in the list.
            if(bean.getCode()==200){
                if(page==1){
                    list.clear();
                    list.addAll(bean.getData());
                }else{
                    list.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
                // When the list is empty, the refresh layout is hidden along with the list, so
                // pull-to-refresh is not available while the empty view shows; the filter icon
                // still works.
                if(list.size()>0){
                    freshlayout.setVisibility(View.VISIBLE);
                    rlnodate.setVisibility(View.GONE);
                }else{
                    rlnodate.setVisibility(View.VISIBLE);
                    freshlayout.setVisibility(View.GONE);
                }
            }else if(page>1){
                page--;
            }
        }
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        // Codes other than 0, 1 and 200 arrive here instead of onComplete.
        if(url.contains("/Api/AuctionBuyer/find")){
            // Stops the refresh and load-more indicators and rolls back page, the same way a
            // non-200 code does in onComplete.
            freshlayout.finishRefresh();
            freshlayout.finishLoadMore();
            if(page>1){
                page--;
            }
        }
    }




    /**
     * Binds each auction row; a tap on a row opens RushMoneyAty for that row's auction and pigeon.
     */
    private class MyAuctionBuyerAdapter extends RecyclerView.Adapter<MyAuctionBuyerAdapter.ViewHolder>{
        List<AuctionBuyerBean.DataBean> list;
        private ViewGroup.LayoutParams layoutParams;
        public MyAuctionBuyerAdapter(List<AuctionBuyerBean.DataBean> list) {
            // Keeps the reference it is given, so changes made by the activity to its list are
            // seen here after notifyDataSetChanged.
            this.list = list;
        }

        @Override
        public MyAuctionBuyerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyAuctionBuyerAty.this).inflate(R.layout.item_my_auction_buyer, parent, false);
            return new MyAuctionBuyerAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyAuctionBuyerAdapter.ViewHolder holder, final int position) {
            // The listener captures the bound position and sends the auction and pigeon ids,
            // together with fixed audit_status "pass" and type "2" extras.
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(MyAuctionBuyerAty.this , RushMoneyAty.class);
                    Log.e("789987+:getAuction_id",""+list.get(position).getAuction_id());
                    Log.e("789987+:getPigeon_id",""+list.get(position).getPigeon_id());

                    intent.putExtra("auction_id",list.get(position).getAuction_id());
                    intent.putExtra("pigeon_id",list.get(position).getPigeon_id());
                    intent.putExtra("audit_status","pass");
                    intent.putExtra("type","2");
                    startActivity(intent);
                }
            });
            // The title starts with a one-based index, so position 0 shows as "1." followed by the
            // pigeon title.
            holder.tvtitle.setText((position+1)+"."+list.get(position).getPigeon_title());
            holder.tvfootnumber.setText(list.get(position).getPigeon_ring());
            // Concatenating with an empty string turns each value into text before it is passed to
            // setText.
            holder.tvprice.setText(""+list.get(position).getPigeon_buy_price());
            holder.tvprivetime.setText(""+list.get(position).getPigeon_buy_count());
            holder.tvpeopletime.setText(""+list.get(position).getPigeon_buy_user_count());
            holder.tvstartprice.setText(""+list.get(position).getPigeon_start_price());
            holder.tvusername.setText(list.get(position).getNickname());
            holder.tvviewtime.setText(list.get(position).getPigeon_views());
            // Images show the default picture while loading and are cached on disk; these options
            // are used for both the pigeon image and the user's avatar.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(MyAuctionBuyerAty.this).load(list.get(position).getPigeon_image()).apply(options).into(holder.ivpigeon);
            Glide.with(MyAuctionBuyerAty.this).load(list.get(position).getPic_url()).apply(options).into(holder.ivuserpic);
            // Status codes "1", "2" and "3" each set a corner badge image; an empty status clears
            // the badge with resource 0.
            if(!TextUtils.isEmpty(list.get(position).getPigeon_status())){
                if(list.get(position).getPigeon_status().equals("1")){
                    holder.ivconner.setImageResource(R.mipmap.icon_no_auction);
                }else if(list.get(position).getPigeon_status().equals("2")){
                    holder.ivconner.setImageResource(R.mipmap.icon_in_the_auction);
                }else if(list.get(position).getPigeon_status().equals("3")){
                    holder.ivconner.setImageResource(R.mipmap.icon_have_sold_out);
                }
            }else{
                holder.ivconner.setImageResource(0);
            }

            // Sex codes "1" and "2" show tvsex with a badge background, and "3" hides it while
            // keeping its space in the layout.
            if(list.get(position).getPigeon_sex().equals("1")){
                holder.tvsex.setVisibility(View.VISIBLE);
                holder.tvsex.setBackgroundResource(R.mipmap.icon_xiong);
            }else if(list.get(position).getPigeon_sex().equals("2")){
                holder.tvsex.setVisibility(View.VISIBLE);
                holder.tvsex.setBackgroundResource(R.mipmap.icon_ci);
            }else if(list.get(position).getPigeon_sex().equals("3")){
                holder.tvsex.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }





        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvtitle;
            TextView tvfootnumber;
            TextView tvsex;
            TextView tvprice;
            TextView tvprivetime;
            TextView tvpeopletime;
            TextView tvstartprice;
            ImageView ivpigeon;
            ImageView ivconner;
            CircleImageView ivuserpic;
            TextView tvusername;
            TextView tvviewtime;
            public ViewHolder(View view) {
                super(view);
                // Scales the inflated item's sizes through the autolayout library before the child
                // views are looked up.
                AutoUtils.autoSize(view);
                tvtitle = view.findViewById(R.id.tv_title);
                tvfootnumber = view.findViewById(R.id.tv_footnumber);
                tvsex = view.findViewById(R.id.tv_sex);
                tvprice = view.findViewById(R.id.tv_price);
                tvprivetime = view.findViewById(R.id.tv_price_time);
                tvpeopletime = view.findViewById(R.id.tv_person_time);
                tvstartprice = view.findViewById(R.id.tv_startprice);
                ivpigeon = view.findViewById(R.id.iv_pigeon);
                ivconner = view.findViewById(R.id.iv_conner_status);
                ivuserpic = view.findViewById(R.id.iv_user_pic);
                tvusername = view.findViewById(R.id.tv_user_name);
                tvviewtime  = view.findViewById(R.id.tv_view_time);
            }
        }

    }

    /**
     * Draws each filter option as a plain TextView: the selected one gets white text on a red
     * background, the others red text on a bordered background.
     */
    class GridViewAdp extends BaseAdapter {

        protected List<DovecotSeekBean.DataBean> dataList;
        public int checkPosition = 0;

        public GridViewAdp(List<DovecotSeekBean.DataBean> data) {
            this.dataList = data;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView textView;
            // A TextView is created only when there is no recycled view; its padding of 30 in
            // pixels sets the height of each cell.
            if (convertView == null) {
                textView = new TextView(MyAuctionBuyerAty.this);
                textView.setTextSize(14);
                textView.setPadding(0, 30, 0, 30);
                textView.setGravity(Gravity.CENTER);
            } else {
                textView = (TextView) convertView;
            }
            // The colours are set again on every call, because a recycled view still carries the
            // styling of the last option it showed.
            if (dataList.get(position).isIsclick()) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_center_red_bg));
            } else {
                textView.setTextColor(Color.parseColor("#FF4D45"));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_white_kuang_gray_bg));
            }
            textView.setText(dataList.get(position).getName());
            return textView;
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_attention;
    }

}
