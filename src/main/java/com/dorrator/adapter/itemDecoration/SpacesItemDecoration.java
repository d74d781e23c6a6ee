/*
 * Applies the four configured offsets to each item, then clears one horizontal side chosen by
 * whether the item's layout position is even or odd.
 */
package com.dorrator.adapter.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpace;
    private int leftSpace;
    private int rightSpace;
    private int bottomSpace;

    public SpacesItemDecoration(int topSpace, int leftSpace, int rightSpace, int bottomSpace) {
        this.topSpace = topSpace;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;
        outRect.top = topSpace;

        // Even positions lose the left offset and odd ones lose the right, so position 0 keeps
        // only rightSpace and position 1 keeps only leftSpace.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0;
        } else {
            outRect.right = 0;
        }
    }
}
