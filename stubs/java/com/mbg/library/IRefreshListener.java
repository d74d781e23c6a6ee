// Stand-in for the com.mbg.library pull-to-refresh layout, written from the app's callers.
package com.mbg.library;

/**
 * Told when a pull down (positive) or a pull up (negative) refresh starts.
 */
public interface IRefreshListener {
    void onPositiveRefresh();

    void onNegativeRefresh();
}
