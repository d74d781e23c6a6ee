/*
 * Connects the layout's views to RegisterActivity's bound fields when constructed and clears them
 * on unbind, passing the base class's bindings to the superclass constructor and unbind.
 */
package com.dorrator.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;

public class RegisterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, and the string names the
    // field in that error.
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'mEtInputPassword'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_submit_register, "field 'btnRegister'", TextView.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.chk_agreement, "field 'mCbAgree'", CheckBox.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.mEtInputInv = Utils.findRequiredViewAsType(source, R.id.et_input_inv, "field 'mEtInputInv'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // unbind may run only once, because a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mEtCode = null;
    target.mEtPhone = null;
    target.mEtInputPassword = null;
    target.btnRegister = null;
    target.mCbAgree = null;
    target.tvSend = null;
    target.mEtInputInv = null;

    // This class's fields are nulled before super.unbind, so the subclass clears its own bindings
    // first.
    super.unbind();
  }
}
