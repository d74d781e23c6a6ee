/*
 * Binds the fragment's single RecyclerView field from a view supplied by the caller, and unbind
 * nulls it again. There is no one-argument constructor, so the caller must pass a view that
 * contains the id. A second unbind throws IllegalStateException.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class DistributionShopActivity$IconFragment_ViewBinding implements Unbinder {
  private DistributionShopActivity.IconFragment target;

  @UiThread
  public DistributionShopActivity$IconFragment_ViewBinding(DistributionShopActivity.IconFragment target,
      View source) {
    this.target = target;

    target.mRlvShopIcon = Utils.findRequiredViewAsType(source, R.id.rlv_shop_icon, "field 'mRlvShopIcon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionShopActivity.IconFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvShopIcon = null;
  }
}
