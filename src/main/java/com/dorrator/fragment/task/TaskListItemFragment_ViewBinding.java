/*
 * Binds the refresh_layout view of a TaskListItemFragment root into its mRefreshRelativeLayout
 * field, failing if that view is missing or has the wrong type. unbind clears the field and may
 * run only once.
 */
package com.dorrator.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class TaskListItemFragment_ViewBinding implements Unbinder {
  private TaskListItemFragment target;

  @UiThread
  public TaskListItemFragment_ViewBinding(TaskListItemFragment target, View source) {
    this.target = target;

    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListItemFragment target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRelativeLayout = null;
  }
}
