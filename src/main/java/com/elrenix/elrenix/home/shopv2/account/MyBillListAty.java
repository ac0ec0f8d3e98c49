/*
 * Wallet history screen that lists the member's balance log in groups, each a header row followed
 * by its entries, with an optional transaction-type filter. requestData wires the RecyclerView,
 * the adapter, the paging listener and pull-to-refresh, then loads page 1. toRequestData sends the
 * page and action_id to Capital and rebuilds grouped rows from the reply's data object. It hands
 * those rows to bindData and then switches between the list and the empty text. The filter popup
 * is built from the action list of the last reply; picking a type stores it in action_id and
 * reloads from page 1.
 */
package com.elrenix.elrenix.home.shopv2.account;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.BillListAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BillListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.BaseShopAty;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.Capital;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Grid;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MySpaceDecoration_Grid_Top;
import com.elrenix.elrenix.view.MySpaceDecoration_Linear;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 钱包明细
 */
public class MyBillListAty extends BaseShopAty {

	@ViewInject(R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	@ViewInject(R.id.tv_right)
	private TextView tv_right;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_type)
	private TextView tv_type;
	@ViewInject(R.id.ll_type)
	private LinearLayout ll_type;
	@ViewInject(R.id.tv_null)
	private TextView tv_null;
	/**
	 * Empty means no filter; otherwise it holds the decimal id of the chosen action type. It is
	 * sent with every request and compared against item ids in MyTypeAdapter.
	 */
	private String action_id = "";//交易类型id
	/**
	 * Last parsed reply. showBillTypePop reads its action list, so the filter cannot open until a
	 * reply has been parsed.
	 */
	private BillListBean mBillListBean;
	private CommonPopupWindow commonPopupWindow;

	@Override
	protected int getLayoutResId() {
		return R.layout.aty_bill_detail;
	}

	@Override
	protected void initialized() {
		/**
		 * 沉浸式状态栏
		 */
		showStatusBar(R.id.title_re_layout);

	}

