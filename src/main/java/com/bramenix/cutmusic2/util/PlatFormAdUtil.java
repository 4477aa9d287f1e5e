/*
 * Fetches the full-screen ad setting for one ad position from the ad server and passes it on to
 * AdCommonUtils. The request names this app, the position, and the channel stored under
 * app_channel_no, with a fixed default when none is stored. ResponseBaseUtils unwraps the reply,
 * ResponseUtils.isSuccess checks it, and Gson parses it. A failed request is only logged, and a
 * reply that is unsuccessful or has no data does nothing.
 */
package com.bramenix.cutmusic2.util;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

public class PlatFormAdUtil {
    private static final String TAG = "PlatFormAdUtil";

    /** Asks the server for this app's screen ad at adPosition and hands it to the ad service. */
    public static void getScreenAd(Activity activity, String adPosition, boolean reqPermission) {
        ReqPlatAdBean adBean = new ReqPlatAdBean();
        adBean.setAdType("inscreen");
        adBean.setAppId("cutmusic2");
        adBean.setAdPosition(adPosition);
        adBean.setAdsenseCode("YOUR_ADSENSE_CODE");
        adBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        adBean.setAppCode("1.1.1");
        RequestPlatAd.getAdsenseData(adBean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getScreenAd: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                String realStr = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(realStr)) {
                    RespPlatAdBean platAdBean = new Gson().fromJson(realStr, RespPlatAdBean.class);
                    if (platAdBean != null && platAdBean.getData() != null) {
                        ReqAdParamBean bean = platAdBean.getData();
                        // reqPermission comes from the caller, and the download popup is always
                        // turned on before the request is sent, with the activity passed in both
                        // of the first two slots.
                        bean.setReqPermission(reqPermission);
                        bean.setDownloadPopup(true);
                        AdCommonUtils.sendAdRequest(bean, activity, activity, null, null, false);
                    }
                }
            }
        });
    }
}
