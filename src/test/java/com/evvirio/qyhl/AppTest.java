package com.evvirio.qyhl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvirio.qyhl.utils.SharePrefsUtil;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the program runs in Robolectric against the server replacement. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    static final OkHttpClient HTTP = new OkHttpClient();

    /** Runs the main looper until cond holds: answers arrive on OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by ms (delayed messages, countdowns). */
    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the program started last, launched as the system would. */
    protected static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the program starts an activity, and launches it. */
    protected static Activity waitForNext(String what) {
        waitFor(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** Every shown text of a view tree. */
    protected static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String host() {
        return System.getProperty("qyhl.host");
    }

    /** The code the SMS gateway's stand-in last sent to phone. */
    protected static String sms(String phone) {
        return get("/stub/sms?mobilePhone=" + phone);
    }

    protected static String get(String path) {
        try {
            return HTTP.newCall(new Request.Builder().url(host() + path).build()).execute().body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A stored session, as the login screen leaves it: logs in over HTTP and keeps the user in prefs. */
    protected static JSONObject storeLogin(String username, String password) {
        try {
            FormBody body = new FormBody.Builder().add("username", username)
                    .add("password", new String(com.evvirio.qyhl.utils.Base64.encodeBase64(password.getBytes())))
                    .add("dltype", "0").build();
            JSONObject answer = new JSONObject(HTTP.newCall(new Request.Builder()
                    .url(host() + "/service/appCheckLogin").post(body).build()).execute().body().string());
            JSONObject user = answer.getJSONObject("object");
            SharePrefsUtil prefs = SharePrefsUtil.getInstance(RuntimeEnvironment.getApplication());
            prefs.putBoolean("islogin", true);
            for (String key : new String[]{"sessionId", "token", "username", "khqc", "AvatarURL", "FID_JGBZ", "khh", "khxm", "USERID"}) {
                prefs.putString(key.equals("sessionId") ? "sessionid" : key, user.optString(key));
            }
            return user;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
