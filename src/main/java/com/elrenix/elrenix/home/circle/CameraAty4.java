/*
 * Camera screen with a four-tab bottom bar that switches between a photo mode, up to two
 * preset-length video modes and a live mode, all drawing on one shared TXCloudVideoView. On data
 * request it fetches the duration presets from the server. When the response arrives it binds the
 * photo/video view and the live view to the shared video view, labels and shows the preset tabs,
 * and selects the first preset tab. Each tab switch recolors the bar, shows one child view, and
 * tears down the other mode's pusher or recorder before starting the new one. Lifecycle callbacks
 * and activity results are forwarded to the child views.
 */
package com.elrenix.elrenix.home.circle;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.ShortParam;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2;
import com.elrenix.elrenix.home.circle.SDK.TCVideoEditerWrapper;
import com.elrenix.elrenix.home.circle.view.CircleLiveView;
import com.elrenix.elrenix.home.circle.view.CirclePhotoVideoView;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.wanneng.FloatingView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Map;

public class CameraAty4 extends BaseAty implements View.OnClickListener {
    private CircleLiveView circleLiveView;
    private CirclePhotoVideoView circlePhotoVideoView;
    /**
     * Single video surface passed to both child views' bindVideoView calls, so the two modes share
     * one preview.
     */
    @ViewInject(R.id.video_view)
    private TXCloudVideoView cloudVideoView;

    @ViewInject(R.id.ll_bottom_btns)
    private LinearLayout ll_bottom_btns;
    private FrameLayout content_container;

    /**
     * Duration presets parsed from the server response; stays null until the callback in
     * initUserTimeParam runs, and the tab handlers for rl_02 and rl_03 read it by index.
     */
    private ShortParam shortParam;

    @ViewInject(R.id.view_01)
    private View view_01;
    @ViewInject(R.id.view_02)
    private View view_02;
    @ViewInject(R.id.view_03)
    private View view_03;
    @ViewInject(R.id.view_04)
    private View view_04;

    @ViewInject(R.id.tv_01)
    private TextView tv_01;
    @ViewInject(R.id.tv_02)
    private TextView tv_02;
    @ViewInject(R.id.tv_03)
    private TextView tv_03;
    @ViewInject(R.id.tv_04)
    private TextView tv_04;

    @ViewInject(R.id.rl_01)
    private RelativeLayout rl_01;
    @ViewInject(R.id.rl_02)
    private RelativeLayout rl_02;
    @ViewInject(R.id.rl_03)
    private RelativeLayout rl_03;
    @ViewInject(R.id.rl_04)
    private RelativeLayout rl_04;

    @ViewInject(R.id.iv_04)
    private ImageView iv_04;

