/*
 * Collects a real name, an ID number and three ID-card photos (front, back and hand-held), then
 * submits them as a personal identity request. Each photo is picked through PictureSelector under
 * its own request code, 1, 2 or 3. onActivityResult keeps the chosen file, shows a preview and
 * refreshes the submit button's look. Submitting uploads the three files one at a time: each
 * upload completion in onComplete records the returned URL and starts the next upload, and after
 * the third it sends MemberIdentify.add with the URLs in front, back, hand order. A 200 reply
 * returns result 200 to the caller, opens the auditing screen and closes this one.
 */
package com.elrenix.elrenix.home.mine.authentication;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.mine.AuditingAty;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.http.MemberIdentify;
import com.elrenix.elrenix.utils.ClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人认证
 */
public class PersonalAuthenticationAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;

    @ViewInject(R.id.tv_zheng)
    private TextView tv_zheng;
    @ViewInject(R.id.tv_bei)
    private TextView tv_bei;
    @ViewInject(R.id.tv_hand)
    private TextView tv_hand;

    @ViewInject(R.id.img_zheng)
    private ImageView img_zheng;
    @ViewInject(R.id.img_bei)
    private ImageView img_bei;
    @ViewInject(R.id.img_hand)
    private ImageView img_hand;

    @ViewInject(R.id.et_realName)
    private EditText et_realName;
    @ViewInject(R.id.et_Num)
    private EditText et_Num;

    /**
     * Each stays null until a photo is picked for its slot; submit requires all three to be
     * non-null.
     */
    private File zhengFile = null;
    private File beiFile = null;
    private File handFile = null;

    /**
     * Upload state for one submission: files holds the photos in front, back, hand order,
     * fileIndex points at the file being uploaded, and picUrls collects the server URLs in the
     * same order, so picUrls.get(i) belongs to files.get(i).
     */
    private List<String> picUrls = new ArrayList<>();
    private List<File> files = new ArrayList<>();
    private int fileIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_personal_authentication;
    }

    @Override
    protected void initialized() {
        tv_title.setText("个人认证");
        showStatusBar(R.id.title_re_layout);
    }

    /**
     * Both text watchers re-run changeBtn after every edit, so the submit button's look follows
     * the fields as they are typed.
     */
    @Override
    protected void requestData() {
        et_realName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtn();
            }
        });

        et_Num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtn();
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // Uploads run one after another, not in parallel, which keeps picUrls aligned with files.
        // Trace: submit uploads index 0; its completion stores URL 0 and sets fileIndex to 1,
        // uploading the back photo; the next stores URL 1 and uploads index 2; the third stores
        // URL 2, fileIndex becomes 3, and the identity request is sent instead.
        if (url.contains("File/upload")) {
            picUrls.add(map.get("url"));
            fileIndex++;
            if (fileIndex < 3){
                FileResource.UploadFile(files.get(fileIndex), "1", "2", this);
            }else {
                // The trimmed name and number are sent with the URLs at positions 0, 1 and 2; the
                // remaining arguments are fixed values.
                MemberIdentify.add(Config.getInstance().getId(), et_realName.getText().toString().trim(), et_Num.getText().toString().trim(),
                        picUrls.get(0), picUrls.get(1), picUrls.get(2), "1","","","","","","","",this);
            }
        }
        if (url.contains("/Api/MemberIdentify/add")) {
            super.onComplete(id, url, strResult, msg, map);
            // Only code "200" counts as success; any other code leaves this screen open, and a new
            // submit resets the upload state.
            if (map.get("code").equals("200")){
                showToast("提交成功");
                // Result 200 is what the authentication menu waits for before closing itself, so
                // both screens leave the stack.
                setResult(200);

                Bundle bundle = new Bundle();
                bundle.putBoolean("isSuccess", true);
                startActivity(AuditingAty.class, bundle);
                finish();
            }
        }
    }

    @Override
    @OnClick({R.id.rel_zheng, R.id.rel_bei, R.id.rel_hand, R.id.tv_submit})
    public void onClick(View v) {
        // A repeated tap flagged by ClickUtils is logged and ignored, which keeps a double tap on
        // submit from starting two upload chains.
        if (ClickUtils.isFastDoubleClick1000(v.getId())){
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.rel_zheng:
                // Each photo slot opens a single-image gallery with a camera option, and the
                // request code passed to forResult tells onActivityResult which slot the image
                // fills. Without storage permission the picker is not opened; the permission is
                // requested instead under request code 10111.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .previewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)// glide 加载图片大小
                            .compress(true)// 是否压缩
                            .minimumCompressSize(100)// 大于100kb压缩
                            .synOrAsy(true)//同步true或异步false 压缩
                            .forResult(1);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                            10111);
                }
                break;
            case R.id.rel_bei:
                // Same picker as the front slot, but request code 2 routes the result to the back
                // photo.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .previewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)// glide 加载图片大小
                            .compress(true)// 是否压缩
                            .minimumCompressSize(100)// 大于100kb压缩
                            .synOrAsy(true)//同步true或异步false 压缩
                            .forResult(2);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                            10111);
                }
                break;
            case R.id.rel_hand:
                // Request code 3 routes the result to the hand-held photo.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .previewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)// glide 加载图片大小
                            .compress(true)// 是否压缩
                            .minimumCompressSize(100)// 大于100kb压缩
                            .synOrAsy(true)//同步true或异步false 压缩
                            .forResult(3);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                            10111);
                }
                break;
            case R.id.tv_submit:
                // Checks run in order and stop at the first missing item, showing one message:
                // name, number, then the front, back and hand-held photos. changeBtn only changes
                // the button's look, so these checks are what stop an incomplete submission.
                if (TextUtils.isEmpty(et_realName.getText().toString())) {
                    showToast("请填写真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_Num.getText().toString())) {
                    showToast("请填写身份号码");
                    return;
                }
                if (zhengFile == null) {
                    showToast("请上传身份证姓名面照片");
                    return;
                }
                if (beiFile == null) {
                    showToast("请上传身份证国徽面照片");
                    return;
                }
                if (handFile == null) {
                    showToast("请上传手持身份证照片");
                    return;
                }

                // Clearing both lists and resetting the index makes a second submit, such as one
                // after a failed request, start a fresh chain from the front photo instead of
                // appending to old URLs.
                files.clear();
                picUrls.clear();
                fileIndex = 0;
                files.add(zhengFile);
                files.add(beiFile);
                files.add(handFile);
                // Only the first upload starts here; onComplete starts the rest.
                FileResource.UploadFile(files.get(fileIndex), "1", "2", this);
                showProgressDialog();
                break;

        }

    }

    /**
     * Shows a red button with white text when all three photos are set and both fields are
     * non-empty, and a grey button otherwise. It changes only colours and background, not whether
     * the button reacts to taps.
     */
    private void changeBtn() {
        if (zhengFile != null && beiFile != null && handFile != null
                && !TextUtils.isEmpty(et_realName.getText().toString()) && !TextUtils.isEmpty(et_Num.getText().toString())) {
            tv_submit.setTextColor(Color.WHITE);
            tv_submit.setBackgroundResource(R.drawable.shape_evaluate_red_btn);
        } else {
            tv_submit.setTextColor(Color.parseColor("#ffa1a1a1"));
            tv_submit.setBackgroundResource(R.drawable.shape_gray_bg_02);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current file and preview untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> zhengImages = PictureSelector.obtainMultipleResult(data);
                    // The compressed copy is used when the picker made one, otherwise the original
                    // path. Only the first selected image is read, which matches maxSelectNum(1).
                    if (zhengImages.get(0).isCompressed()) {
                        zhengFile = new File(zhengImages.get(0).getCompressPath());
                    } else {
                        zhengFile = new File(zhengImages.get(0).getPath());
                    }
                    Glide.with(this).load(zhengFile).into(img_zheng);
                    // Marks the slot as filled; the file itself is sent only during submit.
                    tv_zheng.setText("已上传");
                    tv_zheng.setTextColor(getResources().getColor(R.color.red));
                    changeBtn();
                    break;
                case 2:
                    List<LocalMedia> beiImages = PictureSelector.obtainMultipleResult(data);
                    if (beiImages.get(0).isCompressed()) {
                        beiFile = new File(beiImages.get(0).getCompressPath());
                    } else {
                        beiFile = new File(beiImages.get(0).getPath());
                    }
                    Glide.with(this).load(beiFile).into(img_bei);
                    tv_bei.setText("已上传");
                    tv_bei.setTextColor(getResources().getColor(R.color.red));
                    changeBtn();
                    break;
                case 3:
                    // Only the hand-held preview switches to centre crop before loading.
                    img_hand.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    List<LocalMedia> handImages = PictureSelector.obtainMultipleResult(data);
                    if (handImages.get(0).isCompressed()) {
                        handFile = new File(handImages.get(0).getCompressPath());
                    } else {
                        handFile = new File(handImages.get(0).getPath());
                    }
                    Glide.with(this).load(handFile).into(img_hand);
                    tv_hand.setText("已上传");
                    tv_hand.setTextColor(getResources().getColor(R.color.red));
                    changeBtn();
                    break;
            }
        }
    }
}
