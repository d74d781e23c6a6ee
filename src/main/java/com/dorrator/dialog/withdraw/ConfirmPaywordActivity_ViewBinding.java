/*
 * Connects ConfirmPaywordActivity's annotated fields and its onClick method to the views of its
 * layout, and undoes all of that on unbind. Views are found under the window's decor view unless a
 * source view is given. A missing id makes the lookup fail, naming the quoted field or method. The
 * ll_load_failed view is both the mLoadFailedView field and a click target, so it is held twice.
 */
package com.dorrator.dialog.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.PayPwdEditText;

public class ConfirmPaywordActivity_ViewBinding implements Unbinder {
  private ConfirmPaywordActivity target;

  private View loadFailedClickView;
  private View backClickView;
  @UiThread
  public ConfirmPaywordActivity_ViewBinding(ConfirmPaywordActivity target) {
    // The one-argument form searches the whole window, so the content layout must already be set
    // when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPaywordActivity_ViewBinding(final ConfirmPaywordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPwdEditText = Utils.findRequiredViewAsType(source, R.id.pay_et, "field 'mPwdEditText'", PayPwdEditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_servcie_price, "field 'mTvServicePrice'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView' and method 'onClick'");
    target.mLoadFailedView = view;
    loadFailedClickView = view;
    // Debounced listener, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backClickView = view;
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
    ConfirmPaywordActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdEditText = null;
    target.mTvMoney = null;
    target.mTvServicePrice = null;
    target.mTvRate = null;
    target.mLoadingView = null;
    target.mLoadFailedView = null;

    // Removing the listeners stops taps from calling into the activity once it is unbound.
    loadFailedClickView.setOnClickListener(null);
    loadFailedClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
