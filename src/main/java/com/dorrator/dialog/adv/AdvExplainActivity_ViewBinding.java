/*
 * Binds AdvExplainActivity's content text view and routes the cancel button's click to its
 * onClick. The constructor must run after the layout is set, because each lookup requires its view
 * to exist. unbind clears the field and the listener and may run only once.
 */
package com.dorrator.dialog.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AdvExplainActivity_ViewBinding implements Unbinder {
  private AdvExplainActivity target;

  private View tvCancelView;

  @UiThread
  public AdvExplainActivity_ViewBinding(AdvExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvExplainActivity_ViewBinding(final AdvExplainActivity target, View source) {
    this.target = target;

    View view;
    // This throws if tv_content is missing or is not a TextView, and then the cancel listener
    // below is never attached.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // tv_cancel is kept only as a listener target and has no field in the activity.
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
    AdvExplainActivity target = this.target;
    // The target check and the reset below it make a second unbind throw rather than dereference
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
