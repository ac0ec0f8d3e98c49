/*
 * Shows a bottom-anchored popup of actions on another user in a live room: report, block, toggle
 * room admin and cancel. What the viewer sees depends on whether they host the room, as read from
 * the live detail passed to initView. Each action handler first calls hidePopupWindow, then sends
 * a map of ids through ILiveBusiness and shows a toast from the callback. Report instead opens
 * SgPop_Report with the same business object, user data and id.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PeopleDeta;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉黑弹框
 */
public class SgPop_Block extends SgPop_Base {

	/**
	 * Data of the target user; only its is_manager value is read here, to choose between adding
	 * and removing admin.
	 */
	private PeopleDeta.DataBean peopleDeta;
	private ILiveBusiness iLiveBusiness;
	/**
	 * Id of the target user, sent as user_id for the admin calls and as black_user_id for
	 * blocking.
	 */
	private String userId;
	private Bundle bundle;

	public SgPop_Block(ILiveBusiness iLiveBusiness, PeopleDeta.DataBean peopleDeta, String userId) {
		super(R.layout.pop_block, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		this.iLiveBusiness = iLiveBusiness;
		this.peopleDeta = peopleDeta;
		this.userId = userId;
	}

	@Override
	public void initView(View pop_view, Activity screen_activity, MvmLiveDetail mvmLiveDetail) {
		TextView tv_inform = pop_view.findViewById(R.id.tv_inform);
		TextView tv_block = pop_view.findViewById(R.id.tv_block);
		TextView tv_cancel = pop_view.findViewById(R.id.tv_cancel);
		TextView tv_admin = pop_view.findViewById(R.id.tv_admin);// 设为管理员
		View lineAdmin = pop_view.findViewById(R.id.tv_admin_line);
		// Only the host gets the block and admin options; for anyone else block, admin and its
		// divider are hidden, leaving report and cancel.
		if (mvmLiveDetail.getData().isUserHost()){
			tv_admin.setVisibility(View.VISIBLE);
			lineAdmin.setVisibility(View.VISIBLE);
			// An is_manager of "2" marks the user as already admin; the literal-first equals
			// treats null as not admin, so the add label is shown.
			if ("2".equals(peopleDeta.getIs_manager())){
				tv_admin.setText("取消管理员");
			}else {
				tv_admin.setText("设置管理员");
			}
		}else {
			tv_block.setVisibility(View.GONE);
			tv_admin.setVisibility(View.GONE);
			lineAdmin.setVisibility(View.GONE);
		}

		tv_admin.setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {
				hidePopupWindow();
				// Uses the same test as the label above, so the request sent matches the text the
				// user tapped.
				if ("2".equals(peopleDeta.getIs_manager())){
					Map<String,String> map=new HashMap<>();
					map.put("room_id",getMvmLiveDetail().getData().getRoom_id());
					map.put("user_id",userId);
					iLiveBusiness.toDelAdmin(getActivity(), map, new LiveBusinessRunnable() {
						@Override
						public void run() {
							super.run();
							ToastUtils.showToast(getActivity(), "删除成功");
						}
					});
				}else {
					Map<String,String>map=new HashMap<>();
					map.put("room_id",getMvmLiveDetail().getData().getRoom_id());
					map.put("user_id",userId);
					iLiveBusiness.toAddAdmin(getActivity(), map, new LiveBusinessRunnable() {
						@Override
						public void run() {
							super.run();
							ToastUtils.showToast(getActivity(), "新添成功");
						}
					});
				}

			}
		});

		tv_cancel.setOnClickListener(generateClickListener_Close());
		tv_inform.setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {
				hidePopupWindow();
				new SgPop_Report(iLiveBusiness, peopleDeta,userId).showPop(getPopRootView(), getActivity(), getMvmLiveDetail());

			}
		});
		tv_block.setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {
				hidePopupWindow();
				Map<String,String>map=new HashMap<>();
				// The block request pairs the current user's id from Config with the target's id,
				// scoped to this room.
				map.put("user_id", Config.getInstance().getId());
				map.put("black_user_id",userId);
				map.put("room_id",getMvmLiveDetail().getData().getRoom_id());
				iLiveBusiness.toAddBlackList(screen_activity, map, new LiveBusinessRunnable() {
					@Override
					public void run() {
						super.run();
						ToastUtils.showToast(getActivity(), "已添加到黑名单");
					}
				});
			}
		});

	}

}
