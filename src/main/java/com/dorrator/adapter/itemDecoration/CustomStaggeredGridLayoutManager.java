package com.dorrator.adapter.itemDecoration;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

/**
 * Staggered grid that survives a data set changed while a layout pass is running: RecyclerView
 * then throws IndexOutOfBoundsException ("Inconsistency detected"), which is logged and the pass
 * skipped; the next pass lays the new data out.
 */
public class CustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private static final String TAG = CustomStaggeredGridLayoutManager.class.getSimpleName();

    public CustomStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
