/*
 * Lets the user pick friends from their mutual-fans list, filter them by nickname, and then start
 * a chat or invite them into an existing group. Without a group_id extra, one selected friend
 * triggers a lookup of an existing one-to-one group through TimNet.checkGroup. If none exists, or
 * when several friends are selected, a group is created through the IM SDK and its id is saved to
 * the server; the reply arrives in onComplete, which opens ChatMsgDetailAty. With a group_id,
 * selected users not already in AddFriends_Select are invited and the screen closes.
 * dataEntityList is rebuilt from searchList on each keystroke.
 */
package com.elrenix.elrenix.home.chat.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.GetFollowFans;
import com.elrenix.elrenix.home.chat.adapter.ChatFriendsAdapter;
import com.elrenix.elrenix.home.chat.bean.CheckGroupEntity;
import com.elrenix.elrenix.home.chat.bean.TIMConversationBean;
import com.elrenix.elrenix.home.chat.util.ImConfig;
import com.elrenix.elrenix.home.chat.util.ImUtils;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.home.chat.util.TimNet;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.ClickUtils;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendsAty extends BaseAty {

    @ViewInject(R.id.et_userName)
    private EditText et_userName;
    @ViewInject(R.id.lv_follow)
    private ListView lv_follow;
    @ViewInject(R.id.rl_search)
    private RelativeLayout rl_search;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    private ChatFriendsAdapter followAdapter;
    /**
     * Never changed in the shown code, so only the first page of fans is requested.
     */
    private int page = 1;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing it.
     */
    private List<GetFollowFans.DataBean> dataEntityList = new ArrayList<>();
    /**
     * Unfiltered result of the last fans response; the search filter always rebuilds
     * dataEntityList from this list.
     */
    private List<GetFollowFans.DataBean> searchList = new ArrayList<>();
    private GetFollowFans.DataBean onlyUserEntity;//单聊时选中的好友
    private String group_id = "";
    /**
     * Passed to ChatFriendsAdapter; when 1, a successful group creation also sets result 10001
     * with needFinish.
     */
    private int type = 0;//表示无
    private int isGroup = 1;//选择中有加自己 表示是群聊
    private String groupName = "";//群名称用数据中顿号隔开显示的成员名称
    private List<ImConfig.GroupUserData> listDeftSelect;//默认选中的群成员
    /**
     * Set by createGroup success or by an existing one-to-one group found by checkGroup;
     * toChatDetailsAty aborts with a toast while it is empty.
     */
    private String endCreatGroupId = "";//最后创建完成的群id
    /**
     * When true, the chat screen is opened without the is_NewGroup extra.
     */
    private boolean isHasGroup = false;//是否已存在单聊群
    /**
     * Used both as the IM group type on creation and as the type stored in the conversation bean.
     */
    private String GroupType = "Work";
    private int endGroupType = 1;//1 单聊 2 群聊

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_friends;
    }

    @Override
    protected void initialized() {
        // Starts empty so the loops in onComplete and toAddGroupMember can run when no
        // preselection extra is passed.
        listDeftSelect = new ArrayList<>();
        if (getIntent().hasExtra("group_id")) {
            group_id = getIntent().getStringExtra("group_id");
        }
        if (getIntent().hasExtra("AddFriends_Select")) {
            // Members already in the group; the type and is_Group extras are only read together
            // with this list.
            listDeftSelect = (List<ImConfig.GroupUserData>) getIntent().getSerializableExtra("AddFriends_Select");
            type = getIntent().getIntExtra("AddFriends_Type", 0);
            isGroup = getIntent().getIntExtra("is_Group", 1);
        }

        lv_follow.setEmptyView(tv_null);

        showStatusBar(R.id.title_re_layout);
        // The response comes back to onComplete, which dismisses the progress dialog.
        netFindFans();
        showProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void netFindFans() {
        Member.findEachFans(page, Config.getInstance().getId(), this);
    }

    @Override
    protected void requestData() {
        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is a case-sensitive substring match: typing "an" keeps "Dan" but not
                // "Ann", and rows with a null nickname are dropped while text is present. An empty
                // box restores all of searchList. Both lists hold the same bean objects, so a
                // select flag set on a bean survives filter changes.
                dataEntityList.clear();
                if (!TextUtils.isEmpty(et_userName.getText().toString())) {
                    for (int i = 0; i < searchList.size(); i++) {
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
        followAdapter = new ChatFriendsAdapter(dataEntityList, FriendsAty.this, type);
        lv_follow.setAdapter(followAdapter);
    }


    private void toChatDetailsAty() {
        removeProgressDialog();
        if (endCreatGroupId.isEmpty()) {
            showToast("聊天创建失败");
            return;
        }
        TIMConversationBean endConversation = null;

        // With an empty groupName, the title and avatar come from the first entry of
        // dataEntityList; otherwise the title comes from ImUtils.getGroupName and the avatar URL
        // is empty.
        endConversation = new TIMConversationBean(endCreatGroupId,
                groupName.isEmpty() ? dataEntityList.get(0).getNickname() : ImUtils.getGroupName(groupName),
                "",
                System.currentTimeMillis() + "", GroupType);

        endConversation.setGroup_url(groupName.isEmpty() ? dataEntityList.get(0).getPic_url() : "");
        Intent toCHatDetail = new Intent(FriendsAty.this, ChatMsgDetailAty.class);
        toCHatDetail.putExtra("group", endConversation);
        toCHatDetail.putExtra("is_Group", endGroupType);
        // is_NewGroup is added only when this check on group_id passes and no existing one-to-one
        // group was reused.
        if (M.checkNullEmpty(group_id))
            if (!isHasGroup)
                toCHatDetail.putExtra("is_NewGroup", "1");
        startActivity(toCHatDetail);
        // Closing this screen means that going back from the chat does not return to the friend
        // picker.
        finish();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Either fans endpoint replaces both lists completely, so a repeated response does not
        // append duplicates.
        if (url.contains("/Api/Member/selectFriend") || url.contains("/Api/Member/findFans")) {
            dataEntityList.clear();
            searchList.clear();
            GetFollowFans getFollowFans = new Gson().fromJson(strResult, GetFollowFans.class);
            List<GetFollowFans.DataBean> beanList = getFollowFans.getData();
            for (GetFollowFans.DataBean bean : beanList) {
                // Each bean is compared with every preselected member. A non-matching entry resets
                // the flags, and a match sets them and breaks, so a later match still wins. For
                // example, with preselected [u1, u2], bean u2 is reset on u1 and then marked on
                // u2. With no preselection, the flags stay as parsed.
                if (!M.checkNullEmpty(listDeftSelect)) {
                    for (ImConfig.GroupUserData selectedUser : listDeftSelect) {
                        if (selectedUser.getUserid().equals(bean.getUser_id())) {
                            bean.setIs_select(true);
                            bean.setIs_fromUsers(true);
                            M.log("已经选中的人", selectedUser.getUserid());
                            break;
                        }
                        bean.setIs_select(false);
                        bean.setIs_fromUsers(false);
                    }
                }
                dataEntityList.add(bean);
            }
            // searchList is filled after marking, so filtering keeps the preselection flags.
            searchList.addAll(dataEntityList);

            if (searchList.size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
            }
            followAdapter.notifyDataSetChanged();
        } else if (url.contains(Api.apiTimGroupId)) {
            toChatDetailsAty();
        }
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        // Only a failure on the group-id endpoint shows a dialog; fans-list failures are left to
        // the base class.
        if (url.contains(Api.apiTimGroupId)) {
            M.showDialog(FriendsAty.this, "提示", "聊天室创建失败,请重新创建", "", "确定", (dialog, which) -> {
                dialog.dismiss();
            });
        }
    }

    @OnClick({R.id.tv_right})
    @Override
    public void onClick(View v) {
        // A quick second tap returns early, so it does not start a second group creation or
        // invite.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) return;
        switch (v.getId()) {
            case R.id.tv_right:
                if (TextUtils.isEmpty(group_id)) {
                    showProgressDialog();
                    groupName = "";
                    List<V2TIMCreateGroupMemberInfo> memberInfoList = new ArrayList<>();
                    // Only rows currently in dataEntityList are scanned, so selected friends
                    // hidden by the search filter are left out.
                    for (int i = 0; i < dataEntityList.size(); i++) {
                        if (dataEntityList.get(i).isIs_select()) {
                            V2TIMCreateGroupMemberInfo timGroupMemberInfo = new V2TIMCreateGroupMemberInfo();
                            timGroupMemberInfo.setUserID(dataEntityList.get(i).getUser_id());
                            memberInfoList.add(timGroupMemberInfo);
                            groupName += dataEntityList.get(i).getNickname() + "、";
                        }
                    }
                    // Selected nicknames are joined with "、" and followed by the user's own name;
                    // friends A and B with own name C give "A、B、C".
                    groupName += Config.getInstance().getName();
                    if (memberInfoList.size() == 0) {
                        showToast("请先选择至少一个好友");
                        removeProgressDialog();
                        return;
                    }
                    // Two or more selected friends create a group chat (type 2); exactly one
                    // checks for an existing one-to-one group first.
                    if (memberInfoList.size() > 1) {
                        //如果大于一个人 为群聊
                        creatTimGroup(memberInfoList, 2);
                    } else {
                        //一个人为单聊
                        //先查询单聊群是否已存在 存在则直接进入聊天
                        groupName = "聊天室";
                        // Takes the last selected row, which with exactly one selection is that
                        // friend.
                        for (GetFollowFans.DataBean friend : dataEntityList) {
                            if (friend.isIs_select()) {
                                onlyUserEntity = friend;
                            }
                        }
                        //查询单聊
                        TimNet.checkGroup(Config.getInstance().getId(), onlyUserEntity.getUser_id(), new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                CheckGroupEntity checkGroupEntity = M.getEntity(strResult, CheckGroupEntity.class);
                                if (M.checkNullEmpty(checkGroupEntity.getGroupId())) {
                                    //不存在
                                    creatTimGroup(memberInfoList, 1);
                                } else {
                                    //存在
                                    isHasGroup = true;
                                    // endGroupType is not set on this path, so it keeps its
                                    // current value (1 unless an earlier creation set it).
                                    endCreatGroupId = checkGroupEntity.getGroupId();
                                    groupName = onlyUserEntity.getNickname();
                                    toChatDetailsAty();
                                }
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                super.onError(url, map);
                                removeProgressDialog();
                                showToast("发起聊天失败");
                                // Clearing the chosen friend here means that the next tap picks it
                                // again from the selection.
                                onlyUserEntity = null;
                            }

                            @Override
                            public void onException(Exception e, String msg) {
                                removeProgressDialog();
                                showToast("发起聊天失败");
                                onlyUserEntity = null;
                            }
                        });
                    }
                } else {
                    //群聊邀请好友 邀请成功后 自动返回
                    List<String> AddMember = new ArrayList();
                    // Selected ids are collected here; toAddGroupMember removes the ones already
                    // in the group.
                    for (int i = 0; i < dataEntityList.size(); i++) {
                        if (dataEntityList.get(i).isIs_select()) {
                            AddMember.add(dataEntityList.get(i).getUser_id());
                        }
                    }
                    // With nothing selected, the screen closes without setting a result.
                    if (AddMember.size() == 0) {
                        L.e("未选择用户");
                        finish();
                        return;
                    }
                    toAddGroupMember(group_id, AddMember);
                }

                break;
        }

    }

    private void creatTimGroup(List<V2TIMCreateGroupMemberInfo> memberInfoList, int isSingle) {
        // Recorded before the request so that toChatDetailsAty passes it as is_Group once the
        // server save completes.
        endGroupType = isSingle;

        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupName(isSingle == 1 ? "单聊" : "群聊");
        groupInfo.setFaceUrl("");
        groupInfo.setGroupType(GroupType);
        groupInfo.setIntroduction("");
        V2TIMManager.getGroupManager().createGroup(groupInfo, memberInfoList, new V2TIMValueCallback<String>() {
            @Override
            public void onError(int code, String desc) {
                removeProgressDialog();
                showToast("发起会话失败");
                onlyUserEntity = null;
                M.log("群聊创建回调", "失败 " + code + "   " + desc);
            }

            @Override
            public void onSuccess(String groupId) {
                removeProgressDialog();
                showToast("创建成功");
                endCreatGroupId = groupId;
                M.log("群聊创建回调", "group_id " + groupId);
                // type 1 callers receive result 10001 with needFinish, set before this screen
                // finishes.
                if (type == 1) {
                    Intent intentBack = new Intent();
                    intentBack.putExtra("needFinish", "1");
                    setResult(10001, intentBack);
                }
                if (isSingle == 1) {
                    //把单聊群id保存到服务器
                    groupName = onlyUserEntity.getNickname();
                    // The id is saved with mode "1" and the friend's id, or mode "2" and no friend
                    // id; the server reply then drives onComplete to open the chat.
                    TimNet.saveGroupId(Config.getInstance().getId(), onlyUserEntity.getUser_id(), groupId, "1", FriendsAty.this);
                } else {
                    //把群聊id保存到服务器
                    TimNet.saveGroupId(Config.getInstance().getId(), "", groupId, "2", FriendsAty.this);
                }
            }
        });
    }

    private void toAddGroupMember(String GroupId, List<String> AddMember) {

        // Drops ids already in the group: AddMember [u1, u3] with preselection [u1, u2] leaves
        // [u3]. Preselected rows are marked selected in onComplete, so this keeps only new picks.
        List<String> endAdd = new ArrayList<>();
        for (String temp : AddMember) {
            boolean hasData = false;
            for (ImConfig.GroupUserData endData : listDeftSelect) {
                if (temp.equals(endData.getUserid())) {
                    hasData = true;
                    break;
                }
            }
            if (!hasData) {
                endAdd.add(temp);
            }
        }
        M.log("新增的成员", M.toJson(endAdd));
        // If every pick was already a member, the screen closes without calling the SDK.
        if (endAdd.size() == 0) {
            finish();
            return;
        }
        TIMGroupManager.getInstance().inviteGroupMember(GroupId, endAdd, new TIMValueCallBack<List<TIMGroupMemberResult>>() {

            @Override
            public void onError(int code, String desc) {
                L.e("TIM", "申请加入群聊失败错误码:" + code + "原因:" + desc);
                // For code 6014, TIMTool login is run again before the toast; the invite itself is
                // not repeated.
                if (code == 6014) {
                    TIMTool.getInstance().login(null);
                }
                showToast("邀请成员失败");
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                L.e("TIM", "申请加入群聊成功");
                showToast("添加成员成功");
                // The caller gets 10001 with no data after a successful invite.
                setResult(10001);
                finish();
            }
        });
    }
}
