/*
 * Connects DayNewActivity's view fields to views looked up by id in a source view, and sends
 * clicks on the back button to the activity's onClick through a debouncing listener. unbind
 * reverses this by nulling the fields and removing the listener.
 */
package com.dorrator.activity.home.daynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class DayNewActivity_ViewBinding implements Unbinder {
  private DayNewActivity target;

  private View view2131296821;

  @UiThread
  public DayNewActivity_ViewBinding(DayNewActivity target) {
    // With no source given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayNewActivity_ViewBinding(final DayNewActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if a view id is missing or has the wrong type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.smartl, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.rl1, "field 'mViewTop'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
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
    DayNewActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.mRefreshRelativeLayout = null;
    target.mTopView = null;
    target.mTvTitle = null;
    target.mViewTop = null;
    target.mEtSearch = null;

    // Removing the listener stops the back view from holding a reference to the activity.
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
