/*
 * Computes per-item offsets for a grid so that every column loses the same width. The column is
 * the item's adapter position modulo spanCount, and the left and right shares are scaled from that
 * column. With includeEdge the outer edges and the first row get spacing as well, and every row
 * gets a bottom gap. Without it, only rows after the first get a top gap.
 */
package com.dorrator.adapter.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

//RecyclerView 网格状 添加间距 工具类
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * @param spanCount   列数
     * @param spacing     间距(像素)
     * @param includeEdge 是否包含边缘间距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount; // 当前item在一横排中的列号

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left 30, 20, 10 and
            // right 10, 20, 30. That gives 30 at both outer edges, 10+20=30 between neighbours,
            // and 40 taken from every column.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // item 是一横排列表的第一行 加顶部间距
            if (position < spanCount) {
                outRect.top = spacing;
            }
            // item 的底部间距，一横排 跟顶部间距公式一致
            outRect.bottom = spacing;

        } else {
            // item 的左间距
            outRect.left = column * spacing / spanCount;
            // item 的右间距
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            // item 不是第一横排 加顶部间距
            if (position >= spanCount) {
                // With spanCount 3 and spacing 30, columns get left 0, 10, 20 and right 20, 10, 0,
                // so each loses 20 and neighbours sit 30 apart.
                outRect.top = spacing;
            }
        }
    }
}
