/*
 * Tests for MainActivity itself. They cover its four bottom tabs with a login needed before the
 * person tab, signing in again from a stored token, downloading a newer version through
 * DownLoadService until it is offered for install, and leaving after two back presses. Stored
 * values are read and written through SharePrefsUtil on the application context.
 */
package com.evvirio.qyhl;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.version.DownLoadService;
import com.evvirio.qyhl.view.account.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    @Test
    public void theFourTabsAndTheLoginBeforeThePersonTab() {
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vPager);
        click(main.findViewById(R.id.topic_layout));
        assertEquals(1, pager.getCurrentItem());
        click(main.findViewById(R.id.treasure_layout));
        assertEquals(2, pager.getCurrentItem());
        // Without a login the person tab leaves the pager on page 2, the tab last selected, and
        // starts LoginActivity.
        click(main.findViewById(R.id.person_layout));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(LoginActivity.class, next().getClass());

        storeLogin("zhangsan", "abc123");
        click(main.findViewById(R.id.person_layout));
        // Once a login is stored, the same tab moves the pager to page 3.
        assertEquals(3, pager.getCurrentItem());
        click(main.findViewById(R.id.home_layout));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theSavedTokenSignsInAgainAndKeepsTheSecurityFlags() {
        storeLogin("zhangsan", "abc123");
        SharePrefsUtil prefs = SharePrefsUtil.getInstance(RuntimeEnvironment.getApplication());
        // The session id is emptied so the launch has to sign in again with the stored token. The
        // test waits on the mobile flag, then checks the session id is filled again and the
        // username kept.
        prefs.putString("sessionid", "");
        launch(MainActivity.class);
        waitFor("the security flags", () -> !prefs.getString("remmenber_mobile", "").isEmpty());
        assertEquals("13800000001", prefs.getString("remmenber_mobile", ""));
        assertTrue(prefs.getBoolean("remmenber_cert", false));
        assertTrue(!prefs.getString("sessionid", "").isEmpty());
        assertEquals("zhangsan", prefs.getString("username", ""));
    }

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() {
        launch(MainActivity.class);
        waitFor("the update dialog", () -> updateDialog() != null);
        Dialog dialog = updateDialog();
        // btnSingle on the update dialog starts DownLoadService.
        press(dialog.findViewById(R.id.btnSingle));

        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the test builds it from the
        // captured intent and runs onStartCommand.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // Any other started activity is skipped and only an ACTION_VIEW intent is kept. The
        // one-element array gives the lambda a slot it can write to.
        waitFor("the install", () -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            install[0] = started != null && Intent.ACTION_VIEW.equals(started.getAction()) ? started : install[0];
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file named by the NAME extra in GlobalContants.DOWNLOAD_DIR must be non-empty.
        File apk = new File(GlobalContants.DOWNLOAD_DIR, download.getStringExtra("NAME"));
        assertTrue(apk.length() > 0);
    }

    /**
     * Returns the shown dialog whose tvTitle reads 版本更新, or null so that waitFor can keep polling.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.tvTitle);
            if (title != null && "版本更新".contentEquals(title.getText())) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void twoBackPressesLeave() {
        MainActivity main = launch(MainActivity.class);
        main.onBackPressed();
        // The first press only shows a toast.
        assertEquals("再按一次退出程序", toast());
        SecurityManager before = System.getSecurityManager();
        // System.exit would end the test JVM. This manager turns the exit into a SecurityException
        // that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other permission check is allowed, so the code under test and the restore in
            // finally can still run.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onBackPressed();
            fail("the program did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
            // The activity is already finishing when the exit is attempted, and the status is 0.
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
