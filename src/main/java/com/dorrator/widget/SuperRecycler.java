/*
 * Calls onBottom each time scrolling comes to rest with no more content below.
 */
package com.dorrator.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that calls OnBottomCallback.onBottom when scrolling stops at the end of the list.
 */
public class SuperRecycler extends RecyclerView {

    private OnBottomCallback mOnBottomCallback;

    public interface OnBottomCallback {
        void onBottom();
    }

    public SuperRecycler(Context context) {
        this(context, null);
    }

    public SuperRecycler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Needs an idle state, a callback and a non-empty adapter; !canScrollVertically(1)
                // means nothing is left below. The check runs only on a scroll state change, so a
                // list too short to scroll reports only after a drag settles.
                if (newState == SCROLL_STATE_IDLE && mOnBottomCallback != null && getAdapter() != null
                        && getAdapter().getItemCount() > 0 && !canScrollVertically(1)) {
                    mOnBottomCallback.onBottom();
                }
            }
        });
    }

    public void setOnBottomCallback(OnBottomCallback onBottomCallback) {
        mOnBottomCallback = onBottomCallback;
    }
}
