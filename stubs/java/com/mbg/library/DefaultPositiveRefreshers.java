// Stand-in for the com.mbg.library pull-to-refresh layout, written from the app's callers.
package com.mbg.library;

/**
 * Ready-made refreshers for pulling down.
 */
public class DefaultPositiveRefreshers {

    /**
     * Text refresher ("下拉刷新", "释放立即刷新", "正在刷新..."; the load texts when used at the
     * bottom). lightText true gives white text on red.
     */
    public static class PositiveRefresherWithText extends TextRefresher {
        public PositiveRefresherWithText(boolean lightText) {
            super(lightText, false);
        }
    }
}
