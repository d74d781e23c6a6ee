/*
 * Connects BillActivity's annotated fields to their views and releases them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each id under the given view, casts where a type is needed, and fails for
 * any required view that is absent. unbind nulls every field it set before the parent binding
 * releases its own.
 */
package com.dorrator.activity.mine.bill;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class BillActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private BillActivity target;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(BillActivity target, View source) {
    // The parent binding runs first so the base title activity's views are bound too.
    super(target, source);

    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mTvExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'mTvExpenditure'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadingView'");
    target.mLoadFailedView = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView'");
    target.mLoadParentView = Utils.findRequiredView(source, R.id.ll_loading_parent, "field 'mLoadParentView'");
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mTvExpenditure = null;
    target.mTvIncome = null;
    target.mTvMonth = null;
    target.mTvYear = null;
    target.mLoadingView = null;
    target.mLoadFailedView = null;
    target.mLoadParentView = null;
    target.mRefreshRelativeLayout = null;

    super.unbind();
  }
}
