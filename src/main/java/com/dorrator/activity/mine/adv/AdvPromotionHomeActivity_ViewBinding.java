/*
 * Wires AdvPromotionHomeActivity to its layout. The constructor looks up the views the activity
 * keeps as fields and attaches a debouncing click listener to twelve views, each passing the
 * clicked view to the activity's single onClick. R.id.ll is both a field and a click source. Views
 * that only take clicks are kept in fields here, so unbind can remove their listeners. unbind
 * nulls every field it set on the activity and throws if it runs a second time.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.SuperRecycler;

/**
 * ButterKnife binding of AdvPromotionHomeActivity:
 * finds its bound views and sends their clicks to it.
 */
public class AdvPromotionHomeActivity_ViewBinding implements Unbinder {
  private AdvPromotionHomeActivity target;

  /**
   * Click-only views are held here, not on the activity, so unbind can still reach them.
   */
  private View llBackView;

  private View llSearchView;

  private View llSeeView;

  private View llSelectDevView;

  private View llAdvOrderView;

  private View llAdvEarningsView;

  private View llMaterialView;

  private View tvRechargeView;

  /**
   * Same view as target.mLl, kept so unbind can clear its listener after mLl is nulled.
   */
  private View llView;

  private View ivTopView;

  private View llLoadFailedView;

  private View rlLocationView;

  @UiThread
  public AdvPromotionHomeActivity_ViewBinding(AdvPromotionHomeActivity target) {
    // Without a given root, the activity's decor view is searched, which covers its whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvPromotionHomeActivity_ViewBinding(final AdvPromotionHomeActivity target, View source) {
    // Kept so unbind can tell whether it already ran.
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if source has no view with that id, so a
    // layout without one of these ids fails at bind time.
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll, "field 'mLl' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before it is stored in mLl.
    target.mLl = Utils.castView(view, R.id.ll, "field 'mLl'", LinearLayout.class);
    llView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve click views share target.onClick, which gets the clicked view to tell them
        // apart.
        target.onClick(p0);
      }
    });
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", SuperRecycler.class);
    target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelectCount'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // mIvLocation is bound to R.id.iv, not to an id with "location" in it.
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvLocation'", ImageView.class);
    target.mNoticeMarView = Utils.findRequiredViewAsType(source, R.id.marview, "field 'mNoticeMarView'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLlContent'", LinearLayout.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", CoordinatorLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    // The lookup text names only the method, since ll_back sets no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see, "method 'onClick'");
    llSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_dev, "method 'onClick'");
    llSelectDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adv_order, "method 'onClick'");
    llAdvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adv_earnings, "method 'onClick'");
    llAdvEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_material, "method 'onClick'");
    llMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    tvRechargeView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    llLoadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click source; a new one needs its field, a block here and a listener-clearing pair in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onClick'");
    rlLocationView = view;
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
    // Taking and clearing target first makes a second call throw instead of nulling fields again.
    AdvPromotionHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCoin = null;
    target.mLl = null;
    target.mRlv = null;
    target.mTvSelectCount = null;
    target.mTvAddress = null;
    target.mIvLocation = null;
    target.mNoticeMarView = null;
    target.mLlContent = null;
    target.mClContent = null;
    target.mTopView = null;

    // Removing the listeners detaches the anonymous listeners, which capture target, from these
    // views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llSeeView.setOnClickListener(null);
    llSeeView = null;
    llSelectDevView.setOnClickListener(null);
    llSelectDevView = null;
    llAdvOrderView.setOnClickListener(null);
    llAdvOrderView = null;
    llAdvEarningsView.setOnClickListener(null);
    llAdvEarningsView = null;
    llMaterialView.setOnClickListener(null);
    llMaterialView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    llView.setOnClickListener(null);
    llView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    llLoadFailedView.setOnClickListener(null);
    llLoadFailedView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
  }
}
