/*
 * Binds the order-list activity's fields and click handler to its layout. Four fields are looked
 * up by id, and three views get debouncing listeners that pass each tap to the activity's onClick.
 * Those three views are also kept here so that unbind can later detach their listeners. unbind may
 * run only once.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AdvOrderListActivity_ViewBinding implements Unbinder {
    private AdvOrderListActivity target;

    private View viewLlBack;
    private View viewIv;
    private View viewLlInvoice;

    @UiThread
    public AdvOrderListActivity_ViewBinding(AdvOrderListActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvOrderListActivity_ViewBinding(final AdvOrderListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is missing from the layout or has the
        // wrong type.
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
        target.mView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mView'");
        // These views get only a listener and no activity field, so the private copy is the only
        // way unbind can reach them.
        view = Utils.findRequiredView(source, R.id.iv, "method 'onClick'");
        viewIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'onClick'");
        viewLlInvoice = view;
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
        AdvOrderListActivity target = this.target;
        // A second unbind throws here, because this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mVp = null;
        target.mTopView = null;
        target.mView = null;

        // Detaching the listeners releases their references to the activity.
        viewIv.setOnClickListener(null);
        viewIv = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewLlInvoice.setOnClickListener(null);
        viewLlInvoice = null;
    }
}
