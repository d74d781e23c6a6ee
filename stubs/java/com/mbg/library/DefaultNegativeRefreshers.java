// Stand-in for the com.mbg.library pull-to-refresh layout, written from the app's callers.
package com.mbg.library;

/**
 * Ready-made refreshers for pulling up.
 */
public class DefaultNegativeRefreshers {

    /**
     * Text refresher ("上拉加载更多", "释放立即加载", "正在加载...") that shows "没有更多了" while
     * loading more is switched off. lightText true gives white text on red.
     */
    public static class NegativeRefresherWithNodata extends TextRefresher {
        public NegativeRefresherWithNodata(boolean lightText) {
            super(lightText, true);
        }
    }
}
