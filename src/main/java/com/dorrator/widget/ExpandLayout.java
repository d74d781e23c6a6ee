/*
 * Clips this LinearLayout's measured height to a shown height and animates that height between a
 * folded value and the full wrap_content height. onMeasure takes the full height from the normal
 * measure on every pass, then caps the result with mShownHeight unless it is -1. toggleExpand
 * animates mShownHeight from the current height to the target, requesting a layout on each frame,
 * and its end listener snaps the value to -1 or the folded height. initExpand sets the folded
 * height and the state without animation, cancelling any running toggle first.
 */
package com.dorrator.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that folds to a given height (the rest is clipped) and unfolds to its full
 * wrap_content height, animated. Until initExpand it shows at full height.
 */
public class ExpandLayout extends LinearLayout {

    /**
     * Length of the toggle animation in milliseconds.
     */
    private static final long DURATION = 200;

    private boolean mExpand = true;
    private int mCollapsedHeight;
    /** Height shown now, or -1 for the full height. */
    private int mShownHeight = -1;
    private int mFullHeight;
    private ValueAnimator mAnimator;
    private OnToggleExpandListener mOnToggleExpandListener;

    public interface OnToggleExpandListener {
        void onToggleExpand(boolean isExpand);
    }

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleExpandListener(OnToggleExpandListener listener) {
        mOnToggleExpandListener = listener;
    }

    public void initExpand(boolean isExpand, int collapsedHeight) {
        mExpand = isExpand;
        // Clamping matters because -1 in mShownHeight means full height, so initExpand(false, -1)
        // would otherwise show the view unfolded.
        mCollapsedHeight = Math.max(0, collapsedHeight);
        if (mAnimator != null) {
            // Cancelling runs the old toggle's end listener, which writes mShownHeight; the
            // assignment below comes after it, so its value wins.
            mAnimator.cancel();
        }
        mShownHeight = isExpand ? -1 : mCollapsedHeight;
        requestLayout();
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void toggleExpand() {
        mExpand = !mExpand;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting from the current laid-out height lets a toggle during a running animation turn
        // back from where it is.
        int from = getHeight();
        // mFullHeight comes from the last measure, so it is 0 before the first one.
        int to = mExpand ? mFullHeight : mCollapsedHeight;
        mAnimator = ValueAnimator.ofInt(from, to).setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShownHeight = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending at -1 rather than at mFullHeight lets an expanded view follow later
                // content changes.
                mShownHeight = mExpand ? -1 : mCollapsedHeight;
                requestLayout();
            }
        });
        mAnimator.start();
        if (mOnToggleExpandListener != null) {
            mOnToggleExpandListener.onToggleExpand(mExpand);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mFullHeight = getMeasuredHeight();
        if (mShownHeight >= 0) {
            // Example: with a full height of 300, a shown height of 120 gives 120, and 500 gives
            // 300, so the view never grows past its content.
            setMeasuredDimension(getMeasuredWidth(), Math.min(mShownHeight, mFullHeight));
        }
    }
}
