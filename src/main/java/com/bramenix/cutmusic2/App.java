/*
 * Sets up the process when it starts: it records the screen size, opens the database, works out
 * the distribution channel and stores it, sets up screen adaptation and analytics, installs a
 * login gate on activities, and sets up payment. Before that, attachBaseContext installs catchers
 * for main-thread and background-thread exceptions. The static fields context, W, H and instance
 * are shared with the rest of the app. context is filled first in onCreate because the database
 * set-up reads it through getContext.
 */
package com.bramenix.cutmusic2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity;
import com.umeng.commonsdk.UMConfigure;
import com.bramenix.cutmusic2.SQLite.DBRepository;
import com.bramenix.cutmusic2.activity.MainActivity;
import com.bramenix.cutmusic2.base.UmUtils;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.bramenix.cutmusic2.config.InitUmConfig;
import com.bramenix.cutmusic2.entity.DaoSession;
import com.bramenix.cutmusic2.util.LoginUtils;
import com.zsxf.framework.bean.req.ReqPayConfig;
import com.zsxf.framework.pay.InitPayConfig;

import me.jessyan.autosize.AutoSizeConfig;

public class App extends Application {
    /**
     * Screen width and height in pixels, written once by getScreen during onCreate.
     */
    public static int W, H;
    /**
     * Set to this in onCreate, so getContext and exitAPP see null before then.
     */
    public static Context context;

    /**
     * Read by the login gate as the host passed to LoginUtils; this class never assigns it.
     */
    public static MainActivity instance;

    private String TAG = "app";


    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        super.onCreate();
        context = this;
        // The calls below share one try, so the first exception skips every later step. For
        // example, a database failure leaves channel, analytics, login gate and payment all unset.
        getScreen(this);
        try {
            initDataBase();

            // Falls back to "Umeng" when getChannelName returns null or an empty string.
            String channel = "Umeng";
            String channelName = UmUtils.getChannelName(context);
            if (!TextUtils.isEmpty(channelName)) {
                channel = channelName;
            }
            SPUtils.getInstance().put("app_channel_no",channel);
            // Turns on adaptation for fragments and excludes the ad SDK stub activities from
            // screen adaptation.
            AutoSizeConfig.getInstance().setCustomFragment(true);
            AutoSizeConfig.getInstance().getExternalAdaptManager()
                    .addCancelAdaptOfActivity(Stub_Activity.class)
                    .addCancelAdaptOfActivity(Stub_SingleTask_Activity.class);
            // Needs the channel resolved above, so this call must stay after the lookup.
            UMConfigure.preInit(getApplicationContext(), InitUmConfig.appKey, channel);
            mustLogin();
            initConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for classes in the app package whose name contains none of the listed
     * words. contains matches anywhere in the name, so com.bramenix.cutmusic2.activity.VipActivity
     * gives true, while any class with "WebActivity" in its name, and every activity outside the
     * package, gives false.
     */
    private boolean shouldIntercept(Activity activity) {
        String className = activity.getClass().getName();
        return className.startsWith("com.bramenix.cutmusic2")
                && !className.contains("MainActivity")
                && !className.contains("StartActivity")
                && !className.contains("WebViewActivity")
                && !className.contains("SplashActivity")
                && !className.contains("WebActivity")
                && !className.contains("WXEntryActivity")
                && !className.contains("SetupActivity");
    }

    private void mustLogin() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only creation is checked; a gated activity opened while logged out starts the
                // login flow and is finished at once.
                if (!ResponseUtils.isLogin() && shouldIntercept(activity)) {
                    new LoginUtils(instance).authLogin();
                    activity.finish();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 初始化数据库
     */
    private void initDataBase() {
        DBRepository.initDatabase(getContext());
    }

    /**
     * Valid only after initDataBase has run in onCreate.
     */
    public static DaoSession getDaoSession() {
        return DBRepository.getDaoSession();
    }

    public static Context getContext() {
        return context;
    }

    public void getScreen(Context context) {
        Resources r = context.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        H = dm.heightPixels;
        W = dm.widthPixels;
    }

    /**
     * Finishes and removes each task that getAppTasks lists for this app; needs context set.
     */
    public static void exitAPP() {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }


    /**
     * Payment set-up takes the file provider authority and app id; failures are printed, not
     * rethrown.
     */
    public static void initConfig() {
        try {
            ReqPayConfig reqPayConfig = new ReqPayConfig();
            reqPayConfig.setAppProvider("com.bramenix.cutmusic2.fileprovider");

            reqPayConfig.setAppId("cutmusic2");

            InitPayConfig.initConfig(reqPayConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //崩溃异常捕捉
        new Handler(getMainLooper()).post(() -> {
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.d(TAG, "Looper.loop() : " + e.getMessage());
                }
            }
        });
        //子线程异常捕捉
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            Log.d(TAG, "UncaughtExceptionHandler: " + e.getMessage());
        });
    }

}
