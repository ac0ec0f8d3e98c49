/*
 * Lets the user trim and pick a cover frame for a video, or page through and delete gallery
 * pictures, before moving on to PushCircleAty. The editing state lives in the TCVideoEditerWrapper
 * singleton: bundle param, cutter start and end, video info and cover timestamp. CameraImplV2
 * drives the editer that plays into pop_edit_view. requestData and onNewIntent both run initView,
 * which looks up views, measures layouts once they are drawn, then calls bindListener (which calls
 * initWithPreview and initVideoEditCropView) and initXduration. The bundle param's origin
 * (FromGallery), source (VIDEO or PIC) and show mode (ModeEdit, ModeShow, ModeShowFinal) choose
 * which controls appear and what the next and back buttons do.
 */
package com.elrenix.elrenix.home.circle;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2.VideoBundleParam;
import com.elrenix.elrenix.home.circle.SDK.Edit;
import com.elrenix.elrenix.home.circle.SDK.TCVideoEditView;
import com.elrenix.elrenix.home.circle.SDK.TCVideoEditerWrapper;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.mine.AuditingAty;
import com.elrenix.elrenix.home.mine.authentication.AuthenticationAty;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.utils.DownloadFile;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.MyGlideImageLoader;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.CoverSelectView;
import com.elrenix.elrenix.view.PercentCircle;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频编辑
 */

public class CameraVideoEditAty extends BaseAty {
    /**
     * Container the editer preview is attached to in initWithPreview; its height is animated down
     * and back up when the cover panel opens and closes.
     */
    private FrameLayout pop_edit_view;
    private PercentCircle percent_circle;
    private TextView percent_title;
    private LinearLayout rl_music;
    private LinearLayout rl_cover;
    private RelativeLayout ll_layout;
    private TextView tv_duration;
    private TCVideoEditView video_edit_view;
    /**
     * Taken once from the singleton, so this activity reads and writes the same bundle param,
     * cutter times and cover timestamp as CameraImplV2 and the other screens using the wrapper.
     */
    private TCVideoEditerWrapper mWrapper = TCVideoEditerWrapper.getInstance();
    private TextView pop_camera_btns_back;
    private TextView pop_tv_music;
    private TextView pop_tv_camera_ok;
    private RelativeLayout rl_delete_pic;
    private RelativeLayout rel_top;
    private LinearLayout ll_layout2;
    /**
     * Music chosen in ChooseBgmAty; set in onActivityResult and read by downMusic when it
     * downloads the track and adds it as background music.
     */
    private String musicUrl;
    private String musicName;
    private String bgm_id;
    private Banner vp_circle;
    private TextView tv_pic;
    /**
     * Zero-based index of the banner page now shown, kept up to date by the banner's click and
     * page listeners and read when a picture is deleted.
     */
    private int current_position;
    private RelativeLayout rl_vp;
    private LinearLayout rl_cover_layout;
    private ImageView iv_cover_yes;
    private ImageView iv_cover_no;
    private CoverSelectView coverSelectView;
    private WannengAlertPop wannengAlertPop;

