/*
 * Binds the order-form views of DistrMakeOrderActivity to its fields and sends clicks on four
 * views to the activity's onClick. The constructor finds each view under the root view. For each
 * clickable view it also keeps the view in a private field, so unbind can remove the listener set
 * on it. unbind first clears the activity's fields, then those four listeners, and it can succeed
 * only once.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class DistrMakeOrderActivity_ViewBinding implements Unbinder {
  private DistrMakeOrderActivity target;

  /**
   * These hold the views that carry a click listener from this binding. Three of them (back,
   * payment, load-failed) have no field in the activity, so these references are the only way
   * unbind can reach them.
   */
  private View sameCityClickView;
  private View backClickView;
  private View paymentClickView;
  private View loadFailedClickView;

  @UiThread
  public DistrMakeOrderActivity_ViewBinding(DistrMakeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistrMakeOrderActivity_ViewBinding(final DistrMakeOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mAfhalenView = Utils.findRequiredView(source, R.id.ll_afhalen, "field 'mAfhalenView'");
    // ll_same_city is both an activity field and a click source. One lookup fills both, and the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.ll_same_city, "field 'mSameCityView' and method 'onClick'");
    target.mSameCityView = view;
    sameCityClickView = view;
    // Every listener forwards to the single onClick(View), and the activity tells the sources
    // apart by the view it receives. DebouncingOnClickListener drops a click that arrives before
    // the previous one has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddAddressView = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mAddAddressView'");
    target.mSelectAddressView = Utils.findRequiredView(source, R.id.rl_select_address, "field 'mSelectAddressView'");
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhone'", TextView.class);
    target.mTvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_rmb1, "field 'mTvCountPrice'", TextView.class);
    target.mEtphone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment, "method 'onClick'");
    paymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    loadFailedClickView = view;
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
    // target is cleared before any release work, so a second unbind throws instead of running
    // again.
    DistrMakeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mLv = null;
    target.mRlv = null;
    target.mAfhalenView = null;
    target.mSameCityView = null;
    target.mAddAddressView = null;
    target.mSelectAddressView = null;
    target.mTvAddress = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mTvCountPrice = null;
    target.mEtphone = null;

    // Each view's listener holds the activity through target. Setting the listener to null removes
    // that link, and dropping the view reference lets the binding hold nothing of the layout.
    sameCityClickView.setOnClickListener(null);
    sameCityClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    paymentClickView.setOnClickListener(null);
    paymentClickView = null;
    loadFailedClickView.setOnClickListener(null);
    loadFailedClickView = null;
  }
}
