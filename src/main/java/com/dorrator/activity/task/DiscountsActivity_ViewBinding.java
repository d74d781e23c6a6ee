/*
 * Connects `DiscountsActivity` to its layout: fifteen view fields, covering the list, the amount
 * input, the loading and load-failed views and the payment-status views, are looked up and
 * assigned. Seven clickable views, among them submit, back, clear, reset, cancel, the load-failed
 * view and `ll_see`, forward their taps to the activity's single `onClick`. Each lookup is
 * required, so a missing view or a wrong type fails during construction. `unbind` clears the
 * fields, detaches every listener and refuses a second call.
 */
package com.dorrator.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class DiscountsActivity_ViewBinding implements Unbinder {
  private DiscountsActivity target;

  /**
   * Click views are kept here only so `unbind` can detach their listeners later.
   */
  private View llLoadFailedView;

  private View tvSubmitView;

  private View llBackView;

  private View tvClearView;

  private View tvResetView;

  private View tvCancelView;

  private View llSeeView;

  @UiThread
  public DiscountsActivity_ViewBinding(DiscountsActivity target) {
    // The window's decor view is the root searched, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountsActivity_ViewBinding(final DiscountsActivity target, View source) {
    this.target = target;

    // Views assigned without a type cast stay plain `View`s.
    target.mViewTop = Utils.findRequiredView(source, R.id.rl, "field 'mViewTop'");
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvShopName'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadingView'");
    // This view is both a field and a click target, so one lookup serves both; the description
    // string names both uses for the failure message.
    View view = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView' and method 'onClick'");
    target.mLoadFailedView = view;
    llLoadFailedView = view;
    // Repeated taps that arrive before the first one is handled are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtRmb = Utils.findRequiredViewAsType(source, R.id.et_rmb, "field 'mEtRmb'", EditText.class);
    target.mTvNeedPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_money, "field 'mTvNeedPayMoney'", TextView.class);
    target.mTvDisMoney = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money, "field 'mTvDisMoney'", TextView.class);
    target.mPayErrorView = Utils.findRequiredView(source, R.id.rl_pay_error, "field 'mPayErrorView'");
    target.mPaySuccessfulView = Utils.findRequiredView(source, R.id.rl_pay_successful, "field 'mPaySuccessfulView'");
    target.mPayStatusView = Utils.findRequiredView(source, R.id.rl_pay_status, "field 'mPayStatusView'");
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvSuccessRmb = Utils.findRequiredViewAsType(source, R.id.tv_success_rmb, "field 'mTvSuccessRmb'", TextView.class);
    target.mFirstView = Utils.findRequiredView(source, R.id.ll_first, "field 'mFirstView'");
    // The `view` local is reused for each click target, so each result is saved to its own field
    // before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back, clear, reset, cancel and see all forward to the same `onClick`, which must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see, "method 'onClick'");
    llSeeView = view;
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
    DiscountsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling `target` first makes any later `unbind` throw `IllegalStateException` instead of
    // clearing twice.
    this.target = null;

    // Dropping the view references stops the activity from holding views after unbinding.
    target.mViewTop = null;
    target.mTvShopName = null;
    target.mLv = null;
    target.mLoadingView = null;
    target.mLoadFailedView = null;
    target.mEtRmb = null;
    target.mTvNeedPayMoney = null;
    target.mTvDisMoney = null;
    target.mPayErrorView = null;
    target.mPaySuccessfulView = null;
    target.mPayStatusView = null;
    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mTvSuccessRmb = null;
    target.mFirstView = null;

    // Each anonymous listener captures the activity, so removing the listeners frees it. Only the
    // seven click views need this step; the other fields had no listeners attached.
    llLoadFailedView.setOnClickListener(null);
    llLoadFailedView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llSeeView.setOnClickListener(null);
    llSeeView = null;
  }
}
