/*
 * Binds SelectVipPayTypeActivity's views. The ListView lv goes into mLv, and ll_back and tv_submit
 * get debounced click listeners that forward to the activity's onClick. Both clickable views are
 * kept in fields so unbind can detach their listeners. unbind clears the field and the listeners
 * and throws if it is called twice.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class SelectVipPayTypeActivity_ViewBinding implements Unbinder {
  private SelectVipPayTypeActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View view2131296821;

  /**
   * Held only so unbind can remove the submit button's listener.
   */
  private View view2131297982;

  @UiThread
  public SelectVipPayTypeActivity_ViewBinding(SelectVipPayTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVipPayTypeActivity_ViewBinding(final SelectVipPayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap on
    // back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131297982 = view;
    // Submit goes through the same onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVipPayTypeActivity target = this.target;
    // After the first unbind target is null, so a repeated call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;

    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131297982.setOnClickListener(null);
    view2131297982 = null;
  }
}
