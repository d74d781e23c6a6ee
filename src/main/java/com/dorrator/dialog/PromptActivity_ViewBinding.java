/*
 * Connects PromptActivity's message TextView and sends clicks on its confirm and cancel views to
 * the activity's single onClick. unbind undoes this exactly once.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class PromptActivity_ViewBinding implements Unbinder {
  private PromptActivity target;

  private View tvOk;

  private View tvCancel;

  @UiThread
  public PromptActivity_ViewBinding(PromptActivity target) {
    // The decor view is the search root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromptActivity_ViewBinding(final PromptActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the layout has no view with this id or if that view is not a TextView.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    // Both buttons share onClick, which tells them apart with view.getId().
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancel = view;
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
    PromptActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;

    tvOk.setOnClickListener(null);
    tvOk = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
