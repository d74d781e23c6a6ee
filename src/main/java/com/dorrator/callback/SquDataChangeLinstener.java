/*
 * No-argument callback asking the listener to refresh its data.
 */
package com.dorrator.callback;

public interface SquDataChangeLinstener {

         void onRefreshData();
}
