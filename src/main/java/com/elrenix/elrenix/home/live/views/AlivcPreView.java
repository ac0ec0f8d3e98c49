/*
 * A setup panel shown before a live broadcast starts, with title and description fields, a cover
 * picker, camera, flash and beauty buttons, a start-push toggle and a start button, all reported
 * to one Listener. The cover comes from a PictureSelector gallery opened with request code 1, so
 * the hosting Activity must pass its result to onActivityResult, which stores the chosen file
 * through setpic. Starting needs a cover drawable in ivaddpic. A local file is uploaded first and
 * its returned url is handed to startLive, otherwise the stored url string is used, and HD quality
 * is requested at the same time. The flash button only becomes usable while the camera switch is
 * activated.
 */
package com.elrenix.elrenix.home.live.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.ImageBean;
import com.elrenix.elrenix.home.live.utils.AnimUitls;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.utils.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class AlivcPreView extends FrameLayout implements View.OnClickListener {
    /**
     * Quality codes sent through Listener.onQuityChange by onCheckedChanged: 3 for HD, 2 for SD, 1
     * for smooth.
     */
    public static final int QUITY_HD = 3;
    public static final int QUITY_SD = 2;
    public static final int QUITY_SMOOTH = 1;
    /**
     * Every onClick branch and onCheckedChanged return early while this is null, so taps before
     * setListener do nothing.
     */
    public Listener listener;
    private ImageView flashBtn, ivaddpic, ivnotifypush;
    private View mBeautybt, mswitchCamera, startLivebt, mBottomLayout;
    private RadioGroup mRadioGroup;
    private boolean notifyPush = false;
    private EditText et_title, et_content;
    /**
     * Cover url set by setpic(String); startLive gets this value only when no local file is
     * stored.
     */
    private String url = "";
    /**
     * One-shot guard for the start button; the start branch clears it, and only the upload error
     * callbacks set it back to true.
     */
    boolean isClickOne = true;
    private TextView tv_liveRule;
    /**
     * Cursor range read in afterTextChanged to decide which characters to drop when the
     * description is too long.
     */
    private int editStart;
    private int editEnd;

    public ImageView getIvaddpic() {
        return ivaddpic;
    }

    public AlivcPreView(Context context) {
        super(context);
        initView();
    }

    public AlivcPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlivcPreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext().getApplicationContext());
        // With attachToRoot true, inflate returns this view itself, so the findViewById calls on
        // this and on view search the same tree.
        View view = inflater.inflate(R.layout.alivc_preshow_layout, this, true);
        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        startLivebt = view.findViewById(R.id.startLivebt);
        mBottomLayout = view.findViewById(R.id.preview_bottom);
        mRadioGroup = view.findViewById(R.id.radiogroup);
        mBeautybt = view.findViewById(R.id.beauty_btn);
        mswitchCamera = view.findViewById(R.id.switch_camera);
        flashBtn = view.findViewById(R.id.flash_btn);
        View btnBack = view.findViewById(R.id.back);
        ivaddpic = view.findViewById(R.id.iv_add_pic);
        ivnotifypush = view.findViewById(R.id.ll_jg_ts);
        tv_liveRule = view.findViewById(R.id.tv_liveRule);
        btnBack.setOnClickListener(this);
        startLivebt.setOnClickListener(this);
        ivaddpic.setOnClickListener(this);
        mBeautybt.setOnClickListener(this);
        mswitchCamera.setOnClickListener(this);
        flashBtn.setOnClickListener(this);
        ivnotifypush.setOnClickListener(this);
        tv_liveRule.setOnClickListener(this);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }




            @Override
            public void afterTextChanged(Editable s) {
                String textss = s.toString().length() + "/150";
                editStart = et_content.getSelectionStart();
                editEnd = et_content.getSelectionEnd();
                // Above 150 characters, the range from one before the cursor start to the cursor
                // end is deleted and the text rewritten, with a toast. For example, typing a 151st
                // character at position 40 leaves the cursor at 41, and delete(40, 41) removes
                // that character.
                if (s.length() > 150) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_content.setText(s);
                    et_content.setSelection(tempSelection);
                    ToastUtils.showToast(MainApplication.getApplication(),"输入内容不可超过150字");
                }
            }
        });
        // Initial state: flash dimmed to 0.7 alpha, not clickable and off, with the camera switch
        // inactive. The switch_camera branch of onClick is the only place that enables the flash.
        flashBtn.setAlpha(0.7f);
        flashBtn.setClickable(false);
        flashBtn.setActivated(false);
        mswitchCamera.setActivated(false);
    }

    /**
     * The appear or disappear animation is started first, then the visibility is set.
     * getBottomLayoutVisibility reports the new value right away.
     */
    public void showBottomLayout(boolean isShow) {
        if (isShow) {
            AnimUitls.startAppearAnimY(mBottomLayout);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            AnimUitls.startDisappearAnimY(mBottomLayout);
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Local cover file; while it is non-null the start button uploads it instead of using url.
     */
    private File file;
    private String File;

    /**
     * Makes the start button clickable and restyled, stores the file and loads it into ivaddpic
     * with Glide. The resulting drawable is what the start branch checks before it proceeds.
     */
    public void setpic(File file) {
        setYesClick();
        setButtonClor();
        this.file = file;
        Glide.with(this).load(file).into(ivaddpic);
    }

    /**
     * Stores a remote cover url. Any file stored earlier is kept, and the start branch checks file
     * first, so that file would still be uploaded instead of this url.
     */
    public void setpic(String urls) {
        setYesClick();
        setButtonClor();
        this.url = urls;
        Glide.with(this).load(urls).into(ivaddpic);
    }

    public void setTitle(String title) {
        et_title.setText(title);
    }

    public void setContent(String content) {
        et_content.setText(content);
    }

    /***
     * 设置按钮颜色
     */
    public void setButtonClor() {
        startLivebt.setBackgroundResource(R.drawable.shape_text_bg);
    }

    /**
     * Shows the push-enabled icon without touching notifyPush, so the next toggle tap still flips
     * the flag from its current value.
     */
    public void setNotifyPhshpic() {
        ivnotifypush.setBackgroundResource(R.mipmap.icon_notify_push_jg);
    }

    public void setButvisi() {
        startLivebt.setVisibility(View.VISIBLE);
    }

    /***
     * 设置按钮颜色
     */
    public void setButtonClor1() {
        startLivebt.setBackgroundResource(R.drawable.alivc_send_bt);
    }

    /***
     * 设置点击不可以
     */
    public void setNoClick() {
        startLivebt.setClickable(false);
    }

    /***
     * 设置点击可以
     */
    public void setYesClick() {
        startLivebt.setClickable(true);
    }

    /**
     * bottom显示
     */
    public int getBottomLayoutVisibility() {
        return mBottomLayout.getVisibility();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.startLivebt) {
            // A drawable in ivaddpic stands for a chosen cover. Without one, only errorPic is
            // reported and the guard stays set.
            if (ivaddpic.getDrawable() != null) {
                startLivebt.setBackgroundResource(R.drawable.alivc_send_bt);
                if (isClickOne) {

                    if (file != null) {
                        // startLive is called only from the upload callback, with the url parsed
                        // from the response. A failed upload never reaches startLive; onError and
                        // onException allow the start tap to be used again.
                        FileResource.UploadFile(file, "1", "7", new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                // The upload response body is parsed with Gson into ImageBean, and
                                // its url becomes the cover path for startLive.
                                ImageBean imageBean = new Gson().fromJson(strResult, ImageBean.class);
                                listener.startLive(imageBean.getUrl(), et_title, et_content);
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                isClickOne = true;
                            }

                            @Override
                            public void onException(Exception e, String msg) {
                                isClickOne = true;
                            }
                        });
                    } else {
                        listener.startLive(url, et_title, et_content);
                    }
                    // Sends QUITY_HD (3) to the listener on the same tap as the start request,
                    // whether or not the upload has finished.
                    onCheckedChanged(R.id.HD);
                    // Cleared even while the upload is still pending, so later taps neither upload
                    // nor start again unless the upload fails.
                    isClickOne = false;
                }
            } else {
                listener.errorPic();
            }
        } else if (v.getId() == R.id.back) {
            listener.onclose();
        } else if (v.getId() == R.id.beauty_btn) {
            listener.onbeauty();
        } else if (v.getId() == R.id.tv_liveRule) {
            listener.onLiveRule();
        } else if (v.getId() == R.id.switch_camera) {
            // Each tap flips the switch and reports the new state, and the flash icon is reset to
            // off. When activated, the flash becomes clickable at full alpha. When deactivated, it
            // is dimmed, made unclickable, marked off, and onflash(false) is sent, so the flash
            // never stays on after switching back.
            mswitchCamera.setActivated(!mswitchCamera.isActivated());
            listener.onSwitchCamera(mswitchCamera.isActivated());
            flashBtn.setImageResource(R.mipmap.icon_flash_off);
            if (mswitchCamera.isActivated()) {
                flashBtn.setClickable(true);
                flashBtn.setAlpha(1f);
            } else {
                flashBtn.setAlpha(0.7f);
                flashBtn.setClickable(false);
                flashBtn.setActivated(false);
                listener.onflash(false);
            }

        } else if (v.getId() == R.id.flash_btn) {
            // Flips the flash state, reports it, and picks the on or off icon from the new state.
            // The button can only be tapped while the camera switch is activated.
            v.setActivated(!v.isActivated());
            listener.onflash(v.isActivated());
            flashBtn.setImageResource(v.isActivated()?R.mipmap.icon_flash:R.mipmap.icon_flash_off);
        } else if (v.getId() == R.id.iv_add_pic) {
            // Opens the image gallery for a single picture, with camera capture and compression.
            // getContext() must be an Activity for the cast, and request code 1 is the case
            // handled in onActivityResult.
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
        } else if (v.getId() == R.id.ll_jg_ts) {
            //是否开启开播推送
            notifyPush = !notifyPush;
            // Reports the toggled start-push flag, then shows the matching on or off icon.
            listener.onNotifyPush(notifyPush);
            if (notifyPush) {
                ivnotifypush.setBackgroundResource(R.mipmap.icon_notify_push_jg);
            } else {
                ivnotifypush.setBackgroundResource(R.mipmap.icon_one);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Maps a quality radio id to its code, so R.id.smooth sends 1, R.id.SD sends 2 and R.id.HD
     * sends 3. Any other id leaves flag at -1, and nothing is sent.
     */
    public void onCheckedChanged(int checkedId) {
        if (listener == null) {
            return;
        }
        int flag = -1;
        if (checkedId == R.id.smooth) {
            flag = QUITY_SMOOTH;
        } else if (checkedId == R.id.HD) {
            flag = QUITY_HD;
        } else if (checkedId == R.id.SD) {
            flag = QUITY_SD;
        }
        if (flag != -1) {
            listener.onQuityChange(flag);
        }
    }

    public interface Listener {
        /***
         * 方向转换
         * @param isBack
         */
        void onSwitchCamera(boolean isBack);

        void onbeauty();

        void onflash(boolean isflash);

        void startLive(String path, EditText et_title, EditText et_content);

        void onclose();

        void onQuityChange(int quity);

        void errorPic();

        /*** 是否开播推送*/
        void onNotifyPush(boolean isPush);

        /*** 查看直播规则*/
        void onLiveRule();
    }

    /**
     * Has to be called by the hosting Activity. Only RESULT_OK with request code 1 is handled, and
     * only the first selected item is used.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果回调
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The compressed copy is preferred when PictureSelector produced one, and the
                    // original path is used otherwise. setpic then shows the image and re-enables
                    // the start button.
                    if (selectList.get(0).isCompressed()) {
                        file = new File(selectList.get(0).getCompressPath());
                    } else {
                        file = new File(selectList.get(0).getPath());
                    }
                    setpic(file);
                    break;
            }
        }
    }
}
