/*
 * Gates music downloads behind storage permission and a VIP or quota check, then hands the URL to
 * OkHttpUtils with the caller's FileCallBack. The Activity-based download first calls
 * needRequestPermission, which shows a confirm popup leading to the system request and returns
 * true, so the download stops and must be started again after permission is granted. Users who are
 * not VIP and have no stored MUSIC_DOWN_NUM credit get a popup offering the VIP or exchange
 * screens instead of a download.
 */
package com.bramenix.cutmusic2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.activity.ExchangeActivity;
import com.bramenix.cutmusic2.activity.VipActivity;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class DownloadUtils {
    private static final String[] EXTERNAL_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Request code that identifies this permission request in the activity's permission result
     * callback.
     */
    private static final int RC_EXTERNAL_STORAGE_PERM = 123;

    /**
     * Performs no permission or VIP check; it shows a toast and starts an asynchronous GET whose
     * progress and saved file go to fileCallBack.
     */
    public static void download(String url, FileCallBack fileCallBack) {
        ToastUtils.showShort("正在下载中");
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(fileCallBack);
    }
    /**
     * Below API 23 storage permission is granted at install time, so nothing is asked. Otherwise
     * it returns true exactly when permission is missing, after showing the popup, and the caller
     * must abort.
     */
    public static boolean needRequestPermission(Activity activity,String content) {
        if (Build.VERSION.SDK_INT <23) {
            return false;
        }
        boolean hasPermissions = EasyPermissions.hasPermissions(activity, EXTERNAL_STORAGE);
        if (!hasPermissions) {
            XPopup.Builder builder = new XPopup.Builder(activity);

            // The system request is made only if the user confirms; cancelling leaves the
            // permission missing without further prompts.
            builder.asConfirm("提示", content, () -> {
                EasyPermissions.requestPermissions(
                        new PermissionRequest.Builder(activity,RC_EXTERNAL_STORAGE_PERM, EXTERNAL_STORAGE)
                                .setRationale(content)
                                .setPositiveButtonText(R.string.xpopup_ok)
                                .setNegativeButtonText(R.string.xpopup_cancel)
                                .setTheme(R.style.Base_Theme_AppCompat_Dialog_Alert)
                                .build());
            }).show();
        }
        return !hasPermissions;
    }
    public static void download(String url, Context context,Activity activity, FileCallBack fileCallBack) {
        if(needRequestPermission(activity,"下载到手机需要您授权访问文件存储权限")){
            return ;
        }
        boolean userType = ResponseUtils.isVipUser();
        // Only reads the counter and never decrements it. With the default 0 a user who is not VIP
        // sees the popup; with 2 the download goes ahead.
        int downNum = SPUtils.getInstance().getInt("MUSIC_DOWN_NUM", 0);
        if (userType || downNum>=1) {
            download(url,fileCallBack);
        } else {
            showOpenVip(context,activity);
        }
    }
    private static void showOpenVip(Context context,Activity activity) {
        XPopup.Builder builder = new XPopup.Builder(activity.getApplicationContext());
        // The popup view itself is built on the activity, which also launches the VIP and exchange
        // screens.
        builder.asCustom(new BasePopupView(activity) {
            @Override
            protected int getInnerLayoutId() {
                return R.layout.popup_download_layout;
            }

            @Override
            public void onViewAdded(View view) {
                super.onViewAdded(view);
                view.findViewById(R.id.openvip_btn).setOnClickListener(v -> {
                    dismiss();
                    Intent intent = new Intent(context, VipActivity.class);
                    activity.startActivity(intent);
                });
                // A touch listener rather than a click listener: when logged in it opens the
                // exchange screen, closes the popup and consumes the event; otherwise it starts
                // login, returns false and leaves the popup open.
                view.findViewById(R.id.exchange_btn).setOnTouchListener((v,event)->{
                    boolean login = ResponseUtils.isLogin();
                    if (login) {
                        activity.startActivity(new Intent(activity,ExchangeActivity.class));
                        dismiss();
                        return true;
                    }
                    LoginUtils loginUtils = new LoginUtils(activity);
                    loginUtils.authLogin();
                    return false;
                });
            }
        }).show();
    }
}
