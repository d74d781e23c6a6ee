/*
 * Connects AdvCountActivity to its layout. It finds the title, top bar and two count views by id
 * in the activity's window, and sends clicks on ll_back and ll_load_failed to the activity's
 * onClick through debouncing listeners. unbind clears the fields and listeners once; a second call
 * throws IllegalStateException.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AdvCountActivity_ViewBinding implements Unbinder {
    private AdvCountActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View viewLlBack;
    private View viewLlLoadFailed;

    @UiThread
    public AdvCountActivity_ViewBinding(AdvCountActivity target) {
        // Uses the whole window decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvCountActivity_ViewBinding(final AdvCountActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout, naming the field in the error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'mTvCount1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewLlBack = view;
        // Repeat clicks that arrive before the listener re-enables itself are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_load_failed is only a click target here and is not assigned to any field.
        view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
        viewLlLoadFailed = view;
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
        AdvCountActivity target = this.target;
        // target is nulled first, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTopView = null;
        target.mTvCount = null;
        target.mTvCount1 = null;

        // Removing the listeners drops their references to the activity.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewLlLoadFailed.setOnClickListener(null);
        viewLlLoadFailed = null;
    }
}
