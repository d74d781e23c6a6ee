/*
 * Binds the views PayDepositActivity declares with @BindView by looking each one up under a root
 * view, after the base class binds its own. unbind clears them in the same order and then hands
 * off to the base class.
 */
package com.dorrator.activity.task;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class PayDepositActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PayDepositActivity target;

  @UiThread
  public PayDepositActivity_ViewBinding(PayDepositActivity target) {
    // The one-argument form uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDepositActivity_ViewBinding(PayDepositActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups: a missing id or a view of the wrong type fails here, and the quoted field
    // name appears in the error.
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.rl_content, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    PayDepositActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRelativeLayout = null;
    target.mLv = null;
    target.mTvGoodName = null;
    target.mTvPrice = null;
    target.mTvRmb = null;
    target.mContentView = null;

    super.unbind();
  }
}
