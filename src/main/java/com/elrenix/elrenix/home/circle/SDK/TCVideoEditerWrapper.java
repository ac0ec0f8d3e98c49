package com.elrenix.elrenix.home.circle.SDK;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video being edited, shared by the camera, edit, cover and publish screens: the editor,
 * the video's info, the bundle of choices (path, cut, music), the cut range, the cover time,
 * the thumbnails and the training entry (pigeon and house) the video belongs to.
 */
public class TCVideoEditerWrapper {
    private static final TCVideoEditerWrapper INSTANCE = new TCVideoEditerWrapper();

    private TXVideoEditer editer;
    private TXVideoEditConstants.TXVideoInfo txVideoInfo;
    private CameraImplV2.VideoBundleParam bundleParam;
    private long cutterStartTime;
    private long cutterEndTime;
    private long coverTimeStamp;
    private final List<Bitmap> thumbnails = new ArrayList<>();
    private Map<String, String> trainMap = new HashMap<>();

    public static TCVideoEditerWrapper getInstance() {
        return INSTANCE;
    }

    public TXVideoEditer getEditer() {
        return editer;
    }

    public void setEditer(TXVideoEditer editer) {
        this.editer = editer;
    }

    public TXVideoEditConstants.TXVideoInfo getTXVideoInfo() {
        return txVideoInfo;
    }

    public void setTXVideoInfo(TXVideoEditConstants.TXVideoInfo txVideoInfo) {
        this.txVideoInfo = txVideoInfo;
    }

    public CameraImplV2.VideoBundleParam getBundleParam() {
        return bundleParam;
    }

    public void setBundleParam(CameraImplV2.VideoBundleParam bundleParam) {
        this.bundleParam = bundleParam;
    }

    /** Sets the cut range, start and end in milliseconds. */
    public void setCutterStartTime(long startTime, long endTime) {
        this.cutterStartTime = startTime;
        this.cutterEndTime = endTime;
    }

    public long getCutterStartTime() {
        return cutterStartTime;
    }

    public long getCutterEndTime() {
        return cutterEndTime;
    }

    /** Length of the cut range; 0 while no range is set. */
    public long geCutterDuration() {
        return cutterEndTime - cutterStartTime;
    }

    public long getCoverTimeStamp() {
        return coverTimeStamp;
    }

    public void setCoverTimeStamp(long coverTimeStamp) {
        this.coverTimeStamp = coverTimeStamp;
    }

    public void addThumbnailBitmap(long timeMs, Bitmap bitmap) {
        thumbnails.add(bitmap);
    }

    public Map<String, String> getTrainMap() {
        return trainMap;
    }

    public void setTrainMap(Map<String, String> trainMap) {
        this.trainMap = trainMap;
    }

    /** Drops the editor only; the video's info and choices stay. */
    public void clearEditer() {
        if (editer != null) {
            editer.release();
        }
        editer = null;
    }

    /** Drops the editor, the video's info, the cut range, the cover time and the thumbnails. */
    public void clear() {
        clearEditer();
        txVideoInfo = null;
        cutterStartTime = 0;
        cutterEndTime = 0;
        coverTimeStamp = 0;
        thumbnails.clear();
    }

    /** Drops the choices of the finished video and its training entry. */
    public void releaseParam() {
        bundleParam = null;
        trainMap = new HashMap<>();
    }
}
