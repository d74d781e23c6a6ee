/*
 * Connects SelectEarningItemActivity's wheel and title fields to views in its layout and routes
 * taps on the confirm and cancel views to its onClick. The one-argument constructor searches the
 * window's decor view, so the layout must already be inflated there. Each lookup is required, so a
 * layout lacking one of these ids fails at bind time instead of leaving a null field. unbind
 * reverses the binding and throws if called a second time.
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

public class SelectEarningItemActivity_ViewBinding implements Unbinder {
  private SelectEarningItemActivity target;

  private View view2131297824;

  private View view2131297615;

  @UiThread
  public SelectEarningItemActivity_ViewBinding(SelectEarningItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEarningItemActivity_ViewBinding(final SelectEarningItemActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWhYear = Utils.findRequiredViewAsType(source, R.id.wh_year, "field 'mWhYear'", WheelView.class);
    target.mWhMonth = Utils.findRequiredViewAsType(source, R.id.wh_month, "field 'mWhMonth'", WheelView.class);
    target.mWhDay = Utils.findRequiredViewAsType(source, R.id.wh_day, "field 'mWhDay'", WheelView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131297824 = view;
    // The debouncing listener ignores a click that comes before it has re-armed after the previous
    // one, which guards against confirming twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297615 = view;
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
    SelectEarningItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhYear = null;
    target.mWhMonth = null;
    target.mWhDay = null;
    target.mTvTitle = null;

    // Listeners are removed from the held views so they no longer call into the activity after
    // unbinding.
    view2131297824.setOnClickListener(null);
    view2131297824 = null;
    view2131297615.setOnClickListener(null);
    view2131297615 = null;
  }
}
