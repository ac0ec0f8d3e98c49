// Replacement of xUtils 2 (com.lidroid.xutils): only what this app calls, written for it.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * What a request carries besides its URL: headers, query fields (added to the URL), body fields
 * and files. The body is a url-encoded form, or multipart when there are files.
 */
public class RequestParams {
    private final List<NameValuePair> headers = new ArrayList<NameValuePair>();
    private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

    public RequestParams() {
    }

    public void addHeader(String name, String value) {
        headers.add(new NameValuePair(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new NameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new NameValuePair(name, value));
    }

    /** A file sent as a multipart part under this name; a second file of the same name replaces it. */
    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    public List<NameValuePair> getHeaders() {
        return headers;
    }

    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }

    /** The body as it is sent, or null when there are neither body fields nor files. */
    public BodyEntity getEntity() {
        if (bodyParams.isEmpty() && fileParams.isEmpty()) {
            return null;
        }
        return new BodyEntity(buildBody());
    }

    /** Form body of the body fields (empty when none), multipart when files were added. */
    public RequestBody buildBody() {
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (NameValuePair pair : bodyParams) {
                form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (NameValuePair pair : bodyParams) {
            multipart.addFormDataPart(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            File file = entry.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }

    public static class NameValuePair {
        private final String name;
        private final String value;

        public NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /** The encoded body of a request. */
    public static class BodyEntity {
        private final RequestBody body;

        BodyEntity(RequestBody body) {
            this.body = body;
        }

        public InputStream getContent() throws IOException {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.inputStream();
        }
    }
}
