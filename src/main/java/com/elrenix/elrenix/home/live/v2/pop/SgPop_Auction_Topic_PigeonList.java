/*
 * Shows a drop-down list of the pigeons in the current special auction. On setup it requests the
 * auction detail with the configured id and the room's auction id, parses the JSON into a bean,
 * and fills a RecyclerView, or shows the empty-state view when no pigeons come back. Each row
 * shows the pigeon's title, ring number, eye type with plumage colour, sex icon, status icon and
 * the price that fits its status. Tapping a row closes this popup and opens that pigeon's detail
 * popup on the same root view, activity and live detail. Tapping the status icon asks the server
 * to start that pigeon's auction and closes the popup when the request completes.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PopAuctionGzListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ViewUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 专场-鸽子列表
 */
public class SgPop_Auction_Topic_PigeonList extends SgPop_Base {

    private Bundle bundle;

    private RecyclerView recyclerView;
    private DovecotAdapter dovecotAdapter;
    /**
     * Holds the parsed pigeons; the load callback clears and refills this same list object, and
     * the adapter keeps a reference to it rather than its own copy.
     */
    List<PopAuctionGzListBean.DataBean.PigeonListBean> listpopgz = new ArrayList<>();
    private PopAuctionGzListBean popAuctionGzListBean;
    /**
     * Empty-state container, shown in place of the list when the response has no pigeons.
     */
    private RelativeLayout rv_noorder_rootview;
    String url = "";

    /**
     * Passed on to the popups opened from this one, so they act on the same live room.
     */
    private ILiveBusiness iLiveBusiness;

    /**
     * Height is five eighths of the screen height in integer math, e.g. 1920 px gives 1200 px; the
     * true argument selects the base constructor that shows the window as a drop-down under the
     * root view, so gravity and y offset play no part.
     */
    public SgPop_Auction_Topic_PigeonList(ILiveBusiness iLiveBusiness) {
        //animStyle 为 0, 以下拉方式显示
        super(R.layout.popwindow_live_auction_item10, GlobalValue.getScreenHeight() * 5 / 8, 0, true);
        this.iLiveBusiness = iLiveBusiness;
    }

    /**
     * The base class calls this after the window is on screen, so getActivity and getMvmLiveDetail
     * already return the values given to showPop, which init10Data needs.
     */
    @Override
    public void initView(View contentView, Activity context, MvmLiveDetail mvmLiveDetail) {

        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        recyclerView = contentView.findViewById(R.id.rv_pop_auction);
        rv_noorder_rootview = contentView.findViewById(R.id.rv_noorder_rootview);

        // The base close listener dismisses the window, and the dismiss listener then drops this
        // popup's registry entry.
        iv_close.setOnClickListener(generateClickListener_Close());
        init10Data();
    }

    /**
     * Loads the list once per call: shows a progress dialog, sends the detail request, and removes
     * the dialog in the complete, error and exception callbacks alike; each successful load binds
     * a new adapter and layout manager.
     */
    public void init10Data() {
        ViewUtil.showProgressDialog(getActivity());
        Auction.detailAuction(Config.getInstance().getId(), getMvmLiveDetail().getData().getAuction().getAuction_id(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(getActivity());
                Gson gson = new Gson();
                // Cleared before the new data is added so a repeated load replaces the earlier
                // rows instead of appending to them.
                listpopgz.clear();
                popAuctionGzListBean = gson.fromJson(strResult, PopAuctionGzListBean.class);
                listpopgz.addAll(popAuctionGzListBean.getData().getPigeon_list());
                if (listpopgz.size() != 0) {
                    rv_noorder_rootview.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // flag becomes true as soon as one pigeon has status 2 (in auction); e.g.
                    // statuses 3, 2, 1 stop the loop at index 1 with flag true, and the adapter
                    // then greys out the waiting pigeon's start icon.
                    boolean flag = false;
                    for (int i = 0; i < listpopgz.size(); i++) {
                        if (listpopgz.get(i).getStatus().equals("2")) {
                            flag = true;
                            break;
                        }
                    }
                    dovecotAdapter = new DovecotAdapter(listpopgz, flag, "start_auction");
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(dovecotAdapter);
                } else {
                    rv_noorder_rootview.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            // On error only the dialog is removed; the list and empty view keep whatever
            // visibility they had.
            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(getActivity());
            }

            @Override
            public void onException(final Exception e, final String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(getActivity());
            }
        });
    }


