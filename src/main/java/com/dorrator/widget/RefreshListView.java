/*
 * Adds pull-to-refresh and load-at-end to a ListView. The header row is hidden by a negative top
 * padding equal to its height. Touch moves at the top of the list pull it into view through the
 * pull, release and refreshing states, and releasing past full height calls onRefresh. When
 * scrolling stops with the last position on screen, the footer row shows and onLoadMore runs. Each
 * stays in its loading state until the owner calls refreshComplete, LoadFinish or resetStatus, so
 * no second refresh starts while one runs, and no load-more starts while either runs.
 */
package com.dorrator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrator.R;

/**
 * ListView with pull-down refresh (a header, the list's only header, so item positions start at
 * 1) and load-more when scrolling stops at the end (a footer). Neither header nor footer is
 * clickable.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * IDLE and REFRESHING set the header padding themselves; PULL and RELEASE leave it to the
     * touch handler.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private LinearLayout mHeader;
    private TextView mHeaderText;
    private ProgressBar mHeaderBar;
    /**
     * Height shared by the header and footer rows; the header is hidden by its negative value as
     * top padding.
     */
    private int mHeaderHeight;
    private LinearLayout mFooterContent;
    private TextView mFooterText;
    private ProgressBar mFooterBar;

    private int mState;
    /**
     * Stays true from the start of a load-more until it is ended, which blocks repeat onLoadMore
     * calls.
     */
    private boolean mLoadingMore;
    /**
     * Blocks load-more until resetStatus or setLoadMoreEnd(false) clears it.
     */
    private boolean mLoadMoreEnd;
    /**
     * True from the first downward move that takes over the gesture until UP or CANCEL.
     */
    private boolean mPulling;
    /**
     * -1 means no gesture start has been recorded yet.
     */
    private float mDownY = -1;
    private onRefreshListener mOnRefreshListener;

    public interface onRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = dp(50);
        mHeader = new LinearLayout(context);
        LinearLayout headerContent = makeRow(context);
        mHeaderBar = (ProgressBar) headerContent.getChildAt(0);
        mHeaderText = (TextView) headerContent.getChildAt(1);
        // The content gets a fixed height inside an outer row, so padding on the outer row can
        // slide it out of view.
        mHeader.addView(headerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        // Added as non-selectable, so tapping it gives no item click.
        addHeaderView(mHeader, null, false);
        mFooterContent = makeRow(context);
        mFooterBar = (ProgressBar) mFooterContent.getChildAt(0);
        mFooterText = (TextView) mFooterContent.getChildAt(1);
        LinearLayout footer = new LinearLayout(context);
        footer.addView(mFooterContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        // Only mFooterContent is hidden later, so the footer view stays in the list and keeps the
        // last position.
        addFooterView(footer, null, false);
        setState(STATE_IDLE);
        showFooter(false, 0);
        // The list watches its own scrolling to detect when load-more should start.
        super.setOnScrollListener(this);
    }

    private LinearLayout makeRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        row.addView(bar);
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(0xFF999999);
        tv.setPadding(dp(8), 0, 0, 0);
        row.addView(tv);
        return row;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(onRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /** Ends a running refresh or load-more. */
    public void refreshComplete() {
        // Always hides the header. The footer is hidden only if a load-more was running, so a
        // no-more footer from LoadFinish stays.
        setState(STATE_IDLE);
        if (mLoadingMore) {
            mLoadingMore = false;
            showFooter(false, 0);
        }
    }

    /** Ends loading and shows that nothing more is to come; no further load-more calls. */
    public void LoadFinish() {
        setState(STATE_IDLE);
        mLoadingMore = false;
        mLoadMoreEnd = true;
        // Shows the no-more text without a spinner, because showFooter shows the spinner only with
        // the loading text.
        showFooter(true, R.string.widget_no_more);
    }

    /** Back to the start: nothing running, footer hidden, load-more allowed. */
    public void resetStatus() {
        setState(STATE_IDLE);
        mLoadingMore = false;
        mLoadMoreEnd = false;
        showFooter(false, 0);
    }

    public void setLoadMoreEnd(boolean loadMoreEnd) {
        mLoadMoreEnd = loadMoreEnd;
        // Clearing the flag hides a no-more footer, but leaves the loading footer of a load-more
        // that is still running.
        if (!loadMoreEnd && !mLoadingMore) {
            showFooter(false, 0);
        }
    }

    public boolean isLoadMoreEnd() {
        return mLoadMoreEnd;
    }

    private void setState(int state) {
        mState = state;
        mHeaderBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        // IDLE hides the header fully and REFRESHING shows it at full height.
        if (state == STATE_IDLE) {
            setHeaderPadding(-mHeaderHeight);
        } else if (state == STATE_REFRESHING) {
            setHeaderPadding(0);
        }
        mHeaderText.setText(state == STATE_REFRESHING ? R.string.widget_refreshing
                : state == STATE_RELEASE ? R.string.widget_release_to_refresh : R.string.widget_pull_to_refresh);
    }

    private void setHeaderPadding(int top) {
        mHeader.setPadding(0, top, 0, 0);
    }

    private void showFooter(boolean show, int textRes) {
        mFooterContent.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            mFooterText.setText(textRes);
            // The spinner's visibility follows the text, so callers only choose the text.
            mFooterBar.setVisibility(textRes == R.string.widget_loading_more ? VISIBLE : GONE);
        }
    }

    private boolean atTop() {
        View first = getChildAt(0);
        // At top only when position 0 (the header) is first and its top has not scrolled above the
        // top padding; an empty layout also counts.
        return getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= getListPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE with no recorded DOWN starts measuring from this point.
                if (mDownY < 0) {
                    mDownY = ev.getY();
                }
                // Once pulling has started it continues even if the list is no longer at its top.
                if (mState != STATE_REFRESHING && (mPulling || atTop())) {
                    // Half the finger travel, as drag resistance: a 140px drag gives 70, past a
                    // 50px header at density 1, so the state becomes RELEASE.
                    int pulled = (int) ((ev.getY() - mDownY) / 2);
                    if (pulled > 0) {
                        if (!mPulling) {
                            // The list stops tracking this gesture, so the release is no click.
                            mPulling = true;
                            // A copy is sent so that ev itself stays a MOVE; the copy is recycled
                            // once it has been handled.
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                        // The padding runs from -height (hidden) upward; past zero, extra space
                        // opens above the header.
                        setHeaderPadding(pulled - mHeaderHeight);
                        int state = pulled >= mHeaderHeight ? STATE_RELEASE : STATE_PULL;
                        // Avoids resetting the text and visibility on every move.
                        if (state != mState) {
                            setState(state);
                        }
                        return true;
                    } else if (mPulling) {
                        setState(STATE_IDLE);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                if (mPulling) {
                    mPulling = false;
                    // Only a real release in RELEASE starts a refresh; a cancel or a short pull
                    // snaps back.
                    if (mState == STATE_RELEASE && ev.getAction() == MotionEvent.ACTION_UP) {
                        setState(STATE_REFRESHING);
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                        }
                    } else {
                        setState(STATE_IDLE);
                    }
                    // Consumed, so the end of a pull reaches no item.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Counts only the data rows, leaving out the header and the footer.
        int dataCount = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        // getCount() - 1 is the footer's position, so this asks whether the footer row is laid out
        // on screen.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && dataCount > 0 && !mLoadingMore && !mLoadMoreEnd && mState != STATE_REFRESHING
                && mOnRefreshListener != null) {
            // Set before the callback, so a scroll stop during loading does not call it again.
            mLoadingMore = true;
            showFooter(true, R.string.widget_loading_more);
            mOnRefreshListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
