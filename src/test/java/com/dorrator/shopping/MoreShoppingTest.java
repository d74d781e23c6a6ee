/*
 * Robolectric tests of longer shopping flows: home page entries from the main screen, starting and
 * paying a group buy, adding an address while ordering with an account that has none, and paying a
 * task deposit with the balance before doing the task. Payment takes the same path each time.
 * pickBalance picks the balance row, the test submits and enters the pay password on the keypad
 * screen, then checks the screen pass brings to the front. Where a dialog screen returns an
 * outcome, Ui.returnResult carries it back to the screen that opened it, followed by a wait.
 */
package com.dorrator.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.MainActivity;
import com.dorrator.activity.home.GroupListActivity;
import com.dorrator.activity.home.costume.NavItemActivity;
import com.dorrator.activity.home.daynew.DayNewActivity;
import com.dorrator.activity.other.CompletionPaymentActivity;
import com.dorrator.activity.other.MakeOrderActivity;
import com.dorrator.activity.task.GoodsDetailActivity;
import com.dorrator.activity.task.PayDepositActivity;
import com.dorrator.activity.task.TaskDetailsActivity;
import com.dorrator.dialog.AddAddressActivity;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.fragment.home.home_1_5_2.HomeFragment_1_5_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** More shopping jobs: home entries, a group buy, an address added while ordering, a task deposit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")      // a tall screen, so that whole lists are laid out
public class MoreShoppingTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
    }

    /** Picks the balance row of a pay-type list (types 1 Alipay, 2 WeChat, 3 balance). */
    private static void pickBalance(ListView payTypes) {
        // Position 2 is the third row, the balance in the order given above; the row's view and
        // item id are passed so the list sees an ordinary item click. getChildAt only returns rows
        // already laid out.
        payTypes.performItemClick(payTypes.getChildAt(2), 2, payTypes.getItemIdAtPosition(2));
    }

    private View home() {
        // The cast needs the main screen in front; the test below finishes covering screens before
        // calling this.
        MainActivity main = (MainActivity) mHost.front();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment_1_5_2) {
                return f.getView();
            }
        }
        // Fails with a clear message when the main screen holds no home fragment.
        throw new AssertionError("no home page");
    }

    @Test
    public void homeNavEntryAndTopCategoryOpenTheirScreens() {
        Ui.logIn(mHost);                                              // the login screen opens the main screen
        while (!(mHost.front() instanceof MainActivity)) {            // the red packet shown at start
            // Each covering screen is finished in turn, with a wait, until the main screen is in
            // front.
            mHost.front().finish();
            mHost.pass(300);
        }

        Ui.press(home(), "每日上新");
        Activity day = mHost.pass(2500);
        assertTrue("front: " + day, day instanceof DayNewActivity);
        assertEquals("每日上新", ((TextView) day.findViewById(R.id.tv_title)).getText().toString());
        // The daily screen is closed so home() finds the main screen in front again for the next
        // entry.
        day.finish();
        mHost.pass(300);

        Ui.press(home(), "服饰");                                    // the top category strip
        Activity nav = mHost.pass(2500);
        assertTrue("front: " + nav, nav instanceof NavItemActivity);
        String shown = Ui.text(nav.findViewById(R.id.vp));
        assertTrue(shown, shown.contains("碎花连衣裙"));
    }

    @Test
    public void startAGroupPayItAndTheGroupIsListed() {
        Ui.logIn(mHost);
        // The nickname is read before ordering; the group list opened after payment must show it.
        String me = PkmbApplication.getInstance().getUser_2().getNickName();
        Activity spec = Ui.pickSpec(mHost, "4", "1", R.id.ll_gb_rmb);      // 高腰半身裙: 拼单
        spec.findViewById(R.id.tv_immdiately_buy).performClick();
        Activity order = mHost.pass(2000);
        assertTrue("front: " + order, order instanceof MakeOrderActivity);
        assertTrue(Ui.text(order).contains("高腰半身裙"));
        pickBalance((ListView) order.findViewById(R.id.lv));
        order.findViewById(R.id.tv_payment).performClick();
        Activity keypad = mHost.pass(1000);
        assertTrue("front: " + keypad, keypad instanceof InputPayPasswordActivity);
        Ui.enterPayPassword(keypad, "123456");
        Activity done = mHost.pass(2000);
        assertTrue("front: " + done, done instanceof CompletionPaymentActivity);

        // The group list is opened afresh for goods 4 after payment, so it loads the group just
        // started.
        Activity groups = Ui.open(mHost, GroupListActivity.class, "goodsId", "4");
        String shown = Ui.text(groups);
        assertTrue(shown, shown.contains(me));
    }

    @Test
    public void addAnAddressWhileOrderingWithoutOne() {
        // This test logs in by hand through the login screen with another account instead of using
        // Ui.logIn.
        Activity login = mHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");       // 小红 has no address
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        mHost.pass(3000);
        Activity spec = Ui.pickSpec(mHost, "2", "1", R.id.ll_alone);
        spec.findViewById(R.id.tv_immdiately_buy).performClick();
        Activity order = mHost.pass(2000);
        assertTrue("front: " + order, order instanceof MakeOrderActivity);
        // With no address the order screen shows the add-address row; the test later expects it
        // hidden once an address is saved.
        View add = order.findViewById(R.id.rl_add_address);
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        Activity form = mHost.pass(1000);
        assertTrue("front: " + form, form instanceof AddAddressActivity);
        ((EditText) form.findViewById(R.id.et_name)).setText("赵小红");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900002222");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("花园路8号");
        // rl1 opens the region picker, which is then taken as the latest dialog.
        form.findViewById(R.id.rl1).performClick();
        mHost.pass(1000);
        Dialog picker = ShadowDialog.getLatestDialog();
        for (int level = 0; level < 3; level++) {                    // province, city, area
            // The list is looked up anew at each of the three levels, and its first row is picked
            // each time.
            ListView lv = picker.findViewById(R.id.rpw_lv);
            lv.performItemClick(lv.getChildAt(0), 0, 0);
            mHost.pass(1000);
        }
        form.findViewById(R.id.tv_submit).performClick();
        mHost.pass(2000);
        // Submitting closes the form, and the order screen must then show the new name and street
        // and hide the add row.
        assertTrue(form.isFinishing());
        String shown = Ui.text(order);
        assertTrue(shown, shown.contains("赵小红") && shown.contains("花园路8号"));
        assertEquals(View.GONE, add.getVisibility());
    }

    @Test
    public void payATaskDepositWithTheBalanceThenDoTheTask() {
        Ui.logIn(mHost);
        // Task 5004 must need a deposit first, so its action reads 去缴纳任务押金.
        Activity detail = Ui.open(mHost, TaskDetailsActivity.class, "taskID", "5004");
        TextView action = detail.findViewById(R.id.tv_get_task);
        assertEquals("去缴纳任务押金", action.getText().toString());
        action.performClick();
        Activity deposit = mHost.pass(1500);
        assertTrue("front: " + deposit, deposit instanceof PayDepositActivity);
        assertTrue(Ui.text(deposit), Ui.text(deposit).contains("纯棉T恤"));
        // The price text only has to contain 15, whatever surrounds it.
        assertTrue(((TextView) deposit.findViewById(R.id.tv_price)).getText().toString().contains("15"));

        pickBalance((ListView) deposit.findViewById(R.id.lv));
        deposit.findViewById(R.id.tv_paymemt).performClick();
        Activity keypad = mHost.pass(1000);
        assertTrue("front: " + keypad, keypad instanceof InputPayPasswordActivity);
        Ui.enterPayPassword(keypad, "123456");
        mHost.pass(300);
        Ui.returnResult(keypad, deposit);                             // the password goes back as a result
        mHost.pass(1500);
        // After the password result the deposit screen closes, and its own result is then handed
        // to the task detail.
        assertTrue(deposit.isFinishing());
        Ui.returnResult(deposit, detail);
        mHost.pass(2500);
        assertEquals("去做任务", action.getText().toString());          // as the server answers the detail again
        // The changed action must now open the goods page.
        action.performClick();
        Activity goods = mHost.pass(1500);
        assertTrue("front: " + goods, goods instanceof GoodsDetailActivity);
    }
}
