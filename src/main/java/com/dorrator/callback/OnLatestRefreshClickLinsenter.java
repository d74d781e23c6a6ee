/*
 * No-argument callback requesting a refresh of the latest list.
 */
package com.dorrator.callback;

public interface OnLatestRefreshClickLinsenter {

       void onLatesRefresh();

}
