// Stand-in for okhttputils (not served here): hands requests to okhttp 4.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder();
    }

    public static OkHttpRequestBuilder postString() {
        return new OkHttpRequestBuilder();
    }
}
