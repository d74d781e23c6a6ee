/*
 * Wires AdvBalanceActivity's fields to views in its layout and sends clicks on eleven views to the
 * activity's single onClick, which receives the clicked view. Each clickable view is also kept in
 * a private field of this class so that unbind can detach its listener; views bound only as fields
 * need no such copy. Construction finds every id with ButterKnife's required-view helpers, which
 * throw when an id is missing or has the wrong type. Unbind reverses this once: it nulls the
 * activity's fields, then removes each listener.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;

public class AdvBalanceActivity_ViewBinding implements Unbinder {
  private AdvBalanceActivity target;

  /**
   * Each of these eleven fields holds a clickable view only so that unbind can clear its listener,
   * even after the matching activity field has been nulled.
   */
  private View tvPayView;

  private View rlTopView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View etInvView;

  private View llInvView;

  private View tvBoxView;

  private View llBackView;

  private View llLoadFailedView;

  private View llView;

  private View rlContentView;

  @UiThread
  public AdvBalanceActivity_ViewBinding(AdvBalanceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvBalanceActivity_ViewBinding(final AdvBalanceActivity target, View source) {
    this.target = target;

    // One lookup serves both the field and the listener: the view is found once and cast to
    // TextView for mTvPay. The uncast reference is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    tvPayView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debouncing listener
    // until a runnable posted on the clicked view has run, so a rapid double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    // rl_top is stored as a plain View, both in the activity field and in the copy kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView' and method 'onClick'");
    target.mTopView = view;
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.mTvDistcount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDistcount'", TextView.class);
    target.mDiscountOutView = Utils.findRequiredView(source, R.id.ll_discount_out, "field 'mDiscountOutView'");
    target.mLvDiscount = Utils.findRequiredViewAsType(source, R.id.lv_discount, "field 'mLvDiscount'", ListView.class);
    target.mExclusiveDiscount = Utils.findRequiredView(source, R.id.ll_exclusive_discount, "field 'mExclusiveDiscount'");
    target.mMaxDiscount = Utils.findRequiredView(source, R.id.ll_max_discount, "field 'mMaxDiscount'");
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", CustomScrollView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.rl_bottom, "field 'mBottomView'");
    // This EditText gets a click listener too, so taps on the input field also reach onClick.
    view = Utils.findRequiredView(source, R.id.et_inv, "field 'mEt' and method 'onClick'");
    target.mEt = Utils.castView(view, R.id.et_inv, "field 'mEt'", EditText.class);
    etInvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inv, "field 'mInvView' and method 'onClick'");
    target.mInvView = view;
    llInvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_box, "field 'mTvBox' and method 'onClick'");
    target.mTvBox = Utils.castView(view, R.id.tv_box, "field 'mTvBox'", TextView.class);
    tvBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    target.mAgreementView = Utils.findRequiredView(source, R.id.ll_agreement, "field 'mAgreementView'");
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTvTotalPrice'", TextView.class);
    target.mUserView = Utils.findRequiredView(source, R.id.ll_user, "field 'mUserView'");
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    target.mRlvDistr = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlvDistr'", RecyclerView.class);
    // The last four views are bound for clicks only and get no activity field, so the private
    // copies are their only references in this class.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    llLoadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "method 'onClick'");
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'onClick'");
    rlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvBalanceActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener removal below uses this class's own view copies, so it still works after these
    // activity fields are nulled.
    target.mTvPay = null;
    target.mTvTitle = null;
    target.mLv = null;
    target.mTopView = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvDistcount = null;
    target.mDiscountOutView = null;
    target.mLvDiscount = null;
    target.mExclusiveDiscount = null;
    target.mMaxDiscount = null;
    target.mSv = null;
    target.mBottomView = null;
    target.mEt = null;
    target.mInvView = null;
    target.mTvBox = null;
    target.mCb = null;
    target.mAgreementView = null;
    target.mTvTotalPrice = null;
    target.mUserView = null;
    target.mEtUser = null;
    target.mRlvDistr = null;

    // Detaching each listener drops the anonymous listener's hold on target, and nulling the copy
    // drops this binding's hold on the view.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    etInvView.setOnClickListener(null);
    etInvView = null;
    llInvView.setOnClickListener(null);
    llInvView = null;
    tvBoxView.setOnClickListener(null);
    tvBoxView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLoadFailedView.setOnClickListener(null);
    llLoadFailedView = null;
    llView.setOnClickListener(null);
    llView = null;
    rlContentView.setOnClickListener(null);
    rlContentView = null;
  }
}
