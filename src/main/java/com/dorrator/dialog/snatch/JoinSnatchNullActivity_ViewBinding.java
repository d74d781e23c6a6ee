/*
 * Binds the message TextView and the Button of JoinSnatchNullActivity by resource id, searching
 * the window decor view by default, and clears both on unbind. A lookup throws if either view is
 * missing or of another type, and a second unbind throws.
 */
package com.dorrator.dialog.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class JoinSnatchNullActivity_ViewBinding implements Unbinder {
  private JoinSnatchNullActivity target;

  @UiThread
  public JoinSnatchNullActivity_ViewBinding(JoinSnatchNullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinSnatchNullActivity_ViewBinding(JoinSnatchNullActivity target, View source) {
    this.target = target;

    target.te = Utils.findRequiredViewAsType(source, R.id.te, "field 'te'", TextView.class);
    // tv_join is bound as a Button here, whereas JoinSnatchActivity binds the same id as a
    // TextView.
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinSnatchNullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te = null;
    target.tvJoin = null;
  }
}
