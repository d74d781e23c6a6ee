/*
 * Wires an EditShopCatNumActivity's views to the activity. It finds three required views inside a
 * source view, stores the edit text in the target's mEt field, and routes clicks on all three to
 * the target's single onClick through debouncing listeners. It keeps the view references so that
 * unbind can detach the listeners and clear the target field. unbind works once; a second call
 * throws.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class EditShopCatNumActivity_ViewBinding implements Unbinder {
  private EditShopCatNumActivity target;

  private View etView;
  private View tvOkView;
  private View tvCancelView;

  @UiThread
  public EditShopCatNumActivity_ViewBinding(EditShopCatNumActivity target) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShopCatNumActivity_ViewBinding(final EditShopCatNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure.
    view = Utils.findRequiredView(source, R.id.et, "field 'mEt' and method 'onClick'");
    target.mEt = Utils.castView(view, R.id.et, "field 'mEt'", EditText.class);
    etView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    EditShopCatNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw instead of
    // touching stale views.
    this.target = null;

    target.mEt = null;

    etView.setOnClickListener(null);
    etView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
