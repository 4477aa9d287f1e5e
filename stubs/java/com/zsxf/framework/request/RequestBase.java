// Stand-in for com.zsxf.framework's transport: POSTs a bean as JSON to the app server.
package com.zsxf.framework.request;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class RequestBase {
    public static void post(String path, Object bean, StringCallback callback) {
        OkHttpUtils.postString()
                .url(System.getProperty("cutmusic2.server", "https://server.example/api") + "/" + path)
                .content(new Gson().toJson(bean))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }
}
