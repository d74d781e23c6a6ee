// Stand-in for the com.mbg.library pull-to-refresh layout, written from the app's callers.
package com.mbg.library;

import android.content.Context;
import android.view.View;

/**
 * The view that RefreshRelativeLayout shows above (positive) or below (negative) its content
 * while it is pulled or refreshing.
 */
public interface IRefresher {
    int STATE_IDLE = 0;
    int STATE_READY = 1;
    int STATE_REFRESHING = 2;
    int STATE_NO_MORE = 3;

    /** Creates the view once; positive tells which edge it sits at. */
    View getView(Context context, boolean positive);

    void onStateChanged(int state);

    /** True if the refresher can show that there is nothing more to load. */
    boolean showsNoMore();
}
