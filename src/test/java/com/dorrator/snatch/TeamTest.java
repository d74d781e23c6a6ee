/*
 * Robolectric tests for two lucky-draw flows that the other tests do not reach. One drives the
 * latest-draws tab of SnatchActivity, sets an award-date filter through the picker, hands the
 * picker's result back to the hub and then clears the filter. The other opens the invite screen
 * from my team. Each test logs in itself, because setUp only selects the server and builds a fresh
 * host.
 */
package com.dorrator.snatch;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.home.snatch.SnatchActivity;
import com.dorrator.activity.task.InviteFriendActivity;
import com.dorrator.activity.task.MyTeamActivity;
import com.dorrator.dialog.SelectEarningItemActivity;
import com.dorrator.fragment.home.SnatchLatestFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Lucky-draw jobs no other test reaches. Of the task/team screens only the award-date filter of the
 * latest-draws tab is reached from the app's start (the team screens hang off GetTaskActivity,
 * which nothing opens).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
    }

    /** 数码 has two drawn goods of its own (data.json 4005 drawn 2019-01-01, 4006 drawn 2020-06-18). */
    @Test
    public void latestTabFiltersByAwardDateAndClearsTheFilter() {
        Snatch.logIn(mHost, "13800000000");
        Snatch.open(mHost, SnatchActivity.class);
        // Gets the running SnatchActivity instance, which owns the fragments and receives the
        // picker's result.
        SnatchActivity hub = mHost.find(SnatchActivity.class);
        hub.findViewById(R.id.ll_latest).performClick();
        mHost.pass(2500);
        SnatchLatestFragment latest = null;
        // If no SnatchLatestFragment is attached, latest stays null and reading its view fails the
        // test with a NullPointerException.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof SnatchLatestFragment) {
                latest = (SnatchLatestFragment) f;
            }
        }
        ListView list = latest.getView().findViewById(R.id.lv);
        String goods = Snatch.rows(list);
        // With no filter set, both drawn goods of 数码 are listed.
        assertTrue(goods, goods.contains("智能手表") && goods.contains("移动电源"));

        latest.getView().findViewById(R.id.ll_select).performClick();
        Activity picker = mHost.pass(1000);
        assertTrue("front: " + picker, picker instanceof SelectEarningItemActivity);
        picker.findViewById(R.id.tv_ok).performClick();          // the wheels' first day: 2019-1-1
        // The picker's result is passed to the hub, which owns the fragment, instead of the
        // fragment.
        Snatch.returnResult(picker, hub);
        mHost.pass(2000);
        TextView label = latest.getView().findViewById(R.id.tv_time1);
        assertEquals("清除日期", label.getText().toString());
        goods = Snatch.rows(list);
        // The date 2019-1-1 matches good 4005, drawn 2019-01-01, but not 4006, drawn 2020-06-18.
        // So only one of the two goods remains.
        assertTrue(goods, goods.contains("智能手表") && !goods.contains("移动电源"));

        // The same ll_select control now clears the filter rather than opening the picker, because
        // the label reads 清除日期.
        latest.getView().findViewById(R.id.ll_select).performClick();   // clear the date
        mHost.pass(2000);
        assertEquals("选择日期", label.getText().toString());
        goods = Snatch.rows(list);
        assertTrue(goods, goods.contains("智能手表") && goods.contains("移动电源"));
    }

    /** My team's 邀请 button opens the invite screen for the team. */
    @Test
    public void myTeamsInviteOpensTheInviteScreen() {
        Snatch.logIn(mHost, "13800000000");
        MyTeamActivity team = (MyTeamActivity) Snatch.open(mHost, MyTeamActivity.class, "taskID", "5101");
        team.findViewById(R.id.tv_invite).performClick();
        // Waits for the invite screen to start. The team name it shows shows that team 5101 was
        // passed to it.
        Activity friends = mHost.pass(1500);
        assertTrue("front: " + friends, friends instanceof InviteFriendActivity);
        assertEquals("冲锋队", ((TextView) friends.findViewById(R.id.tv_team_name)).getText().toString());
    }
}
