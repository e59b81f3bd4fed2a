package com.evvirio.qyhl;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evvirio.qyhl.view.BiddingFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h2400dp")
public class BiddingHallTest extends AppTest {

    @Test
    public void explore() {
        MainActivity main = startProgram();
        click(main.findViewById(R.id.topic_layout));
        View hall = fragment(main, BiddingFragment.class).getView();
        RecyclerView rows = hall.findViewById(R.id.swipe_target);
        waitFor("rows", () -> { advance(20); return rows.getChildCount() > 0; });
        System.out.println("ROWS " + rows.getChildCount() + " " + rows.getAdapter().getItemCount() + " h=" + rows.getHeight() + " row=" + rows.getChildAt(0).getHeight() + " scroll=" + rows.canScrollVertically(1));
        pull(rows, -600);
        waitFor("rows2", () -> { advance(20); return rows.getAdapter().getItemCount() > 10; });
        System.out.println("ROWS " + rows.getChildCount() + " " + rows.getAdapter().getItemCount() + " scroll=" + rows.canScrollVertically(1));
        pull(rows, -1600);
        for (int i = 0; i < 50; i++) { advance(100); sleep(20); }
        System.out.println("ROWS " + rows.getChildCount() + " " + rows.getAdapter().getItemCount() + " scroll=" + rows.canScrollVertically(1));
        System.out.println("COUNTS " + column(rows, R.id.bid_bjcs) + column(rows, R.id.pro_price));
    }

    /** A finger's drag across a view: down in its middle, ten moves by dy in all, up. */
    private static void pull(View view, int dy) {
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

    private static List<String> column(RecyclerView rows, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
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
