// Stand-in for com.zsxf.framework's update checker: asks the app server for the latest version.
package com.zsxf.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.RequestBase;

import okhttp3.Call;

public class UpdateChecker {
    private final Activity activity;
    private final ReqVersion reqVersion;
    private final boolean manual;

    private UpdateChecker(Activity activity, ReqVersion reqVersion, boolean manual) {
        this.activity = activity;
        this.reqVersion = reqVersion;
        this.manual = manual;
    }

    public static UpdateChecker getInstance(Activity activity, ReqVersion reqVersion) {
        return new UpdateChecker(activity, reqVersion, false);
    }

    public static UpdateChecker getInstance(Activity activity, ReqVersion reqVersion, boolean manual) {
        return new UpdateChecker(activity, reqVersion, manual);
    }

    public void checkForUpdates() {
        RequestBase.post("version", reqVersion, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                if (json.get("code").getAsInt() != 0) return;
                JsonObject data = json.getAsJsonObject("data");
                String latest = data.get("appCode").getAsString();
                if (compare(latest, reqVersion.getAppCode()) > 0) {
                    String url = data.get("url").getAsString();
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本 " + latest)
                            .setMessage(data.get("content").getAsString())
                            .setPositiveButton("立即更新", (d, w) ->
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                            .setNegativeButton("以后再说", null)
                            .show();
                } else if (manual) {
                    ToastUtils.showShort("已是最新版本");
                }
            }
        });
    }

    /** Compares dotted version codes part by part as numbers ("1.10.0" is after "1.9.2"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
