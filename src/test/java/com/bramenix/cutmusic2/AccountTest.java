/*
 * Checks the app's account flow under Robolectric: App's start-up work, screens that need a login,
 * the login round trip with the server, the daily start-up checks, the storage permission path,
 * exiting, and the rules in ResponseUtils. Each test drives the main thread through AppTest's
 * onMain and waits for server replies with await.
 */
package com.bramenix.cutmusic2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.SPUtils;
import com.bramenix.cutmusic2.activity.MainActivity;
import com.bramenix.cutmusic2.activity.SetupActivity;
import com.bramenix.cutmusic2.activity.VipActivity;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.Date;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/** Start, login guard, login, start-up checks, permissions, App's helpers and the rules of ResponseUtils. */
public class AccountTest extends AppTest {
    /**
     * Takes the next started intent off Robolectric's queue and returns the class name of its
     * target.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startStoresChannelOpensStoreAndAppliesPayConfig() {
        // The flags are cleared first, so the wait below proves that this start set all three
        // again.
        InitPayConfig.ALI_INIT_FLAG = InitPayConfig.WX_INIT_FLAG = InitPayConfig.WX_H5_INIT_FLAG = false;
        // AppTest clears SPUtils after the app has started, so the start runs once more here.
        onMain(() -> RuntimeEnvironment.getApplication().onCreate());
        assertEquals("official", SPUtils.getInstance().getString("app_channel_no"));
        assertNotNull(App.getDaoSession());
        await(() -> InitPayConfig.ALI_INIT_FLAG && InitPayConfig.WX_INIT_FLAG && InitPayConfig.WX_H5_INIT_FLAG);
    }

    @Test
    public void guardedScreenOpensLoginWhileExemptScreenOpens() {
        MainActivity main = startMain();
        assertTrue(launch(VipActivity.class, null).isFinishing());
        assertEquals(LoginBaseActivity.class.getName(), started(main));
        assertFalse(launch(SetupActivity.class, null).isFinishing());
    }

    /**
     * ifNoLoginToLogin returns false while logged out and starts the login screen, which next then
     * launches. Its button1 finishes it with a result, which is fed back to the main screen as the
     * reply to a login request, and the server's user then loads. A result whose resultKey is
     * unknown makes the user fetch fail and leaves the app logged out.
     */
    @Test
    public void loginResultStoresTokenAndFetchesUserFailedFetchLogsOut() {
        MainActivity main = startMain();
        onMain(() -> assertFalse(ResponseUtils.ifNoLoginToLogin(main)));
        Activity login = next(main);
        onMain(() -> login.findViewById(android.R.id.button1).performClick());
        await(login::isFinishing);
        Intent request = new Intent(main, LoginBaseActivity.class);
        onMain(() -> shadowOf(main).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent()));
        await(() -> "演示用户".equals(ResponseUtils.getUserName()));
        assertFalse(ResponseUtils.isVipUser());
        onMain(() -> shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("resultKey", "unknown")));
        await(() -> !ResponseUtils.isLogin());
    }

    /**
     * The first start clears isDateFirst but keeps music_ad, because the stored day is today.
     * After the stored day is moved back 24 hours, the next start removes music_ad and stores
     * today again, so isUpload is false. It also sends a screen ad request, which AdCommonUtils
     * logs.
     */
    @Test
    public void startUpChecksKeepDailyDateAndRequestScreenAd() {
        SPUtils sp = SPUtils.getInstance();
        sp.put("music_ad", 1);
        startMain();
        await(() -> !sp.getBoolean("isDateFirst", true));
        assertTrue(sp.contains("music_ad"));
        assertFalse(ResponseUtils.isUpload(System.currentTimeMillis()));
        ResponseUtils.setTodayDate(System.currentTimeMillis() - 24 * 3600_000L);
        startMain();
        await(() -> !sp.contains("music_ad"));
        assertFalse(ResponseUtils.isUpload(System.currentTimeMillis()));
        await(() -> !ShadowLog.getLogsForTag("AdCommonUtils").isEmpty());
    }

    /**
     * When storage is denied for request code 1, the main screen opens the permission settings
     * dialog.
     */
    @Test
    public void permanentlyDeniedStorageOffersSettings() {
        MainActivity main = startMain();
        onMain(() -> main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED}));
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), started(main));
    }

    /**
     * exitAPP finishes and removes the app's tasks, here the single task the shadow reports.
     */
    @Test
    public void exitAppFinishesTasks() {
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager am = (ActivityManager) App.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setAppTasks(Collections.singletonList(task));
        onMain(App::exitAPP);
        assertTrue(shadowOf(task).isFinishedAndRemoved());
    }

    @Test
    public void responseRules() {
        // Success needs code 0, given here as the string "0"; a numeric 1 or a missing code fails.
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\",\"rows\":[]}"));
        assertFalse(ResponseUtils.isSuccess("{\"code\":1}"));
        assertFalse(ResponseUtils.isSuccess("{}"));
        ResponseUtils.setUserToken("t");
        ResponseUtils.setUserType("1");
        // VIP needs user type 1 and an expiry that is still ahead; type 0 or a past expiry each
        // turns VIP off.
        ResponseUtils.setExpiresDate("2099-01-01 00:00:00");
        assertTrue(ResponseUtils.isLogin() && ResponseUtils.isVipUser());
        ResponseUtils.setUserType("0");
        assertFalse(ResponseUtils.isVipUser());
        ResponseUtils.setUserType("1");
        ResponseUtils.setExpiresDate("2000-01-01 00:00:00");
        assertFalse(ResponseUtils.isVipUser());
        ResponseUtils.loginOut();
        assertFalse(ResponseUtils.isLogin());

        // Date takes the year minus 1900 and a zero-based month. Starting from noon, 11 hours
        // later is still the stored day, so isUpload is false; 12 hours later is midnight of the
        // next day, and it turns true.
        long noon = new Date(2024 - 1900, 4, 10, 12, 0).getTime();
        ResponseUtils.setTodayDate(noon);
        assertFalse(ResponseUtils.isUpload(noon + 11 * 3600_000L));
        assertTrue(ResponseUtils.isUpload(noon + 12 * 3600_000L));
    }
}
