/*
 * Uses ButterKnife to link BalanceDetailsActivity's annotated fields to views found by id inside a
 * source view. Taps on ll_back are routed to the activity's onClick through a debouncing listener.
 * The one-argument constructor uses the window's decor view as the source. unbind releases the
 * fields and the listener, and calling it a second time throws IllegalStateException.
 */
package com.dorrator.activity.mine.balance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class BalanceDetailsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BalanceDetailsActivity target;

  /**
   * Holds the back view so unbind can later detach its click listener.
   */
  private View view7f090235;

  @UiThread
  public BalanceDetailsActivity_ViewBinding(BalanceDetailsActivity target) {
    // The decor view covers the whole window, so every id is looked up in the activity's full view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailsActivity_ViewBinding(final BalanceDetailsActivity target, View source) {
    // The parent binding sets up the base class's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing or the view is not a TextView, this lookup fails, and the quoted text
    // names the field in the error.
    target.mTvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTimeName'", TextView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOdd = Utils.findRequiredViewAsType(source, R.id.tv_odd, "field 'mTvOdd'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090235 = view;
    // The debouncing listener ignores extra taps that arrive close together, so a quick double tap
    // calls onClick, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceDetailsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTimeName = null;
    target.mTvRmb = null;
    target.mTvIncome = null;
    target.mTvTime = null;
    target.mTvOdd = null;
    target.mTvBalance = null;
    target.mTvRemark = null;
    target.mTopView = null;

    view7f090235.setOnClickListener(null);
    view7f090235 = null;

    // The parent's bindings are released last, after this class has cleared its own references.
    super.unbind();
  }
}
