/*
 * Robolectric tests of the home screen and the screens it opens. Each test starts the app with
 * startProgram, takes the HomeFragment's view, polls with until for lists filled by the server,
 * then clicks, selects tabs or searches. It then checks the activity started and its extras, or
 * the rows and texts shown. One test points EasyHttp at a local socket that never answers and
 * restores the base URL afterwards. The shared helpers come from AppTest, with shows and
 * assertStarted at the end.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.base.HomeSearchActivity;
import com.evvirio.qyhl.base.SearchActivity;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.view.BiddingFragment;
import com.evvirio.qyhl.view.HomeFragment;
import com.evvirio.qyhl.view.account.LoginActivity;
import com.evvirio.qyhl.view.dealNotice.NoticeListActivity;
import com.evvirio.qyhl.view.person.MsgListActivity;
import com.evvirio.qyhl.view.proMarket.MarketListActivity;
import com.evvirio.qyhl.view.topics.TopicListActivity;
import com.evvirio.qyhl.view.topics.TopicsActivity;
import com.selnoto.lbanners.LMBanners;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsTheLaunchBannersAndMenusEightToAPageAndAMenuOpensItsMarket() {
        MainActivity main = startProgram();
        View home = fragment(main, HomeFragment.class).getView();
        ViewPager entrances = home.findViewById(R.id.main_home_entrance_vp);
        // Waiting for two pages and the ninth entry's text means the pager's adapter has its data
        // before the counts below are checked.
        until("the menus", () -> entrances.getChildCount() == 2 && text(entrances).contains("四荒地"));

        // the three banners shown (one dot each), nine menu entrances: eight on the first page
        LMBanners banners = home.findViewById(R.id.banners);
        // Child 1 of the banner view is taken as the dot strip, so three dots stand for three
        // banners.
        assertEquals(3, ((ViewGroup) banners.getChildAt(1)).getChildCount());
        // Nine entries at eight per page round up to two pages: eight on the first, one on the
        // second.
        assertEquals(2, entrances.getAdapter().getCount());
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < entrances.getChildCount(); i++) {
            pages.add(text(entrances.getChildAt(i)));
        }
        // Each page's text joins its entries with newlines; the first page must hold exactly these
        // eight, in this order.
        assertTrue(pages.toString(), pages.contains("产权转让\n增资扩股\n实物资产\n土地经营权\n林权\n集体资产\n水域滩涂\n农业设施\n"));
        assertTrue(pages.toString(), pages.contains("四荒地\n"));

        // Tapping the forest-rights entry must open a market list holding only that kind of
        // project, checked by one expected title and one absent title.
        tapText(entrances, "林权");
        Activity market = next();
        RecyclerView rows = market.findViewById(R.id.swipe_target);
        until("the forest rights projects", () -> rows.getChildCount() > 0);
        assertEquals(MarketListActivity.class, market.getClass());
        assertTrue(text(rows).contains("青山镇1200亩毛竹林经营权招商"));
        assertFalse(text(rows).contains("清河村500亩连片耕地经营权招商"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeBlocksShowTheirListsAndOpenTheirScreens() throws Exception {
        MainActivity main = startProgram();
        View home = fragment(main, HomeFragment.class).getView();
        RecyclerView bids = home.findViewById(R.id.home_recycler_bid);
        RecyclerView markets = home.findViewById(R.id.home_recycler_view);
        RecyclerView halls = home.findViewById(R.id.home_recycler_root);
        TextView notice = home.findViewById(R.id.notice_name);
        until("the home blocks", () -> bids.getChildCount() == 3 && markets.getChildCount() == 3
                && halls.getChildCount() > 0 && notice.getText().length() > 0);
        // The fixed 360x640dp qualifier gives the list a real width, so each market row must span
        // the full width of its list.
        assertEquals(markets.getWidth(), markets.getChildAt(0).getWidth());

        // bidding now: the total of the projects in bidding; "next batch" shows the next three; more
        String total = post("/service/s/bid/jjdt/app_search_li", null, "jjzt", "jjz")
                .getJSONObject("object").getJSONObject("prjList").getString("total");
        // The more-link reads "共<total>件标的", built from the total the server gives for the same
        // search.
        assertEquals("共" + total + "件标的\n", text(home.findViewById(R.id.lay_bidmore)));
        String firstBatch = text(bids);
        click(home.findViewById(R.id.bidding_up));
        // Waits until a new set of three rows differs from the first batch, proving the button
        // fetched other projects.
        until("the next batch", () -> bids.getChildCount() == 3 && !text(bids).equals(firstBatch));

        // market projects
        assertEquals("共10个项目\n", text(home.findViewById(R.id.lay_marketmore)));
        String firstMarkets = text(markets);
        click(home.findViewById(R.id.market_up));
        until("the next projects", () -> markets.getChildCount() == 3 && !text(markets).equals(firstMarkets));
        click(home.findViewById(R.id.lay_marketmore));
        // An empty-string value is still compared, so the extra must be present and empty.
        assertStarted(MarketListActivity.class, "ltype", "");

        // halls: the general ones, then on the second tab the special ones; more, and a hall's projects
        assertTrue(text(halls).contains("江城春季农村产权综合竞价专场"));
        ((TabLayout) home.findViewById(R.id.tab_member)).getTabAt(1).select();
        until("the special halls", () -> text(halls).contains("清河县林权流转竞价专厅"));
        assertFalse(text(halls).contains("江城春季农村产权综合竞价专场"));
        click(home.findViewById(R.id.lay_membermore));
        assertStarted(TopicsActivity.class, "ztlx", "1");
        click(row(halls, "清河县林权流转竞价专厅").findViewById(R.id.mem_lin));
        // Clicking inside the hall's row, not the row itself, must pass that hall's key 502.
        assertStarted(TopicListActivity.class, "keyid", "502");

        // the deal notice line
        assertEquals("白沙村闲置校舍租赁权（10年）成交公告", notice.getText().toString());
        click(home.findViewById(R.id.lay_notice));
        assertStarted(NoticeListActivity.class, "type", "cjxm");

        // messages need a login
        click(home.findViewById(R.id.lay_actionbar_right));
        // With a null value assertStarted checks only the class, so any income extra passes.
        assertStarted(LoginActivity.class, "income", null);

        // the bidding block's "more" goes to the bidding tab
        click(home.findViewById(R.id.lay_bidmore));
        // Page 1 of the main pager is the bidding tab.
        assertEquals(1, main.vPager.getCurrentItem());
    }

    @Test
    public void aBidOfAnotherUserChangesThePriceOfItsHomeRow() throws Exception {
        MainActivity main = startProgram();
        View home = fragment(main, HomeFragment.class).getView();
        RecyclerView bids = home.findViewById(R.id.home_recycler_bid);
        until("the bidding block", () -> bids.getChildCount() == 3);
        String title = "清河村二组120亩耕地经营权流转（5年）";
        // Pages through at most ten batches, stopping as soon as the row appears.
        for (int i = 0; i < 10 && row(bids, title) == null; i++) {
            click(home.findViewById(R.id.bidding_up));
            until("the next batch", () -> bids.getChildCount() == 3);
        }
        assertNotNull(title, row(bids, title));

        // another user bids; the row follows through the socket (bids again while it is still connecting)
        String token = token("wangwu");
        // The user wangwu bids; the amount returned is formatted as the row would show it, "¥ "
        // plus TextUtil.formatMoney.
        String shown = "¥ " + TextUtil.formatMoney(bid(token, "21001", null));
        // If the row misses a price within shows' 3 s, it bids again, up to five more times. The
        // row must then show the latest amount, so the socket update is not tied to one bid.
        for (int i = 0; i < 5 && !shows(bids, title, shown); i++) {
            shown = "¥ " + TextUtil.formatMoney(bid(token, "21001", null));
        }
        assertTrue(text(row(bids, title)).contains(shown));
    }

    @Test
    public void homeListsThatFailAfterTheUserLeftAreDropped() throws Exception {
        // Port 0 takes a free port; the socket is never accepted on, so home requests get no reply
        // and are still pending when the activity is destroyed.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:" + silent.getLocalPort());
            // Runs the whole lifecycle, from setup through destroy, while those requests are
            // outstanding.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        } finally {
            // Done in finally, so later tests use the real host even if building the activity
            // throws.
            EasyHttp.getInstance().setBaseUrl(GlobalContants.HOST);
        }
        // No assertion follows: the test passes if running the leftover work raises nothing after
        // the activity is gone.
        settle();
    }

    /** Whether the row of title shows text within 3 s. */
    private static boolean shows(RecyclerView list, String title, String text) {
        // Polls by wall-clock time, 3000 ms from the first pass, sleeping 10 ms and advancing the
        // scheduler 20 ms each pass.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; sleep(10)) {
            advance(20);
            if (text(row(list, title)).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void messageButtonOpensTheMessagesOnceLoggedIn() {
        storeLogin("zhangsan", "abc123");
        MainActivity main = startProgram();
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.lay_actionbar_right));
        assertEquals(MsgListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void homeSearchOpensTheMarketListOrTheBiddingTabWithTheKeyword() {
        MainActivity main = startProgram();
        View home = fragment(main, HomeFragment.class).getView();
        click(home.findViewById(R.id.search_layout));
        Activity search = next();
        assertEquals(HomeSearchActivity.class, search.getClass());
        // The search screen's default tab sends the keyword to the market list, which must show
        // the matching equity project and not the farmland one.
        search("股权", search);
        Activity market = next();
        RecyclerView marketRows = market.findViewById(R.id.swipe_target);
        until("the projects found", () -> marketRows.getChildCount() > 0);
        assertTrue(text(marketRows).contains("江城绿源农业发展有限公司35%股权转让"));
        assertFalse(text(marketRows).contains("清河村500亩连片耕地经营权招商"));

        click(home.findViewById(R.id.search_layout));
        search = next();
        ((TabLayout) search.findViewById(R.id.tab_search)).getTabAt(1).select();
        search("西岭镇", search);
        assertTrue(search.isFinishing());
        View bidding = fragment(main, BiddingFragment.class).getView();
        RecyclerView bidRows = bidding.findViewById(R.id.swipe_target);
        assertEquals(1, main.vPager.getCurrentItem());
        assertEquals("西岭镇", text(bidding.findViewById(R.id.search_bid)).trim());
        // Waiting for rows without "南湖" ensures the search result replaced the unfiltered list.
        until("the bids found", () -> bidRows.getChildCount() > 0 && !text(bidRows).contains("南湖"));
        assertTrue(text(bidRows).contains("西岭镇集贸市场摊位经营权（3年）"));
    }

    @Test
    public void searchScreenGivesTheKeywordBackToTheMarketList() {
        MainActivity main = startProgram();
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.lay_marketmore));
        Activity market = next();
        RecyclerView rows = market.findViewById(R.id.swipe_target);
        until("the projects", () -> rows.getChildCount() > 0);
        click(market.findViewById(R.id.lay_actionbar_right));
        Activity search = next();
        search("毛竹林", search);
        // Feeds the search screen's result back to the market list through the request it started,
        // as the system would on return.
        returnResult(market, shadowOf(market).getNextStartedActivityForResult().intent, search);
        until("the projects found", () -> text(rows).contains("毛竹林") && !text(rows).contains("股权"));
    }

    @Test
    public void searchScreenAnswersEachCallerWithItsOwnCode() {
        MainActivity main = startProgram();
        View bidding = fragment(main, BiddingFragment.class).getView();
        RecyclerView rows = bidding.findViewById(R.id.swipe_target);
        until("the bids", () -> rows.getChildCount() > 0);

        // the bidding hall's search gets 102 and searches with the keyword
        click(bidding.findViewById(R.id.search_layout));
        Activity search = next();
        // The request is taken before the search finishes, so receiveResult can match the answer
        // to it.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        search("南湖", search);
        // The bidding hall's caller gets result code 102 with the keyword.
        assertEquals(102, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(asked, 102, shadowOf(search).getResultIntent());
        assertEquals("南湖", text(bidding.findViewById(R.id.search_bid)).trim());
        until("the bids found", () -> rows.getChildCount() > 0 && !text(rows).contains("西岭镇"));

        // cancelling answers 105 with no keyword: the list stays as it was
        click(bidding.findViewById(R.id.search_layout));
        search = next();
        asked = shadowOf(main).getNextStartedActivityForResult().intent;
        ((EditText) search.findViewById(R.id.search_edit)).setText("西岭镇");
        click(search.findViewById(R.id.search_btn));
        // Pressing the button with text typed still answers with NOTNULL and no "result" extra.
        assertEquals(SearchActivity.NOTNULL, shadowOf(search).getResultCode());
        assertNull(shadowOf(search).getResultIntent().getStringExtra("result"));
        shadowOf(main).receiveResult(asked, SearchActivity.NOTNULL, shadowOf(search).getResultIntent());
        // The earlier keyword stays, so that answer leaves the search field as it was.
        assertEquals("南湖", text(bidding.findViewById(R.id.search_bid)).trim());
    }

    @Test
    public void webPageOpensWithTheSessionAndSendsLinksToTheBrowser() {
        storeLogin("zhangsan", "abc123");
        MainActivity main = startProgram();
        TextView notice = fragment(main, HomeFragment.class).getView().findViewById(R.id.notice_name);
        until("the deal notice", () -> notice.getText().length() > 0);
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.lay_notice));
        Activity notices = next();
        RecyclerView rows = notices.findViewById(R.id.swipe_target);
        until("the deal notices", () -> rows.getChildCount() > 0);
        click(row(rows, "白沙村闲置校舍租赁权（10年）成交公告"));
        BaseWebActivity web = (BaseWebActivity) next();

        assertTrue(text(web).contains("成交项目详情"));
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.pro_webview));
        // Opening the notice row must load this detail page for id 7001 on the same host.
        String url = host() + "/page/lmhy/deal/wap_deal_detail?id=7001";
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals("android", page.getLastAdditionalHttpHeaders().get("Request-By"));
        SharePrefsUtil prefs = SharePrefsUtil.getInstance(web);
        // The token header and the JSESSIONID cookie must carry the values stored at login, or the
        // empty string when none is stored.
        assertEquals(prefs.getString("token", ""), page.getLastAdditionalHttpHeaders().get("Request-Token"));
        assertEquals("JSESSIONID=" + prefs.getString("sessionid", ""), CookieManager.getInstance().getCookie(host()));
        // Fetching the same path directly must return a page holding the id.
        assertTrue(get(url.substring(host().length())).contains("7001"));

        // A link followed inside the page is handed to an ACTION_VIEW intent with the same
        // address.
        page.getWebViewClient().shouldOverrideUrlLoading((WebView) web.findViewById(R.id.pro_webview), "http://example.org/more");
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/more", browser.getDataString());
        // A download is also handed out as a view intent for the file's full URL.
        page.getDownloadListener().onDownloadStart(host() + "/files/a.pdf", "", "", "application/pdf", 1);
        assertEquals(host() + "/files/a.pdf", started().getDataString());
    }

    // ---- helpers ----

    private static void assertStarted(Class<? extends Activity> type, String extra, String value) {
        // Takes the last started intent and compares its class by name; the extra is skipped when
        // value is null.
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (value != null) {
            assertEquals(value, intent.getStringExtra(extra));
        }
    }
}
