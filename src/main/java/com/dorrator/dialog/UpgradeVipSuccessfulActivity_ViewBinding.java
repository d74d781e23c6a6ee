/*
 * Links the iv view of an UpgradeVipSuccessfulActivity to its OnClick method through a debouncing
 * click listener, so rapid repeat taps are dropped. The view is kept so that unbind can later
 * detach the listener and release both references.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class UpgradeVipSuccessfulActivity_ViewBinding implements Unbinder {
  private UpgradeVipSuccessfulActivity target;

  private View ivView;

  @UiThread
  public UpgradeVipSuccessfulActivity_ViewBinding(UpgradeVipSuccessfulActivity target) {
    // Searching from the window's decor view finds iv anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeVipSuccessfulActivity_ViewBinding(final UpgradeVipSuccessfulActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv view; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.iv, "method 'OnClick'");
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops late clicks from reaching a target that has been released.
    ivView.setOnClickListener(null);
    ivView = null;
  }
}
