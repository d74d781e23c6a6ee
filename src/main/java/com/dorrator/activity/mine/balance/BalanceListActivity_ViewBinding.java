/*
 * Connects BalanceListActivity's bound view fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. Both constructors hand the root to the parent binding before filling this class's fields.
 */
package com.dorrator.activity.mine.balance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class BalanceListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private BalanceListActivity target;

    @UiThread
    public BalanceListActivity_ViewBinding(BalanceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceListActivity_ViewBinding(BalanceListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Six lookups are typed and cast to ListView, TextView or RefreshRelativeLayout; the last
        // four return plain Views. Each lookup is required, and the quoted field name identifies
        // the failing field.
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mTvExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'mTvExpenditure'", TextView.class);
        target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadingView'");
        target.mLoadFailedView = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView'");
        target.mLoadParentView = Utils.findRequiredView(source, R.id.ll_loading_parent, "field 'mLoadParentView'");
        target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    }

    @Override
    public void unbind() {
        BalanceListActivity target = this.target;
        // A second unbind throws because target is nulled on the first call. This class's fields
        // are cleared before super.unbind clears the parent's.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLv = null;
        target.mTvExpenditure = null;
        target.mTvIncome = null;
        target.mTvMonth = null;
        target.mTvYear = null;
        target.mRefreshRelativeLayout = null;
        target.mLoadingView = null;
        target.mLoadFailedView = null;
        target.mLoadParentView = null;
        target.mTopView = null;

        super.unbind();
    }
}
