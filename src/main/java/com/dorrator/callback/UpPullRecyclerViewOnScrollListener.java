/*
 * Turns RecyclerView scrolling into load-more and refresh callbacks. onScrolled records whether
 * the latest step moved toward later items, and once scrolling stops the edge checks use that
 * flag. Reaching the last item calls onUpLoadMoreData, and reaching the first item calls
 * onDwonRefreshData. The layout manager must be a LinearLayoutManager because the code casts to
 * one.
 */
package com.dorrator.callback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class UpPullRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
    private UpPullOnScrollListener listener;

    public UpPullRecyclerViewOnScrollListener(UpPullOnScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Direction of the most recent scroll step, read only after scrolling stops.
     */
    boolean isUpPull = false;

    //用户停止滚动的监听
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 获得布局管理器
        LinearLayoutManager ll = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Zero is RecyclerView.SCROLL_STATE_IDLE, so the edge checks run only once scrolling has
        // stopped.
        if (newState == 0) {
            //用户手指离开recyclerView并且不在进行滑动
            int i = ll.getItemCount(); // 获得总Item的数量
            int position = ll.findLastCompletelyVisibleItemPosition();// 获得最后一个完全显示的Item的position
            // Matches when the last item is fully shown, for example with 20 items and a last
            // visible position of 19.
            if (position == i - 1) {
                // 显示到最后一个Item
                if (isUpPull) {
                    listener.onUpLoadMoreData();
                }
            }
            //手指离开recyclerView并且recyclerView已经滑动到顶部
            int firstVisiableItem = ll.findFirstCompletelyVisibleItemPosition();
            // When all items fit on screen both edges match, but the direction flag lets only one
            // callback through.
            if (firstVisiableItem == 0) {
                if (!isUpPull) {
                    listener.onDwonRefreshData();
                }
            }
        }
    }

    //获取用户是上拉还是下拉,RecyclerView滑动的监听
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of zero or less counts as not pulling up, so a stop after no movement leads to a
        // refresh.
        isUpPull = dy > 0;//dy为上下滑动的坐标值
    }
}
