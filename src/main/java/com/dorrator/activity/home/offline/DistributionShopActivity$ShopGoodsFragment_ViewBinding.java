/*
 * Binds three views of ShopGoodsFragment from a root view supplied by the caller: mLv as
 * SuperRecycler, mLvType as RecyclerView and mTvType as TextView. unbind nulls all three. A
 * missing id or a view of another class makes the constructor throw before the fragment can use
 * the fields.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.SuperRecycler;

public class DistributionShopActivity$ShopGoodsFragment_ViewBinding implements Unbinder {
  private DistributionShopActivity.ShopGoodsFragment target;

  @UiThread
  public DistributionShopActivity$ShopGoodsFragment_ViewBinding(
      DistributionShopActivity.ShopGoodsFragment target, View source) {
    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'mLv'", SuperRecycler.class);
    target.mLvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'mLvType'", RecyclerView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionShopActivity.ShopGoodsFragment target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mLvType = null;
    target.mTvType = null;
  }
}
