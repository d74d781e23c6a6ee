package com.dorrator.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on the shopping screens: log in, open a screen, read, tap, type. */
public final class Ui {
    private Ui() {
    }

    /** The test user logs in through the login screen. */
    static void logIn(AppHost host) {
        host.logIn("13800000000");
    }

    /** Opens a screen with the extras its callers pass and lets its answers arrive. */
    static Activity open(AppHost host, Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(host, intent);
    }

    static Activity open(AppHost host, Intent intent) {
        host.start(intent);
        return host.pass(2500);
    }

    /** All text shown under the view (visible views only), one line each. */
    static String text(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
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

    static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /** Taps the shown text: the nearest view that listens to clicks, or the list row holding it. */
    public static void tap(View root, String shown) {
        TextView tv = find(root, shown);
        if (tv == null) {
            throw new AssertionError("not shown: " + shown + "\n" + text(root));
        }
        View v = tv;
        while (v != null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        throw new AssertionError("nothing listens to " + shown);
    }

    /** Taps the view that listens to clicks around the shown text (the nav grid's cells listen themselves). */
    public static void press(View root, String shown) {
        View hit = find(root, shown);
        while (hit != null && !hit.hasOnClickListeners()) {
            hit = hit.getParent() instanceof View ? (View) hit.getParent() : null;
        }
        if (hit == null) {
            throw new AssertionError("nothing listens to " + shown);
        }
        hit.performClick();
    }

    static void tap(Activity a, String shown) {
        tap(a.getWindow().getDecorView(), shown);
    }

    private static TextView find(View v, String shown) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(shown)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into a box and presses Enter on the keyboard. */
    static void typeAndEnter(EditText et, String text) {
        et.setText(text);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Types the pay password on the pay-password dialog's own keyboard. */
    static void enterPayPassword(Activity dialog, String password) {
        View keyboard = dialog.findViewById(R.id.custom_key_board);
        for (char c : password.toCharArray()) {
            tap(keyboard, String.valueOf(c));
        }
    }

    /** On the goods page: the given button, then the first value of each specification. */
    static Activity pickSpec(AppHost host, String goodsId, String shopId, int button) {
        Activity detail = open(host, com.dorrator.activity.task.GoodsDetailActivity.class,
                "goodsId", goodsId, "shopID", shopId, "receiveId", "", "userInviteNum", "");
        detail.findViewById(button).performClick();
        Activity spec = host.pass(1000);
        for (int waited = 0; waited < 5000 && (spec.findViewById(R.id.lv) == null
                || ((android.widget.ListView) spec.findViewById(R.id.lv)).getChildCount() == 0); waited += 250) {
            spec = host.pass(250);                 // the specifications come late on a busy machine
        }
        android.widget.ListView groups = spec.findViewById(R.id.lv);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            ViewGroup flow = groups.getChildAt(i).findViewById(R.id.flow);
            for (int j = 0; j < flow.getChildCount(); j++) {
                View value = flow.getChildAt(j).findViewById(R.id.tv);
                if (value.isEnabled()) {
                    value.performClick();
                    break;
                }
            }
            host.pass(200);
        }
        return spec;
    }

    /** Adds the goods (first value of each specification) to the cart from its goods page. */
    static void addToCart(AppHost host, String goodsId, String shopId) {
        Activity spec = pickSpec(host, goodsId, shopId, R.id.ll_alone);
        spec.findViewById(R.id.tv_add_shoppingcat).performClick();
        host.pass(1500);
        spec.finish();
        host.front().finish();
        host.pass(300);
    }

    /** The row of a list (its direct child) that shows the text. */
    static View row(ViewGroup list, String shown) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + shown + "\n" + text(list));
    }

    /** As the system does: hands the result of a finished screen back to the screen that asked. */
    public static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
