/*
 * Adds LogisticsActivity's mLv to the bindings of the base title screen. Binding runs the
 * superclass first against the same source view. Unbinding clears mLv and then delegates to the
 * superclass, and a second call throws.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class LogisticsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LogisticsActivity target;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    // lv is required. Binding fails here if logistics_activity_layout loses that id, and the same
    // happens for InteractiveActivity, which uses the same layout.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  public void unbind() {
    LogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mLv is cleared before super.unbind, so the base class's fields are released after this
    // class's own field.
    target.mLv = null;

    super.unbind();
  }
}
