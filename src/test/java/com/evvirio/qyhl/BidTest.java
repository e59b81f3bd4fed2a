/*
 * Drives the project detail screen and its bidding flow against the test server, pairing each UI
 * step with a direct service call that checks what the server recorded. A test logs a user in with
 * storeLogin, then opens a detail through open, which relaunches MainActivity and drains its
 * pending starts so that the next activity is the detail. From there it taps the bid button, works
 * the price box and the confirm dialog, and reads the outcome from toasts, dialogs and screen
 * text. The service helpers detailOf, wallet, records and submit call the bid endpoints with the
 * user's token; submit also reaches server rules that the UI never lets through. Tests that need a
 * one-time state, such as signing or a single allowed bid, start from a user made by newUser.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.view.account.LoginActivity;
import com.evvirio.qyhl.view.bidding.BidEntrustActivity;
import com.evvirio.qyhl.view.bidding.BidEntrustDoubleActivity;
import com.evvirio.qyhl.view.bidding.BidWebQYActivity;
import com.evvirio.qyhl.view.person.setting.RealUserAuthenticActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import androidx.test.platform.app.InstrumentationRegistry;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Following and sharing a project, bidding in each mode, the bid records and tabs. */
public class BidTest extends AppTest {

    // ---- follow and share ----

    @Test
    public void followIsBehindTheLoginThenFollowsUnfollowsAndShares() {
        // No login is stored in this test, so following leads to the login screen.
        Activity detail = open("1002");
        click(detail.findViewById(R.id.follow_right));
        assertEquals(LoginActivity.class, next().getClass());

        String user = newUser(false);
        // The token from the stored login lets the test read the server's follow state directly.
        String token = storeLogin(user, "abc123").optString("token");
        click(detail.findViewById(R.id.follow_right));
        waitFor("the follow", () -> "关注成功".equals(toast()));
        // The server's focus field turns "1" after following and back to "0" after unfollowing.
        assertEquals("1", detailOf("1002", token).optString("focus"));
        click(detail.findViewById(R.id.follow_right));
        waitFor("the unfollow", () -> "已取消关注".equals(toast()));
        assertEquals("0", detailOf("1002", token).optString("focus"));

        click(detail.findViewById(R.id.share_right));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sharing starts a chooser intent that wraps the send intent; the text to share is in the
        // wrapped one.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("柳林村集体鱼塘35亩承包经营权"));
        assertTrue(shared, shared.contains(host() + "/page/s/bid/jjdt/wap_detail_share?button=1&mobId=123&id=1002"));
    }

    // ---- bidding ----

