/*
 * Lists the members of an existing group except the current user, filters them by nickname, and
 * removes the selected ones from the group. initialized reads the members and group id from the
 * intent and builds endUsers. requestData asks TimNet.getUserData for their profiles, and
 * onComplete fills both lists and creates the adapter. On confirm, the selected members are kicked
 * through the IM SDK, and the remaining nicknames come back as a new group name with result 10001.
 */
package com.elrenix.elrenix.home.chat.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ChatGroupDelEntity;
import com.elrenix.elrenix.home.chat.adapter.ChatFriendsDelAdapter;
import com.elrenix.elrenix.home.chat.util.ImConfig;
import com.elrenix.elrenix.home.chat.util.ImUtils;
import com.elrenix.elrenix.home.chat.util.TimNet;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendsDelActivity extends BaseAty {

    @ViewInject(R.id.et_userName)
    private EditText et_userName;
    @ViewInject(R.id.rl_search)
    private RelativeLayout rl_search;
    @ViewInject(R.id.rv_content)
    private RecyclerView rvContent;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    private ChatFriendsDelAdapter adapter;
    /**
     * Adapter list, filtered in place from listDataBeansCopy, which keeps every loaded member.
     */
    private List<ChatGroupDelEntity.DataBean> listDataBeans = new ArrayList<>();
    private List<ChatGroupDelEntity.DataBean> listDataBeansCopy = new ArrayList<>();
    /**
     * Group to kick from; set only when the AddFriends_Select extra is present.
     */
    private String grouId;
    /**
     * Member ids whose profiles are requested; the current user is excluded.
     */
    List<String> endUsers = new ArrayList<>();

    private List<ImConfig.GroupUserData> listUserData;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        listUserData = new ArrayList<>();
        if (getIntent().hasExtra("AddFriends_Select")) {
            listUserData = (List<ImConfig.GroupUserData>) getIntent().getSerializableExtra("AddFriends_Select");
            grouId = getIntent().getStringExtra("group_id");
            // Members [me, u1, u2] give endUsers [u1, u2].
            for (ImConfig.GroupUserData data : listUserData) {
                if (data.getUserid().equals(Config.getInstance().getId())) {
                    continue;
                }
                endUsers.add(data.getUserid());
            }
        } else {
            // finish() does not stop this method, so the text watcher below is still attached.
            showToast("群成员获取失败");
            finish();
        }

        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter only exists after the first profile response, so typing before that
                // changes nothing.
                if (adapter == null) return;
                listDataBeans.clear();
                // Same case-sensitive nickname substring filter as the friend picker; empty text
                // restores the full list.
                if (!TextUtils.isEmpty(et_userName.getText().toString())) {
                    for (int i = 0; i < listDataBeansCopy.size(); i++) {
                        if (listDataBeansCopy.get(i).getNickname() != null && listDataBeansCopy.get(i).getNickname().contains(et_userName.getText().toString())) {
                            listDataBeans.add(listDataBeansCopy.get(i));
                        }
                    }
                } else {
                    listDataBeans.addAll(listDataBeansCopy);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void requestData() {
        showProgressDialog();
        netList();
        // The error view retries the same profile request.
        setErrorViewListener(() -> {
            netList();
        });
    }

    private void netList() {
        // With no other members, no request is made and the empty view is shown directly.
        if (endUsers.size() == 0) {
            tv_null.setVisibility(View.VISIBLE);
            removeProgressDialog();
        } else {
            tv_null.setVisibility(View.GONE);
            TimNet.getUserData(M.toJson(endUsers), this);
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        ChatGroupDelEntity entity = M.getEntity(strResult, ChatGroupDelEntity.class);
        // The copy is taken from listDataBeans here, so both lists hold the same bean objects and
        // a select flag on a bean is seen by onClick.
        listDataBeans.addAll(entity.getData());
        listDataBeansCopy.addAll(listDataBeans);
        adapter = new ChatFriendsDelAdapter(this, listDataBeans, (item, position) -> {

        });
        rvContent.setAdapter(adapter);
        removeProgressDialog();
    }

    private String groupName = "";

    @OnClick({R.id.tv_right})
    @Override
    public void onClick(View v) {
        M.log("数据", M.toJson(listDataBeans));
        List<String> endKickUsers = new ArrayList<>();
        groupName = "";
        // All rows are checked, including those hidden by the current filter. Unselected rows become the new group
        // name, joined with "、" and followed by the user's own name. Remaining B and C with own
        // name D give "B、C、D".
        for (ChatGroupDelEntity.DataBean bean : listDataBeansCopy) {
            if (bean.isSelect()) {
                endKickUsers.add(bean.getUser_id());
            } else {
                groupName += bean.getNickname() + "、";
            }
        }
        // With no one selected, the screen closes without a result and the group is unchanged.
        if (endKickUsers.size() == 0) {
            finish();
            return;
        }
        // The user's own name is appended last, only when someone is removed.
        groupName += Config.getInstance().getName();

        V2TIMManager.getGroupManager().kickGroupMember(grouId, endKickUsers, "", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onError(int code, String desc) {
                showToast("删除成员失败");
            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                showToast("删除群成员成功");
                removeProgressDialog();
                // The caller receives the new name under hasData_GroupName, passed through
                // ImUtils.getGroupName.
                setResult(10001, new Intent().putExtra("hasData_GroupName", ImUtils.getGroupName(groupName)));
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_groupdel;
    }
}
