package com.dorrator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position and asks for more content when it reaches the
 * bottom. A load-more call is made once; setLoadMoreComplete allows the next one, setLoading
 * blocks it (also used to stop loading after the last page). Its content is measured with an
 * AT_MOST height instead of UNSPECIFIED, so that the lists and grids in it grow with all their rows.
 */
public class CustomScrollView extends ScrollView {

    private ScrollViewListener mScrollViewListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoading;

    public interface ScrollViewListener {
        void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setLoading() {
        mLoading = true;
    }

    public void setLoadMoreComplete() {
        mLoading = false;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int widthSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight()
                + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        child.measure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        // Moving down and no room left below: the bottom has been reached.
        if (mOnLoadMoreListener != null && !mLoading && y > oldy && !canScrollVertically(1)) {
            mLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }
}
