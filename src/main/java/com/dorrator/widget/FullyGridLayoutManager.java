package com.dorrator.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager for lists inside a scrolling parent: with a wrap_content RecyclerView its
 * auto-measure lays out every row, so the list shows at full size, and scrolling in either
 * direction can be switched off so the parent scrolls instead.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private boolean mCanScrollHorizontally = true;
    private boolean mCanScrollVertically = true;

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        mCanScrollHorizontally = canScrollHorizontally;
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        mCanScrollVertically = canScrollVertically;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mCanScrollHorizontally && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return mCanScrollVertically && super.canScrollVertically();
    }
}
