/*
 * Robolectric tests that walk the alliance-member and deal-notice screens as a user would. Each
 * test starts the program, taps views by id or by their text, and waits for the lists to fill. It
 * then checks row counts, row order, visibility and which activity or web page each tap opens. The
 * tall 2400dp screen qualifier lets each list lay out all its rows at once, which the
 * getChildCount assertions rely on. The order and page checks are shared with MarketTest, and the
 * list helper at the end reads either notice tab's RecyclerView the same way.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvirio.qyhl.view.MemberFragment;
import com.evvirio.qyhl.view.dealNotice.NoticeListFragment;
import com.evvirio.qyhl.view.dealNotice.NoticeSearchActivity;
import com.evvirio.qyhl.view.dealNotice.ResultListFragment;
import com.evvirio.qyhl.view.member.MemberListActivity;
import com.evvirio.qyhl.view.proMarket.property.ProReadyDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.evvirio.qyhl.MarketTest.assertOrder;
import static com.evvirio.qyhl.MarketTest.assertPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The alliance members and the deal notices. */
@Config(qualifiers = "w360dp-h2400dp")
public class MemberTest extends AppTest {

    /**
     * Two projects of the second member's project market; whether BAMBOO comes before or after
     * SUPPLY shows the sort direction, and BAMBOO's absence shows the pre-disclosure filter.
     */
    static final String BAMBOO = "青山镇1200亩毛竹林经营权招商";
    static final String SUPPLY = "清河县供销农资有限公司60%股权转让（预披露）";

    @Test
    public void allianceMembersGridOpensAMemberWithItsHallsProjectsIntroductionDealsAndResults() {
        MainActivity main = startProgram();
        click(main.findViewById(R.id.treasure_layout));
        RecyclerView grid = fragment(main, MemberFragment.class).getView().findViewById(R.id.swipe_target);
        waitForText(grid, "东山市公共资源交易中心");
        // Four members in the grid; this is a count of laid-out children, so it holds only while
        // every cell fits on the screen.
        assertEquals(4, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.memImage).getVisibility());
        // The second cell is the member whose halls, counters and projects are checked below.
        click(grid.getChildAt(1));

        Activity member = next();
        assertEquals(MemberListActivity.class, member.getClass());
        RecyclerView rows = member.findViewById(R.id.mrecyclerView);
        waitForText(member.findViewById(R.id.mem_title), "清河县农村产权交易中心");
        // The header's two counters, 3 and 0, are compared after trim so surrounding spaces in the
        // views' text do not matter.
        assertEquals("3", text(member.findViewById(R.id.mem_bdzs)).trim());
        assertEquals("0", text(member.findViewById(R.id.mem_cjcs)).trim());
        waitForText(rows, "清河县林权流转竞价专厅");
        assertEquals(1, rows.getChildCount());
        // On the halls tab the sort bar is gone; it is used after switching to the project market
        // tab.
        assertEquals(View.GONE, member.findViewById(R.id.sortbar).getVisibility());
        // a project's picture on the hall's card opens that project
        click(((RecyclerView) rows.getChildAt(0).findViewById(R.id.img_recycler)).getChildAt(0).findViewById(R.id.member_img));
        // The picture's project is passed to the next screen as the keyid extra, here 1006.
        assertEquals("1006", waitForNext("the project").getIntent().getStringExtra("keyid"));

