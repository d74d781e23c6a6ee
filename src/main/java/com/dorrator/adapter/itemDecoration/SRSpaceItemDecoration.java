/*
 * Gives every item the same four offsets, set through the four-value constructor, whatever its
 * position in the list, so the first and last items get them too.
 */
package com.dorrator.adapter.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 设置Item 边距
 */

public class SRSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int topSpace;
    private int leftSpace;
    private int rightSpace;
    private int bottomSpace;

    /**
     * With this constructor the four side fields keep their default of 0, so items get no offsets.
     */
    public SRSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpace;
        outRect.bottom = bottomSpace; // item 底边距
        // item 之间 页边距
        outRect.right = rightSpace;
        outRect.top = topSpace;
    }


    // 设置 item 距离
    public SRSpaceItemDecoration(int topSpace, int leftSpace, int rightSpace, int bottomSpace) {
        this.topSpace = topSpace;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;


    }
}
