/*
 * Binds LookLowerActivity's fields to its layout: ten typed views (the avatar ImageView and nine
 * TextViews) and three plain views for the loading spinner, its parent overlay and the retry view.
 * No click listeners are registered here, because the activity sets its own in initData. unbind
 * clears every field and may be called only once.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class LookLowerActivity_ViewBinding implements Unbinder {
  private LookLowerActivity target;

  @UiThread
  public LookLowerActivity_ViewBinding(LookLowerActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookLowerActivity_ViewBinding(LookLowerActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException, and the quoted description
    // names the field in the error message.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvToatalRmb = Utils.findRequiredViewAsType(source, R.id.tv_total_rmb, "field 'mTvToatalRmb'", TextView.class);
    target.mTvTodayPredict = Utils.findRequiredViewAsType(source, R.id.tv_today_predict, "field 'mTvTodayPredict'", TextView.class);
    target.mTvTodayRmb = Utils.findRequiredViewAsType(source, R.id.tv_today_rmb, "field 'mTvTodayRmb'", TextView.class);
    target.mTvMonthPredict = Utils.findRequiredViewAsType(source, R.id.tv_month_predict, "field 'mTvMonthPredict'", TextView.class);
    target.mTvMonthRmb = Utils.findRequiredViewAsType(source, R.id.tv_month_rmb, "field 'mTvMonthRmb'", TextView.class);
    target.mTvInvCount = Utils.findRequiredViewAsType(source, R.id.tv_inv_count, "field 'mTvInvCount'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvSubCount = Utils.findRequiredViewAsType(source, R.id.tv_subordinate_count, "field 'mTvSubCount'", TextView.class);
    // These three are bound as plain View because the activity only changes their visibility and,
    // for the retry view, sets a click listener.
    target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadingView'");
    target.mLoadFailedView = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView'");
    target.mLoadParentView = Utils.findRequiredView(source, R.id.ll_loading_parent, "field 'mLoadParentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LookLowerActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvToatalRmb = null;
    target.mTvTodayPredict = null;
    target.mTvTodayRmb = null;
    target.mTvMonthPredict = null;
    target.mTvMonthRmb = null;
    target.mTvInvCount = null;
    target.mTvOrderCount = null;
    target.mTvSubCount = null;
    target.mLoadingView = null;
    target.mLoadFailedView = null;
    target.mLoadParentView = null;
  }
}
