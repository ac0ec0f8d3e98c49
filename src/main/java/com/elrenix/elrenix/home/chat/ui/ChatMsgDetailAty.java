/*
 * Shows one group conversation from the Tencent IM SDK: it loads history ten messages at a time,
 * appends live messages through the TIMMessageChatListener callbacks, and sends text, emoji,
 * voice, image, video and card messages through the TIMMsgImpl given to setData. requestData reads
 * the "group" extra, calls setData (which wires paging and loads the newest page) and then
 * initTimListener, which needs timMsg to be set already. onResume asks the server for the relation
 * status and stores isEach and isGroup, which gate the send paths. lastMsg is the paging cursor;
 * it is cleared and the list reloaded when the settings screen returns.
 */
package com.elrenix.elrenix.home.chat.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.config.PictureConfig;
import com.luck.picture.libs.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.GroupEachEntity;
import com.elrenix.elrenix.home.chat.adapter.ChatDetailAdapter;
import com.elrenix.elrenix.home.chat.adapter.ChatIconAdapter;
import com.elrenix.elrenix.home.chat.bean.ChatBean_v2;
import com.elrenix.elrenix.home.chat.bean.TIMConversationBean;
import com.elrenix.elrenix.home.chat.util.ChatGroupTIMMsg;
import com.elrenix.elrenix.home.chat.util.ImUtils;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.home.chat.util.TimNet;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.view.AudioRecorderButtonV2;
import com.elrenix.elrenix.wanneng.listener.TIMMessageChatListener;
import com.elrenix.elrenix.wanneng.listener.TIMMsgImpl;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMValueCallBack;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.TransitionUtils;
import com.transitionseverywhere.extra.Scale;
import com.transitionseverywhere.utils.AnimatorUtils;
import com.xiao.nicevideoplayer.NiceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 聊天室
 */

public class ChatMsgDetailAty extends BaseAty implements TIMMessageChatListener {


    /**
     * Holds ChatBean_v2 rows in chronological order: older pages are inserted at index 0 and live
     * messages are appended at the end.
     */
    private ChatDetailAdapter timChatAdapter;
    private TIMConversationBean groupBean;
    /**
     * Sender for every outgoing message; set in setData and required before initTimListener runs.
     */
    private TIMMsgImpl timMsg;
    /**
     * Receives system messages forwarded by onNewSystemMessage; stays null unless
     * setGroupNumberListener is called.
     */
    private TIMMessageChatListener groupNumbersMessageListener;
    /**
     * Notified of rows whose message was sent successfully or arrived with SendSucc status; may be
     * null.
     */
    private ChatDetailAdapter.AddItemListener addItemListener;
    /**
     * Stays -1 until checkEachStatus answers. Most send paths block only on 2, so they are allowed
     * while -1; voice and the settings button require exactly 1.
     */
    private int isEach = -1;//初始为-1,1为是,2为否
    /**
     * Copied from the server's group_type; when it is 2, isEach is forced to 1 so group chats are
     * never blocked.
     */
    private int isGroup = 1;//是否为群聊 2：群聊，1：私聊

    @ViewInject(R.id.ll_layout)
    private LinearLayout ll_layout;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;//聊天室布局

    @ViewInject(R.id.audio_layout)
    private LinearLayout audio_layout;//语音布局
    @ViewInject(R.id.text_layout)
    private LinearLayout text_layout;//文本布局

    @ViewInject(R.id.rl_more)
    private RelativeLayout rl_icon;//选择表情
    @ViewInject(R.id.rv_icon)
    private RecyclerView rvIcon;//表情的RecyclerView
    @ViewInject(R.id.rl_more)
    private RelativeLayout rl_more;//右边添加
    @ViewInject(R.id.ll_file)
    private LinearLayout ll_file;//右边添加图片和视频布局

    @ViewInject(R.id.function_layout)
    private LinearLayout function_layout;//点击图片、视频、语音等


    @ViewInject(R.id.tv_send)
    private TextView tv_send;//发送消息按钮
    @ViewInject(R.id.edit_text)
    private EditText edit_text;//编辑消息输入框

    @ViewInject(R.id.rl_video_layout)
    private RelativeLayout rl_video_layout;//录制语音按钮布局

