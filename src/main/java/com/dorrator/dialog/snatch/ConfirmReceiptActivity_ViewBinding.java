/*
 * Binds ConfirmReceiptActivity's loading view field and its two buttons to views found through
 * ButterKnife helpers. Both buttons get debouncing listeners that call target.onClick, which
 * chooses the action by view id. unbind nulls the field, detaches both listeners and forbids a
 * second unbind.
 */
package com.dorrator.dialog.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class ConfirmReceiptActivity_ViewBinding implements Unbinder {
  private ConfirmReceiptActivity target;

  private View btnCancleView;

  private View btnConfirmationView;

  @UiThread
  public ConfirmReceiptActivity_ViewBinding(ConfirmReceiptActivity target) {
    // The decor view is searched as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmReceiptActivity_ViewBinding(final ConfirmReceiptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when ll_loading_two is missing, and the quoted text names the field
    // in that error.
    target.mLoadView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadView'");
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    btnCancleView = view;
    // Cancel and confirm share one onClick, so that method's switch on the view id has to keep a
    // case for each of these ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirmation, "method 'onClick'");
    btnConfirmationView = view;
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
    ConfirmReceiptActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;

    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnConfirmationView.setOnClickListener(null);
    btnConfirmationView = null;
  }
}
