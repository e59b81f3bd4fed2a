package com.evvirio.qyhl;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evvirio.qyhl.utils.version.DownPdfService;
import com.evvirio.qyhl.view.bidding.BidMoreVmodelActivity;
import com.evvirio.qyhl.view.person.MsgListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13: the personal centre's lists (messages, my bidding, focus, footprints, quick bid, bonds) and settings. */
@Config(qualifiers = "w360dp-h1600dp")
public class PersonListsTest extends AppTest {

    private static final String RUNNING = "南湖村集体厂房租赁权（多轮竞价）";
    private static final String WON = "西岭镇农田灌溉渠修缮工程";

    // ---- job 1 ----

    @Test
    public void messagesArePagedMarkTheUnreadAndASwipedRowDeletes() throws Exception {
        String token = storeLogin("zhangsan", "abc123").getString("token");
        Activity main = personTab();
        click(main.findViewById(R.id.personbar).findViewById(R.id.lay_actionbar_right));
        Activity messages = next();
        assertEquals(MsgListActivity.class, messages.getClass());
        RecyclerView rows = messages.findViewById(R.id.swipe_target);
        waitForText(rows, "系统维护通知");
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(unread(row(rows, "系统维护通知")));
        assertFalse(unread(row(rows, "保证金钱包充值到账")));

        pullUp(messages.findViewById(R.id.swipeToLoadLayout));
        waitFor("the next page", () -> {
            advance(100);
            return rows.getAdapter().getItemCount() == 12;
        });
        waitForText(rows, "登录提醒");
        assertTrue(unread(row(rows, "登录提醒")));

        rows.scrollToPosition(0);
        View row = waitForRow(rows, "关注项目降价提醒");
        swipeOpen(rows, row);
        click(row.findViewById(R.id.marketdelete));
        waitFor("the delete", () -> rows.getAdapter().getItemCount() == 11);
        advance(100);
        assertFalse(text(rows).contains("关注项目降价提醒"));
        String left = post("/service/psncenter/message/list", token, "pageNo", "1", "pageSize", "50").toString();
        assertFalse(left.contains("关注项目降价提醒"));
        assertTrue(left.contains("系统维护通知"));
    }

    // ---- job 2 ----

