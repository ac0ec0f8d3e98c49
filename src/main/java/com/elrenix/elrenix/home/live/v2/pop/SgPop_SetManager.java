/*
 * Shows a live room's administrator list in a popup: initView finds the views, wires both close
 * controls and pull-to-refresh, shows the loading layer and asks iLiveBusiness for the room's
 * managers. Each response is parsed with Gson into mvmLiveManagerLst. It then switches between the
 * empty view and the list, and SetManagerView rebuilds the adapter. The adapter's two callbacks
 * either remove an admin through iLiveBusiness and then reload the whole list, or open a person
 * popup over a dimming mask that the child popup hides again when it closes.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.LiveManagerLstAdapter;
import com.elrenix.elrenix.bean.MvmLiveManagerLst;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class SgPop_SetManager extends SgPop_Base {


    private AutoRelativeLayout rv_nomanager_rootview;//没有管理员时显示的画面
    private SmartRefreshLayout fl_manager;//下拉刷新
    private RecyclerView rv_manager; //管理员列表
    private RelativeLayout rl_manager_cancle;//取消按钮
    /**
     * Dimming mask shown while a child person popup is open over this one; it is hidden again only
     * from that popup's dismiss callback.
     */
    private ImageView pop_black;//背景
    RelativeLayout nodata_rootview;//加载中画面
    private LottieAnimationView lottie_loadding;//加载动画
    LinearLayout rootView;//弹窗根视图
    public String person_detail_type = "";

    private Bundle bundle;
    /**
     * Replaced on every load; adapter positions index into its getData() list, so the delete and
     * click handlers read user ids from whichever response was parsed last.
     */
    MvmLiveManagerLst mvmLiveManagerLst;//管理员信息
    LiveManagerLstAdapter liveManagerLstAdapter;//管理员列表

    private ILiveBusiness iLiveBusiness;

    public SgPop_SetManager(ILiveBusiness iLiveBusiness){
        super(R.layout.pop_manager_list,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.iLiveBusiness = iLiveBusiness;
    }

    @Override
    public void initView(View view, Activity activity, MvmLiveDetail mvmLiveDetail) {
        ImageView closeView = view.findViewById(R.id.iv_close);
        rv_nomanager_rootview = view.findViewById(R.id.rv_nomanager_rootview);
        fl_manager = view.findViewById(R.id.fl_manager);
        rv_manager = view.findViewById(R.id.rv_manager);
        rl_manager_cancle =  view.findViewById(R.id.rl_cancle);
        pop_black =  view.findViewById(R.id.pop_black);
        nodata_rootview =  view.findViewById(R.id.nodata_rootview);
        lottie_loadding =  view.findViewById(R.id.lottie_loadding);
        rootView =  view.findViewById(R.id.rootView);

        rl_manager_cancle.setOnClickListener(generateClickListener_Close());

        closeView.setOnClickListener(generateClickListener_Close());

        //下拉刷新
        fl_manager.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                toRequestData();
            }
        });

        StartLoading(rootView);//加载动画
        toRequestData();
    }

    /**
     * Requests the manager list for the current room id. It is used for the first load, for
     * pull-to-refresh and after each successful removal, and its callback calls finishRefresh
     * first even when the load did not start from a pull.
     */
    private void toRequestData(){
        Map<String, String> map = new HashMap<>();
        map.put("room_id", getMvmLiveDetail().getData().getRoom_id());
        iLiveBusiness.toGetManagerLst(getActivity(), map, new LiveBusinessRunnable() {
            @Override
            public void run() {
                super.run();
                fl_manager.finishRefresh();
                // isShown is true only while the loading layer and its parents are visible, which
                // StartLoading arranges on first load and after a removal; a pull-to-refresh
                // leaves it hidden, so the root view is not toggled then.
                if (lottie_loadding.isShown()){
                    StopLoading(rootView);
                }
                mvmLiveManagerLst = new Gson().fromJson((String) getT(), MvmLiveManagerLst.class);
                // An empty result shows the no-manager view, but the list is still rebuilt below,
                // with no rows.
                if (mvmLiveManagerLst.getData().size() == 0){
                    rv_nomanager_rootview.setVisibility(View.VISIBLE);
                    rv_manager.setVisibility(View.GONE);
                }else{
                    rv_nomanager_rootview.setVisibility(View.GONE);
                    rv_manager.setVisibility(View.VISIBLE);
                }
                SetManagerView();
            }
        });
    }

    /**
     * 开启加载动画
     * @param view
     */
    private void StartLoading(View view){
        nodata_rootview.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        lottie_loadding.setAnimation("Animation_Loading.json");
        lottie_loadding.playAnimation();
    }

    /**
     * 关闭加载动画
     * @param view
     */
    private void StopLoading(View view){
        nodata_rootview.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        lottie_loadding.cancelAnimation();
    }

    /**
     * 设置管理员列表
     */
    private void  SetManagerView(){
        // A new adapter and layout manager are made on each load, so both listeners below are
        // registered again every time; a one-column vertical staggered grid lays the rows out as a
        // plain list.
        liveManagerLstAdapter = new LiveManagerLstAdapter(getActivity(),mvmLiveManagerLst);
        rv_manager.setLayoutManager(new StaggeredGridLayoutManager( 1, StaggeredGridLayoutManager.VERTICAL));
        rv_manager.setAdapter(liveManagerLstAdapter);
        liveManagerLstAdapter.setOnDisManagerListener(new LiveManagerLstAdapter.OnDisManagerListener() {
            @Override
            public void OnDisManagerListener(View view, int postion) {
                Map<String, String> map = new HashMap<>();
                map.put("room_id", getMvmLiveDetail().getData().getRoom_id());
                // postion indexes the response that built this adapter, so the user id matches the
                // tapped row.
                map.put("user_id",mvmLiveManagerLst.getData().get(postion).getUser_id());
                iLiveBusiness.toDelAdmin(getActivity(), map, new LiveBusinessRunnable() {
                    @Override
                    public void run() {
                        super.run();
                        ToastUtils.showToast(getActivity(), "删除成功");
                        if (liveManagerLstAdapter!=null){
                            // On success the list is fetched again and the loading layer is shown,
                            // so the next response's isShown check is what hides it.
                            toRequestData();//删除成功重新请求
                            StartLoading(rootView);//加载动画
                        }
                    }
                });
            }
        });

        liveManagerLstAdapter.setOnItemClickListener(new LiveManagerLstAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The mask goes up before the child popup opens and comes down only through its
                // onChildPopDismiss callback.
                pop_black.setVisibility(View.VISIBLE);
                person_detail_type = "2";
                SgPop_PersonGuide sgPopPersonGuide = new SgPop_PersonGuide(iLiveBusiness,mvmLiveManagerLst.getData().get(postion).getUser_id(), new IMaskListener() {
                    @Override
                    public void onChildPopDismiss() {
                        pop_black.setVisibility(View.GONE);
                    }
                });
                sgPopPersonGuide.showPop(getPopRootView(),getActivity(),getMvmLiveDetail());
            }
        });
    }
}
