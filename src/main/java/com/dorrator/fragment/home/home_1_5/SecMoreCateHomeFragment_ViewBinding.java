/*
 * Binds twelve views of an inflated layout to fields of a SecMoreCateHomeFragment and sends clicks
 * on five other views to its onClick method. Every field lookup runs before any listener is set,
 * so a missing or mistyped field view stops binding before any listener is attached. None of the
 * five clickable views has a field on the fragment, so this object keeps them itself so that
 * unbind can detach their listeners. unbind is valid once after construction: it nulls the
 * fragment fields, clears and drops the kept views, and throws if called again.
 */
package com.dorrator.fragment.home.home_1_5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class SecMoreCateHomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind's null check uses this as the already-unbound marker.
   */
  private SecMoreCateHomeFragment target;

  /**
   * These five fields are the only handle on the clickable views, because the fragment stores none
   * of them.
   */
  private View llCategroyClick;

  private View llScanClick;

  private View llBackClick;

  private View llMoreClick;

  private View ivTopClick;

  @UiThread
  public SecMoreCateHomeFragment_ViewBinding(final SecMoreCateHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view; a missing id or a view of another
    // class throws IllegalStateException, and the message names the field from the description
    // string.
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    target.mRlvCategroy = Utils.findRequiredViewAsType(source, R.id.rlv_categroy, "field 'mRlvCategroy'", RecyclerView.class);
    target.mBannerVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mBannerVp'", ViewPager.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'mLlBanner'", LinearLayout.class);
    target.mGvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'mGvType'", GridView.class);
    target.mRlvShop = Utils.findRequiredViewAsType(source, R.id.rlv_shops, "field 'mRlvShop'", RecyclerView.class);
    target.mTvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvShopTitle'", TextView.class);
    target.mTvFindGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTvFindGoodTitle'", TextView.class);
    target.mRlvGood = Utils.findRequiredViewAsType(source, R.id.rlv_good, "field 'mRlvGood'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollView'", ScrollView.class);
    // All five listeners forward to the same onClick, which can tell them apart only from v, for
    // example by R.id.ll_back versus R.id.ll_more.
    view = Utils.findRequiredView(source, R.id.ll_categroy, "method 'onClick'");
    llCategroyClick = view;
    // The debouncing listener drops clicks on any debounced view until its posted reset runs, so a
    // burst of taps produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    llScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    llMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the HomeFragment bindings, iv_top is bound here for its click only and never stored
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onClick'");
    ivTopClick = view;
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
    SecMoreCateHomeFragment target = this.target;
    // Both a second unbind and a call on a binding whose unbind has already started fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object lives on, and makes any later use of those fields fail fast.
    target.mRefreshRelativeLayout = null;
    target.mTopView = null;
    target.mEt = null;
    target.mRlvCategroy = null;
    target.mBannerVp = null;
    target.mLlBanner = null;
    target.mGvType = null;
    target.mRlvShop = null;
    target.mTvShopTitle = null;
    target.mTvFindGoodTitle = null;
    target.mRlvGood = null;
    target.mScrollView = null;

    // Each listener holds the fragment, so it is removed from its view before this object drops
    // the view.
    llCategroyClick.setOnClickListener(null);
    llCategroyClick = null;
    llScanClick.setOnClickListener(null);
    llScanClick = null;
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    llMoreClick.setOnClickListener(null);
    llMoreClick = null;
    ivTopClick.setOnClickListener(null);
    ivTopClick = null;
  }
}
