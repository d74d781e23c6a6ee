package com.dorrator.mine;

import android.app.Activity;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.mine.SettingActivity;
import com.dorrator.activity.mine.SignatureActivity;
import com.dorrator.dialog.ResetPayPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MineTestBase {

    @Test
    public void editNicknameShowsItInSettings() {
        Activity setting = open(SettingActivity.class, null);
        setting.findViewById(R.id.rl_modify_nick_name).performClick();
        Activity edit = mHost.pass(1000);
        assertTrue("front: " + edit, edit instanceof SignatureActivity);
        String name = "新昵称" + System.nanoTime() % 1000;
        type(edit, R.id.et, name);
        edit.findViewById(R.id.tv_title1).performClick();          // 保存
        Activity front = mHost.pass(2000);
        assertEquals("修改成功！", toast());
        assertTrue("front: " + front, front instanceof SettingActivity);
        assertEquals(name, textOf(front, R.id.tv_user_name));
    }

    @Test
    public void resetPayPasswordWithSmsCode() {
        Activity setting = open(SettingActivity.class, null);
        setting.findViewById(R.id.rl_modify_pay_password).performClick();
        Activity reset = mHost.pass(1000);
        assertTrue("front: " + reset, reset instanceof ResetPayPasswordActivity);
        reset.findViewById(R.id.tv_send).performClick();
        mHost.pass(1500);
        type(reset, R.id.et_code, smsCode("13800000000"));
        type(reset, R.id.et_password, "123456");
        reset.findViewById(R.id.tv_submit).performClick();
        mHost.pass(2500);
        assertEquals("重置支付密码成功！", toast());
        assertTrue(reset.isFinishing());
    }

    @Test
    public void logOutOpensLogin() {
        Activity setting = open(SettingActivity.class, null);
        setting.findViewById(R.id.tv_log_out).performClick();
        Activity front = mHost.pass(1500);
        assertTrue("front: " + front, front instanceof LoginActivity);
        assertNull(PkmbApplication.getInstance().getUser_2());
    }
}
