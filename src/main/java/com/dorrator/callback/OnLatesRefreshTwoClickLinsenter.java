/*
 * Callback whose flag tells whether the latest list has finished loading.
 */
package com.dorrator.callback;

public interface OnLatesRefreshTwoClickLinsenter {

       void onLatestTwo(boolean isLoadFinished);
}
