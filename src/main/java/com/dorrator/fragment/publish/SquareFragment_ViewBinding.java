/*
 * Binds SquareFragment's list, refresh layout, text input and content views, and sends clicks on
 * rl_content to the fragment's onClick; unbind nulls every field and detaches that single
 * listener.
 */
package com.dorrator.fragment.publish;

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

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  private View mRlContent;

  @UiThread
  public SquareFragment_ViewBinding(final SquareFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    // rl_content is stored in the fragment as mView1 and also kept here as mRlContent so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'mView1' and method 'onClick'");
    target.mView1 = view;
    mRlContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are looked up as plain View, so no type check applies, but a missing id still
    // throws.
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    target.mLoadTwoView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadTwoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareFragment target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshRelativeLayout = null;
    target.mEt = null;
    target.mView1 = null;
    target.mContentView = null;
    target.mLoadTwoView = null;

    mRlContent.setOnClickListener(null);
    mRlContent = null;
  }
}
