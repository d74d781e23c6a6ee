/*
 * Connects a HomeFragment to its inflated layout. The constructor resolves sixteen required
 * children of source by resource id into the fragment's fields and gives three views a debounced
 * click listener that forwards to the fragment's onClick. Only the VIP image is both a field and a
 * click source; the login text and scan view are held only by this binder. unbind clears
 * everything once; a second call throws.
 */
package com.dorrator.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;
import com.dorrator.widget.MarqueeView;

/**
 * 首页
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; nulled by unbind, which also marks the binding as released.
   */
  private HomeFragment target;

  /**
   * Clickable views, kept only so unbind can remove their listeners.
   */
  private View ivVipView;
  private View tvLoginView;
  private View llScanView;

  /**
   * Must run on the UI thread. A missing id or a typed lookup of the wrong class throws an
   * IllegalStateException with the quoted description and leaves earlier fields assigned.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    target.mBannerVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mBannerVp'", ViewPager.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'mLlBanner'", LinearLayout.class);
    // Fetched untyped so the same instance is cast into mIvVip as an ImageView and also receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'mIvVip' and method 'onClick'");
    target.mIvVip = Utils.castView(view, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    ivVipView = view;
    // Each listener hands the clicked view to the single onClick, so that method must branch on
    // which view was tapped; the debouncing base lets one click of a rapid burst through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAdvertising = Utils.findRequiredViewAsType(source, R.id.iv_advertising, "field 'mIvAdvertising'", ImageView.class);
    target.mGvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'mGvType'", GridView.class);
    target.mNoticeMarView = Utils.findRequiredViewAsType(source, R.id.marview, "field 'mNoticeMarView'", MarqueeView.class);
    target.mGvPromotion = Utils.findRequiredViewAsType(source, R.id.gv_recomment, "field 'mGvPromotion'", GridView.class);
    target.mNoticeView = Utils.findRequiredView(source, R.id.ll_notice, "field 'mNoticeView'");
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_group, "field 'mLv'", ListView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", CustomScrollView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLoginView = Utils.findRequiredView(source, R.id.rl_login, "field 'mLoginView'");
    target.mLoadingTwoView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingTwoView'");
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    // The login text and scan views are not stored into the fragment; only the binder fields keep
    // them for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    llScanView = view;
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
    HomeFragment target = this.target;
    // Throws on a repeat call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mBannerVp = null;
    target.mLlBanner = null;
    target.mIvVip = null;
    target.mIvAdvertising = null;
    target.mGvType = null;
    target.mNoticeMarView = null;
    target.mGvPromotion = null;
    target.mNoticeView = null;
    target.mRlv = null;
    target.mLv = null;
    target.mSv = null;
    target.mEtSearch = null;
    target.mLoginView = null;
    target.mLoadingTwoView = null;
    target.mRefreshRelativeLayout = null;

    // Removing the listener drops the view's link back to the fragment before the binder releases
    // its own reference.
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
  }
}
