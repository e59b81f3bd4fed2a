/*
 * Tests the bidding-hall tab and the topic halls under Robolectric on the live server. Each shown
 * list is compared with the server's own list, which comes from list() and names(). The tall
 * screen makes the RecyclerView lay out every loaded row, so getChildCount equals the number of
 * loaded items. Actions are performed through pull (synthetic drags), sort and filter taps. Live
 * updates are checked by placing a bid through the service in othersBidShowsIn and waiting for the
 * row's price to change. Before that check, the count from sockets("all") shows the screen is
 * listening on the live channel.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.view.BiddingFragment;
import com.evvirio.qyhl.view.HomeFragment;
import com.evvirio.qyhl.view.topics.TopicListActivity;
import com.evvirio.qyhl.view.topics.TopicsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.evvirio.qyhl.BidDetailTest.sockets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bidding hall (tab 1) and the topic halls. A tall screen shows every row. */
@Config(qualifiers = "w360dp-h4800dp")
public class BiddingHallTest extends AppTest {

    @Test
    public void hallPagesSortsFiltersAndFollowsLivePrices() throws Exception {
        View hall = openHall();
        RecyclerView rows = hall.findViewById(R.id.swipe_target);
        View swipe = hall.findViewById(R.id.swipeToLoadLayout);
        // A 100-row request gives the full total, which the paged list must reach.
        int total = list("pageSize", "100").getInt("total");

        // paging: a pull up at the end loads the next page, a pull down starts again
        pull(swipe, -600);
        until("the second page", () -> rows.getChildCount() == 20);
        pull(swipe, -600);
        until("the last page", () -> rows.getChildCount() == total);
        // Rows are ordered by status: live or priority-period rows first, then paused, not yet
        // started, and finally ended.
        assertTrue(String.join(",", column(rows, R.id.bid_zt)).matches("((竞价中|优先购买权行使期),)*(暂停中,)*(未开始,)*(已结束,?)*"));
        pull(swipe, 600);
        until("the first page again", () -> rows.getChildCount() == 10);

        // the sort bar: bid count and price, each most first then least first, then the default order
        int[] tabs = {R.id.tab_one, R.id.tab_one, R.id.tab_two, R.id.tab_two, R.id.tab_mr};
        String[] orders = {"1", "2", "3", "4", "0"};
        for (int i = 0; i < tabs.length; i++) {
            sort(hall, tabs[i]);
            assertEquals(orders[i], names(list("sortTag", orders[i])), column(rows, R.id.pro_title));
        }

        // the filter panel: the projects in Anhui that are being bid for
        click(hall.findViewById(R.id.tab_sx));
        View panel = hall.findViewById(R.id.bidlayout);
        tapText(panel, "所在地区");
        tapText(panel, "安徽省");
        tapText(panel, "竞价中");
        click(panel.findViewById(R.id.btn_ok));
        until("the bidding projects in Anhui", () -> rows.getChildCount() == 5);
        assertEquals(new HashSet<>(Arrays.asList("南湖区废旧农机具一批（减价处置）", "南湖村集体厂房租赁权（多轮竞价）",
                "南湖农业合作社股份1000股（数量竞价）", "南湖区村级光伏电站收益权（5年）", "南湖村集体果蔬大棚租赁权（优先购买权）")),
                new HashSet<>(column(rows, R.id.pro_title)));
        // Confirming closes the panel, so its OK button is no longer in the view tree.
        assertNull(panel.findViewById(R.id.btn_ok));

        // another user's bid shows in its row at once (the WebSocket's "all" channel)
        othersBidShowsIn(rows, "南湖村集体厂房租赁权（多轮竞价）", "21014");
        // The row also shows the server's updated bid count.
        assertTrue(text(rowOf(rows, "南湖村集体厂房租赁权（多轮竞价）")).contains(bidInfo("21014").getString("COUNT") + "\n次报价"));
    }

