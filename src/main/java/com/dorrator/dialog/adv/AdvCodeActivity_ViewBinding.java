/*
 * Binds AdvCodeActivity's image field and its close button's click. The binding keeps the close
 * view so unbind can remove the listener. A second call to unbind throws.
 */
package com.dorrator.dialog.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AdvCodeActivity_ViewBinding implements Unbinder {
  private AdvCodeActivity target;

  private View llCloseView;

  @UiThread
  public AdvCodeActivity_ViewBinding(AdvCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvCodeActivity_ViewBinding(final AdvCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    // ll_close has no field in the activity; only its click is routed to onClick, which finishes
    // the dialog.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    llCloseView = view;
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
    AdvCodeActivity target = this.target;
    // The target is nulled before clearing, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;

    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
