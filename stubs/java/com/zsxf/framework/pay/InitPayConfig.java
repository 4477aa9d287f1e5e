// Stand-in for com.zsxf.framework's pay setup: asks the app server which pay methods the app has.
package com.zsxf.framework.pay;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPayConfig;
import com.zsxf.framework.request.RequestBase;

import okhttp3.Call;

public class InitPayConfig {
    public static boolean ALI_INIT_FLAG;
    public static boolean WX_INIT_FLAG;
    public static boolean WX_H5_INIT_FLAG;

    public static void initConfig(ReqPayConfig reqPayConfig) {
        RequestBase.post("pay/config", reqPayConfig, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                if (json.get("code").getAsInt() != 0) return;
                JsonObject data = json.getAsJsonObject("data");
                ALI_INIT_FLAG = data.get("ali").getAsBoolean();
                WX_INIT_FLAG = data.get("wx").getAsBoolean();
                WX_H5_INIT_FLAG = data.get("wxH5").getAsBoolean();
            }
        });
    }
}
