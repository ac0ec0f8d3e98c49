package com.elrenix.elrenix.utils.okhttputils.callback;

import okhttp3.Call;

/**
 * Receives one OkHttp request's answer as text, with the id the request was sent with (so one
 * callback can tell its requests apart): onResponse with the body, or onError when the call
 * failed.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
