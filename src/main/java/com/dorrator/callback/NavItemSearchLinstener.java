/*
 * Callback that starts a ranking-list search for the given keyword.
 */
package com.dorrator.callback;

/**
 * 说明: 排行榜搜索
 */
public interface NavItemSearchLinstener {

       void onStartSearck(String keyword);
}
