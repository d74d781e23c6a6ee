/*
 * Attaches EarningsActivity's eight views through Butter Knife. The constructor looks up each
 * required view under the given root, checks its type and stores it in the activity's field.
 * unbind nulls the same fields and then lets the base class release its own bindings. Once unbind
 * has run, a further call throws.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class EarningsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private EarningsActivity target;

  @UiThread
  public EarningsActivity_ViewBinding(EarningsActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsActivity_ViewBinding(EarningsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'mTvEarnings'", TextView.class);
    // The loading view is kept as a plain View, so no type is checked for it.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mTvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'mTvToday'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_this_month, "field 'mTvMonth'", TextView.class);
    target.mTvLastMonth = Utils.findRequiredViewAsType(source, R.id.tv_last_month, "field 'mTvLastMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    EarningsActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTab = null;
    target.mVp = null;
    target.mTvEarnings = null;
    target.mLoadingView = null;
    target.mTvToday = null;
    target.mTvMonth = null;
    target.mTvLastMonth = null;

    // The base bindings are released only after this class's fields.
    super.unbind();
  }
}
