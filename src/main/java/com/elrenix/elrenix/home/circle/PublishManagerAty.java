/*
 * Fetches a short-parameter list from the circle API and shows up to two of its names in the rl_02
 * and rl_03 rows. initialized binds the views, and requestData then sends the request with "1".
 * The callback parses the response into shortParam and updates the rows.
 */
package com.elrenix.elrenix.home.circle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.ShortParam;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.utils.GsonUtil;

import java.util.Map;

@Deprecated
public class PublishManagerAty extends BaseAty {

	private RelativeLayout rl_01, rl_02, rl_03, rl_04;
	private View view_01, view_02, view_03, view_04;
	private TextView tv_02, tv_03;

	@Override
	protected void initialized() {
		initView();
	}


	private void initView() {
		rl_01 = findViewById(R.id.rl_01);
		rl_02 = findViewById(R.id.rl_02);
		rl_03 = findViewById(R.id.rl_03);
		rl_04 = findViewById(R.id.rl_04);
		view_01 = findViewById(R.id.view_01);
		view_02 = findViewById(R.id.view_02);
		view_03 = findViewById(R.id.view_03);
		view_04 = findViewById(R.id.view_04);
		tv_02 = findViewById(R.id.tv_02);
		tv_03 = findViewById(R.id.tv_03);
	}

	@Override
	protected void requestData() {
		toRequestData();
	}

	private void toRequestData() {
		DoveCircle.init("1", new LiveApiListener(this) {
			@Override
			public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
				super.onComplete(id, url, strResult, msg, map);
				// Kept in a field for initShortParamUI. A result that cannot be parsed gives null,
				// which that method treats as no data.
				shortParam = GsonUtil.GsonToBean(strResult, ShortParam.class);
				initShortParamUI();
			}
		});
	}

	private ShortParam shortParam;

	private void initShortParamUI() {
		// If the response, its data or its list is missing, nothing changes and the rows keep
		// their layout defaults.
		if (shortParam == null || shortParam.getData() == null || shortParam.getData().getShort_param() == null) {
		} else {
			// One item fills only the second row and two items fill the second and third. Any
			// other count, including zero or three, hides both rows.
			if (shortParam.getData().getShort_param().size() == 1) {
				rl_02.setVisibility(View.VISIBLE);
				rl_03.setVisibility(View.GONE);
				tv_02.setText(shortParam.getData().getShort_param().get(0).getName());
			} else if (shortParam.getData().getShort_param().size() == 2) {
				rl_02.setVisibility(View.VISIBLE);
				rl_03.setVisibility(View.VISIBLE);
				tv_02.setText(shortParam.getData().getShort_param().get(0).getName());
				tv_03.setText(shortParam.getData().getShort_param().get(1).getName());
			} else {
				rl_02.setVisibility(View.GONE);
				rl_03.setVisibility(View.GONE);
			}
		}
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.aty_publish_manager;
	}
}
