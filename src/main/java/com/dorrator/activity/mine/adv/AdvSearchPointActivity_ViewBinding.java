/*
 * Binds AdvSearchPointActivity's views: the constructor looks up four fields and three clickable
 * layouts under a root view, and unbind reverses this. Each tap goes through a
 * DebouncingOnClickListener to the activity's single onClick, so that method must branch on the
 * view id for back, load-failed and select-point. The click views are kept in fields only so that
 * unbind can detach their listeners.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class AdvSearchPointActivity_ViewBinding implements Unbinder {
  private AdvSearchPointActivity target;

  private View llBackView;

  private View llLoadFailedView;

  private View llSelectPointView;

  @UiThread
  public AdvSearchPointActivity_ViewBinding(AdvSearchPointActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvSearchPointActivity_ViewBinding(final AdvSearchPointActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView fails with a message naming the field when an id is not
    // found, so every id used here must exist in the activity's layout.
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    llLoadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_point, "method 'onClick'");
    llSelectPointView = view;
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
    AdvSearchPointActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlv = null;
    target.mTopView = null;
    target.mRefreshRelativeLayout = null;
    target.mEtSearch = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLoadFailedView.setOnClickListener(null);
    llLoadFailedView = null;
    llSelectPointView.setOnClickListener(null);
    llSelectPointView = null;
  }
}
