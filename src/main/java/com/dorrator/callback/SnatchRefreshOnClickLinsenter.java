/*
 * Callbacks either to refresh the list or to search it by keyword.
 */
package com.dorrator.callback;

/**
 * 说明:  刷新点击
 */
public interface SnatchRefreshOnClickLinsenter {
       void onRefreshLinsenter();
       void  onSearchKeyword(String keyWord);
}
