package com.dorrator.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrator.AppHost;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Mine-tab tests: the test user logged in, screens opened with their callers' extras. */
public abstract class MineTestBase {
    protected AppHost mHost;
    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
    private PrintStream mStdout;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
        // the backend stand-in prints SMS codes to stdout
        mStdout = System.out;
        final OutputStream copy = mOut;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                mStdout.write(b);
                synchronized (copy) {
                    mOut.write(b);
                }
            }
        }, true));
        logIn();
    }

    @After
    public void tearDown() {
        System.setOut(mStdout);
    }

    /** The test user logs in through the login screen. */
    protected void logIn() {
        mHost.logIn("13800000000");
    }

    protected Activity open(Class<? extends Activity> cls, Intent extras) {
        return mHost.open(cls, extras);
    }

    /** Hands the result a finished dialog set back to the screen that started it for a result. */
    protected void deliverResult(Activity caller, Activity dialog) {
        assertTrue(dialog + " is still open", dialog.isFinishing());
        shadowOf(caller).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(),
                shadowOf(dialog).getResultIntent());
    }

    /** The last SMS code the stand-in sent to the phone. */
    protected String smsCode(String phone) {
        String out;
        synchronized (mOut) {
            out = mOut.toString();
        }
        Matcher m = Pattern.compile("SMS code for " + phone + " \\([^)]*\\): (\\d+)").matcher(out);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no SMS code printed", code);
        return code;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the shown view whose text is exactly the label (flow buttons, keypad keys, list buttons). */
    protected static void clickText(View root, String label) {
        TextView v = findText(root, label);
        assertNotNull("no \"" + label + "\" shown", v);
        v.performClick();
    }

    protected static TextView findText(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** All text the view shows (what the user reads). */
    protected static String allText(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
