/*
 * Publishes a recorded short video as two chained uploads through FileResource.UploadFile: the
 * video first, then the cover image, only when coverPath names an existing file. publishVideo
 * checks its input synchronously and returns a code, and everything after that arrives through the
 * listener given to setListener. The mPublishing flag is set when the upload starts and cleared in
 * finish. While it is set, further calls are refused, so one instance runs one publish at a time.
 * A single TXPublishResult is filled step by step and handed to onPublishComplete by finish.
 */
package com.elrenix.elrenix.shortvideo.tencent.videoupload;

import android.content.Context;
import android.text.TextUtils;

import com.elrenix.elrenix.http.FileResource;
import com.quatevo.leen_frame.HttpTool.ApiListener;

import java.io.File;
import java.util.Map;

/**
 * 录好的短视频的上传：经项目自己的文件上传接口先传视频文件，再传封面图（有封面时），
 * 上传进度和结果通过 ITXVideoPublishListener 回调，结果里带回视频和封面的地址。
 */
public class TXUGCPublish {

    /**
     * Serves both as publishVideo's "started" return value and as the retCode of a successful
     * result.
     */
    private static final int RESULT_OK = 0;
    /** 正在上传，不能再发起 */
    private static final int RESULT_BUSY = 1009;
    /** 没有签名 */
    private static final int RESULT_NO_SIGNATURE = 1012;
    /** 视频文件不存在 */
    private static final int RESULT_FILE_NOT_EXIST = 1013;
    /** 视频上传失败 */
    private static final int RESULT_VIDEO_UPLOAD_FAILED = 1015;
    /** 封面上传失败 */
    private static final int RESULT_COVER_UPLOAD_FAILED = 1016;

    /** 文件接口的文件类型：1 图片，2 视频 */
    private static final String FILE_TYPE_IMAGE = "1";
    private static final String FILE_TYPE_VIDEO = "2";
    /** 文件接口的业务模块：短视频 */
    private static final String MODULE_SHORT_VIDEO = "video";

    /**
     * When null, progress and the final result are dropped, so set it before calling publishVideo.
     */
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    private boolean mPublishing;

    /**
     * 项目的文件上传接口不需要 context 和 customKey（调用方标识），这里只是接收
     */
    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /**
     * 开始上传；返回 0 表示已开始，结果从回调里来；其他值表示没能开始
     */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        // Checked before the parameters, so a call made during an upload returns 1009 even if its
        // parameters are bad.
        if (mPublishing) {
            return RESULT_BUSY;
        }
        // A null param also gives 1012; there is no separate code for it.
        if (param == null || TextUtils.isEmpty(param.signature)) {
            return RESULT_NO_SIGNATURE;
        }
        // isFile rejects a path that names a directory as well as one that does not exist.
        if (TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).isFile()) {
            return RESULT_FILE_NOT_EXIST;
        }
        // Set only after every check passes, so a rejected call leaves the instance free.
        mPublishing = true;
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        // true here and false for the cover, so progress only ever counts the video's bytes.
        FileResource.UploadFile(new File(param.videoPath), FILE_TYPE_VIDEO, MODULE_SHORT_VIDEO, new UploadListener(true) {
            @Override
            void onUploaded(Map<String, String> response) {
                result.videoURL = response.get("url");
                // Falls back to the url when the response has no id, e.g. a map with only "url"
                // gives a videoId equal to videoURL.
                result.videoId = TextUtils.isEmpty(response.get("id")) ? response.get("url") : response.get("id");
                // With no usable cover, publishing ends here as a success and coverURL stays null.
                if (TextUtils.isEmpty(param.coverPath) || !new File(param.coverPath).isFile()) {
                    finish(result, RESULT_OK, "publish success");
                    return;
                }
                FileResource.UploadFile(new File(param.coverPath), FILE_TYPE_IMAGE, MODULE_SHORT_VIDEO, new UploadListener(false) {
                    @Override
                    void onUploaded(Map<String, String> response) {
                        result.coverURL = response.get("url");
                        finish(result, RESULT_OK, "publish success");
                    }

                    @Override
                    void onFailed(String msg) {
                        // The video is already on the server here, so this failure result still
                        // carries videoURL and videoId.
                        finish(result, RESULT_COVER_UPLOAD_FAILED, msg);
                    }
                });
            }

            @Override
            void onFailed(String msg) {
                finish(result, RESULT_VIDEO_UPLOAD_FAILED, msg);
            }
        });
        // Returned before either upload finishes; success or failure comes later through
        // onPublishComplete.
        return RESULT_OK;
    }

    private void finish(TXUGCPublishTypeDef.TXPublishResult result, int retCode, String descMsg) {
        // Cleared before the listener runs, so onPublishComplete may start a new publish on this
        // same instance.
        mPublishing = false;
        result.retCode = retCode;
        result.descMsg = descMsg;
        if (mListener != null) {
            mListener.onPublishComplete(result);
        }
    }

    /**
     * 文件接口的回调；视频那一次把上传进度报给监听
     */
    private abstract class UploadListener implements ApiListener {

        private final boolean mReportProgress;

        UploadListener(boolean reportProgress) {
            mReportProgress = reportProgress;
        }

        abstract void onUploaded(Map<String, String> response);

        abstract void onFailed(String msg);

        @Override
        public void onStarted() {
        }

        @Override
        public void onCancelled() {
            // A cancelled upload is reported like any other failure, under the code of whichever
            // upload was running.
            onFailed("upload cancelled");
        }

        @Override
        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
            // A completion without a url counts as a failure, because the video step needs it for
            // videoURL and the cover step for coverURL.
            if (map == null || TextUtils.isEmpty(map.get("url"))) {
                onFailed("upload returned no url");
                return;
            }
            onUploaded(map);
        }

        @Override
        public void onError(String url, Map<String, String> map) {
            // Prefers the server's "msg" text and falls back to a fixed message when it is missing
            // or empty.
            String msg = map == null ? null : map.get("msg");
            onFailed(TextUtils.isEmpty(msg) ? "upload failed" : msg);
        }

        @Override
        public void onException(Exception e, String msg) {
            onFailed(TextUtils.isEmpty(msg) ? "upload failed" : msg);
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            // isUploading filters out loading callbacks that are not part of sending the file.
            if (mReportProgress && isUploading && mListener != null) {
                mListener.onPublishProgress(current, total);
            }
        }

        @Override
        public void TokenOvertime() {
            // An expired token ends the publish as a failure, with this text as descMsg.
            onFailed("token overtime");
        }
    }
}
