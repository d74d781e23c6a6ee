/*
 * Connects AdvSelectPayTypeActivity to its layout. It looks up the list view for mLv and attaches
 * debouncing click listeners on ll_back and tv_submit that forward to the activity's onClick. The
 * two clickable views are kept in fields so unbind can detach their listeners.
 */
package com.dorrator.dialog.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AdvSelectPayTypeActivity_ViewBinding implements Unbinder {
  private AdvSelectPayTypeActivity target;

  private View view7f090235;

  private View view7f0906be;

  @UiThread
  public AdvSelectPayTypeActivity_ViewBinding(AdvSelectPayTypeActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvSelectPayTypeActivity_ViewBinding(final AdvSelectPayTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists in the source or if it is not a ListView.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f0906be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvSelectPayTypeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;

    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f0906be.setOnClickListener(null);
    view7f0906be = null;
  }
}
