/*
 * Binds WithdrawActivity's view fields to views in its layout and clears them again. It extends
 * the title-activity binding, so the superclass binds its own views first and releases them last.
 * Each lookup throws when its id is absent, so the layout must contain every id listed here. None
 * of these views gets a click listener, so unbinding only nulls the fields.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class WithdrawActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held only between construction and unbind; it is nulled by unbind so that a second unbind can
   * be detected.
   */
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    // The superclass binding runs before any of the fields below are assigned.
    super(target, source);

    this.target = target;

    target.mCardNumberView = Utils.findRequiredView(source, R.id.ll_card_number, "field 'mCardNumberView'");
    target.mAccountNumberView = Utils.findRequiredView(source, R.id.ll_account_number, "field 'mAccountNumberView'");
    target.mTypeView = Utils.findRequiredView(source, R.id.ll_type, "field 'mTypeView'");
    target.mUserNameView = Utils.findRequiredView(source, R.id.ll_user_name, "field 'mUserNameView'");
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mWithdrawTypeView = Utils.findRequiredView(source, R.id.ll_withdraw_type, "field 'mWithdrawTypeView'");
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mEtRmb = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEtRmb'", EditText.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadingView'");
    target.mLoadFailedView = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView'");
    target.mEtCardCode = Utils.findRequiredViewAsType(source, R.id.et_card_code, "field 'mEtCardCode'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", EditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mRootView = Utils.findRequiredView(source, R.id.rl1, "field 'mRootView'");
    target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardNumberView = null;
    target.mAccountNumberView = null;
    target.mTypeView = null;
    target.mUserNameView = null;
    target.mLv = null;
    target.mWithdrawTypeView = null;
    target.mTvSubmit = null;
    target.mTvRmb = null;
    target.mEtRmb = null;
    target.mLoadingView = null;
    target.mLoadFailedView = null;
    target.mEtCardCode = null;
    target.mEtAccount = null;
    target.mEtBank = null;
    target.mEtUserName = null;
    target.mRootView = null;
    target.mTvLoading = null;

    // Called last, so this class's fields are cleared before the superclass releases its own
    // bindings.
    super.unbind();
  }
}
