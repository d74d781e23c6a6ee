/*
 * Binds an AdvSelectUploadContentActivity to its layout: the two-argument constructor finds each
 * required view under the given root, writes it into the activity's fields, and gives tv_title1,
 * tv_submit and ll_back debounced click listeners that pass the clicked view to the activity's
 * onClick, which tells them apart by id. Those three views are also kept here so unbind can detach
 * their listeners; unbind may run only once and nulls every bound field and reference.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

/**
 * <p>
 * 选择上传内容
 */
public class AdvSelectUploadContentActivity_ViewBinding implements Unbinder {
    private AdvSelectUploadContentActivity target;

    /**
     * Kept only so unbind can clear the click listeners set in the constructor.
     */
    private View view2131298004;
    private View view2131297982;
    private View view2131296821;

    @UiThread
    public AdvSelectUploadContentActivity_ViewBinding(AdvSelectUploadContentActivity target) {
        // Searches from the window's decor view, covering the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvSelectUploadContentActivity_ViewBinding(final AdvSelectUploadContentActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the quoted field when the id is absent, so a
        // layout missing any of these views breaks binding at once.
        target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1' and method 'onClick'");
        target.mTvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
        view2131298004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // tv_submit is fetched once and used both as the mTvSubmit field and as the click target
        // that returns the selection.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        view2131297982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_back has no field on the activity; it is looked up only for its click, which finishes
        // the screen.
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
        AdvSelectUploadContentActivity target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mRefreshRelativeLayout = null;
        target.mRlv = null;
        target.mTvTitle1 = null;
        target.mTvTitle = null;
        target.mTvSubmit = null;

        // Removing listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        view2131298004.setOnClickListener(null);
        view2131298004 = null;
        view2131297982.setOnClickListener(null);
        view2131297982 = null;
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
    }
}
