/*
 * Routes clicks on the popup's home and mine entries to its onClick through debouncing listeners;
 * unbind removes both listeners. The popup has no bound view fields.
 */
package com.dorrator.dialog.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class DistrMoreSelectActivity_ViewBinding implements Unbinder {
  private DistrMoreSelectActivity target;

  private View llGoHomeView;
  private View llMineView;

  @UiThread
  public DistrMoreSelectActivity_ViewBinding(DistrMoreSelectActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistrMoreSelectActivity_ViewBinding(final DistrMoreSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks ll_go_home; the string names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.ll_go_home, "method 'onClick'");
    llGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onClick'");
    llMineView = view;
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
    DistrMoreSelectActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listeners releases the anonymous classes that keep a reference to the activity.
    llGoHomeView.setOnClickListener(null);
    llGoHomeView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
