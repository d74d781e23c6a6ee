/*
 * Wires a MerchantsShopActivity to its layout. The constructor looks up each required view under a
 * source view and stores it in the activity's fields, then attaches debounced click listeners to
 * four views, all of which forward to the activity's single onClick. The four clickable views are
 * also kept here so unbind can detach their listeners. Construction must run on the UI thread
 * before unbind, and unbind may run only once, because a second call finds the target already
 * cleared and throws IllegalStateException.
 */
package com.dorrator.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class MerchantsShopActivity_ViewBinding implements Unbinder {
    private MerchantsShopActivity target;
    private View loadFailedClickView;
    private View backView;
    private View discountsView;
    private View collectView;

    @UiThread
    public MerchantsShopActivity_ViewBinding(MerchantsShopActivity target) {
        // With no explicit root, the whole window's decor view is searched, so the activity's
        // content layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantsShopActivity_ViewBinding(final MerchantsShopActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // is not of the requested class, so a layout change fails here rather than leaving a null
        // field to fail later.
        target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
        target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
        target.mTvAttitude = Utils.findRequiredViewAsType(source, R.id.tv_attitude, "field 'mTvAttitude'", TextView.class);
        target.mTvlogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'mTvlogistics'", TextView.class);
        target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingView'");
        View view;
        // The load-failed view is both stored in the activity and kept in this binding, because
        // unbind needs its own reference to remove the listener after the activity field is
        // nulled.
        view = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView' and method 'onClick'");
        target.mLoadFailedView = view;
        loadFailedClickView = view;
        // The debouncing listener ignores clicks that arrive before its reset is posted back on
        // the main thread, so a quick double tap reaches onClick once; onClick must branch on the
        // view id since all four views share it.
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
        view = Utils.findRequiredView(source, R.id.tv_discounts, "method 'onClick'");
        discountsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
        collectView = view;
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
        MerchantsShopActivity target = this.target;
        // A null target means unbind already ran; the field is nulled before any view is touched,
        // so every later call stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCollection = null;
        target.mRlv = null;
        target.mTvStoreName = null;
        target.mTvDescribe = null;
        target.mTvAttitude = null;
        target.mTvlogistics = null;
        target.mTvFansCount = null;
        target.mEtSearch = null;
        target.mTopView = null;
        target.mRefreshRelativeLayout = null;
        target.mLoadingView = null;
        target.mLoadFailedView = null;

        // Listeners are removed before the references are dropped so the views no longer hold
        // callbacks into the activity.
        loadFailedClickView.setOnClickListener(null);
        loadFailedClickView = null;
        backView.setOnClickListener(null);
        backView = null;
        discountsView.setOnClickListener(null);
        discountsView = null;
        collectView.setOnClickListener(null);
        collectView = null;
    }
}
