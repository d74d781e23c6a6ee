/*
 * Routes AdvPayCompleteActivity's back and go-home clicks to its onClick and removes them on
 * unbind. No fields are injected into the activity, so the binding keeps only the two clicked
 * views. The lookups require both ids in the layout. unbind may run once, and a second call
 * throws.
 */
package com.dorrator.dialog.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AdvPayCompleteActivity_ViewBinding implements Unbinder {
  private AdvPayCompleteActivity target;

  private View llBackView;
  private View tvGoHomeView;

  @UiThread
  public AdvPayCompleteActivity_ViewBinding(AdvPayCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvPayCompleteActivity_ViewBinding(final AdvPayCompleteActivity target, View source) {
    this.target = target;

    View view;
    // If ll_back is missing, binding throws here and go-home never gets its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
    tvGoHomeView = view;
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
    AdvPayCompleteActivity target = this.target;
    // Nothing is nulled on the activity here, because this binding injected no fields into it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the reference that the anonymous listener holds to the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvGoHomeView.setOnClickListener(null);
    tvGoHomeView = null;
  }
}
