/*
 * Sends one JSON POST describing this device to the app server's device/add endpoint. Both a
 * failure and the reply only go to the log, so callers learn nothing of the result.
 */
package com.bramenix.cutmusic2.base;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    /** Reports this device (its id, model and channel) to the app server; the answer is only logged. */
    public static void addDevice(Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("model", Build.MODEL);
        // The channel comes from SPUtils, falling back to Umeng when none has been stored.
        map.put("channelNumber", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        map.put("appId", "cutmusic2");
        // The base URL comes from the cutmusic2.server system property, else the default host;
        // execute runs the request in the background and the callback fires later.
        OkHttpUtils.postString()
                .url(System.getProperty("cutmusic2.server", "https://server.example/api") + "/device/add")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "addDevice: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "addDevice: " + response);
                    }
                });
    }
}
