/*
 * Connects AdvMineInvoiceActivity's four annotated view fields to views found under a source view
 * and clears them in unbind. The back button and list clicks are wired in the activity's init
 * instead.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class AdvMineInvoiceActivity_ViewBinding implements Unbinder {
    private AdvMineInvoiceActivity target;

    @UiThread
    public AdvMineInvoiceActivity_ViewBinding(AdvMineInvoiceActivity target) {
        // The window's decor view is the default search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvMineInvoiceActivity_ViewBinding(AdvMineInvoiceActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing from the layout.
        target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvName'", TextView.class);
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvMineInvoiceActivity target = this.target;
        // Throws on a second call, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mTvName = null;
        target.mRefreshRelativeLayout = null;
        target.mLv = null;
    }
}
