/*
 * Adds whole-row headers and footers to a GridView by wrapping the data adapter in WrapAdapter,
 * which lays out every header row, then the data, fillers to complete the last data row, then
 * every footer row. Each header or footer sits in its row's first cell inside a FullWidthLayout,
 * which measures it at the grid's full width, and FillerView cells fill the rest of the row. Cell
 * positions are mapped back to data positions both in the adapter and in the click listener, using
 * the header count times columns(). The column count feeds every mapping, so onMeasure notifies
 * the wrapper when it changes, and the internal scroll listener forwards to the caller's and
 * reports load-more at the end.
 */
package com.dorrator.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header and footer views that each span a whole row. The item click listener
 * gets positions in the data adapter (header cells not counted); header, footer and filler
 * cells are not clickable. setRefreshListener's onLoadMore runs when scrolling stops at the end.
 * Works best with a fixed android:numColumns.
 */
public class MyGridViewHeadFoot extends GridView {

    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private ListAdapter mAdapter;
    private WrapAdapter mWrapAdapter;
    /**
     * The value given to setNumColumns, used by columns() while the grid's own count is not known
     * yet.
     */
    private int mRequestedColumns;
    /**
     * Column count seen at the last measure, compared in onMeasure to detect a change.
     */
    private int mLastColumns;
    private OnScrollListener mUserScrollListener;
    private OnRefreshListener mRefreshListener;

    public interface OnRefreshListener {
        void onLoadMore();
    }

    public MyGridViewHeadFoot(Context context) {
        this(context, null);
    }