    /**
     * Binds one row per pigeon with a single row layout; the item count is the list size, so each
     * adapter position is used directly as a list index.
     */
    private class DovecotAdapter extends RecyclerView.Adapter<DovecotAdapter.ViewHolder> {

        List<PopAuctionGzListBean.DataBean.PigeonListBean> list;

        private static final int TYPE_HEADER = 0;  //说明是带有Header的
        private static final int TYPE_ITEM = 1;  //说明是不带有header和footer的
        private static final int TYPE_FOOT = 2;  //说明是带有footer的
        private View headView;
        private View footView;
        private int headViewSize = 0;
        private int footViewSize = 0;
        private boolean isAddFoot = false;
        private boolean isAddHead = false;
        private ViewGroup.LayoutParams layoutParams;
        /**
         * True when some pigeon in the list is in auction; picks the grey or the red start icon
         * for pigeons not yet auctioned.
         */
        private boolean flag = false;
        private String push_type = "";

        public DovecotAdapter(List<PopAuctionGzListBean.DataBean.PigeonListBean> mSearchList, boolean flag) {
            list = mSearchList;
            this.flag = flag;
        }

        public DovecotAdapter(List<PopAuctionGzListBean.DataBean.PigeonListBean> mSearchList, boolean flag, String push_type) {
            list = mSearchList;
            this.flag = flag;
            this.push_type = push_type;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the RecyclerView's layout params
            // apply while the RecyclerView adds the view itself.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_live_auction_gz_listview_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tv_title.setText(list.get(position).getTitle());
            holder.tv_foot_number.setText(list.get(position).getFoot_ring_num());
            // Eye codes 1 to 5 map to a fixed label joined to the plumage colour with a bar; e.g.
            // code "3" gives "黄眼 | " followed by the colour.
            switch (list.get(position).getEye()) {
                case "1":
                    holder.tv_eye_and_color.setText("砂眼" + " | " + list.get(position).getPlume_color());
                    break;
                case "2":
                    holder.tv_eye_and_color.setText("鸳鸯眼" + " | " + list.get(position).getPlume_color());
                    break;
                case "3":
                    holder.tv_eye_and_color.setText("黄眼" + " | " + list.get(position).getPlume_color());
                    break;
                case "4":
                    holder.tv_eye_and_color.setText("牛眼" + " | " + list.get(position).getPlume_color());
                    break;
                case "5":
                    holder.tv_eye_and_color.setText("未知" + " | " + list.get(position).getPlume_color());
                    break;
            }
            // Codes 1 and 2 show the male or female icon; code 3 hides it with INVISIBLE, so the
            // icon keeps its space in the row.
            switch (list.get(position).getSex()) {
                case "1":
                    holder.iv_sex.setVisibility(View.VISIBLE);
                    holder.iv_sex.setImageResource(R.mipmap.icon_xiong);
                    break;
                case "2":
                    holder.iv_sex.setVisibility(View.VISIBLE);
                    holder.iv_sex.setImageResource(R.mipmap.icon_ci);
                    break;
                case "3":
                    holder.iv_sex.setVisibility(View.INVISIBLE);
                    break;
            }
            // Both prices start at 0 and are parsed in order: if the start price is not a number,
            // neither is parsed and both stay 0; if only the buy price fails, startPrice keeps its
            // parsed value and buyPrice stays 0.
            long buyPrice = 0, startPrice = 0;
            try {
                startPrice = Long.parseLong(list.get(position).getStart_price());//起拍价
                buyPrice = Long.parseLong(list.get(position).getPigeon_buy_price());//当前价
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            //鸽子状态 1 代表未拍卖 2 代表拍卖中 3 代表成交 4 代表流拍
            switch (list.get(position).getStatus()) {
                case "1":
                    //已有鸽子在拍卖中时, 未拍卖的鸽子显示为灰色
                    if (flag) {
                        holder.iv_state.setImageResource(R.mipmap.icon_wait_auction_gray);
                    } else {
                        holder.iv_state.setImageResource(R.mipmap.icon_auction_start_red);
                    }
                    holder.ll_money.setVisibility(View.VISIBLE);
                    holder.tv_price.setText(list.get(position).getStart_price());
                    holder.money_iv.setBackgroundResource(R.drawable.shape_center_hui_bg2);
                    holder.money_iv.setTextColor(Color.parseColor("#A1A1A1"));
                    holder.money_iv.setText("起拍价");
                    break;
                case "2":
                    holder.iv_state.setImageResource(R.mipmap.icon_auctioning_pop);
                    holder.ll_money.setVisibility(View.VISIBLE);
                    // The current price is shown only when strictly above the start price; e.g.
                    // start 500 with buy 500 shows 500 under the grey start-price label, while buy
                    // 600 shows 600 under the red current-price label. The text shown is the raw
                    // string, not the parsed number.
                    if (buyPrice > startPrice) {//当前价大于起拍价
                        holder.tv_price.setText(list.get(position).getPigeon_buy_price());
                        holder.money_iv.setBackgroundResource(R.drawable.shape_center_red_bg2);
                        holder.money_iv.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.money_iv.setText("当前价");
                    } else {//当前价不高于起拍价
                        holder.tv_price.setText(list.get(position).getStart_price());
                        holder.money_iv.setBackgroundResource(R.drawable.shape_center_hui_bg2);
                        holder.money_iv.setTextColor(Color.parseColor("#A1A1A1"));
                        holder.money_iv.setText("起拍价");
                    }
                    break;
                case "3":
                    holder.iv_state.setImageResource(R.mipmap.icon_end_auction_pop);
                    holder.ll_money.setVisibility(View.VISIBLE);
                    holder.tv_price.setText(list.get(position).getPigeon_buy_price());
                    holder.money_iv.setBackgroundResource(R.drawable.shape_center_red_bg3);
                    holder.money_iv.setTextColor(Color.parseColor("#FF4D45"));
                    holder.money_iv.setText("成交价");
                    break;
                // Unsold pigeons hide the price block with INVISIBLE, so the row keeps its height.
                case "4":
                    holder.iv_state.setImageResource(R.mipmap.icon_no_auction_pop);
                    holder.ll_money.setVisibility(View.INVISIBLE);
                    break;
            }

            // The placeholder shows while loading, and the disk cache keeps both the source and
            // the resized image.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            // The listener is set on every bind with the position captured then, so a recycled row
            // opens the pigeon it currently shows.
            holder.ll_father.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    hidePopupWindow();
                    // This popup is hidden first, then the detail popup is shown on the same root
                    // view, activity and live detail.
                    new SgPop_Auction_Topic_PigeonDetail(iLiveBusiness, list.get(position).getPigeon_id()).showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
                }
            });

