package com.evvirio.qyhl;

import android.app.Activity;

import com.evvirio.qyhl.utils.GlobalUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h2400dp")
public class BidDetailTest extends AppTest {

    @Test
    public void explore() {
        storeLogin("zhangsan", "abc123");
        Activity main = startProgram();
        sleep(1000); waitFor("x", () -> { advance(20); return true; });
        android.content.Intent j;
        while ((j = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) System.out.println("STARTED0 " + j + " " + j.getExtras());
        for (String id : new String[]{"1001", "1002", "1003", "1004", "1005", "1008", "1009", "1010", "1011", "1012", "1014", "1015", "1016", "1017"}) {
            GlobalUtil.getBidDetail(id, main);
            Activity d = waitForNext("detail");
            waitFor("x", () -> { advance(20); return true; });
            sleep(800);
            waitFor("x", () -> { advance(20); return true; });
            System.out.println("DETAIL " + id + " " + d.getClass().getSimpleName() + "\n" + text(d).replace('\n', '|'));
            d.finish();
            android.content.Intent i;
            while ((i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) System.out.println("STARTED " + i + " " + i.getExtras());
        }
    }
}
