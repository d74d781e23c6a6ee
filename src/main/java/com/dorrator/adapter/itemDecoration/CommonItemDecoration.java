/*
 * Sets item offsets so rows and columns are evenly spaced in linear, grid and staggered lists.
 * Each item is placed by its span index and span size across the list and by its group (row, or
 * column in a horizontal list) along it. Offsets are computed on a cross axis and a main axis,
 * then mapped onto left/top/right/bottom by orientation. Between-item gaps go only before items of
 * later groups, and edge padding goes on the outer sides, the first group and the last group.
 */
package com.dorrator.adapter.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even spacing for linear, grid and staggered lists, in pixels: horizontal is the gap between
 * columns (or between items of a horizontal list), vertical the gap between rows; left, top, right
 * and bottom are extra space at the edges of the whole list.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontal;
    private int mVertical;
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    public CommonItemDecoration(int horizontal, int vertical) {
        this(horizontal, vertical, 0, 0, 0, 0);
    }

    public CommonItemDecoration(int horizontal, int vertical, int left, int top, int right, int bottom) {
        mHorizontal = horizontal;
        mVertical = vertical;
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position and gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        // Defaults for a linear list: one span, and each item is its own group, so the last group
        // is the last position.
        int group = position;
        int lastGroup = count - 1;
        boolean vertical = true;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            // For a grid, the group is the row index (column in a horizontal grid), so all items
            // of one row get the same main-axis offsets.
            group = lookup.getSpanGroupIndex(position, spanCount);
            lastGroup = lookup.getSpanGroupIndex(count - 1, spanCount);
            vertical = grid.getOrientation() == RecyclerView.VERTICAL;
        } else if (lm instanceof LinearLayoutManager) {
            vertical = ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) lm;
            spanCount = staggered.getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = lp.getSpanIndex();
            if (lp.isFullSpan()) {
                spanIndex = 0;
                spanSize = spanCount;
            }
            // the last row of a staggered list is not known in advance
            group = position < spanCount ? 0 : 1;
            // With lastGroup -1 no item matches it, so a staggered list never gets bottom or right
            // edge padding.
            lastGroup = -1;
            vertical = staggered.getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        }
        int crossGap = vertical ? mHorizontal : mVertical;
        int mainGap = vertical ? mVertical : mHorizontal;
        // Splits each gap between neighbours so every span loses the same total. For example, with
        // spanCount 3 and a 30px gap: span 0 gets 0 and 20, span 1 gets 10 and 10, span 2 gets 20
        // and 0. Each item then loses 20px, and adjacent items are 30px apart.
        int crossStart = spanIndex * crossGap / spanCount;
        int crossEnd = crossGap - (spanIndex + spanSize) * crossGap / spanCount;
        if (spanIndex == 0) {
            crossStart += vertical ? mLeft : mTop;
        }
        // Uses >= so an item ending in the last span, including a full-span item, gets the end
        // edge.
        if (spanIndex + spanSize >= spanCount) {
            crossEnd += vertical ? mRight : mBottom;
        }
        // The first group gets the leading edge padding instead of a gap. Later groups get the gap
        // before them, so no gap appears above the first row.
        int mainStart = group > 0 ? mainGap : (vertical ? mTop : mLeft);
        int mainEnd = group == lastGroup ? (vertical ? mBottom : mRight) : 0;
        // Horizontal lists swap axes: the main axis is left/right and the cross axis is
        // top/bottom.
        if (vertical) {
            outRect.set(crossStart, mainStart, crossEnd, mainEnd);
        } else {
            outRect.set(mainStart, crossStart, mainEnd, crossEnd);
        }
    }
}
