// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), written from the app's callers.
package com.chad.library.adapter.base.entity;

/**
 * A list row that names its own view type; BaseMultiItemQuickAdapter picks the layout by it.
 */
public interface MultiItemEntity {
    int getItemType();
}
