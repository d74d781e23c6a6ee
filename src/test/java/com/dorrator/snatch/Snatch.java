package com.dorrator.snatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorrator.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the lucky-draw, task and team tests. */
final class Snatch {
    private Snatch() {
    }

    /** A user logs in through the login screen. */
    static void logIn(AppHost host, String phone) {
        host.logIn(phone);
    }

    /** Starts a screen with the extras its callers pass and lets its first answers arrive. */
    static Activity open(AppHost host, Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        host.start(intent);
        return host.pass(2500);
    }

    /** Row p of a list as the list shows it. */
    static View row(AdapterView<? extends ListAdapter> list, int p) {
        return list.getAdapter().getView(p, null, list);
    }

    /** All the text of a list's rows. */
    static String rows(AdapterView<? extends ListAdapter> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(row(list, i), out);
        }
        return out.toString();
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

    /** Hands the result a finished screen set to the screen that started it for a result. */
    static void returnResult(Activity child, Activity parent) {
        ShadowActivity c = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
    }
}
