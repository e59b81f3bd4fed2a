/*
 * Tests the project market's list and its detail screens on a 360dp by 2400dp screen. The list is
 * sorted, filtered, paged to its end and emptied, and its rows open their detail screens. Each
 * detail screen is checked for its number, follow, share, sign-up page and tab pages. The server's
 * footprint list must then hold the visited projects newest first. Shared checks live in
 * followAndUnfollow, shared, assertPage and assertOrder; assertPage and assertOrder are
 * package-visible.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.view.account.LoginActivity;
import com.evvirio.qyhl.view.proMarket.MarketListActivity;
import com.evvirio.qyhl.view.proMarket.NullViewActivity;
import com.evvirio.qyhl.view.proMarket.ProJoinActivity;
import com.evvirio.qyhl.view.proMarket.ProMarketDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleForDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleReaDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The project market: its list and the detail screens of its projects. */
@Config(qualifiers = "w360dp-h2400dp")
public class MarketTest extends AppTest {

    /**
     * These three projects make up the kind reached from the 产权转让 entrance and are used for the
     * order checks.
     */
    static final String GQ3 = "江城绿源农业发展有限公司35%股权转让";
    static final String GQ4 = "清河县供销农资有限公司60%股权转让（预披露）";
    static final String GQ9 = "东山茶业股份有限公司12%股权转让";

    @Test
    public void marketListOfAKindIsSortedFilteredAndARowOpensItsDetail() {
        MainActivity main = startProgram();
        tapText(main.findViewById(R.id.main_home_entrance_vp), "产权转让");
        Activity list = next();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitForText(rows, GQ9);
        // Default order is GQ4, GQ3, GQ9 with exactly three rows.
        assertOrder(text(rows), GQ4, GQ3, GQ9);
        assertEquals(3, rows.getChildCount());

        click(list.findViewById(R.id.tab_two));
        // The first tab_two tap is waited on through its loading dialog closing, because the row
        // text alone cannot show which order arrived. The second tap is waited on by GQ9 moving
        // ahead of GQ4.
        waitFor("the order by closing day, latest first", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(list.findViewById(R.id.tab_two));
        waitFor("the order by closing day, earliest first", () -> text(rows).indexOf(GQ9) < text(rows).indexOf(GQ4));
        assertOrder(text(rows), GQ9, GQ3, GQ4);

        click(list.findViewById(R.id.tab_sx));
        View panel = list.findViewById(R.id.marketlayout);
        tapText(panel, "湖北省");
        // The kind is already fixed by the entrance, so the panel offers no 交易品类 choice.
        assertFalse(text(panel).contains("交易品类"));
        click(panel.findViewById(R.id.btn_ok));
        waitFor("the projects in Hubei", () -> !text(rows).contains(GQ9));
        assertEquals(1, rows.getChildCount());
        assertTrue(text(rows).contains(GQ3));
        // After confirming, the filter panel's fragment is removed from marketlayout.
        assertNull(((MarketListActivity) list).getSupportFragmentManager().findFragmentById(R.id.marketlayout));

        tapText(rows, GQ3);
        Activity detail = next();
        assertEquals(ProFormalDetailActivity.class, detail.getClass());
        waitForText(detail.getWindow().getDecorView(), "GQ23003");
    }

    @Test
    public void marketListStopsAtItsLastPageShowsWhenNothingMatchesAndTheDefaultDropsTheFilter() {
        MainActivity main = startProgram();
        click(main.findViewById(R.id.lay_marketmore));
        Activity list = next();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitForText(rows, "清河村500亩连片耕地经营权招商");
        // Ten items is the whole list here.
        assertEquals(10, rows.getAdapter().getItemCount());
        SwipeToLoadLayout pull = list.findViewById(R.id.swipeToLoadLayout);
        waitFor("the list loaded", () -> !pull.isRefreshing());
        // Loading more starts only after the first refresh ends. Past the last page it shows 已至底部,
        // and advance(500) lets any late append show up before the count is checked again.
        pull.setLoadingMore(true);
        waitFor("the end of the list", () -> "已至底部".equals(toast()));
        advance(500);
        assertEquals(10, rows.getAdapter().getItemCount());

        click(list.findViewById(R.id.tab_sx));
        View panel = list.findViewById(R.id.marketlayout);
        tapText(panel, "交易品类");
        tapText(panel, "林权");
        tapText(panel, "所在地区");
        tapText(panel, "江西省");
        click(panel.findViewById(R.id.btn_ok));
        // 林权 in 江西省 matches nothing, so the empty view shows 暂无数据.
        waitForText(list.findViewById(R.id.nulldate), "暂无数据");
        // tab_mr restores all ten items. Reopening the panel and confirming without picks must
        // keep all ten, and the list must be visible again after the empty state.
        click(list.findViewById(R.id.tab_mr));
        waitFor("every project again", () -> rows.getAdapter().getItemCount() == 10);
        click(list.findViewById(R.id.tab_sx));
        waitForText(panel, "所在地区");
        click(panel.findViewById(R.id.btn_ok));
        waitFor("the list again", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.swipeToLoadLayout).getVisibility());
    }

