/*
 * Builds one process-wide OkHttp client on first request, with 15-second connect, read and write
 * timeouts, and keeps a handler on the main looper for posting results to the UI thread.
 */
package com.quatevo.leen_frame.HttpTool.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of ApiToolProxy, and the main-thread handler its listeners are called on.
 */
public class OkHttpClientInstance {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private static OkHttpClient client;

    private OkHttpClientInstance() {
    }

    /**
     * The method is synchronized so that concurrent first calls still build only one client.
     */
    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
