/*
 * Checks which screen an incoming detail link opens. SJLY picks the source. For SJLY=0 the item's
 * bidding mode decides the screen, SJLY=1 always gives ProMarketDetailActivity, and for SJLY=2
 * JYPL and PLLX together pick the screen. Each link is sent with openLink, and the test reads the
 * next started activity or intent.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.content.Intent;

import com.evvirio.qyhl.view.bidding.BidMoreDetailActivity;
import com.evvirio.qyhl.view.bidding.BidMoreDoubleActivity;
import com.evvirio.qyhl.view.bidding.BidMoreReverseActivity;
import com.evvirio.qyhl.view.bidding.BidMoreVmodelActivity;
import com.evvirio.qyhl.view.bidding.BidOneDetailActivity;
import com.evvirio.qyhl.view.proMarket.NullViewActivity;
import com.evvirio.qyhl.view.proMarket.ProMarketDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleForDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleReaDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Incoming links (/detail?SJLY=..) that open the program on a project. */
public class LinkTest extends AppTest {

    @Test
    public void linkToABidOpensItsDetailScreen() {
        openLink("SJLY=0&ID=1001");
        Activity detail = waitForNext("the bid's detail screen");
        assertEquals(BidMoreDetailActivity.class, detail.getClass());
        // The screen must show the linked bid's title, which proves it loaded the item named by ID
        // rather than merely opening.
        waitForText(detail.getWindow().getDecorView(), "清河村二组120亩耕地经营权流转（5年）");
    }

    @Test
    public void linksOpenTheScreenThatTheirSourceModeAndKindPick() {
        // bids by their bidding mode
        assertOpens("SJLY=0&ID=1008", BidOneDetailActivity.class);
        // Two different items both open the single-bidder screen.
        assertOpens("SJLY=0&ID=1010", BidOneDetailActivity.class);
        assertOpens("SJLY=0&ID=1012", BidMoreReverseActivity.class);
        assertOpens("SJLY=0&ID=1014", BidMoreVmodelActivity.class);
        assertOpens("SJLY=0&ID=1016", BidMoreDoubleActivity.class);
        // own market projects
        assertOpens("SJLY=1&ID=3001", ProMarketDetailActivity.class);
        // other markets by kind, formal (2) or ready (1)
        assertOpens("SJLY=2&XMID=43003&JYPL=GQ&PLLX=2", ProFormalDetailActivity.class);
        assertOpens("SJLY=2&XMID=43004&JYPL=GQ&PLLX=1", ProReadyDetailActivity.class);
        assertOpens("SJLY=2&XMID=43005&JYPL=1C&PLLX=2", AddFormalDetailActivity.class);
        assertOpens("SJLY=2&XMID=43006&JYPL=1C&PLLX=1", AddReadyDetailActivity.class);
        assertOpens("SJLY=2&XMID=43007&JYPL=1D&PLLX=2", StapleForDetailActivity.class);
        assertOpens("SJLY=2&XMID=43008&JYPL=1D&PLLX=1", StapleReaDetailActivity.class);
        // A PLLX of 3 with a known JYPL opens NullViewActivity. A JYPL that has no screen, shown
        // next, starts nothing at all.
        assertOpens("SJLY=2&XMID=43003&JYPL=GQ&PLLX=3", NullViewActivity.class);
        // a kind with no screen opens nothing
        openLink("SJLY=2&XMID=43001&JYPL=TDJY&PLLX=2");
        // getNextStartedActivity returns null only because assertOpens consumed every earlier
        // intent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void assertOpens(String query, Class<? extends Activity> screen) {
        openLink(query);
        // The wait uses peek, which leaves the intent in place. get then consumes it, so the next
        // link starts from an empty queue. The query doubles as the failure message.
        waitFor(query, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(query, screen.getName(), started.getComponent().getClassName());
    }
}
