/*
 * ButterKnife binding for SelectSpecificationActivity: it assigns the required view with id
 * ll_bottom to mBottomView, searching the window's decor view unless another root is given, and
 * unbind nulls that field and the stored target.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class SelectSpecificationActivity_ViewBinding implements Unbinder {
  private SelectSpecificationActivity target;

  @UiThread
  public SelectSpecificationActivity_ViewBinding(SelectSpecificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSpecificationActivity_ViewBinding(SelectSpecificationActivity target, View source) {
    this.target = target;

    target.mBottomView = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSpecificationActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomView = null;
  }
}
