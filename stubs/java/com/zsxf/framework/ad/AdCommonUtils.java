// Stand-in for com.zsxf.framework's ad service: no ad ever fills.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

public class AdCommonUtils {
    public static void sendAdRequest(ReqAdParamBean bean, Context context, Activity activity,
                                     ViewGroup container, Object listener, boolean preload) {
        Log.d("AdCommonUtils", "no ad fill: " + bean.getAdPlatform() + " " + bean.getAdCodeId());
    }
}