    @Test
    public void detailScreensShowTheirProjectFollowShareKeepFootprintsAndOpenTheirPages() throws Exception {
        // The returned user JSON supplies the token for the footprint query at the end.
        JSONObject user = storeLogin("zhangsan", "abc123");
        MainActivity main = startProgram();
        click(main.findViewById(R.id.lay_marketmore));
        Activity list = next();
        RecyclerView rows = list.findViewById(R.id.swipe_target);

        tapText(rows, "清河村500亩连片耕地经营权招商");
        Activity own = next();
        assertEquals(ProMarketDetailActivity.class, own.getClass());
        // Waiting for the bottom bar ensures the project has loaded before its web page address is
        // read.
        waitFor("the project's bar", () -> own.findViewById(R.id.botton_lin).getVisibility() == View.VISIBLE);
        assertEquals(host() + "/xmjs/prj/wap/detail/3001.html",
                shadowOf((WebView) own.findViewById(R.id.pro_detail)).getLastLoadedUrl());
        followAndUnfollow(own.findViewById(R.id.focus_img));
        click(own.findViewById(R.id.share_img));
        // The share text is the name, a fixed caption line, then the project's page address with
        // button=1 and mobId=123.
        assertEquals("清河村500亩连片耕地经营权招商\n权益交易平台项目，欢迎查看并参与竞价\n"
                + host() + "/xmjs/prj/wap/detail/3001.html?button=1&mobId=123", shared());
        click(own.findViewById(R.id.pro_btn));
        Activity join = next();
        assertEquals(ProJoinActivity.class, join.getClass());
        assertPage(join, "我要参与", "/page/xmjs/prj/app_wy?id=3001");
        click(own.findViewById(R.id.lay_actionbar_left));
        assertTrue(own.isFinishing());

        // name, screen, number shown, sign-up page, a tab's caption and its page, share link
        Object[][] screens = {
                {GQ3, ProFormalDetailActivity.class, "GQ23003", "/page/cgq/prj/detail_zspl_wybm?id=43003",
                        "标的企业主要财务指标", "/page/cgq/prj/detail_tab?id=43003&type=cwzb", "/page/cgq/share/detail?button=1&mobId=123&id=43003"},
                {GQ4, ProReadyDetailActivity.class, "GQ23004", "/page/cgq/prj/detail_ypl_wycy?id=43004",
                        "决策及批准情况", "/page/cgq/prj/detail_tab?id=43004&type=jcjpzqk", "/page/cgq/share/detail?button=1&mobId=123&id=43004"},
                {"南湖生态农业科技有限公司增资扩股", AddFormalDetailActivity.class, "ZZ23005", "/page/zzkg/prj/app_wy?id=43005",
                        null, "/page/zzkg/prj/app_detail?id=43005", "/page/s/share/detail_fx?button=1&mobId=123&id=43005"},
                {"东山冷链物流有限公司增资扩股（预披露）", AddReadyDetailActivity.class, "ZZ23006", "/page/zzkg/prj/app_wy?id=43006",
                        null, "/page/zzkg/prj/app_detail?id=43006", "/page/s/share/detail_fx?button=1&mobId=123&id=43006"},
                {"江城农机站拖拉机及收割机一批", StapleForDetailActivity.class, "SW23007", "/page/dzsw/prj/detail_wybm?id=43007",
                        "交易条件", "/page/dzsw/prj/detail_tab?id=43007&type=jytj", "/page/dzsw/share/detail?button=1&mobId=123&id=43007"},
                {"南湖区粮站旧仓储设备一批（预披露）", StapleReaDetailActivity.class, "SW23008", "/page/dzsw/prj/detail_wybm?id=43008",
                        "资产描述", "/page/dzsw/prj/detail_tab?id=43008&type=zcms", "/page/dzsw/share/detail?button=1&mobId=123&id=43008"},
        };
        // The rows are visited in table order, and each detail screen is closed before the next
        // row is tapped.
        for (Object[] s : screens) {
            tapText(rows, (String) s[0]);
            Activity detail = next();
            View screen = detail.getWindow().getDecorView();
            assertEquals(s[1], detail.getClass());
            waitForText(screen, (String) s[2]);
            assertTrue(text(screen).contains((String) s[0]));
            // An eight-digit run starting with 20 fails the check, so 20230315 fails while
            // 2023-03-15 passes.
            assertFalse("dates are shown as yyyy-MM-dd", text(screen).matches("(?s).*\\b20\\d{6}\\b.*"));
            followAndUnfollow(detail.findViewById(R.id.layout_follow));
            click(detail.findViewById(R.id.layout_share));
            // These screens put the name twice in the share text, once before the caption.
            assertEquals(s[0] + "\n" + s[0] + "\n权益交易平台项目，欢迎查看并参与竞价\n" + host() + s[6], shared());
            click(detail.findViewById(R.id.bm_btn));
            // Only the formal equity screen's sign-up page is titled 我要报名. The other screens have
            // their title left unchecked.
            assertPage(next(), s[1] == ProFormalDetailActivity.class ? "我要报名" : null, (String) s[3]);
            // Screens with tabs open the tab's page, which the server must answer with the name as
            // an h3. Screens without tabs load that path into their own addwebview instead.
            if (s[4] != null) {
                tapText(screen, (String) s[4]);
                assertPage(next(), (String) s[4], (String) s[5]);
                assertTrue(get((String) s[5]).contains("<h3>" + s[0] + "</h3>"));
            } else {
                assertEquals(host() + s[5], shadowOf((WebView) detail.findViewById(R.id.addwebview)).getLastLoadedUrl());
            }
            if (detail.findViewById(R.id.staple_zrsqycnh) != null) {
                // indexOf("?id=") + 4 skips those four characters, so
                // "/page/dzsw/prj/detail_wybm?id=43007" gives "43007".
                String xmid = ((String) s[3]).substring(((String) s[3]).indexOf("?id=") + 4);
                click(detail.findViewById(R.id.staple_zrsqycnh));
                assertPage(next(), "转让方承诺", "/page/dzsw/prj/wap_zrfcn?id=" + xmid);
            }
            click(detail.findViewById(R.id.lay_actionbar_left));
            assertTrue(detail.isFinishing());
        }

        // the footprints the server kept, newest first
        String footprints = post("/service/psncenter/footprint/fp_xmjs", user.getString("token"), "pageSize", "50").toString();
        assertOrder(footprints, "南湖区粮站旧仓储设备一批（预披露）", "江城农机站拖拉机及收割机一批", "东山冷链物流有限公司增资扩股（预披露）",
                "南湖生态农业科技有限公司增资扩股", GQ4, GQ3, "清河村500亩连片耕地经营权招商");
    }