            //加载第一张图片类型的文件
            Glide.with(getActivity()).clear(holder.iv_pic);
            // Together with the Glide clear above, this stops a pending load for a recycled row
            // from landing here, and rows with no image file show the default picture.
            holder.iv_pic.setImageResource(R.mipmap.pic_default);
            // Only the first file of type "1" is loaded; e.g. files of types 2, 1, 1 load the
            // second entry and skip the third.
            if (list.get(position).getFiles() != null && list.get(position).getFiles().size() > 0) {
                for (int i = 0; i < list.get(position).getFiles().size(); i++) {
                    if (list.get(position).getFiles().get(i).getType().equals("1")) {
                        Glide.with(getActivity()).load(list.get(position).getFiles().get(i).getUrl()).apply(options).into(holder.iv_pic);
                        url = list.get(position).getFiles().get(i).getUrl();
                        break;
                    }
                }
            }
            // Sends a start request with the auction id, this pigeon's id, the configured id and
            // the room id, and hides the popup once the request completes.
            holder.iv_state.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Auction.pigeonStart(getMvmLiveDetail().getData().getAuction().getAuction_id(), list.get(position).getPigeon_id(), Config.getInstance().getId(), getMvmLiveDetail().getData().getRoom_id(), new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            hidePopupWindow();
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title, tv_foot_number, tv_eye_and_color, tv_price, money_iv;
            ImageView iv_pic, iv_sex, iv_state;
            LinearLayout ll_father, ll_money;

            public ViewHolder(View itemView) {
                super(itemView);
                // Scales the row's sizes to the screen before the child views are looked up; this
                // runs once per holder, since holders are reused.
                AutoUtils.autoSize(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                iv_pic = itemView.findViewById(R.id.iv_pic);
                tv_foot_number = itemView.findViewById(R.id.tv_foot_number);
                iv_sex = itemView.findViewById(R.id.iv_sex);
                tv_eye_and_color = itemView.findViewById(R.id.tv_eye_and_color);
                tv_price = itemView.findViewById(R.id.tv_price);
                iv_state = itemView.findViewById(R.id.iv_state);
                ll_father = itemView.findViewById(R.id.ll_father);
                money_iv = itemView.findViewById(R.id.money_iv);
                ll_money = itemView.findViewById(R.id.ll_money);
            }
        }

    }

}
