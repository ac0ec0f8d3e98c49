/*
 * Lists the current user's blacklist in a popup and lets them unblock entries or open a blocked
 * user's profile popup. initView binds the views, starts a fetch, wires closing, refresh and
 * load-more, then attaches the adapter and its two click handlers. Every fetch through
 * toRequestData replaces the whole listquery with the parsed response and switches between the
 * list and the empty view. Unblocking removes one entry locally once the removal callback runs.
 * The pop_black view is shown while a child profile popup is open and hidden again when that popup
 * reports its dismissal.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.elrenix.elrenix.adapter.QureyBlackAdapter;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.QueryBlackListByUserId;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 黑名单弹框
 */
public class SgPop_BlockRecord extends SgPop_Base {

	private ILiveBusiness iLiveBusiness;
	private FrameLayout ll_top;
	private ImageView pop_black;
	private RelativeLayout rl_nodate1;

	private Bundle bundle;
	/**
	 * Backing list handed to the adapter; the callbacks change it in place and then call
	 * notifyDataSetChanged.
	 */
	private List<QueryBlackListByUserId.DataEntity> listquery=new ArrayList<>();
	private QureyBlackAdapter qureyBlackAdapter;
	private SmartRefreshLayout freshlayout;
	private RecyclerView rv_circle;

	private int removeBlackposition;
	public SgPop_BlockRecord(ILiveBusiness iLiveBusiness) {
		super(R.layout.pop_block_record, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.iLiveBusiness = iLiveBusiness;
	}

	@Override
	public void initView(View pop_view, Activity screen_activity, MvmLiveDetail mvmLiveDetail) {
		ll_top = pop_view.findViewById(R.id.ll_top);
		pop_black = pop_view.findViewById(R.id.pop_black);
		ImageView iv_close = pop_view.findViewById(R.id.iv_close);

		freshlayout = pop_view.findViewById(R.id.freshlayout);
		rv_circle=pop_view.findViewById(R.id.rv_circle);
		rl_nodate1 = pop_view.findViewById(R.id.rl_nodate);

		toRequestData();

		iv_close.setOnClickListener(generateClickListener_Close());
		// Taps on the top area close the popup just like the close icon.
		ll_top.setOnClickListener(generateClickListener_Close());

		// Refresh and load-more both rerun the same full fetch, which clears and refills the list,
		// so load-more reloads rather than appends.
		freshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				toRequestData();
			}
		});

		freshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				toRequestData();
			}
		});

		qureyBlackAdapter=new QureyBlackAdapter(getActivity(),listquery);
		// A one-span vertical staggered grid lays the items out as a plain single column.
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		rv_circle.setLayoutManager(manager);
		rv_circle.setAdapter(qureyBlackAdapter);


		qureyBlackAdapter.setOnMoveClickListener(new QureyBlackAdapter.OnMoveClickListener() {
			@Override
			public void onMoveClick(View v, int position) {
				// The black user id is captured here because the removal callback runs later
				// and must match the entry that was tapped.
				removeBlackposition=position;
				final String blackUserId=listquery.get(position).getBlackUserId();
				Map<String,String> map=new HashMap<>();
				map.put("user_id", Config.getInstance().getId());
				map.put("black_user_id",blackUserId);
				iLiveBusiness.toRemoveBlackList(getActivity(), map, new LiveBusinessRunnable() {
					@Override
					public void run() {
						super.run();
						// Removes the first entry whose black user id matches the tapped one.
						// With duplicate ids, the earliest copy is removed.
						for (int i=0;i<listquery.size();i++){
							if(listquery.get(i).getBlackUserId().equals(blackUserId)){
								listquery.remove(i);
								break;
							}
						}
						// When the last entry is gone, the list is hidden and the empty view is
						// shown instead of notifying the adapter.
						if (listquery.size()>0){
							if (qureyBlackAdapter!=null){
								qureyBlackAdapter.notifyDataSetChanged();
							}
						}else {
							freshlayout.setVisibility(View.GONE);
							rl_nodate1.setVisibility(View.VISIBLE);
						}
						ToastUtils.showToast(getActivity(), "删除黑名单");
					}
				});
			}
		});

		qureyBlackAdapter.setOnItemClickListener(new QureyBlackAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// Masks the list while the child popup is up; the listener below removes the mask
				// when that popup dismisses.
				pop_black.setVisibility(View.VISIBLE);
				new SgPop_PersonGuide(iLiveBusiness, listquery.get(position).getBlackUserId(), new IMaskListener() {
					@Override
					public void onChildPopDismiss() {
						pop_black.setVisibility(View.GONE);
					}
				},false).showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
			}
		});

	}

	private void toRequestData() {
		// The request carries only the current user's id, with no page or offset.
		Map<String,String>map=new HashMap<>();
		map.put("user_id", Config.getInstance().getId());
		iLiveBusiness.toFindBlacklist(getActivity(), map, new LiveBusinessRunnable() {
			@Override
			public void run() {
				super.run();
				Log.d("abcd","获取拉黑列表: "+getT());
				// Both the refresh and load-more indicators are ended on every response, since
				// either gesture may have triggered it.
				freshlayout.finishRefresh();
				freshlayout.finishLoadMore();
				// Clearing before addAll makes each response replace the old entries; for example,
				// two loaded entries followed by a response of three leave three, not five.
				listquery.clear();
				// getT holds the raw response, cast to String and parsed by Gson into
				// QueryBlackListByUserId, whose data becomes the new list.
				QueryBlackListByUserId queryBlackListByUserId=new Gson().fromJson((String) getT(),QueryBlackListByUserId.class);
				listquery.addAll(queryBlackListByUserId.getData());
				if (listquery.size()>0){
					freshlayout.setVisibility(View.VISIBLE);
					rl_nodate1.setVisibility(View.GONE);
				}else {
					freshlayout.setVisibility(View.GONE);
					rl_nodate1.setVisibility(View.VISIBLE);
				}
				qureyBlackAdapter.notifyDataSetChanged();
			}
		});
	}

}
