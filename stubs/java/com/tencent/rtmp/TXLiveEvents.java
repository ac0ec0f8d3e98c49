// Stand-in for the Tencent live SDK: the events the stand-ins report, and how they are posted.
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class TXLiveEvents {
    static final int PUSH_EVT_CONNECT_SUCC = 1001;
    static final int PUSH_EVT_PUSH_BEGIN = 1002;
    static final int PLAY_EVT_CONNECT_SUCC = 2001;
    static final int PLAY_EVT_PLAY_BEGIN = 2004;
    static final int PLAY_EVT_PLAY_END = 2006;

    private static final Handler main = new Handler(Looper.getMainLooper());

    private TXLiveEvents() {
    }

    static Bundle message(String msg) {
        Bundle b = new Bundle();
        b.putString("EVT_MSG", msg);
        b.putLong("EVT_TIME", System.currentTimeMillis());
        return b;
    }

    static void post(Runnable r) {
        main.post(r);
    }

    /** 0 for a url the SDK accepts, -1 empty, -2 not a stream or file url. */
    static int checkUrl(String url) {
        if (url == null || url.trim().isEmpty()) return -1;
        String u = url.trim().toLowerCase();
        if (u.startsWith("rtmp://") || u.startsWith("http://") || u.startsWith("https://") || u.startsWith("/") || u.startsWith("file://")) return 0;
        return -2;
    }
}
