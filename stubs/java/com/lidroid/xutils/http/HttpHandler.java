// Replacement of xUtils 2 (com.lidroid.xutils): only what this app calls, written for it.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.callback.RequestCallBack;

import okhttp3.Call;

/** A request sent by HttpUtils.send, which can be cancelled while it runs. */
public class HttpHandler<T> {
    private final RequestCallBack<T> callBack;
    private volatile Call call;
    private volatile boolean cancelled;
    private volatile boolean finished;

    public HttpHandler(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    /**
     * Stops the request; the callback gets onCancelled and no other result. A request that has
     * already reported its result is left as it is.
     */
    public void cancel() {
        if (cancelled || finished) {
            return;
        }
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onCancelled();
            }
        });
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Marks the result as reported; false if the request was cancelled first. */
    public boolean finish() {
        if (cancelled) {
            return false;
        }
        finished = true;
        return true;
    }
}
