/*
 * Looks up the subordinate screen's views by id under a root view, assigns them to the activity's
 * fields and sends clicks on the load-failed and back views to the activity's onClick through
 * debouncing listeners. unbind reverses this work. The two clickable views are also kept in this
 * object so their listeners can be removed later, and unbind may be called only once.
 */
package com.dorrator.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class SubordinateActivity_ViewBinding implements Unbinder {
    private SubordinateActivity target;

    /**
     * Keeps the load-failed view here as well, so unbind can clear its listener after the
     * activity's own field has been set to null.
     */
    private View view7f090283;
    private View view7f090235;

    @UiThread
    public SubordinateActivity_ViewBinding(SubordinateActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubordinateActivity_ViewBinding(final SubordinateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView' and method 'onClick'");
        target.mLoadFailedView = view;
        view7f090283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mWhiteView = Utils.findRequiredView(source, R.id.view_white, "field 'mWhiteView'");
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        // The back view is not stored on the activity; view7f090235 is the only reference to it,
        // and it is kept so the listener can be removed.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view7f090235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubordinateActivity target = this.target;
        // target is set to null on the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadFailedView = null;
        target.mTab = null;
        target.mVp = null;
        target.mWhiteView = null;
        target.mLoadingView = null;
        target.mTvCount = null;

        view7f090283.setOnClickListener(null);
        view7f090283 = null;
        view7f090235.setOnClickListener(null);
        view7f090235 = null;
    }
}
