package com.bramenix.cutmusic2;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.bramenix.cutmusic2.activity.MainActivity;
import com.bramenix.cutmusic2.bean.ResponseUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.StandInServer;

/**
 * Base of the app's tests: the stand-in server runs, the app's stored state starts empty, and the
 * app's main thread (its own looper thread) is driven through onMain.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    public interface Step {
        void run() throws Exception;
    }

    /** Before Robolectric creates App, so that the app's start already reaches the server. */
    @BeforeClass
    public static void startServer() {
        if (server == null) server = StandInServer.start();
    }

    /**
     * The test's activities close, so that their pages stop loading instead of working on into the
     * next test. SPUtils keeps one preferences object for the whole run: the next test starts empty.
     */
    @After
    public void closeAndClear() {
        onMain(() -> {
            for (ActivityController<?> activity : launched) activity.close();
            launched.clear();
            SPUtils.getInstance().clear();
        });
    }

    /**
     * Runs the step on the main thread, waits for the main looper to idle, rethrows a failure. The
     * step goes through the looper's own loop, which waits for a pending layout pass; Robolectric's
     * runOnMainSync gives up when that pass's barrier heads the queue.
     */
    protected static void onMain(Step step) {
        Throwable[] failure = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                failure[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            assertTrue("main thread blocked", done.await(60, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }

    protected static void idle() {
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
    }

    /** Waits up to ten seconds for the condition, read on the main thread (server answers). */
    protected static void await(BooleanSupplier condition) {
        boolean[] ok = new boolean[1];
        for (int i = 0; i < 200; i++) {
            onMain(() -> ok[0] = condition.getAsBoolean());
            if (ok[0]) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        Object[] out = new Object[1];
        onMain(() -> {
            ActivityController<T> activity = Robolectric.buildActivity(cls, intent).setup();
            launched.add(activity);
            out[0] = activity.get();
        });
        return cls.cast(out[0]);
    }

    protected static MainActivity startMain() {
        return launch(MainActivity.class, null);
    }

    /** Launches the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no activity started");
        try {
            return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in with the stand-in server's account: its token. */
    protected static String token(String openId) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("cutmusic2.server") + "/login")
                .post(RequestBody.create("{\"appId\":\"cutmusic2\",\"openId\":\"" + openId + "\"}",
                        MediaType.parse("application/json")))
                .build()).execute().body().string();
        return new JSONObject(body).getString("data");
    }

    /** Stores the account's token as the login screen does. */
    protected static void login(String openId) throws Exception {
        String token = token(openId);
        onMain(() -> {
            ResponseUtils.setUserToken(token);
            ResponseUtils.updateLogin();
        });
        if ("vip".equals(openId)) await(ResponseUtils::isVipUser);
    }

    /** The dialog shown last, which must still be showing. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The texts under a view, each followed by "|". */
    protected static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        String s = "";
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s += texts(((ViewGroup) view).getChildAt(i));
        return s;
    }

    protected static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Plays the music page's first track in the player bar. */
    protected static void playFirst(Activity main) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("kuyin.api") + "/files/music0.wav"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        RecyclerView list = main.findViewById(R.id.list_music);
        await(() -> list.getChildCount() > 0);
        onMain(() -> list.getChildAt(0).performClick());
        await(() -> icon(main.findViewById(R.id.bt_pause_resume)) == R.mipmap.pause);
    }
}
