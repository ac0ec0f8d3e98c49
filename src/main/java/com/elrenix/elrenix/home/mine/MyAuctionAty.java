/*
 * Shows the signed-in seller's auctions as a paged, pull-to-refresh list with a status filter
 * popup and an optional notice banner. Every load goes through Auction.find with the user id,
 * page, audit_status and status. It is called from onResume, the refresh and load-more listeners,
 * and the popup's confirm button. Results come back through onComplete, which either replaces or
 * extends the shared list that MyAuctionAdapter displays. The fields page, audit_status and status
 * are shared state: each caller sets them before requesting, and onComplete reads page to choose
 * between replacing and appending. An EventBus subscription, registered in initialized and removed
 * in onDestroy, lets other screens force a refresh.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.DovecotSeekBean;
import com.elrenix.elrenix.bean.MyAuctionListBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.mine.subjectdetail.SubjectDetailAty;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAuctionAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_myauction;
    }

    /**
     * Used only as the anchor view passed to showAtLocation when the filter popup opens.
     */
    @ViewInject(R.id.img_my_auction)
    private ImageView ivbacktop;
    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.img_right)
    private ImageView ivright;
    @ViewInject(R.id.iv_right2)
    private ImageView ivrignt2;
    @ViewInject(R.id.rv_my_auction)
    private RecyclerView rvmyauction;
    /**
     * Built over the same List object as the list field, so onComplete's changes to list appear
     * once notifyDataSetChanged runs.
     */
    private MyAuctionAdapter auctionAdapter;
    @ViewInject(R.id.ll_no_date)
    private AutoLinearLayout llnodate;
    @ViewInject(R.id.fl_my_auction)
    private SmartRefreshLayout flmyauction;
    /**
     * One-based page sent with every request; onComplete treats page 1 as a full replacement and
     * any other page as an append, so callers must set it before calling Auction.find.
     */
    private int page = 1;
    /**
     * Rows currently shown, owned by this activity and read by MyAuctionAdapter by reference.
     */
    private List<MyAuctionListBean.DataBean> list = new ArrayList<>();
    private CommonPopupWindow popupWindow;
    /**
     * Filter options in display order; the grid and reset handlers keep exactly one entry
     * selected, and confirm maps the selected entry's name, not its fourth constructor argument,
     * to request values.
     */
    private List<DovecotSeekBean.DataBean> listzt = new ArrayList<>();//状态筛选列表
    /**
     * Recreated each time the popup's content is wired, always over the same listzt.
     */
    GridViewAdp adp;
    /**
     * Notice banner container, hidden in requestData when no non-empty "notice" extra was passed,
     * or when its close icon is tapped.
     */
    @ViewInject(R.id.rl_gg_father)
    private LinearLayout rlggfather;
    @ViewInject(R.id.iv_close_gg)
    private ImageView ivclosegg;
    @ViewInject(R.id.tv_notice)
    private TextView tvnotice;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("我的拍卖");
        ((View) ivright.getParent()).setVisibility(View.VISIBLE);
        ((View) ivrignt2.getParent()).setVisibility(View.VISIBLE);
        ivright.setImageResource(R.mipmap.icon_classify);
        ivrignt2.setImageResource(R.mipmap.icon_add_auction);

        // Registration lets Event receive messages on the main thread; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void requestData() {
        showProgressDialog();

        auctionAdapter = new MyAuctionAdapter(list);
        // A staggered grid with a span count of 1 lays the rows out as a single vertical column.
        rvmyauction.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        rvmyauction.setAdapter(auctionAdapter);

        flmyauction.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onComplete clear the list, so a refresh after
                // scrolling to page 3 shows only fresh first-page rows.
                page = 1;
                Auction.find(Config.getInstance().getId(), page, audit_status, status, MyAuctionAty.this);
            }
        });

        flmyauction.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so onComplete sees page > 1 and appends the new
                // rows below the existing ones.
                page++;
                Auction.find(Config.getInstance().getId(), page, audit_status, status, MyAuctionAty.this);
            }
        });

        //设置状态筛选数据
        listzt.add(new DovecotSeekBean.DataBean("全部", "", true,""));
        listzt.add(new DovecotSeekBean.DataBean("未提交", "", false,"A4"));
        listzt.add(new DovecotSeekBean.DataBean("审核中", "", false,"A1"));
        listzt.add(new DovecotSeekBean.DataBean("未开拍", "", false,"S2"));
        listzt.add(new DovecotSeekBean.DataBean("已驳回", "", false,"A3"));
        listzt.add(new DovecotSeekBean.DataBean("已开拍", "", false,"S3"));
        listzt.add(new DovecotSeekBean.DataBean("已结束", "", false,"S4"));

        // The banner stays visible only when the "notice" extra exists and is non-empty; a missing
        // or empty extra hides it.
        if(getIntent().hasExtra("notice")){
            if (!TextUtils.isEmpty(getIntent().getStringExtra("notice"))){
                tvnotice.setText(getIntent().getStringExtra("notice"));
            }else{
                rlggfather.setVisibility(View.GONE);
            }
        }else{
            rlggfather.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume from page 1 with the current filter, so the response replaces
        // the list.
        page = 1;
        Auction.find(Config.getInstance().getId(), page, audit_status, status, MyAuctionAty.this);
    }

    @Override
    @OnClick({R.id.img_right, R.id.iv_right2, R.id.iv_close_gg})
    public void onClick(View v) {
        // ClickUtils decides, keyed by view id, whether this tap repeats one too quickly; such
        // taps are logged and dropped.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }

        switch (v.getId()) {
            case R.id.img_right:
                showFollow(ivbacktop);
                break;
            case R.id.iv_right2:
                // Opens the add-auction screen through BaseAty's helper with no extras; when the
                // user returns, onResume reloads the list.
                startActivity(AddAuctionAty.class, null);
                break;
            case R.id.iv_close_gg:
                rlggfather.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Request filters, where an empty string means no filter on that field. The confirm handler
     * sets at most one of them, for example "已开拍" gives audit_status "" and status "3".
     */
    private String audit_status = "", status = "";

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        Log.d("abcd", "我的拍卖: " + strResult);
        // Only responses whose URL contains this path update the list; other request ids are left
        // to the base class.
        if (url.contains("/Api/AuctionSeller/find")) {
            // Both indicators are finished before parsing, so whichever of refresh or load-more is
            // spinning stops even if the code is not 200.
            flmyauction.finishRefresh();
            flmyauction.finishLoadMore();
            // Kept in the bean field; onStop later empties its data list.
            bean = new Gson().fromJson(strResult, MyAuctionListBean.class);
            if (bean.getCode() == 200) {
                // Page 1 clears and refills the list. Any later page appends, so loading page 2
                // after ten rows gives ten plus the new rows.
                if (page == 1) {
                    list.clear();
                    list.addAll(bean.getData());
                } else {
                    list.addAll(bean.getData());
                }
                // Chooses between the empty view and the list. On a non-200 code neither the list
                // nor the visibility changes, but the adapter is still notified.
                if (list.size() > 0) {
                    llnodate.setVisibility(View.GONE);
                    flmyauction.setVisibility(View.VISIBLE);
                } else {
                    llnodate.setVisibility(View.VISIBLE);
                    flmyauction.setVisibility(View.GONE);
                }
            }
            auctionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 右上角的条件筛选
     */
    private void showFollow(View view) {
        // A second tap while the popup is open is ignored; otherwise a fresh popup is built, so
        // dismissed instances are never reused.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                return;
            }
        }

        // This activity is passed as the ViewInterface, so getChildView receives the popup's
        // inflated content to wire up.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_auction)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Only the pop_auction layout is handled; other layout ids fall through with no wiring.
        switch (layoutResId) {
            case R.layout.pop_auction:
                MyGridView gv_zt = view.findViewById(R.id.gv_zt);
                ImageView iv_close = view.findViewById(R.id.iv_pop_close);
                TextView tv_reset = view.findViewById(R.id.tv_reset);
                TextView tv_sure = view.findViewById(R.id.tv_sure);

                // Because listzt is a field, the selection shown when the popup reopens is the one
                // left from the last time, confirmed or not.
                adp = new GridViewAdp(listzt);
                gv_zt.setAdapter(adp);
                //GrideView按钮
                gv_zt.setOnItemClickListener((parent, view1, position, id) -> {
                    for (int i = 0; i < listzt.size(); i++) {
                        if (i == position) {
                            listzt.get(i).setIsclick(true);
                        } else {
                            listzt.get(i).setIsclick(false);
                        }
                    }
                    adp.notifyDataSetChanged();
                });
                //关闭
                iv_close.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                //重置
                tv_reset.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Reset selects "全部" and clears both filters at once but sends no request;
                        // the list keeps its old contents until confirm.
                        for (int i = 0; i < listzt.size(); i++) {
                            if (listzt.get(i).getName().equals("全部")) {
                                listzt.get(i).setIsclick(true);
                                audit_status = "";
                                status = "";
                            } else {
                                listzt.get(i).setIsclick(false);
                            }
                        }
                        adp.notifyDataSetChanged();
                    }
                });
                //确定
                tv_sure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Maps the selected name to request values: "未提交" gives audit_status "4",
                        // "审核中" "1" and "已驳回" "3", while "未开拍" gives status "2", "已开拍" "3" and
                        // "已结束" "4". The name must match exactly for the mapping to take effect.
                        for (int i = 0; i < listzt.size(); i++) {
                            if (listzt.get(i).isIsclick()) {
                                if (listzt.get(i).getName().equals("全部")) {
                                    audit_status = "";
                                    status = "";
                                } else if (listzt.get(i).getName().equals("未提交")) {
                                    audit_status = "4";
                                    status = "";
                                } else if (listzt.get(i).getName().equals("审核中")) {
                                    audit_status = "1";
                                    status = "";
                                } else if (listzt.get(i).getName().equals("未开拍")) {
                                    audit_status = "";
                                    status = "2";
                                } else if (listzt.get(i).getName().equals("已驳回")) {
                                    audit_status = "3";
                                    status = "";
                                } else if (listzt.get(i).getName().equals("已开拍")) {
                                    audit_status = "";
                                    status = "3";
                                } else if (listzt.get(i).getName().equals("已结束")) {
                                    audit_status = "";
                                    status = "4";
                                }
                            }
                        }
                        Log.d("abcd", "audit_status: " + audit_status);
                        Log.d("abcd", "status: " + status);
                        // Page 1 so the filtered response replaces rather than extends the current
                        // rows.
                        page = 1;
                        Auction.find(Config.getInstance().getId(), page, audit_status, status, MyAuctionAty.this);
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Last parsed list response, or null before the first one arrives.
     */
    MyAuctionListBean bean;

    //状态筛选Adapter
    class GridViewAdp extends BaseAdapter {
        protected List<DovecotSeekBean.DataBean> dataList;
        public int checkPosition = 0;// 默认为0

        public GridViewAdp(List<DovecotSeekBean.DataBean> data) {
            super();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are created and styled only once; a recycled view keeps its size, padding and
            // gravity and only has its colours and text updated below.
            if (convertView == null) {
                convertView = new TextView(MyAuctionAty.this);
                TextView textView = (TextView) convertView;
                textView.setTextSize(14);
                textView.setPadding(0, 30, 0, 30);
                textView.setGravity(Gravity.CENTER); // 居中
            }
            TextView textView = (TextView) convertView;
            // Selected options get white text on the red background shape; all others get red text
            // on the white bordered shape.
            if (dataList.get(position).isIsclick()) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_center_red_bg));
            } else {
                textView.setTextColor(Color.parseColor("#FF4D45"));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_white_kuang_gray_bg));
            }
            textView.setText(dataList.get(position).getName());

            return convertView;
        }
    }

    //我的拍卖列表适配器
    private class MyAuctionAdapter extends RecyclerView.Adapter<MyAuctionAdapter.ViewHolder> {
        List<MyAuctionListBean.DataBean> list;
        private ViewGroup.LayoutParams layoutParams;

        public MyAuctionAdapter(List<MyAuctionListBean.DataBean> list) {
            this.list = list;
        }

        @Override
        public MyAuctionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(MyAuctionAty.this).inflate(R.layout.item_auction_list, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyAuctionAdapter.ViewHolder holder, final int position) {
            holder.tv_title.setText(list.get(position).getTitle());//竞拍主题
            Log.d("abcd", "标题: " + list.get(position).getTitle());

            // Type "1" is shown as a traditional online auction; every other value, including
            // unknown ones, shows as a live video auction.
            if (list.get(position).getType().equals("1")) {
                holder.ivauctionfs.setImageResource(R.mipmap.icon_ct_auction);
                holder.tvauctionfsname.setText("传统网络拍卖");
            } else {
                holder.ivauctionfs.setImageResource(R.mipmap.icon_live_auction);
                holder.tvauctionfsname.setText("视频直播拍卖");
            }

            // Shows the number of pigeon entries; a null list counts as 0.
            if (list.get(position).getPigeon() != null) {
                holder.tvgznumber.setText(list.get(position).getPigeon().size() + "");//关注/鸽子数量
            } else {
                holder.tvgznumber.setText("0");//关注/鸽子数量
            }

            String starttime = list.get(position).getStart_time();
            // Keeps characters 5 to 15 and swaps dashes for slashes, so "yyyy-MM-dd HH:mm:ss"
            // becomes "MM/dd HH:mm". The start time must be non-null and at least 16 characters
            // long.
            holder.tvstarttime.setText(starttime.substring(5, 16).replace("-", "/"));//开始拍卖时间，精确到分钟即可

            String endtime = "";
            if (list.get(position).getEnd_time() != null) {
                endtime = list.get(position).getEnd_time();
                holder.tvendtime.setText(endtime.substring(5, 16).replace("-", "/") + "  结束");//结束拍卖时间，精确到分钟即可
            } else {
                holder.tvendtime.setText(endtime + "  结束");//结束拍卖时间，精确到分钟即可
            }

            //1:待审核,2:已通过,3:未通过,4:未发布
            if (list.get(position).getAudit_status().equals("1")) {
                //待审核
                holder.ivauctionzt.setImageResource(R.mipmap.icon_shz_auction);//待审核
            } else if (list.get(position).getAudit_status().equals("2")) {
                //已通过
                if (list.get(position).getStatus().equals("1")) {
                    // For approved audits, status picks the icon. Status "1" reuses the pending
                    // icon, and any other status value leaves whatever image the view already had.
                    holder.ivauctionzt.setImageResource(R.mipmap.icon_shz_auction);//待审核
                } else if (list.get(position).getStatus().equals("2")) {
                    holder.ivauctionzt.setImageResource(R.mipmap.icon_wkp_auction);//未开拍
                } else if (list.get(position).getStatus().equals("3")) {
                    holder.ivauctionzt.setImageResource(R.mipmap.icon_ykp_auction);//已开拍
                } else if (list.get(position).getStatus().equals("4")) {
                    holder.ivauctionzt.setImageResource(R.mipmap.icon_yjs_auction);//已结束
                }
            } else if (list.get(position).getAudit_status().equals("3")) {
                //未通过
                holder.ivauctionzt.setImageResource(R.mipmap.icon_ybh_auction);//已驳回
            } else if (list.get(position).getAudit_status().equals("4")) {
                //未发布
                holder.ivauctionzt.setImageResource(R.mipmap.icon_wtj_auction);//未提交
            }

            //详情
            holder.llitemfather.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The detail screen receives the whole row object as a Serializable under the
                    // key "listobj".
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(MyAuctionAty.this, SubjectDetailAty.class);
                    bundle.putSerializable("listobj", list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            // Shows pic_default while loading and caches both the source and the transformed
            // images on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);

            // Loads only the first file whose type is "1"; if none exists, the image view is not
            // touched here.
            if (list.get(position).getFiles() != null) {
                for (int i = 0; i < list.get(position).getFiles().size(); i++) {
                    if (list.get(position).getFiles().get(i).getType().equals("1")) {
                        Glide.with(MyAuctionAty.this).load(list.get(position).getFiles().get(i).getUrl()).apply(options).into(holder.ivpic);
                        break;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives each row its own type, so RecyclerView
            // never rebinds one row's holder for another row.
            return position;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title, tvauctionfsname, tvgznumber, tvstarttime, tvendtime;
            ImageView ivauctionzt, ivpic, ivauctionfs;
            AutoLinearLayout llitemfather;

            /**
             * Looks up the child views once per holder, so onBindViewHolder only sets their
             * content.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);//竞拍主题
                ivauctionzt = itemView.findViewById(R.id.iv_aution_zt);//竞拍状态
                ivauctionfs = itemView.findViewById(R.id.iv_auction_fs);//竞拍方式
                tvauctionfsname = itemView.findViewById(R.id.iv_auction_fs_name);//竞拍方式文字
                tvgznumber = itemView.findViewById(R.id.tv_gz_number);//关注/鸽子数量
                tvstarttime = itemView.findViewById(R.id.tv_start_time);//开始时间
                tvendtime = itemView.findViewById(R.id.tv_end_time);//结束时间
                ivpic = itemView.findViewById(R.id.iv_pic);
                llitemfather = itemView.findViewById(R.id.ll_item_father);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Empties the data list inside the last parsed bean. list received copies of those
        // references through addAll, so the rows on screen are unaffected, and onResume reloads
        // anyway.
        if (bean != null) {
            bean.getData().clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Only the exact "刷新界面" message reacts. autoRefresh runs the refresh listener, which
        // reloads from page 1 with the current filters.
        if (messageEvent.getMessage().equals("刷新界面")) {
            flmyauction.autoRefresh();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initialized, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
