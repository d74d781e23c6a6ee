/*
 * Binds FortunaAcivity's refresh layout field to the refresh_layout view found in the window's
 * decor view, and unbind sets the field back to null. This is the only binding; the list and the
 * close button are looked up by the activity itself.
 */
package com.dorrator.dialog.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class FortunaAcivity_ViewBinding implements Unbinder {
  private FortunaAcivity target;

  @UiThread
  public FortunaAcivity_ViewBinding(FortunaAcivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FortunaAcivity_ViewBinding(FortunaAcivity target, View source) {
    this.target = target;

    // The lookup throws if refresh_layout is missing or is not a RefreshRelativeLayout.
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FortunaAcivity target = this.target;
    // Calling unbind a second time throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRelativeLayout = null;
  }
}
