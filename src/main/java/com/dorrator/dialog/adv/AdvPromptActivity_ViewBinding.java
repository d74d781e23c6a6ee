/*
 * Binds AdvPromptActivity's content text view and routes its cancel and submit clicks to its
 * single onClick. The binding keeps the two button views so unbind can remove their listeners.
 * unbind nulls the activity's field and these views. A second call to unbind throws.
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

public class AdvPromptActivity_ViewBinding implements Unbinder {
  private AdvPromptActivity target;

  private View tvCancelView;
  private View tvSubmitView;

  @UiThread
  public AdvPromptActivity_ViewBinding(AdvPromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvPromptActivity_ViewBinding(final AdvPromptActivity target, View source) {
    this.target = target;

    View view;
    // The prompt text view must exist as a TextView with id tv_content, or binding throws before
    // any listener is attached.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv'", TextView.class);
    // Cancel and submit share one handler; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_submit is found after tv_cancel, so if it is missing, cancel already has its listener
    // when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    AdvPromptActivity target = this.target;
    // Reading the target into a local and nulling the field first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;

    // Both listeners are removed, so the views no longer reference the activity through the
    // anonymous listeners.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
