// Stand-in for the Tencent short-video recorder. No camera is used and the SDK's licence is never
// verified here, so recording does not start (startRecord answers -5, licence verification
// failed); the preview and settings calls are kept. A snapshot answers no bitmap (null).
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    private static TXUGCRecord instance;

    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXRecordCommon.TXUGCSimpleConfig config;
    private TXCloudVideoView preview;
    private boolean front = true;
    private int beautyDepth;

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord();
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        this.config = config;
        this.preview = view;
        front = config == null || config.isFront;
        return 0;
    }

    public void stopCameraPreview() {
        preview = null;
    }

    public int startRecord() {
        return TXRecordCommon.START_RECORD_ERR_LICENCE_VERIFICATION_FAILED;
    }

    public int stopRecord() {
        return -1;
    }

    public boolean pauseRecord() {
        return false;
    }

    public boolean resumeRecord() {
        return false;
    }

    public void snapshot(final TXRecordCommon.ITXSnapshotListener l) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onSnapshot(null);
        });
    }

    public boolean switchCamera(boolean isFront) {
        front = isFront;
        return true;
    }

    /**
     * Always false: no torch is switched, whereas the SDK turns the flash on or off.
     */
    public boolean toggleTorch(boolean on) {
        return false;
    }

    /**
     * Only the beauty level is stored, and it is never applied; style, whitening and ruddy levels
     * are dropped, and setFilter below ignores its bitmap.
     */
    public void setBeautyDepth(int style, int beauty, int white, int ruddy) {
        beautyDepth = beauty;
    }

    public void setFilter(Bitmap filter) {
    }

    public void setSpecialRatio(float ratio) {
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public void release() {
        preview = null;
        listener = null;
    }
}
