// Stand-in for the Tencent short-video SDK: recording types and listeners.
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.os.Bundle;

public class TXRecordCommon {
    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_FAILED = -1;
    public static final int START_RECORD_ERR_LICENCE_VERIFICATION_FAILED = -5;

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public static class TXUGCSimpleConfig {
        public int videoQuality = 1;
        public boolean isFront = true;
        public int minDuration = 5000;
        public int maxDuration = 60000;
        public boolean touchFocus = true;
        public boolean needEdit = true;
    }
}
