/*
 * Binds the shop-location screen's map view to the activity's mMapView field and sends clicks on
 * the back row to the activity's onClick. unbind undoes both.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dorrator.R;

public class ShowShopLocationActitity_ViewBinding implements Unbinder {
  private ShowShopLocationActitity target;

  /**
   * Kept only so unbind can detach the back row's click listener after the activity reference is
   * dropped.
   */
  private View mLlBackView;

  @UiThread
  public ShowShopLocationActitity_ViewBinding(ShowShopLocationActitity target) {
    // With no explicit root, every lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowShopLocationActitity_ViewBinding(final ShowShopLocationActitity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    mLlBackView = view;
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
    ShowShopLocationActitity target = this.target;
    // A second call to unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    mLlBackView.setOnClickListener(null);
    mLlBackView = null;
  }
}
