package com.bramenix.cutmusic2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

    public interface Step {
        void run() throws Exception;
    }

    /** Before Robolectric creates App, so that the app's start already reaches the server. */
    @BeforeClass
    public static void startServer() {
        if (server == null) server = StandInServer.start();
    }

    /** SPUtils keeps one preferences object for the whole run: the next test starts empty. */
    @After
    public void clearStore() {
        onMain(() -> SPUtils.getInstance().clear());
    }

    /** Runs the step on the main thread, waits for the main looper to idle, rethrows a failure. */
    protected static void onMain(Step step) {
        Throwable[] failure = new Throwable[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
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
        onMain(() -> out[0] = Robolectric.buildActivity(cls, intent).setup().get());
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

    /** Signs in with the stand-in server's account and stores its token as the login screen does. */
    protected static void login(String openId) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("cutmusic2.server") + "/login")
                .post(RequestBody.create("{\"appId\":\"cutmusic2\",\"openId\":\"" + openId + "\"}",
                        MediaType.parse("application/json")))
                .build()).execute().body().string();
        String token = new JSONObject(body).getString("data");
        onMain(() -> {
            ResponseUtils.setUserToken(token);
            ResponseUtils.updateLogin();
        });
        if ("vip".equals(openId)) await(ResponseUtils::isVipUser);
    }
}
