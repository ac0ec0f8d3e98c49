/*
 * Chat-room fragment that shows instant-messaging messages in a list through a supplied adapter
 * and sends text, voice recordings, images and videos through a TIMMsgImpl. The adapter and
 * TIMMsgImpl must be supplied through getInstance or setData before requestData runs, because
 * requestData sets up the window and list, calls initListener, and then reads the message id. Send
 * results come back through onSuccess and onError, which update rows already in the adapter, while
 * incoming messages arrive through onNewMessages and are appended. Optional listeners receive new
 * ChatBeans and system messages. When canExit is true, onDestroy calls recover on the message
 * object.
 */
package com.elrenix.elrenix.home.fgt;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.TIMChatAdapter;
import com.elrenix.elrenix.base.BaseHeadTabChildFgt;
import com.elrenix.elrenix.bean.ChatBean;
import com.elrenix.elrenix.helper.SoftKeyboardStateHelper;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.view.AudioRecorderButton;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.wanneng.WannengUtils;
import com.elrenix.elrenix.wanneng.listener.TIMMessageChatListener;
import com.elrenix.elrenix.wanneng.listener.TIMMsgImpl;
import com.tencent.imsdk.TIMMessageStatus;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.TransitionUtils;
import com.transitionseverywhere.extra.Scale;
import com.transitionseverywhere.utils.AnimatorUtils;
import com.xiao.nicevideoplayer.NiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯云聊天室
 */
