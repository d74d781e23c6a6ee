/*
 * Binds BalanceActivity's layout views into its fields and routes clicks on five views to its
 * onClick, following ButterKnife's Unbinder contract. The constructor looks up each id under a
 * root view and installs debouncing listeners. It keeps the clickable views here so unbind can
 * detach them. unbind may run only once; it nulls the activity's fields and removes every
 * listener.
 */
package com.dorrator.activity.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity target;

    private View llLoadFailedView;
    private View rlWithdrawView;
    private View rlTopUpView;
    private View llBackView;
    private View tvTitle1View;

    /**
     * Searches the window's decor view, so the content layout must already be set.
     */
    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
        this.target = target;

        // mTopView is bound to the id rl, matching its BindView annotation. Each required lookup
        // throws if the id is missing or the view has the wrong type.
        target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvUsableBalance = Utils.findRequiredViewAsType(source, R.id.tv_usable_balance, "field 'mTvUsableBalance'", TextView.class);
        target.mTvFreezeFunds = Utils.findRequiredViewAsType(source, R.id.tv_freeze_funds, "field 'mTvFreezeFunds'", TextView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadingView'");
        // ll_load_failed is both a field and a click target, so one view object goes to the
        // activity and is also kept here for unbind.
        View view = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView' and method 'onClick'");
        target.mLoadFailedView = view;
        llLoadFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_withdraw, rl_top_up, ll_back and tv_title1 have no field in the activity, so only
        // this object keeps them.
        view = Utils.findRequiredView(source, R.id.rl_withdraw, "method 'onClick'");
        rlWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_top_up, "method 'onClick'");
        rlTopUpView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_title1, "method 'onClick'");
        tvTitle1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because the first call nulls target before
     * clearing anything else.
     */
    @Override
    @CallSuper
    public void unbind() {
        BalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mTvBalance = null;
        target.mTvUsableBalance = null;
        target.mTvFreezeFunds = null;
        target.mLoadingView = null;
        target.mLoadFailedView = null;

        // Dropping each listener removes the view's path back to the activity through the
        // listener's captured target.
        llLoadFailedView.setOnClickListener(null);
        llLoadFailedView = null;
        rlWithdrawView.setOnClickListener(null);
        rlWithdrawView = null;
        rlTopUpView.setOnClickListener(null);
        rlTopUpView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        tvTitle1View.setOnClickListener(null);
        tvTitle1View = null;
    }
}
