/*
 * Drives three profile flows of the Mine tab under Robolectric as a user would: a screen is opened
 * through the host, its views are clicked, and mHost.pass waits and returns the activity in front.
 * Each test then checks the shown text, the latest toast and the user the application holds. logIn
 * is overridden, so the base setUp logs in 13800000044 before each test; the bind test then logs
 * in a second account itself. The row helper finds an address row by its visible text, and drag
 * turns the sex wheel with synthetic touch events.
 */
package com.dorrator.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.MainActivity;
import com.dorrator.activity.mine.ManageAddressManageActivity;
import com.dorrator.activity.mine.SettingActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.dialog.BindPhoneActivity;
import com.dorrator.dialog.EditAddressActivity;
import com.dorrator.dialog.ModifySexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Profile jobs of the Mine tab: edit a shipping address, change sex, bind a phone after a WeChat
 * login. They use the seeded users 13800000044 (小林, one address 林一) and 13800000045.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest extends MineTestBase {

    /**
     * Replaces the base login so that every test here starts as the user whose address and sex the
     * tests edit.
     */
    @Override
    protected void logIn() {
        mHost.logIn("13800000044");
    }

    /** 设置 → 收货地址 → 编辑: a new receiver and street are saved and shown, also after a reload. */
    @Test
    public void editAnAddressFromTheAddressManager() {
        Activity manage = open(ManageAddressManageActivity.class, null);
        View row = row(manage, "林一");
        assertNotNull("seeded address not listed", row);
        // ll_edit is a view inside the row, so the click goes to the row's own edit button and not
        // to a list item click.
        row.findViewById(R.id.ll_edit).performClick();
        // The activity that pass returns after 800 ms is checked as the front screen before any
        // field is read from it.
        Activity edit = mHost.pass(800);
        assertTrue("front: " + edit, edit instanceof EditAddressActivity);
        // The area and street are filled from the seeded address before any edit, which shows the
        // form opened on that record.
        assertEquals("广东省 深圳市 南山区", textOf(edit, R.id.tv_area));
        assertEquals("海岸城5栋", textOf(edit, R.id.et_detail_address));
        type(edit, R.id.et_name, "林二");
        edit.findViewById(R.id.ll_delete).performClick();               // clears the street
        type(edit, R.id.et_detail_address, "后海大道8号");
        edit.findViewById(R.id.tv_submit).performClick();
        // Submitting closes the editor, so after 2000 ms the manager must be in front again with
        // the new receiver in its list.
        Activity front = mHost.pass(2000);
        assertTrue("front: " + front, front instanceof ManageAddressManageActivity);
        View edited = row(front, "林二");
        assertNotNull("edited row not shown", edited);
        assertTrue(allText(edited), allText(edited).contains("后海大道8号"));

        Activity again = open(ManageAddressManageActivity.class, null);   // reloaded from the server
        assertNotNull(row(again, "林二"));
        // The old receiver must be gone, so the edit replaced the record instead of adding a
        // second one.
        assertEquals(null, row(again, "林一"));
    }

    /** 设置 → 性别: the wheel is turned to 女 and confirmed; the label and the account change. */
    @Test
    public void changeSexInSettings() {
        Activity setting = open(SettingActivity.class, null);
        // The test requires the seeded account to read 男 before the change.
        assertEquals("男", textOf(setting, R.id.tv_sex));
        setting.findViewById(R.id.rl_sex).performClick();
        Activity dialog = mHost.pass(800);
        assertTrue("front: " + dialog, dialog instanceof ModifySexActivity);
        // The drag turns the wheel, and the half-second pass lets its scroll settle before tv_ok
        // reads the selected item.
        drag(dialog.findViewById(R.id.wh_sex));
        mHost.pass(500);
        dialog.findViewById(R.id.tv_ok).performClick();
        // deliverResult first asserts that the dialog has finished, then passes its result code
        // and data to the settings screen, whose handling leads to the toast and label checked
        // below.
        deliverResult(setting, dialog);
        mHost.pass(1500);
        assertEquals("修改成功", toast());
        assertEquals("女", textOf(setting, R.id.tv_sex));

        mHost.logIn("13800000044");                                     // the account now says 女
        // Sex 1 is checked on the user loaded by the fresh login, so the server kept the change
        // and not only the label.
        assertEquals(1, PkmbApplication.getInstance().getUser_2().getSex());
    }

    /** A WeChat login without a phone opens 绑定手机: SMS code, bind, then the main screen. */
    @Test
    public void bindAPhoneAfterWeChatLogin() {
        // Logging in here replaces the user from setUp, because the bind flow needs the second
        // seeded account.
        mHost.logIn("13800000045");
        UserBean wx = PkmbApplication.getInstance().getUser_2();
        // The id and token of that account are passed to the bind screen as intent extras.
        Intent extras = new Intent();
        extras.putExtra("userId", wx.getUserId());
        extras.putExtra("token", wx.getToken());
        Activity bind = open(BindPhoneActivity.class, extras);
        String phone = "13900000045";
        type(bind, R.id.et_phone, phone);
        bind.findViewById(R.id.tv_send).performClick();
        mHost.pass(1500);
        assertEquals("发送验证码成功", toast());
        // After the send, the button text changes to one starting with 已发送(, which shows the code
        // request was accepted.
        assertTrue(textOf(bind, R.id.tv_send), textOf(bind, R.id.tv_send).startsWith("已发送("));
        // smsCode reads the last code printed to standard output for this phone, so a resent code
        // replaces an earlier one.
        type(bind, R.id.et_code, smsCode(phone));
        bind.findViewById(R.id.tv_submit).performClick();
        mHost.pass(2500);
        // Binding closes this screen and opens MainActivity, and the user then has the new phone
        // under the same user id, so the phone was bound to the existing account.
        assertTrue("bind screen still open", bind.isFinishing());
        assertNotNull("MainActivity not open", mHost.find(MainActivity.class));
        UserBean user = PkmbApplication.getInstance().getUser_2();
        assertEquals(phone, user.getPhone());
        assertEquals(wx.getUserId(), user.getUserId());
    }

    /**
     * Returns the first laid-out child of the list that shows exactly this name, or null; rows
     * scrolled out of view are not children and so are never found.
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

    /** A slow finger drag upwards over the wheel, by two rows, as a user turns it. */
    private void drag(View wheel) {
        // The drag starts at the wheel's centre, and row is 40 dp in pixels, for example 80 px at
        // density 2.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        float row = 40 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 100 ms apart each add a tenth of two rows, so at density 2 the finger rises 16
        // px per step to 160 px above the start, and the up event 1500 ms after the down ends the
        // gesture there.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - row * 2 * i / 10f, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y - row * 2, 0));
    }
}