    /**
     * Bound to the four tab containers through the xUtils OnClick annotation, and also reached by
     * the performClick in the request callback; every tab goes through changeBottomBtn, which
     * tells them apart by id.
     */
    @OnClick({R.id.rl_01, R.id.rl_02, R.id.rl_03, R.id.rl_04})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_01:
            case R.id.rl_02:
            case R.id.rl_03:
            case R.id.rl_04:
                changeBottomBtn(v);
                break;
        }
    }

    @Override
    protected void requestData() {
        content_container = findViewById(R.id.content_container);
        circlePhotoVideoView = findViewById(R.id.CirclePhotoVideoView);
        circleLiveView = findViewById(R.id.CircleLiveView);

        // Starts the asynchronous preset request; the child views get their video view only when
        // it completes.
        initUserTimeParam();
        // 带有 pigeon_id 时隐藏直播入口
        if (TCVideoEditerWrapper.getInstance().getTrainMap() != null && TCVideoEditerWrapper.getInstance().getTrainMap().containsKey("pigeon_id")) {
            rl_04.setVisibility(View.GONE);
        } else {
            rl_04.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void initialized() {

    }

    private void showPhotoVideoView() {//展示图片视频
        circlePhotoVideoView.showThisView();
        circleLiveView.hideThisView();
    }

    private void showLiveView() {//展示直播
        circlePhotoVideoView.hideThisView();
        circleLiveView.showThisView();

    }

    private void initUserTimeParam() {
        showProgressDialog();
        // The progress dialog is shown just before the request, and inside the callback the
        // superclass onComplete runs first, before the result is parsed.
        DoveCircle.init("1", new LiveApiListener(CameraAty4.this) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                shortParam = GsonUtil.GsonToBean(strResult, ShortParam.class);
                // Video length limit for the photo/video view: the largest preset second count,
                // but never below 15. Presets of 10 and 30 seconds give 30; presets of 5 and 8
                // leave it at 15; a null shortParam or preset list also leaves 15.
                int maxSecond = 15;
                if (shortParam != null && shortParam.getData() != null && shortParam.getData().getShort_param() != null) {
                    for (int i = 0; i < shortParam.getData().getShort_param().size(); i++) {
                        if (shortParam.getData().getShort_param().get(i).getSecond() > maxSecond) {
                            maxSecond = shortParam.getData().getShort_param().get(i).getSecond();
                        }
                    }
                }

                // Binding happens even when no presets were parsed, so both child views get the
                // shared video view and this activity whenever the request completes.
                circlePhotoVideoView.bindVideoView(cloudVideoView, CameraAty4.this, maxSecond);
                circleLiveView.bindVideoView(cloudVideoView, CameraAty4.this);
                // Tab layout by preset count: one preset shows only rl_02 with its name, two show
                // rl_02 and rl_03 with both names, and any other count (zero, or three and more)
                // hides both.
                if (shortParam != null && shortParam.getData() != null && shortParam.getData().getShort_param() != null) {
                    if (shortParam.getData().getShort_param().size() == 1) {
                        rl_02.setVisibility(View.VISIBLE);
                        rl_03.setVisibility(View.GONE);

                        tv_02.setText(shortParam.getData().getShort_param().get(0).getName());
                    } else if (shortParam.getData().getShort_param().size() == 2) {
                        rl_02.setVisibility(View.VISIBLE);
                        rl_03.setVisibility(View.VISIBLE);
                        tv_02.setText(shortParam.getData().getShort_param().get(0).getName());
                        tv_03.setText(shortParam.getData().getShort_param().get(1).getName());
                    } else {
                        rl_02.setVisibility(View.GONE);
                        rl_03.setVisibility(View.GONE);
                    }
                    // Selects the first preset as the default tab whenever the preset list is
                    // non-empty, even when rl_02 is hidden.
                    if (!shortParam.getData().getShort_param().isEmpty()) {
                        rl_02.performClick();
                    }
                }
            }
        });
    }

    /**
     * 底部按钮切换效果
     */
    private void changeBottomBtn(View btn) {
        //相册
        if (btn.getId() == rl_01.getId()) {
            // The selected tab gets white text and a visible indicator while the other three get
            // gray text and an INVISIBLE indicator, which still takes its space, so the bar's
            // layout does not shift.
            tv_01.setTextColor(Color.parseColor("#ffffffff"));
            view_01.setVisibility(View.VISIBLE);
            tv_02.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_02.setVisibility(View.INVISIBLE);
            tv_03.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_03.setVisibility(View.INVISIBLE);
            tv_04.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_04.setVisibility(View.INVISIBLE);

            showPhotoVideoView();
            // Stops the live pusher before photo mode is entered, as each non-live tab does.
            circleLiveView.destroyPusher();

            circlePhotoVideoView.changeToPhoto();
        } else if (btn.getId() == rl_02.getId()) { //拍摄
            tv_01.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_01.setVisibility(View.INVISIBLE);
            tv_02.setTextColor(Color.parseColor("#ffffffff"));
            view_02.setVisibility(View.VISIBLE);
            tv_03.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_03.setVisibility(View.INVISIBLE);
            tv_04.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_04.setVisibility(View.INVISIBLE);

            showPhotoVideoView();
            circleLiveView.destroyPusher();

            // Records with the first preset's second count, so this tab needs shortParam loaded
            // with at least one preset.
            circlePhotoVideoView.changeToVideo(shortParam.getData().getShort_param().get(0).getSecond());
        } else if (btn.getId() == rl_03.getId()) { //拍摄
            tv_01.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_01.setVisibility(View.INVISIBLE);
            tv_02.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_02.setVisibility(View.INVISIBLE);
            tv_03.setTextColor(Color.parseColor("#ffffffff"));
            view_03.setVisibility(View.VISIBLE);
            tv_04.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_04.setVisibility(View.INVISIBLE);

            showPhotoVideoView();
            circleLiveView.destroyPusher();

            // Uses the second preset's second count; this tab is only made visible when exactly
            // two presets exist.
            circlePhotoVideoView.changeToVideo(shortParam.getData().getShort_param().get(1).getSecond());
        } else if (btn.getId() == rl_04.getId()) { //直播
            tv_01.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_01.setVisibility(View.INVISIBLE);
            tv_02.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_02.setVisibility(View.INVISIBLE);
            tv_03.setTextColor(Color.parseColor("#ff9c9c9c"));
            view_03.setVisibility(View.INVISIBLE);
            tv_04.setTextColor(Color.parseColor("#ffffffff"));
            view_04.setVisibility(View.VISIBLE);

            showLiveView();
            // The photo/video recorder is released before the live view starts, the counterpart of
            // the video tabs destroying the pusher.
            circlePhotoVideoView.releasePercentAndRecorder();
            //直播
            circleLiveView.changeToLive();

        }
    }

    /**
     * 将结果转交给直播视图处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (circleLiveView != null) {
            circleLiveView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both child views receive every resume and pause, whichever one is currently shown.
        circlePhotoVideoView.onResume();
        circleLiveView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        circlePhotoVideoView.onPause();
        circleLiveView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared camera instance is released only when the floating view is not up; otherwise
        // it stays alive past this activity. The live pusher is destroyed in both cases.
        if (!FloatingView.get().isUp()) {
            L.e("并未执行上传则，释放");
            CameraImplV2.getInstance().releaseAll();
        } else {
            L.e("上传中");
        }
        circleLiveView.destroyPusher();
    }

    /**
     * Exposes the live tab's icon to code outside this activity.
     */
    public ImageView getIv_04() {
        return iv_04;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_camera3;
    }
}
