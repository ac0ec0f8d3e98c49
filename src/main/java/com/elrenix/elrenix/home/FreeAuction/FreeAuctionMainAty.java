/*
 * Shows the seller's orders as a paged list with pull-to-refresh, load-more and a status filter.
 * Each request goes through Auction.MyFreeAuction_Seller with the current page and Order_Status.
 * Its reply comes back to onComplete, which appends the parsed entries to
 * mvmFreeAuctionMainInfoArray, the list the RecyclerView adapter reads. Refresh and a confirmed
 * filter both reset page to 1 and clear that list before asking again, while load-more only
 * advances page. The filter popup edits the selection flags in CheckKindlst, and only its confirm
 * button turns that selection into Order_Status and reloads.
 */
package com.elrenix.elrenix.home.FreeAuction;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyFreeAuctionMainAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.DovecotSeekBean;
import com.elrenix.elrenix.bean.MvmFreeAuctionMainInfo;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能概述：随手拍订单 卖家订单列表;
 */

public class FreeAuctionMainAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    @ViewInject(R.id.rv_freeauc)
    private RecyclerView rv_freeauc;
    @ViewInject(R.id.fl_freeauc)
    private SmartRefreshLayout fl_freeauc;
    @ViewInject(R.id.rv_noorder_rootview)
    private AutoRelativeLayout rv_noorder_rootview;
    @ViewInject(R.id.tv_1)
    private TextView tv_1;
    @ViewInject(R.id.tv_2)
    private TextView tv_2;

    /**
     * One-based page number, sent as text. It is reset to 1 on refresh and on filter confirm, and
     * raised by one on each load-more.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list in InitAdapter, so every clear or addAll must be
     * followed by notifyDataSetChanged for the rows to match.
     */
    private ArrayList<MvmFreeAuctionMainInfo.DataEntity> mvmFreeAuctionMainInfoArray=new ArrayList<>();
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_free_auction_main;
    }

    @Override
    @OnClick({R.id.img_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right:
                // The title view only gives the popup a window to attach to; showFollow places it
                // at the bottom of the screen.
                showFollow(tv_title);
                break;

        }
    }

    /**
     * Status code sent with each request, where the empty string asks for all orders. Only the
     * popup's buttons change it: confirm sets "1", "2" or "3" for the three options other than
     * "全部".
     */
    private String Order_Status="";

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        // InitView must run before InitAdapter. The refresh listeners use
        // myFreeAuctionMainAdapter, which InitAdapter assigns, but they only fire after both have
        // finished.
        InitView();
        InitAdapter();

    }

    private void InitView() {
        tv_1.setText("暂无订单");
        tv_2.setText("请在拍卖直播中参与【随手拍】");
        tv_title.setText("随手拍订单");
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.icon_classify);

        // These are the options the popup grid shows. The first starts selected, matching
        // Order_Status's initial "". Confirm maps options by display name, not by the fourth
        // constructor value.
        CheckKindlst.add(new DovecotSeekBean.DataBean("全部", "", true, ""));
        CheckKindlst.add(new DovecotSeekBean.DataBean("待发货", "", false, ""));
        CheckKindlst.add(new DovecotSeekBean.DataBean("已发货", "", false, "A4"));
        CheckKindlst.add(new DovecotSeekBean.DataBean("已完成", "", false, "A1"));
        fl_freeauc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset and the list cleared before the request, so the reply's
                // entries replace the old rows instead of being appended after them.
                page = 1;
                mvmFreeAuctionMainInfoArray.clear();
                myFreeAuctionMainAdapter.notifyDataSetChanged();
                Auction.MyFreeAuction_Seller(String.valueOf(page),Order_Status,FreeAuctionMainAty.this);
                showProgressDialog();
            }
        });
        fl_freeauc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the existing rows, and onComplete appends the next page's
                // entries to the end of the list.
                page+=1;
                Auction.MyFreeAuction_Seller(String.valueOf(page),Order_Status,FreeAuctionMainAty.this);
                showProgressDialog();
            }
        });

    }

    @Override
    protected void requestData() {
        // The first load asks for page 1 with an empty Order_Status, that is, all orders.
        AskData();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only the reply to the seller-order request is handled here; replies for other URLs get
        // only the base class handling.
        if (url.contains("/Api/AuctionRandomOrder/findSeller")) {
            // Both spinners are stopped on any response, since it is not tracked which gesture
            // started the request.
            fl_freeauc.finishLoadMore();
            fl_freeauc.finishRefresh();
            if(map.get("code").equals("200")) {    //请求成功
                // Missing data, empty data or the literal "[]" count as no rows. Otherwise the
                // whole strResult is parsed and its getData entries are appended. For example, a
                // page 2 reply with 10 entries after 10 from page 1 leaves 20 rows.
                if (map.get("data")!=null&&!map.get("data").equals("[]")&&!TextUtils.isEmpty(map.get("data"))) {
                    rv_noorder_rootview.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    MvmFreeAuctionMainInfo mvmFreeAuctionMainInfo = new MvmFreeAuctionMainInfo();
                    mvmFreeAuctionMainInfo=gson.fromJson(strResult, MvmFreeAuctionMainInfo.class);
                    mvmFreeAuctionMainInfoArray.addAll(mvmFreeAuctionMainInfo.getData());

                }else{
                    // An empty later page leaves the existing rows and the empty view as they are.
                    // Only an empty first page shows the empty view.
                    if(page==1){
                        rv_noorder_rootview.setVisibility(View.VISIBLE);
                    }

                }
                myFreeAuctionMainAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        // An error code ends here instead of in onComplete, so the spinners are stopped too.
        fl_freeauc.finishLoadMore();
        fl_freeauc.finishRefresh();
    }

    private void AskData(){
        Auction.MyFreeAuction_Seller(String.valueOf(page),Order_Status,this);
        showProgressDialog();
    }
    private MyFreeAuctionMainAdapter myFreeAuctionMainAdapter;

    private void InitAdapter() {
        myFreeAuctionMainAdapter = new MyFreeAuctionMainAdapter(this,mvmFreeAuctionMainInfoArray);
        rv_freeauc.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_freeauc.setAdapter(myFreeAuctionMainAdapter);
        myFreeAuctionMainAdapter.setOnItemClickListener(new MyFreeAuctionMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent=new Intent();
                Bundle bundle = new Bundle();
                // The position indexes the same list the adapter shows, so the tapped row's entry
                // is passed to FreeAuctionDetail_SellerAty as a Serializable extra under
                // "FreeAuction_Seller".
                bundle.putSerializable("FreeAuction_Seller", (Serializable) mvmFreeAuctionMainInfoArray.get(position));
                intent.putExtras(bundle);
                intent.setClass(FreeAuctionMainAty.this,FreeAuctionDetail_SellerAty.class);
                startActivity(intent);
            }
        });

    }

    private CommonPopupWindow popupWindow;//通用弹窗

    private void showFollow(View v) {
        // A tap while the popup is showing is ignored. Otherwise a new popup is built each time,
        // and the earlier selection still shows because it lives in CheckKindlst.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_auction)//设置弹出框布局
                .setBackGroundLevel(0.7f)                //设置背景颜色（0.0f-1.0f）
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置宽和高
                .setAnimationStyle(R.style.popup_animbottom)//设置动画
                .setViewOnclickListener(this, 0)//设置默认的控件点击监听
                .create();
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int position) {
        // Wires up the filter popup's views for the pop_auction layout. A new grid adapter is made
        // on each build, but over the same CheckKindlst.
        if (layoutResId == R.layout.pop_auction) {
            final MyGridView gv_zt = (MyGridView) view.findViewById(R.id.gv_zt);
            ImageView iv_pop_close = (ImageView) view.findViewById(R.id.iv_pop_close);
            TextView tv_reset = (TextView) view.findViewById(R.id.tv_reset);
            TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
            TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
            tv_tittle.setText("订单状态");
            adp = new GridViewAdp(CheckKindlst);
            gv_zt.setAdapter(adp);
            gv_zt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single-select: only the tapped option is flagged. Order_Status is left
                    // unchanged until confirm.
                    for (int i = 0; i < CheckKindlst.size(); i++) {
                        if (i == position) {
                            CheckKindlst.get(i).setIsclick(true);
                        } else {
                            CheckKindlst.get(i).setIsclick(false);
                        }
                    }
                    adp.notifyDataSetChanged();

                }
            });
            iv_pop_close.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            tv_reset.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    for (int i = 0; i < CheckKindlst.size(); i++) {
                        // Reset finds "全部" by name and clears Order_Status, but it does not
                        // reload. The list keeps the old filter's rows until confirm is tapped.
                        if (CheckKindlst.get(i).getName().equals("全部")) {
                            CheckKindlst.get(i).setIsclick(true);
                            Order_Status="";
                        } else {
                            CheckKindlst.get(i).setIsclick(false);
                        }
                    }
                    adp.notifyDataSetChanged();

                }
            });
            tv_sure.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Because item taps are single-select, one option is flagged here. For
                    // example, a flagged "已发货" gives Order_Status "2".
                    for (int i = 0; i < CheckKindlst.size(); i++) {
                        if (CheckKindlst.get(i).isIsclick()) {
                            if (CheckKindlst.get(i).getName().equals("全部")) {
                                Order_Status="";
                            } else if (CheckKindlst.get(i).getName().equals("待发货")) {
                                Order_Status="1";
                            } else if (CheckKindlst.get(i).getName().equals("已发货")) {
                                Order_Status="2";
                            } else if (CheckKindlst.get(i).getName().equals("已完成")) {
                                Order_Status="3";
                            }
                        }
                    }
                    // Same reset as pull-to-refresh, so the first page under the new filter
                    // replaces the list.
                    page = 1;
                    mvmFreeAuctionMainInfoArray.clear();
                    myFreeAuctionMainAdapter.notifyDataSetChanged();
                    Auction.MyFreeAuction_Seller(String.valueOf(page),Order_Status,FreeAuctionMainAty.this);
                    popupWindow.dismiss();
                }
            });
        }


    }

    GridViewAdp adp;
    /**
     * Options for the filter grid, filled once in InitView. Each option's isclick flag is the
     * selection state that GridViewAdp draws.
     */
    private List<DovecotSeekBean.DataBean> CheckKindlst = new ArrayList<>();

    /**
     * Grid adapter that builds plain TextViews in code. It reads the flags from the list it was
     * given, which is CheckKindlst itself, so item taps show once notifyDataSetChanged runs.
     */
    class GridViewAdp extends BaseAdapter {
        protected List<DovecotSeekBean.DataBean> dataList;
        public int checkPosition = 0;

        public GridViewAdp(List<DovecotSeekBean.DataBean> dataList) {
            this.dataList = dataList;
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
            TextView tv_name;
            if (convertView == null) {
                // A new cell is made only when nothing is recycled. A recycled view already has
                // its size, padding and gravity set, so only colors, background and text are
                // applied again.
                convertView = tv_name = new TextView(FreeAuctionMainAty.this);
                tv_name.setTextSize(14);
                tv_name.setPadding(0, 30, 0, 30);
                tv_name.setGravity(Gravity.CENTER);
            } else {
                tv_name = (TextView) convertView;
            }
            // A selected option gets white text on the red shape; the others get red text on the
            // other drawable.
            if (dataList.get(position).isIsclick()) {
                tv_name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_name.setBackground(getResources().getDrawable(R.drawable.shape_center_red_bg));
            } else {
                tv_name.setTextColor(Color.parseColor("#FF4D45"));
                tv_name.setBackground(getResources().getDrawable(R.drawable.shape_white_kuang_gray_bg));
            }
            tv_name.setText(dataList.get(position).getName());
            return convertView;
        }
    }


}
