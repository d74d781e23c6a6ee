/*
 * Connects RefundWayActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's bound fields, and attaches debouncing click listeners that all
 * forward to the activity's single onClick switch. unbind reverses this by nulling those fields
 * and detaching every listener before handing over to the base binding. It throws if called a
 * second time.
 */
package com.dorrator.activity.mine.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;
import com.dorrator.widget.EvaluationChoiceImageView;

public class RefundWayActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private RefundWayActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View viewRefundReason;

  private View viewStatusSelect;

  private View viewEtReason;

  private View viewEtPhone;

  private View viewEtRmb;

  private View viewBack;

  private View viewSubmit;

  @UiThread
  public RefundWayActivity_ViewBinding(RefundWayActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundWayActivity_ViewBinding(final RefundWayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_status_select, "field 'mStatusView' and method 'onClick'");
    target.mStatusView = view;
    viewStatusSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No click listener is attached here; the widget's own listeners are set in the activity's
    // init.
    target.mChoiceImageView = Utils.findRequiredViewAsType(source, R.id.eci_select, "field 'mChoiceImageView'", EvaluationChoiceImageView.class);
    view = Utils.findRequiredView(source, R.id.et_rmb, "field 'mEtPrice' and method 'onClick'");
    // castView also checks that the found view is an EditText before assigning it.
    target.mEtPrice = Utils.castView(view, R.id.et_rmb, "field 'mEtPrice'", EditText.class);
    viewEtRmb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_reason, "field 'mEtReason' and method 'onClick'");
    target.mEtReason = Utils.castView(view, R.id.et_reason, "field 'mEtReason'", EditText.class);
    viewEtReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onClick'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    viewEtPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'mTvGoodsStatus'", TextView.class);
    // Back, reason row and submit get only a listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund_reason, "method 'onClick'");
    viewRefundReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RefundWayActivity target = this.target;
    // A second unbind fails here instead of dereferencing the views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mChoiceImageView = null;
    target.mEtPrice = null;
    target.mEtReason = null;
    target.mEtPhone = null;
    target.mTvReason = null;
    target.mTvGoodsStatus = null;

    // Detaching each listener drops the anonymous classes' reference to the activity.
    viewStatusSelect.setOnClickListener(null);
    viewStatusSelect = null;
    viewEtRmb.setOnClickListener(null);
    viewEtRmb = null;
    viewEtReason.setOnClickListener(null);
    viewEtReason = null;
    viewEtPhone.setOnClickListener(null);
    viewEtPhone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefundReason.setOnClickListener(null);
    viewRefundReason = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
