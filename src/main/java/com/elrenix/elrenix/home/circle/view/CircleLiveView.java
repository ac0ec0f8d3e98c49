/*
 * A RelativeLayout that runs the setup screen shown before a live broadcast: a title, a
 * description capped at 150 characters, a cover image, beauty, camera, flash and notify controls,
 * and a start button. showThisView asks the server to create a room and fetch its details, which
 * fill the cover and store liveBaseInfo; a failed request sets errorCode and swaps in a
 * verification hint. A start tap either uploads a picked local cover or reuses the server cover,
 * then the internal listener calls toLiveAty, which hands the form and beauty values to
 * LiveRoomPushActivity and finishes the host. bindVideoView has to run before showThisView or
 * changeToLive, because both rely on baseActivity and cloudVideoView. The host forwards
 * onActivityResult, onResume, onPause and destroyPusher.
 */
package com.elrenix.elrenix.home.circle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.circle.CameraAty4;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.live.bean.BeautyParams;
import com.elrenix.elrenix.home.live.bean.ImageBean;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.listener.OnBeautyParamsChangeListener;
import com.elrenix.elrenix.home.live.listener.OnViewClickListener;
import com.elrenix.elrenix.home.live.utils.AnimUitls;
import com.elrenix.elrenix.home.live.utils.BeautyConstants;
import com.elrenix.elrenix.home.live.utils.SharedPreferenceUtils;
import com.elrenix.elrenix.home.live.v2.view.SgLiveBeautySettingView;
import com.elrenix.elrenix.home.live.views.AlivcPreView;
import com.elrenix.elrenix.home.mine.AuditingAty;
import com.elrenix.elrenix.home.mine.authentication.AuthenticationAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.http.LiveRoom;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.ViewUtil;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleLiveView extends RelativeLayout implements View.OnClickListener
{

    /**
     * Every constructor ends in initView, so the child views and the internal listener exist as
     * soon as the view is built, however it is inflated.
     */
    public CircleLiveView(Context context)
    {
        super(context);
        initView(context);
    }

    public CircleLiveView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public CircleLiveView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CircleLiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    // 流畅
    public static final int QUITY_SMOOTH = 1;
    // 标清
    public static final int QUITY_SD = 2;
    // 超清
    public static final int QUITY_HD = 3;

    private EditText et_title;
    private EditText et_content;
    private TextView startLivebt;
    private View mBottomLayout;
    private Context mContext;
    private RadioGroup mRadioGroup;
    //美颜按钮
    private View mBeautybt;
    //摄像头切换按钮
    private View mswitchCamera;
    //闪光灯
    private ImageView flashBtn;
    private View back;
    private ImageView ivaddpic;
    private ImageView ivnotifypush;
    /**
     * Toggled by the notify button and passed to the live activity under the "notifyPush" key.
     */
    private boolean notifyPushNeed = false;


    private TextView tv_liveRule;
    private TextView tv_error_hint;
    private LinearLayout ll_top, ll_top1;
    private LinearLayout live_hint_verify;

    /**
     * Null until the room details request succeeds; toLiveAty reads the room id and seller deposit
     * from it, which is why startLive requests it again when it is still null.
     */
    private MvmLiveDetail liveBaseInfo;

    /**
     * Cover URL: empty until the server cover is loaded or an upload completes, and sent to the
     * live activity as preview_url.
     */
    private String url = "";
    /**
     * Image picked from the device; while it is non-null, a start tap uploads it instead of
     * reusing url.
     */
    private File file;

    /**
     * Selection bounds captured in afterTextChanged, used to trim the character just typed past
     * the limit.
     */
    private int editStart;
    private int editEnd;

    /**
     * Binds every child view and routes their clicks to onClick; topView is taken here so
     * bindVideoView can pad it for the status bar later.
     */
    private void initView(Context context)
    {
        mContext = context;
        inflate(mContext, R.layout.layout_circle_live, this);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        startLivebt = (TextView) findViewById(R.id.startLivebt);
        mBottomLayout = findViewById(R.id.preview_bottom);
        mRadioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        mBeautybt = findViewById(R.id.beauty_btn);
        mswitchCamera = findViewById(R.id.switch_camera);
        flashBtn = (ImageView) findViewById(R.id.flash_btn);
        back = findViewById(R.id.rl_close_camera);
        ivaddpic = (ImageView) findViewById(R.id.iv_add_pic);
        ivnotifypush = (ImageView) findViewById(R.id.ll_jg_ts);
        tv_liveRule =  (TextView) findViewById(R.id.tv_liveRule);
        live_hint_verify = (LinearLayout) findViewById(R.id.live_hint_verify);
        tv_error_hint =  (TextView) findViewById(R.id.tv_error_hint);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top1 = (LinearLayout) findViewById(R.id.ll_top1);
        topView = findViewById(R.id.rl_top);

        back.setOnClickListener(this);
        startLivebt.setOnClickListener(this);
        ivaddpic.setOnClickListener(this);
        mBeautybt.setOnClickListener(this);
        mswitchCamera.setOnClickListener(this);
        flashBtn.setOnClickListener(this);
        ivnotifypush.setOnClickListener(this);
        tv_liveRule.setOnClickListener(this);

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before,
                                          int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString().length() + "/150";
                editStart = et_content.getSelectionStart();
                editEnd = et_content.getSelectionEnd();
                // Example: with 150 characters and a 151st typed at the end, editStart and editEnd
                // are both 151, so delete(150, 151) removes exactly the new character.
                if (editable.length() > 150) {
                    // Removes the one character before the cursor; changing the Editable inside
                    // afterTextChanged makes this watcher run again on the shorter text.
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // setText moves the cursor, so the old position is restored and clamped to the
                    // new length to keep setSelection in range.
                    et_content.setText(editable);
                    et_content.setSelection(Math.min(tempSelection, et_content.getText().length()));
                   ToastUtils.showToast(MainApplication.getApplication(),"输入内容不可超过150字");
                }
            }
        });



        // The flash starts dimmed and unclickable, matching the camera switch in its non-activated
        // state; only activating the switch enables it.
        flashBtn.setAlpha(0.7f);
        flashBtn.setClickable(false);
        flashBtn.setActivated(false);
        mswitchCamera.setActivated(false);


        // Installs the default listener and leaves the start button disabled until a cover or a
        // verification hint enables it.
        initListener();
    }

    /**
     * 设置底部设置区域的隐现
     * @param isShow true：显示   false:隐藏
     */
    public void showBottomLayout(boolean isShow) {
        // The appear and disappear animations start before the visibility change.
        if (isShow) {
            AnimUitls.startAppearAnimY(mBottomLayout);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            AnimUitls.startDisappearAnimY(mBottomLayout);
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    //设置封面
    public void setpic(File file){
        // Any cover makes the start button clickable and styled as enabled.
        setYesClick();
        setButtonClor();
        this.file = file;
        Glide.with(this).load(file).into(ivaddpic);
    }

    /**
     * Stores the server cover URL; file is left as it is, so a local image picked earlier still
     * takes precedence when starting.
     */
    public void setpic(String url){
        setYesClick();
        setButtonClor();
        this.url = url;
        Glide.with(this).load(url).into(ivaddpic);
    }

    //设置标题
    public void setTitle(String title){
        et_title.setText(title);
    }
    //设置内容
    public void setContent(String content){
        et_content.setText(content);
    }
    //设置按钮背景（可点击状态）
    public void setButtonClor(){
        startLivebt.setBackgroundResource(R.drawable.shape_text_bg2);
    }
    //设置推送提示图片
    public void setNotifyPhshpic(){
        ivnotifypush.setBackgroundResource(R.mipmap.icon_notify_push_jg);
    }
    //设置按钮可见
    public void setButvisi(){
        startLivebt.setVisibility(VISIBLE);
    }
    //设置按钮背景（不可点击状态）
    public void setButtonClor1(){
        startLivebt.setBackgroundResource(R.drawable.alivc_send_bt);
    }

    /**
     * Clears the clickable flag that setOnClickListener turned on, so taps stop reaching onClick,
     * and greys the text.
     */
    public void setNoClick(){
        startLivebt.setClickable(false);
        startLivebt.setTextColor(Color.parseColor("#ffA1A1A1"));
    }
    /**
     * Pairs with setButtonClor for the enabled look; showVerifyHint and both setpic overloads call
     * the two together.
     */
    public void setYesClick(){
        startLivebt.setClickable(true);
        startLivebt.setTextColor(Color.WHITE);
    }

    /**
     * 返回底部布局是否显示
     * @return View.GONE or View.VISIBLE
     */
    public int getBottomLayoutVisibility() {
        return mBottomLayout.getVisibility();
    }

    /**
     * Every branch calls the listener, so nothing runs while it is null; the constructor installs
     * one, so that only happens after setListener(null).
     */
    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view.getId() == R.id.startLivebt) {
            // A cover counts as chosen once the image view holds a drawable, whether it came from
            // the server or from the picker.
            if (ivaddpic.getDrawable() != null) {

                startLivebt.setBackgroundResource(R.drawable.alivc_send_bt);
                // isClickOne blocks repeat taps: it is cleared once an upload or startLive has
                // been launched, and set again only by upload failure or the verification
                // redirects.
                if (isClickOne) {
                    if (file != null) {//手机选择的图，需要上传
                        // The upload result JSON is parsed into ImageBean; the stored URL becomes
                        // preview_url and is handed to startLive.
                        FileResource.UploadFile(file, "1", "7", new LiveApiListener() {

                            @Override
                            public void onComplete(int id, String requestUrl, String strResult, String msg, Map<String, String> map) {

                                ImageBean bean = new Gson().fromJson(strResult, ImageBean.class);
                                url = bean.getUrl();
                                listener.startLive(bean.getUrl(), et_title, et_content);
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                // A failed upload re-arms the button and restores its enabled
                                // background so the user can tap again.
                                isClickOne = true;
                                setButtonClor();
                                ToastUtils.showToast(MainApplication.getApplication(), "封面上传失败，请重试");
                            }

                            @Override
                            public void onException(Exception e, String msg) {
                                // A network failure arrives here, not in onError.
                                onError(msg, null);
                            }
                        });
                        // Reports QUITY_HD (3) through onQuityChange; the internal listener's
                        // handler is empty.
                        onCheckedChanged(R.id.HD);
                        // Cleared right after the asynchronous upload is launched, so taps made
                        // while it is pending do nothing.
                        isClickOne = false;
                    }else {//没选择封面
                        // errorCode is empty unless room creation failed with 402, 415 or 416, so
                        // a successful room falls through to the last branch.
                        if (errorCode.equals("402")) {//未申请
                            Bundle bundle = new Bundle();
                            bundle.putString("identity","0");
                            baseActivity.startActivity(AuthenticationAty.class,bundle);
                            // The user leaves for another screen, so the button is re-armed for
                            // when they return.
                            isClickOne = true;
                            setButtonClor();
                        } else if (errorCode.equals("415") || errorCode.equals("416")){//审核失败或审核中
                            if (errorCode.equals("416")){//审核中
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isSuccess",true);
                                baseActivity.startActivity(AuditingAty.class,bundle);
                            }else {//审核失败
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isSuccess",false);
                                bundle.putString("identity_reasons",identity_reasons);
                                baseActivity.startActivity(AuditingAty.class,bundle);
                            }
                            isClickOne = true;
                            setButtonClor();
                        }else{
                            // Without a local file the server cover URL in url is used as is.
                            listener.startLive(url, et_title, et_content);
                            onCheckedChanged(R.id.HD);
                            isClickOne = false;
                        }
                    }
                }
            }else {
                listener.errorPic();
            }

        } else if (view.getId() == R.id.rl_close_camera) {
            listener.onclose();
        } else if (view.getId() == R.id.beauty_btn) {
            listener.onbeauty();
        } else if(view.getId() == R.id.tv_liveRule){
            listener.onLiveRule();
        }else if (view.getId() == R.id.switch_camera) {
            // The activated state flips on each tap, and the flash icon resets to off on every
            // switch.
            mswitchCamera.setActivated(!mswitchCamera.isActivated());
            listener.onSwitchCamera(mswitchCamera.isActivated());
            flashBtn.setImageResource(R.mipmap.icon_flash_off);
            // The flash works only while the switch is activated; switching back dims it,
            // deactivates it and sends onflash(false).
            if(mswitchCamera.isActivated()) {
                flashBtn.setClickable(true);
                flashBtn.setAlpha(1.0f);
            } else {
                flashBtn.setAlpha(0.7f);
                flashBtn.setClickable(false);
                flashBtn.setActivated(false);
                listener.onflash(false);
            }
        } else if (view.getId() == R.id.flash_btn) {
            // The flash view's activated state carries the on/off value, and the icon follows it.
            view.setActivated(!view.isActivated());
            listener.onflash(view.isActivated());
            flashBtn.setImageResource(view.isActivated() ? R.mipmap.icon_flash : R.mipmap.icon_flash_off);
        } else if (view.getId() == R.id.iv_add_pic){
            // Opens a picker for one image with camera capture and compression; request code 1 has
            // to match the check in onActivityResult, and the context must be an Activity for the
            // cast to succeed.
            PictureSelector.create((Activity) getContext())
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .compress(true)
                    .minimumCompressSize(50)
                    .synOrAsy(true)
                    .forResult(1);
        } else if (view.getId() == R.id.ll_jg_ts) {
            // The local flag is the source of truth; the internal listener copies the same value
            // back into it.
            notifyPushNeed = !notifyPushNeed;
            listener.onNotifyPush(notifyPushNeed);
            if (notifyPushNeed ) {
                ivnotifypush.setBackgroundResource(R.mipmap.icon_notify_push_jg);
            }else {
                ivnotifypush.setBackgroundResource(R.mipmap.icon_one);
            }
        }
    }


    /**
     * Set by initListener in the constructor; replacing it through setListener also replaces the
     * room lookup and hand-off that startLive performs.
     */
    public AlivcPreView.Listener listener;

    public void setListener(AlivcPreView.Listener listener) {
        this.listener = listener;
    }

    /**
     * Maps a quality radio id to its constant, for example R.id.SD to QUITY_SD (2); any other id
     * leaves quality at -1 and sends no callback.
     */
    public void onCheckedChanged(int checkedId) {
        if (listener == null) {
            return;
        }
        int quality = -1;
        // 流畅优先
        if(checkedId == R.id.smooth){
            quality = QUITY_SMOOTH;
        } else if (checkedId == R.id.HD) {
            // 高清
            quality = QUITY_HD;
        } else if (checkedId == R.id.SD){
            // 标清
            quality = QUITY_SD;
        }
        if(quality != -1) {
            listener.onQuityChange(quality);
        }
    }

    /**
     * True while a start tap may launch an upload or live start; see onClick.
     */
    boolean isClickOne = true;
    /**
     * Written only by the room creation error handler, for codes 402, 415 and 416; a 403 leaves it
     * unchanged.
     */
    private String errorCode = "";
    /**
     * Rejection reasons from a 415 response, passed on to AuditingAty.
     */
    private String identity_reasons;
    private String File;


    //回调选择图片
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK && requestCode==1) {
            // Takes only the first entry because the picker allows a single selection, so the list
            // must hold at least one item.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            // 压缩过的取压缩路径，否则取原图路径
            if(selectList.get(0).isCompressed()) {
                file = new File(selectList.get(0).getCompressPath());

            } else {
                file = new File(selectList.get(0).getPath());
            }
            // Shows the thumbnail and enables the start button; the upload itself waits for the
            // start tap.
            setpic(file);
        }
    }


    /**
     * Beauty panel; kept so a second tap while it is showing does not open another, and dismissed
     * by destroyPusher.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Created lazily by changeToLive and set back to null by destroyPusher, so every use checks
     * for null.
     */
    private TXLivePusher small_pusher;

    /**
     * Starts true to match setFrontCamera(true) and flips only when the pusher really switches, so
     * it follows the actual camera handed to the live activity.
     */
    private boolean cameraIsFont = true;
    /**
     * These three stay 0 until the beauty panel reports a change; the preset applied when the
     * pusher is created does not fill them.
     */
    private int beautyBuffing=0;
    private int beautyWhite=0;
    private int beautyRuddy=0;
    private BaseAty baseActivity;

    /**
     * Target for startCameraPreview, so bindVideoView must supply it before changeToLive.
     */
    private TXCloudVideoView cloudVideoView;

    private View topView;

    /**
     * Supplies the preview surface and the host activity; later calls use baseActivity for
     * dialogs, API listeners, navigation and finishing.
     */
    public void bindVideoView(TXCloudVideoView cloudVideoView,BaseAty baseActivity){
        this.cloudVideoView = cloudVideoView;
        this.baseActivity =baseActivity;
        ViewUtil.showStatusBar(topView, baseActivity);
    }

    /**
     * Shows the form and a progress dialog, then requests the room with no follow-up action; a
     * success only fills in the cover and hides the hint.
     */
    public void showThisView(){
        setVisibility(VISIBLE);
        ViewUtil.showProgressDialog(baseActivity);
        intentStartLiveActivityForCircleLive(null);
    }

    public void hideThisView(){
        setVisibility(GONE);
    }

    /**
     * 初始化推流器
     */
    private void initSmallPusher() {
        // Builds and starts the preview once; later calls do nothing until destroyPusher clears
        // the field.
        if (small_pusher == null) {
            small_pusher = new TXLivePusher(mContext);
            TXLivePushConfig config = new TXLivePushConfig();

            // 横屏或者竖屏推流
            config.setHomeOrientation(1);

            config.setTouchFocus(false);
            config.setEnableZoom(false);
            config.setWatermark(null,0,0);
            // 暂停推流时的画面
            config.setPauseImg(BitmapFactory.decodeResource(MainApplication.getApplication().getResources(), R.mipmap.background_push));
            config.setPauseImg(300, 5);
            config.setPauseFlag(1);

            // 视频相关参数
            config.setVideoResolution(1);
            config.setVideoFPS(20);
            config.setVideoEncodeGop(3);
            config.setVideoBitrate(1200);
            config.setAutoAdjustBitrate(false);
            config.setMinVideoBitrate(400);
            config.setMaxVideoBitrate(1000);
            config.setAutoAdjustStrategy(0);

            // 音频相关参数
            config.setAudioSampleRate(48000);
            config.setAudioChannels(1);
            config.enablePureAudioPush(false);
            // 外部采集参数
            config.enableHighResolutionCaptureMode(true);
            config.setVideoEncoderXMirror(false);
            // 重连
            config.setConnectRetryCount(3);
            config.setConnectRetryInterval(3);

            config.enableAEC(false);//回音消除
            // 硬件加速
            config.setHardwareAcceleration(2);
            config.enableVideoHardEncoderMainProfile(true);

            // 前后置摄像头
            config.setFrontCamera(true);

            // The full config is applied before the preview starts, and the initial beauty filter
            // comes from entry 3 of BEAUTY_MAP.
            small_pusher.setConfig(config);
            // 美颜
            small_pusher.setBeautyFilter(0, BeautyConstants.BEAUTY_MAP.get(3).beautyBuffing, BeautyConstants.BEAUTY_MAP.get(3).beautyWhite, BeautyConstants.BEAUTY_MAP.get(3).beautyRuddy);
            small_pusher.setPushListener(new ITXLivePushListener() {
                @Override
                public void onPushEvent(int event, Bundle bundle) {
                    // Each push event code is only logged; network status updates are ignored.
                    L.e("小窗口推流状态small"+event);
                }

                @Override
                public void onNetStatus(Bundle bundle) {
                }
            });

            // Preview frames go into the bound cloudVideoView.
            small_pusher.startCameraPreview(cloudVideoView);
            small_pusher.setVideoQuality(5, true, false);
        }
    }

    /**
     * Default behaviour for every control; the url, title and content given to startLive are not
     * read, because toLiveAty takes them from fields and views.
     */
    private void initListener() {
        setListener(new AlivcPreView.Listener() {
            @Override
            public void startLive(String url, EditText title, EditText content) {
                // If room details are missing, for example because the first request is still
                // pending or failed, they are requested again and the hand-off runs once they
                // arrive.
                if (liveBaseInfo == null){
                    intentStartLiveActivityForCircleLive(new Runnable() {
                        @Override
                        public void run() {
                            toLiveAty();
                        }
                    });
                } else {
                    toLiveAty();
                }

            }

            @Override
            public void onbeauty() {
                showPopBeauty();
            }

            @Override
            public void onSwitchCamera(boolean isBack) {
                // Without a pusher nothing switches, so cameraIsFont is left alone to stay
                // consistent.
                if (small_pusher != null) {
                    cameraIsFont = !cameraIsFont;
                    small_pusher.switchCamera();
                }
            }

            @Override
            public void onclose() {
                // Closing the setup screen finishes the host activity.
                baseActivity.finish();
            }

            @Override
            public void onflash(boolean isflash) {

            }

            @Override
            public void errorPic() {
                ToastUtils.showToast(MainApplication.getApplication(),"请选择封面图");
            }

            @Override
            public void onNotifyPush(boolean isPush) {
                notifyPushNeed = isPush;
            }

            @Override
            public void onLiveRule() {
                // Opens the live rules page in WebAty, passing the page address and title in the
                // bundle.
                Intent intent = new Intent(baseActivity, WebAty.class);
                Bundle bundle = new Bundle();
                bundle.putString("url","http://api.example/Mobile/Index/paimaiDesc2");
                bundle.putString("title","示例网直播规范");
                intent.putExtras(bundle);
                baseActivity.startActivity(intent);
            }

            @Override
            public void onQuityChange(int quity) {

            }
        });
        // The start button begins disabled and greyed.
        setNoClick();
        setButtonClor1();
    }

    /**
     * 向服务器创建房间，成功后获取直播间信息
     */
    public void intentStartLiveActivityForCircleLive(Runnable doOnSuccess) {
        // A logged-out user is sent straight to LiveRoomPushActivity with an empty bundle and no
        // room is requested.
        if (!Config.getInstance().isLogin()) {
            IntentUtils.execIntentActivityEvent(MainApplication.getApplication(), LiveRoomPushActivity.class, new IntentUtils.BundleBuilder().create());
            return;
        }

        // Two chained requests: creating the room yields room_id in the response map, which the
        // second request uses to fetch the room details.
        LiveRoom.create(Config.getInstance().getId(), new LiveApiListener(baseActivity) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                AliLive.HaveLiveMen(Config.getInstance().getId(), map.get("room_id"), new LiveApiListener(baseActivity) {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        // Storing liveBaseInfo lets startLive go to toLiveAty directly;
                        // setpic(String) also enables the start button.
                        liveBaseInfo = GsonUtil.GsonToBean(strResult, MvmLiveDetail.class);
                        setpic(liveBaseInfo.getData().getCover_image());
                        live_hint_verify.setVisibility(View.GONE);
                        // Null when called from showThisView, and the hand-off to toLiveAty when
                        // startLive found no details.
                        if(doOnSuccess != null) {
                            doOnSuccess.run();
                        }
                    }
                });
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                // 402, 415 and 416 set errorCode and show the verification hint; 403 disables
                // starting, and any other code leaves the text empty.
                String code = map.get("code");
                String text = "";
                switch (code) {
                    case "403":
                        text="你的直播涉及违规内容";
                        showOtherErrorHint();
                        break;
                    case "402":
                        text="认证通过后就可以开始直播啦";
                        errorCode = "402";
                        showVerifyHint( "申请认证");
                        break;
                    case "415":
                        text="审核失败："+map.get("identity_reasons");
                        errorCode = "415";
                        identity_reasons = map.get("identity_reasons");
                        showVerifyHint("去查看");
                        break;
                    case "416":
                        text="审核中";
                        errorCode = "416";
                        showVerifyHint("去查看");
                        break;
                    default:
                        break;
                }
                // An empty text clears any hint left by an earlier attempt.
                tv_error_hint.setText(text);
            }
        });
    }

    /**
     * Requires liveBaseInfo to be loaded, since it supplies room_id and seller_deposit.
     */
    private void toLiveAty() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", Config.getInstance().getId());
        bundle.putString("room_id", liveBaseInfo.getData().getRoom_id());
        bundle.putString("seller_deposit", liveBaseInfo.getData().getSeller_deposit());
        bundle.putString("elrenix_number", Config.getInstance().getElrenixNumber());

        bundle.putBoolean("preview_init", false);
        // Title and description are trimmed; the cover URL, notify flag, camera side and beauty
        // values go along so the live activity starts where the preview left off.
        bundle.putString("preview_title", et_title.getText().toString().trim());
        bundle.putString("preview_content", et_content.getText().toString().trim());
        bundle.putString("preview_url",url);
        bundle.putBoolean("notifyPush",notifyPushNeed);
        bundle.putBoolean("cameraIsFont",cameraIsFont);
        bundle.putInt("beautyBuffing",beautyBuffing);
        bundle.putInt("beautyWhite",beautyWhite);
        bundle.putInt("beautyRuddy",beautyRuddy);
        // Started from the top activity, after which the host is finished so Back does not return
        // to this form.
        Intent intent = new Intent(AppManager.getInstance().getTopActivity(), LiveRoomPushActivity.class);
        intent.putExtras(bundle);
        AppManager.getInstance().getTopActivity().startActivity(intent);
        baseActivity.finish();
    }

    /**
     * 认证显示提示
     */
    private void showVerifyHint(String text) {
        ((CameraAty4)baseActivity).getIv_04().setVisibility(VISIBLE);
        // This runs after the host has been cast to CameraAty4, so the host must be that activity;
        // the start button becomes a clickable link with the given label, and without a local
        // cover onClick routes it by errorCode.
        live_hint_verify.setVisibility(VISIBLE);
        startLivebt.setText(text);
        startLivebt.setTextColor(Color.WHITE);
        ivnotifypush.setVisibility(View.INVISIBLE);
        setYesClick();
        setButtonClor();
        ll_top.setVisibility(View.GONE);
        ll_top1.setVisibility(View.GONE);
    }

    /**
     * 其他错误，直接是不能开播啦
     */
    private void showOtherErrorHint() {
        ((CameraAty4)baseActivity).getIv_04().setVisibility(VISIBLE);
        // A 403 leaves no way to start: the button is reset to its normal label, greyed and made
        // unclickable.
        live_hint_verify.setVisibility(View.GONE);
        startLivebt.setText("开始直播");
        ivnotifypush.setVisibility(View.INVISIBLE);
        setNoClick();
        setButtonClor1();
        ll_top.setVisibility(View.GONE);
        ll_top1.setVisibility(View.GONE);
    }


    /**
     * Shuts the pusher down step by step, detaching its listener before stopping the push, then
     * clears the field so changeToLive can build a new one.
     */
    public void destroyPusher(){
        if(small_pusher!=null){
            small_pusher.stopBGM();
            small_pusher.stopCameraPreview(true);
            small_pusher.setPushListener(null);
            small_pusher.stopPusher();
            small_pusher.getConfig().setPauseImg(null);
            small_pusher = null;
        }

        // The beauty panel is dismissed too, so it cannot outlive the pusher it adjusts.
        if(popupWindow!=null){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Starts the camera preview; bindVideoView must have supplied the view first.
     */
    public void changeToLive() {
        initSmallPusher();
    }
    //=====================美颜界面=================================
    private void showPopBeauty() {

        // Skips the call while the panel is already showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        View popupWindowView = LayoutInflater.from(baseActivity).inflate(
                R.layout.popup_beauty_live, null);

        SgLiveBeautySettingView beautyLayout = (SgLiveBeautySettingView) popupWindowView.findViewById(R.id.beanuty_layout);

        // Saved custom values win; otherwise the preset for the saved beauty level is used.
        BeautyParams param = getBeautyParams();
        if(param == null) {
            param = BeautyConstants.BEAUTY_MAP.get(SharedPreferenceUtils.getBeautyLevel(MainApplication.getApplication()));
        }

        beautyLayout.setParams(param);
        beautyLayout.setBeautyParamsChangeListener(new OnBeautyParamsChangeListener() {
            @Override
            public void onBeautyChange(BeautyParams param) {
                // A null param turns beauty off on the preview; the stored values are kept, so the
                // live activity still receives the last chosen ones.
                if(param == null) {
                    if(small_pusher != null){
                        small_pusher.setBeautyFilter(0, 0, 0, 0);
                    }
                } else {
                    // Recorded for toLiveAty and applied live to the preview when a pusher exists.
                    beautyBuffing = param.beautyBuffing;
                    beautyWhite = param.beautyWhite;
                    beautyRuddy = param.beautyRuddy;
                    if(small_pusher != null) {
                        small_pusher.setBeautyFilter(0, param.beautyBuffing, param.beautyWhite, param.beautyRuddy);
                    }
                }
            }
        });
        beautyLayout.setSelectPos();
        beautyLayout.setHideClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
            }
        });
        // Full width and wrapped height, shown at the bottom of the host's root view.
        popupWindow = new CommonPopupWindow.Builder(baseActivity)
                .setView(popupWindowView)
                .setBackGroundLevel(1f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom).create();
        popupWindow.showAtLocation(baseActivity.getRootView(), Gravity.BOTTOM,
                0, 0);
    }

    /**
     * Returns null when nothing is saved; keys that are missing read as 0 through optInt, and
     * unparsable JSON yields an object with every value still 0.
     */
    public BeautyParams getBeautyParams() {
        String params = SharedPreferenceUtils.getBeautyParams(MainApplication.getApplication());
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        BeautyParams beautyParams = new BeautyParams();
        try {
            JSONObject json = new JSONObject(params);
            beautyParams.beautyWhite = json.optInt("white");
            beautyParams.beautyShortenFace = json.optInt("shortenface");
            beautyParams.beautySlimFace = json.optInt("slimface");
            beautyParams.beautyBigEye = json.optInt("bigeye");
            beautyParams.beautyCheekPink = json.optInt("checkpink");
            beautyParams.beautyRuddy = json.optInt("ruddy");
            beautyParams.beautyBuffing = json.optInt("buffing");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beautyParams;
    }

    /**
     * Writes the same keys that getBeautyParams reads, so a saved set round-trips unchanged.
     */
    private void saveBeautyParams(BeautyParams param) {
        if (param != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("white", param.beautyWhite);
                obj.put("buffing", param.beautyBuffing);
                obj.put("ruddy", param.beautyRuddy);
                obj.put("checkpink", param.beautyCheekPink);
                obj.put("slimface", param.beautySlimFace);
                obj.put("shortenface", param.beautyShortenFace);
                obj.put("bigeye", param.beautyBigEye);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String params = obj.toString();
            if(!TextUtils.isEmpty(params)) {
                SharedPreferenceUtils.setBeautyParams(MainApplication.getApplication(), params);
            }
        }
    }

    /**
     * Resumes only while this view is visible and a pusher exists; the host calls it from its own
     * onResume.
     */
    public void onResume(){
        if(this.getVisibility()==VISIBLE){
            if(small_pusher!=null){
                small_pusher.resumePusher();
            }
        }
    }

    /**
     * Mirrors onResume: pauses the pusher only while this view is visible.
     */
    public void onPause(){
        if(this.getVisibility()==VISIBLE){
            if(small_pusher!=null){
                small_pusher.pausePusher();
            }
        }
    }

}
