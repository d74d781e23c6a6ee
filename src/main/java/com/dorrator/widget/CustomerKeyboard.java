/*
 * Builds the whole pad in the constructor as a vertical stack of four horizontal rows, each
 * holding three equal-width TextView keys taken in order from KEYS. Gaps of a thin line width
 * between rows and between keys let the grey layout background show through as dividers. Clicks
 * look up the listener when they happen, so it can be set at any time after construction.
 */
package com.dorrator.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;

/**
 * Number pad for the pay password: keys 1 to 9, an empty key, 0 and delete, in four rows of
 * three. A digit reports click(digit), the delete key delete().
 */
public class CustomerKeyboard extends LinearLayout {

    /**
     * Layout order, three per row: "" is the blank key and null the delete key, whose label comes
     * from a string resource.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", null};

    private CustomerKeyboardClickListener mListener;

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }

    public CustomerKeyboard(Context context) {
        this(context, null);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Divider thickness in pixels is half the density, truncated, but at least 1, so density 3
        // gives 1 and density 4 gives 2.
        int line = Math.max(1, (int) (getResources().getDisplayMetrics().density / 2));
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Indices 0, 3, 6 and 9 start a new row, so row is already set before the first key is
            // added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                rowParams.topMargin = line;
                addView(row, rowParams);
            }
            final String key = KEYS[i];
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, key == null ? 16 : 22);
            tv.setText(key == null ? context.getString(R.string.widget_key_delete) : key);
            // Only the blank key is inactive: it gets the grey background and no click listener.
            boolean active = key == null || !key.isEmpty();
            // Digit keys are white, the empty and delete keys grey; a pressed key darkens.
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#CCCCCC")));
            bg.addState(new int[]{}, new ColorDrawable(key != null && active ? Color.WHITE : Color.parseColor("#EEEEEE")));
            tv.setBackground(bg);
            if (active) {
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener == null) {
                            return;
                        }
                        if (key == null) {
                            mListener.delete();
                        } else {
                            mListener.click(key);
                        }
                    }
                });
            }
            // Width 0 with weight 1 splits the row into equal thirds; only the second and third
            // keys get a left margin, so no divider shows at the row's left edge.
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i % 3 != 0) {
                keyParams.leftMargin = line;
            }
            row.addView(tv, keyParams);
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        mListener = listener;
    }
}
