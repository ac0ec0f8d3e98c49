/*
 * Shows a video, an image or both, taken from the "videUrl" and "imageUrl" intent extras and set
 * up in initialized. A non-empty video path goes to a NiceVideoPlayer with a
 * WanNengVideoPlayerController and starts at once, while a non-empty image URL is loaded with
 * Glide into a PhotoView after enable() is called on it. The NiceVideoPlayerManager singleton
 * releases the player in onStop and gets first claim on the back key.
 */
package com.elrenix.elrenix.home.circle;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.WanNengVideoPlayerController;

public class VideoPlayAty1 extends BaseAty {

    private static final String MP4_PATH = "MP4_PATH";
    NiceVideoPlayer video_play;
    String videopath = "";
    String imageUrl = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_video_play2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initialized() {

        video_play = (NiceVideoPlayer) findViewById(R.id.video_play);

        // Missing extras keep the empty defaults, so each section below is skipped when its extra
        // is absent, and both run when both are present.
        if (getIntent().hasExtra("videUrl")) {
            videopath = getIntent().getStringExtra("videUrl");

        }
        if (getIntent().hasExtra("imageUrl")) {
            imageUrl = getIntent().getStringExtra("imageUrl");

        }
        if (!TextUtils.isEmpty(videopath)) {
            HttpProxyCacheServer proxy = MainApplication.getProxy(this);
            // Only remote addresses containing "elrenix" go through the caching proxy. Paths
            // containing "storage" are played directly.
            if (videopath.contains("elrenix") && !videopath.contains("storage"))
                videopath = proxy.getProxyUrl(videopath);
            video_play.setUp(videopath, null);
            WanNengVideoPlayerController controller = new WanNengVideoPlayerController(this);
            controller.setLenght(1000 * 98);
            video_play.setController(controller);

            video_play.setPlayerType(111);
            video_play.start();
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            PhotoView imageview = findViewById(R.id.img);
            imageview.enable();
            Glide.with(this).load(imageUrl).into(imageview);
        }


    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing in onStop means playback does not continue once the screen is no longer
        // visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // If the manager reports that it handled the key, the activity stays open; otherwise
        // default back handling finishes it.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }
}
