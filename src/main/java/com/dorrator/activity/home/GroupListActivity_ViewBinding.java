/*
 * Connects GroupListActivity to its layout: the constructor fills mLvGroup and mTopView from the
 * source view and sends clicks on ll_back to onClick. unbind clears those fields and the listener,
 * and throws if run twice.
 */
package com.dorrator.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  private View view2131296821;

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
    this.target = target;

    View view;
    target.mLvGroup = Utils.findRequiredViewAsType(source, R.id.lv_group, "field 'mLvGroup'", ListView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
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
    GroupListActivity target = this.target;
    // Clearing target before the fields means a repeated unbind fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvGroup = null;
    target.mTopView = null;

    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
