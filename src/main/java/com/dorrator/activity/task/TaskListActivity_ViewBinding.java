/*
 * Wires TaskListActivity to its layout. It looks up the tab layout, pager, shadow view and
 * selection label by id and assigns them to the activity's fields. Clicks on the shadow, back and
 * ll views go to the activity's onClick through debouncing listeners. The clickable views are kept
 * in fields so that unbind can detach their listeners and clear every reference.
 */
package com.dorrator.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  private View llShadowView;

  private View llBackView;

  private View llView;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // The decor view of the activity's window is the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has the wrong type; the quoted
    // text names the field or method in that error.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_shadow, "field 'mShadowView' and method 'onClick'");
    target.mShadowView = view;
    llShadowView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "method 'onClick'");
    llView = view;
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
    TaskListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVp = null;
    target.mShadowView = null;
    target.mTvSelect = null;

    // Detaching the listeners stops the removed views from holding the activity through the click
    // callbacks.
    llShadowView.setOnClickListener(null);
    llShadowView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llView.setOnClickListener(null);
    llView = null;
  }
}
