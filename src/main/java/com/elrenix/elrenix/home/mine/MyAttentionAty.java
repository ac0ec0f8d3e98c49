/*
 * Shows the signed-in user's followed auction items as a paged, filterable list, with a bottom
 * popup for choosing the filters. Each load goes through AuctionBuyer.findfocus with the current
 * page, type code and status code. The result comes back to onComplete or onError, which are
 * matched by URL. onComplete fills the shared list that MyAttentionAdapter draws. The popup's two
 * grids keep single-choice flags on listlx and listzt. Only its confirm button turns those flags
 * into the Auctionvideo and Auctionzt codes and reloads from page 1, so page and both codes are
 * the state every request path shares.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.graphics.Color;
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
import com.elrenix.elrenix.bean.ConCernBean;
import com.elrenix.elrenix.bean.DovecotSeekBean;
import com.elrenix.elrenix.home.auction.RushMoneyAty;
import com.elrenix.elrenix.http.AuctionBuyer;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so the popup builder can hand the inflated popup
 * layout back through getChildView, where its buttons and grids are wired.
 */
public class MyAttentionAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.img_right)
    private ImageView ivright;
    @ViewInject(R.id.rv_circle)
    private RecyclerView recyclerView;
    @ViewInject(R.id.rl_no_date)
    private AutoRelativeLayout rlnodate;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;


    private CommonPopupWindow popupWindow;

    /**
     * Options for the auction-type grid. Each entry's isclick flag marks the one chosen, and the
     * grid click handler keeps exactly one flag set.
     */
    private List<DovecotSeekBean.DataBean> listlx = new ArrayList<>();
    /**
     * Options for the auction-status grid, kept single-choice in the same way as listlx.
     */
    private List<DovecotSeekBean.DataBean> listzt = new ArrayList<>();

    /**
     * Built over the same list instance as the field below, so onComplete only has to change that
     * list and call notifyDataSetChanged.
     */
    MyAttentionAdapter adapter;
    /**
     * One-based page sent with every request. Refresh and confirm reset it to 1, load-more raises
     * it, and a failed request lowers it again so the next load-more asks for the same page.
     */
    int page = 1;
    private List<ConCernBean.DataBean> list = new ArrayList<>();
    /**
     * Type code sent to findfocus: empty for all, or "1" or "2", set from the selected type label
     * when the popup is confirmed.
     */
    String Auctionvideo = "";
    /**
     * Status code sent to findfocus: empty for all, or "1", "2" or "3", set from the selected
     * status label when the popup is confirmed.
     */
    String Auctionzt = "";
    ConCernBean bean;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("我的关注");
        // The right icon is made visible because it is the button that opens the filter popup
        // through onClick.
        ivright.setVisibility(View.VISIBLE);
        ivright.setImageResource(R.mipmap.icon_classify);
    }

    @Override
    protected void requestData() {

        // The first entry of each list starts selected, matching the empty codes of the first
        // request. The labels are compared as text in the reset and confirm handlers, so any
        // change to them must be made there too.
        listlx.add(new DovecotSeekBean.DataBean("全部", "", true, ""));
        listlx.add(new DovecotSeekBean.DataBean("传统网络拍卖", "", false, ""));
        listlx.add(new DovecotSeekBean.DataBean("视频直播拍卖", "", false, ""));

        listzt.add(new DovecotSeekBean.DataBean("全部", "", true, ""));
        listzt.add(new DovecotSeekBean.DataBean("未开拍", "", false, ""));
        listzt.add(new DovecotSeekBean.DataBean("拍卖中", "", false, ""));
        listzt.add(new DovecotSeekBean.DataBean("已拍出", "", false, ""));

        adapter = new MyAttentionAdapter(list);

        // First page with both filters empty. The response is handled in onComplete under the
        // favorites URL.
        AuctionBuyer.findfocus(page, Auctionvideo, Auctionzt, this);
        // A staggered grid with one span lays the items out as a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1, so onComplete replaces the list instead of
                // appending to it.
                page = 1;
                AuctionBuyer.findfocus(page, Auctionvideo, Auctionzt, MyAttentionAty.this);
            }
        });
        freshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. If it fails, onComplete or
                // onError lowers it again.
                page++;
                AuctionBuyer.findfocus(page, Auctionvideo, Auctionzt, MyAttentionAty.this);
            }
        });
    }

    @OnClick({R.id.img_right})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_right) {
            showFollow(ivright);
        }
    }

    private void showFollow(View view) {
        // Stops a second popup from being stacked while one is showing. Otherwise a fresh popup is
        // built on every open, and getChildView wires it again.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(MyAttentionAty.this)
                .setView(R.layout.pop_my_attention)
                .setBackGroundLevel(0.7f)//屏幕透明度
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//pop的宽高
                .setAnimationStyle(R.style.popup_animbottom)//设置动画
                .setViewOnclickListener(MyAttentionAty.this, 0)
                .create();
        // Anchored to the bottom of the window, full width, with the content's own height.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Wiring is done only for the filter layout built in showFollow.
        if (layoutResId == R.layout.pop_my_attention) {
            MyGridView gvLx = view.findViewById(R.id.gv_lx);
            MyGridView gvZt = view.findViewById(R.id.gv_zt);
            TextView tvReset = view.findViewById(R.id.tv_reset);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            ImageView ivClose = view.findViewById(R.id.iv_pop_close);
            // The grid adapters are bound to the activity's lists, so the chosen flags survive
            // between openings. Flags changed and then closed with the close button stay set,
            // while the request codes change only on confirm.
            GridViewAdp lxAdapter = new GridViewAdp(listlx);
            gvLx.setAdapter(lxAdapter);
            gvLx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Marks the tapped entry and clears all others. For example, tapping position
                    // 2 in the type grid leaves only the third entry flagged.
                    for (int j = 0; j < listlx.size(); j++) {
                        if (j == position) {
                            listlx.get(j).setIsclick(true);
                        } else {
                            listlx.get(j).setIsclick(false);
                        }
                    }
                    lxAdapter.notifyDataSetChanged();
                }
            });
            GridViewAdp ztAdapter = new GridViewAdp(listzt);
            gvZt.setAdapter(ztAdapter);
            gvZt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    for (int j = 0; j < listzt.size(); j++) {
                        if (j == position) {
                            listzt.get(j).setIsclick(true);
                        } else {
                            listzt.get(j).setIsclick(false);
                        }
                    }
                    ztAdapter.notifyDataSetChanged();
                }
            });
            // Reset puts both grids back on their "all" entry and empties both codes. It sends no
            // request, so the list on screen keeps its earlier contents until confirm is pressed.
            tvReset.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The status grid is reset by matching the label text, while the type grid
                    // below is reset by position 0.
                    for (int j = 0; j < listzt.size(); j++) {
                        if (listzt.get(j).getName().equals("全部")) {
                            listzt.get(j).setIsclick(true);
                            Auctionzt = "";
                        } else {
                            listzt.get(j).setIsclick(false);
                        }
                    }
                    for (int j = 0; j < listlx.size(); j++) {
                        if (j == 0) {
                            listlx.get(j).setIsclick(true);
                            Auctionvideo = "";
                        } else {
                            listlx.get(j).setIsclick(false);
                        }
                    }
                    ztAdapter.notifyDataSetChanged();
                    lxAdapter.notifyDataSetChanged();
                }
            });
            tvSure.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Maps the flagged label of each grid to its code. For example, the third type
                    // entry gives "2", and the status "拍卖中" gives "2". A flagged label with no
                    // match leaves the code as it was.
                    for (int j = 0; j < listlx.size(); j++) {
                        if (listlx.get(j).isIsclick()) {
                            if (listlx.get(j).getName().equals("全部")) {
                                Auctionvideo = "";
                            } else if (listlx.get(j).getName().equals("传统网络拍卖")) {
                                Auctionvideo = "1";
                            } else if (listlx.get(j).getName().equals("视频直播拍卖")) {
                                Auctionvideo = "2";
                            }
                        }
                    }
                    for (int j = 0; j < listzt.size(); j++) {
                        if (listzt.get(j).isIsclick()) {
                            if (listzt.get(j).getName().equals("全部")) {
                                Auctionzt = "";
                            } else if (listzt.get(j).getName().equals("未开拍")) {
                                Auctionzt = "1";
                            } else if (listzt.get(j).getName().equals("拍卖中")) {
                                Auctionzt = "2";
                            } else if (listzt.get(j).getName().equals("已拍出")) {
                                Auctionzt = "3";
                            }
                        }
                    }
                    // Back to page 1 so the filtered result replaces the whole list rather than
                    // being appended.
                    page = 1;
                    AuctionBuyer.findfocus(page, Auctionvideo, Auctionzt, MyAttentionAty.this);
                    // Dismisses the popup built in showFollow, which is still referenced by the
                    // field.
                    popupWindow.dismiss();
                }
            });
            ivClose.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The callback is shared by every request this activity makes, so the URL substring picks
        // out the favorites-list response.
        if (url.contains("/Api/AuctionFavorite/find")) {
            bean = new Gson().fromJson(strResult, ConCernBean.class);
            // finishRefresh and finishLoadMore are called for every code. For any other code the
            // list and the views are left untouched, and a failed load-more steps page back.
            freshlayout.finishRefresh();
            freshlayout.finishLoadMore();
            if (bean.getCode() == 200) {
                // Page 1 replaces the list and later pages append to it. For example, after a
                // refresh and one load-more, the list holds page 1 followed by page 2.
                if (page == 1) {
                    list.clear();
                    list.addAll(bean.getData());
                } else {
                    list.addAll(bean.getData());
                }
                // Switches between the list and the empty placeholder. When the list is empty, the
                // refresh layout is hidden together with the list.
                if (list.size() > 0) {
                    rlnodate.setVisibility(View.GONE);
                    freshlayout.setVisibility(View.VISIBLE);
                } else {
                    freshlayout.setVisibility(View.GONE);
                    rlnodate.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            } else if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        // A network error gets the same cleanup as a non-200 code: both spinners stop and a
        // load-more page is stepped back.
        if (url.contains("/Api/AuctionFavorite/find")) {
            freshlayout.finishRefresh();
            freshlayout.finishLoadMore();
            if (page > 1) page--;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_attention;
    }


    /**
     * Binds each followed item to item_my_auction_buyer and opens its auction page on tap.
     */
    private class MyAttentionAdapter extends RecyclerView.Adapter<MyAttentionAdapter.ViewHolder> {

        /**
         * Holds the activity's list reference as assigned in the constructor, so the activity's
         * changes to it show up here.
         */
        List<ConCernBean.DataBean> list;
        private ViewGroup.LayoutParams layoutParams;

        public MyAttentionAdapter(List<ConCernBean.DataBean> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyAttentionAty.this).inflate(R.layout.item_my_auction_buyer, parent, false);
            return new MyAttentionAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyAttentionAdapter.ViewHolder holder, int position) {
            holder.tvtitle.setText(list.get(position).getPigeon_title());
            holder.tvfootnumber.setText(list.get(position).getPigeon_ring());
            // Concatenating with "" turns each value into a String, so setText shows it as text
            // whatever type the getter returns.
            holder.tvprice.setText(list.get(position).getPigeon_buy_price() + "");
            holder.tvprivetime.setText(list.get(position).getPigeon_buy_count() + "");
            holder.tvpeopletime.setText(list.get(position).getPigeon_buy_user_count() + "");
            holder.tvstartprice.setText(list.get(position).getPigeon_start_price() + "");
            holder.tvusername.setText(list.get(position).getNickname());
            holder.tvviewtime.setText(list.get(position).getPigeon_views() + "");
            // The placeholder image shows until each load finishes, and loaded images are kept in
            // the disk cache.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)//图片加载出来前，显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//采用磁盘缓存
                    .encodeQuality(90);//图片质量
            Glide.with(MyAttentionAty.this).load(list.get(position).getPigeon_image()).apply(options).into(holder.ivpigeon);
            Glide.with(MyAttentionAty.this).load(list.get(position).getPic_url()).apply(options).into(holder.ivuserpic);
            // Status "1", "2" and "3" pick the not-started, in-auction and sold-out corner icons.
            // Any other value leaves whatever icon the recycled holder showed before.
            if (list.get(position).getPigeon_status().equals("1"))
                holder.ivconner.setImageResource(R.mipmap.icon_no_auction);
            else if (list.get(position).getPigeon_status().equals("2"))
                holder.ivconner.setImageResource(R.mipmap.icon_in_the_auction);
            else if (list.get(position).getPigeon_status().equals("3"))
                holder.ivconner.setImageResource(R.mipmap.icon_have_sold_out);
            // Sex "1" and "2" show one of two badges, while "3" hides the badge but keeps its
            // space. Other values keep the recycled holder's earlier state.
            if (list.get(position).getPigeon_sex().equals("1")) {
                holder.tvsex.setVisibility(View.VISIBLE);
                holder.tvsex.setBackgroundResource(R.mipmap.icon_xiong);
            } else if (list.get(position).getPigeon_sex().equals("2")) {
                holder.tvsex.setVisibility(View.VISIBLE);
                holder.tvsex.setBackgroundResource(R.mipmap.icon_ci);
            } else if (list.get(position).getPigeon_sex().equals("3")) {
                holder.tvsex.setVisibility(View.INVISIBLE);
            }
            // Debug logging of the ids that the tap handler below passes on.
            Log.d("abcd", "getAuction_id: "+list.get(position).getAuction_id());
            Log.d("abcd", "getPigeon_id: "+list.get(position).getPigeon_id());
            Log.d("abcd", "getAuction_type: "+list.get(position).getAuction_type());
            // A tap starts RushMoneyAty with the item's auction id, pigeon id and auction type as
            // extras.
            holder.llitemfather.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Intent intent = new Intent(MyAttentionAty.this, RushMoneyAty.class);
                    intent.putExtra("auction_id", list.get(position).getAuction_id());
                    intent.putExtra("pigeon_id", list.get(position).getPigeon_id());
                    intent.putExtra("type", list.get(position).getAuction_type());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvtitle, tvpeopletime, tvfootnumber, tvsex, tvprice, tvprivetime, tvstartprice, tvusername, tvviewtime;
            ImageView ivpigeon, ivconner;
            CircleImageView ivuserpic;
            AutoLinearLayout llitemfather;

            public ViewHolder(View view) {
                super(view);
                // AutoUtils scales the inflated item's sizes to the screen before the child views
                // are looked up.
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
                tvviewtime = view.findViewById(R.id.tv_view_time);

                llitemfather = view.findViewById(R.id.all_item_father);
            }
        }
    }

    /**
     * Draws each filter option as a plain TextView, colored by its isclick flag.
     */
    class GridViewAdp extends BaseAdapter {
        public int checkPosition = 0;
        protected List<DovecotSeekBean.DataBean> dataList;

        public GridViewAdp(List<DovecotSeekBean.DataBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView ts = null;
            // A new TextView is made only when no view is recycled. Size, padding and gravity are
            // set once, while colors and text are set on every call because a recycled view keeps
            // the previous option's look.
            if (convertView == null) {
                ts = new TextView(MyAttentionAty.this);
                convertView = ts;
                ts.setTextSize(14);
                ts.setPadding(0, 30, 0, 30);
                ts.setGravity(Gravity.CENTER);
            }

            ts = (TextView) convertView;
            // Selected options get white text on the red shape, and the others get red text on the
            // gray-bordered white shape.
            if (dataList.get(position).isIsclick()) {
                ts.setTextColor(Color.parseColor("#FFFFFF"));
                ts.setBackground(getResources().getDrawable(R.drawable.shape_center_red_bg));
            } else {
                ts.setTextColor(Color.parseColor("#FF4D45"));
                ts.setBackground(getResources().getDrawable(R.drawable.shape_white_kuang_gray_bg));
            }

            ts.setText(dataList.get(position).getName());
            return convertView;
        }
    }
}