    public MyGridViewHeadFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is used here because the override below only stores the caller's listener, which
        // this internal one forwards to.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScrollStateChanged(view, scrollState);
                }
                // The last visible cell is the last wrapper cell, which may be a footer or filler;
                // with no data items this never fires.
                if (mRefreshListener != null && scrollState == SCROLL_STATE_IDLE && mAdapter != null
                        && mAdapter.getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    mRefreshListener.onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mUserScrollListener = l;
    }

    @Override
    public void setNumColumns(int numColumns) {
        mRequestedColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    public void addHeaderView(View v) {
        mHeaders.add(new FullWidthLayout(getContext(), v));
        changed();
    }

    public void addFooterView(View v) {
        mFooters.add(new FullWidthLayout(getContext(), v));
        changed();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches the old wrapper's observer from the previous data adapter.
        if (mWrapAdapter != null) mAdapter.unregisterDataSetObserver(mWrapAdapter.mInner);
        mAdapter = adapter;
        // Each call makes a new wrapper, which registers itself on the new adapter in its
        // constructor.
        mWrapAdapter = adapter == null ? null : new WrapAdapter();
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with 2 headers and 3 columns, cell 6 maps to data item 0; filler cells
                // past the last item fail the count check and are not reported.
                int dataPosition = position - mHeaders.size() * columns();
                if (mAdapter != null && dataPosition >= 0 && dataPosition < mAdapter.getCount()) {
                    listener.onItemClick(parent, view, dataPosition, id);
                }
            }
        });
    }

    private void changed() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        // Before measuring with auto_fit the grid reports no positive count, so the requested
        // value is used, and at least 1 is returned so the divisions that use it cannot divide by
        // zero.
        int n = getNumColumns() > 0 ? getNumColumns() : mRequestedColumns;
        return Math.max(1, n);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With auto_fit the column count is only known now; the cell count depends on it.
        if (mLastColumns != columns()) {
            mLastColumns = columns();
            changed();
        }
    }

    /** Holds a header or footer and measures it across the whole grid. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context, View child) {
            super(context);
            addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The holder sits in one cell but is measured across the grid's inner width so it
            // spans the row; before the grid has a width, the given spec is used.
            int full = MyGridViewHeadFoot.this.getMeasuredWidth() - MyGridViewHeadFoot.this.getPaddingLeft()
                    - MyGridViewHeadFoot.this.getPaddingRight();
            if (full > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(full, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Empty cell that ends a row. A grid row is as high as its last cell, so in a header or
     * footer row it copies the holder's height, and in the last data row it holds an invisible
     * copy of a data cell.
     */
    private static class FillerView extends FrameLayout {
        /**
         * The header or footer holder of this filler's row, or null in the last data row.
         */
        View mRowFirst;

        FillerView(Context context) {
            super(context);
            // Invisible rather than gone, so the cell keeps its space in the row.
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (mRowFirst == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // Copies the holder's measured height, so the filler does not change the row's
                // height.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mRowFirst.getMeasuredHeight());
            }
        }
    }

    /**
     * Cells: each header (one row: the header then fillers), the data, fillers to end the last
     * data row, then each footer row.
     */
    private class WrapAdapter extends BaseAdapter {
        private final DataSetObserver mInner = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        WrapAdapter() {
            mAdapter.registerDataSetObserver(mInner);
        }

        private int dataCells() {
            int n = mAdapter.getCount();
            int cols = columns();
            // Rounds the data up to whole rows: 7 items in 3 columns give 9 cells.
            return (n + cols - 1) / cols * cols;
        }

        @Override
        public int getCount() {
            // Example: 1 header, 1 footer, 3 columns and 7 items give (1 + 1) × 3 + 9 = 15 cells.
            return (mHeaders.size() + mFooters.size()) * columns() + dataCells();
        }

        /** The data position of a cell, or -1 for header, footer and filler cells. */
        private int dataPosition(int position) {
            int p = position - mHeaders.size() * columns();
            return p >= 0 && p < mAdapter.getCount() ? p : -1;
        }

        /** The header or footer holder of a cell's row, or null in the data rows. */
        private View fixedView(int position) {
            int cols = columns();
            int headerCells = mHeaders.size() * cols;
            if (position < headerCells) {
                return mHeaders.get(position / cols);
            }
            // Cells after the data cells belong to footers: with 1 header, 3 columns and 9 data
            // cells, cell 14 gives footerCell 2, footer 0.
            int footerCell = position - headerCells - dataCells();
            return footerCell >= 0 ? mFooters.get(footerCell / cols) : null;
        }

        @Override
        public Object getItem(int position) {
            int p = dataPosition(position);
            return p < 0 ? null : mAdapter.getItem(p);
        }

        @Override
        public long getItemId(int position) {
            int p = dataPosition(position);
            return p < 0 ? -1 : mAdapter.getItemId(p);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header, footer and filler cells are disabled, so not all items are.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = dataPosition(position);
            return p >= 0 && mAdapter.isEnabled(p);
        }

        @Override
        public int getViewTypeCount() {
            // One extra type beyond the data adapter's, used by fillers.
            return mAdapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int p = dataPosition(position);
            if (p >= 0) {
                return mAdapter.getItemViewType(p);
            }
            View fixed = fixedView(position);
            // Only the first cell of a header or footer row holds the holder; the rest are
            // fillers.
            boolean rowStart = position % columns() == 0;
            // Holders are never recycled; fillers share the extra type.
            return fixed != null && rowStart ? ITEM_VIEW_TYPE_IGNORE : mAdapter.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = dataPosition(position);
            if (p >= 0) {
                return mAdapter.getView(p, convertView, parent);
            }
            View fixed = fixedView(position);
            int cols = columns();
            // The holder is returned as-is, never taken from convertView.
            if (fixed != null && position % cols == 0) {
                return fixed;
            }
            FillerView filler = convertView instanceof FillerView ? (FillerView) convertView : new FillerView(parent.getContext());
            filler.mRowFirst = fixed;
            // A reused filler may still hold the copy from an earlier use, so it is emptied before
            // being set up again.
            filler.removeAllViews();
            if (fixed == null) {
                // In the last data row the filler holds a fresh view of the last data item, so it
                // measures like a data cell while staying invisible.
                filler.addView(mAdapter.getView(mAdapter.getCount() - 1, null, parent));
            }
            return filler;
        }
    }
}
