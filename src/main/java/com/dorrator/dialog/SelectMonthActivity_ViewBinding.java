/*
 * Binds SelectMonthActivity's two wheels and title to views found under a source view, and routes
 * OK and Cancel clicks to its onClick through debouncing listeners. The click views are kept so
 * unbind can detach their listeners. unbind then clears the activity's fields, and a second call
 * throws because target is already null.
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
import com.wx.wheelview.widget.WheelView;

public class SelectMonthActivity_ViewBinding implements Unbinder {
  private SelectMonthActivity target;

  private View tvOkView;
  private View tvCancelView;

  @UiThread
  public SelectMonthActivity_ViewBinding(SelectMonthActivity target) {
    // With no source given, lookups run against the activity window's decor view, so the views are
    // searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMonthActivity_ViewBinding(final SelectMonthActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here rather than later
    // when the field is used.
    target.mWhYear = Utils.findRequiredViewAsType(source, R.id.wh_year, "field 'mWhYear'", WheelView.class);
    target.mWhMonth = Utils.findRequiredViewAsType(source, R.id.wh_month, "field 'mWhMonth'", WheelView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    SelectMonthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhYear = null;
    target.mWhMonth = null;
    target.mTvTitle = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
