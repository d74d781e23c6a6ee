/*
 * Binds the refund-reason screen's list, title and refresh layout into the activity's fields. It
 * looks them up in the window's decor view unless a root view is passed, and it clears them again
 * on unbind.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class RefundSelectReasonActivity_ViewBinding implements Unbinder {
  private RefundSelectReasonActivity target;

  @UiThread
  public RefundSelectReasonActivity_ViewBinding(RefundSelectReasonActivity target) {
    // With no root given, the whole decor view is searched, so these ids must exist somewhere in
    // the activity's content. A missing id makes the required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSelectReasonActivity_ViewBinding(RefundSelectReasonActivity target, View source) {
    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSelectReasonActivity target = this.target;
    // Target was nulled by the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mTvTitle = null;
    target.mRefreshRelativeLayout = null;
  }
}
