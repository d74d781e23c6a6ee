/*
 * Wires the views of the ad upload screen's layout into AdvUploadActivity and routes their clicks
 * to its onClick method, following ButterKnife's Unbinder contract. The constructor looks up each
 * view by id inside a root view and assigns it to the activity's fields. For clickable views it
 * installs a debouncing listener that forwards to target.onClick, and it also keeps those views in
 * this object's own fields. unbind may run only once, after construction; it nulls the activity's
 * view fields and removes the listeners.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

/**
 * One instance serves one activity instance and holds a reference to it until unbind clears that
 * reference.
 */
public class AdvUploadActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as proof that it already
     * ran.
     */
    private AdvUploadActivity target;

    /**
     * Each of these fields keeps a view that got a click listener, so unbind can detach it later.
     * This includes ll_select, ll_back and ll_load_failed, which have no activity field.
     */
    private View ivHorizontal1View;
    private View ivVertical1View;
    private View tvNextView;
    private View rlVerticalView;
    private View rlVertical1View;
    private View rlHorizontalView;
    private View rlHorizontal1View;
    private View tvVerticalView;
    private View tvVertical1View;
    private View tvHorizontalView;
    private View tvHorizontal1View;
    private View llSelectView;
    private View llBackView;
    private View llLoadFailedView;

    /**
     * Uses the window's decor view as the lookup root, so every id below must be present in the
     * activity's current content. Call it only after the layout has been set.
     */
    @UiThread
    public AdvUploadActivity_ViewBinding(AdvUploadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view is the root searched for every id. A single missing view, or a view of the
     * wrong type, aborts construction with an exception whose description string names the field
     * or method.
     */
    @UiThread
    public AdvUploadActivity_ViewBinding(final AdvUploadActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType pairs the lookup with a class check, so a TextView field bound to
        // a view of another type fails here rather than at first use.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
        target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        target.mIvHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_horizontal, "field 'mIvHorizontal'", ImageView.class);
        // Field names and ids do not pair one to one: mHorizontalView gets ll_horizontal1 and
        // mVerticalView gets ll_vertical1.
        target.mHorizontalView = Utils.findRequiredView(source, R.id.ll_horizontal1, "field 'mHorizontalView'");
        target.mVerticalView = Utils.findRequiredView(source, R.id.ll_vertical1, "field 'mVerticalView'");
        target.mIvVeritical = Utils.findRequiredViewAsType(source, R.id.iv_vertical, "field 'mIvVeritical'", ImageView.class);
        // Clickable views are looked up once as plain Views and then cast for the field, so the
        // field and the listener share the same object.
        View view = Utils.findRequiredView(source, R.id.iv_horizontal1, "field 'mIvHorizontal1' and method 'onClick'");
        target.mIvHorizontal1 = Utils.castView(view, R.id.iv_horizontal1, "field 'mIvHorizontal1'", ImageView.class);
        // Stored so unbind can remove the listener. Otherwise the listener, which captures target,
        // keeps the activity reachable from the view.
        ivHorizontal1View = view;
        // DebouncingOnClickListener suppresses clicks that follow each other in quick succession.
        // Every listener here passes the clicked view to the same target.onClick, which must tell
        // sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHorizontalView2 = Utils.findRequiredView(source, R.id.ll_horizontal_2, "field 'mHorizontalView2'");
        target.mVerticalView2 = Utils.findRequiredView(source, R.id.ll_vertical2, "field 'mVerticalView2'");
        view = Utils.findRequiredView(source, R.id.iv_vertical1, "field 'mIvVeritical1' and method 'onClick'");
        target.mIvVeritical1 = Utils.castView(view, R.id.iv_vertical1, "field 'mIvVeritical1'", ImageView.class);
        ivVertical1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The rl_ containers are bound as plain View fields, so no cast is done for them.
        view = Utils.findRequiredView(source, R.id.rl_vertical, "field 'mVerView' and method 'onClick'");
        target.mVerView = view;
        rlVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_vertical_1, "field 'mVerView1' and method 'onClick'");
        target.mVerView1 = view;
        rlVertical1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_horizontal, "field 'mHorView' and method 'onClick'");
        target.mHorView = view;
        rlHorizontalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_horizontal1, "field 'mHorView1' and method 'onClick'");
        target.mHorView1 = view;
        rlHorizontal1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_industry is bound for display only and gets no listener.
        target.mIndustryView = Utils.findRequiredView(source, R.id.ll_industry, "field 'mIndustryView'");
        view = Utils.findRequiredView(source, R.id.tv_vertical, "field 'mTvVertical' and method 'onClick'");
        target.mTvVertical = Utils.castView(view, R.id.tv_vertical, "field 'mTvVertical'", TextView.class);
        tvVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vertical_1, "field 'mTvVertical1' and method 'onClick'");
        target.mTvVertical1 = Utils.castView(view, R.id.tv_vertical_1, "field 'mTvVertical1'", TextView.class);
        tvVertical1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_horizontal, "field 'mTvHorizontal' and method 'onClick'");
        target.mTvHorizontal = Utils.castView(view, R.id.tv_horizontal, "field 'mTvHorizontal'", TextView.class);
        tvHorizontalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_horizontal1, "field 'mTvHorizontal1' and method 'onClick'");
        target.mTvHorizontal1 = Utils.castView(view, R.id.tv_horizontal1, "field 'mTvHorizontal1'", TextView.class);
        tvHorizontal1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four time labels are display-only. The horizontal1 and vertical1 ids feed
        // mTvHorTime1 and mTvVerTime1.
        target.mTvhorizontalTime = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_time, "field 'mTvhorizontalTime'", TextView.class);
        target.mTvHorTime1 = Utils.findRequiredViewAsType(source, R.id.tv_horizontal1_time, "field 'mTvHorTime1'", TextView.class);
        target.mTvVerTime = Utils.findRequiredViewAsType(source, R.id.tv_vertical_time, "field 'mTvVerTime'", TextView.class);
        target.mTvVerTime1 = Utils.findRequiredViewAsType(source, R.id.tv_vertical1_time, "field 'mTvVerTime1'", TextView.class);
        // These three views are bound only for clicks, so this object's fields are the only
        // references it keeps to them.
        view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
        llSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
        llLoadFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reverses the constructor: it throws IllegalStateException if the bindings were already
     * cleared, and otherwise releases the activity and every view it bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        AdvUploadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind fails the check above.
        this.target = null;

        // Nulling the activity's fields lets the old views be collected even while the activity
        // object itself is still referenced.
        target.mTvTitle = null;
        target.mTopView = null;
        target.mTvSelect = null;
        target.mIvHorizontal = null;
        target.mHorizontalView = null;
        target.mVerticalView = null;
        target.mIvVeritical = null;
        target.mIvHorizontal1 = null;
        target.mHorizontalView2 = null;
        target.mVerticalView2 = null;
        target.mIvVeritical1 = null;
        target.mTvNext = null;
        target.mVerView = null;
        target.mVerView1 = null;
        target.mHorView = null;
        target.mHorView1 = null;
        target.mIndustryView = null;
        target.mTvVertical = null;
        target.mTvVertical1 = null;
        target.mTvHorizontal = null;
        target.mTvHorizontal1 = null;
        target.mTvhorizontalTime = null;
        target.mTvHorTime1 = null;
        target.mTvVerTime = null;
        target.mTvVerTime1 = null;

        // Removing each listener breaks the view's link to the activity through the listener's
        // captured target. It must run before the field is nulled, since the field is the only
        // handle to the view.
        ivHorizontal1View.setOnClickListener(null);
        ivHorizontal1View = null;
        ivVertical1View.setOnClickListener(null);
        ivVertical1View = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        rlVerticalView.setOnClickListener(null);
        rlVerticalView = null;
        rlVertical1View.setOnClickListener(null);
        rlVertical1View = null;
        rlHorizontalView.setOnClickListener(null);
        rlHorizontalView = null;
        rlHorizontal1View.setOnClickListener(null);
        rlHorizontal1View = null;
        tvVerticalView.setOnClickListener(null);
        tvVerticalView = null;
        tvVertical1View.setOnClickListener(null);
        tvVertical1View = null;
        tvHorizontalView.setOnClickListener(null);
        tvHorizontalView = null;
        tvHorizontal1View.setOnClickListener(null);
        tvHorizontal1View = null;
        llSelectView.setOnClickListener(null);
        llSelectView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        llLoadFailedView.setOnClickListener(null);
        llLoadFailedView = null;
    }
}
