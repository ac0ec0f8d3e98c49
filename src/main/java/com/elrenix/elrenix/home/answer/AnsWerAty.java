/*
 * Screen for answering a question: it loads the question's details from the server and shows its
 * title, text, reward, voice clip and media, then lets the user write an answer with images or
 * video, goods, a voice recording and an anonymity flag. requestData reads the question id from
 * the intent, sets up the recorder and the three media lists, and asks for the question details.
 * Sending starts in onClick: the text length is checked, then startUpFile uploads any recorded
 * audio and defers the post until the upload finishes. updata then collects the attachments and
 * AnsWer.answerAddPost submits them. Every server reply arrives in onComplete, which branches on a
 * substring of the request URL. The fields isUp, audioUrl, dura and audio_play_url are shared
 * between the recorder, the uploader and the send step.
 */
package com.elrenix.elrenix.home.answer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.QuestionBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.http.AnsWer;
import com.elrenix.elrenix.http.AnsWer2;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.view.AudioRecorderButton;
import com.elrenix.elrenix.view.MultimediaAnswerRecyclerView;
import com.elrenix.elrenix.view.NestedScrollViewCan;
import com.elrenix.elrenix.view.PercentCircle;
import com.elrenix.elrenix.wanneng.MediaManager;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：回答页面
 */
public class AnsWerAty extends BaseAty {

    /**
     * Container whose child changes are animated when the full question is expanded or collapsed.
     */
    @ViewInject(R.id.scroll_view)
    NestedScrollViewCan scroll_view;
    /**
     * Expandable question section; whether it is GONE decides which arrow icon and label the
     * rl_layout tap switches to.
     */
    @ViewInject(R.id.ll_layout)LinearLayout ll_layout;
    @ViewInject(R.id.iv_top_or_bottom)ImageView iv_top_or_bottom;
    @ViewInject(R.id.tv1)TextView tv1;
    @ViewInject(R.id.tv_content)
    private EditText tv_content;// 内容
    @ViewInject(R.id.tv_send)
    private TextView tv_send;// 发送
    @ViewInject(R.id.tv_title)
    private TextView tv_title;// 标题
    @ViewInject(R.id.tv_follow_number)
    private TextView tv_follow_number;// 关注人数
    @ViewInject(R.id.tv_speak_number)
    private TextView tv_speak_number;// 回答人数
    @ViewInject(R.id.audio_recorder)
    private AudioRecorderButton audio_recorder;// 录音按钮
    @ViewInject(R.id.rl_content_layout)
    private RelativeLayout rl_content_layout;// 隐藏布局
    @ViewInject(R.id.iv_audio_icon)
    private ImageView iv_audio_icon;// 录音按钮变化的图标
    @ViewInject(R.id.iv_audio_v)
    private ImageView iv_audio_v;
    @ViewInject(R.id.tv_audio_time)
    private TextView tv_audio_time;//录音时的显示时间
    @ViewInject(R.id.rl_audio_input)
    private RelativeLayout rl_audio_input;//录音布局
    @ViewInject(R.id.rl_play_audio)
    private RelativeLayout rl_play_audio;//显示回答的录音内容
    @ViewInject(R.id.rl_bg_layout)
    private RelativeLayout rl_bg_layout;// 提交成功布局
    @ViewInject(R.id.rl_hint)
    private RelativeLayout rl_hint;// 提示布局
    @ViewInject(R.id.answer_content)
    private TextView answer_content;// 问题描述
    @ViewInject(R.id.tv_look)
    private TextView tv_look;// 是否匿名
    @ViewInject(R.id.root_view)
    private RelativeLayout root_view;//根布局
    @ViewInject(R.id.iv_look_image)
    private ImageView iv_look_image;//匿名图标
    @ViewInject(R.id.multimediaRecyclerView1)
    private MultimediaAnswerRecyclerView multimediaRecyclerView1;
    @ViewInject(R.id.multimediaRecyclerView2)
    private MultimediaAnswerRecyclerView multimediaRecyclerView2;
    @ViewInject(R.id.multimediaRecyclerView3)
    private MultimediaAnswerRecyclerView multimediaRecyclerView3;
    @ViewInject(R.id.reward_money)
    private TextView reward_money;//悬赏金额
    @ViewInject(R.id.collect_question)
    private TextView collect_question;//收藏问题
    @ViewInject(R.id.rl_play_layout_fast)
    private RelativeLayout rl_play_layout_fast;//播放录音布局
    @ViewInject(R.id.iv_play_audio_fast)
    private ImageView iv_play_audio_fast;//播放语音按钮
    @ViewInject(R.id.tv_audio_time_fast)
    private TextView tv_audio_time_fast;//播放录音时长
    @ViewInject(R.id.ll_reward)
    private LinearLayout ll_reward;//悬赏布局
    @ViewInject(R.id.rl_video_layout)
    private RelativeLayout rl_video_layout;
    /**
     * Not injected: assigned in the progress popup's settingView callback, so it is set only once
     * that popup has built its view.
     */
    private PercentCircle percent_circle;//提交百分比
    private TextView percent_title;//百分
    @ViewInject(R.id.iv_play_audio)
    private ImageView iv_play_audio;
    /**
     * Local file path of the most recent recording, set by the recorder's finish listener; it is
     * both played back and uploaded from here.
     */
    private String audio_play_url;

