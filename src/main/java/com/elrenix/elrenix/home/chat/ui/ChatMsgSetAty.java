/*
 * Settings screen for a chat conversation, either a group or a one-to-one chat as chosen by the
 * "is_Group" extra. requestData reads the conversation bean, loads the member grid through
 * getTimAllUsers and reads the group's receive option to set the do-not-disturb switch. The bottom
 * button's label also holds state: onClick compares it with three fixed strings to choose between
 * unfollowing, leaving and dissolving. Clearing history calls clearAllMessage again and again in
 * timed batches until nothing is left. Child screens and server replies come back through
 * onActivityResult (result code 10001) and onComplete (matched by URL).
 */
package com.elrenix.elrenix.home.chat.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.a_v2021.weight.CommonDialog;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.chat.adapter.ChatAllUserAdapter;
import com.elrenix.elrenix.home.chat.bean.TIMConversationBean;
import com.elrenix.elrenix.home.chat.util.ImConfig;
import com.elrenix.elrenix.home.chat.util.ImUtils;
import com.elrenix.elrenix.home.chat.util.TimNet;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Feedback;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天设置
 */
public class ChatMsgSetAty extends BaseAty {
    @ViewInject(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Conversation passed in the "group" extra. Its group id is used for every IM call, including
     * the one-to-one case, so it must be set before any other method runs.
     */
    TIMConversationBean groupBean;

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_top);
    }

    private ChatAllUserAdapter adapter;
    @ViewInject(R.id.switchs)
    Switch aSwitch;
    /**
     * 2 means group chat; any other value, including the default of 1 when the extra is missing,
     * takes the one-to-one branches.
     */
    private int isGroup = 1;
    /**
     * Set to true only when the first owner found in the member list is the current user.
     */
    private boolean isGroupHost = false;
    private String notGroupOtherUserid = "";
    /**
     * onClick picks its action by comparing tvDelete's text with these three labels, so the shown
     * text and the action must stay in step.
     */
    private String deleteFriends = "取消关注";
    private String deleteGroupAdmin = "解散群组";
    private String deleteGroupMembers = "退出群聊";
    @ViewInject(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Last receive option the SDK confirmed. Here 0 means the switch is off; requestData and a
     * successful switch change update it.
     */
    private int disturb = 0;//群消息接收状态消息
    @ViewInject(R.id.rl_message_suggest)
    RelativeLayout rlTs;
    /**
     * Checked maps to option 2 and unchecked to 0. disturb changes only after the SDK reports
     * success, and a failure only shows a toast.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            int opt = 0;
            if (isChecked)
                opt = 2;
            else
                opt = 0;
            // opt is reassigned above, so the anonymous callback cannot capture it; this copy is
            // the value it can use.
            int type = opt;
            V2TIMManager.getGroupManager().setReceiveMessageOpt(groupBean.getGroup_id(), opt, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    disturb = type;
                }

                @Override
                public void onError(int code, String desc) {
                    showToast("设置失败");
                }
            });
        }
    };
    /**
     * Backs the adapter. It holds the members, then an add tile, then a delete tile if the current
     * user owns a group chat. getTimAllUsers changes it in place, so the adapter keeps seeing the
     * same list.
     */
    private List<V2TIMGroupMemberFullInfo> list;
    /**
     * Only the real members, without the extra tiles. It is sent to the friend add and remove
     * screens as "AddFriends_Select".
     */
    private List<ImConfig.GroupUserData> allUsers;

    @Override
    protected void requestData() {
        // The extras must be read first because every later call needs groupBean and isGroup.
        groupBean = (TIMConversationBean) getIntent().getSerializableExtra("group");
        isGroup = getIntent().getIntExtra("is_Group", 1);
        list = new ArrayList<>();
        // Group chats hide the complaint row and start with the leave label. getTimAllUsers may
        // later change it to the dissolve label.
        if (isGroup == 2) {
            rlTs.setVisibility(View.GONE);
            tvDelete.setText(deleteGroupMembers);
        } else {
            rlTs.setVisibility(View.VISIBLE);
            tvDelete.setText(deleteFriends);
        }

        // The member load and the group info request below run at the same time, and their
        // callbacks do not depend on each other.
        getTimAllUsers();

        List<String> ids = new ArrayList<>();
        ids.add(groupBean.getGroup_id());
        V2TIMManager.getGroupManager().getGroupsInfo(ids, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // Only the first result is read, since the request asks for exactly one id. An
                // empty result leaves the switch as it is.
                if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(0);
                    M.log("群消息接收状态信息", v2TIMGroupInfoResult.getGroupInfo().getRecvOpt());
                    disturb = v2TIMGroupInfoResult.getGroupInfo().getRecvOpt();
                    // The listener is removed first so that setting the switch from code does not
                    // call setReceiveMessageOpt again. Any nonzero option, for example 2, shows as
                    // checked.
                    aSwitch.setOnCheckedChangeListener(null);
                    if (disturb == 0)
                        aSwitch.setChecked(false);
                    else
                        aSwitch.setChecked(true);
                    aSwitch.setOnCheckedChangeListener(checkedChangeListener);
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }

    /**
     * Requests members with filter 0 and sequence 0L. Only this single page is read.
     */
    private void getTimAllUsers() {
        V2TIMManager.getGroupManager().getGroupMemberList(groupBean.getGroup_id(), 0, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                // Cleared first because the method runs again after the add and remove screens
                // return. Without this, members and tiles would be added twice.
                list.clear();
                list.addAll(result.getMemberInfoList());

                // Extra tile with a fixed user id, placed after the members.
                V2TIMGroupMemberFullInfo addTile = new V2TIMGroupMemberFullInfo();
                addTile.setUserID("Custom_Ms_Chat_Add");
                list.add(addTile);
                // Stops at the first owner, whether or not it is the current user. Only an owner
                // in a group chat switches the label to dissolve and gets the delete tile after
                // the add tile.
                for (V2TIMGroupMemberFullInfo timGroupMemberInfo : list) {
                    if (timGroupMemberInfo.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                        if (timGroupMemberInfo.getUserID().equals(Config.getInstance().getId())) {
                            isGroupHost = true;
                            if (isGroup == 2) {
                                tvDelete.setText(deleteGroupAdmin);
                                V2TIMGroupMemberFullInfo deleteTile = new V2TIMGroupMemberFullInfo();
                                deleteTile.setUserID("Custom_Ms_Chat_delete");
                                list.add(deleteTile);
                            }
                        }

                        break;
                    }
                }

                // Built from the SDK result rather than from list, so the add and delete tiles are
                // left out.
                allUsers = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo tusUserData : result.getMemberInfoList()) {
                    allUsers.add(new ImConfig.GroupUserData(tusUserData.getUserID(), tusUserData.getFaceUrl(), tusUserData.getNickName(), false));
                }

                // The adapter is created once. Later reloads only notify it, which works because
                // list is the same object that was filled again.
                if (adapter == null) {
                    // Click type 1 opens the add screen, -1 opens the remove screen, and any other
                    // type opens the tapped user's profile.
                    adapter = new ChatAllUserAdapter(ChatMsgSetAty.this, list, (data, user_click_type) -> {
                        if (user_click_type == 1) {//添加
                            Bundle bundle = new Bundle();
                            // group_id is sent only for group chats. The other extras are always
                            // sent.
                            if (isGroup == 2)
                                bundle.putString("group_id", groupBean.getGroup_id());
                            bundle.putSerializable("AddFriends_Select", (Serializable) allUsers);
                            bundle.putInt("AddFriends_Type", 1);
                            bundle.putInt("is_Group", isGroup);
                            // Uses request code 10001; the picker's result comes back in
                            // onActivityResult.
                            startActivityForResult(FriendsAty.class, bundle, 10001);
                        } else if (user_click_type == -1) {//删除
                            Bundle bundle = new Bundle();
                            bundle.putString("group_id", groupBean.getGroup_id());
                            bundle.putSerializable("AddFriends_Select", (Serializable) allUsers);
                            startActivityForResult(FriendsDelActivity.class, bundle, 10001);
                        } else {
                            IntentUtils.toUserDetailAty(ChatMsgSetAty.this, data.getUserID());
                        }
                    });
                    rvContent.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String desc) {
                M.log("获取用户信息失败1", code + "   " + desc);
            }
        });
    }


    @OnClick({2131298654, R.id.rl_message_suggest, R.id.rl_msg_record, R.id.rl_msg_clear, R.id.rl_delete})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_delete:
                // The unfollow label is shown only when isGroup is not 2.
                if (tvDelete.getText().equals(deleteFriends)) {
                    String id = "";
                    // Takes the first entry whose id is not the current user's. If the only real
                    // member is the current user, this is the add tile's id.
                    for (V2TIMGroupMemberFullInfo idsBean : list) {
                        if (!idsBean.getUserID().equals(Config.getInstance().getId())) {
                            id = idsBean.getUserID();
                            break;
                        }
                    }
                    // The reply arrives in onComplete under the delFollow URL, which shows a toast
                    // and closes this screen.
                    User.deleteFollowFans(Config.getInstance().getId(), id, "", this);

                } else if (tvDelete.getText().equals(deleteGroupMembers)) {
                    M.showDialog(this, "退出后将无法接受到更多消息", "确定", "取消", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {

                            if (confirm) {
                                // Leaves the group through the SDK directly. Only on success does
                                // it notify the dissolve listener and return "needFinish", so the
                                // caller closes as well.
                                TIMGroupManager.getInstance().quitGroup(groupBean.getGroup_id(), new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        M.log("退群 deleteGroupMembers", code + "  " + desc);
                                        showToast("退出失败");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        showToast("已退出群聊");
                                        if (ImUtils.getInstance().getOnImGroupDissListener() != null)
                                            ImUtils.getInstance().getOnImGroupDissListener().onGroupDiss(groupBean.getGroup_id(), true);
                                        setResult(10001, new Intent().putExtra("needFinish", 1));
                                        finish();
                                    }
                                });
                            }
                            // Called for both buttons, so the dialog closes whether or not the
                            // user confirmed.
                            dialog.dismiss();

                        }
                    });

                } else if (tvDelete.getText().equals(deleteGroupAdmin)) {
                    M.showDialog(this, "解散后聊天记录将被清除且不能恢复", "确定", "取消", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {

                            if (confirm) {
                                // Dissolving goes through the app server with the current user's
                                // id. This listener handles the reply itself, so onComplete's
                                // matching branch stays empty.
                                TimNet.dissGroup(Config.getInstance().getId(), groupBean.getGroup_id(), new LiveApiListener() {
                                    @Override
                                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                        super.onComplete(id, url, strResult, msg, map);
                                        showToast("已解散");
                                        if (ImUtils.getInstance().getOnImGroupDissListener() != null)
                                            ImUtils.getInstance().getOnImGroupDissListener().onGroupDiss(groupBean.getGroup_id(), true);

                                        // Same result as leaving, so callers handle both the same
                                        // way.
                                        setResult(10001, new Intent().putExtra("needFinish", 1));
                                        finish();
                                    }

                                    @Override
                                    public void onException(Exception e, String msg) {
                                        super.onException(e, msg);
                                    }

                                    @Override
                                    public void onError(String url, Map<String, String> map) {
                                        super.onError(url, map);
                                        showToast("操作失败");
                                    }
                                });
                            }
                            dialog.dismiss();

                        }
                    });


                } else {
                    // Reached only if the label matches none of the three strings.
                    showToast("失败");
                }
                break;
            case R.id.rl_message_suggest:
                showPop();

                break;
            case R.id.rl_msg_clear:
                new CommonDialog(this)
                        .setTitle("确定要清空聊天记录吗?")
                        .setContent("您确定要清空聊天记录吗？")
                        .setRightButton("确定")
                        .setLeftButton("取消")
                        .setTouchOutSide(true)
                        .setOnCloseListener((dialog, confirm) -> {
                            dialog.dismiss();
                            if (confirm) {
                                showProgressDialog();
                                // Clearing lastMsg makes the first batch start from the newest
                                // message.
                                lastMsg = null;
                                clearAllMessage();
                            }
                        })
                        .show();
                break;
            case R.id.rl_msg_record:
                Bundle bundle = new Bundle();
                bundle.putString("talkId", groupBean.getGroup_id());
                startActivity(ChatHistoryActivity.class, bundle);
                break;
        }
    }

    private TIMMessage lastMsg = null;
    CountDownTimer timer;

    /**
     * Each call waits 1.2 s (400 × 3 ms; onTick does nothing), fetches up to 30 messages older
     * than lastMsg, deletes them and then calls itself. It stops when a fetch returns nothing. For
     * example, 75 messages take batches of 30, 30 and 15 and then an empty fetch: four waits,
     * about 4.8 s plus network time.
     */
    private void clearAllMessage() {
        // Stops the chain once the screen is closing. onDestroy also cancels any timer that is
        // still pending.
        if (isFinishing() || isDestroyed()) return;
        timer = new CountDownTimer(400 * 3, 1000) {
            @Override
            public void onFinish() {
                TIMManager.getInstance().getConversation(TIMConversationType.Group, groupBean.getGroup_id())
                        .getMessage(30, lastMsg, new TIMValueCallBack<List<TIMMessage>>() {
                            @Override
                            public void onError(int code, String desc) {
                                M.log("删除消息记录", code + "   " + desc);
                                showToast("清空失败");
                                removeProgressDialog();
                            }

                            @Override
                            public void onSuccess(List<TIMMessage> v2TIMMessages) {
                                // The only exit on success. It tells the group-settings listener
                                // that history was cleared and hides the progress dialog on the UI
                                // thread.
                                if (v2TIMMessages.size() <= 0) {//没有可以清除的数据
                                    runOnUiThread(() -> {
                                        removeProgressDialog();
                                        ImUtils.getInstance().getOnGroupSetChangeListener().onClearHistory();
                                        showToast("清空成功");
                                    });
                                    return;
                                }
                                //设置最后一个消息体
                                for (TIMMessage v2TIMMessage : v2TIMMessages) {
                                    lastMsg = v2TIMMessage;
                                }
                                TIMManager.getInstance().getConversation(TIMConversationType.Group, groupBean.getGroup_id()).deleteMessages(v2TIMMessages, new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        M.log("删除消息记录", code + "   " + desc);
                                        runOnUiThread(() -> {
                                            showToast("清空失败");
                                            removeProgressDialog();
                                        });
                                    }

                                    @Override
                                    public void onSuccess() {
                                        M.log("删除消息记录", v2TIMMessages.size() + "  " + "成功");
                                        // Calls itself only after the delete succeeds, so batches
                                        // never overlap.
                                        clearAllMessage();
                                    }
                                });
                            }
                        });
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        };
        timer.start();
    }

    PopupWindow popupWindow;
    /**
     * Items 1 to 8 send report types 1 to 8. Any click, including cancel, closes the popup.
     */
    MyOnClickListenerer onClickListener = new MyOnClickListenerer() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.tv_item1:
                    netFeedBack(1);
                    break;
                case R.id.tv_item2:
                    netFeedBack(2);
                    break;
                case R.id.tv_item3:
                    netFeedBack(3);
                    break;
                case R.id.tv_item4:
                    netFeedBack(4);
                    break;
                case R.id.tv_item5:
                    netFeedBack(5);
                    break;
                case R.id.tv_item6:
                    netFeedBack(6);
                    break;
                case R.id.tv_item7:
                    netFeedBack(7);
                    break;
                case R.id.tv_item8:
                    netFeedBack(8);
                    break;
            }
            popupWindow.dismiss();
        }
    };

    /**
     * Builds a new popup every time and dismisses an earlier one first. The window is dimmed to
     * 0.4 while it shows, and the dismiss listener restores it to 1.
     */
    public void showPop() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        View contentview = LayoutInflater.from(this).inflate(R.layout.popup_tousu, null);
        contentview.findViewById(R.id.tv_item1).setOnClickListener(onClickListener);
        contentview.findViewById(R.id.tv_item2).setOnClickListener(onClickListener);
        contentview.findViewById(R.id.tv_item3).setOnClickListener(onClickListener);
        contentview.findViewById(R.id.tv_item4).setOnClickListener(onClickListener);
        contentview.findViewById(R.id.tv_item5).setOnClickListener(onClickListener);
        contentview.findViewById(R.id.tv_item6).setOnClickListener(onClickListener);
        contentview.findViewById(R.id.tv_item7).setOnClickListener(onClickListener);
        contentview.findViewById(R.id.tv_item8).setOnClickListener(onClickListener);
        contentview.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);

        popupWindow = new PopupWindow();
        //把创建的View添加至PopupWindow
        popupWindow.setContentView(contentview);


        //设置输入法模式
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        //设置输入法弹出的模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //设置焦点
        popupWindow.setFocusable(true);

        //设置PopupWindow的宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置PopupWindow出现和消失动画
        popupWindow.setAnimationStyle(R.style.popup_animbottom);

        //设置PopupWindow背景色
        UiController.changeBackgroud(this, 0.4f);
        popupWindow.setOnDismissListener(() -> UiController.changeBackgroud(this, 1f));
        // Placed at the bottom of the whole window and full width, with height following the
        // content.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Asks for confirmation, then sends the report with the group id as target and the item number
     * as a string, e.g. "3". The reply is handled in onComplete.
     */
    private void netFeedBack(int position) {
        new CommonDialog(this)
                .setTitle("提示")
                .setContent("确定要投诉吗？")
                .setRightButton("确定")
                .setLeftButton("取消")
                .setTouchOutSide(true)
                .setOnCloseListener((dialog, confirm) -> {
                    dialog.dismiss();
                    if (confirm) {
                        dialog.dismiss();
                        Feedback.addReport(Config.getInstance().getId(), groupBean.getGroup_id(), "", position + "", this);
                    }
                })
                .show();
    }

    /**
     * Shared reply handler for calls that pass this activity as listener. It matches the URL by
     * substring, and a URL that matches no branch is ignored.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("Feedback/addReport")) {
            showToast("投诉成功");
        } else if (url.contains(Api.apiTimDissGroup)) {

        } else if (url.contains("/Api/Member/delFollow")) {
            showToast("已取消关注");
            setResult(10001, new Intent().putExtra("needFinish", 1));
            finish();
        }
    }


    /**
     * Only result code 10001 is handled. A "needFinish" extra is passed up so that whole chain of
     * screens closes; otherwise the member grid is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10001) {
            if (data != null && data.hasExtra("needFinish")) {
                setResult(10001, data);
                finish();
            } else {
                getTimAllUsers();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels a clearing batch that is still waiting, so its callback does not run after the
        // screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        // Layout that holds the views injected by ViewInject.
        return R.layout.aty_chat_set;
    }
}
