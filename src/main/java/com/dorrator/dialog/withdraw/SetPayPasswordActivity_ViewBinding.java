/*
 * Binds SetPayPasswordActivity's annotated view fields by id from a root view and clears them
 * again on unbind. Each lookup is required, so a missing or wrongly typed view fails when binding
 * rather than later in the activity.
 */
package com.dorrator.dialog.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.PayPwdEditText;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  private SetPayPasswordActivity target;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not the expected class; the
    // quoted field name appears in that error.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvPhone'", TextView.class);
    target.mPwdEditText = Utils.findRequiredViewAsType(source, R.id.pay_et, "field 'mPwdEditText'", PayPwdEditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.mTvSumbit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSumbit'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEtCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPasswordActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTvPhone = null;
    target.mPwdEditText = null;
    target.mTvTitle = null;
    target.mLoadingView = null;
    target.mTvSend = null;
    target.mTvSumbit = null;
    target.mEtCode = null;
  }
}
