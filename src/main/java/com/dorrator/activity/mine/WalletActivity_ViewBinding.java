/*
 * Binds WalletActivity's views. The constructors run the base binding, then look up tv_rmb in the
 * given root view, which is the window's decor view by default. unbind clears that field before
 * calling the base unbind.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class WalletActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRmb = null;

    super.unbind();
  }
}
