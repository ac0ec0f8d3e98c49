/*
 * Shows who is in the current live room as a one-column list with the anchor's avatar and a total.
 * initView wires the views, shows a loading placeholder and requests the list from
 * AliLive.getOnline using the room id. The onComplete callback replaces the list contents,
 * refreshes the adapter, loads the avatar and fills in the total. Tapping a row whose elrenix
 * number is non-empty shows the pop_black mask and opens SgPop_PersonGuide for that user. The
 * child popup hides the mask again through its IMaskListener when it is dismissed.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyAuctionOrderAdapter;
import com.elrenix.elrenix.adapter.Pop_Live_Rankinglst_adapter;
import com.elrenix.elrenix.bean.LiveRinkingBean;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.http.AliLive;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SgPop_OnlinePeoples extends SgPop_Base {
    private RelativeLayout nodata_rootview;
    private LottieAnimationView lottie_loadding;
    private Bundle bundle;
    private LayoutInflater mInflater;
    /**
     * The adapter is given this same list object, so results must be written in place with clear
     * and addAll and then notifyDataSetChanged. Swapping in a new list would leave the adapter
     * showing the old one.
     */
    List<LiveRinkingBean.DataBean> Rinkinglist = new ArrayList<>();
    private View view1;
    public RelativeLayout rl_cancle;
    public ImageView pop_black;
    private ImageView iv_close;
    private CircleImageView cimv_host_head_pic;
    private TextView tv_total_money;
    private RecyclerView rv_rinking_lst;
    private LinearLayout rootView;
    Pop_Live_Rankinglst_adapter Rinkingadapter;
    private ILiveBusiness iLiveBusiness;

    public SgPop_OnlinePeoples(ILiveBusiness iLiveBusiness) {
        super(R.layout.pop_ranking_list, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.iLiveBusiness = iLiveBusiness;

    }

    @Override
    public void initView(View root, final Activity activity, final MvmLiveDetail liveBaseInfo) {
        rl_cancle = root.findViewById(R.id.rl_cancle);
        pop_black = root.findViewById(R.id.pop_black);
        iv_close = root.findViewById(R.id.iv_close);
        cimv_host_head_pic = root.findViewById(R.id.cimv_host_head_pic);
        tv_total_money = root.findViewById(R.id.tv_total_money);
        rv_rinking_lst = root.findViewById(R.id.rv_rinking_lst);
        rootView = root.findViewById(R.id.rootView);
        nodata_rootview = root.findViewById(R.id.nodata_rootview);
        lottie_loadding = root.findViewById(R.id.lottie_loadding);
        pop_black.setEnabled(false);
        // Hides rootView behind the loading placeholder until rows arrive.
        StartLoading(rootView);

        iv_close.setOnClickListener(generateClickListener_Close());
        rl_cancle.setOnClickListener(generateClickListener_Close());
        Rinkingadapter = new Pop_Live_Rankinglst_adapter(getActivity(), Rinkinglist);
        // A staggered grid with a span count of 1, laid out vertically, acts as a plain
        // single-column list.
        rv_rinking_lst.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_rinking_lst.setAdapter(Rinkingadapter);
        Rinkingadapter.setOnItemClickListener(new MyAuctionOrderAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Only entries with a non-empty elrenix number open a profile; other rows ignore
                // taps.
                if (!TextUtils.isEmpty(Rinkinglist.get(position).getElrenix_number())) {
                    // The mask stays visible while the child profile popup is open;
                    // onChildPopDismiss below hides it again.
                    pop_black.setVisibility(View.VISIBLE);
                    //这里写点击事件的处理方法
                    new SgPop_PersonGuide(iLiveBusiness, Rinkinglist.get(position).getUser_id(), new IMaskListener() {
                        @Override
                        public void onChildPopDismiss() {
                            pop_black.setVisibility(View.GONE);
                        }
                    }).showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
                }
            }
        });
        // Only onComplete acts on the response. If the request fails or is cancelled, the loading
        // placeholder keeps showing.
        AliLive.getOnline(getMvmLiveDetail().getData().getRoom_id(), new ApiListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onException(Exception e, String msg) {

            }

            @Override
            public void TokenOvertime() {

            }

            @Override
            public void onError(String url, Map<String, String> map) {

            }

            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                // Clearing first means a repeated completion replaces the rows instead of
                // appending duplicates.
                if (Rinkinglist.size() != 0) {
                    Rinkinglist.clear();
                }
                LiveRinkingBean rinkingBean = new Gson().fromJson(strResult, LiveRinkingBean.class);
                Rinkinglist.addAll(rinkingBean.getData());
                Rinkingadapter.notifyDataSetChanged();
                setview(liveBaseInfo);
                // Appending "" turns null into the text "null", so the string is never empty and
                // only the null check decides. A null currency shows "0", and a value of 120 shows
                // "120".
                if (!TextUtils.isEmpty(rinkingBean.getElrenix_currency() + "") && rinkingBean.getElrenix_currency() != null) {
                    tv_total_money.setText(rinkingBean.getElrenix_currency() + "");
                } else {
                    tv_total_money.setText("0");
                }
                // With an empty result, StopLoading is not called, so the loading animation stays
                // on screen in place of an empty list.
                if (Rinkinglist.size() != 0) {
                    StopLoading(rootView);
                }

            }
        });
    }

    /**
     * Plays the Lottie loading animation from the asset Animation_Loading.json while the content
     * view is gone.
     */
    private void StartLoading(View rootView) {
        nodata_rootview.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);
        lottie_loadding.setAnimation("Animation_Loading.json");
        lottie_loadding.playAnimation();//播放动画
    }

    private void StopLoading(View rootView) {
        nodata_rootview.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
        lottie_loadding.cancelAnimation();
    }

    /**
     * Loads the anchor's picture URL from the live detail into the round head view through Glide.
     */
    private void setview(MvmLiveDetail liveBaseInfo) {
        Glide.with(getActivity()).load(liveBaseInfo.getData().getAnchor_pic_url()).into(cimv_host_head_pic);
    }

}
