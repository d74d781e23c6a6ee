/*
 * Binds NegotiationHistoryActivity's list and refresh layout from a root view, after the base
 * title binding. It routes clicks on the bottom and back rows to the activity's single onClick
 * through debouncing listeners. References to those two rows are kept only so unbind can detach
 * their listeners. The one-argument constructor uses the window's decor view as the root.
 */
package com.dorrator.activity.mine.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class NegotiationHistoryActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private NegotiationHistoryActivity target;

    private View bottomView;
    private View backView;

    @UiThread
    public NegotiationHistoryActivity_ViewBinding(NegotiationHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NegotiationHistoryActivity_ViewBinding(final NegotiationHistoryActivity target, View source) {
        // The base binding runs first so the title views are bound before this class's own.
        super(target, source);

        this.target = target;

        target.mExView = Utils.findRequiredViewAsType(source, R.id.exl, "field 'mExView'", ExpandableListView.class);
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        View view;
        // The bottom row is only clicked and never stored on the activity.
        view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onClick'");
        bottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NegotiationHistoryActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExView = null;
        target.mRefreshRelativeLayout = null;

        // Detaching the listeners drops the anonymous classes, which capture target.
        bottomView.setOnClickListener(null);
        bottomView = null;
        backView.setOnClickListener(null);
        backView = null;

        // The base part is released last, after this class's own fields.
        super.unbind();
    }
}