    @Test
    public void filterPanelKeepsClearsAndCancelsItsChoicesAndTheDefaultTabDropsThem() {
        View hall = openHall();
        RecyclerView rows = hall.findViewById(R.id.swipe_target);

        // ended projects in Hubei
        click(hall.findViewById(R.id.tab_sx));
        View panel = hall.findViewById(R.id.bidlayout);
        tapText(panel, "湖北省");
        tapText(panel, "竞价状态");
        tapText(panel, "已结束");
        click(panel.findViewById(R.id.btn_ok));
        // Reused predicate: a non-empty list where every row is ended and belongs to the Hubei
        // exchange.
        BooleanSupplier hubeiEnded = () -> rows.getChildCount() > 0 && column(rows, R.id.bid_zt).stream().allMatch("已结束"::equals)
                && column(rows, R.id.pro_company).stream().allMatch("江城农村综合产权交易所"::equals);
        until("the ended projects in Hubei", hubeiEnded);
        assertTrue(column(rows, R.id.pro_title).containsAll(Arrays.asList("白沙村闲置校舍租赁权（10年）", "石桥镇农机仓库租赁权（3年）")));

        // reopened, the panel keeps its choices; cancelled, it changes nothing
        click(hall.findViewById(R.id.tab_sx));
        // Reopening and confirming without changes reloads the list with the same filter.
        click(panel.findViewById(R.id.btn_ok));
        waitFor("the list again", () -> !((SwipeToLoadLayout) hall.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
        until("the ended projects in Hubei", hubeiEnded);
        click(hall.findViewById(R.id.tab_sx));
        tapText(panel, "所在地区");
        tapText(panel, "江西省");
        // Cancel discards the Jiangxi tap. The clock is advanced so any reload could happen, yet
        // the Hubei list remains.
        click(panel.findViewById(R.id.cancel_tv));
        assertNull(panel.findViewById(R.id.btn_ok));
        advance(1000);
        assertTrue(hubeiEnded.getAsBoolean());

        // cleared, every project shows again
        click(hall.findViewById(R.id.tab_sx));
        click(panel.findViewById(R.id.btn_clear));
        click(panel.findViewById(R.id.btn_ok));
        // Clear then OK drops every filter, returning to the first page of 10 with no ended rows.
        until("all projects", () -> rows.getChildCount() == 10 && !column(rows, R.id.bid_zt).contains("已结束"));

        // the default tab drops the filter and the keyword
        click(hall.findViewById(R.id.tab_sx));
        tapText(panel, "江西省");
        click(panel.findViewById(R.id.btn_ok));
        until("the projects in Jiangxi", () -> rows.getChildCount() == 4);
        MainActivity main = (MainActivity) hall.getContext();
        click(hall.findViewById(R.id.search_layout));
        Activity search = next();
        // The search screen is started for a result, so its answer is returned to MainActivity
        // with the recorded request.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        search("冷库", search);
        returnResult(main, asked, search);
        // The keyword narrows the Jiangxi filter down to one project.
        until("the keyword within the filter", () -> rows.getChildCount() == 1);
        assertEquals("西岭镇农贸市场冷库租赁权（5年）", column(rows, R.id.pro_title).get(0));
        sort(hall, R.id.tab_mr);
        // The default tab resets to the unfiltered first page, empties the search text and sets
        // GlobalContants.bidlistfilter to null.
        assertEquals(10, rows.getChildCount());
        assertEquals("", ((TextView) hall.findViewById(R.id.search_bid)).getText().toString());
        assertNull(GlobalContants.bidlistfilter);
    }

    @Test
    public void topicHallsByKindAndOrganiserLeadToAHallWithItsSortedLiveProjects() throws Exception {
        MainActivity main = startProgram();
        View home = fragment(main, HomeFragment.class).getView();
        waitForText(home.findViewById(R.id.home_recycler_root), "江城春季农村产权综合竞价专场");
        click(home.findViewById(R.id.lay_membermore));
        Activity topics = next();
        RecyclerView halls = topics.findViewById(R.id.swipe_target);
        // The home page's more link opens the topic halls on the general kind.
        until("the general halls", () -> column(halls, R.id.pro_title).equals(Arrays.asList("江城春季农村产权综合竞价专场", "西岭镇集体资产租赁综合竞价会")));

        ((TabLayout) topics.findViewById(R.id.tab_topics)).getTabAt(1).select();
        until("the special halls", () -> column(halls, R.id.pro_title).equals(Arrays.asList("清河县林权流转竞价专厅", "南湖区涉农资产处置专厅")));
        // Tapping an organiser in the strip limits the halls to that organiser.
        tapText(topics.findViewById(R.id.itemview), "南湖区农村产权交易服务站");
        until("the organiser's special hall", () -> column(halls, R.id.pro_title).equals(Arrays.asList("南湖区涉农资产处置专厅")));

        // The listener count is taken before the hall opens so a later rise can be detected.
        int listening = sockets("all");
        tapText(halls, "南湖区涉农资产处置专厅");
        Activity hall = next();
        RecyclerView rows = hall.findViewById(R.id.mrecyclerView);
        until("the hall's projects", () -> rows.getChildCount() == 8);
        waitForText(hall.findViewById(R.id.head_title), "南湖区涉农资产处置专厅");
        assertEquals("南湖区农村产权交易服务站", text(hall.findViewById(R.id.head_phase)).trim());
        assertEquals("8", text(hall.findViewById(R.id.head_number)).trim());
        assertTrue(text(hall.findViewById(R.id.demobar)).contains("专厅"));
        // Every row of the hall belongs to its organiser.
        assertEquals(Collections.nCopies(8, "南湖区农村产权交易服务站"), column(rows, R.id.pro_company));

        // its sort bar: by price, highest first
        click(hall.findViewById(R.id.tab_two));
        // The price tab must give the server's order for hall 504 with sortTag 3.
        until("the hall by price", () -> column(rows, R.id.pro_title).equals(names(list("id", "504", "sortTag", "3"))));

        // after a return from another screen, another user's bid shows in its row
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(hall);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(hall);
        waitFor("the live channel", () -> sockets("all") > listening);
        othersBidShowsIn(rows, "南湖区废旧农机具一批（减价处置）", "21012");
    }

    @Test
    public void organiserBoxPicksAnOrganiserAndEachKindStartsWithAllOrganisers() {
        // Launched directly with the extra ztlx "2", without the home page.
        Activity topics = launch(TopicsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopicsActivity.class).putExtra("ztlx", "2"));
        RecyclerView halls = topics.findViewById(R.id.swipe_target);
        until("the general halls", () -> halls.getChildCount() == 2);

        // the box of all organisers: a tap picks one in the strip and closes the box
        click(topics.findViewById(R.id.lin_img));
        View box = topics.findViewById(R.id.showbox);
        tapText(box, "西岭镇集体资产管理办公室");
        until("the organiser's general hall", () -> column(halls, R.id.pro_title).equals(Arrays.asList("西岭镇集体资产租赁综合竞价会")));
        // A pick closes the box, so its flow layout is gone.
        assertNull(box.findViewById(R.id.flowlayout));
        // each kind starts again with every organiser
        ((TabLayout) topics.findViewById(R.id.tab_topics)).getTabAt(1).select();
        until("all special halls", () -> halls.getChildCount() == 2);
        ((TabLayout) topics.findViewById(R.id.tab_topics)).getTabAt(0).select();
        until("all general halls", () -> halls.getChildCount() == 2);
        // an organiser with no hall of the kind: the empty view
        tapText(topics.findViewById(R.id.itemview), "清河县农村产权交易中心");
        until("no hall", () -> topics.findViewById(R.id.nulldate).getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void hallOfOnePageSaysItIsAtTheBottomWhenPulledForMore() {
        Activity hall = launch(TopicListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)
                .putExtra("keyid", "504").putExtra("title", "专厅"));
        RecyclerView rows = hall.findViewById(R.id.mrecyclerView);
        until("the hall's projects", () -> rows.getAdapter().getItemCount() == 8);
        // The clock is advanced so the first load finishes before the drags.
        advance(2000);
        View refresh = hall.findViewById(R.id.refreshLayout);
        // The long drag reaches the list's end; the second drag asks for more, which yields only
        // the bottom toast and no extra rows.
        pull(refresh, -3000);
        pull(refresh, -600);
        until("the end of the list", () -> "已至底部".equals(toast()));
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /**
     * The program's start, then the bidding hall's tab with its first page, once the home page and
     * the hall listen on the live channel; nothing started is left pending.
     */
    static View openHall() {
        int listening = sockets("all");
        MainActivity main = startProgram();
        click(main.findViewById(R.id.topic_layout));
        View hall = fragment(main, BiddingFragment.class).getView();
        RecyclerView rows = hall.findViewById(R.id.swipe_target);
        // Besides the first 10 rows, this waits for two new listeners, one from the home page and
        // one from the hall.
        until("the first page", () -> rows.getChildCount() == 10 && sockets("all") >= listening + 2);
        // Drains pending started activities so later next() calls see only the screens the test
        // opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen's permission request
        }
        return hall;
    }

    /** wangwu bids on a listed project; its row shows the price. */
    static void othersBidShowsIn(ViewGroup rows, String title, String xmid) {
        // Bids as another stored user through the service and formats the returned price as the
        // rows do, with "¥ " and a space.
        String shown = "¥ " + TextUtil.formatMoney(bid(token("wangwu"), xmid, null));
        until("the new price of " + title, () -> text(rowOf(rows, title)).contains(shown));
    }

    /** Taps a tab of the sort bar and waits for the list it asks for. */
    static void sort(View screen, int tab) {
        click(screen.findViewById(tab));
        // A loading dialog is shown during the reload; once it is no longer showing, the short
        // advance lets the rows lay out.
        waitFor("the sorted list", () -> !ShadowDialog.getLatestDialog().isShowing());
        advance(20);
    }

    /** A finger's drag across a view: down in its middle, moved by dy in ten steps, up. */
    static void pull(View view, int dy) {
        // All events share the down time t. Moves come 10 ms apart, each a tenth of dy, so dy =
        // -600 steps up by 60 pixels each time. The final idle runs the work the gesture posted.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of view id in each shown row, top to bottom. */
    static List<String> column(ViewGroup rows, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row must hold a TextView with that id, or the cast fails the test.
            out.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static View rowOf(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i)).contains(title)) {
                return rows.getChildAt(i);
            }
        }
        // The failure message lists every shown row's text to show what was present.
        throw new AssertionError("no row " + title + " among:\n" + text(rows));
    }

    /** The hall's list as the server gives it: object.prjList. */
    static JSONObject list(String... params) {
        try {
            // prjList arrives as a JSON string inside object, so it is parsed a second time.
            return new JSONObject(post("/service/s/bid/jjdt/app_search_li", null, params).getJSONObject("object").getString("prjList"));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    static List<String> names(JSONObject prjList) {
        List<String> out = new ArrayList<>();
        JSONArray rows = prjList.optJSONArray("object");
        for (int i = 0; i < rows.length(); i++) {
            // BDMC is the project title, which is what the rows show in pro_title.
            out.add(rows.optJSONObject(i).optString("BDMC"));
        }
        return out;
    }
}
