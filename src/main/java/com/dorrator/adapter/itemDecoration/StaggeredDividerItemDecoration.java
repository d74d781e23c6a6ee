package com.dorrator.adapter.itemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Gap of the given dp between the cards of a staggered (waterfall) list: between the columns,
 * at the outer sides and below every card.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public StaggeredDividerItemDecoration(Context context, int spaceDp) {
        mSpace = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager
                && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = lp.isFullSpan() ? 0 : lp.getSpanIndex();
        }
        // every column keeps the same width: the side gaps add up to (spanCount + 1) * space
        outRect.left = mSpace - spanIndex * mSpace / spanCount;
        outRect.right = (spanIndex + 1) * mSpace / spanCount;
        outRect.top = position < spanCount ? mSpace : 0;
        outRect.bottom = mSpace;
    }
}
