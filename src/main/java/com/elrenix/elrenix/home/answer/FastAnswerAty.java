/*
 * Builds the quick-question screen: a title, optional body text, a media grid, an optional voice
 * recording and an anonymity toggle, which are sent to the server as a free or paid question.
 * Sending goes tv_send click, validation, then the send panel from showLofts, which can post for
 * free or open the amount panel from showMoney. Both post paths pass a Runnable to startUpFile,
 * which first uploads a recorded clip when the playback panel is visible and then runs the post.
 * The post's reply reaches onComplete, which closes this screen and opens the success screen.
 * MediaManager playback is tied to the activity lifecycle.
 */
package com.elrenix.elrenix.home.answer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.AnsWer;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.RegexUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.AudioRecorderButton;
import com.elrenix.elrenix.view.MultimediaAnswerRecyclerView;
import com.elrenix.elrenix.view.PercentCircle;
import com.elrenix.elrenix.wanneng.MediaManager;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The layout and the fields marked ViewInject are bound by the base activity; initialized sets up
 * listeners, and the three request callbacks return to onComplete.
 */
public class FastAnswerAty extends BaseAty {
    /**
     * Tracks whether the counter is in its red, over-limit colour, so the colour is changed only
     * when the trimmed length crosses 49. It starts true, so the first edit within 49 characters
     * sets the dark colour.
     */
    private boolean flag=true;//判断字是否超过49个字
    @ViewInject(R.id.tv_text_size)
    private TextView tv_text_size;
    /**
     * True while the trimmed title is non-empty and the send button and hint use their active
     * colours; it only drives styling, and tv_send validates the title itself.
     */
    private boolean flag2=false;//判断是否可以发送
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.edit_text)
    private EditText edit_text;//标题
    @ViewInject(R.id.edit_text_content)
    private EditText edit_text_content;//内容
    @ViewInject(R.id.multimediaRecyclerView)
    private MultimediaAnswerRecyclerView multimediaRecyclerView;//多媒体视图
    @ViewInject(R.id.ll_look_layout)
    private LinearLayout ll_look_layout;//设置匿名
    @ViewInject(R.id.iv_look_image)
    private ImageView iv_look_image;
    @ViewInject(R.id.tv_look)
    private TextView tv_look;
    /**
     * Holds "1" or "2", flipped by ll_look_layout, and sent as-is both in the post and to the
     * success screen.
     */
    private String is_anonymous="1";//是否匿名
    private CommonPopupWindow popupWindow;//弹出窗口
    /**
     * Server URL of the uploaded voice clip, filled by startUpFile from the "url" key of the
     * upload reply; it stays empty when no clip is uploaded.
     */
    private String audioUrl="";//音频文件上传路径
    private int dura=0;//音频播放时间
    @ViewInject(R.id.audio_recorder)
    private AudioRecorderButton audio_recorder;
    /**
     * Id of the video item in the media grid, read by updata; if the grid holds several type-1
     * items, the last one wins.
     */
    private String videoUrl="";//视频
    private String videoImageUrl="";//媒体预览图
    /**
     * Local file path of the last recording, set when recording finishes; it is the file played
     * back and the file uploaded.
     */
    private String audio_play_url;//音频播放路径
    /**
     * Rebuilt by updata before each post from every media item whose type is not 1.
     */
    private ArrayList<String> imageurlList=new ArrayList<>();
    @ViewInject(R.id.rl_layout2)
    private RelativeLayout rl_layout2;
    @ViewInject(R.id.iv_audio_v)
    private ImageView iv_audio_v;
    @ViewInject(R.id.rl_audio_input)
    private RelativeLayout rl_audio_input;
    @ViewInject(R.id.iv_audio_icon)
    private ImageView iv_audio_icon;
    @ViewInject(R.id.iv_play_audio)
    private ImageView iv_play_audio;//语音播放icon
    @ViewInject(R.id.rl_hint)
    private RelativeLayout rl_hint;//提示视图
    @ViewInject(R.id.tv_hint)
    private TextView tv_hint;//提示文案
    @ViewInject(R.id.iv_icon2)
    private ImageView iv_icon2;
    @ViewInject(R.id.rl_play_audio)
    private RelativeLayout rl_play_audio;//播放录音视图
    @ViewInject(R.id.ll_layout)
    private LinearLayout ll_layout;
    @ViewInject(R.id.rl_play_layout)
    private RelativeLayout rl_play_layout;
    @ViewInject(R.id.tv_audio_time)
    private TextView tv_audio_time;
    @ViewInject(R.id.rl_video_layout)
    private RelativeLayout rl_video_layout;
    /**
     * Filled by settingView of the upload progress popup and written by the upload's onLoading
     * callback.
     */
    private PercentCircle percent_circle;
    private TextView percent_title;
    /**
     * Belongs to the amount panel; it stays null until that panel builds its views, and
     * MoneyAdapter checks for null before styling it.
     */
    private TextView tv_ok;//购买按钮
    private TextView tv_sougebi;//搜歌币
    /**
     * Handles the clicks bound by the annotation: send, anonymity toggle, deleting a recording,
     * opening the voice input, and playing the recording.
     */
    @Override
    @OnClick({R.id.tv_send,R.id.ll_look_layout,R.id.iv_delete,R.id.rl_hint,R.id.rl_video_layout,R.id.rl_play_layout})
    public void onClick(View v) {
        // Two clicks on the same view id within the filter's one-second window are dropped, so the
        // send panel or playback is not triggered twice.
        if (ClickUtils.isFastDoubleClick1000(v.getId())){
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()){
            //提交发布话题
            case R.id.tv_send:
                // The limits are checked on the raw title, spaces included, while the counter
                // shows the trimmed length, so the two can differ. For example, 12 characters that
                // include 3 spaces pass here but count as 9.
                if (TextUtils.isEmpty(edit_text.getText().toString())||edit_text.getText().toString().length()>49||edit_text.getText().toString().length()<10){
                    showToast("标题不能少于10个字空并且不能超过字数限制");
                    return;
                }
                // Only a valid title reaches the send panel; body text and media are optional.
                showLofts(tv_send);
                break;
            //切换匿名
            case R.id.ll_look_layout:
                // Each tap swaps the icon and label and flips the value between "1" and "2".
                if (is_anonymous.equals("1")){
                    iv_look_image.setImageResource(R.mipmap.icon_answer_no_look2);
                    tv_look.setText("非匿名");
                    is_anonymous="2";
                    showToast("已匿名");
                }else {
                    iv_look_image.setImageResource(R.mipmap.icon_answer_look2);
                    tv_look.setText("匿名");
                    is_anonymous="1";
                    showToast("已取消匿名");
                }
                break;
            //删除语音
            case R.id.iv_delete:
                // Going back to the input panel hides the playback panel, and startUpFile then
                // skips the clip upload because it checks that panel's visibility.
                checkBottomState(2);
                break;
            //输入框切换
            case R.id.rl_hint:
                // The voice input opens only once a title has been typed.
                if (TextUtils.isEmpty(edit_text.getText().toString())){
                    return;
                }
                // Animates the layout change of rl_layout2 caused by the visibility changes below.
                TransitionManager.beginDelayedTransition(rl_layout2);
                ll_layout.setVisibility(View.VISIBLE);
                checkBottomState(2);
                break;
            //播放音频
            case R.id.rl_play_layout:
                // Starts the speaker animation first, so a tap during playback starts and then
                // stops it, showing frame 0 again.
                AnimationDrawable drawable= (AnimationDrawable)iv_play_audio.getBackground();
                drawable.start();
                // A tap while playing pauses instead of restarting; onResume resumes through
                // MediaManager as well.
                if(MediaManager.isPlaying()){
                    drawable.stop();
                    drawable.selectDrawable(0);
                    MediaManager.pause();
                }else {
                    // When the clip ends, the animation is reset to its first frame so the icon
                    // does not freeze mid-frame.
                    MediaManager.playSound(audio_play_url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            drawable.stop();
                            drawable.selectDrawable(0);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Playback is paused when the screen leaves the foreground, resumed when it returns, and
     * MediaManager's player is released in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
        tv_title.setText("快速提问");
        // The filter is called for each inserted chunk of text. Returning "" drops a chunk that
        // RegexUtil.isAllSpace matches, and returning null keeps the input as typed.
        edit_text.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (RegexUtil.isAllSpace(source.toString())) {
                    return "";
                }
                return null;
            }
        }});
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the title with spaces removed; for example, "ab cd" shows 4/49.
                String title = RegexUtil.trimAllSpace(s.toString());
                tv_text_size.setText(title.length()+"/49");
                // The colour is changed only on a crossing. Going from 49 to 50 characters turns
                // it red and sets flag; dropping back to 49 restores dark and clears it.
                if (title.length() >49&&!flag){
                    tv_text_size.setTextColor(Color.parseColor("#FF1800"));
                    flag=true;
                }else if (title.length() <=49&&flag){
                    tv_text_size.setTextColor(Color.parseColor("#222222"));
                    flag=false;
                }
                // Send styling switches only when the title goes from empty to non-empty or back,
                // which flag2 tracks.
                if (TextUtils.isEmpty(title)&&flag2){
                    tv_send.setTextColor(Color.parseColor("#A1A1A1"));
                    tv_send.setBackgroundColor(Color.parseColor("#E3E3E3"));
                    tv_hint.setTextColor(Color.parseColor("#9B9B9B"));
                    iv_icon2.setImageResource(R.mipmap.icon_answer_audio_jia_no);
                    flag2=false;
                }else if (!flag2&&!TextUtils.isEmpty(title)){
                    flag2=true;
                    tv_send.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_send.setBackgroundResource(R.drawable.shape_green_next_bg4);
                    tv_hint.setTextColor(Color.parseColor("#28B7A3"));
                    iv_icon2.setImageResource(R.mipmap.icon_answer_audio_jia);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        audio_recorder.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                // Seconds are truncated to whole numbers, so a 3.7 second recording is shown as 3"
                // and sent as "3".
                dura=(int)seconds;
                tv_audio_time.setText(dura+"\"");
                audio_play_url=filePath;//获取录音地址
                // After recording, the playback panel replaces the input panel, and its visibility
                // tells startUpFile that a clip must be uploaded before posting.
                checkBottomState(3);
            }
        });
        multimediaRecyclerView.addMode(true);
        multimediaRecyclerView.setEditMode(true);
        multimediaRecyclerView.initAdapter(null,9);
        // fileCheck starts the grid's own upload with type "5", and getUpState on the grid then
        // blocks posting until that upload ends.
        multimediaRecyclerView.setUpFileFinish(new MultimediaAnswerRecyclerView.UpFileFinish() {
            @Override
            public void fileCheck() {
                multimediaRecyclerView.upFile("5");
            }

            @Override
            public void upFileFinish() {

            }
        });
        // Hands two views to the recorder button, which uses them directly.
        audio_recorder.setImageView1(iv_audio_icon);
        audio_recorder.setImageView2(rl_video_layout);
    }
    /**
     * Every completion dismisses the progress dialog, but only the question post reply leaves this
     * screen.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // The screen finishes before the success screen starts; the new question id from the reply
        // and the anonymity value are passed in the bundle.
        if (url.contains("Question/questionAddPost")){
            finish();
            Bundle bundle = new Bundle();
            bundle.putString("id",map.get("id"));
            bundle.putString("isLook",is_anonymous);
            startActivity(FastAnswerSuccessAty.class,bundle);
        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_answer_fast;
    }

    @Override
    protected void requestData() {

    }
    /**
     * Clip upload state: 0 means not started or failed, 1 means uploading, and 2 means uploaded.
     * Each post runnable resets it to 0, so a later send uploads the clip again.
     */
    private int isUp=0;
    /**
     * Returns true when the caller may post right away. It returns false when the post is
     * deferred, and then the runnable runs from the upload's success callback, or not at all if
     * the upload fails or one is already running.
     */
    private boolean startUpFile(Runnable runnable){
        // With no playback panel showing there is no clip to send, so the post goes ahead with
        // audioUrl unchanged.
        if (rl_play_audio.getVisibility()!=View.VISIBLE){
            return true;
        }else if (isUp==2){
            return true;
        }else if (isUp==1){
            return false;
        }else{
            // Marks the upload as running before it starts, so any send in the meantime reaches
            // the isUp==1 branch.
            isUp=1;
            WannengAlertPop wannengAlertPop = new WannengAlertPop();
            // Uploads the recorded file with the type arguments "3" and "5"; the callbacks below
            // may arrive off the main thread, so UI work is posted to the main-thread handler.
            FileResource.UploadFile(new File(audio_play_url), "3", "5", new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // audioUrl and isUp are written on the callback thread, but the post itself
                    // runs on the main thread.
                    audioUrl =map.get("url");
                    isUp=2;
                    // Dismisses the progress popup and then runs the deferred post on the main
                    // thread.
                    HandleUtils.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            wannengAlertPop.dissmiss();
                            runnable.run();
                        }
                    });
                }

                @Override
                public void onLoading(final long size, long loading, boolean isUpFile) {
                    super.onLoading(size, loading, isUpFile);
                    if (isUpFile){//上传文件是的回调
                        // Percent is loading/size*100 truncated; for example, 512 of 2048 bytes
                        // gives 25%. The byte counts are also cast to int for the circle's range.
                        final int baifen= (int) (Float.parseFloat(loading+"")/size*100);
                        final long finalLoading = loading;
                        HandleUtils.getMainThreadHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                percent_title.setText(baifen+"%");
                                percent_circle.setMaxProgress((int)size);
                                percent_circle.setProgress((int)finalLoading);
                            }
                        });
                    }
                }
                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    //上传失敗回调
                    isUp=0;
                    HandleUtils.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            wannengAlertPop.dissmiss();
                            showToast("上传失败");
                        }
                    });
                }

            });
            // The popup is shown after the upload has started, and settingView stores its title
            // and circle views in the fields that onLoading updates.
            wannengAlertPop.showProgress("", 0, new WannengAlertPop.AlertClickListener() {
                @Override
                public void confirm() {
                }

                @Override
                public void cancle() {
                    // Cancel asks ApiTool to stop the file upload; isUp is changed here only if
                    // the upload then reports an exception.
                    ApiTool.cancelUploadFile();
                }

                @Override
                public void settingView(View mView) {
                    percent_title = (TextView) mView.findViewById(R.id.tv_title);
                    percent_circle= (PercentCircle) mView.findViewById(R.id.percent_circle);
                }

                @Override
                public void dissmis() {

                }
            });
            // The post is deferred until the upload callback runs.
            return false;
        }
    }
    /**
     * 整理待提交的多媒体数据
     */
    private void updata(){
        // Cleared first, so repeated sends do not add the same image URLs again.
        imageurlList.clear();
        List<MultimediaAnswerRecyclerView.MultimediaBean> data = multimediaRecyclerView.getData();
        for (int i = 0; i <data.size() ; i++) {
            MultimediaAnswerRecyclerView.MultimediaBean bean = data.get(i);
            // Type 1 items are the video, stored by id and preview image; every other item adds
            // its URL to the image list.
            if (bean.getType()==1){
                videoUrl=bean.getId();
                videoImageUrl=bean.getVideo_image_url();
            }else {
                imageurlList.add(bean.getUrl());
            }
        }
    }
    /**
     * 发布面板显示
     */
    private void showLofts(final View view) {
        // If the send panel is already open, this returns without building a second one.
        if (popupWindow!=null&&popupWindow.isShowing()){
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_answer_send)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)//设置宽高
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        // These views come from the popup layout; this tv_send is the panel's
                        // button and hides the activity field of the same name.
                        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                        TextView tv_send = (TextView) view.findViewById(R.id.tv_send);
                        LinearLayout ll_money = (LinearLayout) view.findViewById(R.id.ll_money);
                        // Both the cancel label and the amount row dismiss this panel and open the
                        // amount panel; only the panel's send button posts directly.
                        tv_cancle.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                popupWindow.dismiss();
                                showMoney(getRootView());
                            }
                        });
                        // Posts the question as free, type "1", with an empty amount.
                        tv_send.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                popupWindow.dismiss();
                                //上传数据
                                Runnable runnable=new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clears the upload state so the next send starts over,
                                        // then collects the media and shows the progress dialog
                                        // that onComplete removes.
                                        isUp=0;
                                        updata();
                                        showProgressDialog();
                                        // Both texts go through stringToUtf8, and each "+" in the
                                        // result is replaced by "%20"; the title is posted without
                                        // spaces, matching the counter.
                                        AnsWer.questionAddPost(stringToUtf8(RegexUtil.trimAllSpace(edit_text.getText().toString())).replaceAll("\\+","%20"),stringToUtf8(edit_text_content.getText().toString()).replaceAll("\\+","%20"),is_anonymous,"1","", "3", videoUrl, imageurlList,audioUrl,videoImageUrl,dura+"", Config.getInstance().getId(),FastAnswerAty.this);
                                    }
                                };
                                // While the media grid is still uploading, the post is refused
                                // with a toast, and nothing is queued.
                                if (!multimediaRecyclerView.getUpState()){
                                    // If the clip must still be uploaded, startUpFile runs the
                                    // post later itself, so it is run here only on true.
                                    if (startUpFile(runnable)){
                                        runnable.run();
                                    }
                                }else {
                                    showToast("正在上传");
                                }
                            }
                        });
                        ll_money.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                popupWindow.dismiss();
                                showMoney(getRootView());
                            }
                        });
                    }
                },0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
    }

    /**
     * Builds the amount panel and fills its list from the server; the panel is shown from the
     * request callback, not here.
     */
    private void showMoney(final View view) {
        final List<Map<String, String>> list = new ArrayList<>();
        // The shared list is passed to the adapter below, so amounts added in the callback show in
        // the grid.
        AnsWer.questionMoney(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The "data" value is a JSON array of objects, parsed to string maps; the adapter
                // and the post use the "money" key of each.
                List<Map<String, String>> amounts = new Gson().fromJson(map.get("data"), new TypeToken<List<Map<String, String>>>() {
                }.getType());
                list.addAll(amounts);
                // This shows whatever popupWindow holds when the reply arrives, which is the
                // amount panel once create() below has run.
                popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
            }
        });
        // This panel replaces the send panel reference, so the isShowing guard in showLofts checks
        // the amount panel afterwards.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_answer_money)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)//设置宽高
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int viewresId) {
                        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
                        tv_sougebi = (TextView) view.findViewById(R.id.tv_sougebi);
                        ImageView iv_add_money=(ImageView)view.findViewById(R.id.iv_add_money);
                        ImageView iv_cancle=(ImageView) view.findViewById(R.id.iv_cancle);
                        RecyclerView recycler_view=(RecyclerView)view.findViewById(R.id.recycler_view);
                        // A grid with three amounts per row, backed by the list that the request
                        // callback fills.
                        final MoneyAdapter moneyAdapter=new MoneyAdapter(list);
                        recycler_view.setAdapter(moneyAdapter);
                        recycler_view.setLayoutManager(new GridLayoutManager(FastAnswerAty.this,3));
                        // Fetches the balance now that tv_sougebi exists, since upMoney only
                        // writes it when the field is set.
                        upMoney();
                        tv_ok.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                // checkPosition stays -1 until an amount is tapped, so confirming
                                // without a choice only shows a toast.
                                if (moneyAdapter.checkPosition==-1){
                                    ToastUtils.showToast(FastAnswerAty.this,"请选择金额");
                                    return;
                                }
                                popupWindow.dismiss();
                                // Posts as paid, type "2", with the "money" value of the chosen
                                // amount. Upload handling is the same as in the free path.
                                Runnable runnable=new Runnable() {
                                    @Override
                                    public void run() {
                                        isUp=0;
                                        updata();
                                        AnsWer.questionAddPost(FastAnswerAty.this.stringToUtf8(edit_text.getText().toString()).replaceAll("\\+","%20"),FastAnswerAty.this.stringToUtf8(edit_text_content.getText().toString()).replaceAll("\\+","%20"),is_anonymous,"2",list.get(moneyAdapter.checkPosition).get("money"), "3", videoUrl, imageurlList,audioUrl,videoImageUrl,dura+"", Config.getInstance().getId(),FastAnswerAty.this);
                                    }
                                };
                                if (!multimediaRecyclerView.getUpState()){
                                    if (startUpFile(runnable)){
                                        runnable.run();
                                    }
                                }else {
                                    showToast("正在上传");
                                }
                            }
                        });
                        iv_add_money.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                // Opens the recharge screen with request code 1; onActivityResult
                                // refreshes the balance.
                                startActivityForResult(RechargeMoneyAty.class,null,1);
                            }
                        });
                        iv_cancle.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                },0)
                .create();
    }

    /**
     * Shows the amounts as selectable tiles and remembers one choice, which the confirm button
     * reads.
     */
    class MoneyAdapter extends RecyclerView.Adapter<Holder>{
        /**
         * An index into list, or -1 when nothing has been picked.
         */
        private int checkPosition=-1;//选中位置
        /**
         * Holder styled as selected, so the next tap can restore its plain style without rebinding
         * the grid.
         */
        private Holder checkhHolder;
        public List<Map<String,String>> list;

        public MoneyAdapter(List<Map<String, String>> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(FastAnswerAty.this).inflate(R.layout.item_answer_money,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int position) {
            // The bound position is compared to checkPosition, so a recycled tile shows the right
            // selection style.
            if (position==checkPosition){
                holder.rl_father.setBackground(FastAnswerAty.this.getResources().getDrawable(R.drawable.shape_green_round));
                holder.tv_elrenix_money.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                holder.rl_father.setBackground(FastAnswerAty.this.getResources().getDrawable(R.drawable.shape_white_round_line));
                holder.tv_elrenix_money.setTextColor(Color.parseColor("#222222"));
            }
            holder.tv_elrenix_money.setText(list.get(position).get("money"));
            holder.rl_father.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    // The first tap enables and colours the confirm button.
                    if (tv_ok!=null){
                        tv_ok.setEnabled(true);
                        tv_ok.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_ok.setBackground(FastAnswerAty.this.getResources().getDrawable(R.drawable.shape_green_next_bg4));
                    }
                    else if (tv_ok!=null){
                        tv_ok.setEnabled(false);
                        tv_ok.setTextColor(Color.parseColor("#E3E3E3"));
                        tv_ok.setBackgroundColor(Color.parseColor("#A1A1A1"));
                    }
                    // The previous tile is set back to the plain style before the tapped one is
                    // highlighted, so only one tile looks selected.
                    if (checkhHolder!=null){
                        checkhHolder.rl_father.setBackground(FastAnswerAty.this.getResources().getDrawable(R.drawable.shape_white_round_line));
                        checkhHolder.tv_elrenix_money.setTextColor(Color.parseColor("#222222"));
                    }
                    holder.rl_father.setBackground(FastAnswerAty.this.getResources().getDrawable(R.drawable.shape_green_round));
                    holder.tv_elrenix_money.setTextColor(Color.parseColor("#FFFFFF"));
                    // The holder and position are stored together; the position is what the
                    // confirm button uses to read the amount.
                    checkhHolder=holder;
                    checkPosition=position;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    /**
     * Caches the tile background and amount text views of item_answer_money.
     */
    class Holder extends RecyclerView.ViewHolder{

        public RelativeLayout rl_father;
        public TextView tv_elrenix_money;

        public Holder(@NonNull View itemView) {
            super(itemView);
            rl_father=(RelativeLayout)itemView.findViewById(R.id.rl_father);
            tv_elrenix_money=(TextView) itemView.findViewById(R.id.tv_elrenix_money);
        }
    }
    private void upMoney(){
        // The balance is read from the "elrenix_currency" key of the account data. It is written
        // only if the amount panel has been built.
        AliLive.getAccount(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The "data" value of the account reply is parsed into a flat key-value map.
                Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                if (tv_sougebi!=null){
                    tv_sougebi.setText(data.get("elrenix_currency"));
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the media grid first, so picker results reach it whatever the code.
        multimediaRecyclerView.onActivityResult(requestCode, resultCode, data);
        // Only this result code refreshes the balance shown in the amount panel.
        if (resultCode==1000110010){
            upMoney();
        }
    }

    /**
     * 底部功能区管理，1显示提示，2显示语音输入框，3显示播放录音
     */
    private void checkBottomState(int index) {
        // Each case shows one of the three bottom panels and hides the other two; any other index
        // changes nothing.
        switch (index){
            case 1:
                rl_hint.setVisibility(View.VISIBLE);
                rl_audio_input.setVisibility(View.GONE);
                rl_play_audio.setVisibility(View.GONE);
                break;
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
        }
    }
}