    @Test
    public void myBiddingListsByTabAndKeywordLiveOpensTheBidScreenAndDownloadsTheResultNotice() throws Exception {
        storeLogin("zhangsan", "abc123");
        click(personTab().findViewById(R.id.lay_bid));
        Activity bidding = next();
        RecyclerView rows = bidding.findViewById(R.id.swipe_target);
        TabLayout tabs = bidding.findViewById(R.id.tab_bidding);
        View running = waitForRow(rows, RUNNING);
        View won = waitForRow(rows, WON);
        assertEquals(View.GONE, running.findViewById(R.id.bid_down).getVisibility());
        assertEquals(View.VISIBLE, won.findViewById(R.id.bid_down).getVisibility());
        assertEquals("已结束", ((TextView) won.findViewById(R.id.bid_type)).getText().toString());

        tabs.getTabAt(3).select();
        waitFor("the ended bids", () -> !showing(rows, RUNNING) && showing(rows, WON));
        tabs.getTabAt(2).select();
        waitFor("the running bids", () -> showing(rows, RUNNING) && !showing(rows, WON));
        tabs.getTabAt(0).select();
        waitFor("every bid", () -> showing(rows, RUNNING) && showing(rows, WON));
        search(bidding, bidding.findViewById(R.id.actionbar), "灌溉");
        waitFor("the bids found", () -> !showing(rows, RUNNING) && showing(rows, WON));
        pullDown(bidding.findViewById(R.id.swipeToLoadLayout));
        waitFor("every bid", () -> showing(rows, RUNNING));

        String price = outbidUntilShown("21014", rows);
        assertTrue(text(row(rows, RUNNING)).contains("¥" + grouped(price)));

        click(row(rows, RUNNING).findViewById(R.id.bid_btn));
        Activity detail = waitForNext("the bid screen");
        assertEquals(BidMoreVmodelActivity.class, detail.getClass());
        waitForText(detail.getWindow().getDecorView(), RUNNING);

        click(row(rows, WON).findViewById(R.id.bid_down));
        waitFor("the download", () -> "下载中……".equals(toast()));
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownPdfService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownPdfService.class, download).create().startCommand(0, 1);
        Intent open = waitForNext("the notice's viewer", Intent.ACTION_VIEW);
        assertEquals("application/pdf", open.getType());
        File notice = new File(DownPdfService.DIR_HOME, download.getStringExtra("NAME"));
        assertTrue(notice.getName().startsWith("jjjgtzd_21011_1"));
        assertTrue(new String(Files.readAllBytes(notice.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertTrue(open.getData().toString().endsWith("/" + notice.getName()));
    }

    // ---- helpers ----

    /** The row (a direct child of the list) that shows text. */
    private static View row(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static View waitForRow(RecyclerView rows, String text) {
        View[] found = new View[1];
        waitFor(text, () -> {
            advance(20);
            found[0] = row(rows, text);
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean unread(View row) {
        return row.findViewById(R.id.msg_num).getVisibility() == View.VISIBLE;
    }

    /** Swipes a row to the left as a finger would, until its menu shows. */
    private static void swipeOpen(RecyclerView rows, View row) {
        float x = rows.getWidth() * 0.8f;
        float y = row.getTop() + row.getHeight() / 2f;
        drag(rows, new float[]{x, x - 30, x - 120, x - 240}, new float[]{y, y, y, y});
        assertTrue("the row opens", row.getScrollX() > 0);
    }

    /** Pulls a list up from its end as a finger would: the layout loads the next page. */
    private static void pullUp(View layout) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        drag(layout, new float[]{x, x, x, x}, new float[]{y, y - 30, y - 300, y - 600});
    }

    /** Pulls a list down from its top as a finger would: the layout refreshes it. */
    private static void pullDown(View layout) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.2f;
        drag(layout, new float[]{x, x, x, x}, new float[]{y, y + 30, y + 300, y + 600});
    }

    /** A touch down at the first point, moves through the others, and up at the last. */
    private static void drag(View view, float[] xs, float[] ys) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, xs[i], ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        int last = xs.length - 1;
        MotionEvent up = MotionEvent.obtain(down, down + xs.length * 20, MotionEvent.ACTION_UP, xs[last], ys[last], 0);
        view.dispatchTouchEvent(up);
        up.recycle();
        advance(500);
    }

    /** The next activity started, whatever its kind (a viewer of another app, say), once it is there. */
    private static Intent waitForNext(String what, String action) {
        waitFor(what, () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && action.equals(next.getAction());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean showing(RecyclerView rows, String text) {
        advance(20);
        return row(rows, text) != null;
    }

    /** Types a keyword into the search screen the bar's right icon opens; its answer goes back to the screen. */
    private static void search(Activity screen, View bar, String keyword) {
        click(bar.findViewById(R.id.lay_actionbar_right));
        Activity search = next();
        EditText box = search.findViewById(R.id.search_edit);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        shadowOf(screen).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /**
     * Another bidder (wangwu) bids the next price on a running project until the screen shows it
     * (the screen's socket may still be opening when the first bid is pushed); returns that price.
     */
    private static String outbidUntilShown(String xmid, View screen) throws Exception {
        String token = new JSONObject(loginAnswer("wangwu")).getJSONObject("object").getString("token");
        for (int i = 0; i < 5; i++) {
            String price = post("/service/s/bid/jjdt/bidInfo", null, "cpdm", xmid, "jjcc", "1").getJSONObject("object").getString("ZDWTJ");
            assertTrue(post("/service/s/bid/jjdt/submitWt", token, "cpdm", xmid, "jjcc", "1", "wtjg", price, "sfxsyxq", "0").getBoolean("success"));
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
                advance(1000);
                if (text(screen).contains(grouped(price))) {
                    return price;
                }
                sleep(50);
            }
        }
        throw new AssertionError("the new price is not shown: " + text(screen));
    }

    private static String loginAnswer(String user) throws Exception {
        FormBody body = new FormBody.Builder()
                .add("username", new String(com.evvirio.qyhl.utils.Base64.encodeBase64(user.getBytes())))
                .add("password", new String(com.evvirio.qyhl.utils.Base64.encodeBase64("abc123".getBytes())))
                .add("dltype", "gr").build();
        try (Response response = HTTP.newCall(new Request.Builder().url(host() + "/service/appCheckLogin").post(body).build()).execute()) {
            return response.body().string();
        }
    }

    /** "1234.5" as the screens show it: "1,234.50". */
    private static String grouped(String value) {
        return String.format("%,.2f", Double.parseDouble(value));
    }

    private static JSONObject post(String path, String token, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(host() + path).post(form.build());
        if (token != null) {
            request.header("Request-Token", token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
