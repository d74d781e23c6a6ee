// Stand-in for the com.mbg.library pull-to-refresh layout, written from the app's callers.
package com.mbg.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout whose content can be pulled down to refresh (positive) and pulled up to load
 * more (negative). A pull starts only when the content under the finger cannot scroll further in
 * that direction. Released past the refresher's height, the refresh starts and the listeners are
 * told; the caller ends it with positiveRefreshComplete / negativeRefreshComplete.
 */
public class RefreshRelativeLayout extends RelativeLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_DURATION = 200;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mRefresherHeight;

    private IRefresher mPositiveRefresher;
    private IRefresher mNegativeRefresher;
    private View mPositiveView;
    private View mNegativeView;

    private boolean mPositiveEnable = true;
    private boolean mNegativeEnable = true;
    private boolean mNegativeDragEnable = true;
    private boolean mPositiveOverlayUsed = true;
    private boolean mNegativeOverlayUsed = true;
    private int mPositiveVisibility = View.VISIBLE;
    private int mNegativeVisibility = View.VISIBLE;

    private final List<IRefreshListener> mRefreshListeners = new ArrayList<>();
    private final List<ISingleRefreshListener> mPositiveListeners = new ArrayList<>();
    private final List<ISingleRefreshListener> mNegativeListeners = new ArrayList<>();

    private boolean mPositiveRefreshing;
    private boolean mNegativeRefreshing;
    /** Counts refresh starts, so a posted notification of an ended refresh is dropped. */
    private int mRefreshCount;

    /** Pull distance: above 0 pulled down, below 0 pulled up. */
    private float mOffset;
    private boolean mDragging;
    private int mDragDirection;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private ValueAnimator mAnimator;

    public RefreshRelativeLayout(Context context) {
        this(context, null);
    }

    public RefreshRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefresherHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
    }

    // ---- refreshers ----

    public void setPositiveRefresher(IRefresher refresher) {
        if (mPositiveView != null) {
            removeView(mPositiveView);
        }
        mPositiveRefresher = refresher;
        mPositiveView = addRefresherView(refresher, true);
        updateStates();
        applyOffset();
    }

    public void setNegativeRefresher(IRefresher refresher) {
        if (mNegativeView != null) {
            removeView(mNegativeView);
        }
        mNegativeRefresher = refresher;
        mNegativeView = addRefresherView(refresher, false);
        updateStates();
        applyOffset();
    }

    private View addRefresherView(IRefresher refresher, boolean positive) {
        View view = refresher.getView(getContext(), positive);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mRefresherHeight);
        params.addRule(positive ? ALIGN_PARENT_TOP : ALIGN_PARENT_BOTTOM);
        view.setVisibility(positive ? mPositiveVisibility : mNegativeVisibility);
        addView(view, params);
        return view;
    }

    private void ensureRefreshers() {
        if (mPositiveRefresher == null) {
            setPositiveRefresher(new DefaultPositiveRefreshers.PositiveRefresherWithText(false));
        }
        if (mNegativeRefresher == null) {
            setNegativeRefresher(new DefaultNegativeRefreshers.NegativeRefresherWithNodata(false));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureRefreshers();
    }

    // ---- settings ----

    public void setPositiveEnable(boolean enable) {
        mPositiveEnable = enable;
    }

    public void setNegativeEnable(boolean enable) {
        mNegativeEnable = enable;
        updateStates();
    }

    public boolean isNegativeEnable() {
        return mNegativeEnable;
    }

    /**
     * Whether the content may be pulled up while loading more is off, to show that there is
     * nothing more (only with a refresher that can show it).
     */
    public void setNegativeDragEnable(boolean enable) {
        mNegativeDragEnable = enable;
    }

    /** true: the refresher slides over the content; false: the content moves with the pull. */
    public void setPositiveOverlayUsed(boolean used) {
        mPositiveOverlayUsed = used;
        applyOffset();
    }

    public void setNegativeOverlayUsed(boolean used) {
        mNegativeOverlayUsed = used;
        applyOffset();
    }

    /** A refresher that is not VISIBLE still refreshes, but takes no room. */
    public void setPositiveVisibility(int visibility) {
        mPositiveVisibility = visibility;
        if (mPositiveView != null) {
            mPositiveView.setVisibility(visibility);
        }
        if (mPositiveRefreshing && !mDragging) {
            animateTo(targetOffset());
        }
    }

    public void setNegativeVisibility(int visibility) {
        mNegativeVisibility = visibility;
        if (mNegativeView != null) {
            mNegativeView.setVisibility(visibility);
        }
        if (mNegativeRefreshing && !mDragging) {
            animateTo(targetOffset());
        }
    }

    // ---- listeners ----

    public void addRefreshListener(IRefreshListener listener) {
        if (listener != null && !mRefreshListeners.contains(listener)) {
            mRefreshListeners.add(listener);
        }
    }

    public void reomoveRefreshLinstener(IRefreshListener listener) {
        mRefreshListeners.remove(listener);
    }

    public void addPositiveRefreshListener(ISingleRefreshListener listener) {
        if (listener != null && !mPositiveListeners.contains(listener)) {
            mPositiveListeners.add(listener);
        }
    }

    public void removePositiveRefreshListener(ISingleRefreshListener listener) {
        mPositiveListeners.remove(listener);
    }

    public void addNegativeRefreshListener(ISingleRefreshListener listener) {
        if (listener != null && !mNegativeListeners.contains(listener)) {
            mNegativeListeners.add(listener);
        }
    }

    public void removeNegativeRefreshListener(ISingleRefreshListener listener) {
        mNegativeListeners.remove(listener);
    }

    // ---- refresh state ----

    public boolean isRefreshing() {
        return mPositiveRefreshing || mNegativeRefreshing;
    }

    /**
     * Shows the top refresher as refreshing and then tells the listeners (on the next main-loop
     * turn, so the caller finishes setting up first).
     */
    public void startPositiveRefresh() {
        if (mPositiveRefreshing) {
            return;
        }
        ensureRefreshers();
        mPositiveRefreshing = true;
        final int count = ++mRefreshCount;
        updateStates();
        animateTo(targetOffset());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPositiveRefreshing && count == mRefreshCount) {
                    notifyPositive();
                }
            }
        });
    }

    public void startNegativeRefresh() {
        if (mNegativeRefreshing) {
            return;
        }
        ensureRefreshers();
        mNegativeRefreshing = true;
        final int count = ++mRefreshCount;
        updateStates();
        animateTo(targetOffset());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mNegativeRefreshing && count == mRefreshCount) {
                    notifyNegative();
                }
            }
        });
    }

    public void positiveRefreshComplete() {
        mPositiveRefreshing = false;
        updateStates();
        if (!mDragging) {
            animateTo(targetOffset());
        }
    }

    public void negativeRefreshComplete() {
        mNegativeRefreshing = false;
        updateStates();
        if (!mDragging) {
            animateTo(targetOffset());
        }
    }

    private void notifyPositive() {
        for (IRefreshListener listener : new ArrayList<>(mRefreshListeners)) {
            listener.onPositiveRefresh();
        }
        for (ISingleRefreshListener listener : new ArrayList<>(mPositiveListeners)) {
            listener.onRefresh();
        }
    }

    private void notifyNegative() {
        for (IRefreshListener listener : new ArrayList<>(mRefreshListeners)) {
            listener.onNegativeRefresh();
        }
        for (ISingleRefreshListener listener : new ArrayList<>(mNegativeListeners)) {
            listener.onRefresh();
        }
    }

    /** Where the pull rests when no finger holds it: open for a shown, refreshing refresher. */
    private float targetOffset() {
        if (mPositiveRefreshing && mPositiveVisibility == View.VISIBLE) {
            return mRefresherHeight;
        }
        if (mNegativeRefreshing && mNegativeVisibility == View.VISIBLE) {
            return -mRefresherHeight;
        }
        return 0;
    }

    private void updateStates() {
        if (mPositiveRefresher != null) {
            int state = IRefresher.STATE_IDLE;
            if (mPositiveRefreshing) {
                state = IRefresher.STATE_REFRESHING;
            } else if (mDragging && mOffset >= mRefresherHeight) {
                state = IRefresher.STATE_READY;
            }
            mPositiveRefresher.onStateChanged(state);
        }
        if (mNegativeRefresher != null) {
            int state = IRefresher.STATE_IDLE;
            if (mNegativeRefreshing) {
                state = IRefresher.STATE_REFRESHING;
            } else if (!mNegativeEnable) {
                state = IRefresher.STATE_NO_MORE;
            } else if (mDragging && -mOffset >= mRefresherHeight) {
                state = IRefresher.STATE_READY;
            }
            mNegativeRefresher.onStateChanged(state);
        }
    }

    // ---- layout of the pull ----

    private void applyOffset() {
        float down = Math.max(mOffset, 0);
        float up = Math.min(mOffset, 0);
        if (mPositiveView != null) {
            mPositiveView.setTranslationY(down - mRefresherHeight);
        }
        if (mNegativeView != null) {
            mNegativeView.setTranslationY(mRefresherHeight + up);
        }
        float contentShift = 0;
        if (down > 0 && !mPositiveOverlayUsed) {
            contentShift = down;
        } else if (up < 0 && !mNegativeOverlayUsed) {
            contentShift = up;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mPositiveView && child != mNegativeView) {
                child.setTranslationY(contentShift);
            }
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            applyOffset();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        mAnimator.start();
    }

    // ---- touch ----

    private boolean canPullDown() {
        return mPositiveEnable && !isRefreshing();
    }

    private boolean canPullUp() {
        if (isRefreshing()) {
            return false;
        }
        return mNegativeEnable
                || (mNegativeDragEnable && mNegativeRefresher != null && mNegativeRefresher.showsNoMore());
    }

    /** Whether the content under the finger can still scroll in direction (-1 up, 1 down). */
    private boolean contentCanScroll(int direction) {
        boolean anyHit = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mPositiveView || child == mNegativeView || child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (hit(child, mDownX, mDownY)) {
                anyHit = true;
                if (canScroll(child, direction, mDownX - child.getLeft(), mDownY - child.getTop())) {
                    return true;
                }
            }
        }
        if (!anyHit) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mPositiveView && child != mNegativeView && child.canScrollVertically(direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hit(View view, float x, float y) {
        return x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x + group.getScrollX();
            float localY = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && hit(child, localX, localY)
                        && canScroll(child, direction, localX - child.getLeft(), localY - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a pull if the move is vertical, past the slop, and allowed in its direction. */
    private boolean tryStartDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mOffset >= 0 && canPullDown() && !contentCanScroll(-1)) {
            mDragDirection = 1;
        } else if (dy < 0 && mOffset <= 0 && canPullUp() && !contentCanScroll(1)) {
            mDragDirection = -1;
        } else {
            return false;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mDragging = true;
        mLastY = ev.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ensureRefreshers();
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return tryStartDrag(ev);
                }
                return true;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ensureRefreshers();
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev);
                    return true;
                }
                float y = ev.getY();
                mOffset += (y - mLastY) * DRAG_RATE;
                mLastY = y;
                float max = mRefresherHeight * 2.5f;
                if (mDragDirection > 0) {
                    mOffset = Math.max(0, Math.min(mOffset, max));
                } else {
                    mOffset = Math.min(0, Math.max(mOffset, -max));
                }
                updateStates();
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    private void release(boolean fingerUp) {
        if (fingerUp && mDragDirection > 0 && mOffset >= mRefresherHeight) {
            startPositiveRefresh();
        } else if (fingerUp && mDragDirection < 0 && mNegativeEnable && -mOffset >= mRefresherHeight) {
            startNegativeRefresh();
        } else {
            updateStates();
            animateTo(targetOffset());
        }
    }
}
