/*
 * Posts a music search to the app server: the request bean is turned into a Gson JSON body, and
 * the raw reply goes to the caller's StringCallback.
 */
package com.bramenix.cutmusic2.request;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;

import okhttp3.MediaType;

/**
 * Music search on the app server.
 */
public class RequestGetMusic {

    public static void getSongData(ReqVideoBean bean, StringCallback callback) {
        // When the system property cutmusic2.server is set, its value replaces the built-in base
        // address; the tests read the same property.
        String url = System.getProperty("cutmusic2.server", "https://server.example/api") + "/music/search";
        OkHttpUtils.postString().url(url).content(new Gson().toJson(bean))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }
}