        tapText(member.findViewById(R.id.tab_memeber), "项目集市");
        waitForText(rows, BAMBOO);
        // The default order puts SUPPLY ahead of BAMBOO.
        assertOrder(text(rows), SUPPLY, BAMBOO);
        click(member.findViewById(R.id.tab_one));
        // The first tap may leave the order as it was, so the wait is for the loading dialog to
        // close rather than for a change in the rows.
        waitFor("the order by first day, latest first", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(member.findViewById(R.id.tab_one));
        // The second tap reverses the direction, and BAMBOO moves ahead of SUPPLY.
        waitFor("the order by first day, earliest first", () -> text(rows).indexOf(BAMBOO) < text(rows).indexOf(SUPPLY));
        click(member.findViewById(R.id.tab_sx));
        View panel = member.findViewById(R.id.marketlayout);
        tapText(panel, "预披露");
        // Within one member's market the filter panel offers no 组织方 choice.
        assertFalse(text(panel).contains("组织方"));
        click(panel.findViewById(R.id.btn_ok));
        // Only SUPPLY is pre-disclosed, so after OK BAMBOO drops out while SUPPLY stays to be
        // tapped.
        waitFor("the pre-disclosed projects", () -> !text(rows).contains(BAMBOO));
        tapText(rows, SUPPLY);
        Activity detail = next();
        assertEquals(ProReadyDetailActivity.class, detail.getClass());
        waitForText(detail.getWindow().getDecorView(), "GQ23004");

        click(member.findViewById(R.id.mem_title));
        // The title opens the member's introduction page, with its member code M02 in the query.
        assertPage(next(), "联盟会员简介", "/page/lmhy/prj/wap_desc?bm=M02");
        click(member.findViewById(R.id.mem_cjxm));
        Activity deals = next();
        waitForText(list(deals, NoticeListFragment.class), "青山林场马尾松林100亩采伐权成交公告");
        // The deal counter opens the notice list for this member only, so it holds one deal.
        assertEquals(1, list(deals, NoticeListFragment.class).getChildCount());
        click(member.findViewById(R.id.mem_jggs));
        Activity results = next();
        waitForText(list(results, ResultListFragment.class), "龙潭村集体山塘承包经营权结果公示");
        assertEquals(1, list(results, ResultListFragment.class).getChildCount());
        // The result counter opens the same notice screen already turned to its second tab, index
        // 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) results.findViewById(R.id.vPager)).getCurrentItem());
    }

    @Test
    public void memberPagesStopAtTheEndAndTheDefaultSortDropsEveryFilter() {
        MainActivity main = startProgram();
        click(main.findViewById(R.id.treasure_layout));
        View members = fragment(main, MemberFragment.class).getView();
        RecyclerView grid = members.findViewById(R.id.swipe_target);
        waitForText(grid, "东山市公共资源交易中心");
        SwipeToLoadLayout pull = members.findViewById(R.id.swipeToLoadLayout);
        // Setting the loading state by hand starts the load of the next page without a gesture.
        pull.setLoadingMore(true);
        waitFor("the next page", () -> !pull.isLoadingMore());
        advance(100);
        // No further page exists, so the adapter still holds the same four members after the load
        // ends.
        assertEquals(4, grid.getAdapter().getItemCount());

        // a member with no halls; its projects filtered, then back to the default order with no filter
        tapText(grid, "东山市公共资源交易中心");
        Activity member = next();
        View screen = member.getWindow().getDecorView();
        // This member has no halls, so its first tab shows only the empty-data text.
        waitForText(screen, "暂无数据");
        RecyclerView rows = member.findViewById(R.id.mrecyclerView);
        tapText(member.findViewById(R.id.tab_memeber), "项目集市");
        waitForText(rows, "西岭镇旧办公楼附属设施一批");
        assertEquals(3, rows.getChildCount());
        ((BGARefreshLayout) member.findViewById(R.id.refreshLayout)).beginLoadingMore();
        // Loading more past the last of its three projects shows the end-of-list toast and adds no
        // row.
        waitFor("the end of the list", () -> "已至底部".equals(toast()));
        assertEquals(3, rows.getChildCount());

        click(member.findViewById(R.id.tab_sx));
        View panel = member.findViewById(R.id.marketlayout);
        tapText(panel, "预披露");
        click(panel.findViewById(R.id.btn_ok));
        // Of the three projects only one is pre-disclosed.
        waitFor("the pre-disclosed projects", () -> rows.getChildCount() == 1);
        click(member.findViewById(R.id.tab_mr));
        // The default-sort tab drops the filter and reloads all three projects.
        waitFor("all its projects", () -> rows.getAdapter().getItemCount() == 3);
        click(member.findViewById(R.id.tab_sx));
        TextView choice = (TextView) waitForText(panel, "预披露");
        // Reopened, the panel shows the pre-disclosure choice in text_gray again, so the default
        // sort cleared it there as well.
        assertEquals(member.getResources().getColor(R.color.text_gray), choice.getCurrentTextColor());
    }

