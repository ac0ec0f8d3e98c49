// Replacement of xUtils 2 (com.lidroid.xutils): only what this app calls, written for it.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Sends HTTP requests on a background thread (OkHttp) and reports to the RequestCallBack on the
 * main thread. An answer with status 2xx is a success with the body as text; any other status,
 * or no answer, is a failure. A GET answered within the current cache expiry is answered again
 * from memory without a new request, which drops repeats of one request in quick succession.
 */
public class HttpUtils {
    private static final OkHttpClient baseClient = new OkHttpClient();
    /** GET answers by URL, kept for the expiry of the HttpUtils that fetched them. */
    private static final Map<String, CachedAnswer> getCache = new HashMap<String, CachedAnswer>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int connectTimeout = 15000;
    private int soTimeout = 15000;
    /**
     * Zero unless configCurrentHttpCacheExpiry is called, so GET answers are not kept or reused by
     * default; xUtils 2 starts each HttpUtils with a default expiry of one minute, so there
     * repeated GETs are served from its cache without any configuration.
     */
    private long currentHttpCacheExpiry;

    public HttpUtils() {
    }

    /** Connect timeout, in milliseconds. */
    public HttpUtils configTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    /** Read and write timeout, in milliseconds. */
    public HttpUtils configSoTimeout(int timeout) {
        this.soTimeout = timeout;
        return this;
    }

    /** How long, in milliseconds, a GET answer of this HttpUtils serves the same URL again. */
    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        this.currentHttpCacheExpiry = currRequestExpiry;
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<T>(callBack);
        callBack.setRequestUrl(url);
        if (params == null) {
            params = new RequestParams();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) {
                    callBack.onStart();
                }
            }
        });

        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverFailure(handler, callBack, new HttpException(0, "bad url: " + url), "bad url: " + url);
            return handler;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (RequestParams.NameValuePair pair : params.getQueryStringParams()) {
            urlBuilder.addQueryParameter(pair.getName(), pair.getValue());
        }
        final String fullUrl = urlBuilder.build().toString();

        if (method == HttpRequest.HttpMethod.GET && currentHttpCacheExpiry > 0) {
            final String cached = cachedAnswer(fullUrl);
            if (cached != null) {
                deliverSuccess(handler, callBack, cached, 200);
                return handler;
            }
        }

        Request.Builder builder = new Request.Builder().url(fullUrl);
        for (RequestParams.NameValuePair pair : params.getHeaders()) {
            builder.addHeader(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        if (method == HttpRequest.HttpMethod.GET) {
            builder.get();
        } else {
            RequestBody body = new ProgressBody<T>(params.buildBody(), handler, callBack);
            builder.method(method.name(), body);
        }

        OkHttpClient client = baseClient.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(soTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(soTimeout, TimeUnit.MILLISECONDS)
                .build();
        Call call = client.newCall(builder.build());
        handler.setCall(call);
        final boolean cacheable = method == HttpRequest.HttpMethod.GET && currentHttpCacheExpiry > 0;
        final long expiry = currentHttpCacheExpiry;
        // The request is sent once, so any IOException goes straight to onFailure; xUtils 2
        // retries a failed request through its retry handler, three times by default.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(handler, callBack, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = readBody(response.body(), handler, callBack);
                    int code = response.code();
                    if (code >= 200 && code < 300) {
                        if (cacheable) {
                            putAnswer(fullUrl, text, expiry);
                        }
                        deliverSuccess(handler, callBack, text, code);
                    } else {
                        deliverFailure(handler, callBack, new HttpException(code, response.message()),
                                text.length() > 0 ? text : code + " " + response.message());
                    }
                } catch (IOException e) {
                    deliverFailure(handler, callBack, new HttpException(e), e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
        return handler;
    }

    /** Reads the whole body as text (charset of its content type, UTF-8 by default). */
    private <T> String readBody(ResponseBody body, HttpHandler<T> handler, RequestCallBack<T> callBack) throws IOException {
        if (body == null) {
            return "";
        }
        final long total = body.contentLength();
        MediaType type = body.contentType();
        Charset charset = type != null && type.charset() != null ? type.charset() : Charset.forName("UTF-8");
        InputStream in = body.byteStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        long current = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            current += n;
            // onLoading is posted after every read of up to 8192 bytes, with no rate limit; xUtils
            // 2 spaces onLoading calls by the callback's rate, one second by default.
            loading(handler, callBack, total, current, false);
        }
        return new String(out.toByteArray(), charset);
    }

    private <T> void loading(final HttpHandler<T> handler, final RequestCallBack<T> callBack, final long total, final long current, final boolean isUploading) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) {
                    callBack.onLoading(total, current, isUploading);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliverSuccess(final HttpHandler<T> handler, final RequestCallBack<T> callBack, final String text, final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (handler.finish()) {
                    callBack.onSuccess(new ResponseInfo<T>((T) text, code));
                }
            }
        });
    }

    private <T> void deliverFailure(final HttpHandler<T> handler, final RequestCallBack<T> callBack, final HttpException error, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                if (handler.finish()) {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static String cachedAnswer(String url) {
        synchronized (getCache) {
            CachedAnswer answer = getCache.get(url);
            if (answer == null) {
                return null;
            }
            if (System.currentTimeMillis() > answer.expiresAt) {
                getCache.remove(url);
                return null;
            }
            return answer.text;
        }
    }

    private static void putAnswer(String url, String text, long expiry) {
        synchronized (getCache) {
            getCache.put(url, new CachedAnswer(text, System.currentTimeMillis() + expiry));
        }
    }

    private static class CachedAnswer {
        final String text;
        final long expiresAt;

        CachedAnswer(String text, long expiresAt) {
            this.text = text;
            this.expiresAt = expiresAt;
        }
    }

    /** Reports upload progress while the body is written. */
    private class ProgressBody<T> extends RequestBody {
        private final RequestBody body;
        private final HttpHandler<T> handler;
        private final RequestCallBack<T> callBack;

        ProgressBody(RequestBody body, HttpHandler<T> handler, RequestCallBack<T> callBack) {
            this.body = body;
            this.handler = handler;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long current;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    current += byteCount;
                    loading(handler, callBack, total, current, true);
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            buffered.flush();
        }
    }
}
