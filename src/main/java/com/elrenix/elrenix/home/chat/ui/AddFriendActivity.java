/*
 * Screen for adding friends. It loads recommended users into a list and lets the user follow or
 * unfollow each one, with entries to the own QR code, the contact book and a QR scanner. Every
 * request reports back through onComplete, which routes on the URL, updates the shared list and
 * refreshes the adapter. The follow and unfollow replies are matched to a row only through
 * clickChangePosition, which the adapter callback sets before each request.
 */
package com.elrenix.elrenix.home.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.ui.qrcode.MyCaptureActivity;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.FindUserByRecommend;
import com.elrenix.elrenix.home.chat.adapter.AddFriendsAdapter;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ErCodeResultUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddFriendActivity extends BaseAty {
	@ViewInject(R.id.rv_content)
	private ListView rvContent;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	private List<FindUserByRecommend.DataEntity> list;
	private AddFriendsAdapter adapter;
	@ViewInject(R.id.tag)
	private TextView tag;
	/**
	 * Index of the row whose follow button was tapped last, and -1 before any tap. It holds only
	 * the latest tap, so each reply updates whichever row was tapped most recently.
	 */
	private int clickChangePosition=-1;
	@Override
	protected void initialized() {
		showStatusBar(R.id.title_re_layout);
		tv_title.setText("添加好友");
	}

	@Override
	protected void requestData() {

	list=new ArrayList<>();
		// The adapter and this activity share the same list instance, so appending to list and
		// calling notifyDataSetChanged is enough to show the change.
		adapter=new AddFriendsAdapter(list, this, new AddFriendsAdapter.onClickStateChangeListener() {
			@Override
			public void onFollow(int state, int position) {
				clickChangePosition=position;
				// State 1 sends a follow request; any other state sends an unfollow request with
				// an empty third argument.
				if (1==state){
					User.addFollow(Config.getInstance().getId(),list.get(position).getUser_id(),AddFriendActivity.this);
				}else {
					User.deleteFollowFans(Config.getInstance().getId(),list.get(position).getUser_id(),"",AddFriendActivity.this);
				}
				showProgressDialog();
			}

			@Override
			public void onItemClick(FindUserByRecommend.DataEntity entity) {

			}
		});
		rvContent.setAdapter(adapter);
		// The progress dialog stays up until onComplete removes it, and that happens for every
		// response, whatever its URL.
		Member.findUserByRecommend(Config.getInstance().getId(),this);
		showProgressDialog();
	}

	@Override
	public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
		super.onComplete(id, url, strResult, msg, map);
		removeProgressDialog();
		// Responses are told apart by substring matches on the request URL.
		if (url.contains("Member/findUserByRecommend")){
			FindUserByRecommend findUserByRecommend=new Gson().fromJson(strResult,FindUserByRecommend.class);
			if (findUserByRecommend.getCode()==200){
				// The data is appended rather than replaced, so a second load would add the same
				// users again.
				list.addAll(findUserByRecommend.getData());
				adapter.notifyDataSetChanged();
				// The tag view is shown only when the response held at least one user.
				if (findUserByRecommend.getData().size()!=0){
					tag.setVisibility(View.VISIBLE);
				}else {
					tag.setVisibility(View.GONE);
				}
			}
		}else if (url.contains("addFollow")){
			// The follow result is read from map as the string "200". On success the row is marked
			// is_follow 2 after a follow, and 1 after an unfollow.
			if ("200".equals(map.get("code"))){
				showToast("关注成功");
				list.get(clickChangePosition).setIs_follow(2);
				adapter.notifyDataSetChanged();
			}
		}else if (url.contains("delFollow")){
			if ("200".equals(map.get("code"))){
				showToast("取消关注");
				list.get(clickChangePosition).setIs_follow(1);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@OnClick({R.id.ll_top1,R.id.ll_top2,R.id.ll_top3})
	@Override
	public void onClick(View v) {
		// Returns early when ClickUtils reports a repeat click on the same view id.
		if (ClickUtils.isFastDoubleClick1000(v.getId())) {
			return;
		}
		Bundle bundle;
		switch (v.getId()){
			case R.id.ll_top1:
				//我的二维码
				startActivity(ChatMineCodeActivity.class,null);
				break;
			case R.id.ll_top2:
				//通讯录
				bundle=new Bundle();
				// The contact book is opened with fromClass set to 1.
				bundle.putInt("fromClass",1);
				startActivity(ChatTelephoneBookAty.class,bundle);
				break;
			case R.id.ll_top3:
				//扫一扫
				startActivityForResult(new Intent(this,MyCaptureActivity.class),1);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its request code, is passed to ErCodeResultUtils, which receives
		// the codes and this activity.
		ErCodeResultUtils.getResult(requestCode, resultCode, data, this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_addfriend;
	}
}
