// Stand-in for TopOn's ATSDK (not served here): the ad service is not linked, so setup does nothing.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
