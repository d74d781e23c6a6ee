/*
 * Binds AdvDescribeActivity's R.id.tv view to its mTv field, and clears that field again on
 * unbind; no click listeners are involved.
 */
package com.dorrator.dialog.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

/**
 * ButterKnife binding of AdvDescribeActivity:
 * finds its bound views and sends their clicks to it.
 */
public class AdvDescribeActivity_ViewBinding implements Unbinder {
  private AdvDescribeActivity target;

  @UiThread
  public AdvDescribeActivity_ViewBinding(AdvDescribeActivity target) {
    // Searches the activity window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvDescribeActivity_ViewBinding(final AdvDescribeActivity target, View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvDescribeActivity target = this.target;
    // Unbinding works once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
  }
}
