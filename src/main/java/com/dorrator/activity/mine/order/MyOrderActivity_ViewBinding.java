/*
 * Binds MyOrderActivity's views from a root view and routes clicks on the back and home rows to
 * its onClick through debouncing listeners. It implements Unbinder directly instead of extending a
 * base binding. It keeps its own references to the two clicked views so unbind can detach their
 * listeners.
 */
package com.dorrator.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    private View backView;
    private View homeView;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mLoadView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadView'");
        target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
        View view;
        // The back row is both stored as mBackView and wired to onClick, so its required-view
        // message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'mBackView' and method 'onClick'");
        target.mBackView = view;
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBotomView = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBotomView'");
        // The home row is only clicked and never stored on the activity, so only this binding
        // holds it.
        view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
        homeView = view;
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
        MyOrderActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mVp = null;
        target.mLoadView = null;
        target.mTopView = null;
        target.mBackView = null;
        target.mBotomView = null;

        // Detaching the listeners drops the anonymous classes, which capture target.
        backView.setOnClickListener(null);
        backView = null;
        homeView.setOnClickListener(null);
        homeView = null;
    }
}
