/*
 * Connects TakePriceActivity's refresh layout and list view fields to their views in the given
 * root. It throws an exception naming the field if either view is missing or has another type. No
 * click listeners are bound here, so unbind only clears the two fields, and it throws if called
 * again after the target has been cleared.
 */
package com.dorrator.activity.home.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class TakePriceActivity_ViewBinding implements Unbinder {
  private TakePriceActivity target;

  @UiThread
  public TakePriceActivity_ViewBinding(TakePriceActivity target) {
    // The decor view is the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePriceActivity_ViewBinding(TakePriceActivity target, View source) {
    this.target = target;

    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRelativeLayout = null;
    target.mLv = null;
  }
}
