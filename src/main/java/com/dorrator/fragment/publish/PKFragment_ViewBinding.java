/*
 * Butter Knife binding for PKFragment. The constructor finds five views and stores them in the
 * fragment's fields, and it sends clicks on the rl row to onClick. unbind clears those fields and
 * the click listener.
 */
package com.dorrator.fragment.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class PKFragment_ViewBinding implements Unbinder {
  private PKFragment target;

  private View rlView;

  @UiThread
  public PKFragment_ViewBinding(final PKFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has another type, and the message
    // names the field.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mLv2 = Utils.findRequiredViewAsType(source, R.id.lv_2, "field 'mLv2'", ListView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mLoadTwoView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadTwoView'");
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.rl, "method 'onClick'");
    rlView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so onClick runs once per tap.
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
    PKFragment target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mLv2 = null;
    target.mRefreshRelativeLayout = null;
    target.mLoadTwoView = null;
    target.mView = null;

    // Removing the listener means the row no longer references the fragment.
    rlView.setOnClickListener(null);
    rlView = null;
  }
}