    @Test
    public void dealNoticesAndResultsAreListedSearchedAndOpenAsWebPages() {
        MainActivity main = startProgram();
        click(main.findViewById(R.id.lay_notice));
        Activity notices = next();
        RecyclerView deals = list(notices, NoticeListFragment.class);
        waitForText(deals, "南湖茶业有限公司股份500股成交公告");
        // Deals are listed in this fixed order, compared by title prefixes.
        assertOrder(text(deals), "白沙村闲置校舍", "南湖村沿街门面", "西岭镇农田灌溉渠", "青山林场马尾松林", "南湖茶业有限公司");
        // The deal tab never mixes in result notices.
        assertFalse(text(deals).contains("结果公示"));
        tapText(deals, "西岭镇农田灌溉渠修缮工程成交公告");
        // A deal opens as a web page, with the deal's id 7003 in the query.
        assertPage(next(), "成交项目详情", "/page/lmhy/deal/wap_deal_detail?id=7003");

        tapText(notices.findViewById(R.id.tab_memeber), "结果公示");
        RecyclerView results = list(notices, ResultListFragment.class);
        waitForText(results, "南湖区废旧农机具处置结果公示");
        assertEquals(3, results.getChildCount());
        tapText(results, "清河村一组耕地经营权流转结果公示");
        // A result opens as its own web page kind, with the result's id 7006.
        assertPage(next(), "结果公示详情", "/page/lmhy/deal/wap_result_detail?id=7006");

        click(notices.findViewById(R.id.lay_actionbar_right));
        Activity search = next();
        assertEquals(NoticeSearchActivity.class, search.getClass());
        // Search is opened from the result tab here, so it looks among results only and finds one
        // entry.
        search("南湖", search);
        RecyclerView found = search.findViewById(R.id.swipe_target);
        waitForText(found, "南湖区废旧农机具处置结果公示");
        assertEquals(1, found.getChildCount());
        tapText(found, "南湖区废旧农机具处置结果公示");
        assertPage(next(), "结果公示详情", "/page/lmhy/deal/wap_result_detail?id=7008");
    }

    @Test
    public void noticeListEndsAfterItsLastPageAndSearchFollowsTheTabItCameFrom() {
        MainActivity main = startProgram();
        click(main.findViewById(R.id.lay_notice));
        Activity notices = next();
        RecyclerView deals = list(notices, NoticeListFragment.class);
        waitForText(deals, "白沙村闲置校舍");
        // The notice list's parent is the pull layout, which drives loading more.
        SwipeToLoadLayout pull = (SwipeToLoadLayout) deals.getParent();
        pull.setLoadingMore(true);
        waitFor("the next page", () -> !pull.isLoadingMore());
        advance(100);
        // All five deals came on the first page; loading more leaves the count at five.
        assertEquals(5, deals.getAdapter().getItemCount());

        click(notices.findViewById(R.id.lay_actionbar_right));
        Activity search = next();
        RecyclerView found = search.findViewById(R.id.swipe_target);
        // Opened from the deal tab, the same keyword finds two deals instead of the one result
        // found from the result tab.
        search("南湖", search);
        waitForText(found, "南湖茶业有限公司股份500股成交公告");
        assertEquals(2, found.getChildCount());
        tapText(found, "南湖村沿街门面租赁权成交公告");
        assertPage(next(), "成交项目详情", "/page/lmhy/deal/wap_deal_detail?id=7002");

        search("  ", search);
        // A keyword of only spaces acts as no keyword and brings back all five deals.
        waitFor("every deal", () -> found.getAdapter().getItemCount() == 5);
        search("水库", search);
        waitForText(search.findViewById(R.id.nulldate), "暂无数据");
        // A keyword with no match shows the empty-data view and leaves the adapter empty.
        assertEquals(0, found.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** The list of one of the notice screen's tabs. */
    private static RecyclerView list(Activity notices, Class<? extends Fragment> tab) {
        // The cast needs a FragmentActivity and throws ClassCastException otherwise; getView is
        // null, and the call fails, if the tab's fragment has no view yet.
        return fragment((FragmentActivity) notices, tab).getView().findViewById(R.id.swipe_target);
    }
}
