/*
 * Puts the ListView with id lv into SelectUrlActivity's mLv field and clears it again in unbind.
 * The one-argument constructor searches from the window's decor view, and a binding can be unbound
 * only once.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class SelectUrlActivity_ViewBinding implements Unbinder {
  private SelectUrlActivity target;

  @UiThread
  public SelectUrlActivity_ViewBinding(SelectUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUrlActivity_ViewBinding(SelectUrlActivity target, View source) {
    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUrlActivity target = this.target;
    // The first unbind nulls target, so a second call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
  }
}
