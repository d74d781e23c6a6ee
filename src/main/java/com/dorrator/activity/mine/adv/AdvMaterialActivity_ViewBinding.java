/*
 * Connects AdvMaterialActivity's annotated fields and its back-button handler to views found under
 * a source view, and undoes that in unbind.
 */
package com.dorrator.activity.mine.adv;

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

public class AdvMaterialActivity_ViewBinding implements Unbinder {
    private AdvMaterialActivity target;

    private View llBackView;

    @UiThread
    public AdvMaterialActivity_ViewBinding(AdvMaterialActivity target) {
        // Without an explicit source, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvMaterialActivity_ViewBinding(final AdvMaterialActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent, so the layout must contain all five
        // views and the back button.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        llBackView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap of the
        // back button calls onClick once.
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
        AdvMaterialActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTab = null;
        target.mVp = null;
        target.mTopView = null;
        target.mView = null;
        // Removing the listener releases the anonymous listener's hold on target.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
