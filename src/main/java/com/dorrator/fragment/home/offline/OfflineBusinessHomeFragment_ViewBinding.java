/*
 * Copies views from a fragment's inflated layout into the fragment's fields and sends clicks on
 * three of them to the fragment's onClick method. The constructor looks up each required view by
 * id, with a cast where a type is given, and keeps each clickable view in a field so unbind can
 * reach it later. unbind clears the fragment's fields and detaches the three listeners, and it may
 * run only once because it nulls target before doing anything else.
 */
package com.dorrator.fragment.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class OfflineBusinessHomeFragment_ViewBinding implements Unbinder {
  private OfflineBusinessHomeFragment target;

  private View view2131296821;

  private View view2131296947;

  private View view2131296383;

  @UiThread
  public OfflineBusinessHomeFragment_ViewBinding(final OfflineBusinessHomeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is missing or has the wrong type, and
    // its message includes the quoted field description, so a layout mismatch is found here rather
    // than on a later null access.
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'mLlBanner'", LinearLayout.class);
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", GridView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    // No type is given here, so the field receives a plain View.
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
    target.mTopView = Utils.findRequiredView(source, R.id.rl_offline_top, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // The view is kept in a field because the local variable is reused for the next lookup, and
    // unbind needs this exact view to remove its listener.
    view2131296821 = view;
    // DebouncingOnClickListener filters rapid repeated clicks and passes only the rest to doClick,
    // which forwards the clicked view so onClick can tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_location, "method 'onClick'");
    view2131296383 = view;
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
    OfflineBusinessHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind call trips the check above
    // instead of running a second time.
    this.target = null;

    target.mEt = null;
    target.mTvLocation = null;
    target.mVp = null;
    target.mLlBanner = null;
    target.mGv = null;
    target.mRefreshRelativeLayout = null;
    target.mLoadingView = null;
    target.mTopView = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable after unbind.
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
