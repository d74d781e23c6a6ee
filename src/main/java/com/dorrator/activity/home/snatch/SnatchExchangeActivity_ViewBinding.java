/*
 * Connects SnatchExchangeActivity to its layout: each annotated field is looked up by id in the
 * source view and cast to its type. Four views get click listeners that forward to target.onClick,
 * and those views are kept in their own fields so unbind can detach them. unbind clears the
 * activity's fields and the listeners, and may run only once per binding.
 */
package com.dorrator.activity.home.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class SnatchExchangeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  private SnatchExchangeActivity target;

  private View view2131297232;

  private View view2131296899;

  private View view2131296462;

  private View view2131297982;

  @UiThread
  public SnatchExchangeActivity_ViewBinding(SnatchExchangeActivity target) {
    // With no root given, views are searched from the window's decor view, so the layout has to be
    // in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnatchExchangeActivity_ViewBinding(final SnatchExchangeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with a message naming the field when a view is missing or, for
    // the AsType forms, has another type.
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon'", ImageView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_exchange_phone, "field 'mEtExchangePhone' and method 'onClick'");
    target.mEtExchangePhone = Utils.castView(view, R.id.et_exchange_phone, "field 'mEtExchangePhone'", EditText.class);
    view2131296462 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mView3 = Utils.findRequiredView(source, R.id.iv3, "field 'mView3'");
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_exchange_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'rlAddAddress' and method 'onClick'");
    target.rlAddAddress = Utils.castView(view, R.id.rl_add_address, "field 'rlAddAddress'", RelativeLayout.class);
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlShowExchange1 = Utils.findRequiredViewAsType(source, R.id.rl_show_exchange1, "field 'rlShowExchange1'", RelativeLayout.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.llShowExchange2 = Utils.findRequiredViewAsType(source, R.id.ll_show_exchange2, "field 'llShowExchange2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131297982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'mTvTicketNum'", TextView.class);
    target.mRl = Utils.findRequiredView(source, R.id.rl, "field 'mRl'");
    target.mStatePrizeView = Utils.findRequiredView(source, R.id.ll_state_prize, "field 'mStatePrizeView'");
    // ll_load_failed has no field, only the click binding, so the retry branch in onClick is
    // reached through this listener.
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    view2131296899 = view;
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
    SnatchExchangeActivity target = this.target;
    // A second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderCode = null;
    target.mIvGoodsIcon = null;
    target.mTvGoodName = null;
    target.mTvPrice = null;
    target.mEtExchangePhone = null;
    target.mView3 = null;
    target.mTvAddress = null;
    target.rlAddAddress = null;
    target.rlShowExchange1 = null;
    target.mIvCode = null;
    target.llShowExchange2 = null;
    target.mTvSubmit = null;
    target.mTvTicketNum = null;
    target.mRl = null;
    target.mStatePrizeView = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the released activity.
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297982.setOnClickListener(null);
    view2131297982 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
  }
}
