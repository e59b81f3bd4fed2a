/*
 * Robolectric tests for the personal centre's lists and settings. Most tests log a user in, open a
 * list from the person tab and wait for its rows, then drive the list with synthetic finger
 * gestures. Each result is checked both on the screen and, where it matters, in the server's own
 * answer, using the token from the login. The private helpers at the end build those gestures from
 * MotionEvents and find rows by scrolling through a list. They also wait for dialogs, started
 * activities and refreshes to finish. Another bidder can be made to outbid on a running project
 * until the live price reaches the screen.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.utils.version.DownPdfService;
import com.evvirio.qyhl.view.bidding.BidMoreDetailActivity;
import com.evvirio.qyhl.view.bidding.BidMoreVmodelActivity;
import com.evvirio.qyhl.view.person.MsgListActivity;
import com.evvirio.qyhl.view.person.bidPlaces.PackBondFragment;
import com.evvirio.qyhl.view.person.bidPlaces.ProBondFragment;
import com.evvirio.qyhl.view.person.bidPlaces.WalletBondFragment;
import com.evvirio.qyhl.view.person.footPrint.FootBidFragment;
import com.evvirio.qyhl.view.person.footPrint.FootMarketFragment;
import com.evvirio.qyhl.view.person.quickBid.QucikFoucsFragment;
import com.evvirio.qyhl.view.person.quickBid.QucikNowFragment;
import com.evvirio.qyhl.view.person.setting.RealUserAuthenticActivity;
import com.evvirio.qyhl.view.proMarket.ProMarketDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleForDetailActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre's lists (messages, my bidding, focus, footprints, quick bid, bonds) and settings. */
@Config(qualifiers = "w360dp-h1600dp")
public class PersonListsTest extends AppTest {

    /**
     * Titles used to find rows. Across the tests, RUNNING is the bid project 21014 and FIELDS is
     * the one 21001, as the bids placed on those ids and the rows checked afterwards show.
     */
    private static final String RUNNING = "南湖村集体厂房租赁权（多轮竞价）";
    private static final String WON = "西岭镇农田灌溉渠修缮工程";
    private static final String FIELDS = "清河村二组120亩耕地经营权流转（5年）";
    private static final String BAMBOO = "青山镇1200亩毛竹林经营权招商";
    private static final String OFFICE = "西岭镇旧办公楼附属设施一批";
    private static final String SHARES = "东山茶业股份有限公司12%股权转让";
    private static final String DEALT = "白沙村闲置校舍租赁权（10年）";
    private static final String READY = "东山冷链物流有限公司增资扩股（预披露）";

    // ---- messages ----

    @Test
    public void messagesArePagedMarkTheUnreadAndASwipedRowDeletes() throws Exception {
        // The token is kept so the server's message list can be read after the screen deletes a
        // row.
        String token = storeLogin("zhangsan", "abc123").getString("token");
        Activity main = personTab();
        click(main.findViewById(R.id.personbar).findViewById(R.id.lay_actionbar_right));
        Activity messages = next();
        assertEquals(MsgListActivity.class, messages.getClass());
        RecyclerView rows = loaded(messages).findViewById(R.id.swipe_target);
        waitForText(rows, "系统维护通知");
        // The first page holds ten messages.
        assertEquals(10, rows.getAdapter().getItemCount());
        // A row is unread when its badge is visible; see unread.
        assertTrue(unread(row(rows, "系统维护通知")));
        assertFalse(unread(row(rows, "保证金钱包充值到账")));

        // A pull up past the end loads older messages, and the oldest shown one is unread too.
        pullUp(messages.findViewById(R.id.swipeToLoadLayout));
        View oldest = waitForRow(rows, "登录提醒");
        assertTrue(unread(oldest));
        int count = rows.getAdapter().getItemCount();
        assertTrue(count > 10);

        // Back to the top, so the row to be swiped is laid out where waitForRow finds it.
        rows.scrollToPosition(0);
        View row = waitForRow(rows, "关注项目降价提醒");
        swipeOpen(rows, row);
        click(row.findViewById(R.id.marketdelete));
        // The count is captured before the delete, so exactly one row must disappear.
        waitFor("the delete", () -> rows.getAdapter().getItemCount() == count - 1);
        advance(100);
        assertFalse(text(rows).contains("关注项目降价提醒"));
        // A page size of 50 reads every message in one answer, so absence here means the server
        // deleted it, not that it moved to another page.
        String left = post("/service/psncenter/message/list", token, "pageNo", "1", "pageSize", "50").toString();
        assertFalse(left.contains("关注项目降价提醒"));
        assertTrue(left.contains("系统维护通知"));
    }

