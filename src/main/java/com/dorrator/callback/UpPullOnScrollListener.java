/*
 * Scroll callbacks driven by UpPullRecyclerViewOnScrollListener: load more at the list's end, or
 * refresh at its top.
 */
package com.dorrator.callback;

public interface UpPullOnScrollListener {
    /** 向上滑动执行 */
    public void onUpLoadMoreData();
    /** 向下滑动执行 */
    public void onDwonRefreshData();
}
