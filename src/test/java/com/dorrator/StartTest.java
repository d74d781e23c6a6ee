/*
 * Checks how the app starts. One test goes from the launcher intent through the splash screen to
 * MainActivity's home tab. The other uses a server that reports a newer version and expects the
 * update dialog once storage permission is granted. That test runs its own StubServer and points
 * all three base URLs at it, then in finally restores the shared server so later tests are
 * unaffected.
 */
package com.dorrator;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.MainActivity;
import com.dorrator.activity.SplashActivity;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.UpDateDialog;
import com.dorrator.fragment.home.home_1_5_2.HomeFragment_1_5_2;
import com.dorrator.utils.Utils;
import com.dorrator.widget.FragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** From the launcher: the splash counts down into MainActivity, whose home tab is shown. */
    @Test
    public void launcherReachesTheHomeTab() {
        AppHost.useServer();
        AppHost host = new AppHost();
        // Right after launch, the front activity that start returns is the splash screen.
        assertTrue(host.start(AppHost.launcherIntent()) instanceof SplashActivity);
        // 3300 ms lets the splash countdown finish and MainActivity open.
        host.pass(3300);
        MainActivity main = host.find(MainActivity.class);
        assertNotNull("MainActivity was not reached", main);
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // Three tabs: index 0 must be selected, and the fragment under its tag must be the visible
        // home fragment.
        assertEquals(3, tabs.getTabWidget().getTabCount());
        assertEquals(0, tabs.getCurrentTab());
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        assertTrue(home instanceof HomeFragment_1_5_2);
        assertTrue(home.isVisible());
    }

    /** A newer version in the data: a logged-in user starts the app, allows storage, and the update is offered. */
    @Test
    public void aNewerVersionOffersTheUpdate() throws Exception {
        // Port 0 lets the system pick a free port, which getPort then reads back.
        StubServer own = StubServer.start(0);                 // a stand-in of this test's own, with a newer version
        // The version number is set one above the installed version code, so the app sees a newer
        // release.
        own.settings().addProperty("versionNum", Utils.getVersionCode(RuntimeEnvironment.getApplication()) + 1);
        try {
            String url = "http://127.0.0.1:" + own.getPort();
            // All three base URLs go to this server, as useServer does for the shared one.
            HttpContants.REQUEST_USER_BASE_HEADER_URL = url;
            HttpContants.REQUEST_MALL_BASE_HEADER_URL = url;
            HttpContants.REQUEST_ORDER_BASE_HEADER_URL = url;
            new AppHost().logIn("13800000044");                                 // 小林 (no red packet over the main screen)
            Field asked = BaseActivity.class.getDeclaredField("sWriteAsked");   // once a process: the app starts anew
            asked.setAccessible(true);
            // Set back to false so that this launch requests the permission again.
            asked.setBoolean(null, false);
            AppHost host = new AppHost();
            host.start(AppHost.launcherIntent());
            host.pass(3300);
            MainActivity main = host.find(MainActivity.class);
            // The permission request that MainActivity made; its request code and permissions are
            // passed back unchanged.
            ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
            // Two results of 0, which is PackageManager.PERMISSION_GRANTED.
            main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0, 0});   // 允许
            host.pass(1500);
            DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("updateDialog");
            // The fragment must both be added under the updateDialog tag and have its dialog
            // showing.
            assertTrue(update instanceof UpDateDialog && update.getDialog().isShowing());
        } finally {
            // Stopping this server and calling useServer happen even when an assert fails, so the
            // next test gets the shared server's URLs back.
            own.stop();
            AppHost.useServer();
        }
    }
}
