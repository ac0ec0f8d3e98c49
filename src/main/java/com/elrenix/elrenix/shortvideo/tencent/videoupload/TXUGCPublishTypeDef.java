/*
 * The data holders and the callback that TXUGCPublish fills and calls, with public fields read and
 * written directly.
 */
package com.elrenix.elrenix.shortvideo.tencent.videoupload;

/**
 * 短视频发布的参数、结果和回调
 */
public class TXUGCPublishTypeDef {

    /**
     * 发布参数
     */
    public static class TXPublishParam {
        /** 服务器下发的上传签名 */
        public String signature;
        /** 本地视频文件路径 */
        public String videoPath;
        /** 本地封面图路径，可为空 */
        public String coverPath;
    }

    /**
     * 发布结果，retCode 为 0 表示成功
     */
    public static class TXPublishResult {
        /**
         * 0 on success, otherwise one of TXUGCPublish's failure codes, such as 1015 or 1016.
         */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        /**
         * Stays null when no cover was uploaded.
         */
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        /**
         * 上传进度
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        /**
         * 发布结束（成功或失败）
         */
        void onPublishComplete(TXPublishResult result);
    }
}
