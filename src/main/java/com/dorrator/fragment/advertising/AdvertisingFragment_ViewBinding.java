/*
 * Wires an AdvertisingFragment to its inflated layout. The constructor looks up each required
 * child of the source view by resource id and stores it in the fragment's fields. It also routes
 * the clicks of eleven views to the fragment's single onClick method. The binder keeps its own
 * references to those eleven clickable views so that unbind can detach their listeners later.
 * Construction must run on the UI thread once the layout exists, and unbind may run only once;
 * afterwards the fragment's bound view fields are null.
 */
package com.dorrator.fragment.advertising;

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

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.widget.SuperRecycler;

/**
 * 广告
 */
public class AdvertisingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private AdvertisingFragment target;

  /**
   * Clickable views kept so unbind can clear their listeners; for most of them this binder holds
   * the only reference it can reach.
   */
  private View llView;
  private View llLoadFailedView;
  private View rlLocationView;
  private View llAdvOrderView;
  private View llSelectDevView;
  private View llMaterialView;
  private View llSearchView;
  private View tvRechargeView;
  private View llSeeView;
  private View llAdvEarningsView;
  private View ivTopView;

  /**
   * Every lookup goes through the library's required-view helpers, which throw an
   * IllegalStateException naming the quoted field or method when the id is absent from source or,
   * for the typed variants, when the view is of another class. A failure stops construction part
   * way, so fields assigned earlier stay set.
   */
  @UiThread
  public AdvertisingFragment_ViewBinding(final AdvertisingFragment target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs a click listener, whether or not it also
    // becomes a fragment field.
    View view;
    target.mNoticeMarView = Utils.findRequiredViewAsType(source, R.id.marview, "field 'mNoticeMarView'", TextView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", SuperRecycler.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvLocation'", ImageView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    // Looked up untyped first so the same instance can be cast into mLl, checked as a
    // LinearLayout, and also given the listener.
    view = Utils.findRequiredView(source, R.id.ll, "field 'mLl' and method 'onClick'");
    target.mLl = Utils.castView(view, R.id.ll, "field 'mLl'", LinearLayout.class);
    llView = view;
    // Each listener forwards the clicked view to the fragment's one onClick, so that method must
    // tell the sources apart, for example by view id. The debouncing base class lets only one
    // click of a rapid burst through to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelectCount'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", CoordinatorLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLlContent'", LinearLayout.class);
    // The load-failed view is stored untyped and is clickable, so a tap on it reaches onClick like
    // the other buttons.
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView' and method 'onClick'");
    target.mLoadFailedView = view;
    llLoadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadViewTwo = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadViewTwo'");
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    // From here on the views are not stored into the fragment; only the binder's field keeps each
    // one so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onClick'");
    rlLocationView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_select_dev, "method 'onClick'");
    llSelectDevView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_see, "method 'onClick'");
    llSeeView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onClick'");
    ivTopView = view;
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
    AdvertisingFragment target = this.target;
    // A repeat call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call reaches the check above even though the fragment's fields are
    // reset below.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old hierarchy; fragment code
    // must not read them after this.
    target.mNoticeMarView = null;
    target.mRlv = null;
    target.mTvAddress = null;
    target.mIvLocation = null;
    target.mTopView = null;
    target.mLl = null;
    target.mTvSelectCount = null;
    target.mTvCoin = null;
    target.mClContent = null;
    target.mLlContent = null;
    target.mLoadFailedView = null;
    target.mLoadViewTwo = null;
    target.mRefreshRelativeLayout = null;

    // Detaching each listener breaks the link from the view to the anonymous listener and thus to
    // the fragment; then the binder's own reference is dropped.
    llView.setOnClickListener(null);
    llView = null;
    llLoadFailedView.setOnClickListener(null);
    llLoadFailedView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    llAdvOrderView.setOnClickListener(null);
    llAdvOrderView = null;
    llSelectDevView.setOnClickListener(null);
    llSelectDevView = null;
    llMaterialView.setOnClickListener(null);
    llMaterialView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    llSeeView.setOnClickListener(null);
    llSeeView = null;
    llAdvEarningsView.setOnClickListener(null);
    llAdvEarningsView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}
