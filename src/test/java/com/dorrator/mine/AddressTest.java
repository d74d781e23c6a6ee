/*
 * Exercises the shipping-address screens reached from settings: adding an address, deleting one,
 * and a race in the region picker of the edit form. It builds on MineTestBase helpers such as
 * open, type, findText and toast, and on the mHost field for timed passes. addAddress walks the
 * whole add flow and returns the management screen, and row then searches that screen for a name.
 * The race test holds a lock that also guards every byte written to System.out, so output printed
 * while the lock is held, including the logging that comes before each answer, waits until both
 * city taps are done.
 */
package com.dorrator.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.dorrator.R;
import com.dorrator.activity.mine.ManageAddressManageActivity;
import com.dorrator.activity.mine.SettingActivity;
import com.dorrator.dialog.AddAddressActivity;
import com.dorrator.dialog.EditAddressActivity;
import com.dorrator.dialog.PromptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends MineTestBase {

    /** 设置 → 收货地址 → 添加: name, phone, first province/city/area of the picker, street. */
    private Activity addAddress(String name) {
        Activity setting = open(SettingActivity.class, null);
        // The address row on the settings screen opens the management list, which must be in front
        // after 2000 ms.
        setting.findViewById(R.id.rl_address).performClick();
        Activity manage = mHost.pass(2000);
        assertTrue("front: " + manage, manage instanceof ManageAddressManageActivity);
        manage.findViewById(R.id.rl_add_address).performClick();
        Activity add = mHost.pass(1000);
        assertTrue("front: " + add, add instanceof AddAddressActivity);
        type(add, R.id.et_name, name);
        type(add, R.id.et_phone, "13900001111");
        type(add, R.id.et_detail_address, "测试路1号");
        // rl1 opens the region picker dialog, taken below as the latest dialog shown.
        add.findViewById(R.id.rl1).performClick();
        mHost.pass(1500);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Three passes pick province, then city, then area, each time the first visible row, with
        // 1500 ms for the next level's list to load into the same ListView.
        for (int level = 0; level < 3; level++) {
            ListView lv = picker.findViewById(R.id.rpw_lv);
            lv.performItemClick(lv.getChildAt(0), 0, 0);
            mHost.pass(1500);
        }
        add.findViewById(R.id.tv_submit).performClick();
        // Submitting closes the add screen, so the management screen must be back in front; it is
        // returned for later row lookups.
        Activity front = mHost.pass(2000);
        assertTrue("front: " + front, front instanceof ManageAddressManageActivity);
        return front;
    }

    /**
     * Only rows currently laid out as children are searched, not every adapter item; the first
     * child containing the name is returned, or null.
     */
    private static View row(Activity manage, String name) {
        ListView lv = manage.findViewById(R.id.lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (findText(lv.getChildAt(i), name) != null) {
                return lv.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void addAnAddress() {
        Activity manage = addAddress("李四");
        assertEquals("添加收货地址成功！", toast());
        // The success toast alone is not enough; the new name must also appear as a row on the
        // refreshed management screen.
        assertNotNull(row(manage, "李四"));
    }

    /** 编辑 → 地区: a city tapped while another city's areas are on their way keeps its own areas. */
    @Test
    public void aLateAreaListStaysWithItsCity() {
        Activity setting = open(SettingActivity.class, null);
        setting.findViewById(R.id.rl_address).performClick();
        Activity manage = mHost.pass(2000);
        // The seeded address must already be listed; if row returns null, this line throws instead
        // of failing an assertion.
        row(manage, "张三").findViewById(R.id.ll_edit).performClick();
        Activity edit = mHost.pass(1000);
        assertTrue("front: " + edit, edit instanceof EditAddressActivity);
        edit.findViewById(R.id.rl1).performClick();
        mHost.pass(2000);                                   // 广东省 深圳市 南山区 shown, 深圳市's areas loaded
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView lv = picker.findViewById(R.id.rpw_lv);
        final Object hold = new Object();
        final PrintStream out = System.out;
        // Every byte written to System.out now has to take the hold lock, and autoflush passes
        // output through as soon as it is printed.
        System.setOut(new PrintStream(new OutputStream() {  // the stand-in logs each answer before sending it
            @Override
            public void write(int b) {
                synchronized (hold) {
                    out.write(b);
                }
            }
        }, true));
        // While the test holds the lock any print blocks, so the switch to the second city and the
        // switch back both happen before an answer for the second city can be logged.
        synchronized (hold) {
            picker.findViewById(R.id.rpw_tv_city).performClick();
            lv.performItemClick(lv.getChildAt(1), 1, 1);     // 广州市: its areas are asked for
            picker.findViewById(R.id.rpw_tv_city).performClick();
            lv.performItemClick(lv.getChildAt(0), 0, 0);     // back to 深圳市 before they arrive
        }
        // Once the lock is released, 1500 ms lets both the late area list and the current one
        // arrive.
        mHost.pass(1500);
        // System.out is put back before asserting, so the replaced stream does not outlive the
        // check.
        System.setOut(out);
        // The first area shown must belong to the city picked last, not to the city whose answer
        // came later.
        assertEquals("南山区", lv.getAdapter().getItem(0));
    }

    @Test
    public void deleteAnAddress() {
        Activity manage = addAddress("王五");
        row(manage, "王五").findViewById(R.id.ll_delete).performClick();
        // Deleting asks for confirmation on a PromptActivity, and tv_ok confirms it.
        Activity prompt = mHost.pass(800);
        assertTrue("front: " + prompt, prompt instanceof PromptActivity);
        prompt.findViewById(R.id.tv_ok).performClick();
        mHost.pass(2000);
        assertEquals("删除收货地址成功！", toast());
        // Going back to settings and reopening the list gives a freshly loaded screen, so the
        // deleted row is checked against new data rather than the old list.
        manage.findViewById(R.id.ll_back).performClick();
        mHost.pass(500);
        Activity again = ((Activity) mHost.front());
        again.findViewById(R.id.rl_address).performClick();
        Activity reopened = mHost.pass(2000);
        assertNull(row(reopened, "王五"));
    }
}
