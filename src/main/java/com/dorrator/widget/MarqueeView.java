/*
 * Shows a list of strings one line at a time in a ViewFlipper, sliding each line up out of view as
 * the next comes in from below. The animations and interval are set once in the constructor;
 * startWithList replaces the lines and starts flipping.
 */
package com.dorrator.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line notice board: shows the lines of a list one after another, each scrolling up out of
 * view every three seconds.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Time in milliseconds each line stays before the next flip.
     */
    private static final int INTERVAL = 3000;
    /**
     * Length in milliseconds of each slide.
     */
    private static final int DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Offsets are fractions of the view's own height: the new line enters from one height
        // below, the old one leaves one height upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(DURATION);
        return a;
    }

    public void startWithList(List<String> list) {
        // Flipping is stopped and the lines cleared first, so each call replaces the previous
        // list.
        stopFlipping();
        removeAllViews();
        if (list == null) {
            return;
        }
        for (String text : list) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(Color.parseColor("#333333"));
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line stays still; an empty or null list shows nothing.
        if (list.size() > 1) {
            startFlipping();
        }
    }
}
