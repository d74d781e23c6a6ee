/*
 * Connects SendGoodsDetailActivity's view fields to views found by id in a layout tree, and sends
 * clicks on three of those views to the activity's onClick. The constructor looks up every id and
 * fails at once if an id is absent or has the wrong class. It keeps the three clickable views in
 * private fields. Later, unbind nulls every activity field and removes those listeners. Binding
 * has to happen on the UI thread after the layout exists, and unbind can succeed only once per
 * binding.
 */
package com.dorrator.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;
import com.dorrator.widget.FlowLayout;

/**
 * Holds the activity only between construction and unbind; a null target marks a binding that is
 * already cleared.
 */
public class SendGoodsDetailActivity_ViewBinding implements Unbinder {
  private SendGoodsDetailActivity target;

  @UiThread
  public SendGoodsDetailActivity_ViewBinding(SendGoodsDetailActivity target) {
    // Searches from the window's decor view, so each id is looked up across the whole window; if
    // this runs before the content view is set, the ids are not found and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGoodsDetailActivity_ViewBinding(SendGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws IllegalStateException, naming the field in the quoted
    // description, when the id is missing from source, so a layout that drops an id fails here
    // rather than leaving a null field for later; the AsType variant also throws when the found
    // view is not of the given class.
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGridView'", GridView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.srv, "field 'mScrollView'", CustomScrollView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvResultPrice = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResultPrice'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNum'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_rmb, "field 'mTvTotalPrice'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mTvDiscountStores = Utils.findRequiredViewAsType(source, R.id.tv_discount_stores, "field 'mTvDiscountStores'", TextView.class);
    target.mTvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'mTvDeduction'", TextView.class);
    target.mTvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'mTvRedPacket'", TextView.class);
    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mRlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'mTvPaymentTime'", TextView.class);
    target.mTvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'mTvDeliveryTime'", TextView.class);
    target.mTvClosingTime = Utils.findRequiredViewAsType(source, R.id.tv_closing_time, "field 'mTvClosingTime'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mFlowLayout'", FlowLayout.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvOrderStatus'", TextView.class);
    target.mTvOrderEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_end_time, "field 'mTvOrderEndTime'", TextView.class);
    target.mTvLogisticsInformation = Utils.findRequiredViewAsType(source, R.id.tv_logistics_information, "field 'mTvLogisticsInformation'", TextView.class);
    target.mTvShippedTime = Utils.findRequiredViewAsType(source, R.id.tv_shipped_time, "field 'mTvShippedTime'", TextView.class);
    // This view both fills a field and gets a listener, which is why the description names both;
    // it is also kept in rlLogisticsView so unbind can detach the listener after the field is
    // nulled.
    view = Utils.findRequiredView(source, R.id.rl_logistics, "field 'mLogisticsView' and method 'onClick'");
    target.mLogisticsView = view;
    rlLogisticsView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners forward to the same onClick, which has to tell the views apart by
        // the clicked view's id.
        target.onClick(clicked);
      }
    });
    target.mViewClose = Utils.findRequiredView(source, R.id.rl_code, "field 'mViewClose'");
    target.mViewCreateTime = Utils.findRequiredView(source, R.id.rl_create_time, "field 'mViewCreateTime'");
    target.mViewSendTime = Utils.findRequiredView(source, R.id.rl_send_time, "field 'mViewSendTime'");
    target.mDealTimeView = Utils.findRequiredView(source, R.id.rl_deal_time, "field 'mDealTimeView'");
    target.mPlaytimeView = Utils.findRequiredView(source, R.id.rl_pay_time, "field 'mPlaytimeView'");
    target.mExpressWay = Utils.findRequiredView(source, R.id.rl_express_way, "field 'mExpressWay'");
    target.mTvExpressWay = Utils.findRequiredViewAsType(source, R.id.tv_express_way, "field 'mTvExpressWay'", TextView.class);
    target.mTrackNumView = Utils.findRequiredView(source, R.id.rl_tracking_number, "field 'mTrackNumView'");
    target.mTvTrackNum = Utils.findRequiredViewAsType(source, R.id.tv_tracking_number, "field 'mTvTrackNum'", TextView.class);
    target.mOrderOrdinaryView = Utils.findRequiredView(source, R.id.ll_order_ordinary, "field 'mOrderOrdinaryView'");
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_stauts_icon, "field 'mIvOrderStatus'", ImageView.class);
    target.mShopNameView = Utils.findRequiredView(source, R.id.ll_shop_name, "field 'mShopNameView'");
    // ll_back and ll_relation have no activity field, so the private fields are the only
    // references that let unbind clear their listeners.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_relation, "method 'onClick'");
    llRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so these bindings
   * are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendGoodsDetailActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views once it is unbound; any
    // activity code that reads them after this sees null.
    target.mLoadingView = null;
    target.mLv = null;
    target.mGridView = null;
    target.mScrollView = null;
    target.mTvStoreName = null;
    target.mTvResultPrice = null;
    target.mTvUserName = null;
    target.mTvPhoneNum = null;
    target.mTvAddress = null;
    target.mTvTotalPrice = null;
    target.mTvFreight = null;
    target.mTvDiscountStores = null;
    target.mTvDeduction = null;
    target.mTvRedPacket = null;
    target.mLlTop = null;
    target.mRlTop = null;
    target.mTvCode = null;
    target.mTvCreateTime = null;
    target.mTvPaymentTime = null;
    target.mTvDeliveryTime = null;
    target.mTvClosingTime = null;
    target.mFlowLayout = null;
    target.mTvOrderStatus = null;
    target.mTvOrderEndTime = null;
    target.mTvLogisticsInformation = null;
    target.mTvShippedTime = null;
    target.mLogisticsView = null;
    target.mViewClose = null;
    target.mViewCreateTime = null;
    target.mViewSendTime = null;
    target.mDealTimeView = null;
    target.mPlaytimeView = null;
    target.mExpressWay = null;
    target.mTvExpressWay = null;
    target.mTrackNumView = null;
    target.mTvTrackNum = null;
    target.mOrderOrdinaryView = null;
    target.mRefreshRelativeLayout = null;
    target.mIvOrderStatus = null;
    target.mShopNameView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    rlLogisticsView.setOnClickListener(null);
    rlLogisticsView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llRelationView.setOnClickListener(null);
    llRelationView = null;
  }

  /**
   * Set in the constructor and cleared in unbind, so they are null only after unbind.
   */
  private View rlLogisticsView;
  private View llBackView;
  private View llRelationView;
}
