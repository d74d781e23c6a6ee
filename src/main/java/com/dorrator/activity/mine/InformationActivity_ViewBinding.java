/*
 * Points InformationActivity's mRlv and mTopView at views looked up by id, and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view. Each lookup is
 * required, so a missing id makes binding fail, not leave a null field.
 */
package com.dorrator.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlv = null;
    target.mTopView = null;
  }
}
