/*
 * Opens bid projects the way the hall, the links and GlobalUtil.getBidDetail do, and checks which
 * detail screen each project's mode gets and what it shows for each state. Live changes are made
 * over HTTP as another user (bid, submitWt) or through the server's /stub/bid/end control, and the
 * screens are then awaited until they show the new price or state. sockets() counts the WebSockets
 * a channel has had, so a test records the count before opening a screen and waits for it to rise
 * before bidding, making sure the push reaches an open channel. Project ids are used in two forms:
 * "1012" for opening a screen and "21012", a leading 2 added, as cpdm on the server.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.view.bidding.BidMoreDetailActivity;
import com.evvirio.qyhl.view.bidding.BidMoreDoubleActivity;
import com.evvirio.qyhl.view.bidding.BidMoreReverseActivity;
import com.evvirio.qyhl.view.bidding.BidMoreVmodelActivity;
import com.evvirio.qyhl.view.bidding.BidOneDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Opening a bid project and its live prices. A tall screen shows the whole detail. */
@Config(qualifiers = "w360dp-h4800dp")
public class BidDetailTest extends AppTest {

    /**
     * Each row of the hall opens the screen of its own bid mode; leaving them in order leaves five
     * footprints on the server.
     */
    @Test
    public void hallRowOpensTheScreenOfItsModeWithItsDetailRecordsTabsAndAFootprint() {
        // The token is kept so the test can ask the server for the same record counts and
        // footprints the app sees.
        String token = storeLogin("zhangsan", "abc123").optString("token");
        RecyclerView rows = BiddingHallTest.openHall().findViewById(R.id.swipe_target);
        Object[][] screens = {
                {"21001", "清河村二组120亩耕地经营权流转（5年）", BidMoreDetailActivity.class},
                {"21008", "西岭镇集贸市场摊位经营权（3年）", BidOneDetailActivity.class},
                {"21012", "南湖区废旧农机具一批（减价处置）", BidMoreReverseActivity.class},
                {"21014", "南湖村集体厂房租赁权（多轮竞价）", BidMoreVmodelActivity.class},
                {"21016", "南湖农业合作社股份1000股（数量竞价）", BidMoreDoubleActivity.class},
        };
        // The records label is awaited with the count the server gives for the same project, so
        // the screen has had its answer before the other checks.
        for (Object[] s : screens) {
            tapText(rows, (String) s[1]);
            Activity detail = waitForNext("the screen of " + s[1]);
            assertEquals(s[2], detail.getClass());
            View screen = detail.getWindow().getDecorView();
            int records = post("/service/s/bid/jjdt/app_wtList", token, "cpdm", (String) s[0], "jjcc", "1")
                    .optJSONObject("object").optInt("totalCount");
            waitForText(screen, "报价记录(" + records + ")");
            assertEquals(s[1] + "\n", text(detail.findViewById(R.id.bid_titile)));
            assertEquals("竞价中\n", text(detail.findViewById(R.id.header_title)));
            assertTrue(text(detail.findViewById(R.id.header_time)).startsWith("剩余时间："));
            assertTrue(text(screen).contains("竞价方式\n"));
            assertTrue(text(screen).contains("标的介绍\n>\n竞价公告\n>\n竞价须知\n>\n"));
            // The back button must finish the screen, so the next tap lands on the hall again.
            click(detail.findViewById(R.id.back_left));
            assertTrue(detail.isFinishing());
        }

        // the footprints the server kept, newest first
        JSONArray kept = post("/service/psncenter/footprint/fp_jjdt", token, "pageSize", "5")
                .optJSONArray("object").optJSONObject(0).optJSONArray("dataList");
        // Footprints are expected newest first, which is the reverse of the order the screens were
        // opened in.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < kept.length(); i++) {
            names.add(kept.optJSONObject(i).optString("BDMC"));
        }
        assertEquals(Arrays.asList(screens[4][1], screens[3][1], screens[2][1], screens[1][1], screens[0][1]), names);
    }

    /**
     * One screen per project and state; each case names text that must show and text that must
     * not.
     */
    @Test
    public void detailScreensShowTheStateOfTheirProject() {
        storeLogin("zhangsan", "abc123");
        Activity main = mainScreen();
        // The current price of 21001 is read from the server, since other tests' bids move it.
        String current = "¥" + TextUtil.formatMoney(bidInfo("21001").optString("ZGJ"));
        // project, screen, header, what it shows, what it does not show
        Object[][] cases = {
                {"1002", BidMoreDetailActivity.class, "即将开始", "起始价\n¥45,000.00\n保证金：", "当前价"},
                {"1001", BidMoreDetailActivity.class, "竞价中", "当前价:\n" + current + "\n", "保证金："},
                {"1005", BidMoreDetailActivity.class, "暂停中", "当前价\n¥97,000.00\n", "剩余时间"},
                {"1003", BidMoreDetailActivity.class, "已结束", "成交金额：\n¥83,000.00\n该标的已成交，成交价¥83000.00\n", "当前价"},
                {"1004", BidMoreDetailActivity.class, "已结束", "该标的竞价期内无人报价，已流拍\n", "成交金额"},
                {"1018", BidMoreDetailActivity.class, "竞价中", "参与报价\n", "报  价"},
                {"1008", BidOneDetailActivity.class, "竞价中", "起始价：\n60,000.00\n元\n", "当前价"},
                {"1009", BidOneDetailActivity.class, "优先购买权行使期", "当前价：\n¥158,000.00\n", "报  价"},
                {"1011", BidOneDetailActivity.class, "已结束", "最低报价金额\n¥318,000.00\n", "当前价"},
                {"1013", BidMoreReverseActivity.class, "即将开始", "起始价\n¥36,000.00\n", "当前价"},
                {"1015", BidMoreVmodelActivity.class, "已结束", "成交金额：\n¥93,000.00\n", "当前价"},
                {"1017", BidMoreDoubleActivity.class, "已结束", "该标的已成交，成交价¥83.00\n", "成交金额"},
        };
        // The project id leads each message, so a failure names its case; the full shown text is
        // added for the text checks.
        for (Object[] c : cases) {
            Activity detail = open(main, (String) c[0]);
            String shown = text(detail);
            assertEquals((String) c[0], c[1], detail.getClass());
            assertEquals((String) c[0], c[2] + "\n", text(detail.findViewById(R.id.header_title)));
            assertTrue(c[0] + ":\n" + shown, shown.contains((String) c[3]));
            assertFalse(c[0] + ":\n" + shown, shown.contains((String) c[4]));
        }

        // the countdown of a bidding runs by the second (once every first answer, which restarts it, is in)
        Activity bidding = open(main, "1001");
        // settle waits for every first answer, because each one restarts the countdown and could
        // otherwise make the second look unchanged.
        settle();
        TextView left = bidding.findViewById(R.id.header_time);
        String before = left.getText().toString();
        // One second of looper time must change the remaining time, and the label must keep its
        // prefix.
        advance(1000);
        assertTrue(left.getText().toString().startsWith("剩余时间："));
        assertNotEquals(before, left.getText().toString());
    }

    /**
     * A bid by another user, pushed on the project's channel, must move both the shown price and
     * the start of the price box.
     */
    @Test
    public void anotherUsersBidMovesTheShownAndTheNextAllowedPrice() {
        storeLogin("zhangsan", "abc123");
        RecyclerView rows = BiddingHallTest.openHall().findViewById(R.id.swipe_target);
        // Counted before the screen opens, so the wait below sees this screen's own connection.
        int listening = sockets("21001");
        tapText(rows, "清河村二组120亩耕地经营权流转（5年）");
        Activity detail = waitForNext("the project's screen");
        waitFor("the screen's live channel", () -> sockets("21001") > listening);

        // wangwu bids at the next allowed price through its own new token, like another phone.
        String price = bid(token("wangwu"), "21001", null);
        TextView shown = detail.findViewById(R.id.bid_price);
        waitFor("the new price", () -> ("¥" + TextUtil.formatMoney(price)).equals(shown.getText().toString()));
        waitForText(detail.getWindow().getDecorView(), "报价记录(" + bidInfo("21001").optString("COUNT") + ")");
        click(detail.findViewById(R.id.submit_btn));
        // The box starts one step above the new price: after a bid at 50000 it shows 51000.
        assertEquals(new BigDecimal(price).add(new BigDecimal(1000)), boxPrice(detail));
    }

    /**
     * One screen of each pushed mode must follow a bid on its channel; each case gives the step
     * from the bid to the box's starting price.
     */
    @Test
    public void eachScreenFollowsTheBidsOnItsChannel() {
        storeLogin("zhangsan", "abc123");
        Activity main = mainScreen();
        // project, quantity of a bid, step to the next allowed price
        String[][] cases = {{"1012", null, "-500"}, {"1014", null, "2000"}, {"1016", "100", "1"}};
        for (String[] c : cases) {
            // Screens open with "1012" while the server knows the project as "21012".
            String xmid = "2" + c[0];
            int listening = sockets(xmid);
            Activity detail = open(main, c[0]);
            waitFor("the live channel of " + xmid, () -> sockets(xmid) > listening);
            String price = bid(token("wangwu"), xmid, c[1]);
            TextView shown = detail.findViewById(R.id.bid_price);
            waitFor("the new price", () -> ("¥" + TextUtil.formatMoney(price)).equals(shown.getText().toString()));
            click(detail.findViewById(R.id.submit_btn));
            // For 1012 the step is -500, so a bid at 30000 leaves the box at 29500; for 1016 a bid
            // with a quantity of 100 moves it by 1.
            assertEquals(c[0], new BigDecimal(price).add(new BigDecimal(c[2])), boxPrice(detail));
        }

        // a one-shot screen reloads on its channel: the user's own bid from another phone shows
        String name = "yc" + (System.currentTimeMillis() % 100000000);
        // A fresh user with no bid on 21010 yet; its phone is "135" plus the name's digits.
        register(name, "135" + name.substring(2), false);
        storeLogin(name, "abc123");
        int listening = sockets("21010");
        Activity one = open(mainScreen(), "1010");
        waitFor("the screen's live channel", () -> sockets("21010") > listening);
        // Before its own bid the button still offers to bid.
        assertEquals("报  价", ((TextView) one.findViewById(R.id.submit_btn)).getText().toString());
        // The user's own bid is sent with a new token, as from another phone, at a fixed price.
        JSONObject answer = post("/service/s/bid/jjdt/submitWt", token(name), "cpdm", "21010", "jjcc", "1", "wtjg", "199000");
        assertTrue(answer.toString(), answer.optBoolean("success"));
        waitForText(one.getWindow().getDecorView(), "您的报价金额为：¥199,000.00");
        // After that bid the screen reloads to show the user's price and hides the bid button.
        assertEquals(View.GONE, one.findViewById(R.id.submit_btn).getVisibility());
    }

    /**
     * No bid is pushed here: the 10-second poll alone has to notice each state change and reload
     * the screen.
     */
    @Test
    public void pollReloadsAScreenWhoseStateChangedWithoutAPush() {
        storeLogin("zhangsan", "abc123");
        Activity main = mainScreen();

        // a rising screen: the priority stage of 1019 turns back into a last minute of bidding, then ends again
        Activity more = open(main, "1019");
        TextView header = more.findViewById(R.id.header_title);
        assertEquals("优先购买权行使期", header.getText().toString());
        try {
            // The project's end is moved 50 seconds into the future, then 10 seconds of looper
            // time let the poll run.
            post("/stub/bid/end", null, "id", "1019", "seconds", "50");
            advance(10000);
            waitFor("the bidding again", () -> "竞价中".equals(header.getText().toString()));
            advance(1000);
            assertEquals(View.VISIBLE, more.findViewById(R.id.lin_mins).getVisibility());
            // The minute countdown must read between 1 and 60 seconds, in line with the 50 seconds
            // just set.
            int seconds = Integer.parseInt(((TextView) more.findViewById(R.id.biddet_djs)).getText().toString());
            assertTrue(String.valueOf(seconds), seconds > 0 && seconds <= 60);
        } finally {
            // Runs whether or not the checks pass, so later tests find 1019 ended again.
            post("/stub/bid/end", null, "id", "1019", "seconds", "-60");
        }
        // Another poll interval has to pass before the screen sees the project's end has moved
        // back.
        advance(10000);
        waitFor("the priority stage again", () -> "优先购买权行使期".equals(header.getText().toString()));

        // the one-shot screen: only JYZT changes (350 to 320, both "jpz"), and the claim button goes
        Activity one = open(main, "1009");
        TextView button = one.findViewById(R.id.submit_btn);
        assertTrue(button.getText().toString().contains("优先购买权"));
        try {
            // Moving the end of 1009 600 seconds ahead turns it back into a bidding, which must
            // hide the priority claim button.
            post("/stub/bid/end", null, "id", "1009", "seconds", "600");
            advance(10000);
            waitFor("the screen of the bidding", () -> button.getVisibility() == View.GONE);
            assertTrue(text(one).contains("您是优先购买权人，竞价结束后可主张行使优先购买权"));
        } finally {
            // Runs whether or not the checks pass, so the project is back in its priority stage
            // for later tests.
            post("/stub/bid/end", null, "id", "1009", "seconds", "-60");
        }
        advance(10000);
        waitFor("the priority stage again", () -> button.getVisibility() == View.VISIBLE);
    }

    // ---- helpers ----

    /** Opens a project as its rows and links do (GlobalUtil.getBidDetail) and waits for its first answers. */
    static Activity open(Activity from, String id) {
        // Starts the screen through the app's own router, which picks the activity for the
        // project's mode.
        GlobalUtil.getBidDetail(id, from);
        Activity detail = waitForNext("the screen of " + id);
        // header_title stays empty until the first answer has filled the screen, so it marks a
        // loaded detail.
        waitFor("the detail", () -> {
            advance(20);
            return !text(detail.findViewById(R.id.header_title)).isEmpty();
        });
        return detail;
    }

    /** The price the open price box starts at. */
    static BigDecimal boxPrice(Activity detail) {
        // The box's bid_price lies inside bidbox, whose id differs from the bid_price label on the
        // screen itself.
        EditText box = detail.findViewById(R.id.bidbox).findViewById(R.id.bid_price);
        // Grouping commas are removed first, so "51,000.00" parses as 51000.00.
        return new BigDecimal(box.getText().toString().replace(",", ""));
    }

    /** How many WebSockets have connected to a channel of the server so far. */
    static int sockets(String channel) {
        // The count never drops when a socket closes, so only a rise shows a new connection.
        return Integer.parseInt(get("/stub/sockets?channel=" + channel));
    }
}
