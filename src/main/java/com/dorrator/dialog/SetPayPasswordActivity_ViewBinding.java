/*
 * Finds the submit TextView, the two password EditTexts and the two clear-button views and assigns
 * them to SetPayPasswordActivity's fields. Each lookup is required, so a missing id or wrong type
 * throws instead of leaving a null field. No listeners are attached here; the activity registers
 * its own. unbind nulls the fields once and throws on a second call.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  private SetPayPasswordActivity target;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target, View source) {
    this.target = target;

    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mEtPsw1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'mEtPsw1'", EditText.class);
    target.mEtPsw2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPsw2'", EditText.class);
    target.mLlPsw1 = Utils.findRequiredView(source, R.id.ll_delete_psw1, "field 'mLlPsw1'");
    target.mLlPsw2 = Utils.findRequiredView(source, R.id.ll_delete_psw2, "field 'mLlPsw2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPasswordActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmit = null;
    target.mEtPsw1 = null;
    target.mEtPsw2 = null;
    target.mLlPsw1 = null;
    target.mLlPsw2 = null;
  }
}
