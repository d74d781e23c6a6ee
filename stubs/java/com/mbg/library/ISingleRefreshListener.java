// Stand-in for the com.mbg.library pull-to-refresh layout, written from the app's callers.
package com.mbg.library;

/**
 * Told when a refresh in the one direction it was added for starts.
 */
public interface ISingleRefreshListener {
    void onRefresh();
}
