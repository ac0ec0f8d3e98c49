/*
 * Popup listing the users removed from the current live room, paged with pull-to-refresh and
 * load-more. page resets to 1 on refresh and increments on load-more. The reply for page 1
 * replaces listkick, while later pages append to it. Requests go through the live business layer,
 * whose runnable hands back the raw JSON through getT. Tapping a row opens a person popup for that
 * user over a dimming mask, which is hidden again when the child popup dismisses.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.LiveBlockAdapter;
import com.elrenix.elrenix.bean.findKickBean;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SgPop_KickOutRecord extends SgPop_Base{

    private Bundle bundle;
    private int page = 1;
    private LinearLayout ll_father;
    private List<findKickBean.DataBean> listkick = new ArrayList<>(); //踢人记录数据集
    private RecyclerView rv_circle2;
    private RelativeLayout rl_nodate2;
    private SmartRefreshLayout freshlayout;
    private FrameLayout ll_top;
    private LiveBlockAdapter liveBlockAdapter;
    private ImageView pop_black;

    private ILiveBusiness iLiveBusiness;

    public SgPop_KickOutRecord(ILiveBusiness iLiveBusiness) {
        super(R.layout.pop_kicout_record, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.iLiveBusiness = iLiveBusiness;
    }

    @Override
    public void  initView(View root, Activity activity, MvmLiveDetail mvmLiveDetail) {
        ll_top = root.findViewById(R.id.ll_top);
        pop_black = root.findViewById(R.id.pop_black);
        ImageView iv_close = root.findViewById(R.id.iv_close);
        freshlayout = root.findViewById(R.id.freshlayout);
        rv_circle2 = root.findViewById(R.id.rv_circle);
        rl_nodate2 = root.findViewById(R.id.rl_nodate);
        // Loading starts at page 1. The callback that fills the list uses liveBlockAdapter, which
        // is set further down in this method.
        page = 1;
        toRequestData();
        iv_close.setOnClickListener(generateClickListener_Close());
        // The top area closes the popup in the same way as the close icon.
        ll_top.setOnClickListener(generateClickListener_Close());
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                toRequestData();
            }
        });
        freshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                toRequestData();
            }
        });

        // The adapter gets listkick by reference, so changes made in the request callback show
        // after notifyDataSetChanged.
        liveBlockAdapter = new LiveBlockAdapter(getActivity(), listkick);
        rv_circle2.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_circle2.setAdapter(liveBlockAdapter);

        liveBlockAdapter.setOnItemClickListener(new LiveBlockAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                // The mask is shown before the child popup opens and hidden by its dismiss
                // callback, so it stays up only while the person popup is open.
                pop_black.setVisibility(View.VISIBLE);
                // postion indexes listkick, the list the adapter draws from, so it picks the id of
                // the tapped user.
                SgPop_PersonGuide sgPop_personGuide = new SgPop_PersonGuide(iLiveBusiness, listkick.get(postion).getUser_id(), new IMaskListener() {
                    @Override
                    public void onChildPopDismiss() {
                        pop_black.setVisibility(View.GONE);
                    }
                },false);
                // The child popup is anchored to this popup's root view and uses the same activity
                // and live detail.
                sgPop_personGuide.showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
            }
        });

    }
    private void toRequestData() {
                Map<String, String> map = new HashMap<>();
                // Asks for one page of kick records for this room. The page is sent as text, for
                // example "2" after one load-more.
                map.put("room_id", getMvmLiveDetail().getData().getRoom_id());
                map.put("page", String.valueOf(page));
                iLiveBusiness.toFindKick(getActivity(), map, new LiveBusinessRunnable() {
                    @Override
                    public void run() {
                        super.run();

                        Log.d("abcd","获取踢人记录: "+getT());

                        // Both spinners are finished because one callback serves both refresh and
                        // load-more.
                        freshlayout.finishRefresh();
                        freshlayout.finishLoadMore();
                        findKickBean findKickBean = new Gson().fromJson((String) getT(), findKickBean.class);
                        // Only the first page clears the list, so a refresh replaces rows and
                        // load-more appends them.
                        if (page == 1)
                            listkick.clear();
                        listkick.addAll(findKickBean.getData());
                        // The empty view shows only when page 1 yields no rows. On any later page
                        // the list stays visible even if nothing came back; for example, page 3
                        // returning no records keeps the earlier rows on screen.
                        if(listkick.size()>0||page!=1){
                            rl_nodate2.setVisibility(View.GONE);
                            freshlayout.setVisibility(View.VISIBLE);
                        }else {
                            rl_nodate2.setVisibility(View.VISIBLE);
                            freshlayout.setVisibility(View.GONE);
                        }
                        liveBlockAdapter.notifyDataSetChanged();

                    }
                });


    }


}
