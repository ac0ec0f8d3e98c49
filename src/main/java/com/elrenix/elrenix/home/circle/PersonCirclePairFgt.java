/*
 * Shows a paged, pull-to-refresh list of pairing entries for one user, whose id comes from the
 * arguments set by newInstance. requestData binds the views, styles the empty-state text, attaches
 * the adapter to sourceListData and asks for page 1. The refresh listener resets pageNum to 1 and
 * the load-more listener increments it, and both call toRequestData. The response handler replaces
 * the list for page 1 and appends for later pages, then toggles the empty-state text and redraws.
 * getScrollableView hands the RecyclerView to the header-scroll container.
 */
package com.elrenix.elrenix.home.circle;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.PersonCirclePairAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.ShowRoomPairBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonCirclePairFgt extends BaseFgt implements HeaderScrollHelper.ScrollableContainer {

	private RecyclerView rv_circle;
	private SmartRefreshLayout mRefreshLayout;
	private PersonCirclePairAdapter pairAdapter;
	/**
	 * The adapter is built with this list, so it is changed in place rather than reassigned, and
	 * then notifyDataSetChanged is called on that adapter.
	 */
	List sourceListData;
	/**
	 * Page index starting at 1 and sent to the server as a string. The callback reads it again
	 * when the response arrives, to decide between replacing and appending.
	 */
	int pageNum = 1;
	String user_id;
	TextView tv_null;

	/**
	 * Stores the id under "user_id", which requestData reads back. Without this factory,
	 * getArguments() would be null.
	 */
	public static PersonCirclePairFgt newInstance(String userId) {
		Bundle bundle = new Bundle();
		bundle.putString("user_id", userId);
		PersonCirclePairFgt fgt = new PersonCirclePairFgt();
		fgt.setArguments(bundle);
		return fgt;
	}

	@Override
	protected void requestData() {
		user_id = getArguments().getString("user_id");
		mRefreshLayout = getView().findViewById(R.id.freshlayout);
		rv_circle = getView().findViewById(R.id.rv_circle);
		tv_null = getView().findViewById(R.id.tv_null);

		mRefreshLayout.setEnableRefresh(true);
		mRefreshLayout.setEnableLoadMore(true);
		// With auto load-more off, the next page is fetched only when the user pulls up past the
		// end of the list.
		mRefreshLayout.setEnableAutoLoadMore(false);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				pageNum = 1;
				toRequestData();
			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				pageNum++;
				toRequestData();
			}
		});
		tv_null.setLineSpacing(ToolKit.dip2px(getLifecycleActivity(), 10), 1);
		SpannableString string = new SpannableString("暂无配对\n快去添加配对吧！");
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffa1a1a1"));
		ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#ff222222"));
		// The first four characters get one colour and the rest, including the line break, get the
		// other. The split index is tied to this exact text, so changing the text means moving the
		// 4.
		string.setSpan(span, 4, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		string.setSpan(span1, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tv_null.setText(string);
		Drawable drawable = getResources().getDrawable(R.mipmap.icon_noorder);
		// setCompoundDrawables draws nothing without bounds, so the bounds are set to the image's
		// intrinsic size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// The image goes in the top slot, above the text.
		tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], drawable, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[0]);

		sourceListData = new ArrayList();
		pairAdapter = new PersonCirclePairAdapter(sourceListData, user_id, PersonCirclePairFgt.class.getSimpleName());
		rv_circle.setLayoutManager(new MyLayoutManager_Linear(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
		rv_circle.setAdapter(pairAdapter);
		pageNum = 1;
		toRequestData();
	}

	@Override
	protected void immersionInit() {
	}

	@Override
	protected void initialized() {
	}

	private void toRequestData() {
		PigeonHouse.getPigeonPairList(user_id, "" + pageNum,new LiveApiListener() {
			@Override
			public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
				super.onComplete(id, url, strResult, msg, map);
				// Both the header and the footer are finished because either gesture may have
				// started this request. The 100 ms delay closes them shortly after the result
				// arrives.
				mRefreshLayout.finishRefresh(100);
				mRefreshLayout.finishLoadMore(100);
				ShowRoomPairBean bean = GsonUtil.GsonToBean(strResult, ShowRoomPairBean.class);
				// A response that fails to parse or has no data leaves the list, the empty-state
				// text and the adapter untouched.
				if (bean != null && bean.getData() != null) {
					// Page 1, from the first load or a pull-to-refresh, replaces the list, and any
					// later page appends to it. For example, after two load-mores pageNum is 3 and
					// the new items go after the existing ones.
					if (pageNum == 1) {
						sourceListData.clear();
					}
					if (bean.getData().getList() != null) {
						sourceListData.addAll(bean.getData().getList());
					}


					// The empty-state text shows only when the combined list is empty, so an empty
					// page 2 after a filled page 1 keeps it hidden.
					if (sourceListData != null && sourceListData.size() > 0) {
						tv_null.setVisibility(View.GONE);
					} else {
						tv_null.setVisibility(View.VISIBLE);
					}
					pairAdapter.notifyDataSetChanged();
				}
				removeProgressDialog();
			}

			@Override
			public void onException(Exception e, String msg) {
				super.onException(e, msg);
				removeProgressDialog();
				mRefreshLayout.finishRefresh();
				mRefreshLayout.finishLoadMore();
			}

			@Override
			public void onError(String url, Map<String, String> map) {
				super.onError(url, map);
				removeProgressDialog();
				mRefreshLayout.finishRefresh();
				mRefreshLayout.finishLoadMore();
			}
		});
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.fgt_person_circle_pair;
	}

	@Override
	public View getScrollableView() {
		return rv_circle;
	}}
