/*
 * Looks up NavItemActivity's layout views into its fields and routes clicks on the retry view,
 * search box and back button to its onClick(View); unbind() reverses all of it.
 */
package com.dorrator.activity.home.costume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class NavItemActivity_ViewBinding implements Unbinder {
    private NavItemActivity target;

    private View view2131296821;
    private View view2131296899;
    private View view2131296479;

    @UiThread
    public NavItemActivity_ViewBinding(NavItemActivity target) {
        // Uses the window's decor view as root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NavItemActivity_ViewBinding(final NavItemActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field or method in that error.
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'mRlTop'", RelativeLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadingView'");
        view = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView' and method 'onClick'");
        target.mLoadFailedView = view;
        view2131296899 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onClick'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Back has no field; the view is kept only so unbind() can clear its listener.
        view2131296821 = view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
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
        NavItemActivity target = this.target;
        // A second unbind() call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTop = null;
        target.tab = null;
        target.vp = null;
        target.mLoadingView = null;
        target.mLoadFailedView = null;
        target.mEtSearch = null;

        // Clearing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        view2131296899.setOnClickListener(null);
        view2131296899 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
    }
}
