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

    /**
     * ButterKnife takes one tap per looper turn through a static switch; Robolectric drops the queued
     * task that turns it back on when a test ends on a tap, so each test starts with it on.
     */
    @org.junit.Before
    public void butterKnifeTakesTaps() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The program keeps the storage path it found at its start (GlobalContants.SD_PATH; the file
     * provider keeps its root); Robolectric gives each test a new one, so each test gets that one back.
     */
    @org.junit.Before
    public void storageStaysWhereTheProgramFoundIt() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(GlobalContants.SD_PATH));
    }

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

    /** A tap, and the main looper run after it (ButterKnife's click listeners take one tap per frame). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The program's start as a user meets it: the launch keeps the menus, the guide leads to the main screen. */
    protected static MainActivity startProgram() {
        launch(com.evvirio.qyhl.base.LauncherActivity.class);
        SharePrefsUtil prefs = SharePrefsUtil.getInstance(RuntimeEnvironment.getApplication());
        waitFor("the launch's menus", () -> !prefs.getString("menu", "").isEmpty());
        advance(1000);
        click(next().findViewById(R.id.guide_btn));
        return (MainActivity) next();
    }

    /** Waits until a view under root shows text (the clock runs on, so screens get laid out); returns that view. */
    protected static View waitForText(View root, String text) {
        View[] found = new View[1];
        try {
            waitFor(text, () -> {
                advance(20);
                found[0] = showing(root, text);
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " among:\n" + text(root));
        }
        return found[0];
    }

    /** Taps what shows text under root as a finger would: its row when in a list, else its nearest clickable view (a tab too). */
    protected static void tapText(View root, String text) {
        for (View v = waitForText(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (v.isClickable()) {
                click(v);
                return;
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    private static View showing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = showing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A touch down and up, for views that listen to touches rather than clicks. */
    protected static void press(View view) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The activity the program started last, launched as the system would (system screens passed over). */
    protected static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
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

    /** Starts the program with the stored session and, once the session's details are in, opens the person tab. */
    protected static Activity personTab() {
        SharePrefsUtil prefs = SharePrefsUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("remmenber_mc", "");
        Activity main = launch(MainActivity.class);
        waitFor("the session's details", () -> !prefs.getString("remmenber_mc", "").isEmpty());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        click(main.findViewById(R.id.person_layout));
        waitFor("the person tab", () -> main.findViewById(R.id.person_name) != null);
        return main;
    }

    /** A new user (password abc123) registered over HTTP, for tests that change an account. */
    protected static void register(String username, String phone, boolean organisation) {
        try {
            String sent = HTTP.newCall(new Request.Builder().url(host() + "/service/s/register/appSendVcode")
                    .post(new FormBody.Builder().add("mobilePhone", phone).build()).build()).execute().body().string();
            String session = new JSONObject(sent).getJSONObject("object").getString("sessionId");
            FormBody body = new FormBody.Builder().add("username", username)
                    .add("password", new String(com.evvirio.qyhl.utils.Base64.encodeBase64("abc123".getBytes())))
                    .add("mobilePhone", phone).add("phoneCaptcha", sms(phone)).build();
            String answer = HTTP.newCall(new Request.Builder().url(host() + "/service/s/register/" + (organisation ? "appOrganization" : "appPersonal"))
                    .header("Cookie", "JSESSIONID=" + session).post(body).build()).execute().body().string();
            if (!new JSONObject(answer).getBoolean("success")) {
                throw new AssertionError(answer);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A stored session, as the login screen leaves it: logs in over HTTP and keeps the user in prefs. */
    protected static JSONObject storeLogin(String username, String password) {
        try {
            FormBody body = new FormBody.Builder()
                    .add("username", new String(com.evvirio.qyhl.utils.Base64.encodeBase64(username.getBytes())))
                    .add("password", new String(com.evvirio.qyhl.utils.Base64.encodeBase64(password.getBytes())))
                    .add("dltype", "gr").build();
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
