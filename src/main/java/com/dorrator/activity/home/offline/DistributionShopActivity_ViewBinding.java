/*
 * Wires DistributionShopActivity to its layout. It stores thirty-eight views into the activity's
 * fields and attaches click listeners to fourteen views, and every listener calls the same
 * target.onClick. Five of the clickable views are also activity fields; the other nine are bound
 * only for clicks. Each clickable view is also kept in a field of this class, so unbind can null
 * the activity's fields, detach every listener and drop those references. A failed lookup stops
 * the constructor with IllegalStateException, and unbind works only once per instance.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.widget.ExpandLayout;
import com.dorrator.widget.FlowLayout;
import com.dorrator.widget.ViewPager2;

public class DistributionShopActivity_ViewBinding implements Unbinder {
  private DistributionShopActivity target;

  /**
   * Each of these fourteen fields keeps a view that received a click listener, so that unbind can
   * remove it. The activity's fields alone would not reach the nine views that are bound only for
   * clicks.
   */
  private View view1View;

  private View ivPayView;

  private View llBack1View;

  private View llSearchKeywordView;

  private View llLoadFailedView;

  private View llCollectView;

  private View llGoHomeView;

  private View llShoppingCartView;

  private View ivRelationView;

  private View llBackView;

  private View tvSubmitView;

  private View ivShopCartView;

  private View llExpandView;

  private View tvAddressView;

  @UiThread
  public DistributionShopActivity_ViewBinding(DistributionShopActivity target) {
    // The decor view is the root for every lookup below, so the activity's content view must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionShopActivity_ViewBinding(final DistributionShopActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the view is found once and
    // then cast, stored and wired.
    View view;
    target.mViewTop = Utils.findRequiredView(source, R.id.rl_top, "field 'mViewTop'");
    target.mIvShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'mIvShopIcon'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    // The description names both the field and the method, so a missing id reports that both
    // bindings failed.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClick'");
    // castView checks the view already found against TextView. On a mismatch it throws
    // IllegalStateException naming the field, rather than a bare ClassCastException.
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a burst of taps leads to one doClick. The clicked view is passed through, and it
    // is the only input onClick gets to tell the fourteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSendPee = Utils.findRequiredViewAsType(source, R.id.tv_send_pee, "field 'mTvSendPee'", TextView.class);
    target.mTvShippingFee = Utils.findRequiredViewAsType(source, R.id.tv_shipping_fee, "field 'mTvShippingFee'", TextView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mShadowView = Utils.findRequiredView(source, R.id.ll_shadow, "field 'mShadowView'");
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    target.mSearchView = Utils.findRequiredView(source, R.id.ll_search, "field 'mSearchView'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSearchContentView = Utils.findRequiredView(source, R.id.ll_search_content, "field 'mSearchContentView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottomView'");
    target.mRlSearchTop = Utils.findRequiredView(source, R.id.rl_offline_top, "field 'mRlSearchTop'");
    target.mSearchRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout1, "field 'mSearchRefreshView'", RefreshRelativeLayout.class);
    target.mLvSearchGoods = Utils.findRequiredViewAsType(source, R.id.lv_search_goods, "field 'mLvSearchGoods'", ListView.class);
    target.mExpandView1 = Utils.findRequiredView(source, R.id.ll_expand_1, "field 'mExpandView1'");
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'mExpandView' and method 'onClick'");
    // Stored as plain View with no cast, so any widget class at this id is accepted.
    target.mExpandView = view;
    llExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSys = Utils.findRequiredViewAsType(source, R.id.tv_sys, "field 'mTvSys'", TextView.class);
    target.mTvPackPrice = Utils.findRequiredViewAsType(source, R.id.tv_packing_price, "field 'mTvPackPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_cart, "field 'mIvShopCart' and method 'onClick'");
    target.mIvShopCart = Utils.castView(view, R.id.iv_shop_cart, "field 'mIvShopCart'", ImageView.class);
    ivShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShopView = Utils.findRequiredView(source, R.id.rl_shop, "field 'mShopView'");
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", CoordinatorLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager2.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mAddressView = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mAddressView'");
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mFlowLayout'", FlowLayout.class);
    target.mExpandLayout = Utils.findRequiredViewAsType(source, R.id.ex_layout, "field 'mExpandLayout'", ExpandLayout.class);
    // Here R.id.gv is bound as a RecyclerView. If the layout puts another widget class at that id,
    // the required type check fails at once.
    target.mLayRlv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mLayRlv'", RecyclerView.class);
    target.mShowView = Utils.findRequiredView(source, R.id.rl_show, "field 'mShowView'");
    target.mTvCloseShop = Utils.findRequiredViewAsType(source, R.id.tv_close_shop, "field 'mTvCloseShop'", TextView.class);
    target.mPayOutsideView = Utils.findRequiredView(source, R.id.rl_pay_outside, "field 'mPayOutsideView'");
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    // As with tv_address, one lookup serves both the mView2 field and its listener.
    view = Utils.findRequiredView(source, R.id.view1, "field 'mView2' and method 'onClick'");
    target.mView2 = view;
    view1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the descriptions name only the method. These views get a listener but no
    // activity field, so this binding's matching field is the only reference to each of them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_relation, "method 'onClick'");
    ivRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "method 'onClick'");
    llShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_home, "method 'onClick'");
    llGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_load_failed is looked up here only to receive clicks; no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    llLoadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_keyword, "method 'onClick'");
    llSearchKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back1, "method 'onClick'");
    llBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last listener. Any clickable view added here also needs a field and a detach
    // step in unbind, or its listener keeps the activity reachable after unbind.
    view = Utils.findRequiredView(source, R.id.iv_pay, "method 'onClick'");
    ivPayView = view;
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
    DistributionShopActivity target = this.target;
    // this.target is nulled before anything else, so a second unbind throws here. Without this
    // check it would fail later on the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the thirty-eight activity fields set in the constructor, in the same order they were
    // bound.
    target.mViewTop = null;
    target.mIvShopIcon = null;
    target.mTvShopName = null;
    target.mTvAddress = null;
    target.mTvTime = null;
    target.mTvSendPee = null;
    target.mTvShippingFee = null;
    target.mIvBanner = null;
    target.mShadowView = null;
    target.mTvGoodsCount = null;
    target.mTvTotal = null;
    target.mIvCollection = null;
    target.mSearchView = null;
    target.mEtSearch = null;
    target.mSearchContentView = null;
    target.mBottomView = null;
    target.mRlSearchTop = null;
    target.mSearchRefreshView = null;
    target.mLvSearchGoods = null;
    target.mExpandView1 = null;
    target.mExpandView = null;
    target.mTvSys = null;
    target.mTvPackPrice = null;
    target.mIvShopCart = null;
    target.mTvSubmit = null;
    target.mShopView = null;
    target.mClContent = null;
    target.mVp = null;
    target.mTab = null;
    target.mAddressView = null;
    target.mFlowLayout = null;
    target.mExpandLayout = null;
    target.mLayRlv = null;
    target.mShowView = null;
    target.mTvCloseShop = null;
    target.mPayOutsideView = null;
    target.mCardView = null;
    target.mView2 = null;

    // Each listener is detached before its field is nulled, because that field is this class's
    // only handle on the view. Doing it in the reverse order would throw NullPointerException.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    llExpandView.setOnClickListener(null);
    llExpandView = null;
    ivShopCartView.setOnClickListener(null);
    ivShopCartView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    view1View.setOnClickListener(null);
    view1View = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivRelationView.setOnClickListener(null);
    ivRelationView = null;
    llShoppingCartView.setOnClickListener(null);
    llShoppingCartView = null;
    llGoHomeView.setOnClickListener(null);
    llGoHomeView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llLoadFailedView.setOnClickListener(null);
    llLoadFailedView = null;
    llSearchKeywordView.setOnClickListener(null);
    llSearchKeywordView = null;
    llBack1View.setOnClickListener(null);
    llBack1View = null;
    // After this the binding holds no views and no target, so the instance cannot be bound or
    // unbound again.
    ivPayView.setOnClickListener(null);
    ivPayView = null;
  }
}
