/*
 * Popup showing the bid list of the free auction running in the room. initView binds a
 * ViewHolder15 over the layout and wires back and close to the same close listener. It then loads
 * the data for the pigeon id taken from the detail's random entry. init15Data requests the list
 * with the user id and parses the JSON into MvmFreePriceOut. It fills the header, ring number and
 * sex icon, then shows either an empty-state view or a RecyclerView backed by
 * LiveFreeAuctionOutPriceAdapter.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.LiveFreeAuctionOutPriceAdapter;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.base.MvmFreePriceOut;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.view.MyGridLayoutManager;
import com.elrenix.elrenix.view.ViewUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Map;

/**
 * 直播间-免费竞拍-出价列表
 */

public class SgPop_Auction_Free_OutPriceList extends SgPop_Base {
    private Bundle bundle;
    private RelativeLayout rv_noorder_rootview;
    private RecyclerView recyclerView;
    private ILiveBusiness iLiveBusiness;

    public SgPop_Auction_Free_OutPriceList(ILiveBusiness iLiveBusiness) {
        // The second argument is five eighths of the screen height in integer math, multiplied
        // first. A value of 1920 gives 1920*5/8 = 1200, and 1921 also gives 1200 because the
        // remainder is dropped.
        super(R.layout.popwindow_live_auction_item15, GlobalValue.getScreenHeight() * 5 / 8, 0, true);
        this.iLiveBusiness = iLiveBusiness;
    }

    /**
     * Created in initView and read by the response callback, so init15Data must not run before
     * initView.
     */
    ViewHolder15 viewHolder15;

    @Override
    public void initView(View popRootView, Activity activity, MvmLiveDetail myLiveDetail) {
        viewHolder15 = new ViewHolder15(popRootView);
        viewHolder15.iv_pop_close.setOnClickListener(generateClickListener_Close());
        // Back and close get the same close listener from the base.
        viewHolder15.iv_pop_back.setOnClickListener(generateClickListener_Close());
        // Requires the detail to hold a random entry, since its pigeon id is read without a check.
        init15Data(myLiveDetail.getData().getRandom().getPigeon_id());

    }


    /**
     * Can be called again with another pigeon id. Each response builds a new adapter and layout
     * manager.
     */
    public void init15Data(String pigeon_id) {
        ViewUtil.showProgressDialog(getActivity());
        Auction.getPriceOutlst(pigeon_id, Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(getActivity());
                // The whole response string is parsed into MvmFreePriceOut, and its data block
                // feeds every view below.
                MvmFreePriceOut retMaindata15Bean = new Gson().fromJson(strResult, MvmFreePriceOut.class);
                // Built from two counts: 12 bids by 5 users reads "12次出价 | 5人竞拍".
                viewHolder15.tv_price_person_times.setText(retMaindata15Bean.getData().getPigeon_buy_count() + "次出价 | " + retMaindata15Bean.getData().getPigeon_buy_user_count() + "人竞拍");
                viewHolder15.tv_item15_ring.setText(retMaindata15Bean.getData().getPigeon_foot_ring_num());
                // Sex codes "1" and "2" pick the two icons. Any other code hides the view.
                if (retMaindata15Bean.getData().getPigeon_sex().equals("1")) {
                    viewHolder15.tv_item15_sex.setBackgroundResource(R.mipmap.icon_xiong);
                } else if (retMaindata15Bean.getData().getPigeon_sex().equals("2")) {
                    viewHolder15.tv_item15_sex.setBackgroundResource(R.mipmap.icon_ci);
                } else {
                    viewHolder15.tv_item15_sex.setVisibility(View.GONE);
                }
                // A null list and an empty list are handled the same way: the empty-state block
                // shows "暂无人出价", and its second line and the list are hidden.
                if (retMaindata15Bean.getData().getBuy_price() == null || retMaindata15Bean.getData().getBuy_price().size() == 0) {
                    viewHolder15.rv_noorder_rootview.setVisibility(View.VISIBLE);
                    viewHolder15.tv_1.setText("暂无人出价");
                    viewHolder15.tv_2.setVisibility(View.GONE);
                    viewHolder15.rv_item15.setVisibility(View.GONE);
                } else {
                    viewHolder15.rv_noorder_rootview.setVisibility(View.GONE);
                    viewHolder15.rv_item15.setVisibility(View.VISIBLE);
                    // The adapter receives the whole parsed bean, not just the bid list.
                    LiveFreeAuctionOutPriceAdapter adapter = new LiveFreeAuctionOutPriceAdapter(getActivity(), retMaindata15Bean);
                    MyGridLayoutManager manager = new MyGridLayoutManager(getActivity());
                    viewHolder15.rv_item15.setLayoutManager(manager);
                    viewHolder15.rv_item15.setAdapter(adapter);
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                // Errors and exceptions only remove the progress dialog. The views keep what the
                // layout shows.
                ViewUtil.removeProgressDialog(getActivity());
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(getActivity());
            }
        });
    }

    /**
     * Looks up once every view this popup writes to, so the response callback can fill them
     * directly.
     */
    class ViewHolder15 {
        TextView tv_item15_ring, tv_item15_sex;
        RecyclerView rv_item15;
        ImageView iv_pop_back, iv_pop_close;
        AutoRelativeLayout rv_noorder_rootview;
        TextView tv_price_person_times;
        TextView tv_1, tv_2;

        public ViewHolder15(View v) {
            tv_item15_ring = v.findViewById(R.id.tv_item15_ring);
            tv_item15_sex = v.findViewById(R.id.tv_item15_sex);
            rv_item15 = v.findViewById(R.id.rv_item15);
            iv_pop_back = v.findViewById(R.id.iv_pop_back);
            iv_pop_close = v.findViewById(R.id.iv_pop_close);
            rv_noorder_rootview = v.findViewById(R.id.rv_noorder_rootview);
            tv_price_person_times = v.findViewById(R.id.tv_price_person_times);
            tv_1 = v.findViewById(R.id.tv_1);
            tv_2 = v.findViewById(R.id.tv_2);
        }
    }
}