    @Test
    public void detailScreensAskForLoginToFollowAndShowWhyAProjectHasNoDetail() {
        MainActivity main = startProgram();
        click(main.findViewById(R.id.lay_marketmore));
        Activity list = next();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        tapText(rows, GQ3);
        Activity detail = next();
        waitForText(detail.getWindow().getDecorView(), "GQ23003");
        // Toasts are cleared so the later null check sees only what this tap caused. With no login
        // the tap starts LoginActivity, and no toast appears within 500 ms.
        ShadowToast.reset();
        click(detail.findViewById(R.id.layout_follow));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        advance(500);
        assertNull(toast());

        // links shared from elsewhere: a disclosure type with no screen, and a project that moved on or is gone
        openLink("SJLY=2&JYPL=1D&PLLX=3&XMID=43007");
        Activity none = waitForNext("the linked screen");
        assertEquals(NullViewActivity.class, none.getClass());
        waitForText(none.getWindow().getDecorView(), "暂无详情");
        openLink("SJLY=2&JYPL=GQ&PLLX=1&XMID=43003");
        Activity moved = waitForNext("the linked screen");
        assertEquals(ProReadyDetailActivity.class, moved.getClass());
        // A ready-disclosure link to a project now in formal disclosure shows the notice in tv_xs
        // and hides lin_xs.
        waitForText(moved.findViewById(R.id.tv_xs), "该项目已转入正式披露");
        assertEquals(View.GONE, moved.findViewById(R.id.lin_xs).getVisibility());
        openLink("SJLY=2&JYPL=1D&PLLX=2&XMID=43008");
        Activity early = waitForNext("the linked screen");
        waitForText(early.findViewById(R.id.tv_xs), "该项目尚在预披露阶段");
        // An id the server does not know shows 该项目不存在或已撤牌 in tv_add.
        openLink("SJLY=2&JYPL=1C&PLLX=2&XMID=49999");
        Activity gone = waitForNext("the linked screen");
        waitForText(gone.findViewById(R.id.tv_add), "该项目不存在或已撤牌");
    }

