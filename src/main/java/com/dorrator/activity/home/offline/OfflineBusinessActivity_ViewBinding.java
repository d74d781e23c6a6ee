/*
 * Connects OfflineBusinessActivity's tab icons, labels and bottom bar to its layout, and routes
 * clicks on the two tab containers to its onClick. Every lookup is required, so a missing id fails
 * at bind time. Clicks go through debouncing listeners, which drop rapid repeat taps. unbind
 * clears the fields and listeners and may run only once.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class OfflineBusinessActivity_ViewBinding implements Unbinder {
  private OfflineBusinessActivity target;

  private View viewLlHome;

  private View viewLlOrder;

  @UiThread
  public OfflineBusinessActivity_ViewBinding(OfflineBusinessActivity target) {
    // Binds against the whole window, so all ids must be in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineBusinessActivity_ViewBinding(final OfflineBusinessActivity target, View source) {
    this.target = target;

    View view;
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'mIvOrder'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    // The bottom bar is kept as a plain View, so it needs no cast.
    target.mBottomView = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottomView'");
    // The tab containers are not stored on the activity; they are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    viewLlOrder = view;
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
    OfflineBusinessActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHome = null;
    target.mIvOrder = null;
    target.mTvHome = null;
    target.mTvOrder = null;
    target.mBottomView = null;

    // Removing the listeners stops the tab views from reaching the activity after unbind.
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlOrder.setOnClickListener(null);
    viewLlOrder = null;
  }
}
