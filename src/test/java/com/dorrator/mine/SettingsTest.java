/*
 * Drives the settings screen, reached from the Mine tab, under Robolectric. It covers editing the
 * nickname, resetting the pay password with an SMS code, logging out and resetting the login
 * password. Each step clicks a view by id and lets mHost.pass run the app for some milliseconds.
 * The activity it returns is checked together with the last toast and the texts shown. The
 * login-password test ends by setting the password back to 123456, so later tests can still log in
 * with it.
 */
package com.dorrator.mine;

import android.app.Activity;
import android.view.View;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.MainActivity;
import com.dorrator.activity.ResetActivity;
import com.dorrator.activity.mine.SettingActivity;
import com.dorrator.activity.mine.SignatureActivity;
import com.dorrator.dialog.ResetPayPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MineTestBase {

    @Test
    public void editNicknameShowsItInSettings() {
        Activity setting = settings();
        setting.findViewById(R.id.rl_modify_nick_name).performClick();
        Activity edit = mHost.pass(1000);
        assertTrue("front: " + edit, edit instanceof SignatureActivity);
        // nanoTime % 1000 adds a suffix from 0 to 999, so the saved name usually differs from the
        // one an earlier run left. For example, a nanoTime ending in 4567 gives 新昵称567.
        String name = "新昵称" + System.nanoTime() % 1000;
        type(edit, R.id.et, name);
        edit.findViewById(R.id.tv_title1).performClick();          // 保存
        // The save request needs time to answer; the activity in front after 2000 ms must be the
        // settings screen again, showing the new name.
        Activity front = mHost.pass(2000);
        assertEquals("修改成功！", toast());
        assertTrue("front: " + front, front instanceof SettingActivity);
        assertEquals(name, textOf(front, R.id.tv_user_name));
    }

    @Test
    public void resetPayPasswordWithSmsCode() {
        Activity setting = settings();
        setting.findViewById(R.id.rl_modify_pay_password).performClick();
        Activity reset = mHost.pass(1000);
        assertTrue("front: " + reset, reset instanceof ResetPayPasswordActivity);
        View submit = reset.findViewById(R.id.tv_submit);                // the whole button fits the dialog
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        // The button's bottom edge, its top in the window plus its height, must not pass the
        // root's height. For example, 700 + 48 = 748 must be at most the root height. The message
        // shows both numbers when this fails.
        assertTrue(at[1] + submit.getHeight() + " > " + root(reset).getHeight(), at[1] + submit.getHeight() <= root(reset).getHeight());
        reset.findViewById(R.id.tv_send).performClick();
        // Waits for the send request before reading the code for the same phone number.
        mHost.pass(1500);
        type(reset, R.id.et_code, smsCode("13800000000"));
        type(reset, R.id.et_password, "123456");
        reset.findViewById(R.id.tv_submit).performClick();
        mHost.pass(2500);
        assertEquals("重置支付密码成功！", toast());
        // After a successful reset, the dialog activity finishes itself instead of leaving the
        // user on it.
        assertTrue(reset.isFinishing());
    }

    @Test
    public void logOutOpensLogin() {
        Activity setting = settings();
        assertEquals("1.0  1", textOf(setting, R.id.tv_versions));            // versionName, versionCode
        setting.findViewById(R.id.tv_log_out).performClick();
        Activity front = mHost.pass(1500);
        assertTrue("front: " + front, front instanceof LoginActivity);
        // Logging out clears the user that the application instance holds, not just the screen.
        assertNull(PkmbApplication.getInstance().getUser_2());
    }

    @Test
    public void resetLoginPasswordThenLogInWithTheNewOne() {
        Activity login = resetLoginPassword("abc123");
        assertEquals("重置登录密码成功！", toast());
        assertTrue("front: " + login, login instanceof LoginActivity);
        // Resetting the login password also drops the logged-in user, so the login screen opens
        // empty.
        assertNull(PkmbApplication.getInstance().getUser_2());
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.tv_login).performClick();
        mHost.pass(3000);
        // find looks the activity up by class, so this passes even if another screen is in front
        // of MainActivity.
        assertNotNull("MainActivity not open", mHost.find(MainActivity.class));
        resetLoginPassword("123456");                       // the seeded password again, for the other tests
        assertEquals("重置登录密码成功！", toast());
    }

    /** 设置 → 修改登录密码 → SMS code → the new password twice → submit; returns the front screen. */
    private Activity resetLoginPassword(String password) {
        settings().findViewById(R.id.ll_reset_login_psw).performClick();
        Activity reset = mHost.pass(1000);
        assertTrue("front: " + reset, reset instanceof ResetActivity);
        reset.findViewById(R.id.tv_send).performClick();
        mHost.pass(1500);
        type(reset, R.id.et_code, smsCode("13800000000"));
        type(reset, R.id.et_input_password, password);
        type(reset, R.id.et_input_password_again, password);
        reset.findViewById(R.id.tv_login).performClick();
        // The 3000 ms cover the reset request. The activity then in front is returned unchecked,
        // so callers assert what it must be.
        return mHost.pass(3000);
    }

    /** Mine tab → 设置, over the stopped MainActivity, as the user taps from the main screen. */
    private Activity settings() {
        // Tab index 2 is the Mine tab. Its setting row opens SettingActivity over the main screen.
        mHost.tab(2).findViewById(R.id.mine_ll_setting).performClick();
        Activity setting = mHost.pass(1500);
        assertTrue("front: " + setting, setting instanceof SettingActivity);
        return setting;
    }
}
