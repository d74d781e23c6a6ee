/*
 * Connects a HomeFragment_1_5 to its inflated layout. The constructor resolves twenty-four
 * required children of source by resource id into the fragment's fields. It also attaches a
 * debounced click listener to eight views, each forwarding to the fragment's single onClick. Two
 * of the clickable views, the VIP image and the location text, are also stored as fragment fields;
 * the other six are held only by this binder. unbind reverses both steps and may be called once;
 * the constructor must run on the UI thread after the layout has been inflated.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;
import com.dorrator.widget.MarqueeView;

/**首页面
 */
public class HomeFragment_1_5_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; becomes null after unbind, which makes a second unbind throw.
   */
  private HomeFragment_1_5 target;

  /**
   * The eight clickable views, kept here only so unbind can remove their listeners and drop them.
   */
  private View ivVipView;
  private View tvLocationView;
  private View llScanView;
  private View llNearShopView;
  private View llSelectGoodView;
  private View llMoreView;
  private View ivTopView;
  private View tvLogin1View;

  /**
   * Runs the lookups in a fixed order. The first id missing from source, or a typed lookup that
   * finds a view of another class, throws an IllegalStateException carrying the quoted
   * description, and any fields set before that point remain assigned.
   */
  @UiThread
  public HomeFragment_1_5_ViewBinding(final HomeFragment_1_5 target, View source) {
    this.target = target;

    // Reused holder for views that get a listener; it is reassigned before each such lookup.
    View view;
    // Typed lookup: the view must be a CustomScrollView, otherwise the library throws rather than
    // assigning a wrong type.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollView'", CustomScrollView.class);
    target.mIvView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvView'", ImageView.class);
    // Untyped lookup: any View is accepted for this id, so no cast check applies.
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    target.mBannerVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mBannerVp'", ViewPager.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'mLlBanner'", LinearLayout.class);
    // Fetched untyped so one instance can be cast into mIvVip as an ImageView and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'mIvVip' and method 'onClick'");
    target.mIvVip = Utils.castView(view, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    ivVipView = view;
    // All listeners call the same onClick with the clicked view, so the fragment must branch on
    // which view it got. The debouncing base passes one click of a quick burst through to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoginView = Utils.findRequiredView(source, R.id.rl_login, "field 'mLoginView'");
    target.mLoadingTwoView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingTwoView'");
    target.mViewTop1 = Utils.findRequiredView(source, R.id.rl, "field 'mViewTop1'");
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    // Bound as MarqueeView here, so the layout must supply that class under this id or binding
    // fails.
    target.mNoticeMarView = Utils.findRequiredViewAsType(source, R.id.marview, "field 'mNoticeMarView'", MarqueeView.class);
    target.mNoticeView = Utils.findRequiredView(source, R.id.ll_notice, "field 'mNoticeView'");
    target.mGvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'mGvType'", GridView.class);
    // The location text is both a typed fragment field and a click source, like the VIP image
    // above.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGvType1 = Utils.findRequiredViewAsType(source, R.id.gv_type_1, "field 'mGvType1'", GridView.class);
    target.mGvShop = Utils.findRequiredViewAsType(source, R.id.gv_shops, "field 'mGvShop'", GridView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvNearShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_near_shop_title, "field 'mTvNearShopTitle'", TextView.class);
    target.mNearView = Utils.findRequiredView(source, R.id.view_near_shop_title, "field 'mNearView'");
    target.mTvSelectGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_good_title, "field 'mTvSelectGoodTitle'", TextView.class);
    target.mSelectGoodView = Utils.findRequiredView(source, R.id.view_select_good__title, "field 'mSelectGoodView'");
    target.mRlvShop = Utils.findRequiredViewAsType(source, R.id.rlv_shop, "field 'mRlvShop'", RecyclerView.class);
    target.mRlvGood = Utils.findRequiredViewAsType(source, R.id.rlv_good, "field 'mRlvGood'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The remaining clickable views are not stored into the fragment; the binder field is the only
    // handle unbind uses for them.
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_near_shop, "method 'onClick'");
    llNearShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_good, "method 'onClick'");
    llSelectGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onClick'");
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login1, "method 'onClick'");
    tvLogin1View = view;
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
    HomeFragment_1_5 target = this.target;
    // Guards against a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call meets the check above.
    this.target = null;

    // After this the fragment holds no views from the old layout; its code must not use these
    // fields until it is bound again.
    target.mScrollView = null;
    target.mIvView = null;
    target.mTopView = null;
    target.mBannerVp = null;
    target.mLlBanner = null;
    target.mIvVip = null;
    target.mLoginView = null;
    target.mLoadingTwoView = null;
    target.mViewTop1 = null;
    target.mRefreshRelativeLayout = null;
    target.mNoticeMarView = null;
    target.mNoticeView = null;
    target.mGvType = null;
    target.mTvLocation = null;
    target.mGvType1 = null;
    target.mGvShop = null;
    target.mIvUserIcon = null;
    target.mTvNearShopTitle = null;
    target.mNearView = null;
    target.mTvSelectGoodTitle = null;
    target.mSelectGoodView = null;
    target.mRlvShop = null;
    target.mRlvGood = null;
    target.mEtSearch = null;

    // Removing each listener drops the view's link to the listener and through it to the fragment,
    // after which the binder's reference is released too.
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    llNearShopView.setOnClickListener(null);
    llNearShopView = null;
    llSelectGoodView.setOnClickListener(null);
    llSelectGoodView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    tvLogin1View.setOnClickListener(null);
    tvLogin1View = null;
  }
}
