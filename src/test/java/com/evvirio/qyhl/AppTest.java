/*
 * Shared base for Robolectric tests that drive the app's real activities on a paused main looper
 * while a local HTTP server answers their requests. Three @Before hooks reset static state that
 * would otherwise carry over between tests: ButterKnife's click switch, the external storage path
 * and the filter choices. Everything that waits builds on waitFor, which alternates draining the
 * main looper with short real sleeps, because answers come back on OkHttp's own threads. Screens
 * are followed through the intents they start (next, waitForNext), and server data and sessions
 * are set up directly over HTTP (post, register, storeLogin, bid). The app only sees such a
 * session through the prefs storeLogin writes, so that call has to come before the activity that
 * should find the user logged in is launched.
 */
package com.evvirio.qyhl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the program runs in Robolectric against the server replacement. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /**
     * A plain client for the tests' own synchronous calls. It is not the app's EasyHttp client, so
     * settle never counts these calls.
     */
    static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * ButterKnife takes one tap per looper turn through a static switch; Robolectric drops the queued
     * task that turns it back on when a test ends on a tap, so each test starts with it on.
     */
    @org.junit.Before
    public void butterKnifeTakesTaps() throws ReflectiveOperationException {
        // The field is private and static, so it is read by reflection and set with a null target.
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
        // GlobalContants.SD_PATH was fixed once when the class loaded in the first test, so
        // Robolectric's new directory for this test is replaced by that same path.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(GlobalContants.SD_PATH));
    }

    /** The filter panels' choices live in a static field, which a new process starts without. */
    @org.junit.Before
    public void newProcess() {
        GlobalContants.marketfilter = null;
    }

    /** Runs the main looper until cond holds: answers arrive on OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        // The deadline is 20 seconds of real time, not looper time, because what is awaited
        // usually arrives from background threads.
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each pass runs every message OkHttp callbacks have posted so far, then sleeps 10 ms
            // so those threads can make progress before cond is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        // One last drain after cond holds runs whatever the satisfying callback posted, so the
        // caller sees its follow-up effects too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by ms (delayed messages, countdowns). */
    protected static void advance(long ms) {
        // No real time passes: the paused looper's clock jumps ahead and every message due within
        // ms runs, in order.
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
        // The launcher stores its menus under "menu". The default of "" means an absent key counts
        // as not yet loaded.
        waitFor("the launch's menus", () -> !prefs().getString("menu", "").isEmpty());
        // The clock moves on a second before the started screen is taken, which must be the guide
        // holding guide_btn.
        advance(1000);
        // next() launches the guide; its button starts MainActivity, which the second next()
        // launches in turn.
        click(next().findViewById(R.id.guide_btn));
        return (MainActivity) next();
    }

    /** MainActivity launched as the launch leaves it, with its permission request answered. */
    protected static MainActivity mainScreen() {
        MainActivity main = launch(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The empty loop discards every intent started during the launch, so later next() calls
        // only see activities started after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** The program opened by a link (storage granted earlier): MainActivity gets the link's scene through MobLink. */
    protected static MainActivity openLink(String query) {
        // The permission is granted before launch, so MainActivity starts as for a user who
        // already allowed storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Only the query varies; it becomes the query of the intent's data URI.
        intent.setData(Uri.parse("http://link.example/detail?" + query));
        return launch(MainActivity.class, intent);
    }

    /** Runs the main looper until no request is in flight. */
    protected static void settle() {
        // The app's own dispatcher is watched, since the app's requests go through EasyHttp's
        // client and not HTTP.
        okhttp3.Dispatcher calls = com.zhouyou.http.EasyHttp.getOkHttpClient().dispatcher();
        // A one-element array, because the lambda can only capture effectively final locals.
        int[] quiet = {0};
        waitFor("the answers", () -> {
            sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            // quiet counts consecutive idle polls and drops to 0 whenever a call is running or
            // queued, since a callback can start a follow-up request. For example idle, idle,
            // busy, idle leaves it at 1; three idle polls in a row (about 90 ms) are needed.
            quiet[0] = calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    /** Waits until a view under root shows text (the clock runs on, so screens get laid out); returns that view. */
    protected static View waitForText(View root, String text) {
        View[] found = new View[1];
        try {
            waitFor(text, () -> {
                // The clock moves 20 ms per pass so that layout passes and delayed posts run;
                // without it, list rows may never be laid out.
                advance(20);
                found[0] = showing(root, text);
                return found[0] != null;
            });
        } catch (AssertionError e) {
            // On timeout every visible text under root is appended to the message, which shows
            // what the screen held instead.
            throw new AssertionError(e.getMessage() + " among:\n" + text(root));
        }
        return found[0];
    }

    /** Taps what shows text under root as a finger would: its row when in a list, else its nearest clickable view (a tab too). */
    protected static void tapText(View root, String text) {
        // Climbs from the view showing the text through its parents and stops at the first that is
        // an AdapterView's child or is clickable. The walk ends when a parent is no longer a View.
        for (View v = waitForText(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // The list test comes before the clickable test because an AdapterView handles its
            // rows' clicks itself, and the rows need not be clickable.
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

    /**
     * Depth-first in child order, returning the first TextView whose text contains text, so "abc"
     * matches a view showing "xabcx". Any view that is GONE or INVISIBLE hides its whole subtree.
     */
    private static View showing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        // The instanceof test in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = showing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits with the clock running on, so that the lists get laid out. */
    protected static void until(String what, BooleanSupplier cond) {
        waitFor(what, () -> {
            advance(20);
            return cond.getAsBoolean();
        });
    }

    /** The child of a list that shows text, or null. */
    protected static View row(ViewGroup list, String text) {
        // Only direct children are checked, and a RecyclerView holds only its laid-out rows, so
        // null can also mean the row is not on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Sets the text directly, with no key events. Text watchers on the view still see the change.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types a keyword into a search screen and presses the keyboard's search key. */
    protected static void search(String keyword, Activity search) {
        TextView edit = search.findViewById(R.id.search_edit);
        edit.setText(keyword);
        // onEditorAction hands the action to the view's editor action listener, as the keyboard's
        // search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Hands the result of child, which from started for a result with intent started, back to from. */
    protected static void returnResult(Activity from, Intent started, Activity child) {
        // The child must already have called finish, otherwise its result code and intent are not
        // final.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only fragments currently in the support manager are searched; the first of the type,
        // subclasses included, is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A touch down and up, for views that listen to touches rather than clicks. */
    protected static void press(View view) {
        // Both events are at (0,0), with the up 10 ms after the down, so this reads as a tap
        // rather than a drag or long press.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Interruption becomes an AssertionError, so the callers need not declare it.
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the program started last, launched as the system would (system screens passed over). */
    protected static Activity next() {
        // Each call takes one intent off Robolectric's record of started activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without a component is an implicit one, for a system screen; these are dropped
        // until an app activity turns up.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            // The class comes from the intent's component, and the same intent is passed on, so
            // the launched screen gets the extras its starter put in.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the program starts an activity, and launches it. */
    protected static Activity waitForNext(String what) {
        waitFor(what, () -> {
            // Peeking leaves the intent in place for next(); implicit intents are taken off here,
            // so they cannot hold up the wait.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return intent != null;
        });
        return next();
    }

    /** The intent of the activity the program started last (not launched). */
    protected static Intent started() {
        // Unlike next(), implicit intents are kept and nothing is launched, so a test can check
        // what was asked of the system.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return intent;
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
        // Empty texts are skipped, and each text ends in a newline, which is why the tests compare
        // against strings ending in "\n".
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
        // Null when no toast has been shown during this test.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static SharePrefsUtil prefs() {
        return SharePrefsUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static String host() {
        // Set by AppTestRunner's static block before any test runs.
        return System.getProperty("qyhl.host");
    }

    /** The code the SMS gateway's stand-in last sent to phone. */
    protected static String sms(String phone) {
        // The response body is returned as it stands, as the code.
        return get("/stub/sms?mobilePhone=" + phone);
    }

    protected static String get(String path) {
        try {
            // A synchronous call; any failure, including a refused connection, becomes an
            // AssertionError.
            return HTTP.newCall(new Request.Builder().url(host() + path).build()).execute().body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the program with the stored session and, once the session's details are in, opens the person tab. */
    protected static Activity personTab() {
        // "remmenber_mc" is cleared first, so the wait below only passes once this launch has
        // stored a value there again.
        prefs().putString("remmenber_mc", "");
        Activity main = launch(MainActivity.class);
        waitFor("the session's details", () -> !prefs().getString("remmenber_mc", "").isEmpty());
        // Intents started during the launch are discarded so the tab's click starts from an empty
        // record.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        click(main.findViewById(R.id.person_layout));
        // person_name exists only after the tab's content has been added to main's views.
        waitFor("the person tab", () -> main.findViewById(R.id.person_name) != null);
        return main;
    }

    /** Security settings from the person tab, once they show the real-name state. */
    protected static Activity safeSettings(Activity main, String state) {
        click(main.findViewById(R.id.lay_safe));
        Activity safe = next();
        // Polls until tv_realuser reads exactly state, so the caller gets the screen only once it
        // reflects that real-name state.
        waitFor("the security settings", () -> state.equals(((TextView) safe.findViewById(R.id.tv_realuser)).getText().toString()));
        return safe;
    }

    /** A new personal user (password abc123), real-name verified when asked: data of its own for each run. */
    protected static String newUser(boolean verified) {
        // Microseconds from nanoTime, modulo 10^8, padded to 8 digits: 123456789012 gives
        // 56789012, so the phone is 13756789012 and the name bid56789012. Distinct users across
        // runs depend on the clock having moved on.
        String phone = String.format("137%08d", System.nanoTime() / 1000 % 100000000);
        String name = "bid" + phone.substring(3);
        if (verified) {
            registerVerified(name, phone);
        } else {
            register(name, phone, false);
        }
        return name;
    }

    /** A new user (password abc123) registered over HTTP, for tests that change an account. */
    protected static void register(String username, String phone, boolean organisation) {
        try {
            // The session that sent the code is reused as a JSESSIONID cookie for the register
            // call.
            String session = post("/service/s/register/appSendVcode", null, "mobilePhone", phone)
                    .getJSONObject("object").getString("sessionId");
            // phoneCaptcha is the code the server recorded as sent to phone; the password goes
            // base64-encoded, as the app sends it.
            JSONObject answer = post("/service/s/register/" + (organisation ? "appOrganization" : "appPersonal"), "JSESSIONID=" + session,
                    "username", username, "password", base64("abc123"), "mobilePhone", phone, "phoneCaptcha", sms(phone));
            // The whole answer is the failure message, so a refusal shows the server's reason.
            assertTrue(answer.toString(), answer.getBoolean("success"));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** A new personal user, real-name verified over HTTP (trade password 123456), with a stored session; its token. */
    protected static String registerVerified(String username, String phone) {
        register(username, phone, false);
        // storeLogin also writes the prefs, so the app will find this user logged in.
        String token = storeLogin(username, "abc123").optString("token");
        // The code must be requested before appKh, whose captcha is read back with sms(phone).
        post("/service/psncenter/kh/appSendVcode", token);
        // Fixed identity and address data; the trade password and its confirmation are both
        // base64-encoded.
        JSONObject answer = post("/service/psncenter/kh/appKh", token, "name", "钱十", "idCard", "130102198507150010",
                "province", "130000", "city", "130100", "sec", "130102", "address", "中山东路2号", "zjlb", "0",
                "password", base64("123456"), "passwordConfirm", base64("123456"), "captcha", sms(phone));
        assertTrue(answer.toString(), answer.optBoolean("success"));
        return token;
    }

    /** A stored session, as the login screen leaves it: logs in over HTTP and keeps the user in prefs. */
    protected static JSONObject storeLogin(String username, String password) {
        JSONObject answer = login(username, password);
        JSONObject user = answer.optJSONObject("object");
        if (user == null) {
            throw new AssertionError(answer.toString());
        }
        prefs().putBoolean("islogin", true);
        // Nine fields are copied under the same names, except sessionId, which is stored as
        // "sessionid"; a missing field becomes "" through optString.
        for (String key : new String[]{"sessionId", "token", "username", "khqc", "AvatarURL", "FID_JGBZ", "khh", "khxm", "USERID"}) {
            prefs().putString(key.equals("sessionId") ? "sessionid" : key, user.optString(key));
        }
        return user;
    }

    /** The server's answer to a personal login over HTTP (not in the app). */
    protected static JSONObject login(String username, String password) {
        // Both the user name and the password are base64-encoded; dltype is fixed at "gr".
        return post("/service/appCheckLogin", null, "username", base64(username), "password", base64(password), "dltype", "gr");
    }

    /** The token of a new session of a user (password abc123) over HTTP, as another phone would have it. */
    protected static String token(String username) {
        // A new login each call, so the token differs from the one the app holds for the same
        // user.
        return login(username, "abc123").optJSONObject("object").optString("token");
    }

    /** Logs in on the login screen as a user does: name, password, the button; waits for the screen to close. */
    protected static void logIn(Activity login, String username, String password) {
        type(login, R.id.login_id, username);
        type(login, R.id.password, password);
        click(login.findViewById(R.id.sign_in_button));
        // isFinishing turns true once the screen calls finish; a login that fails leaves it open,
        // and this times out after 20 seconds.
        waitFor("the login", login::isFinishing);
    }

    /** A POST of form params (name, value, ...) with a session when given (a token, or "JSESSIONID=..." as a cookie); the answer. */
    protected static JSONObject post(String path, String session, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        // params are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(host() + path).post(form.build());
        if (session != null) {
            // A value starting with "JSESSIONID=" is sent as a Cookie; anything else, such as a
            // token, goes in the Request-Token header.
            request.header(session.startsWith("JSESSIONID=") ? "Cookie" : "Request-Token", session);
        }
        // The response is closed by try-with-resources; a body that is not JSON becomes an
        // AssertionError.
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String base64(String text) {
        // The app's own Base64 helper, on the platform default charset's bytes.
        return new String(com.evvirio.qyhl.utils.Base64.encodeBase64(text.getBytes()));
    }

    /** The 10-second poll's answer for a project (XMID). */
    protected static JSONObject bidInfo(String xmid) {
        // jjcc is always "1"; the returned object is null if the answer has none.
        return post("/service/s/bid/jjdt/bidInfo", null, "cpdm", xmid, "jjcc", "1").optJSONObject("object");
    }

    /** A bid at the next allowed price over HTTP by the user of token (with a quantity in mode 8 when not null); the price. */
    protected static String bid(String token, String xmid, String quantity) {
        // ZDWTJ from the poll is posted unchanged as the bid's price.
        String price = bidInfo(xmid).optString("ZDWTJ");
        JSONObject answer = quantity == null
                ? post("/service/s/bid/jjdt/submitWt", token, "cpdm", xmid, "jjcc", "1", "wtjg", price)
                : post("/service/s/bid/jjdt/submitWt", token, "cpdm", xmid, "jjcc", "1", "wtjg", price, "wtsl", quantity);
        assertTrue(answer.toString(), answer.optBoolean("success"));
        return price;
    }

    /** "1234.5" as the screens show it: "1,234.50". */
    protected static String grouped(String value) {
        // %,.2f follows the default locale; with comma grouping, "1234.5" becomes "1,234.50".
        return String.format("%,.2f", Double.parseDouble(value));
    }
}
