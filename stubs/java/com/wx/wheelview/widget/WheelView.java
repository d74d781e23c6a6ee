// Stand-in for the com.wx.wheelview wheel picker, written from the app's callers.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a list of WHEEL_SIZE rows whose middle row is the selection. Scrolling stops with
 * a row snapped into the middle, which is then reported to the OnWheelItemSelectedListener. The
 * selection is also reported when the listener is set and when new data is set, so the listener
 * always knows the row shown.
 */
public class WheelView<T> extends ListView {
    private static final int WHEEL_SIZE = 5;
    private static final int HALF = WHEEL_SIZE / 2;

    /**
     * Only None and Holo are here. The com.wx.wheelview wheel also has a Common skin, which this
     * stub neither offers nor draws.
     */
    public enum Skin {
        None, Holo
    }

    /** Colours and text sizes (sp) of the rows; the border colour is used by Skin.Holo. */
    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int holoBorderColor = Color.LTGRAY;
        public float textSize = 16;
        public float selectedTextSize = 16;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t, WheelView wheelView);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mBorderPaint = new Paint();
    private final int mItemHeight;
    private final RowAdapter mRowAdapter = new RowAdapter();

    private BaseWheelAdapter<T> mWheelAdapter;
    private List<T> mList = new ArrayList<>();
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> mListener;
    private int mCurrentPosition;
    private int mHighlightPosition;
    private boolean mReportPending;
    private final Runnable mSnapTask = new Runnable() {
        @Override
        public void run() {
            snap();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mBorderPaint.setStrokeWidth(Math.max(1, mItemHeight / 40f));
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setAdapter(mRowAdapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Snapped on the next turn, once the list has finished its touch handling.
                    mHandler.removeCallbacks(mSnapTask);
                    mHandler.post(mSnapTask);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int center = centerIndex();
                if (center >= 0 && center != mHighlightPosition) {
                    mHighlightPosition = center;
                    restyleVisibleRows();
                }
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        if (adapter != null) {
            adapter.setData(mList);
        }
        mRowAdapter.notifyDataSetChanged();
        setSelectionFromTop(mCurrentPosition, 0);
    }

    /** Keeps the selected index (within the new size) and reports the row now selected. */
    public void setWheelData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(mList);
        }
        mCurrentPosition = Math.max(0, Math.min(mCurrentPosition, mList.size() - 1));
        mHighlightPosition = mCurrentPosition;
        mRowAdapter.notifyDataSetChanged();
        setSelectionFromTop(mCurrentPosition, 0);
        reportSelection();
    }

    public void setSkin(Skin skin) {
        mSkin = skin == null ? Skin.None : skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style == null ? new WheelViewStyle() : style;
        setBackgroundColor(mStyle.backgroundColor);
        restyleVisibleRows();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
        reportSelection();
    }

    /** Reports the selection on the next main-loop turn, once for several calls in a row. */
    private void reportSelection() {
        if (mReportPending) {
            return;
        }
        mReportPending = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mReportPending = false;
                if (mListener != null && mCurrentPosition >= 0 && mCurrentPosition < mList.size()) {
                    mListener.onItemSelected(mCurrentPosition, mList.get(mCurrentPosition), WheelView.this);
                }
            }
        });
    }

    /** Index of the data row nearest the middle, or -1 with no rows laid out. */
    private int centerIndex() {
        if (getChildCount() == 0 || mList.isEmpty()) {
            return -1;
        }
        int index = getFirstVisiblePosition();
        if (-getChildAt(0).getTop() > mItemHeight / 2) {
            index++;
        }
        return Math.max(0, Math.min(index, mList.size() - 1));
    }

    private void snap() {
        int index = centerIndex();
        if (index < 0) {
            return;
        }
        int delta = (index - getFirstVisiblePosition()) * mItemHeight + getChildAt(0).getTop();
        if (delta != 0) {
            scrollListBy(delta);
        }
        mHighlightPosition = index;
        restyleVisibleRows();
        if (index != mCurrentPosition) {
            mCurrentPosition = index;
            reportSelection();
        }
    }

    private void restyleVisibleRows() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            int index = first + i - HALF;
            if (index >= 0 && index < mList.size()) {
                styleRow(getChildAt(i), index == mHighlightPosition);
            }
        }
    }

    private void styleRow(View view, boolean selected) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                styleRow(group.getChildAt(i), selected);
            }
        }
    }

    /**
     * Always in touch mode, so the list keeps no selection of its own and setSelectionFromTop only
     * positions the rows (outside touch mode it would move a list selection instead).
     */
    @Override
    public boolean isInTouchMode() {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            mBorderPaint.setColor(mStyle.holoBorderColor);
            float top = (getHeight() - mItemHeight) / 2f;
            canvas.drawLine(0, top, getWidth(), top, mBorderPaint);
            canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mBorderPaint);
        }
    }

    /** The data rows with HALF empty rows above and below, so each data row can reach the middle. */
    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mWheelAdapter == null ? 0 : mList.size() + HALF * 2;
        }

        @Override
        public Object getItem(int position) {
            int index = position - HALF;
            return index >= 0 && index < mList.size() ? mList.get(index) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - HALF;
            return index >= 0 && index < mList.size() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position - HALF;
            View view;
            if (index >= 0 && index < mList.size()) {
                view = mWheelAdapter.getView(index, convertView, parent);
                styleRow(view, index == mHighlightPosition);
            } else {
                view = convertView != null ? convertView : new View(parent.getContext());
            }
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            return view;
        }
    }
}
