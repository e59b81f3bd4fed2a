package com.evvirio.qyhl;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvirio.qyhl.view.BiddingFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h2400dp")
public class BiddingHallTest extends AppTest {

    @Test
    public void explore() {
        MainActivity main = startProgram();
        click(main.findViewById(R.id.topic_layout));
        View hall = fragment(main, BiddingFragment.class).getView();
        RecyclerView rows = hall.findViewById(R.id.swipe_target);
        waitFor("rows", () -> { advance(20); return rows.getChildCount() > 0; });
        System.out.println("HALL " + rows.getChildCount() + "\n" + text(hall));
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
