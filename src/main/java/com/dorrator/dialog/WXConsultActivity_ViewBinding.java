/*
 * Fills the mIv and mTvCode fields of a WXConsultActivity with views found by id. Those fields
 * must be set before initData reads them, and unbind clears them once.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class WXConsultActivity_ViewBinding implements Unbinder {
  private WXConsultActivity target;

  @UiThread
  public WXConsultActivity_ViewBinding(WXConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXConsultActivity_ViewBinding(WXConsultActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has a different view type, naming the field in the
    // message.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first while the fields are still reached through
    // it.
    WXConsultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvCode = null;
  }
}
