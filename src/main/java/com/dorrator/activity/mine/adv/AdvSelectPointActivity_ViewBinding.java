/*
 * Binds an AdvSelectPointActivity to its layout: the two-argument constructor finds each required
 * view under the given root, writes it into the activity's fields, and gives three of them
 * debounced click listeners that pass the clicked view to the activity's onClick. Those three
 * clickable views are also kept in this object so unbind can detach their listeners. unbind may
 * run only once after binding; it nulls every bound field on the activity and every view reference
 * held here.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

/**
 * <p>
 * 选择定点投放
 */
public class AdvSelectPointActivity_ViewBinding implements Unbinder {
    private AdvSelectPointActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View view2131298004;
    private View view2131297819;
    private View view2131296821;

    @UiThread
    public AdvSelectPointActivity_ViewBinding(AdvSelectPointActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvSelectPointActivity_ViewBinding(final AdvSelectPointActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the quoted field or method when the id is
        // absent under source, so a layout missing any of these views breaks binding at once.
        target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
        target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
        // tv_title1 is both a field and a click target, so it is looked up once, cast to TextView
        // for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1' and method 'onClick'");
        target.mTvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
        view2131298004 = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, then hands the view to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        view2131297819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_back has no field on the activity; it is looked up only to receive a click listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view2131296821 = view;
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
        AdvSelectPointActivity target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so the check above catches any later call.
        this.target = null;

        target.mEmptyView = null;
        target.mTopView = null;
        target.mTvTitle1 = null;
        target.mTvTitle = null;
        target.mLv = null;
        target.mRefreshRelativeLayout = null;
        target.mCb = null;
        target.mTvNext = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        view2131298004.setOnClickListener(null);
        view2131298004 = null;
        view2131297819.setOnClickListener(null);
        view2131297819 = null;
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
    }
}