    /**
     * Question id from the "id" intent extra, or null if the extra is absent; sent with the
     * detail, follow and answer requests. onComplete's int parameter of the same name hides it
     * there.
     */
    private String id;
    /**
     * Sent unchanged to answerAddPost; the ll_look_layout tap flips it between "1" and "2".
     */
    private String is_anonymous = "1";//是否匿名
    /**
     * Remote URL of the uploaded recording, taken from the upload reply's "url" entry; it stays
     * empty until an upload succeeds.
     */
    private String audioUrl = "";//音频路径
    /**
     * Whole seconds of the recording, truncated from the recorder's float, e.g. 4.7 s becomes 4.
     */
    private int dura = 0;//音频时长
    private String videoUrl = "";//视频路径
    private String videoImageUrl = "";//视频封面路径
    /**
     * This list and goodIdList are cleared and rebuilt by updata on every send, so they always
     * reflect the lists' current contents.
     */
    private ArrayList<String> imageurlList = new ArrayList<>();//图片路径集合
    private ArrayList<String> goodIdList = new ArrayList<>();//添加商品的id
    private QuestionBean mQuestionBean;
    /**
     * Lets startUpFile tell whether to upload, wait for a running upload, or reuse the finished
     * one.
     */
    private int isUp = 0;//是否在上传，0未上传，1上传中，2上传过了

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_answer;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
    }

    /**
     * Every tap on the bound views first goes through ClickUtils' per-view-id double-click filter,
     * and a tap it flags is dropped with a log.
     */
    @Override
    @OnClick({R.id.rl_layout, R.id.tv_send, R.id.rl_hint, R.id.iv_delete, R.id.rl_play_layout, R.id.ll_look_layout, 2131298496, R.id.rl_play_layout_fast,
            2131298787, R.id.collect_question})
    public void onClick(View v) {
        super.onClick(v);
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_send:// 发送
                // Built before the checks so it can either run at once or be handed to startUpFile
                // and run after the audio upload completes. Setting isUp back to 0 means a later
                // send with the recording still showing uploads it again.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        isUp = 0;
                        updata();
                        // The text goes through stringToUtf8 and every '+' in the result becomes
                        // "%20"; the duration is sent as a string, and the reply comes back to
                        // this activity's onComplete.
                        AnsWer.answerAddPost(Config.getInstance().getId(), id, BaseAty.stringToUtf8(tv_content.getText().toString()).replaceAll("\\+", "%20"), is_anonymous, videoUrl, imageurlList, audioUrl, videoImageUrl, dura + "", goodIdList, AnsWerAty.this);
                    }
                };
                // While multimediaRecyclerView2 reports getUpState() as true, sending is refused
                // with an "uploading" toast.
                if (!multimediaRecyclerView2.getUpState()) {
                    // Counts UTF-16 characters of the raw text, so a four-character answer such as
                    // "四个字啊" is rejected.
                    if (tv_content.getText().toString().length() < 5) {
                        showToast("回答问题字数必须大于等于5个字");
                        return;
                    }
                    // True means there is no recording to upload or it has already been uploaded,
                    // so the post runs now. False means an upload has just started, and its
                    // completion will run the post, or an upload is still running.
                    if (startUpFile(runnable)) {
                        runnable.run();
                    }
                }else {
                    showToast("正在上传");
                }
                break;
            case R.id.rl_layout:
                // Animates the visibility change inside scroll_view so the question section slides
                // open or closed.
                TransitionManager.beginDelayedTransition(scroll_view);
                if (ll_layout.getVisibility() == View.GONE){
                    iv_top_or_bottom.setImageDrawable(getResources().getDrawable(R.mipmap.icon_top));
                    ll_layout.setVisibility(View.VISIBLE);
                    tv1.setText("收回问题");
                } else {
                    iv_top_or_bottom.setImageDrawable(getResources().getDrawable(R.mipmap.icon_bottom));
                    ll_layout.setVisibility(View.GONE);
                    tv1.setText("查看全部问题");
                }
                break;
            case R.id.iv_delete:
                // Hides the playback panel and shows the recorder again; audio_play_url is kept,
                // but startUpFile ignores it while rl_play_audio is hidden.
                checkBottomState(2);
                break;
            case R.id.collect_question:
                // Does nothing until the question details have loaded. is_follow "2" means already
                // followed, so the tap unfollows; the label changes only when onComplete sees the
                // reply.
                if (mQuestionBean != null) {
                    if (mQuestionBean.getIs_follow().equals("2")) {
                        AnsWer2.unFollowQuestion(Config.getInstance().getId(),id,this);
                    } else {
                        AnsWer2.followQuestion(Config.getInstance().getId(),id,this);
                    }
                }
                break;
            case R.id.rl_hint://选择状态
                checkBottomState(2);
                break;
            case R.id.ll_look_layout:  // 是否匿名
                // Trace: starting at "1", a tap stores "2", shows the no-look icon and the "已匿名"
                // toast, and the next tap restores "1".
                if (is_anonymous.equals("1")) {
                    iv_look_image.setImageResource(R.mipmap.icon_answer_no_look2);
                    tv_look.setText("非匿名");
                    is_anonymous = "2";
                    showToast("已匿名");
                } else {
                    iv_look_image.setImageResource(R.mipmap.icon_answer_look2);
                    tv_look.setText("匿名");
                    is_anonymous = "1";
                    showToast("已取消匿名");
                }
                break;
            case R.id.rl_play_layout://播放
                // The animation starts first, and if MediaManager is already playing it is stopped
                // and reset to frame 0 and playback pauses, so the same tap toggles play and
                // pause. The completion listener resets the animation when the clip ends.
                final AnimationDrawable drawable = (AnimationDrawable) iv_play_audio.getBackground();
                drawable.start();
                if (MediaManager.isPlaying()) {
                    drawable.stop();
                    drawable.selectDrawable(0);
                    MediaManager.pause();
                } else {
                    MediaManager.playSound(audio_play_url,new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            drawable.stop();
                            drawable.selectDrawable(0);
                        }
                    });
                }
                break;
            case R.id.rl_play_layout_fast://播放
                // Same play/pause toggle as above, but it plays the question's own audio URL from
                // mQuestionBean instead of the local recording.
                final AnimationDrawable drawable2 = (AnimationDrawable) iv_play_audio_fast.getBackground();
                drawable2.start();
                if (MediaManager.isPlaying()) {
                    drawable2.stop();
                    drawable2.selectDrawable(0);
                    MediaManager.pause();
                } else {
                    MediaManager.playSound(mQuestionBean.getAudio_url(),new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            drawable2.stop();
                            drawable2.selectDrawable(0);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // is_follow is updated locally to mirror the server: "1" after unfollow, "2" after follow,
        // and the label follows it.
        if (url.contains("/Api/Question/QuestionUnFollow")){
            mQuestionBean.setIs_follow("1");
            collect_question.setText("关注问题");
        }else if (url.contains("/Api/Question/QuestionFollow")){
            mQuestionBean.setIs_follow("2");//已收藏
            collect_question.setText("已关注");
        }
        // A successful post shows the success overlay with a transition, then closes the screen
        // 2000 ms later on the main-thread handler.
        if (url.contains("QuestionAnswer/AnswerAddPost")) {// 发表回答
            TransitionManager.beginDelayedTransition(root_view);
            rl_bg_layout.setVisibility(View.VISIBLE);
            HandleUtils.getMainThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },2000);
        }
        if (url.contains("/Api/Question/QuestionInfo")) {// 问题详情
            try {
                // Only the "data" object is mapped to QuestionBean. On a JSONException the stack
                // trace is printed and mQuestionBean keeps its previous value, null on the first
                // load, which skips the display block.
                mQuestionBean = GsonUtil.GsonToBean(new JSONObject(strResult).getJSONObject("data").toString(),QuestionBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mQuestionBean != null) {
                tv_follow_number.setText(mQuestionBean.getCollect_count());
                tv_speak_number.setText(mQuestionBean.getComment_count());
                tv_title.setText(Util.getUrlDecodeText(mQuestionBean.getQuestion_title()));
                if (!TextUtils.isEmpty(mQuestionBean.getQuestion_content())) {
                    // The decoded description gets a run of leading spaces; with no description
                    // the whole content area is hidden.
                    answer_content.setText("             "+utf8ToString(mQuestionBean.getQuestion_content()));
                } else {
                    rl_content_layout.setVisibility(View.GONE);
                }
                // Only is_reward "2" shows the reward row with its amount; any other value hides
                // it.
                if ("2".equals(mQuestionBean.getIs_reward())) {
                    ll_reward.setVisibility(View.VISIBLE);
                    reward_money.setText(mQuestionBean.getElrenix_currency());
                } else {
                    ll_reward.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(mQuestionBean.getAudio_url())) {
                    rl_play_layout_fast.setVisibility(View.GONE);
                } else {
                    rl_play_layout_fast.setVisibility(View.VISIBLE);
                    // Duration gets a trailing double quote as a seconds mark, e.g. 12 becomes
                    // 12".
                    tv_audio_time_fast.setText(mQuestionBean.getAudio_duration()+"\"");
                }
                if (mQuestionBean.getFile() != null && mQuestionBean.getFile().size() > 0) {
                    multimediaRecyclerView1.setVisibility(View.VISIBLE);
                    multimediaRecyclerView1.addMode(false);
                    List<MultimediaAnswerRecyclerView.MultimediaBean> multimediaBeans = new ArrayList<>();
                    for (int i = 0; i < mQuestionBean.getFile().size(); i++) {
                        // media_type "2" maps to bean type 1, the type updata treats as video, and
                        // anything else maps to 0; the list is shown read-only with 9 passed as
                        // the limit.
                        multimediaBeans.add(i,multimediaRecyclerView1.createBean()
                                .setType(mQuestionBean.getFile().get(i).getMedia_type().equals("2") ? 1 : 0)
                                .setUrl(mQuestionBean.getFile().get(i).getMedia_url())
                                .getMultimediaBean());
                    }
                    multimediaRecyclerView1.initAdapter(multimediaBeans,9);
                }else {
                    multimediaRecyclerView1.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void requestData() {
        // Without the extra, id stays null and is sent that way in later requests.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        // When a recording ends, its truncated length and file path are stored and the bottom area
        // switches to the playback panel.
        audio_recorder.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                tv_audio_time.setText((int)seconds+"\"");
                dura = (int) seconds;
                audio_play_url = filePath;
                checkBottomState(3);
            }
        });
        // List 1 is read-only and shows the question's media; list 2 is editable for the answer's
        // images or video; list 3 is editable for attached goods.
        multimediaRecyclerView1.addMode(false);
        multimediaRecyclerView1.setEditMode(false);
        multimediaRecyclerView2.addMode(true);
        multimediaRecyclerView2.setEditMode(true);
        multimediaRecyclerView2.initAdapter(null,9);
        // As soon as files are picked (fileCheck), list 2 starts uploading them itself; that is
        // why send checks its getUpState() first.
        multimediaRecyclerView2.setUpFileFinish(new MultimediaAnswerRecyclerView.UpFileFinish() {
            @Override
            public void fileCheck() {
                multimediaRecyclerView2.upFile("5");
            }

            @Override
            public void upFileFinish() {

            }
        });
        multimediaRecyclerView3.addMode(true);
        multimediaRecyclerView3.setEditMode(true);
        multimediaRecyclerView3.initAdapter(null,9);
        multimediaRecyclerView3.setItemClickListener(new MultimediaAnswerRecyclerView.ItemClickListener() {
            @Override
            public void onItemClick(MultimediaAnswerRecyclerView.MultimediaBean multimediaBean) {
                // An item with no URL opens the goods picker popup, which fills
                // multimediaRecyclerView3; an item with a URL opens that goods detail page,
                // passing the item id as "goods_id".
                if (TextUtils.isEmpty(multimediaBean.getUrl())) {

                    AnswerShoppingPop answerShoppingPop = new AnswerShoppingPop();
                    answerShoppingPop.show(AnsWerAty.this,getRootView(),multimediaRecyclerView3);
                }else {

                    startActivity(new Intent(AnsWerAty.this, GoodsDetailsAty.class).putExtra("goods_id",multimediaBean.getId()));
                }
            }
        });
        // Gives list 3's empty slot the add-goods image instead of a generic one.
        multimediaRecyclerView3.setSetDefaultImage(new MultimediaAnswerRecyclerView.SetDefaultImage() {
            @Override
            public void getView(ImageView imageView) {
                imageView.setImageResource(R.mipmap.icon_add_goods_default);
            }
        });
        audio_recorder.setImageView1(iv_audio_icon);
        audio_recorder.setImageView2(rl_video_layout);
        tv_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts with the recorder showing and the send button enabled, then requests the question
        // details with an empty third argument.
        checkBottomState(2);
        checkOkBt(true);
        AnsWer2.getQuestionInfo(Config.getInstance().getId(),id,"",this);
    }

    //开始上传文件
    private boolean startUpFile(Runnable runnable) {
        // A hidden playback panel means there is no recording to send, so the caller may post
        // immediately.
        if (rl_play_audio.getVisibility() != View.VISIBLE) {//没有文件
            return true;
        } else if (isUp == 2) {
            return true;
        } else if (isUp == 1) {
            return false;
        } else {
            // Marked as in progress before the upload starts, so taps during the upload return
            // false instead of starting a second upload.
            isUp = 1;
            final WannengAlertPop wannengAlertPop = new WannengAlertPop();
            // Upload callbacks may arrive off the UI thread, so every view change and the deferred
            // post are posted to the main-thread handler.
            FileResource.UploadFile(new File(audio_play_url),"3","5",new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // Stores the remote URL and marks the upload done before the deferred post
                    // runs; that runnable then resets isUp to 0 itself.
                    audioUrl = map.get("url");
                    isUp = 2;
                    HandleUtils.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            wannengAlertPop.dissmiss();
                            runnable.run();
                        }
                    });
                }

                @Override
                public void onLoading(long total, final long current, boolean isUploading) {
                    super.onLoading(total, current, isUploading);
                    if (isUploading) {
                        // Converting to float avoids integer division: with current 512 and total
                        // 2048 the result is 0.25 × 100 = 25, where integer division would give 0.
                        float uploaded = Float.parseFloat(current + "");
                        final int percent = (int) ((uploaded / total) * 100);
                        HandleUtils.getMainThreadHandler().post(new Runnable() {

                            @Override
                            public void run() {
                                percent_title.setText(percent + "%");
                                percent_circle.setMaxProgress((int) current);
                                percent_circle.setProgress((int)total);
                            }
                        });
                    }
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    // A failure sets the state back to "not uploaded" so the next send tries
                    // again; the deferred post is never run.
                    isUp = 0;
                    HandleUtils.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            wannengAlertPop.dissmiss();
                            showToast("上传失败");
                        }
                    });
                }
            });
            // The progress popup is shown right after the upload starts; cancelling it asks
            // ApiTool to cancel the upload, and settingView hands over the views that onLoading
            // updates.
            wannengAlertPop.showProgress("",0,new WannengAlertPop.AlertClickListener() {
                @Override
                public void cancle() {
                    ApiTool.cancelUploadFile();
                }

                @Override
                public void settingView(View view) {
                    percent_title = view.findViewById(R.id.tv_title);
                    percent_circle = view.findViewById(R.id.percent_circle);
                }

                @Override
                public void confirm() {

                }

                @Override
                public void dissmis() {

                }
            });
            // Tells onClick not to post now; the completion callback will run the post.
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaManager is shared and static, so playback is paused here to keep audio from running
        // after the screen is gone.
        MediaManager.pause();
    }

    /**
     * Changes the button only when its enabled state differs from the request, and does nothing if
     * tv_send was not injected.
     */
    private void checkOkBt(boolean enable){
        if (tv_send != null && enable && !tv_send.isEnabled()) {
            tv_send.setEnabled(true);
            tv_send.setTextColor(Color.parseColor("#FFFFFF"));
            tv_send.setBackground(getResources().getDrawable(R.drawable.shape_green_next_bg4));
        }else if (tv_send != null && !enable && tv_send.isEnabled()) {
            tv_send.setEnabled(false);
            tv_send.setTextColor(Color.parseColor("#E3E3E3"));
            tv_send.setBackgroundColor(Color.parseColor("#A1A1A1"));
        }
    }

    public class HotAdapter extends RecyclerView.Adapter<Holder>{

        @Override
        public int getItemCount() {
            return 0;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AnsWerAty.this).inflate(R.layout.item_vip_shop_answer,null);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {

            holder.tv_shop_title.setText("");
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.pic_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
        }
    }

    /**
     * Looks up the row's cover and title views once per inflated row so binding does not search
     * again.
     */
    public class Holder extends RecyclerView.ViewHolder{
        private ImageView iv_cover;
        private TextView tv_shop_title;
        public Holder(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_shop_title = itemView.findViewById(R.id.tv_shop_title);
        }
    }

    /**
     * Rebuilds the attachment fields from what the lists currently hold, so removed items never
     * reach the request.
     */
    private void updata(){
        imageurlList.clear();
        goodIdList.clear();
        videoUrl = "";
        videoImageUrl = "";
        List<MultimediaAnswerRecyclerView.MultimediaBean> list = multimediaRecyclerView2.getData();
        for (int i = 0; i < list.size(); i++) {
            MultimediaAnswerRecyclerView.MultimediaBean multimediaBean = list.get(i);
            // For a video the bean's id, not its URL, is sent as the video address, along with its
            // cover URL; with several videos the last one wins.
            if (multimediaBean.getType() == 1){//视频
                videoUrl = multimediaBean.getId();
                videoImageUrl = multimediaBean.getVideo_image_url();
            }else {
                imageurlList.add(multimediaBean.getUrl());
            }
        }
        List<MultimediaAnswerRecyclerView.MultimediaBean> goodsList = multimediaRecyclerView3.getData();
        // Only the ids of the chosen goods are sent.
        for (int i = 0; i < goodsList.size(); i++) {
            MultimediaAnswerRecyclerView.MultimediaBean multimediaBean = goodsList.get(i);
            goodIdList.add(multimediaBean.getId());
        }
    }

    //检查底部显示状态 1显示提示 2显示录音按钮 3显示录音文件
    private void checkBottomState(int state){
        // Makes exactly one of the three bottom panels visible; any other value leaves them
        // unchanged, and this class only passes 2 and 3.
        switch (state) {
            case 2:
                rl_audio_input.setVisibility(View.VISIBLE);
                rl_hint.setVisibility(View.GONE);
                rl_play_audio.setVisibility(View.GONE);
                break;
            case 3:
                rl_play_audio.setVisibility(View.VISIBLE);
                rl_audio_input.setVisibility(View.GONE);
                rl_hint.setVisibility(View.GONE);
                break;
            case 1:
                rl_hint.setVisibility(View.VISIBLE);
                rl_audio_input.setVisibility(View.GONE);
                rl_play_audio.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results to multimediaRecyclerView2 so chosen images or video are added
        // to the answer; no other list receives them.
        multimediaRecyclerView2.onActivityResult(requestCode,resultCode,data);
    }
}