public class TIMChatFgt extends BaseHeadTabChildFgt implements TIMMessageChatListener, HeaderScrollHelper.ScrollableContainer {
    /**
     * Message list; getScrollableView also returns it so the header scroll helper can coordinate
     * its scrolling with this list.
     */
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.edit_text)
    private EditText edit_text;
    @ViewInject(R.id.iv_more)
    private ImageView iv_more;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    /**
     * The text row and the audio row below it are shown one at a time; iv_audio and iv_text swap
     * them.
     */
    @ViewInject(R.id.text_layout)
    private RelativeLayout text_layout;
    @ViewInject(R.id.audio_layout)
    private RelativeLayout audio_layout;
    @ViewInject(R.id.audio_button)
    private AudioRecorderButton audio_button;
    /**
     * Panel of extra actions, including the image and video buttons; iv_more toggles it, and it is
     * hidden when the keyboard opens or the list is touched.
     */
    @ViewInject(R.id.function_layout)
    private LinearLayout function_layout;
    /**
     * Shown instead of the list and input bar only when the message object has an empty id.
     */
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.rl_video_layout)
    private RelativeLayout rl_video_layout;
    /**
     * Input bar container; its height follows the soft keyboard, and it is the root of the
     * send-button transition.
     */
    @ViewInject(R.id.ll_layout)
    private LinearLayout ll_layout;
    /**
     * Both are injected by setData, not created here, and they must be non-null before
     * requestData, which dereferences timMsg after initListener.
     */
    private TIMChatAdapter timChatAdapter;
    private TIMMsgImpl timMsg;
    /**
     * When true, onDestroy calls timMsg.recover(); setting it false skips that call.
     */
    public boolean canExit = true;//是否让腾讯云IM Session 销毁
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.chat_layout;
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    protected void initialized() {
    }

    @OnClick({R.id.tv_send, R.id.iv_audio, R.id.iv_text, R.id.send_video_layout, R.id.iv_more, R.id.send_image_layout})
    @Override
    public void onClick(View v) {
        // ClickUtils judges a repeat by the view id, so a second tap on the same control inside
        // its window is dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }

        switch (v.getId()) {
            case R.id.iv_audio:
                text_layout.setVisibility(View.GONE);
                audio_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_text:
                text_layout.setVisibility(View.VISIBLE);
                audio_layout.setVisibility(View.GONE);
                break;
            case R.id.send_image_layout:
            case R.id.send_video_layout://选择图片、视频
                // Opens the gallery for exactly one item of any media type with request code 1;
                // the choice comes back to onActivityResult with RESULT_OK.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_mu_default)
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(1)
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(true) // 是否可播放音频
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(false)// 是否隐藏uCrop工具栏
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .cropCompressQuality(70)// 裁剪压缩质量
                        .forResult(1);
                break;
            case R.id.iv_more:

                // Toggles the panel, and hides the keyboard when the panel opens so the two do not
                // stack at the bottom; either way the list then scrolls toward its end.
                if (function_layout.getVisibility() == View.VISIBLE) {
                    function_layout.setVisibility(View.GONE);
                } else {
                    function_layout.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
                }
                recyclerView.smoothScrollToPosition(timChatAdapter.getData().size());
                break;
            case R.id.tv_send:
                sendText();
                break;
        }
    }

    /**
     * Uses getLifecycleActivity, so the fragment must be attached when this is called.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
    }

    /**
     * Builds the fragment and injects its adapter and message object in one step.
     */
    public static TIMChatFgt getInstance(TIMMsgImpl timMsgImpl, TIMChatAdapter timChatAdapter) {
        TIMChatFgt timChatFgt = new TIMChatFgt();
        timChatFgt.setData(timChatAdapter, timMsgImpl);
        return timChatFgt;
    }

    public void setData(TIMChatAdapter timChatAdapter, TIMMsgImpl timMsgImpl) {
        this.timChatAdapter = timChatAdapter;
        this.timMsg = timMsgImpl;
    }

    /**
     * Registers every listener at once; with a null timMsg it returns before touching any view, so
     * nothing below is wired.
     */
    private void initListener() {
        if (timMsg == null)
            return;
        //录音事件监听
        audio_button.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                // The recorded length is truncated to whole seconds, so 3.7 seconds is sent as 3.
                timMsg.sendSound(filePath, (int) seconds);
            }
        });

        // Makes this fragment the receiver of onNewMessages and onNewSystemMessage.
        timMsg.setOnMessageListener(this);

        // Send results pass through the base callback first and then to this fragment's onError or
        // onSuccess.
        timMsg.setTIMValueCallBackListener(new TIMMsgImpl.TIMValueCallBackImpl<com.tencent.imsdk.TIMMessage>() {
            @Override
            public void onError(int i, String s, com.tencent.imsdk.TIMMessage timMessage) {
                super.onError(i, s, timMessage);
                TIMChatFgt.this.onError(i, s);
            }

            @Override
            public void onSuccess(com.tencent.imsdk.TIMMessage timMessage) {
                super.onSuccess(timMessage);
                TIMChatFgt.this.onSuccess(timMessage);
            }
        });

        edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action takes the same path as tv_send, and returning true
                // consumes it; any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                    return true;
                }
                return false;
            }
        });

        //软键盘的打开关闭监听
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(getView().getRootView());
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_layout.getLayoutParams();
                // Makes room for the keyboard plus the 52dp bar; for example, an 800px keyboard on
                // a density-3 screen gives 800 + 156 = 956px.
                layoutParams.height = keyboardHeight + WannengUtils.dp2px(getLifecycleActivity(), 52);//防止输入法变化
                ll_layout.setLayoutParams(layoutParams);
                function_layout.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_layout.getLayoutParams();
                // Restores natural height once the keyboard is gone.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;//防止输入法变化
                ll_layout.setLayoutParams(layoutParams);
            }
        });

        //列表down滑关闭输入法
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
                    if (function_layout.getVisibility() == View.VISIBLE) {
                        function_layout.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });

        //监听输入框变更
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks both the text length and the current visibility, so the swap runs only
                // when the text changes between empty and non-empty, not on every keystroke. With
                // text present, the send button shows and iv_more's parent hides.
                if (s.toString().length() > 0 && tv_send.getVisibility() == View.GONE) {
                    TransitionSet set = new TransitionSet()
                            .addTransition(new Scale(0.5f))
                            .addTransition(new Fade())
                            .setInterpolator(new LinearOutSlowInInterpolator())
                            .setDuration(50);
                    // The transition must begin before the visibility changes so that it captures
                    // the starting state.
                    TransitionManager.beginDelayedTransition(ll_layout, set);
                    tv_send.setVisibility(View.VISIBLE);
                    ((View) iv_more.getParent()).setVisibility(View.GONE);
                } else if (s.toString().length() == 0 && tv_send.getVisibility() == View.VISIBLE) {
                    TransitionSet set = new TransitionSet()
                            .addTransition(new Scale(0.5f))
                            .addTransition(new Fade())
                            .setInterpolator(new FastOutLinearInInterpolator())
                            .setDuration(50);
                    TransitionManager.beginDelayedTransition(ll_layout, set);
                    tv_send.setVisibility(View.GONE);
                    ((View) iv_more.getParent()).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 发送聊天
     */
    private void sendText() {
        // Only truly empty text is ignored; TextUtils.isEmpty treats spaces as content, so
        // whitespace-only text is sent.
        if (TextUtils.isEmpty(edit_text.getText().toString())) {

        } else {
            timMsg.sendText(edit_text.getText().toString());
            // Clearing the field fires onTextChanged with length 0, which swaps the send button
            // back to the more button.
            edit_text.setText("");
        }
    }


    /**
     * Builds a single animator that scales the view on both axes together from value1 to value2.
     */
    private Animator createAnimation(View view, float value1, float value2) {
        return TransitionUtils.mergeAnimators(AnimatorUtils.ofFloat(view, View.SCALE_X, value1, value2),
                AnimatorUtils.ofFloat(view, View.SCALE_Y, value1, value2));
    }


    @Override
    protected void requestData() {
        // Keeps the keyboard hidden on entry and resizes the window when it opens, which the
        // keyboard listener's height logic relies on.
        getLifecycleActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        audio_button.setButtonColorType(2);
        // Hands rl_video_layout to the recording button along with colour type 2.
        audio_button.setImageView2(rl_video_layout);

        recyclerView.setAdapter(timChatAdapter);
        linearLayoutManager = new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
        // Every row gets 18dp below it and the first row also gets 18dp above, so the gaps are
        // even from the top of the list.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int intv = NiceUtil.dp2px(getLifecycleActivity(), 18);
                outRect.bottom = intv;
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = intv;
                }
            }
        });

        // Listeners are registered before the id check, so they exist even when the closed-room
        // notice is shown.
        initListener();
        if (TextUtils.isEmpty(timMsg.getId())) {
            tv_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            ll_layout.setVisibility(View.INVISIBLE);
            tv_null.setLineSpacing(ToolKit.dip2px(getLifecycleActivity(), 10), 1);
            SpannableString spannableString = new SpannableString("本场比赛已结束\n直播间已关闭");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffa1a1a1"));
            ForegroundColorSpan darkBlueSpan = new ForegroundColorSpan(Color.parseColor("#ff222222"));
            // Indices 0–7 cover the first line in the darker colour; from index 7, which is the
            // newline, to the end the text is grey.
            spannableString.setSpan(colorSpan, 7, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(darkBlueSpan, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_null.setText(spannableString);
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set
            // first; the icon goes in the top slot.
            Drawable imgDrawable = getResources().getDrawable(R.mipmap.icon_empty_chat);//获得图片资源
            imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth(), imgDrawable.getIntrinsicHeight());
            tv_null.setCompoundDrawables(tv_null.getCompoundDrawables()[0], imgDrawable, tv_null.getCompoundDrawables()[2], tv_null.getCompoundDrawables()[0]);
        } else {
            tv_null.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void toRefresh() {

    }

    /**
     * 消息发送失败
     */
    public void onError(int i, String s) {
        // Refreshes every row instead of locating the failed message.
        timChatAdapter.notifyDataSetChanged();
    }

    /**
     * Scans from the newest row backward and matches by message id. The first match gets the
     * confirmed message, is reported to addItemListener and has its row refreshed. When nothing
     * matches, nothing changes. A message split into several rows shares one id, so only its last
     * row is updated.
     */
    public void onSuccess(com.tencent.imsdk.TIMMessage timMessage) {
        List<ChatBean> chatBeans = timChatAdapter.getData();
        for (int i = chatBeans.size() - 1; i >= 0; i--) {
            ChatBean chatBean = chatBeans.get(i);
            if (chatBean.getTimMessage().getMsgId().equals(timMessage.getMsgId())) {
                chatBean.setTimMessage(timMessage);
                if (addItemListener != null) {
                    addItemListener.newItem(chatBean);
                }
                timChatAdapter.notifyItemRangeChanged(i, 1);
                break;
            }
        }
    }

    /**
     * 及时消息推送
     */
    @Override
    public void onNewMessages(com.tencent.imsdk.TIMMessage timMessage) {
        // Creates one ChatBean per message element. addItemListener hears only messages whose
        // status is SendSucc, and all the rows are added in one addData call before scrolling to
        // the end.
        L.e("TIM", "聊天室收到消息");
        List<ChatBean> chatBeans = new ArrayList<>();
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            ChatBean chatBean = new ChatBean(timMessage, timMessage.getElement(i));
            if (null != addItemListener && timMessage.status() == TIMMessageStatus.SendSucc) {
                addItemListener.newItem(chatBean);
            }
            chatBeans.add(chatBean);
        }
        timChatAdapter.addData(chatBeans);
        recyclerView.smoothScrollToPosition(timChatAdapter.getData().size());
    }

    /**
     * 系统推送消息
     *
     * @param groupId        群组 ID
     * @param groupName      群组名称
     * @param systemMessages 系统消息
     */
    @Override
    public void onNewSystemMessage(String groupId, String groupName, com.tencent.imsdk.TIMMessage systemMessages) {
        // System messages are only forwarded to the group listener and are never added to the
        // list.
        L.e("onNewSystemMessage：：" + groupId + "--" + groupName);
        if (groupNumbersMessageListener != null) {
            groupNumbersMessageListener.onNewSystemMessage(groupId, groupName, systemMessages);
        }
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first; the session is recovered afterward only when canExit
        // allows it.
        super.onDestroy();
        if (canExit) {
            timMsg.recover();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("onActivityResult：：" + resultCode + "--" + data);
        // Result code -100 carries pathType, path and time extras; the int time is widened to
        // long. A missing type or path stops here, a type of "video" sends a video, and any other
        // type sends an image.
        if (resultCode == -100) {//相机视频
            String pathType = data.getStringExtra("pathType");
            String path = data.getStringExtra("path");
            long time = data.getIntExtra("time", 0);
            if (pathType == null || path == null) {
                return;
            }
            if (pathType.equals("video")) {
                timMsg.sendVideo(path, time);
            } else {
                timMsg.sendImage(path);
            }
        }

        // This check is separate from the -100 one, but RESULT_OK is -1, so at most one of them
        // runs. Each selected item uses its compressed path when it was compressed and its
        // original path otherwise; a type containing "image" goes out as an image, and anything
        // else as a video with its duration.
        if (resultCode == Activity.RESULT_OK) {// 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).isCompressed()) {
                    if (selectList.get(i).getPictureType().contains("image")) {//图片
                        timMsg.sendImage(selectList.get(i).getCompressPath());
                    } else {
                        timMsg.sendVideo(selectList.get(i).getCompressPath(), selectList.get(i).getDuration());
                    }
                } else {
                    if (selectList.get(i).getPictureType().contains("image")) {//图片
                        timMsg.sendImage(selectList.get(i).getPath());
                    } else {
                        timMsg.sendVideo(selectList.get(i).getPath(), selectList.get(i).getDuration());
                    }
                }
            }
        }
    }

    /**
     * Gives the header scroll helper the list whose scroll position it must follow.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Receives the system messages forwarded from onNewSystemMessage; it may stay null.
     */
    public void setGroupNumberListener(TIMMessageChatListener timMessageChatListener) {
        this.groupNumbersMessageListener = timMessageChatListener;
    }

    private TIMMessageChatListener groupNumbersMessageListener;
    /**
     * Receives new ChatBeans both from incoming messages marked SendSucc and from sends confirmed
     * in onSuccess.
     */
    private TIMChatAdapter.AddItemListener addItemListener;

    public void setNewMessageListener(TIMChatAdapter.AddItemListener addItemListener) {
        this.addItemListener = addItemListener;
    }

}