    @Override
    protected int getLayoutResId() {
        return R.layout.pop_video_edit;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_top);
    }

    /**
     * Measured height of pop_edit_view after its first layout; the cover animations shrink the
     * preview from this value and grow it back to it.
     */
    private int defaultEditViewHeight;
    /**
     * Captured only while still zero, so a later initView call through onNewIntent keeps the first
     * measured margin.
     */
    private int defaultEditViewBottomMargin;

    @Override
    protected void requestData() {
        // Builds the screen; onNewIntent runs the same method again so a reused instance rebinds
        // to the current wrapper state.
        initView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e("onCreate");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.e("onNewIntent");
        // setIntent replaces the stored intent so later getIntent calls see the new one, and
        // initView rebuilds listeners and visibility from the bundle param the wrapper now holds.
        setIntent(intent);
        initView();
    }

    private void initView() {
        rel_top = findViewById(R.id.rel_top);
        ll_layout = findViewById(R.id.ll_layout);
        pop_edit_view = findViewById(R.id.pop_edit_view);
        rl_music = findViewById(R.id.rl_music);
        rl_cover = findViewById(R.id.rl_cover);
        tv_duration = findViewById(R.id.tv_duration);
        iv_next = findViewById(R.id.iv_next);
        video_edit_view = findViewById(R.id.video_edit_view);
        rl_vp = findViewById(R.id.rl_vp);
        vp_circle = findViewById(R.id.vp_circle);
        tv_pic = findViewById(R.id.tv_pic);
        rl_delete_pic = findViewById(R.id.rl_delete_pic);
        rl_delete_pic.setVisibility(View.GONE);
        ll_layout2 = findViewById(R.id.ll_layout2);
        pop_camera_btns_back = findViewById(R.id.pop_camera_btns_back);
        pop_tv_music = findViewById(R.id.pop_tv_music);
        pop_tv_camera_ok = findViewById(R.id.pop_tv_camera_ok);
        rl_cover_layout = findViewById(R.id.rl_cover_layout);
        iv_cover_yes = findViewById(R.id.iv_cover_yes);
        iv_cover_no = findViewById(R.id.iv_cover_no);
        coverSelectView = findViewById(R.id.coverSelectView);
        // Returning true consumes every touch on the cover panel, so taps on its empty area do not
        // reach the views behind it.
        rl_cover_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Posted so it runs after layout, when the measured height is known; a bottom margin of
        // minus that height pushes the panel just below the bottom edge (height 400 gives margin
        // -400) until execEnterCoverAnim animates it to 0.
        rl_cover_layout.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_cover_layout.getLayoutParams();
                layoutParams.bottomMargin = -rl_cover_layout.getMeasuredHeight();
                rl_cover_layout.setLayoutParams(layoutParams);
            }
        });
        // Also posted for after layout: records the preview's resting height and bottom margin,
        // which the cover animations use as their baseline.
        pop_edit_view.post(new Runnable() {
            @Override
            public void run() {
                if (defaultEditViewBottomMargin == 0) {
                    defaultEditViewBottomMargin = ((RelativeLayout.LayoutParams) pop_edit_view.getLayoutParams()).bottomMargin;
                }
                defaultEditViewHeight = pop_edit_view.getMeasuredHeight();
                L.e("defaultEditViewBottomMargin" + defaultEditViewBottomMargin);
            }
        });

        // bindListener sets up the preview and all handlers; initXduration then fixes the length
        // of the playable range, which the cover slider and thumbnail code read later.
        bindListener();
        initXduration();
    }

    private ImageView iv_next;

    /**
     * Reinitializes the editer for any video not in final-show mode, attaches the preview, wires
     * the music, next and cover buttons and the cover slider, and sets control visibility through
     * initVideoEditCropView.
     */
    private void bindListener() {

        if (mWrapper.getBundleParam().getSourceType().equals(VideoBundleParam.VIDEO) && !mWrapper.getBundleParam().getShowMode().equals(VideoBundleParam.ModeShowFinal)) {
            CameraImplV2.getInstance().initTXVideoEditer2(TCVideoEditerWrapper.getInstance().getBundleParam());
        }
        initWithPreview();
        rl_music.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {


                // Playback is paused before leaving for the music picker; the picker is opened
                // inside the runnable passed to IntentUtils.execIntentLoginActivity, and its
                // result comes back in onActivityResult under request code 18.
                CameraImplV2.getInstance().onPauseEditer();
                IntentUtils.execIntentLoginActivity(CameraVideoEditAty.this, new Runnable() {
                    @Override
                    public void run() {
                        startActivityForResult(ChooseBgmAty.class, null, 18);
                    }
                });
            }
        });

        // The next button has three routes: a gallery video in ModeEdit is checked by the server
        // and moved to ModeShow; a gallery video in any other mode, or any non-gallery video,
        // first extracts a cover frame; pictures go straight to the push page.
        iv_next.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                if (mWrapper.getBundleParam().getFromType().equals(VideoBundleParam.FromGallery) && mWrapper.getBundleParam().getSourceType().equals(VideoBundleParam.VIDEO)) {
                    if (mWrapper.getBundleParam().getShowMode().equals(VideoBundleParam.ModeEdit)) {
                        showProgressDialog();
                        // The cutter duration is sent in seconds as text, so a 15000 ms selection
                        // becomes "15.0".
                        DoveCircle.validate("" + mWrapper.geCutterDuration() / 1000f, new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                removeProgressDialog();
                                final CameraImplV2.VideoBundleParam bundleParam = mWrapper.getBundleParam();
                                // Switching to ModeShow makes finish(View) step back to ModeEdit
                                // instead of leaving the screen.
                                bundleParam.setShowMode(VideoBundleParam.ModeShow);
                                // A trim counts only when the cutter duration is positive and not
                                // the whole clip; otherwise both cutter times are stored as 0,
                                // which initVideoEditCropView and initXduration read as an
                                // untrimmed video.
                                if (mWrapper.geCutterDuration() > 0
                                        && mWrapper.geCutterDuration() != mWrapper.getTXVideoInfo().duration) {

                                    bundleParam.setCutterStartTime(mWrapper.getCutterStartTime());
                                    bundleParam.setCutterEndTime(mWrapper.getCutterEndTime());
                                    bundleParam.setDuration(Util.timeStampToMSDate2((int) (mWrapper.geCutterDuration())));
                                } else {
                                    bundleParam.setCutterStartTime(0);
                                    bundleParam.setCutterEndTime(0);

                                    bundleParam.setDuration(Util.timeStampToMSDate2((int) mWrapper.getTXVideoInfo().duration));
                                }
                                // Restarts editing with the updated bundle param, now in ModeShow
                                // and carrying the trim and its formatted duration.
                                CameraImplV2.getInstance().startEditByPath(bundleParam);
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                removeProgressDialog();
                                // Code 410 opens LoginAty from whichever activity is on top; codes
                                // 402, 415 and 416 get a two-button dialog whose confirm leads
                                // elsewhere; any other code gets a message with only a confirm
                                // button.
                                if (map.get("code").equals("410")) {
                                    Intent intent = new Intent(AppManager.getInstance().getTopActivity(), LoginAty.class);
                                    intent.putExtra("startHomeAty",false);
                                    AppManager.getInstance().getTopActivity().startActivity(intent);
                                } else if (map.get("code").equals("402") || map.get("code").equals("415") || map.get("code").equals("416")) {
                                    WannengAlertPop.newInstance().showAlert("提示", map.get("msg"), new WannengAlertPop.AlertClickListener() {
                                        @Override
                                        public void confirm() {
                                            // 402 opens AuthenticationAty with identity "0"; 416
                                            // opens AuditingAty with isSuccess true; 415 opens
                                            // AuditingAty with isSuccess false plus the server's
                                            // identity_reasons.
                                            if (map.get("code").equals("402")) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("identity", "0");
                                                startActivity(AuthenticationAty.class, bundle);
                                            } else if (map.get("code").equals("416")) {
                                                Bundle bundle = new Bundle();
                                                bundle.putBoolean("isSuccess", true);
                                                startActivity(AuditingAty.class, bundle);
                                            } else if (map.get("code").equals("415")) {
                                                Bundle bundle = new Bundle();
                                                bundle.putBoolean("isSuccess", false);
                                                bundle.putString("identity_reasons", map.get("identity_reasons"));
                                                startActivity(AuditingAty.class, bundle);
                                            }

                                        }

                                        @Override
                                        public void cancle() {
                                        }

                                        @Override
                                        public void dissmis() {
                                        }

                                        @Override
                                        public void settingView(View view) {
                                            // Both buttons are shown here because the confirm
                                            // button leads to another screen and the user may
                                            // decline.
                                            TextView tv_back = view.findViewById(R.id.tv_back);
                                            TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                            tv_go_dredge.setText("确定");
                                            tv_go_dredge.setVisibility(View.VISIBLE);
                                            tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                                            tv_back.setText("取消");
                                            tv_back.setVisibility(View.VISIBLE);
                                        }
                                    });
                                } else {
                                    WannengAlertPop.newInstance().showAlert("提示", map.get("msg"), new WannengAlertPop.AlertClickListener() {
                                        @Override
                                        public void confirm() {
                                        }

                                        @Override
                                        public void cancle() {
                                        }

                                        @Override
                                        public void dissmis() {
                                        }

                                        @Override
                                        public void settingView(View view) {
                                            // Only the confirm button stays visible, because this
                                            // dialog just shows the server's message.
                                            TextView tv_back = view.findViewById(R.id.tv_back);
                                            TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                            tv_go_dredge.setText("确定");
                                            tv_go_dredge.setVisibility(View.VISIBLE);
                                            tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                                            tv_back.setText("取消");
                                            tv_back.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        });

                    } else {
                        // A gallery video outside ModeEdit already has its trim, so the cover
                        // frame is extracted before moving on.
                        execToGetCover(true, new Runnable() {
                            @Override
                            public void run() {
                                toPushCirclePage();
                            }
                        });
                    }
                } else {
                    // Recorded videos also get a cover frame first; pictures have none, so they go
                    // straight to the push page.
                    if (mWrapper.getBundleParam().getSourceType().equals(VideoBundleParam.VIDEO)) {
                        execToGetCover(true, new Runnable() {
                            @Override
                            public void run() {
                                toPushCirclePage();
                            }
                        });
                    } else {
                        toPushCirclePage();
                    }
                }
            }
        });
        initVideoEditCropView();

        rl_cover.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                // While isCoverShow is true, the back key and finish(View) close the cover panel
                // instead of leaving the screen.
                isCoverShow = true;
                mWrapper.getEditer().stopPlay();
                ll_layout.setVisibility(View.GONE);
                // Parks the preview on the cover chosen earlier or, when none has been chosen
                // (timestamp 0), on the start of the trimmed range.
                if (TCVideoEditerWrapper.getInstance().getCoverTimeStamp() != 0) {
                    mWrapper.getEditer().previewAtTime(TCVideoEditerWrapper.getInstance().getCoverTimeStamp());
                } else {
                    mWrapper.getEditer().previewAtTime(TCVideoEditerWrapper.getInstance().getBundleParam().getCutterStartTime());
                }
                execEnterCoverAnim();
                getBitmapList();
            }
        });
        iv_cover_yes.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                // Stores the slider's time as the cover and sets isSelectPic, so execToGetCover
                // extracts a frame even for an untrimmed video.
                TCVideoEditerWrapper.getInstance().setCoverTimeStamp(selectdutation);
                isCoverShow = false;
                ll_layout.setVisibility(View.VISIBLE);
                execExitCoverAnim(true);
                isSelectPic = true;
            }
        });
        iv_cover_no.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                // Cancelling clears isSelectPic but leaves the wrapper's stored cover timestamp as
                // it was.
                closeCoverView();
                isSelectPic = false;
            }
        });
        coverSelectView.setSelectPosListener(new CoverSelectView.OnSelectPosListener() {
            @Override
            public void onSelect(float pos) {
                // The slider gives a fraction of the playable range, and the result is an absolute
                // time in the source: with cutter start 2000 ms, xduration 12000 ms and pos 0.5 it
                // is 2000 + 6000 = 8000 ms.
                selectdutation = TCVideoEditerWrapper.getInstance().getBundleParam().getCutterStartTime() + (long) (pos * xduration);
                formatSelectDutation(selectdutation);
                L.e("onSelect" + selectdutation + "--" + xduration + "--" + TCVideoEditerWrapper.getInstance().getCutterStartTime());
                mWrapper.getEditer().previewAtTime(selectdutation);
            }
        });
    }

    /**
     * For ranges of 10 s or more, rounds the cover time up to a whole second, matching the
     * rounding of the thumbnail times in getBitmapList: 8300 ms becomes 9000 ms. Shorter ranges
     * keep millisecond values. The result is written to selectdutation.
     */
    private void formatSelectDutation(long duration) {
        if (xduration >= 10000) {
            selectdutation = (long) (Math.ceil(duration / 1000f) * 1000);
        }
    }

    /**
     * True while the cover panel is open.
     */
    private boolean isCoverShow;
    /**
     * Set when a cover is confirmed and cleared on cancel or on the return to ModeEdit; it makes
     * execToGetCover extract a frame even when the video is not trimmed.
     */
    private boolean isSelectPic = false;

    /**
     * Extracts a cover bitmap only when the video is trimmed or a cover was confirmed; otherwise
     * the runnable is just posted to the UI thread. Extraction runs on a new thread, stores the
     * frame in the video info and the time as the cover timestamp, and then runs the runnable on
     * the UI thread. On an exception only the progress dialog is removed, so the runnable does not
     * run and the user stays here.
     */
    private void execToGetCover(boolean isShowProgress, Runnable runnable) {
        if ((mWrapper.geCutterDuration() > 0
                && mWrapper.geCutterDuration() != mWrapper.getTXVideoInfo().duration) || isSelectPic) {
            if (isShowProgress) {
                showProgressDialog();
            }
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {

                        L.e("extractMetadata" + TCVideoEditerWrapper.getInstance().getTXVideoInfo().width + "--" + TCVideoEditerWrapper.getInstance().getTXVideoInfo().height);

                        List<Long> times = new ArrayList<>();
                        if (mWrapper.geCutterDuration() > 0
                                && mWrapper.geCutterDuration() != mWrapper.getTXVideoInfo().duration) {
                            // A trimmed video with no cover chosen defaults to its cutter start;
                            // for an untrimmed video the path is only taken when isSelectPic is
                            // set, so selectdutation already holds the confirmed time.
                            if (selectdutation == 0) {
                                selectdutation = TCVideoEditerWrapper.getInstance().getBundleParam().getCutterStartTime();
                            }
                        }
                        times.add(selectdutation);
                        int outputWidth;
                        int outputHeight;
                        if (TCVideoEditerWrapper.getInstance().getTXVideoInfo().width > TCVideoEditerWrapper.getInstance().getTXVideoInfo().height) {
                            int size = TCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
                            outputWidth = size;
                            outputHeight = size;
                        } else {
                            int size = TCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
                            outputWidth = size;
                            outputHeight = size;
                        }
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(TCVideoEditerWrapper.getInstance().getBundleParam().getPath());
                        TXVideoEditConstants.TXVideoInfo videoInfo = TCVideoEditerWrapper.getInstance().getTXVideoInfo();
                        // getFrameAtTime takes microseconds, so 9000 ms becomes 9,000,000;
                        // OPTION_CLOSEST asks for the frame nearest that time rather than the
                        // nearest sync frame.
                        videoInfo.coverImage = retriever.getFrameAtTime(selectdutation * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                        L.e("coverImage" + selectdutation + "--" + videoInfo.coverImage.getHeight());
                        // The updated video info, now carrying coverImage, is written back to the
                        // wrapper so later screens can read the cover.
                        TCVideoEditerWrapper.getInstance().setTXVideoInfo(videoInfo);
                        TCVideoEditerWrapper.getInstance().setCoverTimeStamp(selectdutation);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removeProgressDialog();
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        });
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removeProgressDialog();
                            }
                        });
                    }
                }
            }.start();
        } else {
            // Even when no frame is needed, the runnable runs through runOnUiThread, the same path
            // the background branch takes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeProgressDialog();
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
        }
    }

    /**
     * Restores the bottom bar and slides the panel away; the exit animation restarts playback once
     * the preview is back to full height.
     */
    private void closeCoverView() {

        isCoverShow = false;
        isSelectPic = false;
        ll_layout.setVisibility(View.VISIBLE);
        execExitCoverAnim(false);
    }

    /**
     * Sets up the controls for each combination of origin, source and mode: a trimming strip for
     * gallery videos in ModeEdit, music and cover buttons for gallery videos in other modes, and a
     * picture banner with delete, music and OK buttons for gallery pictures not in ModeShowFinal.
     */
    private void initVideoEditCropView() {
        L.e("mWrapper.getBundleParam()" + mWrapper.getBundleParam().toString());
        if (mWrapper.getBundleParam().getFromType().equals(VideoBundleParam.FromGallery) && mWrapper.getBundleParam().getSourceType().equals(VideoBundleParam.VIDEO)) {
            if (mWrapper.getBundleParam().getShowMode().equals(VideoBundleParam.ModeEdit)) {
                rl_cover.setVisibility(View.GONE);
                rl_music.setVisibility(View.GONE);
                L.e("getTXVideoInfo().duration" + mWrapper.getTXVideoInfo().duration);
                video_edit_view.setVisibility(View.VISIBLE);
                // One thumbnail per three seconds, using integer division: 31000 ms gives 31 / 3 =
                // 10 segments, and a clip under 3 s gives 0.
                int segmentCount = (int) (mWrapper.getTXVideoInfo().duration / 1000) / 3;
                try {
                    // Thumbnails arrive through the listener, and each one is posted to the UI
                    // thread before it is added to the edit view at its index.
                    mWrapper.getEditer().getThumbnail(segmentCount, 100, 100, true, new TXVideoEditer.TXThumbnailListener() {
                        @Override
                        public void onThumbnail(final int index, long timeMs, final Bitmap bmp) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    video_edit_view.addBitmap(index, bmp);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                video_edit_view.setCount(segmentCount);
                video_edit_view.setMaxTime(mWrapper.getTXVideoInfo().duration);
                video_edit_view.setMediaFileInfo(mWrapper.getTXVideoInfo().duration);
                // Pressing a handle stops playback; releasing it loops playback over the new
                // range, stores the range in the wrapper and updates the selected-duration label.
                video_edit_view.setCutChangeListener(new Edit.OnCutChangeListener() {
                    @Override
                    public void onCutChangeKeyDown() {
                        mWrapper.getEditer().stopPlay();
                    }

                    @Override
                    public void onCutChangeKeyUp(long startTime, long endTime, int durationChange) {
                        mWrapper.getEditer().startPlayFromTime(startTime, endTime);
                        mWrapper.setCutterStartTime(startTime, endTime);
                        tv_duration.setText("已选取" + Util.timeStampToMSDate2((int) (endTime - startTime)));
                    }

                    @Override
                    public void onCutClick() {
                    }
                });
                // Both cutter times at 0 mean no stored trim, so the label shows the edit view's
                // initial segment end. Otherwise the earlier trim is restored: playback loops over
                // it, the wrapper gets it, and after layout the slider is set in percent of the
                // full length.
                if (mWrapper.getBundleParam().getCutterStartTime() == 0 && mWrapper.getBundleParam().getCutterEndTime() == 0) {
                    tv_duration.setText("已选取" + Util.timeStampToMSDate2(video_edit_view.getSegmentTo()));
                } else {
                    mWrapper.getEditer().startPlayFromTime(mWrapper.getBundleParam().getCutterStartTime(),
                            mWrapper.getBundleParam().getCutterEndTime());
                    mWrapper.setCutterStartTime(mWrapper.getBundleParam().getCutterStartTime(), mWrapper.getBundleParam().getCutterEndTime());

                    video_edit_view.post(new Runnable() {
                        @Override
                        public void run() {
                            // Percent positions of the stored trim: start 5000 ms and end 20000 ms
                            // of a 40000 ms clip give 12 and 50.
                            video_edit_view.getRangeSlider().setCutRange((int) (mWrapper.getBundleParam().getCutterStartTime() * 100f / mWrapper.getTXVideoInfo().duration)
                                    , (int) (mWrapper.getBundleParam().getCutterEndTime() * 100f / mWrapper.getTXVideoInfo().duration));
                        }
                    });

                    tv_duration.setText("已选取" + Util.timeStampToMSDate2((int) (mWrapper.getBundleParam().getCutterEndTime() - mWrapper.getBundleParam().getCutterStartTime())));
                }
            } else {
                // In ModeShow or ModeShowFinal the trimmer is hidden and the music and cover
                // buttons are shown.
                video_edit_view.setVisibility(View.GONE);
                rl_music.setVisibility(View.VISIBLE);
                rl_cover.setVisibility(View.VISIBLE);
            }
        }
        if (mWrapper.getBundleParam().getFromType().equals(VideoBundleParam.FromGallery) && mWrapper.getBundleParam().getSourceType().equals(VideoBundleParam.PIC)) {
            rl_cover.setVisibility(View.GONE);

            if (mWrapper.getBundleParam().getShowMode().equals(VideoBundleParam.ModeShowFinal)) {
                rl_vp.setVisibility(View.GONE);

            } else {
                rl_vp.setVisibility(View.VISIBLE);
                showStatusBar(R.id.rel_top2);
                // Working copy of the paths: deletions change only this list, and the OK button
                // spots them by comparing its size with the bundle's list.
                ArrayList<String> listPath = new ArrayList<>();
                for (int i = 0; i < mWrapper.getBundleParam().getListPath().size(); i++) {
                    listPath.add(mWrapper.getBundleParam().getListPath().get(i));
                }
                bindBanner(listPath);
                tv_pic.setText("1/" + listPath.size());
                rl_delete_pic.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        // The position is captured at tap time so the dialog deletes the picture
                        // that was showing then, even if the banner pages on later.
                        int temp_position = current_position;
                        // A picture can only be deleted while more than three remain, so at least
                        // three are always left; with exactly three a toast is shown instead.
                        if (listPath != null && listPath.size() > 3) {
                            vp_circle.stopAutoPlay();
                            WannengAlertPop.newInstance().showAlert("提示", "是否删除该照片", new WannengAlertPop.AlertClickListener() {
                                @Override
                                public void confirm() {
                                    // Removes the picture and rebuilds the banner, which restarts
                                    // it from the new list; cancel only resumes the paused
                                    // autoplay.
                                    listPath.remove(temp_position);
                                    bindBanner(listPath);

                                }

                                @Override
                                public void cancle() {
                                    vp_circle.startAutoPlay();
                                }

                                @Override
                                public void dissmis() {
                                }

                                @Override
                                public void settingView(View view) {
                                    TextView tv_back = view.findViewById(R.id.tv_back);
                                    TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                                    tv_go_dredge.setText("确认");
                                    tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                                    tv_back.setText("返回");
                                }
                            });

                        } else {
                            ToastUtils.showToast(MainApplication.getApplication(), "上传的图片不能少于三张");
                        }
                    }
                });


                // Back goes through finish(View), the same handling the hardware back key gets.
                pop_camera_btns_back.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {

                        finish(null);
                    }
                });
                pop_tv_music.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        IntentUtils.execIntentLoginActivity(CameraVideoEditAty.this, new Runnable() {
                            @Override
                            public void run() {
                                startActivityForResult(ChooseBgmAty.class, null, 18);
                            }
                        });
                    }
                });
                pop_tv_camera_ok.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        L.e("size" + listPath.size() + mWrapper.getBundleParam().getListPath().size());
                        // A size difference means pictures were deleted, so the bundle gets the
                        // remaining paths, newly decoded bitmaps, PIC source and ModeEdit, and the
                        // editer is reinitialized without leaving the screen; the push page opens
                        // either way.
                        if (listPath.size() != mWrapper.getBundleParam().getListPath().size()) {
                            showProgressDialog();
                            CameraImplV2.VideoBundleParam bundleParam = mWrapper.getBundleParam();
                            bundleParam.setListPath(listPath);
                            bundleParam.setListBitmap(CameraImplV2.getInstance().decodeFileToBitmap(listPath));
                            bundleParam.setSourceType(VideoBundleParam.PIC);
                            bundleParam.setShowMode(VideoBundleParam.ModeEdit);
                            CameraImplV2.getInstance().initTXVideoEditerBitmapNotJump(bundleParam);
                            removeProgressDialog();

                        }
                        toPushCirclePage();
                    }
                });
            }
        } else {
            // Anything other than gallery pictures has no picture pager.
            rl_vp.setVisibility(View.GONE);
        }
        // Final-show mode hides both the bottom bar and the pager, whatever the source.
        if (mWrapper.getBundleParam().getShowMode().equals(VideoBundleParam.ModeShowFinal)) {
            ll_layout.setVisibility(View.GONE);
            rl_vp.setVisibility(View.GONE);
        }
        if (mWrapper.getBundleParam().getSourceType().equals(VideoBundleParam.PIC)) {
            rl_cover.setVisibility(View.GONE);
        }

    }

    /**
     * Configures the banner with no indicator, images loaded through Glide and a 5000 ms autoplay
     * delay, then starts it. Both listeners keep current_position and the counter text in step. An
     * empty or null list hides the banner instead.
     */
    private void bindBanner(ArrayList<String> listPath) {
        if (listPath != null && listPath.size() != 0) {
            vp_circle.setVisibility(View.VISIBLE);
            vp_circle.setBannerStyle(BannerConfig.NOT_INDICATOR);
            vp_circle.setImageLoader(new MyGlideImageLoader(MainApplication.getApplication()));
            vp_circle.setImages(listPath);
            vp_circle.setDelayTime(5000);
            vp_circle.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    current_position = position;
                    tv_pic.setText(position + 1 + "/" + listPath.size());
                }
            });
            vp_circle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    current_position = position;
                    // The counter is 1-based: on page 0 of 4 it reads "1/4".
                    tv_pic.setText(position + 1 + "/" + listPath.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            vp_circle.start();
        } else {
            vp_circle.setVisibility(View.GONE);
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing PushCircleAty to the top and reuses it, closing
     * anything above it, instead of stacking a new copy. The overridden finish() then also stops
     * the editer.
     */
    private void toPushCirclePage() {
        IntentUtils.execIntentActivity(CameraVideoEditAty.this, PushCircleAty.class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        finish();
    }

    /**
     * Attaches the editer's output to pop_edit_view. Videos show the formatted duration stored in
     * the bundle param; pictures format the video info's duration in milliseconds.
     */
    private void initWithPreview() {
        CameraImplV2.getInstance().initWithPreview(pop_edit_view);
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        tv_duration.setVisibility(View.VISIBLE);
        if (wrapper.getBundleParam().getSourceType().equals(VideoBundleParam.VIDEO)) {
            tv_duration.setText("时长 " + wrapper.getBundleParam().getDuration());
        } else {
            tv_duration.setText("时长 " + Util.timeStampToMSDate2((int) wrapper.getTXVideoInfo().duration));
        }
    }

    /**
     * Handles only request code 18 from the music picker. A result without a musicUrl extra
     * changes nothing; an empty URL clears the music and removes the background track; any other
     * URL starts a download.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18) {
            if (data != null && data.hasExtra("musicUrl")) {
                musicUrl = data.getStringExtra("musicUrl");
                musicName = data.getStringExtra("musicName");
                bgm_id = data.getStringExtra("bgm_id");
                L.e("bgm_id1:" + bgm_id);
                if (!TextUtils.isEmpty(musicUrl)) {
                    downMusic();
                } else {
                    musicUrl = "";
                    CameraImplV2.getInstance().removeBGM(true);
                }
            }
        }
    }

    /**
     * Shows a progress pop whose settingView hands its title and circle views to the fields that
     * onDownloading updates. The track is downloaded to MainApplication.APP_PATH as "test.mp3", so
     * each download overwrites the last one. On success the pop closes and that file is added as
     * background music with its name and id; on failure the pop closes and a toast is shown.
     */
    private void downMusic() {
        WannengAlertPop wannengAlertPop = new WannengAlertPop();

        wannengAlertPop.showProgress(CameraVideoEditAty.this, "", 0, new WannengAlertPop.AlertClickListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancle() {
            }

            @Override
            public void settingView(View view) {

                percent_title = view.findViewById(R.id.tv_title);
                percent_circle = view.findViewById(R.id.percent_circle);
                TextView tv_title_desc = view.findViewById(R.id.tv_title_desc);
                tv_title_desc.setText("音乐下载中");
            }

            @Override
            public void dissmis() {
            }
        });
        DownloadFile.get().download(musicUrl, MainApplication.APP_PATH, "test.mp3", new DownloadFile.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                HandleUtils.getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        L.e("downloadaddBGM");
                        wannengAlertPop.dissmiss();
                        CameraImplV2.getInstance().addBGM(MainApplication.APP_PATH + "test.mp3",
                                musicName, bgm_id);
                    }
                });

            }

            @Override
            public void onDownloading(final int progress) {
                // Download progress arrives as a percentage and is posted to the UI thread before
                // it updates the title and circle.
                CameraVideoEditAty.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        percent_title.setText(progress + "%");
                        percent_circle.setMaxProgress(100);
                        percent_circle.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                HandleUtils.getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        wannengAlertPop.dissmiss();
                        ToastUtils.showToast(MainApplication.getApplication(), "音乐下载失败");
                    }
                });
            }
        });
    }


    /**
     * Editer playback follows the activity lifecycle: paused in onPause, resumed in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        L.e("onPauseEditer");
        CameraImplV2.getInstance().onPauseEditer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.e("onResumeEditer");
        CameraImplV2.getInstance().onResumeEditer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        L.e("onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        L.e("onRestart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * All routes out of this screen that call finish() also stop the editer, right after the base
     * finish.
     */
    @Override
    public void finish() {
        super.finish();
        CameraImplV2.getInstance().onStopEditer();
    }

    /**
     * Handles the back button and the hardware back key. An open cover panel is closed. A gallery
     * video in ModeShow goes back to ModeEdit: cover thumbnails are released, the cover timestamp
     * and selection are reset, and the editer is reinitialized while the screen stays open. Any
     * other state closes the activity.
     */
    @Override
    public void finish(View view) {
        if (isCoverShow) {
            closeCoverView();
        } else {
            if (mWrapper.getBundleParam().getFromType().equals(VideoBundleParam.FromGallery) && mWrapper.getBundleParam().getSourceType().equals(VideoBundleParam.VIDEO)) {
                if (mWrapper.getBundleParam().getShowMode().equals(VideoBundleParam.ModeShow)) {
                    L.e("getShowMode1");
                    coverSelectView.releaseBitmapList();
                    TCVideoEditerWrapper.getInstance().setCoverTimeStamp(0);
                    selectdutation = 0;
                    isSelectPic = false;
                    CameraImplV2.VideoBundleParam bundleParam = mWrapper.getBundleParam();
                    bundleParam.setShowMode(VideoBundleParam.ModeEdit);
                    mWrapper.setBundleParam(bundleParam);
                    CameraImplV2.getInstance().initTXVideoEditer(bundleParam);
                } else {
                    L.e("getShowMode2");
                    finish();
                }
            } else {
                L.e("getShowMode3");

                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the cover panel open, the event is consumed and only the panel closes.
            if (isCoverShow) {
                closeCoverView();
                return true;
            } else {
                finish(null);
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Two 250 ms animators run together: the cover panel's bottom margin goes from minus its
     * height to 0, and the preview shrinks by the panel height minus the hidden bottom bar's
     * height. With a resting height of 1200, a 500 panel and a 200 bar, the preview goes from 1200
     * to 900.
     */
    private void execEnterCoverAnim() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues(-rl_cover_layout.getMeasuredHeight(), 0);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mCurValue = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_cover_layout.getLayoutParams();
                layoutParams.bottomMargin = mCurValue;
                rl_cover_layout.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
        ValueAnimator heightAnimator = new ValueAnimator();
        heightAnimator.setIntValues(defaultEditViewHeight, defaultEditViewHeight - (rl_cover_layout.getMeasuredHeight() - ll_layout.getMeasuredHeight()));
        heightAnimator.setInterpolator(new AccelerateInterpolator());
        heightAnimator.setDuration(250);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mCurValue = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pop_edit_view.getLayoutParams();
                layoutParams.height = mCurValue;
                pop_edit_view.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.start();
    }

    /**
     * The reverse of execEnterCoverAnim. The preview height runs back to defaultEditViewHeight,
     * and when that value is reached playback restarts over the wrapper's cutter range.
     */
    private void execExitCoverAnim(boolean isConfirm) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues(0, -rl_cover_layout.getMeasuredHeight());
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mCurValue = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_cover_layout.getLayoutParams();
                layoutParams.bottomMargin = mCurValue;
                rl_cover_layout.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
        ValueAnimator heightAnimator = new ValueAnimator();
        heightAnimator.setIntValues(defaultEditViewHeight - (rl_cover_layout.getMeasuredHeight() - ll_layout.getMeasuredHeight()), defaultEditViewHeight);
        heightAnimator.setInterpolator(new AccelerateInterpolator());
        heightAnimator.setDuration(250);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mCurValue = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pop_edit_view.getLayoutParams();
                layoutParams.height = mCurValue;
                pop_edit_view.setLayoutParams(layoutParams);
                if (mCurValue == defaultEditViewHeight) {
                    L.e("defaultEditViewHeight" + mCurValue + "--" + selectdutation);
                    mWrapper.getEditer().startPlayFromTime(mWrapper.getCutterStartTime(), mWrapper.getCutterEndTime());
                }
            }
        });
        heightAnimator.start();
    }

    /**
     * Length in milliseconds of the range the cover is chosen from: the whole clip when no trim is
     * stored, otherwise cutter end minus cutter start. It stays 0 for pictures.
     */
    long xduration = 0;

    private void initXduration() {

        if (mWrapper.getBundleParam().getSourceType().equals(VideoBundleParam.VIDEO)) {
            if (TCVideoEditerWrapper.getInstance().getBundleParam().getCutterStartTime() == 0 && TCVideoEditerWrapper.getInstance().getBundleParam().getCutterEndTime() == 0) {
                xduration = TCVideoEditerWrapper.getInstance().getTXVideoInfo().duration;
            } else {
                xduration = TCVideoEditerWrapper.getInstance().getBundleParam().getCutterEndTime() - TCVideoEditerWrapper.getInstance().getBundleParam().getCutterStartTime();
            }
        }
    }

    /**
     * Cover time in milliseconds, measured from the start of the source video rather than from the
     * start of the trim.
     */
    long selectdutation = 0;

    /**
     * Loads cover thumbnails only while the slider holds none, so they are fetched once;
     * finish(View) releases them when it returns to ModeEdit, and the next open fetches them
     * again.
     */
    private void getBitmapList() {
        if (coverSelectView.getDataList() == null || coverSelectView.getDataList().size() == 0) {
            try {
                List<Long> times = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    // Ten times spread evenly with steps of xduration / 9, so the first falls on
                    // the cutter start and the last on its end: start 0 and xduration 18000 give
                    // 0, 2000, … 18000. Ranges of 10 s or more are rounded up to whole seconds, as
                    // in formatSelectDutation.
                    long thumbTime = (long) Math.ceil(TCVideoEditerWrapper.getInstance().getBundleParam().getCutterStartTime() + (xduration / 9f) * i);
                    if (xduration >= 10000) {
                        thumbTime = (long) (Math.ceil(thumbTime / 1000f) * 1000);
                    }
                    times.add(thumbTime);
                    L.e("timesss1:" + thumbTime + "--" + xduration);
                }
                int outputWidth = 0;
                int outputHeight = 0;
                // The longer side becomes 100 and the shorter keeps the aspect ratio: 1920x1080
                // gives 100x56. The result goes into thumbWidth and thumbHeight; the thumbnail
                // request itself asks for 100x100.
                if (TCVideoEditerWrapper.getInstance().getTXVideoInfo().width > TCVideoEditerWrapper.getInstance().getTXVideoInfo().height) {
                    outputWidth = 100;
                    outputHeight = TCVideoEditerWrapper.getInstance().getTXVideoInfo().height * 100 / TCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
                } else {
                    outputWidth = TCVideoEditerWrapper.getInstance().getTXVideoInfo().width * 100 / TCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
                    outputHeight = 100;
                }
                thumbWidth = outputWidth;
                thumbHeight = outputHeight;
                L.e("getTXVideoInfo:" + TCVideoEditerWrapper.getInstance().getCutterStartTime() + "--" + TCVideoEditerWrapper.getInstance().getCutterEndTime() + "--" + TCVideoEditerWrapper.getInstance().getTXVideoInfo().duration
                        + "--" + outputWidth + "--" + outputHeight + "--" + xduration+"--"+TCVideoEditerWrapper.getInstance().getCoverTimeStamp());

                // Starts the slider with no data and a position of the cover timestamp divided by
                // xduration.
                coverSelectView.setCoverData(null, TCVideoEditerWrapper.getInstance().getCoverTimeStamp() / (float) xduration);
                TCVideoEditerWrapper.getInstance().getEditer().getThumbnail(times, 100, 100, false, new TXVideoEditer.TXThumbnailListener() {
                    @Override
                    public void onThumbnail(int index, long timeMs, Bitmap bmp) {
                        L.e("onThumbnail:" + index + "--" + timeMs);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                coverSelectView.addBitmap(bmp);
                                // Once all ten bitmaps are in, the preview and slider move to the
                                // stored cover. The slider ratio is (cover − cutter start) /
                                // xduration × 9/10: a cover at 8000 ms with start 2000 and
                                // xduration 12000 gives 0.5 × 0.9 = 0.45. With no stored cover,
                                // the preview goes to the cutter start and the slider to position
                                // 0.
                                if (coverSelectView.getDataList().size() == 10) {
                                    L.e("getCoverTimeStamp"+TCVideoEditerWrapper.getInstance().getCoverTimeStamp()+"--"+TCVideoEditerWrapper.getInstance().getBundleParam().getCutterStartTime()+"--"+xduration);
                                    if (TCVideoEditerWrapper.getInstance().getCoverTimeStamp() != 0) {
                                        mWrapper.getEditer().previewAtTime(TCVideoEditerWrapper.getInstance().getCoverTimeStamp());
                                        coverSelectView.setRatioPos(((float) TCVideoEditerWrapper.getInstance().getCoverTimeStamp() - TCVideoEditerWrapper.getInstance().getBundleParam().getCutterStartTime()) / xduration * 9f/10);

                                    } else {
                                        mWrapper.getEditer().previewAtTime(TCVideoEditerWrapper.getInstance().getBundleParam().getCutterStartTime());
                                        coverSelectView.setRatioPos(0 / xduration);

                                    }
                                }
                            }
                        });

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Thumbnail size worked out in getBitmapList, with the longer side at 100.
     */
    int thumbWidth = 0;
    int thumbHeight = 0;
}