    @ViewInject(R.id.audio_button)
    private AudioRecorderButtonV2 audio_button;//录制语音按钮

    @ViewInject(R.id.smart)
    private SmartRefreshLayout smart;

    @ViewInject(R.id.tv_name)
    private TextView tv_name;//聊天会话的名称
    @ViewInject(R.id.tv_null)
    private TextView tv_null;//当会话为空的时候显示: 聊天室已过期

    /**
     * Toast shown whenever isEach blocks a send or the settings screen.
     */
    private String toastEachNull = "发送失败，好友关系不存在";

    /**
     * Cursor passed to getMessage: null asks for the newest page, otherwise messages older than
     * it. After each page it holds the oldest message of that page.
     */
    private TIMMessage lastMsg = null;

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_top);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_chat_detail;
    }

    /**
     * Builds the screen from the "group" extra; everything after the null check dereferences
     * groupBean, so the early return is required.
     */
    @Override
    protected void requestData() {
        groupBean = (TIMConversationBean) getIntent().getSerializableExtra("group");
        if (groupBean == null) {
            showToast("会话被解散或已删除");
            finish();
            return;
        }
        tv_name.setText(groupBean.getGroup_name());
        // Must run before initTimListener below, because initTimListener returns at once while
        // timMsg is null.
        setData(new ChatDetailAdapter(ChatMsgDetailAty.this, groupBean.getGroup_id()), new ChatGroupTIMMsg(groupBean.getGroup_id()));

        audio_button.setButtonColorType(2);
        audio_button.setImageView2(rl_video_layout);
        //设置布局管理器
        recyclerView.setAdapter(timChatAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Gives every row 18dp below it and the first adapter position an extra 18dp on top, so
        // the first message does not touch the top edge.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = NiceUtil.dp2px(ChatMsgDetailAty.this, 18);
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = NiceUtil.dp2px(ChatMsgDetailAty.this, 18);
                }
            }
        });
        initTimListener();
        //聊天室初始化

        if (TextUtils.isEmpty(timMsg.getId())) {
            tv_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            ll_layout.setVisibility(View.INVISIBLE);
            tv_null.setLineSpacing(ToolKit.dip2px(this, 10), 1);

            SpannableString spannableString = new SpannableString("聊天室已过期\n请重试或发起聊天");
            //灰色
            ForegroundColorSpan grey = new ForegroundColorSpan(Color.parseColor("#ffa1a1a1"));
            //黑色
            ForegroundColorSpan blank = new ForegroundColorSpan(Color.parseColor("#ff222222"));
            // "聊天室已过期" is 6 characters and the newline is index 6, so 0..7 colours the first line
            // plus the newline dark and 7..end colours the second line grey.
            spannableString.setSpan(grey, 7, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(blank, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_null.setText(spannableString);

            Drawable drawable = getResources().getDrawable(R.mipmap.icon_empty_chat);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Places the drawable in the top slot (left, top, right, bottom order) while keeping
            // the current left and right drawables.
            tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], drawable, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[0]);
        } else {
            tv_null.setVisibility(View.GONE);

            recyclerView.setVisibility(View.VISIBLE);
        }
        //聊天室表情初始化
        rvIcon.setAdapter(new ChatIconAdapter("\uD83D\uDE00,\uD83D\uDE05,\uD83D\uDE02,\uD83D\uDE01,\uD83D\uDE42,\uD83D\uDE43,\uD83D\uDE09,\uD83D\uDE0C,\uD83D\uDE0A,\uD83D\uDE1A,\uD83D\uDE18,\uD83D\uDE0E,\uD83E\uDD28,\uD83D\uDE0F,\uD83D\uDE12,\uD83E\uDD7A,\uD83D\uDE20,\uD83D\uDE21,\uD83D\uDE31,\uD83D\uDE33,\uD83E\uDD14,\uD83E\uDD2B,\uD83D\uDE2C,\uD83D\uDE44,\uD83D\uDE10,\uD83E\uDD24,\uD83E\uDD71,\uD83D\uDE37,\uD83E\uDD22,\uD83E\uDD10,\uD83D\uDE35,\uD83D\uDCA9,\uD83E\uDD11,\uD83D\uDC4F,\uD83E\uDD32,\uD83D\uDC4D,\uD83E\uDD1D,\uD83D\uDC4E,\uD83D\uDC4A,\uD83D\uDC4C,\uD83D\uDE4F,\uD83D\uDC36,\uD83E\uDD2C,\uD83D\uDE06,\uD83D\uDE43,\uD83D\uDC40,\uD83D\uDD4A,\uD83C\uDF3A,\uD83E\uDDB4,\uD83C\uDFC6,\uD83E\uDD47,\uD83E\uDD48,\uD83E\uDD49,\uD83C\uDFC5,\uD83D\uDE98,\uD83D\uDE85,\uD83D\uDCA1,\uD83D\uDC94,\uD83D\uDCAF,\uD83C\uDDE8\uD83C\uDDF3".split(","), this, new ChatIconAdapter.onItemClickListener() {
            @Override
            public void onItemClick(String contentDescription) {
                // A tap appends the emoji to the end of the input and moves the cursor after it.
                edit_text.setText(edit_text.getText().toString() + contentDescription);
                edit_text.setSelection(edit_text.getText().length());
            }

            @Override
            public void onItemLongClick(String contentDescription) {
                // A long press sends the emoji on its own as a text message and then clears the
                // input, which also discards any text already typed.
                if (isEach == 2) {
                    showToast(toastEachNull);
                    return;
                }
                timMsg.sendText(contentDescription);
                edit_text.setText("");
            }
        }));

    }

    @Override
    protected void onResume() {
        // The status is checked again every time the screen comes back, so a change made in the
        // settings screen is picked up; each callback removes the progress dialog.
        super.onResume();
        showProgressDialog();
        checkEachStatus();
    }

    private void checkEachStatus() {
        // Example: status false with group_type "1" gives isEach 2 and blocks sending; group_type
        // "2" gives isEach 1 whatever the status.
        TimNet.checkFollow(groupBean.getGroup_id(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                GroupEachEntity groupEachEntity = M.getEntity(strResult, GroupEachEntity.class);
                isEach = (groupEachEntity.isStatus() ? 1 : 2);
                isGroup = Integer.parseInt(groupEachEntity.getGroup_type());
                if (isGroup == 2)//群聊
                    isEach = 1;
                removeProgressDialog();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
                // A "code" of 404 shows the expired message and any other code shows nothing;
                // without a code the server's "msg" is shown.
                if (map.containsKey("code")) {
                    if (map.get("code").equals("404")) {
                        showToast("会话已过期,请重新发起会话");
                    }
                } else {
                    showToast(map.get("msg"));
                }

            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }
        });
    }

    /**
     * Marks the group conversation as read; success or failure is only logged. Called after the
     * first page loads and for each incoming message not sent by this user.
     */
    private void changeReadStatus() {
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupBean.getGroup_id()).setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                M.log("设置消息已读", "失败  " + code + "    " + desc);
            }

            @Override
            public void onSuccess() {
                M.log("设置消息已读", "ok");
            }
        });
    }

    @Override
    @OnClick({R.id.iv_text, R.id.rl_audio, R.id.send_card_layout, R.id.send_image_layout, R.id.send_video_layout, R.id.rl_icon, R.id.rl_more, R.id.rl_right, R.id.tv_send})
    public void onClick(final View v) {
        //屏蔽重复点击
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_text: {//点击文字按钮
                // Switching back to text mode shows the send button only when the input already
                // has text, matching the text watcher's rule.
                if (edit_text.getText().toString().isEmpty()) {
                    rl_more.setVisibility(View.VISIBLE);
                    tv_send.setVisibility(View.GONE);
                } else {
                    rl_more.setVisibility(View.GONE);
                    tv_send.setVisibility(View.VISIBLE);
                }
                text_layout.setVisibility(View.VISIBLE);
                audio_layout.setVisibility(View.GONE);
            }
            break;
            case R.id.rl_audio: {//点击语音按钮
                tv_send.setVisibility(View.GONE);
                rl_more.setVisibility(View.VISIBLE);
                text_layout.setVisibility(View.GONE);
                audio_layout.setVisibility(View.VISIBLE);
                ll_file.setVisibility(View.GONE);
                rvIcon.setVisibility(View.GONE);
            }
            break;
            // Opens the friend picker with fromClass 3; the chosen card comes back as JSON and is
            // sent by the 10086 branch of onActivityResult.
            case R.id.send_card_layout: {
                if (isEach == 2) {
                    showToast(toastEachNull);
                    return;
                }
                //发送名片
                intent = new Intent(this, ChatSelectFriendsAty.class);
                intent.putExtra("group", groupBean);
                intent.putExtra("fromClass", 3);
                startActivityForResult(intent, 10086);
            }
            break;
            case R.id.send_image_layout: {
                if (isEach == 2) {
                    showToast(toastEachNull);
                    return;
                }
                //选取图片
                PictureSelector.create(ChatMsgDetailAty.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_mu_default)
                        .maxSelectNum(6)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .videoMaxSecond(61)// 显示多少秒以内的视频or音频也可适用 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE

                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(true)// 是否可预览视频 true or false
                        .enablePreviewAudio(true) // 是否可播放音频 true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .imageFormat(".png")// 拍照保存图片格式后缀
                        .isGif(false)// 是否显示gif图片 true or false
                        .synOrAsy(true)
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(false)//是否显示uCrop工具栏 true or false
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .cropCompressQuality(70)// 裁剪压缩质量 int
                        .forResult(1);//结果回调onActivityResult code
            }
            break;
            case R.id.send_video_layout: {
                if (isEach == 2) {
                    showToast(toastEachNull);
                    return;
                }
                //选择视频
                PictureSelector.create(ChatMsgDetailAty.this)
                        .openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_mu_default)
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .videoMaxSecond(61)// 显示多少秒以内的视频or音频也可适用 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE

                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(true)// 是否可预览视频 true or false
                        .enablePreviewAudio(true) // 是否可播放音频 true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .synOrAsy(true)
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(false)//是否显示uCrop工具栏 true or false
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .cropCompressQuality(70)// 裁剪压缩质量 int
                        .forResult(1);//结果回调onActivityResult code
            }
            break;
            case R.id.rl_icon: {
                // Toggles the emoji grid; opening it forces text mode, closes the file panel and
                // keyboard, and scrolls to the newest message.
                if (rvIcon.getVisibility() == View.VISIBLE) {
                    rvIcon.setVisibility(View.GONE);
                } else {
                    text_layout.setVisibility(View.VISIBLE);
                    audio_layout.setVisibility(View.GONE);
                    function_layout.setVisibility(View.VISIBLE);
                    rvIcon.setVisibility(View.VISIBLE);
                    ll_file.setVisibility(View.GONE);
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
                    recyclerView.smoothScrollToPosition(timChatAdapter.getData().size());
                }
            }
            break;
            case R.id.rl_more: {//点击加号图标，弹出图片选择
                // Toggles the image/video panel the same way; the scroll to the newest message
                // runs whether the panel opens or closes.
                if (ll_file.getVisibility() == View.VISIBLE) {
                    ll_file.setVisibility(View.GONE);
                } else {
                    text_layout.setVisibility(View.VISIBLE);
                    audio_layout.setVisibility(View.GONE);
                    function_layout.setVisibility(View.VISIBLE);
                    rvIcon.setVisibility(View.GONE);
                    ll_file.setVisibility(View.VISIBLE);
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
                }
                recyclerView.smoothScrollToPosition(timChatAdapter.getData().size());

            }
            break;
            case R.id.rl_right: {//进入群设置
                // Only exactly 1 opens settings, so a check still pending (-1) is refused too; the
                // reply is handled by the 10001 branch of onActivityResult.
                if (1 == isEach) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("group", groupBean);
                    bundle.putInt("is_Group", isGroup);
                    startActivityForResult(ChatMsgSetAty.class, bundle, 10001);
                } else {
                    showToast(toastEachNull);
                }
            }
            break;
            case R.id.tv_send: {//发起文字消息
                sendText();
                hideKeyboard();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
    }

    /**
     * Stores the adapter and sender, optionally sends a greeting, wires pull-to-refresh to load
     * older history, and loads the first page.
     */
    public void setData(ChatDetailAdapter timChatAdapter, TIMMsgImpl timMsg) {
        this.timChatAdapter = timChatAdapter;
        this.timMsg = timMsg;
        // The greeting is sent whenever the "is_NewGroup" extra is present, whatever its value.
        if (getIntent().hasExtra("is_NewGroup")) {//是否是新的聊天会话,自动发送
            timMsg.sendText("我发起了一个新的聊天会话,快来一起聊天吧");
        }

        // Only pull-down is used, and it fetches older messages; load-more at the bottom is
        // switched off.
        smart.setEnableLoadMore(false);
        M.setSmart(smart, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadTimMsg();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        // One-shot listener: after the adapter's first load it scrolls to the bottom and
        // unregisters itself, so later page loads keep the current position.
        timChatAdapter.setOnLoadOverListener(() -> {
            recyclerView.smoothScrollToPosition(timChatAdapter.getData().size() + 1);
            timChatAdapter.setOnLoadOverListener(null);
        });

        loadTimMsg();
    }

    /**
     * 加载会话消息
     */
    private void loadTimMsg() {
        // Requests 10 messages older than lastMsg, or the newest 10 when lastMsg is null.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupBean.getGroup_id()).
                getMessage(10, lastMsg, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        M.log("拉取失败", "get message failed. code: " + code + " errmsg: " + desc);
                        smart.finishRefresh();
                        // Error code 10010 is handled as a dissolved group: listeners are told
                        // with true, and the list, input bar and settings button are hidden behind
                        // the notice.
                        if (code == 10010) {
                            showToast("会话已被解散");
                            ImUtils.getInstance().getOnImGroupDissListener().onGroupDiss(groupBean.getGroup_id(),true);
                            tv_null.setVisibility(View.VISIBLE);

                            recyclerView.setVisibility(View.GONE);
                            ll_layout.setVisibility(View.GONE);
                            findViewById(R.id.rl_right).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {//第一条消息为最新消息
                        smart.finishRefresh();
                        // An empty page returns without moving lastMsg, so the next pull repeats
                        // the same query.
                        if (timMessages.size() <= 0) return;
                        List<ChatBean_v2> chatBeans = new ArrayList<>();
                        for (int i = 0; i < timMessages.size(); i++) {
                            // Only the first element of each message becomes a row here, whereas
                            // onNewMessages makes one row per element.
                            chatBeans.add(new ChatBean_v2(timMessages.get(i), timMessages.get(i).getElement(0)));
                        }
                        List<ChatBean_v2> newList = new ArrayList<>();
                        newList.addAll(chatBeans);
                        // The SDK returns newest first; sorting by ascending timestamp lets the
                        // block be inserted at index 0 in chronological order, e.g. timestamps
                        // 30,20,10 become 10,20,30 above the existing rows.
                        Collections.sort(newList, (o1, o2) -> {
                            if ((o1.getTimMessage().timestamp() > o2.getTimMessage().timestamp()))
                                return 1;
                            return -1;
                        });
                        timChatAdapter.addData(0, newList);
                        // A null cursor means this was the first page, so the list jumps to the
                        // bottom and the conversation is marked read.
                        if (lastMsg == null) {
                            recyclerView.smoothScrollToPosition(timChatAdapter.getData().size() + 1);
                            changeReadStatus();
                        }
                        // Leaves lastMsg at the final list element, which is the oldest message of
                        // this page and the cursor for the next pull.
                        for (TIMMessage message : timMessages) {
                            lastMsg = message;
                        }

                    }
                });
    }

    /**
     * 初始化监听
     */
    private void initTimListener() {
        if (timMsg == null) return;
        // Voice messages need isEach == 1, so a recording finished while the check is pending is
        // refused with the toast.
        audio_button.setAudioFinishRecorderListener((seconds, filePath) -> {
            if (isEach == 1)
                timMsg.sendSound(filePath, (int) seconds);
            else {
                showToast(toastEachNull);
            }
        });
        timMsg.setOnMessageListener(this);
        // Send results are passed through the base callback and then to this activity's onError
        // and onSuccess.
        timMsg.setTIMValueCallBackListener(new TIMMsgImpl.TIMValueCallBackImpl<TIMMessage>() {
            @Override
            public void onError(int code, String desc, TIMMessage message) {
                super.onError(code, desc, message);
                ChatMsgDetailAty.this.onError(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                super.onSuccess(timMessage);
                ChatMsgDetailAty.this.onSuccess(timMessage);
            }
        });
        edit_text.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME send action is consumed; any other action returns false so the default
            // handling still applies.
            if (actionId != EditorInfo.IME_ACTION_SEND) return false;
            sendText();
            return true;
        });
        //监听到群组设置发生变化，清空聊天消息
        ImUtils.getInstance().setOnGroupSetChangeListener(() -> {
            timChatAdapter.getData().clear();
            timChatAdapter.notifyDataSetChanged();
            ImUtils.getInstance().getOnImGroupDissListener().onGroupDiss(groupBean.getGroup_id(),false);
        });
        // A touch on the list hides the keyboard and the function panel; returning false still
        // lets the list scroll.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) MainApplication.getApplication().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);

                if (function_layout.getVisibility() == View.VISIBLE) {
                    function_layout.setVisibility(View.GONE);
                }
            }
            return false;
        });
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps the send button with the emoji and plus buttons as the text becomes empty
                // or non-empty; the visibility guards make the 50ms scale and fade transition run
                // only when the state actually changes.
                if (s.toString().length() <= 0) {
                    if (tv_send.getVisibility() != View.VISIBLE) return;
                    //回缩动画
                    TransitionSet transitionSet = new TransitionSet()
                            .addTransition(new Scale(0.5f))
                            .addTransition(new Fade())
                            .setInterpolator(new FastOutLinearInInterpolator())
                            .setDuration(50);
                    TransitionManager.beginDelayedTransition(ll_layout, transitionSet);
                    tv_send.setVisibility(View.GONE);
                    rl_icon.setVisibility(View.VISIBLE);

                    rl_more.setVisibility(View.VISIBLE);
                } else {
                    if (tv_send.getVisibility() != View.GONE) return;
                    //增加动画
                    TransitionSet transitionSet = new TransitionSet()
                            .addTransition(new Scale(0.5f))
                            .addTransition(new Fade())
                            .setInterpolator(new LinearOutSlowInInterpolator())
                            .setDuration(50);
                    TransitionManager.beginDelayedTransition(ll_layout, transitionSet);
                    tv_send.setVisibility(View.VISIBLE);
                    rl_icon.setVisibility(View.GONE);

                    rl_more.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Blocked when isEach is 2 and ignored for empty input; the input is cleared after the text is
     * handed to timMsg.
     */
    private void sendText() {
        if (isEach == 2) {
            showToast(toastEachNull);
            return;
        }
        if (TextUtils.isEmpty(edit_text.getText().toString())) {
            return;
        }
        M.log("发送的内容", edit_text.getText().toString());
        timMsg.sendText(edit_text.getText().toString());
        edit_text.setText("");
    }

    /**
     * Merges X and Y scale animators running from start to end into a single animator.
     */
    private Animator createAnimation(View view, float start, float end) {
        return TransitionUtils.mergeAnimators(
                AnimatorUtils.ofFloat(view, View.SCALE_X, start, end),
                AnimatorUtils.ofFloat(view, View.SCALE_Y, start, end)
        );
    }

    /**
     * Called when a send fails; redraws every row so the message rows reflect their current state.
     */
    public void onError(int code, String desc) {
        timChatAdapter.notifyDataSetChanged();
    }

    /**
     * Searches from the newest end, where a just-sent message sits, for the row with the same
     * message id, swaps in the updated message and redraws only that row. Only the first match
     * found is updated, so when one message has several element rows only its last row is
     * refreshed.
     */
    public void onSuccess(TIMMessage timMessage) {
        List<ChatBean_v2> data = timChatAdapter.getData();
        for (int i = (data.size() - 1); i >= 0; i--) {
            ChatBean_v2 chatBean = data.get(i);
            if (chatBean.getTimMessage().getMsgId().equals(timMessage.getMsgId())) {
                chatBean.setTimMessage(timMessage);
                if (addItemListener != null) addItemListener.newItem(chatBean);
                timChatAdapter.notifyItemRangeChanged(i, 1);
                break;
            }
        }
        // Sets the paging cursor only when no page has been loaded yet.
        if (lastMsg == null)
            lastMsg = timMessage;
    }

    /* 监听服务器发来的消息*/
    @Override
    public void onNewMessages(TIMMessage message) {
        L.e("TIM", "聊天室收到消息");
        List<ChatBean_v2> chatBeans = new ArrayList<>();

        for (int i = 0; i < message.getElementCount(); i++) {
            ChatBean_v2 chatBean = new ChatBean_v2(message, message.getElement(i));
            if (addItemListener != null && message.status() == TIMMessageStatus.SendSucc)
                addItemListener.newItem(chatBean);
            chatBeans.add(chatBean);
        }
        timChatAdapter.addData(chatBeans);
        recyclerView.smoothScrollToPosition(timChatAdapter.getData().size() + 1);

        // Messages sent by this user do not trigger a read receipt.
        if (!message.isSelf()) {
            changeReadStatus();
        }
        if (lastMsg == null)
            lastMsg = message;
    }

    @Override
    public void onNewSystemMessage(String type, String content, TIMMessage timMessage) {
        L.e("onNewSystemMessage：：" + type + "--" + content);
        if (groupNumbersMessageListener != null)
            groupNumbersMessageListener.onNewSystemMessage(type, content, timMessage);
    }

    @Override
    public void onDestroy() {
        // groupBean is null when requestData finished early, so the TIMTool call is skipped in
        // that case.
        if (groupBean != null)
            TIMTool.getInstance().recover(groupBean.getGroup_id());
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("onActivityResult：：" + resultCode + "--" + data);
        // A result code of -100 carries "pathType" and "path"; "video" is sent as a video with the
        // int "time" as its duration, any other type as an image, and a missing type or path is
        // ignored.
        if (resultCode == -100) {
            String type = data.getStringExtra("pathType");
            String path = data.getStringExtra("path");
            long time = data.getIntExtra("time", 0);
            if (type == null || path == null) return;
            if (type.equals("video")) {//视频
                timMsg.sendVideo(path, time);
            } else
                timMsg.sendImage(path);//图片
        }
        // Sends the card JSON returned by the friend picker as a custom message.
        if (10086 == resultCode) {
            String result_json = data.getStringExtra("result_json");
            M.log("自定义消息", result_json + "   ~~");
            timMsg.sendCustomMessage(result_json);
        }
        // Picker results: the compressed path is used when the item was compressed, otherwise the
        // original path; types containing "image" are sent as images, everything else as video
        // with its duration.
        if (resultCode == RESULT_OK) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).isCompressed()) {
                    if (selectList.get(i).getPictureType().contains("image")) {
                        timMsg.sendImage(selectList.get(i).getCompressPath());
                    } else {
                        timMsg.sendVideo(selectList.get(i).getCompressPath(), selectList.get(i).getDuration());
                    }
                } else {
                    if (selectList.get(i).getPictureType().contains("image")) {
                        timMsg.sendImage(selectList.get(i).getPath());
                    } else {
                        timMsg.sendVideo(selectList.get(i).getPath(), selectList.get(i).getDuration());
                    }
                }

            }
        }
        // The settings screen either asks to close this screen through "needFinish" or causes a
        // full reload: rows cleared, cursor reset to null, newest page fetched again.
        if (resultCode == 10001) {//修改群聊设置
            if (data != null && data.hasExtra("needFinish")) {//删除群聊，需要关闭页面
                finish();
            } else {
                timChatAdapter.getData().clear();
                timChatAdapter.notifyDataSetChanged();
                lastMsg = null;
                loadTimMsg();
            }
        }

    }

    /*初始化群成员发生变化的监听器
     * @param groupNumbersMessageListener
     */
    public void setGroupNumberListener(TIMMessageChatListener groupNumbersMessageListener) {
        this.groupNumbersMessageListener = groupNumbersMessageListener;
    }

    public void setNewMessageListener(ChatDetailAdapter.AddItemListener itemListener) {
        this.addItemListener = itemListener;
    }

    /**
     * Each back press closes one open panel, the file panel first and then the emoji grid; with
     * neither open it hides the keyboard and performs the normal back action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ll_file.getVisibility() == View.VISIBLE) {
                ll_file.setVisibility(View.GONE);
                return true;
            }
            if (rvIcon.getVisibility() == View.VISIBLE) {
                rvIcon.setVisibility(View.GONE);
                return true;
            } else {
                hideKeyboard();
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);

    }
}
