/*
 * Callback whose flag tells whether loading of my team data has finished.
 */
package com.dorrator.callback;

/**
 * 说明:  我的团队数据刷新加载
 */
public interface OnMineRefreshTwoClickLinsenter {

       void onMineTwo(boolean isFinished);

}
