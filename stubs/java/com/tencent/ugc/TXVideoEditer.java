// Stand-in for the Tencent short-video editor. Nothing is decoded or drawn: sources, cut range,
// music and volumes are kept; the SDK's licence is never verified here, so generating a video
// completes with -5 (licence verification failed). Thumbnails are none. Listeners are called on
// the main thread.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TXVideoEditer {
    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private String videoPath;
    private List<Bitmap> pictures = new ArrayList<>();
    private int pictureFps;
    private long cutStart;
    private long cutEnd;
    private String bgmPath;
    private boolean bgmLoop;
    private long bgmStart;
    private long bgmEnd;
    private long bgmAtVideoTime;
    private float bgmVolume = 1f;
    private float videoVolume = 1f;
    private TXVideoEditConstants.TXPreviewParam preview;
    private TXVideoGenerateListener generateListener;
    private boolean playing;

    public TXVideoEditer(Context context) {
    }

    /** 0 when the file exists, -100003 (unsupported) otherwise. */
    public int setVideoPath(String path) {
        if (path == null || !new File(path).isFile()) return -100003;
        videoPath = path;
        return 0;
    }

    public int setPictureList(List<Bitmap> bitmaps, int fps) {
        if (bitmaps == null || bitmaps.isEmpty()) return -1;
        pictures = new ArrayList<>(bitmaps);
        pictureFps = fps;
        return 0;
    }

    /** Duration in ms of the picture show: 3 s a picture. */
    public long setPictureTransition(int type) {
        return pictures.size() * 3000L;
    }

    public void setCutFromTime(long startMs, long endMs) {
        cutStart = startMs;
        cutEnd = endMs;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        preview = param;
    }

    /**
     * Only a flag changes: no frames are drawn into the preview view and playback never advances,
     * unlike in the SDK.
     */
    public void startPlayFromTime(long startMs, long endMs) {
        playing = true;
    }

    public void previewAtTime(long timeMs) {
    }

    public void pausePlay() {
        playing = false;
    }

    public void resumePlay() {
        playing = true;
    }

    public void stopPlay() {
        playing = false;
    }

    public int setBGM(String path) {
        bgmPath = path;
        return 0;
    }

    public void setBGMLoop(boolean loop) {
        bgmLoop = loop;
    }

    public void setBGMStartTime(long startMs, long endMs) {
        bgmStart = startMs;
        bgmEnd = endMs;
    }

    public void setBGMAtVideoTime(long videoTimeMs) {
        bgmAtVideoTime = videoTimeMs;
    }

    public void setBGMVolume(float volume) {
        bgmVolume = volume;
    }

    public void setVideoVolume(float volume) {
        videoVolume = volume;
    }

    public void getThumbnail(List<Long> timestamps, int width, int height, boolean fast, TXThumbnailListener listener) {
    }

    /** Thumbnails evenly spread over the video; none here either. */
    public void getThumbnail(int count, int width, int height, boolean fast, TXThumbnailListener listener) {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    /**
     * The quality and output path are ignored, no progress is reported and no file is written; a
     * listener set after this call is not notified, as the one present now is captured.
     */
    public void generateVideo(int videoCompressed, String outPath) {
        final TXVideoGenerateListener l = generateListener;
        main.post(() -> {
            if (l == null) return;
            TXVideoEditConstants.TXGenerateResult r = new TXVideoEditConstants.TXGenerateResult();
            r.retCode = TXVideoEditConstants.GENERATE_RESULT_LICENCE_VERIFICATION_FAILED;
            r.descMsg = "licence verification failed";
            l.onGenerateComplete(r);
        });
    }

    /**
     * Does nothing, as no generation ever runs that could be cancelled.
     */
    public void cancel() {
    }

    public void release() {
        generateListener = null;
        playing = false;
    }
}
