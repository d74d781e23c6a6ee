package com.dorrator.adv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.AppHost;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the advertising tests. */
final class Adv {
    private Adv() {
    }

    /** The test user logs in through the login screen. */
    static void logIn(AppHost host) {
        host.logIn("13800000000");
    }

    /** Starts a screen with the extras its callers pass and lets its first answers arrive. */
    static Activity open(AppHost host, Class<? extends Activity> cls, Intent extras) {
        return host.open(cls, extras);
    }

    /** Lets time pass until the view shows the text (answers may come late on a busy machine), at most maxMs. */
    static String waitForText(AppHost host, View v, String text, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (!text(v).contains(text) && System.currentTimeMillis() < end) {
            host.pass(250);
        }
        return text(v);
    }

    /** All the text a view shows, one line per TextView. */
    static String text(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Hands the result of a screen that has just finished to the screen that started it for a
     * result, as the system does, and lets the caller react.
     */
    static Activity giveResult(AppHost host, Activity from, Activity to) {
        assertTrue(from + " still open", from.isFinishing());
        int code = shadowOf(from).getResultCode();
        Intent data = shadowOf(from).getResultIntent();
        shadowOf(to).receiveResult(from.getIntent(), code, data);
        return host.pass(1500);
    }

    /**
     * On the pay-type screen: 余额支付, submit, then the pay password 123456 on the keypad the
     * starter opens; the screen in front afterwards.
     */
    static Activity payByBalance(AppHost host, Activity payType, Activity starter) {
        clickRow(payType.findViewById(com.dorrator.R.id.lv), "余额支付");
        payType.findViewById(com.dorrator.R.id.tv_submit).performClick();
        host.pass(500);
        Activity keypad = giveResult(host, payType, starter);
        assertTrue("front: " + keypad, keypad instanceof com.dorrator.dialog.InputPayPasswordActivity);
        for (String key : new String[]{"1", "2", "3", "4", "5", "6"}) {
            clickText(keypad.getWindow().getDecorView(), key);
        }
        return host.pass(3000);
    }

    /** Taps the list row that shows the text. */
    static void clickRow(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + text(list));
    }

    /** Clicks the first view that shows exactly this text. */
    static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no " + text);
        }
        v.performClick();
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
