/*
 * Binds the address sheet's list and refresh layout into its fields and routes clicks on Cancel
 * and Add to its onClick; unbind clears those fields and listeners.
 */
package com.dorrator.dialog.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class DistSelectAddressAcitvity_ViewBinding implements Unbinder {
  private DistSelectAddressAcitvity target;

  private View tvCancelView;
  private View llAddView;

  @UiThread
  public DistSelectAddressAcitvity_ViewBinding(DistSelectAddressAcitvity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistSelectAddressAcitvity_ViewBinding(final DistSelectAddressAcitvity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or of another type; the description
    // string names the field in that error.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    // The debouncing listener ignores further clicks that arrive before the current one has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    llAddView = view;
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
    DistSelectAddressAcitvity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mRefreshRelativeLayout = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
