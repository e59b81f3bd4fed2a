package com.evvirio.qyhl;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

public class PersonListsTest extends AppTest {

    static void settle() {
        sleep(800); waitFor("x", () -> { advance(20); return true; });
        sleep(300); waitFor("x", () -> { advance(20); return true; });
    }

    @Test
    public void explore() {
        storeLogin("zhangsan", "abc123");
        Activity main = personTab();
        for (int id : new int[]{R.id.lay_wdgz, R.id.lay_wdzj, R.id.lay_quick, R.id.lay_bjzg}) {
            click(main.findViewById(id));
            Activity a = next();
            settle();
            System.out.println("SCREEN " + a.getClass().getSimpleName() + "\n" + text(a));
            if (a instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    System.out.println("FRAG " + f.getClass().getSimpleName() + " " + (f.getView() == null ? "-" : text(f.getView())));
                }
            }
        }
        click(main.findViewById(R.id.personbar).findViewById(R.id.lay_actionbar_left));
        Activity set = next();
        settle();
        System.out.println("SET\n" + text(set));
        click(set.findViewById(R.id.aboutus));
        Activity about = next();
        settle();
        System.out.println("ABOUT\n" + text(about));
    }
}
