/*
 * Binds ModifySexActivity's wheel field and routes taps on the OK and cancel views to its single
 * onClick, which tells them apart by view id. unbind clears the field, detaches both listeners and
 * throws if called twice.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.wx.wheelview.widget.WheelView;

public class ModifySexActivity_ViewBinding implements Unbinder {
  private ModifySexActivity target;

  /**
   * Both click views are kept so that unbind can remove their listeners.
   */
  private View view2131297824;
  private View view2131297615;

  @UiThread
  public ModifySexActivity_ViewBinding(ModifySexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySexActivity_ViewBinding(final ModifySexActivity target, View source) {
    this.target = target;

    View view;
    target.mWhSex = Utils.findRequiredViewAsType(source, R.id.wh_sex, "field 'mWhSex'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131297824 = view;
    // Debouncing ignores taps in quick succession, so a double tap on OK runs onClick, with its
    // setResult and finish, only once.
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
    ModifySexActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhSex = null;

    view2131297824.setOnClickListener(null);
    view2131297824 = null;
    view2131297615.setOnClickListener(null);
    view2131297615 = null;
  }
}
