/*
 * Connects and releases the one view field of ScrollbarsAdapter.ViewHolder. The constructor finds
 * R.id.scrollbars_textview in the source view and stores it as a TextView, and unbind nulls that
 * field and drops the target.
 */
package com.dorrator.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class ScrollbarsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScrollbarsAdapter.ViewHolder target;

  @UiThread
  public ScrollbarsAdapter$ViewHolder_ViewBinding(ScrollbarsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.scrollbarsTextview = Utils.findRequiredViewAsType(source, R.id.scrollbars_textview, "field 'scrollbarsTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollbarsAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollbarsTextview = null;
  }
}
