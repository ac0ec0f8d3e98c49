/*
 * Lists the current user's fans from paged findFans requests in a pull-to-refresh list and filters
 * them by nickname as the user types. The right-hand button either creates a Tencent IM public
 * group from the selected entries or invites them into the group named by the "group_id" extra.
 * Two lists are shared: searchList gathers every loaded entry, and dataEntityList, the adapter's
 * data, is the filtered view of it. The page field is shared by onResume, the refresh and
 * load-more listeners and onComplete. onComplete empties both lists only when page is 1 and
 * appends otherwise. Server replies arrive in onComplete and are told apart by URL, while IM calls
 * answer through TIMValueCallBack.
 */
package com.elrenix.elrenix.new_pigeon_man.msg;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.FriendsAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.GetFollowFans;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.tencent.imsdk.TIMGroupAddOpt;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddFriendsAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    /**
     * The popup built most recently. showFollow checks it so a second popup is not opened while
     * one is showing.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Index into dataEntityList that the popup action and the follow and unfollow responses act
     * on.
     */
    private int position;
    private FriendsAdapter followAdapter;
    @ViewInject(R.id.small_window_layout)
    private SmartRefreshLayout small_window_layout;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.lv_follow)
    private ListView lv_follow;
    @ViewInject(R.id.rl_search)
    private RelativeLayout rl_search;
    @ViewInject(R.id.et_userName)
    private EditText et_userName;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    /**
     * The page number of the latest findFans request. onComplete reads it to decide between
     * replacing the list and appending to it.
     */
    private int page = 1;
    /**
     * The adapter holds this list, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<GetFollowFans.DataBean> dataEntityList = new ArrayList<>();
    /**
     * Every entry loaded so far, unfiltered. Nickname filtering and the empty-state check work
     * from this list.
     */
    private List<GetFollowFans.DataBean> searchList = new ArrayList<>();
    /**
     * Empty means the right-hand button creates a new group. Any other value means it invites into
     * this group.
     */
    private String group_id = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_friends_add;
    }

    @Override
    protected void initialized() {
        if (getIntent().hasExtra("group_id")) {
            group_id = getIntent().getStringExtra("group_id");
        }
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume from page 1, whose response replaces the lists already held.
        page = 1;
        Member.findFans(page, Config.getInstance().getId(), this);
        showProgressDialog();
    }

    @Override
    protected void requestData() {
        // A refresh resets page to 1 so that its response replaces both lists. A load-more raises
        // page so that its response is appended.
        small_window_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                Member.findFans(page, Config.getInstance().getId(), AddFriendsAty.this);
            }
        });
        small_window_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                Member.findFans(page, Config.getInstance().getId(), AddFriendsAty.this);
            }
        });
        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The visible list is rebuilt from searchList on every keystroke. Empty text
                // restores every loaded entry.
                dataEntityList.clear();
                if (!TextUtils.isEmpty(et_userName.getText().toString())) {
                    for (int i = 0; i < searchList.size(); i++) {
                        // A case-sensitive substring match: typing "an" keeps "Dan" but not "AN".
                        // Entries with a null nickname drop out while text is present and come
                        // back once the box is cleared.
                        if (searchList.get(i).getNickname() != null && searchList.get(i).getNickname().contains(et_userName.getText().toString())) {
                            dataEntityList.add(searchList.get(i));
                        }
                    }
                } else {
                    dataEntityList.addAll(searchList);
                }
                followAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lv_follow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the listener parameter, an index into the filtered list, and
                // not the field.
                IntentUtils.toUserDetailAty(AddFriendsAty.this, dataEntityList.get(position).getUser_id());
            }
        });
        // Created after the listeners, so a text change that fires before this point would meet a
        // null followAdapter.
        followAdapter = new FriendsAdapter(dataEntityList, this);
        lv_follow.setAdapter(followAdapter);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // These are independent ifs that each match on a URL substring, not an else chain.
        if (url.contains("/Api/Member/findFans")) {
            // Both spinners are stopped whatever the request was, because the response does not
            // say whether it came from a refresh or a load-more.
            small_window_layout.finishLoadMore();
            small_window_layout.finishRefresh();
            // Only a page-1 response clears the lists, so refresh and resume replace the data
            // while later pages append to it.
            if (page == 1) {
                dataEntityList.clear();
                searchList.clear();
            }
            GetFollowFans getFollowFans = new Gson().fromJson(strResult, GetFollowFans.class);
            for (GetFollowFans.DataBean dataBean : getFollowFans.getData()) {
                dataEntityList.add(dataBean);
            }
            searchList.addAll(getFollowFans.getData());
            // The empty message depends on searchList, so a filter with no matches does not show
            // it.
            if (searchList.size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
            }
            followAdapter.notifyDataSetChanged();
        }
        if (url.contains("/Api/Member/delFollow")) {
            showToast("取消成功");
            // An unfollow marks the entry at position with cancelAttention true and is_friend 1. A
            // follow sets false and 2.
            dataEntityList.get(position).setCancelAttention(true);
            dataEntityList.get(position).setIs_friend(1);
            followAdapter.notifyDataSetChanged();
        }
        if (url.contains("/Api/Member/addFollow")) {
            showToast("关注成功");
            dataEntityList.get(position).setCancelAttention(false);
            dataEntityList.get(position).setIs_friend(2);
            followAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Fills the popup_authentication layout. Only tv_01, relabelled in red, stays visible.
        // Tapping it sends deleteFollowFans for the entry at position and closes the popup, and
        // the reply is handled in the delFollow branch of onComplete.
        if (layoutResId == R.layout.popup_authentication) {
            TextView tv_01 = view.findViewById(R.id.tv_01);
            TextView tv_02 = view.findViewById(R.id.tv_02);
            TextView tv_03 = view.findViewById(R.id.tv_03);
            TextView tv_04 = view.findViewById(R.id.tv_04);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            view.findViewById(R.id.view_01);
            View view_02 = view.findViewById(R.id.view_02);
            View view_03 = view.findViewById(R.id.view_03);
            tv_01.setText("取消关注");
            tv_01.setTextColor(getResources().getColor(R.color.red));
            tv_02.setVisibility(View.GONE);
            tv_03.setVisibility(View.GONE);
            tv_04.setVisibility(View.GONE);
            view_02.setVisibility(View.GONE);
            view_03.setVisibility(View.GONE);
            tv_01.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    User.deleteFollowFans(Config.getInstance().getId(), dataEntityList.get(position).getUser_id(), Config.getInstance().getToken(), AddFriendsAty.this);
                    popupWindow.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    @OnClick({R.id.tv_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                //判断是否为createGroup
                if (TextUtils.isEmpty(group_id)) {
                    showProgressDialog();
                    // The group name starts from the current user's name. Selected nicknames are
                    // appended after "、".
                    String group_name = Config.getInstance().getName();
                    List<String> selectedNames = new ArrayList<>();
                    for (int i = 0; i < dataEntityList.size(); i++) {
                        if (dataEntityList.get(i).isIs_select()) {
                            selectedNames.add(dataEntityList.get(i).getNickname());
                        }
                    }
                    for (int i = 1; i < selectedNames.size(); i++) {
                        group_name += "、" + selectedNames.get(i);
                    }
                    // Caps the name at 20 characters: a 25-character name becomes its first 17
                    // characters plus "...", which is 20 in total. A name of 20 characters or
                    // fewer is kept as is.
                    if (group_name.length() > 20) {
                        group_name = group_name.substring(0, 17) + "...";
                    }
                    // Creates a "Public" group that anyone may join, since the add option is
                    // TIM_GROUP_ADD_ANY.
                    TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Public", group_name);
                    param.setAddOption(TIMGroupAddOpt.TIM_GROUP_ADD_ANY); //群组申请加入选项
                    //群组初始成员
                    List<String> members = new ArrayList<>();
                    // The initial members are the user ids of the entries selected in the current,
                    // possibly filtered, list.
                    for (int i = 0; i < dataEntityList.size(); i++) {
                        if (dataEntityList.get(i).isIs_select()) {
                            members.add(dataEntityList.get(i).getUser_id());
                        }
                    }
                    List<TIMGroupMemberInfo> timGroupMemberInfos = new ArrayList<>();
                    for (int i = 0; i < members.size(); i++) {
                        timGroupMemberInfos.add(new TIMGroupMemberInfo(members.get(i)));
                    }
                    param.setMembers(timGroupMemberInfos);
                    TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
                        @Override
                        public void onError(int code, String desc) {
                            // The progress dialog opened before the call is closed on both
                            // outcomes.
                            removeProgressDialog();
                            // The toast shows the IM error code and description. The screen stays
                            // open so the user can try again.
                            ToastUtils.showToast(MainApplication.getApplication(), "群创建失败" + code + desc);
                        }

                        @Override
                        public void onSuccess(String groupId) {
                            removeProgressDialog();
                            ToastUtils.showToast(MainApplication.getApplication(), "群创建成功" + groupId);
                            // Only a successful creation closes the screen.
                            finish();
                        }
                    });
                } else {
                    //邀请成员
                    List<String> addUserId = new ArrayList<>();
                    for (int i = 0; i < dataEntityList.size(); i++) {
                        if (dataEntityList.get(i).isIs_select()) {
                            addUserId.add(dataEntityList.get(i).getUser_id());
                        }
                    }
                    // In invite mode, an empty selection closes the screen without calling IM.
                    if (addUserId.size() == 0) {
                        L.e("未选择用户");
                        finish();
                        return;
                    }
                    toAddGroupMember(group_id, addUserId);
                }
                break;
        }
    }

    //申请加入群聊
    private void toAddGroupMember(String groupId, List<String> addUserId) {
        // Sends one invite for all selected ids. The screen closes only on success.
        TIMGroupManager.getInstance().inviteGroupMember(groupId, addUserId, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int code, String desc) {
                L.e("TIM", "申请加入群聊失败错误码:" + code + "原因:" + desc);
                // On error code 6014, it asks TIMTool to log in again with a null callback. The
                // invite itself is not resent.
                if (code == 6014) {
                    //进行TIM重新登录接口
                    TIMTool.getInstance().login(null);
                }
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> results) {
                L.e("TIM", "申请加入群聊成功");
                // The per-member results are only written to the log.
                for (int i = 0; i < results.size(); i++) {
                    L.e("TIM", results.get(i).toString());
                }
                finish();
            }
        });
    }


    /**
     * Returns false as soon as the widths or heights differ. Otherwise it compares pixel by pixel,
     * column by column, and stops at the first difference. Two equal 100x100 bitmaps cost 10,000
     * getPixel calls on each bitmap.
     */
    public boolean isEquals(Bitmap bitmap1, Bitmap bitmap2) {
//校验宽高，宽高任意一个不一样，不相等
        if (bitmap1.getWidth() != bitmap2.getWidth() || bitmap1.getHeight() != bitmap2.getHeight()) {
            return false;
        }
        int w = bitmap1.getWidth();
        int h = bitmap1.getHeight();
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                if (bitmap1.getPixel(i, j) != bitmap2.getPixel(i, j)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 显示关注遮罩
     */
    private void showFollow(View view) {
        // Returns early while a popup is already showing, so repeated taps do not stack windows.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Dims the screen behind the popup to a background level of 0.7, spans the full width,
        // slides in from the bottom and passes this activity as the ViewInterface with value 0.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_authentication)
                //设置PopupWindow 屏幕透明度
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(AddFriendsAty.this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
