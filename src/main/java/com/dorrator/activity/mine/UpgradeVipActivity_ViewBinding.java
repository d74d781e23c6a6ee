/*
 * Binds UpgradeVipActivity's views with ButterKnife: it looks up the upgrade button, the loading
 * view and the back button in the decor view or the given source, stores the first two in the
 * activity's fields, and routes clicks on both buttons to onClick. unbind reverses this.
 */
package com.dorrator.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class UpgradeVipActivity_ViewBinding implements Unbinder {
    private UpgradeVipActivity target;

    private View viewTvUpgrade;
    private View viewLlBack;
    @UiThread
    public UpgradeVipActivity_ViewBinding(UpgradeVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpgradeVipActivity_ViewBinding(final UpgradeVipActivity target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.tv_upgrade, "field 'mTvUpgrade' and method 'onClick'");
        target.mTvUpgrade = Utils.castView(view, R.id.tv_upgrade, "field 'mTvUpgrade'", TextView.class);
        viewTvUpgrade = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLoadViewTwo = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadViewTwo'");
        // The back button has only a click binding, so it is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeVipActivity target = this.target;
        // Calling unbind a second time throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUpgrade = null;
        target.mLoadViewTwo = null;

        // Listeners are removed before the view references are dropped.
        viewTvUpgrade.setOnClickListener(null);
        viewTvUpgrade = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}
