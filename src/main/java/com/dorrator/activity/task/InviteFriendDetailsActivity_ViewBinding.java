/*
 * Binds the tab strip and pager fields of InviteFriendDetailsActivity and routes clicks on ll_back
 * to its onClick method through a ButterKnife debouncing listener. The back view is kept in a
 * field so unbind can detach that listener as well as clear the two fields.
 */
package com.dorrator.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class InviteFriendDetailsActivity_ViewBinding implements Unbinder {
    private InviteFriendDetailsActivity target;

    /**
     * Held only so unbind can remove the click listener set on it.
     */
    private View llBackView;

    @UiThread
    public InviteFriendDetailsActivity_ViewBinding(InviteFriendDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendDetailsActivity_ViewBinding(final InviteFriendDetailsActivity target, View source) {
        this.target = target;

        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        llBackView = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a fast double tap reaches onClick once.
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mVp = null;

        // Removing the listener releases the captured activity from the view.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
