/*
 * Load-more callback passing the page number to load.
 */
package com.dorrator.callback;

/**
 * 说明: 加载更多监听
 */
public interface SnatchScrollViewLinstener {
       void onLoadMore(int page);
}
