/*
 * Robolectric tests for the task and team screens, run against the server that AppHost.useServer
 * selects and logged in under one phone number before each test. Each test opens a screen through
 * the Snatch helpers with intent extras given as key/value pairs, clicks through it and asserts on
 * visible text and list rows. Clicks that start another screen are followed by mHost.pass, whose
 * returned activity the test then checks is in front. allTasks is shared by the two tests that
 * read the task list.
 */
package com.dorrator.snatch;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.task.MyTeamActivity;
import com.dorrator.activity.task.TaskDetailsActivity;
import com.dorrator.activity.task.TaskListActivity;
import com.dorrator.dialog.LookLowerActivity;
import com.dorrator.dialog.PromptActivity;
import com.dorrator.fragment.task.TaskListItemFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tasks and teams: my task list, a task's detail, receiving a task, my team, a subordinate's sales. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        // useServer runs before the host is built, and logIn needs the built host, so this order
        // has to stay.
        AppHost.useServer();
        mHost = new AppHost();
        Snatch.logIn(mHost, "13800000000");
    }

    /** The 全部 tab's list of my tasks. */
    private ListView allTasks(FragmentActivity tasks) {
        // The list activity holds one TaskListItemFragment per tab, and they are told apart only
        // by the "position" argument.
        for (Fragment f : tasks.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskListItemFragment && f.getArguments().getInt("position") == 0) {
                return f.getView().findViewById(R.id.lv);
            }
        }
        // Fails the test outright if no fragment is at position 0 or it has not been attached yet.
        throw new AssertionError("no task list");
    }

    @Test
    public void myTasksListOpensATaskDetail() {
        FragmentActivity tasks = (FragmentActivity) Snatch.open(mHost, TaskListActivity.class);
        ListView list = allTasks(tasks);
        String rows = Snatch.rows(list);
        assertTrue(rows, rows.contains("组队推广每日坚果"));
        list.performItemClick(Snatch.row(list, 0), 0, 0);
        // The delay leaves time for the detail screen to start and load, and pass returns the
        // activity that the asserts then check.
        Activity detail = mHost.pass(2500);
        assertTrue("front: " + detail, detail instanceof TaskDetailsActivity);
        assertTrue(Snatch.text(detail.getWindow().getDecorView()).contains("和队友一起推广"));
        ListView rank = detail.findViewById(R.id.lv);
        // The adapter count shows that two ranking entries loaded; the child count shows that both
        // were also laid out as row views.
        assertEquals(2, rank.getAdapter().getCount());
        assertEquals("ranking rows shown", 2, rank.getChildCount());
    }

    @Test
    public void receiveATask() {
        Activity detail = Snatch.open(mHost, TaskDetailsActivity.class, "taskID", "5001");
        TextView action = detail.findViewById(R.id.tv_get_task);
        action.performClick();
        Activity prompt = mHost.pass(1000);
        assertTrue("front: " + prompt, prompt instanceof PromptActivity);
        prompt.findViewById(R.id.tv_ok).performClick();
        // The wait after confirming lets the receive request finish before the button label is
        // checked, which should by then read the deposit step.
        mHost.pass(2500);
        assertEquals("去缴纳任务押金", action.getText().toString());

        // Reopening the list confirms that task 5001 now appears among my tasks.
        FragmentActivity tasks = (FragmentActivity) Snatch.open(mHost, TaskListActivity.class);
        String rows = Snatch.rows(allTasks(tasks));
        assertTrue(rows, rows.contains("分享碎花连衣裙"));
    }

    @Test
    public void myTeamShowsItsMembers() {
        Activity team = Snatch.open(mHost, MyTeamActivity.class, "taskID", "5101");
        assertEquals("冲锋队", ((TextView) team.findViewById(R.id.tv_team_name)).getText().toString());
        String members = Snatch.rows((ListView) team.findViewById(R.id.lv));
        // One expected member is the logged-in application's second user, read at run time instead
        // of written in.
        assertTrue(members, members.contains(com.dorrator.PkmbApplication.getInstance().getUser_2().getNickName()) && members.contains("小红"));
    }

    @Test
    public void subordinateSalesCard() {
        // The extras come in key/value pairs: user 10003, an empty image URL and the name the card
        // should show.
        Activity card = Snatch.open(mHost, LookLowerActivity.class, "userID", "10003", "img_url", "", "userName", "阿明");
        assertEquals("阿明", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("0", ((TextView) card.findViewById(R.id.tv_order_count)).getText().toString());
    }
}
