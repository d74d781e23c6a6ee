/*
 * Binds WalletShowActivity's ListView. The constructors run the base binding, then find lv in the
 * given root, which is the window's decor view by default. unbind clears lv before calling the
 * base unbind.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class WalletShowActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private WalletShowActivity target;

  @UiThread
  public WalletShowActivity_ViewBinding(WalletShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletShowActivity_ViewBinding(WalletShowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    WalletShowActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;

    super.unbind();
  }
}