    // ---- helpers ----

    /** Taps follow twice: the server's answers follow the project and then let it go (in either order). */
    private static void followAndUnfollow(View follow) {
        // Collecting the toasts in a set makes the check ignore their order. The reset before each
        // tap makes the wait see that tap's answer instead of the previous toast.
        HashSet<String> toasts = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            click(follow);
            waitFor("the follow answer", () -> toast() != null);
            toasts.add(toast());
        }
        assertEquals(new HashSet<>(Arrays.asList("关注成功", "已取消关注")), toasts);
    }

    /** The text the share stand-in handed to the system's chooser. */
    private static String shared() {
        // Consumes the next started intent, which must be a chooser, and unwraps the text of the
        // intent it carries.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** A web page screen with its title and the address it loaded, on the server replacement. */
    static void assertPage(Activity page, String title, String path) {
        // A null title skips the title check. The path must contain '?', since indexOf returns -1
        // otherwise and substring throws. For example,
        // "/page/cgq/prj/detail_tab?id=43003&type=cwzb" expects the page to contain
        // "页面：/page/cgq/prj/detail_tab".
        assertTrue(page instanceof BaseWebActivity);
        if (title != null) {
            assertEquals(title, ((android.widget.TextView) page.findViewById(R.id.tv_actionbar_title)).getText().toString());
        }
        assertEquals(host() + path, shadowOf((WebView) page.findViewById(R.id.pro_webview)).getLastLoadedUrl());
        assertTrue(get(path).contains("页面：" + path.substring(0, path.indexOf('?'))));
    }

    static void assertOrder(String text, String... names) {
        // Each adjacent pair is checked by first occurrence: the earlier name must be present and
        // appear before the later name. A missing later name gives -1 and fails the pair, and
        // three names make two checks.
        for (int i = 1; i < names.length; i++) {
            assertTrue(names[i - 1] + " before " + names[i] + " in " + text,
                    text.indexOf(names[i - 1]) >= 0 && text.indexOf(names[i - 1]) < text.indexOf(names[i]));
        }
    }
}