    // ---- my bidding ----

    @Test
    public void myBiddingListsByTabAndKeywordLiveOpensTheBidScreenAndDownloadsTheResultNotice() throws Exception {
        storeLogin("zhangsan", "abc123");
        click(personTab().findViewById(R.id.lay_bid));
        Activity bidding = next();
        RecyclerView rows = loaded(bidding).findViewById(R.id.swipe_target);
        TabLayout tabs = bidding.findViewById(R.id.tab_bidding);
        View running = waitForRow(rows, RUNNING);
        View won = waitForRow(rows, WON);
        // Only the ended bid offers a result notice to download.
        assertEquals(View.GONE, running.findViewById(R.id.bid_down).getVisibility());
        assertEquals(View.VISIBLE, won.findViewById(R.id.bid_down).getVisibility());
        assertEquals("已结束", ((TextView) won.findViewById(R.id.bid_type)).getText().toString());

        // Tab 3 holds ended bids, tab 2 running ones and tab 0 every bid.
        tabs.getTabAt(3).select();
        waitFor("the ended bids", () -> !showing(rows, RUNNING) && showing(rows, WON));
        tabs.getTabAt(2).select();
        waitFor("the running bids", () -> showing(rows, RUNNING) && !showing(rows, WON));
        tabs.getTabAt(0).select();
        waitFor("every bid", () -> showing(rows, RUNNING) && showing(rows, WON));
        // The keyword is typed on a separate search screen whose answer is returned to the bidding
        // screen.
        search(bidding, bidding.findViewById(R.id.actionbar), "灌溉");
        waitFor("the bids found", () -> !showing(rows, RUNNING) && showing(rows, WON));
        // A pull-down refresh drops the keyword, so every bid shows again.
        pullDown(bidding.findViewById(R.id.swipeToLoadLayout));
        waitFor("every bid", () -> showing(rows, RUNNING));

        String price = outbidUntilShown("21014", rows);
        // The live price reaches the row in grouped form after the currency sign.
        assertTrue(text(row(rows, RUNNING)).contains("¥" + grouped(price)));

        click(row(rows, RUNNING).findViewById(R.id.bid_btn));
        // A running bid's button opens the bid screen for that project.
        Activity detail = waitForNext("the bid screen");
        assertEquals(BidMoreVmodelActivity.class, detail.getClass());
        waitForText(detail.getWindow().getDecorView(), RUNNING);

        click(row(rows, WON).findViewById(R.id.bid_down));
        // The download toast shows first; the download itself runs in DownPdfService.
        waitFor("the download", () -> "下载中……".equals(toast()));
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownPdfService.class.getName(), download.getComponent().getClassName());
        // Robolectric only records a started service, so the test creates it and delivers the
        // start command itself.
        Robolectric.buildService(DownPdfService.class, download).create().startCommand(0, 1);
        // The finished download opens a PDF viewer through an ACTION_VIEW intent.
        Intent open = waitForNext("the notice's viewer", Intent.ACTION_VIEW);
        assertEquals("application/pdf", open.getType());
        File notice = new File(DownPdfService.DIR_HOME, download.getStringExtra("NAME"));
        assertTrue(notice.getName().startsWith("jjjgtzd_21011_1"));
        // ISO-8859-1 maps each byte to one char, so the file's leading bytes can be compared to
        // the PDF signature as text.
        assertTrue(new String(Files.readAllBytes(notice.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertTrue(open.getData().toString().endsWith("/" + notice.getName()));
    }

    // ---- my focus ----

    @Test
    public void myFocusListsByCategoryAndKeywordOpensARowAndUnfollowsASwipedRow() throws Exception {
        String token = storeLogin("zhangsan", "abc123").getString("token");
        click(personTab().findViewById(R.id.lay_wdgz));
        Activity focus = next();
        RecyclerView rows = loaded(focus).findViewById(R.id.swipe_target);
        waitForRow(rows, FIELDS);
        for (String name : new String[]{RUNNING, BAMBOO, OFFICE}) {
            // The name is the assertion's message, so a failure says which followed project is
            // missing.
            assertTrue(name, showing(rows, name));
        }

        click(focus.findViewById(R.id.nradio_xb_group));
        // The category choices sit in a popup window, read through the application shadow's latest
        // popup.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "竞价项目");
        // Among the bid projects FIELDS and RUNNING stay and BAMBOO drops out.
        waitFor("the bid projects", () -> !showing(rows, BAMBOO) && showing(rows, FIELDS) && showing(rows, RUNNING));
        // The chosen category becomes the label of tab_sea.
        assertEquals("竞价项目", ((TextView) focus.findViewById(R.id.tab_sea)).getText().toString());
        click(focus.findViewById(R.id.nradio_xb_group));
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "全部");
        waitFor("every project", () -> showing(rows, BAMBOO) && showing(rows, FIELDS));
        search(focus, focus.findViewById(R.id.demobar), "毛竹");
        waitFor("the project found", () -> !showing(rows, FIELDS) && showing(rows, BAMBOO));

        click(row(rows, BAMBOO).findViewById(R.id.marketmain));
        assertEquals(ProMarketDetailActivity.class, next().getClass());

        // A pull-down refresh clears the keyword, so OFFICE is listed again before it is swiped.
        pullDown(focus.findViewById(R.id.swipeToLoadLayout));
        View office = waitForRow(rows, OFFICE);
        swipeOpen(rows, office);
        click(office.findViewById(R.id.marketdelete));
        // Only the swiped row goes; BAMBOO is still followed.
        waitFor("the unfollow", () -> !showing(rows, OFFICE) && showing(rows, BAMBOO));
        String left = post("/service/psncenter/wdgz/app_wdgz", token, "pageSize", "50").toString();
        assertFalse(left.contains(OFFICE));
        assertTrue(left.contains(BAMBOO));
    }

    // ---- footprints ----

    @Test
    public void footprintsGroupTheVisitsByDayLiveDeleteASwipedRowAndOpenTheirScreens() throws Exception {
        String token = storeLogin("zhangsan", "abc123").getString("token");
        for (String visit : new String[]{"1003", "1014"}) {
            // Two project visits are recorded on the server before the footprint screen loads, so
            // they appear in its groups.
            post("/service/psncenter/footprint/add_footprint", token, "xmid", visit, "xxly", "0");
        }
        click(personTab().findViewById(R.id.lay_wdzj));
        FragmentActivity footprints = (FragmentActivity) next();
        RecyclerView market = fragment(footprints, FootMarketFragment.class).getView().findViewById(R.id.swipe_target);
        // Rows are day groups, each holding its own inner list of visits.
        View day = waitForRow(market, "2025-03-01");
        assertTrue(text(day).contains(OFFICE));
        View shares = inner(waitForRow(market, SHARES), SHARES);
        // The visit is swiped inside its group's inner list, which is the list that receives the
        // gesture.
        swipeOpen((RecyclerView) shares.getParent(), shares);
        click(shares.findViewById(R.id.xmdelete));
        waitFor("the delete", () -> !showing(market, SHARES));
        // The server's footprint list no longer holds the deleted visit.
        assertFalse(post("/service/psncenter/footprint/fp_xmjs", token, "pageSize", "50").toString().contains(SHARES));
        click(inner(row(market, OFFICE), OFFICE).findViewById(R.id.xmmain));
        assertEquals(StapleForDetailActivity.class, next().getClass());

        ((TabLayout) footprints.findViewById(R.id.tab_foot)).getTabAt(1).select();
        RecyclerView bids = fragment(footprints, FootBidFragment.class).getView().findViewById(R.id.swipe_target);
        waitForRow(bids, RUNNING);
        assertTrue(showing(bids, DEALT));
        // Live price pushes reach this footprint list as well.
        outbidUntilShown("21014", bids);
        click(inner(row(bids, DEALT), DEALT).findViewById(R.id.jjmain));
        Activity detail = waitForNext("the bid screen");
        // A bid that has ended opens BidMoreDetailActivity, not the bid screen of a running
        // project.
        assertEquals(BidMoreDetailActivity.class, detail.getClass());
    }

    // ---- quick bid ----

    @Test
    public void quickBidBidsTheNextPriceFromAFollowedRowAndListsItLive() throws Exception {
        storeLogin("zhangsan", "abc123");
        // Another user bids first on 21001, so the logged-in user is not its highest bidder and is
        // offered a price.
        bid(token("wangwu"), "21001", null);
        click(personTab().findViewById(R.id.lay_quick));
        FragmentActivity quick = (FragmentActivity) next();
        RecyclerView followed = fragment(quick, QucikFoucsFragment.class).getView().findViewById(R.id.swipe_target);
        waitForRow(followed, RUNNING);
        // The next allowed price is read before the tap; the confirmation must show it, and after
        // confirming it becomes the highest price ZGJ.
        String next = bidInfo("21001").getString("ZDWTJ");
        click(waitForRow(followed, FIELDS).findViewById(R.id.foc_jjfd));
        View confirm = dialog("the bid's confirmation", R.id.dia_price);
        assertEquals("¥" + grouped(next), ((TextView) confirm.findViewById(R.id.dia_price)).getText().toString());
        click(confirm.findViewById(R.id.btnSingle));
        // Dialog id 0 accepts whichever dialog shows last, here the answer to the bid.
        waitFor("the bid", () -> text(dialog("the answer", 0)).contains("报价成功"));
        assertEquals(next, bidInfo("21001").getString("ZGJ"));

        ((TabLayout) quick.findViewById(R.id.tab_quick)).getTabAt(1).select();
        View now = fragment(quick, QucikNowFragment.class).getView();
        RecyclerView bidding = now.findViewById(R.id.swipe_target);
        pullDown(now.findViewById(R.id.swipeToLoadLayout));
        // The refreshed row shows the user's own latest price.
        waitForText(waitForRow(bidding, FIELDS), "我的最新报价：¥" + grouped(next));
        assertTrue(showing(bidding, RUNNING));
        // The other user's live bid reaches the FIELDS row itself.
        outbidUntilShown("21001", row(bidding, FIELDS));
        // after a pull-down, another user's bids leave the user's own latest price
        pullDown(now.findViewById(R.id.swipeToLoadLayout));
        outbidUntilShown("21001", now);
        assertTrue(text(now).contains("我的最新报价：¥" + grouped(next)));
    }

    @Test
    public void quickBidKeepsTheDetailScreensChecks() throws Exception {
        // The user bids on 21014 and so is its highest bidder; another user bids on 21001 so
        // FIELDS has a price the user can top.
        bid(storeLogin("zhangsan", "abc123").getString("token"), "21014", null);
        bid(token("wangwu"), "21001", null);
        click(personTab().findViewById(R.id.lay_quick));
        RecyclerView followed = fragment((FragmentActivity) next(), QucikFoucsFragment.class).getView().findViewById(R.id.swipe_target);

        // the highest bidder is told so, and is not asked for a price
        click(waitForRow(followed, RUNNING).findViewById(R.id.foc_jjfd));
        View tip = dialog("the tip", R.id.dia_text);
        assertEquals("您当前为最高报价人", ((TextView) tip.findViewById(R.id.dia_text)).getText().toString());
        click(tip.findViewById(R.id.btnCancel));

        // a price overtaken before it is confirmed is refused
        click(row(followed, FIELDS).findViewById(R.id.foc_jjfd));
        View confirm = dialog("the confirmation", R.id.dia_price);
        // Another bid lands while the confirmation is open, so the price on it is already too low.
        String overtaken = bid(token("wangwu"), "21001", null);
        click(confirm.findViewById(R.id.btnSingle));
        waitFor("the refusal", () -> toast() != null && toast().startsWith("报价不能低于¥"));
        // The refused bid left the server's highest price at the other user's.
        assertEquals(overtaken, bidInfo("21001").getString("ZGJ"));

        // an unverified user is sent to the real-name verification
        String lisi = storeLogin("lisi", "abc123").getString("token");
        post("/service/s/bid/jjdt/focus", lisi, "xmid", "1001");
        click(personTab().findViewById(R.id.lay_quick));
        RecyclerView hers = fragment((FragmentActivity) next(), QucikFoucsFragment.class).getView().findViewById(R.id.swipe_target);
        click(waitForRow(hers, FIELDS).findViewById(R.id.foc_jjfd));
        View ask = dialog("the question", R.id.tvContent);
        assertEquals("您还未实名认证，是否现在实名认证？", ((TextView) ask.findViewById(R.id.tvContent)).getText().toString());
        press(ask.findViewById(R.id.btnSingle));
        assertEquals(RealUserAuthenticActivity.class, next().getClass());
    }

    @Test
    public void quickBidFollowListShowsItsFirstPageOnceAgainAfterAReturn() {
        // A new account, so the followed list holds exactly the eleven projects posted below.
        String token = storeLogin(newUser(false), "abc123").optString("token");
        for (String id : new String[]{"1001", "1002", "1005", "1006", "1007", "1008", "1010", "1012", "1013", "1014", "1016"}) {
            post("/service/s/bid/jjdt/focus", token, "xmid", id);
        }
        click(personTab().findViewById(R.id.lay_quick));
        FragmentActivity quick = (FragmentActivity) next();
        View focus = fragment(quick, QucikFoucsFragment.class).getView();
        RecyclerView followed = focus.findViewById(R.id.swipe_target);
        // Ten of the eleven rows make the first page; a pull up brings the eleventh.
        waitFor("the first page", () -> followed.getAdapter().getItemCount() == 10);
        pullUp(focus.findViewById(R.id.swipeToLoadLayout));
        waitFor("the second page", () -> followed.getAdapter().getItemCount() == 11);

        // Pausing and resuming the screen reloads its list, which holds only the first page of ten
        // afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(quick);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(quick);
        settle();
        assertEquals(10, followed.getAdapter().getItemCount());
    }

    // ---- bond accounts ----

    @Test
    public void bondAccountsShowThePackagesTheProjectDepositsAndTheWallet() {
        storeLogin("zhangsan", "abc123");
        click(personTab().findViewById(R.id.lay_bjzg));
        FragmentActivity bonds = (FragmentActivity) next();
        RecyclerView packages = fragment(bonds, PackBondFragment.class).getView().findViewById(R.id.swipe_target);
        // A package's row shows whether it has been credited or is still waiting.
        assertTrue(text(waitForRow(packages, "农村产权竞价年度套餐")).contains("已入账"));
        assertTrue(text(waitForRow(packages, "实物资产竞价季度套餐")).contains("待入账"));
        RecyclerView projects = fragment(bonds, ProBondFragment.class).getView().findViewById(R.id.swipe_target);
        assertTrue(text(waitForRow(projects, "清河县竹林300亩经营权流转")).contains("已缴纳"));
        assertTrue(text(waitForRow(projects, DEALT)).contains("已退还"));

        ((TabLayout) bonds.findViewById(R.id.tab_bond)).getTabAt(2).select();
        RecyclerView wallet = fragment(bonds, WalletBondFragment.class).getView().findViewById(R.id.swipe_target);
        waitForText(wallet, "300,000.00");
        waitForText(wallet, "200,000.00");
        assertTrue(text(wallet).contains("保证金钱包充值"));
    }

    // ---- settings ----

    @Test
    public void settingsOpenTheHelpAndAboutUsWhichShowsTheContactsAndTheNewerVersion() {
        storeLogin("zhangsan", "abc123");
        click(personTab().findViewById(R.id.personbar).findViewById(R.id.lay_actionbar_left));
        Activity settings = next();
        click(settings.findViewById(R.id.uesinfo));
        Activity help = next();
        assertEquals(BaseWebActivity.class, help.getClass());
        assertEquals("使用帮助", help.getIntent().getStringExtra("NAME"));
        // Help is a web page whose title and address travel as the NAME and URL extras.
        assertEquals(host() + "/page/s/agreement/index_app?code=SYBZ", help.getIntent().getStringExtra("URL"));

        click(settings.findViewById(R.id.aboutus));
        Activity about = next();
        waitForText(about.getWindow().getDecorView(), "客服热线  010-55501234");
        assertTrue(text(about).contains("官方网站  www.landmarket.example"));
        click(about.findViewById(R.id.hotmoblie));
        // The hotline starts the dialler with an ACTION_DIAL intent for the shown number, not a
        // call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55501234", dial.getDataString());
        click(about.findViewById(R.id.checkversion));
        // Checking the version shows the update dialog with the newer version's notes.
        View update = dialog("the update", R.id.tvTitle);
        assertEquals("版本更新", ((TextView) update.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(text(update).contains("1. 新增快速报价\n2. 优化竞价大厅的实时价格"));
    }

    // ---- the server's checks behind the deletes ----

    @Test
    public void rowsRemovedElsewhereAreRefusedByTheServerAndStay() throws Exception {
        String token = storeLogin("zhangsan", "abc123").getString("token");
        // The test follows and visits the pre-disclosed project 43006, so it shows in the focus
        // and footprint lists.
        post("/service/zzkg/prj/focusZzxm", token, "xmid", "43006");
        post("/service/psncenter/footprint/add_footprint", token, "xmid", "43006", "xxly", "2");
        Activity main = personTab();

        click(main.findViewById(R.id.personbar).findViewById(R.id.lay_actionbar_right));
        RecyclerView messages = loaded(next()).findViewById(R.id.swipe_target);
        View message = waitForRow(messages, "实名认证审核通过");
        // The message is deleted on the server first; the screen still shows it, and its own
        // delete is refused with a toast.
        assertTrue(post("/service/psncenter/message/delete", token, "id", "M1001").getBoolean("success"));
        swipeOpen(messages, message);
        click(message.findViewById(R.id.marketdelete));
        waitFor("the refusal", () -> "消息不存在".equals(toast()));
        assertTrue(showing(messages, "实名认证审核通过"));

        click(main.findViewById(R.id.lay_wdgz));
        RecyclerView focus = loaded(next()).findViewById(R.id.swipe_target);
        View followed = waitForRow(focus, READY);
        // The same is done for the followed project: unfollowed behind the screen's back, then
        // refused.
        assertTrue(post("/service/psncenter/wdgz/cancelFocusPrj", token, "xmid", "43006").getBoolean("success"));
        swipeOpen(focus, followed);
        click(followed.findViewById(R.id.marketdelete));
        waitFor("the refusal", () -> "您未关注该项目".equals(toast()));
        assertTrue(showing(focus, READY));

        click(main.findViewById(R.id.lay_wdzj));
        RecyclerView market = fragment((FragmentActivity) next(), FootMarketFragment.class).getView().findViewById(R.id.swipe_target);
        View visited = inner(waitForRow(market, READY), READY);
        // And for the footprint: the visit is deleted by source 2 first, then the swipe's delete
        // is refused.
        assertTrue(post("/service/psncenter/footprint/delete_footprint", token, "xmid", "43006", "sjly", "2").getBoolean("success"));
        swipeOpen((RecyclerView) visited.getParent(), visited);
        click(visited.findViewById(R.id.xmdelete));
        waitFor("the refusal", () -> "足迹不存在".equals(toast()));
        assertTrue(showing(market, READY));
    }

    // ---- helpers ----

    /** Waits for the row showing text, scrolling through the list as a user looks for it. */
    private static View waitForRow(RecyclerView rows, String text) {
        // One-element arrays hold the found row and the next position, because the lambda can only
        // change what effectively final variables refer to.
        View[] found = new View[1];
        int[] next = {0};
        waitFor(text, () -> {
            // Advancing the scheduler lets the last scroll lay out its rows before they are
            // searched.
            advance(20);
            found[0] = row(rows, text);
            if (found[0] == null && rows.getAdapter().getItemCount() > 0) {
                // The positions cycle by modulo: with 12 items it scrolls to 0 through 11, then to
                // 0 again, until the row shows or the wait times out.
                rows.scrollToPosition(next[0]++ % rows.getAdapter().getItemCount());
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean unread(View row) {
        return row.findViewById(R.id.msg_num).getVisibility() == View.VISIBLE;
    }

    /** Swipes a row to the left as a finger would, until its menu shows. */
    private static void swipeOpen(RecyclerView rows, View row) {
        // The swipe starts at 80% of the list's width and the row's vertical centre, then moves
        // 30, 120 and 240 pixels left while keeping the same height.
        float x = rows.getWidth() * 0.8f;
        float y = row.getTop() + row.getHeight() / 2f;
        drag(rows, new float[]{x, x - 30, x - 120, x - 240}, new float[]{y, y, y, y});
        // A row whose menu opened has scrolled its content left, so its scrollX is positive.
        assertTrue("the row opens", row.getScrollX() > 0);
    }

    /** Pulls a list up from its end as a finger would: the layout loads the next page. */
    private static void pullUp(View layout) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        // The finger moves up from 80% of the layout's height; with a height of 1000 it goes 800,
        // 770, 500, 200.
        drag(layout, new float[]{x, x, x, x}, new float[]{y, y - 30, y - 300, y - 600});
    }

    /** Pulls a list down from its top as a finger would: the layout refreshes it. */
    private static void pullDown(View layout) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.2f;
        // The finger moves down from 20% of the height by the same steps, which asks the layout to
        // refresh.
        drag(layout, new float[]{x, x, x, x}, new float[]{y, y + 30, y + 300, y + 600});
    }

    /** A touch down at the first point, moves through the others, and up at the last. */
    private static void drag(View view, float[] xs, float[] ys) {
        // Every event shares one down time and is 20 ms apart; with four points, moves come at 20,
        // 40 and 60 ms and the up at 80 ms.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, xs[i], ys[i], 0);
            view.dispatchTouchEvent(event);
            // Obtained events go back to the pool once dispatched.
            event.recycle();
        }
        int last = xs.length - 1;
        MotionEvent up = MotionEvent.obtain(down, down + xs.length * 20, MotionEvent.ACTION_UP, xs[last], ys[last], 0);
        view.dispatchTouchEvent(up);
        up.recycle();
        // Half a second of scheduler time lets the gesture's animation and any load it started
        // finish.
        advance(500);
    }

    /** The next activity started, whatever its kind (a viewer of another app, say), once it is there. */
    private static Intent waitForNext(String what, String action) {
        waitFor(what, () -> {
            // The intent is only peeked while waiting, so an intent of another action at the head
            // of the queue is left there and the wait runs until it times out.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && action.equals(next.getAction());
        });
        // The matching intent is then taken off the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row showing text in a day's group of a footprint list. */
    private static View inner(View group, String text) {
        return row(group.findViewById(R.id.foot_recycler), text);
    }

    /** The dialog shown last, once it shows and holds a view of id (0: any). */
    private static View dialog(String what, int id) {
        waitFor(what, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && (id == 0 || dialog.findViewById(id) != null);
        });
        // The latest dialog's decor view, so views inside it can be found by id or text.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The screen once its list has stopped refreshing (the lists load their first page twice). */
    private static View loaded(Activity screen) {
        SwipeToLoadLayout layout = screen.findViewById(R.id.swipeToLoadLayout);
        // Waiting until the refresh has stopped keeps the second load of the first page from
        // replacing rows the test has already found.
        waitFor("the list", () -> !layout.isRefreshing());
        return screen.getWindow().getDecorView();
    }

    private static boolean showing(RecyclerView rows, String text) {
        // The scheduler is advanced first so that rows from the last change are laid out; unlike
        // waitForRow, this does not scroll.
        advance(20);
        return row(rows, text) != null;
    }

    /** Types a keyword into the search screen the bar's right icon opens; its answer goes back to the screen. */
    private static void search(Activity screen, View bar, String keyword) {
        click(bar.findViewById(R.id.lay_actionbar_right));
        Activity search = next();
        search(keyword, search);
        // The search screen's own intent is handed back to the calling screen as its result.
        returnResult(screen, search.getIntent(), search);
    }

    /**
     * Another bidder (wangwu) bids the next price on a running project until the screen shows it
     * (the screen's socket may still be opening when the first bid is pushed); returns that price.
     */
    private static String outbidUntilShown(String xmid, View screen) throws Exception {
        // Up to five bids are placed, each watched for three seconds of wall time, because a price
        // pushed before the screen's socket opens never reaches it.
        String token = token("wangwu");
        for (int i = 0; i < 5; i++) {
            String price = bid(token, xmid, null);
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
                // Scheduler time and short real sleeps alternate so that pushes arriving on other
                // threads get handled.
                advance(1000);
                // The price is matched in its grouped form, as the screens show it.
                if (text(screen).contains(grouped(price))) {
                    return price;
                }
                sleep(50);
            }
        }
        // After five bids without the price showing, the failure message includes the screen's
        // text.
        throw new AssertionError("the new price is not shown: " + text(screen));
    }
}
