/*
 * Wallet screen that shows the member's coin amount and balance and links to recharge, the two
 * gift history lists and a help page. requestData shows the right-hand title button and connects
 * pull-to-refresh to toRequestData. onResume also calls toRequestData, so the figures are fetched
 * again every time the screen comes back to the front. toRequestData asks AliLive for the account
 * and writes two fields of the reply into the text views. The activity-level completion, error and
 * exception callbacks each end the pull-to-refresh animation.
 */
package com.elrenix.elrenix.home.shopv2.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.mine.GetGiftList;
import com.elrenix.elrenix.home.mine.RemoveMoneyGiftList;
import com.elrenix.elrenix.home.tool.WebAty3;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.Map;

/**
 * 钱包
 */
public class MyAccountAty extends BaseAty implements CommonPopupWindow.ViewInterface {
	@ViewInject(R.id.tv_right)
	private TextView tv_right;
	@ViewInject(R.id.iv_bg)
	private ImageView iv_bg;
	@ViewInject(R.id.view_line)
	private View view_line;
	@ViewInject(R.id.tv_elrenix_coin_num)
	private TextView tv_elrenix_coin_num;
	@ViewInject(R.id.tv_wallet_num)
	private TextView tv_wallet_num;
	@ViewInject(R.id.rl_listview_refresh)
	private SmartRefreshLayout flmyauction;

	@Override
	protected int getLayoutResId() {
		return R.layout.aty_account;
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
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("常见问题");
		// Pulling down refetches the account. The spinner is stopped in finishRefresh, which only
		// the activity's onComplete, onError and onException overrides call.
		flmyauction.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				toRequestData();
			}
		});

	}

	protected void toRequestData() {
		AliLive.getAccount(new LiveApiListener(MyAccountAty.this) {
			@Override
			public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
				super.onComplete(id, url, strResult, msg, map);
				// The "data" object is read as a flat key/value map, and only "elrenix_currency" and
				// "balance" are shown.
				Map<String, String> stringMap = JSONUtils.parseKeyAndValueToMap(map.get("data"));
				tv_elrenix_coin_num.setText(stringMap.get("elrenix_currency"));
				tv_wallet_num.setText(stringMap.get("balance"));
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in requestData means the amounts are reloaded after returning
		// from the recharge screen or any other activity.
		toRequestData();
	}

	@OnClick({R.id.tv_right, R.id.rl_recharge, R.id.rlv_item2, R.id.rlv_item3, R.id.tv_right})
	@Override
	public void onClick(View v) {
		// A repeat click on the same view id that ClickUtils reports as too fast is dropped before
		// any screen is opened, so one tap cannot open a screen twice.
		if (ClickUtils.isFastDoubleClick1000(v.getId())) {
			L.e("重复点击过滤成功");
			return;
		}
		switch (v.getId()) {
			case R.id.rl_recharge:// 充值
				startActivity(RechargeMoneyAty.class, null);
				break;
			case R.id.rlv_item2:// 购买礼物明细
				startActivity(GetGiftList.class, null);
				break;
			case R.id.rlv_item3:// 赠送礼物明细
				startActivity(RemoveMoneyGiftList.class, null);
				break;
			case R.id.tv_right:// 常见问题
				// The help page is opened in WebAty3, with the id "3" and the title passed through
				// the bundle.
				IntentUtils.execIntentActivity(MyAccountAty.this, WebAty3.class, new IntentUtils.BundleBuilder().putData("id", "3").putData("title", "常见问题").create());
				break;
			default:
				break;
		}
	}


	/**
	 * Required by CommonPopupWindow.ViewInterface; this screen builds no popup, so the method does
	 * nothing.
	 */
	@Override
	public void getChildView(View view, int layoutResId, int value) {

	}

	private void finishRefresh() {
		flmyauction.finishRefresh();
	}

	@Override
	public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
		super.onComplete(id, url, strResult, msg, map);
		finishRefresh();
	}

	@Override
	public void onError(String url, Map<String, String> map) {
		super.onError(url, map);
		finishRefresh();
	}

	@Override
	public void onException(Exception e, String msg) {
		super.onException(e, msg);
		finishRefresh();
	}
}
