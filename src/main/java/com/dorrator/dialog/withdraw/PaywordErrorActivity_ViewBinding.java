/*
 * Binds the forget, back and submit views of PaywordErrorActivity to its single onClick method,
 * which tells them apart by view id, and clears the listeners on unbind. Each view is kept in its
 * own field only so that unbind can reach it.
 */
package com.dorrator.dialog.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class PaywordErrorActivity_ViewBinding implements Unbinder {
  private PaywordErrorActivity target;

  private View forgetClickView;
  private View backClickView;
  private View submitClickView;
  @UiThread
  public PaywordErrorActivity_ViewBinding(PaywordErrorActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaywordErrorActivity_ViewBinding(final PaywordErrorActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    forgetClickView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitClickView = view;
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
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // All three listeners are removed so that no tap reaches the activity after unbinding.
    forgetClickView.setOnClickListener(null);
    forgetClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
