/*
 * Binds AdvMaterialItemFragment's views from a root view: the constructor looks up each required
 * view by id into the fragment's fields and puts debounced click listeners on the load-failed view
 * and the add icon, and both listeners call onClicl. unbind undoes this by nulling the fields and
 * removing both listeners, and it may run only once.
 */
package com.dorrator.fragment.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.mbg.library.RefreshRelativeLayout;

/**
 * ButterKnife binding of AdvMaterialItemFragment:
 * finds its bound views and sends their clicks to it.
 */
public class AdvMaterialItemFragment_ViewBinding implements Unbinder {
  private AdvMaterialItemFragment target;

  /**
   * Held only so unbind can remove its click listener, because the add icon has no field on the
   * fragment.
   */
  private View ivAddView;

  /**
   * Kept apart from target.mLoadFailedView because unbind nulls the target fields before it
   * reaches the listeners.
   */
  private View llLoadFailedView;

  @UiThread
  public AdvMaterialItemFragment_ViewBinding(final AdvMaterialItemFragment target, View source) {
    this.target = target;

    View view;
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    // findRequiredView throws if source lacks the id, and the text says which field or method
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView' and method 'onClicl'");
    target.mLoadFailedView = view;
    llLoadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClicl'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicl(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvMaterialItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of running the
    // clean-up again.
    this.target = null;

    target.mRlv = null;
    target.mTvTitle = null;
    target.mRefreshRelativeLayout = null;
    target.mEmptyView = null;
    target.mLoadFailedView = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llLoadFailedView.setOnClickListener(null);
    llLoadFailedView = null;
  }
}
