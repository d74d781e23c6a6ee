/*
 * Adds InteractiveActivity's mLv to the bindings of the base title screen. The superclass
 * constructor binds its own views from the same source first, and this class then looks up the
 * required lv.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class InteractiveActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private InteractiveActivity target;

  @UiThread
  public InteractiveActivity_ViewBinding(InteractiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractiveActivity_ViewBinding(InteractiveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  public void unbind() {
    InteractiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above. It can never reach
    // the superclass twice.
    this.target = null;

    target.mLv = null;

    // The superclass is unbound last, after this class's own field is cleared, which is the
    // reverse of the order used when binding.
    super.unbind();
  }
}
