// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), written from the app's callers.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row that holds sub rows. The adapter's expandAll puts the sub rows into its data right after
 * the row. The level orders the nesting: a parent's level is lower than its children's.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
