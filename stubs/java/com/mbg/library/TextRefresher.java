// Stand-in for the com.mbg.library pull-to-refresh layout, written from the app's callers.
package com.mbg.library;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A refresher that shows a line of text and, while refreshing, a small spinner: grey text on light
 * grey, or with lightText white text on red.
 */
class TextRefresher implements IRefresher {
    private final boolean mLightText;
    private final boolean mShowsNoMore;
    private boolean mPositive;
    private LinearLayout mView;
    private TextView mTextView;
    private ProgressBar mProgressBar;

    TextRefresher(boolean lightText, boolean showsNoMore) {
        mLightText = lightText;
        mShowsNoMore = showsNoMore;
    }

    @Override
    public View getView(Context context, boolean positive) {
        mPositive = positive;
        if (mView == null) {
            mView = new LinearLayout(context);
            mView.setOrientation(LinearLayout.HORIZONTAL);
            mView.setGravity(Gravity.CENTER);
            mView.setBackgroundColor(Color.parseColor(mLightText ? "#D82D11" : "#F5F5F5"));
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                    context.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
            progressParams.rightMargin = size / 2;
            mView.addView(mProgressBar, progressParams);
            mTextView = new TextView(context);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mTextView.setTextColor(mLightText ? Color.WHITE : Color.parseColor("#666666"));
            mView.addView(mTextView);
        }
        onStateChanged(STATE_IDLE);
        return mView;
    }

    @Override
    public void onStateChanged(int state) {
        if (mView == null) {
            return;
        }
        mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        String text;
        switch (state) {
            case STATE_READY:
                text = mPositive ? "释放立即刷新" : "释放立即加载";
                break;
            case STATE_REFRESHING:
                text = mPositive ? "正在刷新..." : "正在加载...";
                break;
            case STATE_NO_MORE:
                text = "没有更多了";
                break;
            default:
                text = mPositive ? "下拉刷新" : "上拉加载更多";
                break;
        }
        mTextView.setText(text);
    }

    @Override
    public boolean showsNoMore() {
        return mShowsNoMore;
    }
}
