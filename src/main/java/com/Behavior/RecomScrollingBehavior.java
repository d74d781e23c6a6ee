package com.Behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * Behavior of a collapsing header in a CoordinatorLayout. Scrolling the list up first slides the
 * header out of sight; scrolling down past the list's top slides it back. The header's other
 * siblings (the list below it) move with it. The slide listener hears whether the header is fully
 * shown, which is when pull-to-refresh may run.
 */
public class RecomScrollingBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * How far the header is slid up: 0 fully shown, minus its height fully hidden.
     */
    private int mOffset = 0;
    private boolean mSlideEnable = true;
    private SlideLinstener mSlideLinstener;
    private CoordinatorLayout mParent;
    private View mChild;
    private ValueAnimator mAnimator;

    public RecomScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideLinstener(SlideLinstener slideLinstener) {
        mSlideLinstener = slideLinstener;
    }

    /**
     * Slides the header to the given offset (0 shows all of it).
     */
    public void scrollToTop(int offset) {
        if (mChild == null) {
            mOffset = offset;
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, clamp(offset));
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        mParent = parent;
        mChild = child;
        setOffset(mOffset);
        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int axes, int type) {
        if ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
            return false;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        // Moving up: the header goes first, the list scrolls with what is left.
        if (dy > 0 && mOffset > -child.getHeight()) {
            int newOffset = Math.max(-child.getHeight(), mOffset - dy);
            consumed[1] = mOffset - newOffset;
            setOffset(newOffset);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Moving down with the list at its top: the header comes back.
        if (dyUnconsumed < 0 && mOffset < 0) {
            setOffset(Math.min(0, mOffset - dyUnconsumed));
        }
    }

    private int clamp(int offset) {
        int min = mChild == null ? Integer.MIN_VALUE : -mChild.getHeight();
        return Math.max(min, Math.min(0, offset));
    }

    private void setOffset(int offset) {
        if (mChild == null) {
            return;
        }
        mOffset = clamp(offset);
        mChild.setTranslationY(mOffset);
        // Siblings laid out at the top (the list) are moved to just below the header.
        for (int i = 0; i < mParent.getChildCount(); i++) {
            View sibling = mParent.getChildAt(i);
            if (sibling == mChild) {
                continue;
            }
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) sibling.getLayoutParams();
            int verticalGravity = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (lp.getBehavior() != null || lp.getAnchorId() != View.NO_ID
                    || (verticalGravity != 0 && verticalGravity != Gravity.TOP)) {
                continue;
            }
            int layoutTop = mParent.getPaddingTop() + lp.topMargin;
            sibling.setTranslationY(mChild.getBottom() + mOffset - layoutTop);
        }
        boolean enable = mOffset == 0;
        if (enable != mSlideEnable) {
            mSlideEnable = enable;
            if (mSlideLinstener != null) {
                mSlideLinstener.onSlideChange(enable);
            }
        }
    }

    public interface SlideLinstener {
        /**
         * isEnable: the header is fully shown.
         */
        void onSlideChange(boolean isEnable);
    }
}
