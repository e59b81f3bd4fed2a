/*
 * Tests the launcher across two launches. The first launch stores the menu and banner data in
 * SharePrefsUtil, shows GuideActivity, and the guide's button leads to MainActivity. The second
 * launch goes straight to MainActivity, so the guide appears only once.
 */
package com.evvirio.qyhl;

import android.app.Activity;

import com.evvirio.qyhl.base.GuideActivity;
import com.evvirio.qyhl.base.LauncherActivity;
import com.evvirio.qyhl.utils.SharePrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void launchKeepsMenusAndShowsTheGuideOnceThenTheMainScreen() {
        launch(LauncherActivity.class);
        SharePrefsUtil prefs = SharePrefsUtil.getInstance(RuntimeEnvironment.getApplication());
        waitFor("the menus", () -> !prefs.getString("menu", "").isEmpty());
        // The stored banner text must start with "[", as a JSON array does.
        assertTrue(prefs.getString("banner", "").startsWith("["));
        // advance(1000) lets the launcher's delay pass before the guide is expected.
        advance(1000);
        Activity guide = next();
        assertEquals(GuideActivity.class, guide.getClass());
        guide.findViewById(R.id.guide_btn).performClick();
        assertEquals(MainActivity.class, next().getClass());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen's own requests (permissions) are not the launcher's
        }

        launch(LauncherActivity.class);
        // The second launch is polled in 200 ms steps until some activity has been started.
        waitFor("the launch", () -> {
            advance(200);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        assertEquals(MainActivity.class, next().getClass());
    }
}
