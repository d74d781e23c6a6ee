/*
 * No-argument callback requesting a refresh of my team list.
 */
package com.dorrator.callback;

/**
 * 说明: 我的团队刷新
 */
public interface OnMineRefreshClickLinsenter {
       void onMineRefresh();
}
