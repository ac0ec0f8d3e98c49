// Replacement of xUtils 2 (com.lidroid.xutils): only what this app calls, written for it.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    private HttpRequest() {
    }

    /** The request methods HttpUtils.send takes. */
    public enum HttpMethod {
        GET, POST, PUT
    }
}
