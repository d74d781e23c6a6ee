/*
 * Binds the views of a refund detail layout to the fields of RefundDetailTwoActivity and sends
 * clicks on ten of those views to the activity's single onClick method. The one-argument
 * constructor searches the window's decor view, while the two-argument constructor searches any
 * root it is given. Each click goes through a DebouncingOnClickListener, which drops rapid repeat
 * clicks before they reach the activity. unbind reverses the binding once: it clears the
 * activity's view fields and detaches every listener, so the binder and the views stop referring
 * to each other.
 */
package com.dorrator.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;

/**
 * Implements Unbinder so the activity can keep this object and release all bindings with one
 * unbind call.
 */
public class RefundDetailTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value means the bindings are
   * already released, so a second unbind throws.
   */
  private RefundDetailTwoActivity target;

  /**
   * This and the following fields keep the ten views that receive click listeners, so unbind can
   * detach them. Views that the activity also holds are kept here too, because unbind nulls the
   * activity's copies before it detaches the listeners.
   */
  private View logisticsClickView;

  private View operation1View;

  private View operation2View;

  private View bottomClickView;

  private View backView;

  private View back1View;

  private View negotiationHistoryView;

  private View negotiationHistory1View;

  private View loadFailedView;

  private View relationView;

  /**
   * Must run on the UI thread after the activity has set its content view. Otherwise the decor
   * view has no children yet and the first required lookup fails.
   */
  @UiThread
  public RefundDetailTwoActivity_ViewBinding(RefundDetailTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailTwoActivity_ViewBinding(final RefundDetailTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is not under source. The quoted
    // description names the field in that error, so every id used here must exist in the layout.
    target.mTopView1 = Utils.findRequiredView(source, R.id.rl_title1, "field 'mTopView1'");
    target.mMess3View = Utils.findRequiredView(source, R.id.ll_mess3, "field 'mMess3View'");
    // findRequiredViewAsType also casts the found view and fails if the view is not a
    // CustomScrollView.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", CustomScrollView.class);
    target.mTvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'mTvWait'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mWaitProView = Utils.findRequiredView(source, R.id.ll_wait_merchant_processing, "field 'mWaitProView'");
    target.mTvMess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'mTvMess'", TextView.class);
    target.mTvMess1 = Utils.findRequiredViewAsType(source, R.id.tv_mess1, "field 'mTvMess1'", TextView.class);
    target.mTvMess2 = Utils.findRequiredViewAsType(source, R.id.tv_mess2, "field 'mTvMess2'", TextView.class);
    target.mTvMess3 = Utils.findRequiredViewAsType(source, R.id.tv_mess3, "field 'mTvMess3'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhone'", TextView.class);
    target.mTitleOneView = Utils.findRequiredView(source, R.id.rl_title, "field 'mTitleOneView'");
    target.mTopView = Utils.findRequiredView(source, R.id.ll_top, "field 'mTopView'");
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mAddressView = Utils.findRequiredView(source, R.id.rl_address, "field 'mAddressView'");
    // This view is both a bound field and a click source. The description names both, so a
    // missing-id error points to both uses.
    view = Utils.findRequiredView(source, R.id.rl_logistics, "field 'mLogistiscView' and method 'onClick'");
    target.mLogistiscView = view;
    logisticsClickView = view;
    // Every listener here passes the clicked view to the same target.onClick. The activity must
    // therefore tell the sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTarckingNum = Utils.findRequiredViewAsType(source, R.id.tv_tracking_number, "field 'mTvTarckingNum'", TextView.class);
    target.mTvLogisticsMess = Utils.findRequiredViewAsType(source, R.id.tv_logistics_mess, "field 'mTvLogisticsMess'", TextView.class);
    target.mTvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'mTvLogisticsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operation_1, "field 'mTvOperation1' and method 'onClick'");
    // The view is first found as a plain View so the listener can be attached to it. It is then
    // cast separately for the TextView field, and a wrong type fails with this field's name.
    target.mTvOperation1 = Utils.castView(view, R.id.tv_operation_1, "field 'mTvOperation1'", TextView.class);
    operation1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_2, "field 'mTvOperation2' and method 'onClick'");
    target.mTvOperation2 = Utils.castView(view, R.id.tv_operation_2, "field 'mTvOperation2'", TextView.class);
    operation2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon'", ImageView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodName'", TextView.class);
    target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'mTvSpec'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvRefundRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRefundRmb'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvReturnCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvReturnCode'", TextView.class);
    // The bottom bar is both a field the activity can show or hide and a click target.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottomView' and method 'onClick'");
    target.mBottomView = view;
    bottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A second scroll view, separate from mSv. The two appear to hold different layouts of the
    // screen, with the activity choosing which one to show.
    target.mSv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'mSv1'", CustomScrollView.class);
    target.mRefundOneSucView = Utils.findRequiredView(source, R.id.rl_refund_successful, "field 'mRefundOneSucView'");
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'mIvShopIcon'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvGoodSatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'mTvGoodSatus'", TextView.class);
    target.mTvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'mTvRefundPrice'", TextView.class);
    target.mTvRefundReson = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mTvRefundReson'", TextView.class);
    target.mTvRefundGoodName = Utils.findRequiredViewAsType(source, R.id.tv_refund_good_name, "field 'mTvRefundGoodName'", TextView.class);
    target.mTvRefundCode = Utils.findRequiredViewAsType(source, R.id.tv_refund_code, "field 'mTvRefundCode'", TextView.class);
    target.mTvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'mTvRefundTime'", TextView.class);
    // This view and the five after it are bound only for clicks. The activity holds no field for
    // them, so the binder keeps the only reference needed to detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back1, "method 'onClick'");
    back1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_negotiation_history, "method 'onClick'");
    negotiationHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_negotiation_history_1, "method 'onClick'");
    negotiationHistory1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    loadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_relation, "method 'onClick'");
    relationView = view;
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
    // The field is copied to a local and cleared before anything else. A repeated call then
    // reaches the null check and throws instead of touching views that were already released.
    RefundDetailTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field assigned in the constructor, so the activity no longer holds its
    // views after unbind.
    target.mTopView1 = null;
    target.mMess3View = null;
    target.mSv = null;
    target.mTvWait = null;
    target.mTvTime = null;
    target.mWaitProView = null;
    target.mTvMess = null;
    target.mTvMess1 = null;
    target.mTvMess2 = null;
    target.mTvMess3 = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mTitleOneView = null;
    target.mTopView = null;
    target.mTvAddress = null;
    target.mAddressView = null;
    target.mLogistiscView = null;
    target.mTvTarckingNum = null;
    target.mTvLogisticsMess = null;
    target.mTvLogisticsTime = null;
    target.mTvOperation1 = null;
    target.mTvOperation2 = null;
    target.mIvGoodsIcon = null;
    target.mTvGoodName = null;
    target.mTvSpec = null;
    target.mTvReason = null;
    target.mTvRefundRmb = null;
    target.mTvCount = null;
    target.mTvApplyTime = null;
    target.mTvReturnCode = null;
    target.mBottomView = null;
    target.mSv1 = null;
    target.mRefundOneSucView = null;
    target.mTvPrice = null;
    target.mIvShopIcon = null;
    target.mTvStoreName = null;
    target.mTvType = null;
    target.mTvGoodSatus = null;
    target.mTvRefundPrice = null;
    target.mTvRefundReson = null;
    target.mTvRefundGoodName = null;
    target.mTvRefundCode = null;
    target.mTvRefundTime = null;

    // Listeners are removed before the references are dropped. The views can stay in the
    // hierarchy, and a listener left attached would keep the captured activity reachable and still
    // call onClick after unbind.
    logisticsClickView.setOnClickListener(null);
    logisticsClickView = null;
    operation1View.setOnClickListener(null);
    operation1View = null;
    operation2View.setOnClickListener(null);
    operation2View = null;
    bottomClickView.setOnClickListener(null);
    bottomClickView = null;
    backView.setOnClickListener(null);
    backView = null;
    back1View.setOnClickListener(null);
    back1View = null;
    negotiationHistoryView.setOnClickListener(null);
    negotiationHistoryView = null;
    negotiationHistory1View.setOnClickListener(null);
    negotiationHistory1View = null;
    loadFailedView.setOnClickListener(null);
    loadFailedView = null;
    relationView.setOnClickListener(null);
    relationView = null;
  }
}
