/*
 * Binds AvailableRedEnvelopesActivity's list view on top of the bindings made by
 * BaseTitleActivity_ViewBinding, which the super call performs first.
 */
package com.dorrator.activity.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class AvailableRedEnvelopesActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AvailableRedEnvelopesActivity target;

  @UiThread
  public AvailableRedEnvelopesActivity_ViewBinding(AvailableRedEnvelopesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailableRedEnvelopesActivity_ViewBinding(AvailableRedEnvelopesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  public void unbind() {
    AvailableRedEnvelopesActivity target = this.target;
    // Clears this class's own field before calling super.unbind, so the base bindings are released
    // last; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;

    super.unbind();
  }
}