	@Override
	protected void requestData() {
		tv_right.setVisibility(View.GONE);
		tv_title.setText("钱包明细");
		recyclerView = findViewById(R.id.rv_circle);
		// Runs before initCustomLoadMore, which is handed the dataListener assigned here.
		initDataListener();
		sourceDataList = new ArrayList<>();
		resultAdapter = new BillListAdapter(sourceDataList, this);
		recyclerView.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
		initCustomLoadMore(dataListener);
		recyclerView.addItemDecoration(new MySpaceDecoration_Linear(ToolKit.dip2px(MainApplication.getApplication(), 10)));
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setAdapter(resultAdapter);

		refreshLayout.setEnableRefresh(true);//启用刷新
		// refreshLayout is used only for pull-to-refresh; further pages come through the
		// dataListener given to initCustomLoadMore.
		refreshLayout.setEnableLoadMore(false);//禁用加载更多
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				toRefresh();
			}
		});
		showProgressDialog();
		toRefresh();
	}

	private void initDataListener() {
		dataListener = new ShopAdapterUtil.DataListener() {
			@Override
			public void onLoadMore() {
				toLoad();
			}

			@Override
			public void onRefresh() {
				toRefresh();
			}
		};
	}

	private void toRefresh() {
		page = 1;
		toRequestData();
	}

	/**
	 * 加载
	 */
	private void toLoad() {
		page++;
		toRequestData();
	}

	public void finishRefresh() {
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
	}


	private void toRequestData() {
		// page and action_id are read when the call is made, so callers set them first. "3" is
		// passed unchanged on every request.
		Capital.getMemberBalanceLog(Config.getInstance().getId(), "3", page, action_id, new LiveApiListener(this) {
			@Override
			public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
				super.onComplete(id, url, strResult, msg, map);
				// Called before parsing, so the spinner ends even if parsing throws.
				finishRefresh();
				mBillListBean = GsonUtil.GsonToBean(strResult, BillListBean.class);
				List<BillListBean.BillDataBeanSection> list = new ArrayList<>();
				try {
					JSONObject jsonObject = null;
					if (mBillListBean != null && mBillListBean.getData() != null) {
						// data may arrive as JSON text, as a JSONObject or as some other object
						// built by Gson. The last case is written back to JSON with Gson and
						// parsed again, so all three end as a JSONObject whose keys name groups
						// and whose values are arrays of entries.
						if (mBillListBean.getData() instanceof String) {
							jsonObject = new JSONObject((String) mBillListBean.getData());
						} else if (mBillListBean.getData() instanceof JSONObject) {
							jsonObject = (JSONObject) mBillListBean.getData();
						} else {
							jsonObject = new JSONObject(new Gson().toJson(mBillListBean.getData()));
						}


						Iterator<String> sIterator = jsonObject.keys();
						while (sIterator.hasNext()) {
							// 获得key
							String key1 = sIterator.next();
							L.e("onResponseteams: " + key1);

							//去重
							boolean isHaseHeader = false;
							// Page 1 always gets a header for each key, while later pages first
							// look through the rows already in the adapter. Example: page 1 held
							// header A and page 2 returns keys A and B, so only a header for B is
							// added, and A's new entries are appended without a second A header.
							if (page == 1) {
								isHaseHeader = false;
							} else {
								for (int i = 0; i < resultAdapter.getData().size(); i++) {
									BillListBean.BillDataBeanSection item = (BillListBean.BillDataBeanSection) resultAdapter.getData().get(i);
									if (item.isHeader && item.header.equals(key1)) {
										isHaseHeader = true;
										break;
									}
								}
							}

							if (!isHaseHeader) {
								list.add(new BillListBean.BillDataBeanSection(true, key1));
							}


							// getJSONArray throws if the value is missing or is not an array; the
							// catch below then stops parsing, and the rows collected so far are
							// still bound.
							JSONArray mJSONArray = jsonObject.getJSONArray(key1);
							if (mJSONArray != null && mJSONArray.length() > 0) {
								for (int i = 0; i < mJSONArray.length(); i++) {
									list.add(new BillListBean.BillDataBeanSection(GsonUtil.GsonToBean(mJSONArray.get(i).toString(), BillListBean.BillDataBean.class)));
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Runs even after a parse failure, with whatever rows were collected, which may be
				// none.
				bindData(list);
				if (resultAdapter.getData().size() == 0) {
					// With no rows, the type bar stays visible only while a filter is set, so the
					// user can still switch away from a filter that matches nothing.
					if (action_id.isEmpty() || "".equals(action_id)) {
						ll_type.setVisibility(View.GONE);
					}
					tv_null.setVisibility(View.VISIBLE);
				} else {
					tv_null.setVisibility(View.GONE);
					ll_type.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onException(Exception e, String msg) {
				super.onException(e, msg);
				finishRefresh();
				// Undoes toLoad's increment so the next load-more retries the same page; page 1 is
				// left as it is.
				if (page > 1) {
					page--;
				}
			}

			@Override
			public void onError(String url, Map<String, String> map) {
				super.onError(url, map);
				finishRefresh();
				if (page > 1) {
					page--;
				}
			}
		});
	}


	@OnClick({R.id.ll_type, R.id.tv_right})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_type://交易类型
				showBillTypePop(this, v, "全部");

				break;
			case R.id.tv_right:
				IntentUtils.execIntentActivity(this, WebAty.class, new IntentUtils.BundleBuilder().putData("url", "http://www.baidu.com").putData("title", "常见问题").create());
				break;
		}
	}


	/**
	 * 交易类型筛选
	 */
	public void showBillTypePop(BaseAty activity, View showAsView, String type_id) {
		// Builds no popup until a reply with a non-empty action list has been parsed, and none
		// while another is showing.
		if (mBillListBean == null || mBillListBean.getAction_list() == null || mBillListBean.getAction_list().size() == 0)
			return;
		if (commonPopupWindow != null && commonPopupWindow.isShowing())
			return;
		View upView = LayoutInflater.from(activity).inflate(R.layout.pop_bill_type, null);
		LinearLayout rl_close = upView.findViewById(R.id.rl_close);
		rl_close.setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {
				hidePop();
			}
		});

		RecyclerView rv_data = (RecyclerView) upView.findViewById(R.id.rv_data);
		rv_data.setLayoutManager(new MyLayoutManager_Grid(this, 3));
		List<BillListBean.ActionListBean> typeList = new ArrayList<>();
		// A local first entry with id 0 means all types; MyTypeAdapter maps id 0 to an empty
		// action_id.
		BillListBean.ActionListBean mActionListBean = new BillListBean.ActionListBean();
		mActionListBean.setId(0);
		mActionListBean.setName("全部");
		mActionListBean.setSelect(true);
		typeList.add(mActionListBean);
		typeList.addAll(mBillListBean.getAction_list());
		rv_data.addItemDecoration(new MySpaceDecoration_Grid_Top(ToolKit.dip2px(MainApplication.getApplication(), 6), 3, ToolKit.dip2px(MainApplication.getApplication(), 6)));
		// The adapter keeps the action_id value from build time, so the highlight shows the filter
		// in force when the popup opened.
		rv_data.setAdapter(new MyTypeAdapter(typeList, action_id));


		commonPopupWindow = new CommonPopupWindow.Builder(activity)
				.setView(upView)
				.setBackGroundLevel(0.7f)//背景灰色
				.setAnimationStyle(R.style.popup_animbottom)
				.setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, ToolKit.dip2px(MainApplication.getApplication(), 300))
				.setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
					@Override
					public void getChildView(View view, int layoutResId, int value) {

					}
				}, 0)
				.create();
		// Shown full width and 300 dp tall at the bottom, with the rest of the screen dimmed by
		// setBackGroundLevel.
		commonPopupWindow.showAtLocation(showAsView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Grid cell adapter for the filter popup. The entry matching id gets the round_red4_2
	 * background and the white colour, and the others get round_gray4 and red.
	 */
	class MyTypeAdapter extends BaseQuickAdapter<BillListBean.ActionListBean, BaseViewHolder> {
		String id;

		public MyTypeAdapter(@Nullable List<BillListBean.ActionListBean> data, String id) {
			super(R.layout.item_bill_tag, data);
			this.id = id;
		}

		@Override
		protected void convert(BaseViewHolder helper, BillListBean.ActionListBean item) {
			helper.setText(R.id.tv_name, item.getName());
			// "全部" (id 0) corresponds to an empty action_id
			if (id.equals(item.getId() == 0 ? "" : item.getId() + "")) {//选中
				helper.setBackgroundRes(R.id.rl_top, R.drawable.round_red4_2);
				helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.white));
			} else {
				helper.setBackgroundRes(R.id.rl_top, R.drawable.round_gray4);
				helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.red));
			}

			helper.getView(R.id.rl_top).setOnClickListener(new MyOnClickListenerer() {
				@Override
				public void onMyClick(View v0) {
					// Closes the popup and stores the chosen filter, with id 0 clearing it. It
					// then updates the tv_type label and reloads from page 1 with the new
					// action_id.
					hidePop();
					if (item.getId() != 0) {
						action_id = item.getId() + "";
						tv_type.setText(item.getName());
					} else {
						action_id = "";
						tv_type.setText("全部交易类型");
					}
					toRefresh();
				}
			});


		}
	}

	/**
	 * Does nothing if no popup has been built yet.
	 */
	private void hidePop() {
		if (commonPopupWindow != null) {
			commonPopupWindow.dismiss();
		}

	}
}
