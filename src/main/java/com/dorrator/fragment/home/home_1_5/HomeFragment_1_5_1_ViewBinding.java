/*
 * Connects the views of an inflated layout to fields of a HomeFragment_1_5_1 and sends clicks on
 * four of them to its onClick method. The constructor looks up each view by id in source, stores
 * it in the fragment, and for the clickable views also keeps its own reference. unbind relies on
 * those references to detach the listeners, because two of the clickable views have no fragment
 * field. unbind is meant to run once after the constructor; it nulls both sets of references, and
 * a second call throws.
 */
package com.dorrator.fragment.home.home_1_5;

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

public class HomeFragment_1_5_1_ViewBinding implements Unbinder {
  /**
   * This field marks whether the binding is still live: unbind sets it to null, and its null check
   * turns a repeated call into an IllegalStateException.
   */
  private HomeFragment_1_5_1 target;

  private View ivTopClick;

  private View tvLocationClick;

  /**
   * ll_scan and tv_login1 are reachable only through these fields, because the fragment has no
   * field for them, so unbind can remove their listeners through nothing else.
   */
  private View llScanClick;

  private View tvLogin1Click;

  @UiThread
  public HomeFragment_1_5_1_ViewBinding(final HomeFragment_1_5_1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source, so a layout
    // missing any bound view fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTopView' and method 'onClick'");
    target.mIvTopView = view;
    ivTopClick = view;
    // DebouncingOnClickListener ignores further clicks on this or any other debounced view until
    // the reset it posts to the main thread has run, so a fast double tap calls onClick once.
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
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
    // The view is found as a plain View so it can serve the listener; castView checks only that
    // the field's copy is a TextView, and throws if it is not.
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationClick = view;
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
    HomeFragment_1_5_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before any other step, so a repeat call is caught by the check above even if
    // a later step throws.
    this.target = null;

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

    // Removing each listener drops the anonymous listener object, which holds the fragment, from a
    // view that may outlive it.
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
