/*
 * Lets the user edit one pigeon entry of an auction draft and writes the result back into the
 * shared static AddAuctionAty.bean. requestData reads the entry and its index from the intent
 * extras "listobj" and "position", fills the form and the media list, then attaches text watchers.
 * The watchers and the sex and eye popups keep the sex and eye codes in step with their labels and
 * call getisNull to recolour the tv_add button. Tapping tv_add runs getisClick, which validates
 * the form, triggers the media upload, and copies every field into bean.getPigeon() at the same
 * index before finishing. The edited data reaches the caller only through that shared static
 * object, not through an activity result.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.AddAuctionBean;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaAuctionRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class AddAuctionChangeGzAty  extends BaseAty implements CommonPopupWindow.ViewInterface {
	@ViewInject(R.id.tv_title) private TextView tvtitle;
	@ViewInject(R.id.et_title) private EditText ettitle;
	@ViewInject(R.id.et_price) private EditText etprice;
	@ViewInject(R.id.et_foot_number) private EditText et_foot_number;
	@ViewInject(R.id.tv_fh) private TextView tvfh;
	@ViewInject(R.id.et_gz_name) private EditText etgzname;
	@ViewInject(R.id.tv_sex) private TextView tvsex;
	@ViewInject(R.id.tv_eye) private TextView tveye;
	@ViewInject(R.id.et_color) private EditText etcolor;
	@ViewInject(R.id.et_blood) private EditText etblood;
	@ViewInject(R.id.et_miaoshu) private EditText etmiaoshu;
	@ViewInject(R.id.mrv_pic) private MultimediaAuctionRecyclerView mrvpic;
	/**
	 * Media items for the multimedia view, built from the entry's file list in requestData and
	 * handed to the view by initAdapter.
	 */
	List<MultimediaAuctionRecyclerView.MultimediaBean> dataList = new ArrayList<>();
	@ViewInject(R.id.tv_text_number) private TextView tvtextnumber;
	@ViewInject(R.id.tv_add) private TextView tvadd;
	/**
	 * Cursor bounds of the description field, captured in its watcher to know which character to
	 * remove when the 300 limit is passed.
	 */
	int editStart = 0;
	int editEnd = 0;
	/**
	 * Index into AddAuctionAty.bean.getPigeon() that getisClick writes back to; it comes from the
	 * "position" extra and must be a valid index in that list.
	 */
	int position;
	String price;
	/**
	 * Sex and eye codes stored by getisClick; an empty string means nothing is chosen, matching an
	 * empty label that getisNull treats as missing.
	 */
	private String sex="";
	private String eye="";
	private CommonPopupWindow popupWindow;
	/**
	 * Entry received through the intent; it is read only to prefill the form, and getisClick
	 * writes to the shared bean instead.
	 */
	public AddAuctionBean.pigeonBean subjectMainPage;
	private List<AddAuctionBean.pigeonBean> listpige = new ArrayList<>();
	@Override
	protected int getLayoutResId() {
		return R.layout.aty_gz_add;
	}
	@Override
	protected void initialized() {
		showStatusBar(R.id.title_re_layout);
		tvtitle.setText("修改拍卖鸽");

	}
	@Override
	protected void requestData() {
		Bundle bundle = getIntent().getExtras();
		subjectMainPage = (AddAuctionBean.pigeonBean) bundle.getSerializable("listobj");
		// The position extra arrives as a string, so Integer.valueOf throws NumberFormatException
		// if it is absent or not numeric.
		position = Integer.valueOf(bundle.getString("position"));
		Log.d("abcd","额: "+position);
		ettitle.setText(subjectMainPage.getTitle());
		etprice.setText(subjectMainPage.getStart_price());
		tvfh.setVisibility(View.VISIBLE);
		et_foot_number.setText(subjectMainPage.getFoot_ring_num());
		etgzname.setText(subjectMainPage.getName());

		// Only codes "1" to "3" set a sex label; any other code leaves sex and tvsex empty, so the
		// form stays incomplete until the user picks one.
		if(subjectMainPage.getSex().equals("1")){
			sex = "1";
			tvsex.setText("雄");
		}else if(subjectMainPage.getSex().equals("2")){
			sex = "2";
			tvsex.setText("雌");
		}else if(subjectMainPage.getSex().equals("3")){
			sex = "3";
			tvsex.setText("未知");
		}

		// Eye codes "1" to "5" map to labels the same way; an unmatched code leaves eye empty and
		// the label blank.
		if(subjectMainPage.getEye().equals("1")){
			eye = "1";
			tveye.setText("砂眼");
		}else if(subjectMainPage.getEye().equals("2")){
			eye = "2";
			tveye.setText("鸳鸯眼");
		}else if(subjectMainPage.getEye().equals("3")){
			eye = "3";
			tveye.setText("黄眼");
		}else if(subjectMainPage.getEye().equals("4")){
			eye = "4";
			tveye.setText("牛眼");
		}else if(subjectMainPage.getEye().equals("5")){
			eye = "5";
			tveye.setText("未知");
		}
		etcolor.setText(subjectMainPage.getPlume_color());
		etblood.setText(subjectMainPage.getBlood());
		etmiaoshu.setText(subjectMainPage.getDescription());
		// Shows only the raw length here, for example "42" for a 42-character description; the
		// watcher later switches the counter to the "n/300" form.
		tvtextnumber.setText(""+subjectMainPage.getDescription().length()+"");
		tvadd.setText("修改");
		// Server file type "1" becomes view type 0 and any other type becomes view type 1;
		// getisClick reverses this mapping when saving. Each add(i, ...) appends, because exactly
		// one item is added per iteration.
		for (int i = 0; i < subjectMainPage.getList().size(); i++) {
			if(subjectMainPage.getList().get(i).getType().equals("1")){
				MultimediaAuctionRecyclerView.MultimediaBean multimediaBean = mrvpic.createBean().setType(0).setUrl(subjectMainPage.getList().get(i).getUrl()).getMultimediaBean();
				dataList.add(i, multimediaBean);
			}else{
				MultimediaAuctionRecyclerView.MultimediaBean multimediaBean = mrvpic.createBean().setType(1).setUrl(subjectMainPage.getList().get(i).getUrl()).getMultimediaBean();
				dataList.add(i, multimediaBean);
			}
		}
		// Puts the view into add and edit mode before initAdapter so the prefilled media can be
		// changed.
		mrvpic.addMode(true);
		mrvpic.setEditMode(true);
		mrvpic.initAdapter(dataList);
		// Watchers are attached only after all fields are prefilled, so the setText calls above do
		// not fire them.
		ettitle.addTextChangedListener(new Listener());
		etprice.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The tvfh label is shown only while a price is typed.
				if (s.toString().length() > 0) {
					tvfh.setVisibility(View.VISIBLE);
				} else {
					tvfh.setVisibility(View.GONE);
				}
				getisNull();
			}
		});
		etmiaoshu.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String textlength = s.length() + "/300";
				tvtextnumber.setText(textlength);
				editStart = etmiaoshu.getSelectionStart();
				editEnd = etmiaoshu.getSelectionEnd();
				// 限制输入字数
				if (s.length() > 300) {
					s.delete(editStart - 1, editEnd);
					int tempSelection = editStart;
					etmiaoshu.setText(s);
					etmiaoshu.setSelection(tempSelection);
					Toast.makeText(AddAuctionChangeGzAty.this,"输入内容不可超过300字", Toast.LENGTH_SHORT).show();
				}
				getisNull();
			}
		});
		et_foot_number.addTextChangedListener(new Listener());
		etgzname.addTextChangedListener(new Listener());
		// Both branches call getisNull. Because the prefill ran before any watcher was attached,
		// this is what first colours tv_add from the loaded values.
		if(!tvsex.getText().toString().equals("")){
			getisNull();
		}else{
			getisNull();
		}
		if(!tveye.getText().toString().equals("")){
			getisNull();
		}else{
			getisNull();
		}
		etcolor.addTextChangedListener(new Listener());
		etblood.addTextChangedListener(new Listener());

	}

	/**
	 * Shared watcher for the title, foot ring, name, colour and blood fields. It refreshes tv_add
	 * only when the field is non-empty, so deleting a field's whole text does not run getisNull.
	 */
	public class Listener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.toString().length() > 0) {
				getisNull();
			}

		}
	}

	/**
	 * Handles the tv_sex, tv_eye and tv_add taps. A tap that ClickUtils reports as a repeat for
	 * the same view id is logged and ignored.
	 */
	@Override
	@OnClick({R.id.tv_eye, R.id.tv_sex, R.id.tv_add})
	public void onClick(View v) {
		if (ClickUtils.isFastDoubleClick1000(v.getId())) {
			L.e("重复点击过滤成功");
			return;
		}
		switch (v.getId()) {
			case R.id.tv_sex:
				showFollow(tvsex);
				break;
			case R.id.tv_eye:
				showEyes(tveye);
				break;
			case R.id.tv_add:
				getisClick();
				break;
		}
	}

	/**
	 * Both popups share the popupWindow field, so neither opens while the other, or a copy of
	 * itself, is still showing. The activity is passed as the ViewInterface, so its getChildView
	 * below wires the rows of the popup layout.
	 */
	private void showFollow(View view) {
		if (popupWindow != null && popupWindow.isShowing()) {
			return;
		}
		popupWindow = new CommonPopupWindow.Builder(this)
				.setView(R.layout.pop_add_gz_sex)
				.setBackGroundLevel(0.7f)
				.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setAnimationStyle(R.style.popup_animbottom)
				.setViewOnclickListener(this, 0)
				.create();
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	private void showEyes(View view) {
		if (popupWindow != null && popupWindow.isShowing()) return;
		popupWindow = new CommonPopupWindow.Builder(this)
				.setView(R.layout.pop_add_gz_eye)
				.setBackGroundLevel(0.7f)
				.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setAnimationStyle(R.style.popup_animbottom)
				.setViewOnclickListener(this, 0)
				.create();
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Binds each row of the chosen popup layout to one code. Every row dismisses the popup through
	 * the popupWindow field, stores the code and label, then calls getisNull.
	 */
	@Override
	public void getChildView(View view, int layoutResId, int value) {
		switch (layoutResId) {
			case R.layout.pop_add_gz_eye:
				AutoRelativeLayout rl_sy = (AutoRelativeLayout) view.findViewById(R.id.rl_sy);
				AutoRelativeLayout rl_yyy = (AutoRelativeLayout) view.findViewById(R.id.rl_yyy);
				AutoRelativeLayout rl_hy = (AutoRelativeLayout) view.findViewById(R.id.rl_hy);
				AutoRelativeLayout rl_ny = (AutoRelativeLayout) view.findViewById(R.id.rl_ny);
				AutoRelativeLayout rl_wz = (AutoRelativeLayout) view.findViewById(R.id.rl_wz);
				AutoRelativeLayout rl_qx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
				rl_sy.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						popupWindow.dismiss();
						eye ="1";
						tveye.setText("眼砂");
						getisNull();
					}
				});
				rl_yyy.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						popupWindow.dismiss();
						eye ="2";
						tveye.setText("鸳鸯眼");
						getisNull();
					}
				});

				rl_hy.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						popupWindow.dismiss();
						eye ="3";
						tveye.setText("黄眼");
						getisNull();
					}
				});

				rl_ny.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						popupWindow.dismiss();
						eye ="4";
						tveye.setText("牛眼");
						getisNull();
					}
				});

				rl_wz.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						popupWindow.dismiss();
						eye ="5";
						tveye.setText("未知");
						getisNull();
					}
				});
				// The rl_qx row clears the eye selection, which turns tv_add gray again through
				// getisNull.
				rl_qx.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						popupWindow.dismiss();
						eye ="";
						tveye.setText("");
						getisNull();
					}
				});

				break;
			case R.layout.pop_add_gz_sex:

				AutoRelativeLayout rl_xx = (AutoRelativeLayout) view.findViewById(R.id.rl_xx);
				AutoRelativeLayout rl_cx = (AutoRelativeLayout) view.findViewById(R.id.rl_cx);
				// The sex layout reuses the ids rl_wz and rl_qx, looked up here inside the sex
				// popup view.
				AutoRelativeLayout rl_wzz = (AutoRelativeLayout) view.findViewById(R.id.rl_wz);
				AutoRelativeLayout rl_qxx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
				rl_xx.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						popupWindow.dismiss();
						sex ="1";
						tvsex.setText("雄性");
						getisNull();
					}
				});

				rl_cx.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						popupWindow.dismiss();
						sex ="2";
						tvsex.setText("雌性");
						getisNull();
					}
				});

				rl_wzz.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						popupWindow.dismiss();
						sex ="3";
						tvsex.setText("未知");
						getisNull();
					}
				});
				rl_qxx.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						popupWindow.dismiss();
						sex ="";
						tvsex.setText("");
						getisNull();
					}
				});

				break;
		}
	}
	/**
	 * Only recolours tv_add: red with white text once all required fields are filled, gray
	 * otherwise. It does not block taps; getisClick repeats the checks. The blood field is never
	 * required.
	 */
	private void getisNull() {
		if (ettitle.getText().toString().equals("")) {
			tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
			tvadd.setTextColor(Color.parseColor("#A1A1A1"));
			return;
		}
		if (etprice.getText().toString().equals("")) {
			tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
			tvadd.setTextColor(Color.parseColor("#A1A1A1"));
			return;
		}
		if (et_foot_number.getText().toString().equals("")) {
			tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
			tvadd.setTextColor(Color.parseColor("#A1A1A1"));
			return;
		}
		if (tvsex.getText().toString().equals("")) {
			tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
			tvadd.setTextColor(Color.parseColor("#A1A1A1"));
			return;
		}
		if (tveye.getText().toString().equals("")) {
			tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
			tvadd.setTextColor(Color.parseColor("#A1A1A1"));
			return;
		}
		if (etcolor.getText().toString().equals("")) {
			tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
			tvadd.setTextColor(Color.parseColor("#A1A1A1"));
			return;
		}
		if (etmiaoshu.getText().toString().equals("")) {
			tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
			tvadd.setTextColor(Color.parseColor("#A1A1A1"));
			return;
		}
		if (etgzname.getText().toString().equals("")) {
			tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
			tvadd.setTextColor(Color.parseColor("#A1A1A1"));
			return;
		}
		tvadd.setBackgroundResource(R.drawable.shape_red_next_bg);
		tvadd.setTextColor(Color.parseColor("#ffffff"));
	}

	/**
	 * Blood value copied into the entry by getisClick; an empty field gives an empty string.
	 */
	String booled;
	/**
	 * Checks the required fields in the order title, price, name, foot ring, sex, eye, colour and
	 * description, and toasts at the first one that is empty.
	 */
	private void getisClick() {
		if (ettitle.getText().toString().equals("")) {
			ToastUtils.showToast(this,"请输入信鸽标题");

			return;
		}
		if (etprice.getText().toString().equals("")) {
			ToastUtils.showToast(this,"请输入起拍价");

			return;
		}

		if (etgzname.getText().toString().equals("")) {
			ToastUtils.showToast(this,"请输入鸽名");

			return;
		}
		if (et_foot_number.getText().toString().equals("")) {
			ToastUtils.showToast(this,"请输入足环号");

			return;
		}
		if (tvsex.getText().toString().equals("")) {
			ToastUtils.showToast(this,"请选择信鸽性别");
			return;
		}
		if (tveye.getText().toString().equals("")) {
			ToastUtils.showToast(this,"请选择眼砂");
			return;
		}
		if (etcolor.getText().toString().equals("")) {
			ToastUtils.showToast(this,"请输入羽色");

			return;
		}
		if (etmiaoshu.getText().toString().equals("")) {
			ToastUtils.showToast(this,"请输入描述");
			return;
		}
		// Calls upFile("3") on the media view, then saves only when getUpState returns false;
		// otherwise it shows a toast and stays on the screen.
		mrvpic.upFile("3");
		if(!mrvpic.getUpState()){
			List<AddAuctionBean.pigeonBean.fileBean1> list = new ArrayList<>();
			List<AddAuctionBean.pigeonBean.fileBean1> list1Video = new ArrayList<>();
			List<MultimediaAuctionRecyclerView.MultimediaBean> mediaBeans = new ArrayList<>();
			mediaBeans.addAll(mrvpic.getData());
			for (int i = 0; i < mediaBeans.size(); i++) {
				// View type 1 is saved as file type "2" and type 0 as "1", the reverse of the
				// mapping used in requestData; items of any other type are dropped.
				if(mediaBeans.get(i).getType() == 1){
					list.add(new AddAuctionBean.pigeonBean.fileBean1("2", mediaBeans.get(i).getUrl()));
				}else if(mediaBeans.get(i).getType() == 0){
					list.add(new AddAuctionBean.pigeonBean.fileBean1("1", mediaBeans.get(i).getUrl()));
				}
			}

			// Writes every field into the shared draft entry at position, clearing its isclick
			// flag and replacing its file list.
			AddAuctionAty.bean.getPigeon().get(position).setIsclick(false);
			AddAuctionAty.bean.getPigeon().get(position).setTitle(ettitle.getText().toString());
			if(etprice.getText().toString().equals("")){
				price="0";
			}else{
				price=etprice.getText().toString();
			}
			AddAuctionAty.bean.getPigeon().get(position).setStart_price(price);
			AddAuctionAty.bean.getPigeon().get(position).setFoot_ring_num(et_foot_number.getText().toString());
			AddAuctionAty.bean.getPigeon().get(position).setName(etgzname.getText().toString());
			AddAuctionAty.bean.getPigeon().get(position).setSex(sex);
			AddAuctionAty.bean.getPigeon().get(position).setEye(eye);
			AddAuctionAty.bean.getPigeon().get(position).setPlume_color(etcolor.getText().toString());
			if(etblood.getText().toString().equals("")){
				booled="";
			}else{
				booled=etblood.getText().toString();
			}
			AddAuctionAty.bean.getPigeon().get(position).setBlood(booled);
			AddAuctionAty.bean.getPigeon().get(position).setDescription(etmiaoshu.getText().toString());
			AddAuctionAty.bean.getPigeon().get(position).setList(list);
			// Finishing returns to the previous screen; the changes are kept only in the shared
			// static bean.
			finish();
		}else{
			ToastUtils.showToast(this,"视频还未上传成功，请稍等");
		}
		

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to the media view first so that media picked by the user reaches it.
		mrvpic.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
