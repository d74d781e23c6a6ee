/*
 * Callback pair marking the start and the end of a loading phase.
 */
package com.dorrator.callback;

/**
 * 说明: 加载状况
 */
public interface LoadingLinstener {

    void onLoading();

    void onLoadedFinish();

}
