/*
 * Tests account flows around the login screen against the stub server: resetting a password with
 * an SMS code, the WeChat button with and without WeChat installed, the fifteen-tap server switch,
 * and the red packets shown after login. setUp tees stdout into mOut so the SMS codes the server
 * prints can be read, and tearDown restores stdout. Screens run on a per-test AppHost: login
 * starts LoginActivity, logIn types and submits, and resetPassword goes through ResetActivity and
 * back. Tests that change shared state, such as the seeded password or the server choice, set it
 * back before they end.
 */
package com.dorrator.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.MainActivity;
import com.dorrator.activity.ResetActivity;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.SelectUrlActivity;
import com.dorrator.dialog.redpacket.RedPacketActivity;
import com.dorrator.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs of the start part: reset password, WeChat login, the hidden server switch, red packets at start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Holds everything printed during one test; one phone can collect several codes here, so
     * resetPassword takes the last match.
     */
    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
    private PrintStream mStdout;
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
        // The backend stand-in prints SMS codes to stdout, where the user reads them.
        mStdout = System.out;
        final PrintStream out = mStdout;
        // Only write(int) is overridden, so PrintStream feeds each byte, one at a time, to the
        // real stdout and then to the buffer. The buffer is locked for each byte because toString
        // reads it from the test thread.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (mOut) {
                    mOut.write(b);
                }
            }
        }, true));
    }

    @After
    public void tearDown() {
        System.setOut(mStdout);
    }

    /**
     * Starts a fresh LoginActivity on the host; setup has run, so its views exist, but no time has
     * passed yet.
     */
    private Activity login() {
        return mHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private Activity logIn(String phone, String password) {
        Activity login = login();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // 3000 ms covers the login request and any screen it opens; the result is whatever is in
        // front at the end.
        return mHost.pass(3000);
    }

    /** Login screen → 忘记密码 → SMS code → new password twice → 确定; returns the front screen. */
    private Activity resetPassword(String phone, String password) {
        Activity login = login();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_forget).performClick();
        // The tv_forget tap is expected to start ResetActivity with the typed phone.
        Activity reset = mHost.pass(500);
        assertTrue("front: " + reset, reset instanceof ResetActivity);
        assertEquals("找回密码", ((TextView) reset.findViewById(R.id.tv_title)).getText().toString());
        // The phone is shown masked: the first three digits, four asterisks, then the digits from
        // index 7 on. For 13800000002 that gives 138****0002.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) reset.findViewById(R.id.tv_phone_number)).getText().toString());

        reset.findViewById(R.id.tv_send).performClick();
        mHost.pass(1500);
        // Matches every code sent for this phone and this purpose. A second reset in the same test
        // prints a second code, and the loop keeps the last one.
        Matcher m = Pattern.compile("SMS code for " + phone + " \\(reset password\\): (\\d+)").matcher(mOut.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);                      // the latest one
        }
        assertNotNull("no SMS code printed", code);
        ((EditText) reset.findViewById(R.id.et_code)).setText(code);
        ((EditText) reset.findViewById(R.id.et_input_password)).setText(password);
        ((EditText) reset.findViewById(R.id.et_input_password_again)).setText(password);
        // Submits the code and the new password, typed twice; the app is expected to return to
        // LoginActivity with a success toast.
        reset.findViewById(R.id.tv_login).performClick();
        return mHost.pass(3000);
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        String phone = "13800000002";
        // The password goes from the seeded value to abc123 and is set back at the end of the
        // test.
        Activity front = resetPassword(phone, "abc123");
        assertEquals("重置登录密码成功！", ShadowToast.getTextOfLatestToast());
        assertTrue("front: " + front, front instanceof LoginActivity);

        logIn(phone, "abc123");
        assertNotNull("MainActivity not open", mHost.find(MainActivity.class));
        assertEquals(phone, PkmbApplication.getInstance().getUser_2().getPhone());

        resetPassword(phone, "123456");             // the seeded password again, for the other tests
        assertEquals("重置登录密码成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatLoginWithoutWeChatThenCancelled() {
        Activity login = login();
        View loading = login.findViewById(R.id.ll_loading_two);
        // No com.tencent.mm package is installed yet, so the tap only shows a toast and the
        // loading view stays hidden.
        login.findViewById(R.id.iv_wx_login).performClick();
        assertEquals("请安装微信！", ShadowToast.getTextOfLatestToast());
        assertTrue(loading.getVisibility() != View.VISIBLE);

        // With WeChat on the device, the user cancels there and comes back through WXEntryActivity.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package with Robolectric's package manager is enough for the
        // installed-WeChat check on the next tap to pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        login.findViewById(R.id.iv_wx_login).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        // After 1000 ms the login screen is still in front, its loading view is hidden again, and
        // no user is stored.
        Activity front = mHost.pass(1000);
        assertSame("front: " + front, login, front);
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(PkmbApplication.getInstance().getUser_2());
    }

    @Test
    public void fifteenLogoTapsOpenTheServerSwitch() {
        Activity login = login();
        // Fifteen taps in a row, with no time passing between them, open the switch.
        for (int i = 0; i < 15; i++) {
            login.findViewById(R.id.image_login_logo).performClick();
        }
        Activity dialog = mHost.pass(300);
        assertTrue("front: " + dialog, dialog instanceof SelectUrlActivity);
        ListView rows = dialog.findViewById(R.id.lv);
        // Seven server choices; row 1 is built straight from the adapter so its label can be read.
        assertEquals(7, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("线上测试", ((TextView) row.findViewById(R.id.tv)).getText().toString());
        try {
            // performItemClick with position 1 and id 1 runs the list's item listener as a tap on
            // that row would.
            rows.performItemClick(row, 1, 1);
            // The choice lasts in the settings; no request is made to the address it names.
            assertEquals(1, SpUtil.getInstance().getUrlType(RuntimeEnvironment.getApplication()));
            // The base URL no longer points at the loopback server, so the finally block calls
            // useServer to restore it.
            assertTrue(!HttpContants.REQUEST_USER_BASE_HEADER_URL.startsWith("http://127.0.0.1"));
        } finally {
            AppHost.useServer();
        }
        // The dialog screen finishes itself once a choice is made.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void redPacketsShowAfterLogIn() {
        // The server holds red packets for 13800000001; StartTest uses 13800000044 so that none
        // show there.
        logIn("13800000001", "123456");
        Activity front = mHost.pass(1500);          // MainActivity asks for the red packets 500 ms after start
        assertNotNull(mHost.find(MainActivity.class));
        assertTrue("front: " + front, front instanceof RedPacketActivity);
        assertEquals("签到红包", ((TextView) front.findViewById(R.id.tv_title)).getText().toString());
        // Only the start of the price text is checked (10); whatever follows it is not checked.
        assertTrue(((TextView) front.findViewById(R.id.tv_price)).getText().toString().startsWith("10"));
    }
}
