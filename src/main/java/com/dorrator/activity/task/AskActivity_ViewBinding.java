/*
 * Binds `AskActivity`'s title text and list view and routes taps on the back button to its
 * `onClick`. Every lookup is required, so a missing view or a view of the wrong type fails when
 * the binding is built. `unbind` clears everything and can run only once.
 */
package com.dorrator.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AskActivity_ViewBinding implements Unbinder {
  private AskActivity target;

  private View llBackView;

  @UiThread
  public AskActivity_ViewBinding(AskActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskActivity_ViewBinding(final AskActivity target, View source) {
    this.target = target;

    target.mTvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'mTvTitleMsg'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    View view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // Repeated taps that arrive before the first one is handled are dropped.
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
    AskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second `unbind` throw instead of running again.
    this.target = null;

    target.mTvTitleMsg = null;
    target.mLv = null;

    // Removing the listener stops the back view from holding a reference to the activity through
    // the listener.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