    @Test
    public void risingBidWithFeeIsRecordedMovesThePriceAndIsPushed() throws Exception {
        storeLogin("zhangsan", "abc123");
        Activity detail = open("1001");
        // The button shows the bid label only once the detail has loaded a state that allows
        // bidding.
        waitFor("the bid button", () -> "报  价".equals(button(detail).getText().toString()));
        AtomicReference<String> pushed = new AtomicReference<>();
        CountDownLatch opened = new CountDownLatch(1);
        CountDownLatch push = new CountDownLatch(1);
        // The socket subscribes to project 21001 before bidding so the push of the new price can
        // be caught; one latch marks the open and one the first message.
        WebSocket socket = HTTP.newWebSocket(new Request.Builder().url(host().replace("http", "ws")
                + "/websocket/bidInfoServer/more?ids=21001").build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened.countDown();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                pushed.set(text);
                push.countDown();
            }
        });
        // The box is expected to open at this ZDWTJ value.
        String next = bidInfo("21001").getString("ZDWTJ");

        click(button(detail));
        EditText price = boxField(detail, R.id.bid_price);
        assertEquals(next, price.getText().toString());
        // the box opens at the bottom of the screen, below the title bar
        assertTrue(box(detail).getTop() > 0 && box(detail).getBottom() == ((View) box(detail).getParent()).getHeight());
        // The minus button does not go below the starting value.
        click(box(detail).findViewById(R.id.btn_mins));
        assertEquals(next, price.getText().toString());
        click(box(detail).findViewById(R.id.btn_maxs));
        // The plus button adds 1000, e.g. 51000.00 becomes 52000.00.
        String mine = money(Double.parseDouble(next) + 1000);
        assertEquals(mine, price.getText().toString());
        click(box(detail).findViewById(R.id.bid_btn));

        View confirm = dialog();
        assertEquals("¥" + grouped(mine), ((TextView) confirm.findViewById(R.id.dia_price)).getText().toString());
        // This mode charges 0.5 percent, e.g. 52000.00 × 0.005 = 260.00, shown grouped as 260.00.
        String fee = grouped(money(Double.parseDouble(mine) * 0.005));
        waitFor("the fee", () -> ("¥" + fee).equals(((TextView) confirm.findViewById(R.id.dia_fwf)).getText().toString()));
        // The socket must be open before the bid, or the push could go out before the
        // subscription.
        assertTrue(opened.await(5, TimeUnit.SECONDS));
        click(confirm.findViewById(R.id.btnSingle));
        waitFor("the bid", () -> text(dialog()).contains("报价成功"));
        waitFor("the new price", () -> ("¥" + grouped(mine)).equals(((TextView) detail.findViewById(R.id.bid_price)).getText().toString()));
        waitForText(detail.getWindow().getDecorView(), "价格：¥" + grouped(mine));

        // The server's ZGJ now equals this bid, and the pushed message carries the same value.
        assertEquals(mine, bidInfo("21001").getString("ZGJ"));
        assertTrue(push.await(5, TimeUnit.SECONDS));
        assertEquals(mine, new JSONObject(pushed.get()).getJSONObject("object").getString("ZGJ"));
        // Cancelling releases the socket so it does not outlive the test.
        socket.cancel();
    }

    @Test
    public void guestsGoToLoginUnverifiedToRealNameAndNoDepositToTheContact() {
        Activity detail = open("1001");
        assertEquals("参与报价", button(detail).getText().toString());
        click(button(detail));
        assertEquals(LoginActivity.class, next().getClass());

        storeLogin("lisi", "abc123");
        // The detail is reopened so that it reads the newly stored login.
        detail = open("1001");
        click(button(detail));
        View ask = dialog();
        assertTrue(text(ask).contains("您还未实名认证，是否现在实名认证？"));
        press(ask.findViewById(R.id.btnSingle));
        assertEquals(RealUserAuthenticActivity.class, next().getClass());

        storeLogin("zhangsan", "abc123");
        Activity noDeposit = open("1018");
        // Project 1018 has no deposit paid, so tapping shows a contact dialog and no
        // inputBoxNormal fragment is added.
        waitFor("the join button", () -> "参与报价".equals(button(noDeposit).getText().toString()) && text(noDeposit).contains("报价记录("));
        click(button(noDeposit));
        assertTrue(text(dialog()).contains("参与报价请联系赵老师，联系电话:0551-44004567"));
        assertNull(((FragmentActivity) noDeposit).getSupportFragmentManager().findFragmentByTag("inputBoxNormal"));
    }

    @Test
    public void walletProjectAsksForSigningThenRefusesABidTheWalletCannotCover() throws Exception {
        String user = newUser(true);
        String token = storeLogin(user, "abc123").optString("token");
        Activity detail = open("1006");
        waitFor("the bid button", () -> "报  价".equals(button(detail).getText().toString()) && text(detail).contains("报价记录("));
        // Before signing, the server itself refuses a bid.
        assertEquals("请先签署竞价承诺函", submit(token, "21006", "400000", null, "0").optString("msg"));
        click(button(detail));
        Activity sign = waitForNext("the signing page");
        assertEquals(BidWebQYActivity.class, sign.getClass());
        assertTrue(text(sign).contains("竞价承诺函"));
        // The signing page loads the agreement for the same project code and round.
        assertTrue(shadowOf((WebView) sign.findViewById(R.id.agreement)).getLastLoadedUrl()
                .startsWith(host() + "/page/s/bid/jjdt/wap_wq?cpdm=21006&jjcc=1"));
        // Taps bid_ty, then bid_xy, then bid_ty again; afterwards the page must finish and the
        // server must report isNeedWq false.
        click(sign.findViewById(R.id.bid_ty));
        click(sign.findViewById(R.id.bid_xy));
        click(sign.findViewById(R.id.bid_ty));
        waitFor("the signing", sign::isFinishing);
        assertFalse(detailOf("1006", token).getBoolean("isNeedWq"));

        // A pause and resume of the detail, as on returning from the signing page, followed by
        // settling before the next tap.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        settle();
        click(button(detail));
        boxField(detail, R.id.bid_price);
        click(box(detail).findViewById(R.id.bid_btn));
        View confirm = dialog();
        // An empty wallet shows 0.00 available against 50,000.00 to freeze.
        assertEquals("¥0.00", ((TextView) confirm.findViewById(R.id.tv_kyje)).getText().toString());
        assertEquals("¥50,000.00", ((TextView) confirm.findViewById(R.id.tv_djje)).getText().toString());
        assertTrue(text(confirm).contains("保证金钱包余额0.00元，本次报价需冻结保证金50000.00元，追加保证金请联系李经理"));
        click(confirm.findViewById(R.id.btnSingle));
        assertTrue(text(dialog()).contains("保证金余额不足，请充值后报价！"));
        // The server gives the same refusal, and no bid is counted for the user.
        assertEquals("保证金余额不足，请充值后报价！", submit(token, "21006", "400000", null, "0").optString("msg"));
        assertEquals(0, detailOf("1006", token).getInt("submitWTCount"));
    }

    @Test
    public void walletBidShowsBalanceFreezeAndFeeAndFreezesTheDeposit() {
        String token = storeLogin("zhangsan", "abc123").optString("token");
        Activity detail = open("1007");
        waitFor("the bid button", () -> "报  价".equals(button(detail).getText().toString()) && text(detail).contains("报价记录("));
        // The wallet figures are read before the bid so the freeze can be checked against them.
        JSONObject before = wallet("21007", token);
        click(button(detail));
        String mine = boxField(detail, R.id.bid_price).getText().toString();
        click(box(detail).findViewById(R.id.bid_btn));

        View confirm = dialog();
        assertEquals("¥" + grouped(before.optString("FID_KYZJ")), ((TextView) confirm.findViewById(R.id.tv_kyje)).getText().toString());
        assertEquals("¥" + grouped(before.optString("FID_DJZJ")), ((TextView) confirm.findViewById(R.id.tv_djje)).getText().toString());
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_msg).getVisibility());
        // This mode charges 0.3 percent, e.g. 400000.00 × 0.003 = 1200.00, shown as 1,200.00.
        String fee = grouped(money(Double.parseDouble(mine) * 0.003));
        waitFor("the fee", () -> ("¥" + fee).equals(((TextView) confirm.findViewById(R.id.dia_fwf)).getText().toString()));
        click(confirm.findViewById(R.id.btnSingle));
        waitFor("the bid", () -> text(dialog()).contains("报价成功"));

        JSONObject after = wallet("21007", token);
        // After the bid, FID_DJZJ drops to 0.00 and FID_KYZJ falls by the old FID_DJZJ, e.g.
        // 100000.00 and 50000.00 become 50000.00 and 0.00; 0.001 absorbs double rounding.
        assertEquals("0.00", after.optString("FID_DJZJ"));
        assertEquals(Double.parseDouble(before.optString("FID_KYZJ")) - Double.parseDouble(before.optString("FID_DJZJ")),
                Double.parseDouble(after.optString("FID_KYZJ")), 0.001);
    }

    @Test
    public void walletConfirmationComesBackWithItsFiguresWhenTheScreenIsRebuilt() {
        storeLogin("zhangsan", "abc123");
        Activity detail = open("1007");
        waitFor("the bid button", () -> "报  价".equals(button(detail).getText().toString()) && text(detail).contains("报价记录("));
        click(button(detail));
        boxField(detail, R.id.bid_price);
        click(box(detail).findViewById(R.id.bid_btn));
        // The balance is captured so the rebuilt dialog can be compared with it.
        String balance = ((TextView) dialog().findViewById(R.id.tv_kyje)).getText().toString();

        // the system takes the screen down and builds it again from its saved state, as on a turn of the phone
        Bundle saved = new Bundle();
        android.app.Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(detail);
        system.callActivityOnStop(detail);
        system.callActivityOnSaveInstanceState(detail, saved);
        system.callActivityOnDestroy(detail);
        // A new activity is built from the same intent and set up with the saved bundle.
        Robolectric.buildActivity(detail.getClass(), detail.getIntent()).setup(saved);
        View confirm = dialog();
        assertEquals(balance, ((TextView) confirm.findViewById(R.id.tv_kyje)).getText().toString());
        click(confirm.findViewById(R.id.btnSingle));
        // Confirming the restored dialog must close it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void oneShotLowestModeTakesOneBidNotAboveTheStartPrice() {
        String user = newUser(true);
        String token = storeLogin(user, "abc123").optString("token");
        Activity detail = open("1010");
        waitFor("the bid button", () -> "报  价".equals(button(detail).getText().toString()) && text(detail).contains("报价记录("));
        click(button(detail));
        EditText price = boxField(detail, R.id.bid_price);
        // In this mode the box opens at the start price.
        assertEquals("200000.00", price.getText().toString());
        price.setText("201000");
        click(box(detail).findViewById(R.id.bid_btn));
        click(dialog().findViewById(R.id.btnSingle));
        // A price above the start price is refused with a toast.
        waitFor("the refusal", () -> "报价不能高于起始价¥200000.00".equals(toast()));

        click(button(detail));
        boxField(detail, R.id.bid_price).setText("195000");
        click(box(detail).findViewById(R.id.bid_btn));
        click(dialog().findViewById(R.id.btnSingle));
        waitFor("the bid", () -> text(dialog()).contains("报价成功"));
        waitFor("the bid shown", () -> text(detail).contains("您的报价金额为：¥195,000.00"));
        // After the single allowed bid, the bid label leaves the screen.
        assertFalse(text(detail).contains("报  价"));

        // The server refuses a second bid from the same user.
        assertEquals("该标的只能报价一次，您已报价", submit(token, "21010", "190000", null, "0").optString("msg"));
    }

    @Test
    public void reverseBoxStaysAtOrBelowCurrentLessAStep() {
        storeLogin("zhangsan", "abc123");
        Activity detail = open("1012");
        waitFor("the bid button", () -> "报  价".equals(button(detail).getText().toString()) && text(detail).contains("报价记录("));
        // In this mode ZDWTJ is the ceiling the box opens at.
        String cap = bidInfo("21012").optString("ZDWTJ");
        click(button(detail));
        EditText price = boxField(detail, R.id.bid_price);
        assertEquals(cap, price.getText().toString());
        // The plus button does not go above the ceiling.
        click(box(detail).findViewById(R.id.btn_maxs));
        assertEquals(cap, price.getText().toString());
        click(box(detail).findViewById(R.id.btn_mins));
        // The minus button subtracts 500, e.g. 300000.00 becomes 299500.00.
        String mine = money(Double.parseDouble(cap) - 500);
        assertEquals(mine, price.getText().toString());
        // One above the ceiling must be refused.
        price.setText(money(Double.parseDouble(cap) + 1));
        click(box(detail).findViewById(R.id.bid_btn));
        click(dialog().findViewById(R.id.btnSingle));
        waitFor("the refusal", () -> ("报价不能高于¥" + cap).equals(toast()));

        click(button(detail));
        boxField(detail, R.id.bid_price).setText(mine);
        click(box(detail).findViewById(R.id.bid_btn));
        View confirm = dialog();
        // This mode shows no fee row in the confirm dialog.
        assertEquals(View.GONE, confirm.findViewById(R.id.lin_fwf).getVisibility());
        click(confirm.findViewById(R.id.btnSingle));
        waitFor("the bid", () -> text(dialog()).contains("报价成功"));
        waitFor("the new price", () -> ("¥" + grouped(mine)).equals(((TextView) detail.findViewById(R.id.bid_price)).getText().toString()));
        // After the bid, the next ceiling is the bid less another 500.
        assertEquals(money(Double.parseDouble(mine) - 500), bidInfo("21012").optString("ZDWTJ"));
    }

    @Test
    public void doubleModeBidsAPriceAndAQuantityWithinItsBounds() {
        String token = storeLogin("zhangsan", "abc123").optString("token");
        Activity detail = open("1016");
        waitFor("the bid button", () -> "报  价".equals(button(detail).getText().toString()) && text(detail).contains("报价记录("));
        String next = bidInfo("21016").optString("ZDWTJ");
        click(button(detail));
        EditText quantity = boxField(detail, R.id.bid_number);
        assertEquals(next, boxField(detail, R.id.bid_price).getText().toString());
        // Quantity starts at 100, the minus button keeps it there, and the plus button adds 100.
        assertEquals("100", quantity.getText().toString());
        click(box(detail).findViewById(R.id.btn_nummins));
        assertEquals("100", quantity.getText().toString());
        click(box(detail).findViewById(R.id.btn_nummaxs));
        assertEquals("200", quantity.getText().toString());
        // An empty quantity is refused when the box is submitted, with no confirm dialog.
        quantity.setText("");
        click(box(detail).findViewById(R.id.bid_btn));
        assertEquals("您输入的申购数量无效，请重新输入！", toast());
        quantity.setText("200");
        click(box(detail).findViewById(R.id.bid_btn));

        View confirm = dialog();
        assertEquals("200", ((TextView) confirm.findViewById(R.id.dia_num)).getText().toString());
        assertEquals("¥" + grouped(next), ((TextView) confirm.findViewById(R.id.dia_price)).getText().toString());
        click(confirm.findViewById(R.id.btnSingle));
        waitFor("the bid", () -> text(dialog()).contains("报价成功"));
        waitForText(detail.getWindow().getDecorView(), "申购数量：200股");

        String after = bidInfo("21016").optString("ZDWTJ");
        // The server enforces 100 as the minimum and the 1000 listed as the maximum.
        assertEquals("申购数量不能少于100", submit(token, "21016", after, "50", "0").optString("msg"));
        assertEquals("申购数量不能超过挂牌数量1000", submit(token, "21016", after, "1100", "0").optString("msg"));
    }

    @Test
    public void priorityHolderClaimsAtTheHighestPriceOnce() {
        String token = storeLogin("zhangsan", "abc123").optString("token");
        Activity detail = open("1019");
        waitFor("the claim button", () -> "主张行使优先购买权".equals(button(detail).getText().toString()));
        String highest = bidInfo("21019").optString("ZGJ");
        // While the priority period is open, an ordinary bid (claim "0") is refused.
        assertEquals("优先购买权行使期内不能报价",
                submit(token, "21019", money(Double.parseDouble(highest) + 1000), null, "0").optString("msg"));
        // A claim (claim "1") must be at exactly the highest price.
        assertEquals("优先购买权须按最高报价¥" + highest + "主张",
                submit(token, "21019", money(Double.parseDouble(highest) - 1000), null, "1").optString("msg"));

        click(button(detail));
        View confirm = dialog();
        assertEquals("¥" + grouped(highest), ((TextView) confirm.findViewById(R.id.dia_price)).getText().toString());
        click(confirm.findViewById(R.id.btnSingle));
        waitFor("the claim", () -> text(dialog()).contains("报价成功"));
        waitFor("the claim shown", () -> "您已主张行使优先购买权".equals(button(detail).getText().toString()));
        // Once the claim is made, the button shows it and no longer takes taps.
        assertFalse(button(detail).isClickable());
        assertEquals("您已主张行使优先购买权", submit(token, "21019", highest, null, "1").optString("msg"));
    }

    @Test
    public void serverRefusesBidsOutsideTheRisingRuleTheTimeOrTheDeposit() {
        String token = storeLogin("zhangsan", "abc123").optString("token");
        String next = bidInfo("21014").optString("ZDWTJ");
        // One below the next allowed price is refused.
        assertEquals("报价不能低于¥" + next, submit(token, "21014", money(Double.parseDouble(next) - 1), null, "0").optString("msg"));
        assertEquals("当前不在报价时间内", submit(token, "21002", "50000", null, "0").optString("msg"));
        assertEquals("当前不在报价时间内", submit(token, "21003", "90000", null, "0").optString("msg"));
        assertEquals("您未缴纳该标的保证金，不能报价", submit(token, "21018", "405000", null, "0").optString("msg"));
        // A null token sends no login, which the server answers with its timeout message.
        assertEquals("登录超时，请重新登录", submit(null, "21014", next, null, "0").optString("msg"));
        // None of the refused calls moved the price.
        assertEquals(next, bidInfo("21014").optString("ZDWTJ"));
    }

    // ---- bid records and tabs ----

    @Test
    public void bidRecordsPageAndDetailTabsOpenAsWebPages() throws Exception {
        String token = storeLogin("zhangsan", "abc123").optString("token");
        // At least 17 records are needed, more than one page of 15, so the list must load a second
        // page.
        while (records("21014", token) < 17) {
            assertTrue(submit(token, "21014", bidInfo("21014").optString("ZDWTJ"), null, "0").getBoolean("success"));
        }
        int all = records("21014", token);
        Activity detail = open("1014");
        waitFor("the records", () -> text(detail).contains("报价记录(" + all + ")"));

        click(detail.findViewById(R.id.bid_bjjl));
        Activity list = next();
        assertEquals(BidEntrustActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitFor("page 1", () -> rows.getAdapter().getItemCount() == 15);
        rows.smoothScrollToPosition(14);
        // Each poll advances the clock by 100 so the scroll and the page load can run; the total
        // caps at two pages of 15.
        waitFor("page 2", () -> {
            advance(100);
            return rows.getAdapter().getItemCount() == Math.min(all, 30);
        });
        assertTrue(text(list).contains("报价记录"));

        tapText(detail.getWindow().getDecorView(), "竞价公告");
        Activity web = next();
        assertEquals(BaseWebActivity.class, web.getClass());
        assertTrue(text(web).contains("竞价公告"));
        assertEquals(host() + "/page/s/bid/jjdt/wap_tab_content?TAB=2&jjcc=1&xmid=21014",
                shadowOf((WebView) web.findViewById(R.id.pro_webview)).getLastLoadedUrl());
        // The raw page is fetched as well, to check the tab content the server serves.
        assertTrue(get("/page/s/bid/jjdt/wap_tab_content?TAB=2&jjcc=1&xmid=21014").contains("<h4>竞价公告</h4><table><tr><td>ID</td><td>1014</td>"));
    }

    @Test
    public void doubleModeRecordsShowTheQuantitiesAndItsTabsOpenAsWebPages() {
        storeLogin("zhangsan", "abc123");
        Activity detail = open("1016");
        waitFor("the records", () -> text(detail).contains("报价记录("));
        click(detail.findViewById(R.id.bid_bjjl));
        Activity list = next();
        assertEquals(BidEntrustDoubleActivity.class, list.getClass());
        // The double-mode list shows the quantity of each record.
        waitForText(list.getWindow().getDecorView(), "申购数量：500股");
        assertTrue(text(list).contains("申购数量：600股"));

        tapText(detail.getWindow().getDecorView(), "标的介绍");
        Activity web = next();
        assertTrue(text(web).contains("标的介绍"));
        assertEquals(host() + "/page/s/bid/jjdt/wap_tab_content?TAB=1&jjcc=1&xmid=21016",
                shadowOf((WebView) web.findViewById(R.id.pro_webview)).getLastLoadedUrl());
    }

    // ---- helpers ----

    /** MainActivity as the launch leaves it (with the stored user's settings loaded), then a project's
     * detail screen, opened as a list row opens it. */
    private static Activity open(String id) {
        // Clearing the remembered mobile makes the wait below pass only after this launch refills
        // it.
        prefs().putString("remmenber_mobile", "");
        Activity main = launch(MainActivity.class);
        // Only a logged-in launch loads the security settings.
        if (prefs().getBoolean("islogin", false)) {
            waitFor("the security settings", () -> !prefs().getString("remmenber_mobile", "").isEmpty());
        }
        // The launch's pending starts are drained so that the next started activity is the detail.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission request of the launch
        }
        GlobalUtil.getBidDetail(id, main);
        Activity detail = waitForNext("the detail of " + id);
        // Settling lets the detail finish loading before the caller uses it.
        settle();
        return detail;
    }

    private static TextView button(Activity detail) {
        return detail.findViewById(R.id.submit_btn);
    }

    /** The price box in the detail screen's container. */
    private static View box(Activity detail) {
        return detail.findViewById(R.id.bidbox);
    }

    private static EditText boxField(Activity detail, int id) {
        // The box is added after the tap, so its field may not exist at first.
        waitFor("the price box", () -> box(detail).findViewById(id) != null);
        return box(detail).findViewById(id);
    }

    /** The dialog shown last (confirm dialogs, status dialogs). */
    private static View dialog() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The decor view holds the whole dialog, so text searches cover its title and message.
        return dialog.getWindow().getDecorView();
    }

    private static String money(double value) {
        // Two decimals, as the price box shows them, e.g. 52000 gives 52000.00.
        return String.format("%.2f", value);
    }

    private static JSONObject object(JSONObject answer) {
        try {
            return answer.getJSONObject("object");
        } catch (Exception e) {
            // The server's answer goes into the error, so a failed call shows its message.
            throw new AssertionError(answer.toString(), e);
        }
    }

    private static JSONObject detailOf(String id, String token) {
        // Returns null when the answer has no detail object.
        return object(post("/service/s/bid/jjdt/app_detail", token, "id", id)).optJSONObject("detail");
    }

    private static JSONObject wallet(String xmid, String token) {
        try {
            // The check answer is an array whose first element holds the wallet figures.
            return post("/service/s/bid/jjdt/app_checkBj", token, "cpdm", xmid, "jjcc", "1").getJSONArray("object").getJSONObject(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int records(String xmid, String token) {
        // A page size of 1 keeps the answer small; only totalCount is read.
        return object(post("/service/s/bid/jjdt/app_wtList", token, "cpdm", xmid, "jjcc", "1", "pageNo", "1", "pageSize", "1"))
                .optInt("totalCount");
    }

    private static JSONObject submit(String token, String xmid, String price, String quantity, String claim) {
        // A null quantity leaves out wtsl; claim is "1" for a priority claim and "0" for an
        // ordinary bid.
        return quantity == null
                ? post("/service/s/bid/jjdt/submitWt", token, "cpdm", xmid, "jjcc", "1", "wtjg", price, "sfxsyxq", claim)
                : post("/service/s/bid/jjdt/submitWt", token, "cpdm", xmid, "jjcc", "1", "wtjg", price, "wtsl", quantity, "sfxsyxq", claim);
    }
}
