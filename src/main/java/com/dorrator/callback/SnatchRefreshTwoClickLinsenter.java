/*
 * Callbacks reporting refresh completion with a flag, or a load failure.
 */
package com.dorrator.callback;

public interface SnatchRefreshTwoClickLinsenter {
       void  OnRefresh(boolean isFinished);
       void  onLoadFailed();
}
