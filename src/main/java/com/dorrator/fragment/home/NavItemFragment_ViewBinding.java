/*
 * Holds the two @BindView lookups for NavItemFragment. The constructor finds the RecyclerView and
 * the refresh layout by id in the given root view and casts them into the target's fields, and
 * unbind nulls both fields and the target.
 */
package com.dorrator.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class NavItemFragment_ViewBinding implements Unbinder {
  private NavItemFragment target;

  @UiThread
  public NavItemFragment_ViewBinding(NavItemFragment target, View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.smartl, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavItemFragment target = this.target;
    // A second unbind throws, since the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.mRefreshRelativeLayout = null;
  }
}
