package com.dorrator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dorrator.activity.MainActivity;
import com.dorrator.activity.SplashActivity;
import com.dorrator.fragment.home.home_1_5_2.HomeFragment_1_5_2;
import com.dorrator.widget.FragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** From the launcher: the splash counts down into MainActivity, whose home tab is shown. */
    @Test
    public void launcherReachesTheHomeTab() {
        AppHost.useServer();
        AppHost host = new AppHost();
        assertTrue(host.start(AppHost.launcherIntent()) instanceof SplashActivity);
        host.pass(3300);
        MainActivity main = host.find(MainActivity.class);
        assertNotNull("MainActivity was not reached", main);
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
        assertEquals(0, tabs.getCurrentTab());
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        assertTrue(home instanceof HomeFragment_1_5_2);
        assertTrue(home.isVisible());
    }
}
