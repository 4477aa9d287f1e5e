/*
 * Reads the install channel name from the app manifest's meta-data.
 */
package com.bramenix.cutmusic2.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UmUtils {
    /** The UMENG_CHANNEL meta-data of the manifest, null when absent. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            // A failed lookup, such as NameNotFoundException, gives null, the same answer as a
            // missing key.
            return null;
        }
    }
}
