/*
 * Binds GroupBookingOrderActivity's tab strip, pager and loading view from a root view, on top of
 * the base title binding, and clears them on unbind. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.dorrator.activity.mine.order;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class GroupBookingOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private GroupBookingOrderActivity target;

    @UiThread
    public GroupBookingOrderActivity_ViewBinding(GroupBookingOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupBookingOrderActivity_ViewBinding(GroupBookingOrderActivity target, View source) {
        // The base binding runs first so the title views are bound before this class's own.
        super(target, source);

        this.target = target;

        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mLoadView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadView'");
    }

    @Override
    public void unbind() {
        GroupBookingOrderActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mVp = null;
        target.mLoadView = null;

        // Own fields are cleared before the base binding releases its part.
        super.unbind();
    }
}
