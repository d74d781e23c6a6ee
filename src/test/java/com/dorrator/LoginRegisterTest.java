/*
 * Drives the login and register screens as a user would, through AppHost, against the stub server
 * that useServer points the app at. Each test starts a screen, types into its fields, taps, then
 * lets time pass so answers arrive and any activities the app starts are opened. setUp tees stdout
 * into a buffer so the register test can read the SMS code the server prints, and tearDown puts
 * the real stream back. The static logIn is shared: AppHost.logIn and ShoppingFlowTest call it
 * with their own host.
 */
package com.dorrator;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.MainActivity;
import com.dorrator.activity.RegisterActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.utils.UserLocalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    /**
     * JUnit makes a new instance per test, so this buffer only holds what the current test
     * printed.
     */
    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
    private PrintStream mStdout;

    @Before
    public void setUp() {
        // Must run before any screen starts, because it sets the base URLs that the app's requests
        // go to.
        AppHost.useServer();
        // Tee stdout: the backend stand-in prints the SMS codes there.
        mStdout = System.out;
        // Autoflush is on, so each println reaches the buffer at once and the regex can see it
        // right after pass().
        System.setOut(new PrintStream(new TeeStream(mStdout, mOut), true));
    }

    @After
    public void tearDown() {
        // Without this, later test classes would keep writing through this test's tee.
        System.setOut(mStdout);
    }

    /** Types the phone and password on the login screen and taps log in. */
    static Activity logIn(AppHost host, String phone, String password) {
        // start runs the activity through setup, so its views can be found at once, before any
        // time passes.
        Activity login = host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // 3000 ms covers the login request and the MainActivity that follows; the result is
        // whatever is in front at the end.
        return host.pass(3000);
    }

    @Test
    public void logInStoresTheUserAndOpensMain() {
        AppHost host = new AppHost();
        logIn(host, "13800000000", "123456");
        // MainActivity opens (the test user's red packets may then show over it)
        assertNotNull("MainActivity not open", host.find(MainActivity.class));
        UserBean user = PkmbApplication.getInstance().getUser_2();
        assertNotNull(user);
        assertEquals("13800000000", user.getPhone());
        assertNotNull(user.getToken());
        assertEquals(user.getToken(), PkmbApplication.getInstance().getToken());      // kept in the stored user
        // Clearing the token through UserLocalData must show up in what PkmbApplication reports,
        // which the next assert checks.
        UserLocalData.clearToken(RuntimeEnvironment.getApplication());
        assertNull(PkmbApplication.getInstance().getToken());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        String phone = "13912345678";
        AppHost host = new AppHost();
        Activity register = host.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        register.findViewById(R.id.tv_send).performClick();
        host.pass(1500);
        // The phone is put into the pattern as is; it is digits only, so nothing in it acts as a
        // regex symbol. find() takes the first code printed for this number.
        Matcher m = Pattern.compile("SMS code for " + phone + " \\(register\\): (\\d+)").matcher(mOut.toString());
        assertTrue("no SMS code printed", m.find());

        ((EditText) register.findViewById(R.id.et_code)).setText(m.group(1));
        ((EditText) register.findViewById(R.id.et_input_password)).setText("654321");
        ((CheckBox) register.findViewById(R.id.chk_agreement)).setChecked(true);
        // The agreement box is checked before submit; the app is then expected to return to
        // LoginActivity.
        register.findViewById(R.id.btn_submit_register).performClick();
        Activity front = host.pass(3000);
        assertTrue("front: " + front, front instanceof LoginActivity);

        // A second host starts with an empty stack, so the screens left on the first host play no
        // part in this login.
        AppHost host2 = new AppHost();
        logIn(host2, phone, "654321");
        assertNotNull("MainActivity not open", host2.find(MainActivity.class));
        assertEquals(phone, PkmbApplication.getInstance().getUser_2().getPhone());
    }

    /**
     * Copies each byte to two streams: the real stdout first, then the buffer under its lock. Both
     * write overloads are overridden, so a bulk write from PrintStream goes through in one call
     * instead of byte by byte.
     */
    private static class TeeStream extends OutputStream {
        private final OutputStream mA, mB;

        TeeStream(OutputStream a, OutputStream b) {
            mA = a;
            mB = b;
        }

        @Override
        public void write(int b) throws java.io.IOException {
            mA.write(b);
            synchronized (mB) {
                mB.write(b);
            }
        }

        @Override
        public void write(byte[] b, int off, int len) throws java.io.IOException {
            mA.write(b, off, len);
            synchronized (mB) {
                mB.write(b, off, len);
            }
        }
    }
}
