/*
 * Binds ten views of an inflated layout to fields of a TakeOutFragment and sends clicks on four of
 * them to its onClick method, using the same ids in the same order as the HomeFragment_1_5_1
 * binding. The constructor looks up each id in source, checks the type where the field is typed,
 * and keeps the clickable views in its own fields. unbind reverses this once: it nulls the
 * fragment fields, then detaches and drops the kept views. A second call to unbind throws
 * IllegalStateException.
 */
package com.dorrator.fragment.home.home_1_5_2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class TakeOutFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeat call is detected.
   */
  private TakeOutFragment target;

  private View ivTopClick;

  /**
   * tv_location is held both here and in the fragment's mTvLocation, and unbind clears each one
   * separately.
   */
  private View tvLocationClick;

  private View llScanClick;

  private View tvLogin1Click;

  @UiThread
  public TakeOutFragment_ViewBinding(final TakeOutFragment target, View source) {
    this.target = target;

    View view;
    // If iv_top is missing, this throws before any fragment field is set or any listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTopView' and method 'onClick'");
    target.mIvTopView = view;
    ivTopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLoginView = Utils.findRequiredView(source, R.id.rl_login, "field 'mLoginView'");
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mViewTop1 = Utils.findRequiredView(source, R.id.rl, "field 'mViewTop1'");
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    target.mLoadingTwoView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingTwoView'");
    // The view is fetched as a View first, so the same instance serves the listener and, once
    // castView confirms it is a TextView, the field.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationClick = view;
    // Debounced like the others: while one click is pending, other taps on any of the four views
    // are dropped until its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    llScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login1, "method 'onClick'");
    tvLogin1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so the fragment no longer holds the old layout; the click views
    // are handled below.
    target.mIvTopView = null;
    target.mLoginView = null;
    target.mRlv = null;
    target.mRefreshRelativeLayout = null;
    target.mViewTop1 = null;
    target.mIvUserIcon = null;
    target.mTopView = null;
    target.mLoadingTwoView = null;
    target.mTvLocation = null;
    target.mEtSearch = null;

    // Each listener captures the fragment, so detaching it here keeps a surviving view from
    // holding the fragment.
    ivTopClick.setOnClickListener(null);
    ivTopClick = null;
    tvLocationClick.setOnClickListener(null);
    tvLocationClick = null;
    llScanClick.setOnClickListener(null);
    llScanClick = null;
    tvLogin1Click.setOnClickListener(null);
    tvLogin1Click = null;
  }
}
