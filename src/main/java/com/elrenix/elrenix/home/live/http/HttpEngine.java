/*
 * Adapts the framework's ApiListener to a single OnResponseCallback. listener builds an anonymous
 * ApiListener whose complete, error, exception, cancel and token-timeout events each call
 * onResponse exactly once. Only onComplete can report success, and only when Gson maps strResult
 * onto the requested class as a non-null object. The other events report failure with a text
 * reason. onStarted and onLoading report nothing, so callers see no progress.
 */
package com.elrenix.elrenix.home.live.http;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quatevo.leen_frame.HttpTool.ApiListener;

import java.util.Map;

/**
 * 直播模块的请求回调：把 ApiTool 的结果（data 字段的 JSON）转成指定的响应类型后回调。
 */
public class HttpEngine {

    public interface OnResponseCallback<T> {
        /**
         * @param success  请求成功且结果解析成功
         * @param message  失败时的原因
         * @param response 成功时的结果
         */
        void onResponse(boolean success, @Nullable String message, @Nullable T response);
    }

    /**
     * 生成一个 ApiListener：成功时把返回的 JSON 解析成 responseClass 交给 callback，失败时回调失败原因。
     */
    static <T> ApiListener listener(final Class<T> responseClass, final OnResponseCallback<T> callback) {
        return new ApiListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
                callback.onResponse(false, "cancelled", null);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                T response;
                try {
                    // Gson parses the whole strResult into responseClass; a null or empty string
                    // yields null, which is then reported as success=false with a null message.
                    response = new Gson().fromJson(strResult, responseClass);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is reported with the parser's message, and the early return
                    // keeps the callback from firing a second time.
                    callback.onResponse(false, e.getMessage(), null);
                    return;
                }
                callback.onResponse(response != null, null, response);
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                // The reason comes from the error map's "msg" entry; with no map or no such entry,
                // the request url is reported instead.
                String message = map == null ? null : map.get("msg");
                callback.onResponse(false, message == null ? url : message, null);
            }

            @Override
            public void onException(Exception e, String msg) {
                callback.onResponse(false, msg, null);
            }

            @Override
            public void TokenOvertime() {
                callback.onResponse(false, "token overtime", null);
            }
        };
    }
}
