// Stand-in for okhttputils' request builders (not served here): GET and string POST.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequestBuilder {
    private String url;
    private String content;
    private MediaType mediaType;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public OkHttpRequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url);
        if (content != null) {
            // Without a mediaType this stub sends no content type; okhttputils' postString
            // defaults to plain text.
            builder.post(RequestBody.create(content, mediaType));
        }
        return new RequestCall(builder.build());
    }
}
