/*
 * Extends the base title binding to bind the loading, failure and parent panels and the two value
 * labels used by PerformanceCenterActivity. Plain views are bound without a cast, while the labels
 * must be TextViews. unbind clears these fields and then the base ones.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class PerformanceCenterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PerformanceCenterActivity target;

  @UiThread
  public PerformanceCenterActivity_ViewBinding(PerformanceCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceCenterActivity_ViewBinding(PerformanceCenterActivity target, View source) {
    // Base fields are bound first from the same root view.
    super(target, source);

    this.target = target;

    // Both this binding and init reach the ll_load_failed view, one through this field and one
    // through findViewById for the click listener.
    target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadingView'");
    target.mLoadFailedView = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView'");
    target.mLoadParentView = Utils.findRequiredView(source, R.id.ll_loading_parent, "field 'mLoadParentView'");
    target.mTvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'mTvRewardMoney'", TextView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
  }

  @Override
  public void unbind() {
    PerformanceCenterActivity target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mLoadFailedView = null;
    target.mLoadParentView = null;
    target.mTvRewardMoney = null;
    target.mTvSales = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
