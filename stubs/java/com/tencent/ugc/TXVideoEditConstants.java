// Stand-in for the Tencent short-video SDK: editing types.
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

public class TXVideoEditConstants {
    public static final int VIDEO_COMPRESSED_360P = 0;
    public static final int VIDEO_COMPRESSED_480P = 1;
    public static final int VIDEO_COMPRESSED_540P = 2;
    public static final int VIDEO_COMPRESSED_720P = 3;
    public static final int VIDEO_COMPRESSED_OLD_1080 = 4;

    public static final int GENERATE_RESULT_OK = 0;
    public static final int GENERATE_RESULT_FAILED = -1;
    public static final int GENERATE_RESULT_LICENCE_VERIFICATION_FAILED = -5;

    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public static class TXVideoInfo {
        public Bitmap coverImage;
        public long duration;
        public long fileSize;
        public float fps;
        public int bitrate;
        public int width;
        public int height;
        public int audioSampleRate;
    }

    public static class TXPreviewParam {
        public FrameLayout videoView;
        public int renderMode;
    }
}
