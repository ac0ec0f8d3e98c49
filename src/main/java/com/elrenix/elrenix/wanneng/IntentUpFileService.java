/*
 * Runs one short-video post in the background. It shows a draggable progress popup, has the shared
 * editor generate the edited video, saves a JPEG cover from the editor's video info, uploads both,
 * then publishes the post and optionally links it to a pigeon and loft. The popup's wave view
 * gives 30% of its progress to generation and 70% to the upload. Results move through nested
 * callbacks, and generation results are posted back to the main thread before the files are
 * touched. Failures fade the popup, remove the floating view and stop the service, and success
 * does the same once the popup reports full progress.
 */
package com.elrenix.elrenix.wanneng;

import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2;
import com.elrenix.elrenix.home.circle.SDK.TCVideoEditerWrapper;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.shortvideo.tencent.UploadUtil;
import com.elrenix.elrenix.shortvideo.tencent.videoupload.TXUGCPublishTypeDef;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.DragLayoutHome;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Started, not bound; its fields carry the request data and the train links between the nested
 * callbacks of one start.
 */
public class IntentUpFileService extends Service {
    /**
     * Read from the start intent, where getStringExtra yields null for an absent extra; the values
     * go to the publish call unchanged.
     */
    private String publish_msg = "";
    private String toUser = "";
    private String bgm_id = "";
    private String videopath = "";
    private DragLayoutHome view;
    private WaveView waveView;
    /**
     * Filled only from the editor's train map when it holds the matching key, so a later start
     * without that key keeps the earlier value in the same service instance.
     */
    private String pigeon_id = "";//    信鸽id
    private String house_id = "";//    鸽舍id
    private String isSync = "";//是否同步

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the work is driven only through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, carries no post data, so the service only reports
        // failure here.
        if (null == intent) {
            ToastUtils.showToast(MainApplication.getApplication(), "上传失败，请重试");
            return super.onStartCommand(intent, flags, startId);
        }
        // Returning here, while the floating view reports an upload, keeps the running upload's
        // popup and fields from being overwritten by the rest of this method.
        if (FloatingView.get().isUp()) {
            L.e("上传中，不重建服务");
            return super.onStartCommand(intent, Service.START_STICKY, startId);
        }
        publish_msg = intent.getStringExtra("publish_msg");
        toUser = intent.getStringExtra("toUser");
        bgm_id = intent.getStringExtra("bgm_id");
        L.e("intent:" + publish_msg + "-" + toUser + "-" + bgm_id);
        // The listener reacts only to progress. At a rate of at least 1 it makes a tap open the
        // current user's detail page, waits 3.5 s, fades the view out over 1.5 s, then clears the
        // tap handler, removes the floating view and stops the service.
        view = (DragLayoutHome) WannengAlertPop.newInstance().getPopProgress(60, 60, new WannengAlertPop.PopProgressListener() {
            @Override
            public void progress(float rate) {
                if (rate >= 1) {
                    ObjectAnimator objectAnimator;
                    view.setOnClickListenern(new DragLayoutHome.OnClickListenern() {
                        @Override
                        public void onClick() {
                            IntentUtils.toUserDetailAty(AppManager.getInstance().getTopActivity(), Config.getInstance().getId());
                            FloatingView.get().remove();
                        }
                    });
                    objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(1500);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            objectAnimator.start();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.setOnClickListenern(null);
                                    FloatingView.get().remove();
                                    stopSelf();
                                }
                            }, 1500);
                        }
                    }, 3500);

                }
            }

            @Override
            public void setData(int position, @NonNull View view, ImageView iv_head, TextView tv_rate) {
            }

            @Override
            public void confirm() {

            }
        });
        // Looked up before generation starts, because the generation and upload callbacks write
        // their progress to it.
        waveView = view.findViewById(R.id.wave_view);
        WannengAlertPop.newInstance().showPopWindow(IntentUpFileService.this, view);
        //开始合成视频
        L.e("开始合成视频");
        // The returned path is kept in videopath so the completion callback can check that file
        // exists and upload it.
        videopath = CameraImplV2.getInstance().generateVideo(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {//合成占总进度30%
                // Maps generation onto the first 30% of the wave: a progress of 0.5 becomes 30 ×
                // 0.5 / 100 = 0.15, and 1 becomes 0.3.
                progress = (30 * progress) / 100;
                L.e("合成Progress" + progress);
                waveView.setWaterProgress(progress);
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                // Completion is posted to the main thread because it touches views, shows toasts
                // and stops the service.
                HandleUtils.getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        L.e("合成完成");
                        waveView.setWaterProgress(0.3f);//合成完成30%
                        if (new File(videopath).exists()) {
                            //保存封面图
                            String coverPath = getExternalFilesDir(null) + "thumbnail.jpeg";
                            FileOutputStream fos = null;
                            // The cover is written as a quality-100 JPEG; if writing fails the
                            // exception is only printed and the upload still goes ahead with this
                            // path.
                            try {
                                fos = new FileOutputStream(coverPath);
                                TCVideoEditerWrapper.getInstance().getTXVideoInfo().coverImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Closing in finally frees the file handle whether or not
                                // compression threw.
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // The train map is optional, and a key absent from it leaves the
                            // field's existing value.
                            if (null != TCVideoEditerWrapper.getInstance().getTrainMap() && TCVideoEditerWrapper.getInstance().getTrainMap().size() > 0) {
                                if (TCVideoEditerWrapper.getInstance().getTrainMap().containsKey("pigeon_id")) {
                                    pigeon_id = TCVideoEditerWrapper.getInstance().getTrainMap().get("pigeon_id");
                                }
                                if (TCVideoEditerWrapper.getInstance().getTrainMap().containsKey("house_id")) {
                                    house_id = TCVideoEditerWrapper.getInstance().getTrainMap().get("house_id");
                                }
                                if (TCVideoEditerWrapper.getInstance().getTrainMap().containsKey("isSync")) {
                                    isSync = TCVideoEditerWrapper.getInstance().getTrainMap().get("isSync");
                                }

                            }

                            // Camera resources are released only after the cover is saved and the
                            // train links are read, just before the upload begins.
                            CameraImplV2.getInstance().releaseAll();
                            upLoadVideo(videopath, coverPath);
                        } else {
                            // A missing output file ends the work at once, without the fade used
                            // for upload failures.
                            FloatingView.get().remove();
                            Toast.makeText(IntentUpFileService.this, "源文件损坏，请重新录制上传", Toast.LENGTH_LONG).show();
                            IntentUpFileService.this.stopSelf();
                            return;
                        }

                    }
                });
            }
        });


        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    private void upLoadVideo(String videopath, String coverPath) {
        // An empty cover path returns here without removing the popup or stopping the service.
        if (TextUtils.isEmpty(coverPath)) {
            L.e("封面图不存在，无法上传");
            return;
        }
        L.e("videopath:" + videopath + coverPath);
        // The listener's progress drives the last 70% of the wave, and its completion leads on to
        // the publish.
        UploadUtil.publishShortVideo(null, "1", videopath, coverPath, new TXUGCPublishTypeDef.ITXVideoPublishListener() {

            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                processUploading(uploadBytes, totalBytes);
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                L.e(result.descMsg + "code123:" + result.retCode);
                // A retCode of 0 means the upload succeeded; the cover is then loaded from its URL
                // only so its width and height can go into the post.
                if (0 == result.retCode) {
                    GlideUtils.loadBitmap(result.coverURL, new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            L.e("加载封面图失败");
                            // On a cover load failure, the post is not released and
                            // processUploadFail ends the upload.
                            processUploadFail();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                            // The post combines the upload's video id, cover URL and video URL
                            // with the message, recipient, music id and the cover size as strings.
                            DoveCircle.releaseCircle(publish_msg, Config.getInstance().getId(), result.videoId, result.coverURL, toUser, result.videoURL, resource.getWidth() + "", resource.getHeight() + "", bgm_id, new LiveApiListener() {
                                @Override
                                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                    super.onComplete(id, url, strResult, msg, map);
                                    ToastUtils.showToast(getApplicationContext(), "发布成功");
                                    waveView.setWaterProgress(1f);
                                    //对信鸽、鸽舍同步
                                    try {
                                        // The new post's article id from the response is needed to
                                        // link it to the pigeon and loft; any exception in this
                                        // block is printed and does not fail the post.
                                        String article_id = map.get("article_id");
                                        // Linking needs both ids, and the further sync call runs
                                        // only after linking completes and only when isSync is
                                        // exactly "2".
                                        if (!TextUtils.isEmpty(pigeon_id) && !TextUtils.isEmpty(house_id)) {
                                            DoveCircle.releaseCircleTrain(Config.getInstance().getId(), article_id, pigeon_id, house_id, new LiveApiListener() {
                                                @Override
                                                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                                    super.onComplete(id, url, strResult, msg, map);
                                                    if (!TextUtils.isEmpty(isSync) && "2".equals(isSync)) {
                                                        DoveCircle.releaseCircleTrainSync(Config.getInstance().getId(), article_id, pigeon_id, house_id, new LiveApiListener() {
                                                            @Override
                                                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                                                super.onComplete(id, url, strResult, msg, map);
                                                                // Shows the server's msg when it has one, else a
                                                                // default success text.
                                                                ToastUtils.showToast(MainApplication.getApplication(), TextUtils.isEmpty(map.get("msg")) ? "同步成功" : map.get("msg"));
                                                            }
                                                        });

                                                    }


                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }

                                @Override
                                public void onError(String url, Map<String, String> map) {
                                    super.onError(url, map);
                                    // A failed post takes the same failure path as a failed
                                    // upload.
                                    processUploadFail();

                                }
                            });
                            // Returning false lets Glide go on to deliver the bitmap to the
                            // target.
                            return false;
                        }
                    });
                } else {
                    processUploadFail();
                }
            }
        });

    }


    private void processUploadFail() {
        Toast.makeText(IntentUpFileService.this, "网络中断,请重新上传", Toast.LENGTH_SHORT).show();

        // The removal is delayed by the same 3 s as the fade, so the view is taken away only after
        // it has faded out.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(3000);
        objectAnimator.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setOnClickListenern(null);
                FloatingView.get().remove();
                IntentUpFileService.this.stopSelf();
            }
        }, 3000);
    }

    private void processUploading(long uploadBytes, long totalBytes) {
        // Maps upload onto the last 70% of the wave: 50 of 100 bytes gives 0.5, then 0.35, then
        // 0.65. The division is done in float, so a totalBytes of 0 gives NaN or infinity rather
        // than an exception.
        float rate = (float) uploadBytes / totalBytes;
        L.e("processUploading2" + rate);
        rate = (70 * rate) / 100;
        rate = 0.3f + rate;
        L.e("processUploading3" + rate);
        waveView.setWaterProgress(rate);
    }
}
