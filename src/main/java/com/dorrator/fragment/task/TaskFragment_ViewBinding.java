/*
 * Binds views from a TaskFragment layout root into the fragment's fields and sends clicks on three
 * views to its onClick, and unbind undoes both. The constructor runs first and looks up each view
 * by id, failing when a required view is absent or has the wrong type. It keeps the three
 * clickable views in fields so unbind can later remove their listeners. unbind may run only once
 * per binding, because a second call throws.
 */
package com.dorrator.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;
import com.dorrator.widget.FlowLayout;
import com.youth.banner.Banner;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private TaskFragment target;

  /**
   * This field and the two after it hold the clickable views only so that unbind can reach them to
   * remove their listeners.
   */
  private View view7f090236;

  private View view7f0902d7;

  private View view7f090296;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    // One local is reused for each of the three click lookups, and each result is stored in its
    // own field before the local is reassigned.
    View view;
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", CustomScrollView.class);
    target.mGoodsGridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGoodsGridView'", GridView.class);
    target.mGvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'mGvType'", GridView.class);
    target.mIvAlph = Utils.findRequiredViewAsType(source, R.id.iv_alph, "field 'mIvAlph'", ImageView.class);
    target.mTitle2View = Utils.findRequiredView(source, R.id.rl_title2, "field 'mTitle2View'");
    target.mTitle1View = Utils.findRequiredView(source, R.id.rl_title1, "field 'mTitle1View'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mFlowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back1, "method 'onClick'");
    view7f090236 = view;
    // All three listeners call the same target.onClick with the clicked view, so that method must
    // tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onClick'");
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    view7f090296 = view;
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
    TaskFragment target = this.target;
    // Makes unbind single-use: a second call fails here instead of dereferencing the click-view
    // fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mSv = null;
    target.mGoodsGridView = null;
    target.mGvType = null;
    target.mIvAlph = null;
    target.mTitle2View = null;
    target.mTitle1View = null;
    target.mBanner = null;
    target.mRefreshRelativeLayout = null;
    target.mFlowLayout = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target.
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
  }
}
