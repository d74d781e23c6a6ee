/*
 * Binds LoginActivity's phone field, password field and loading view from a source view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * source. Because unbind throws once the target is already null, it can run only once per binding.
 */
package com.dorrator.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dorrator.R;

public class LoginActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the views are nulled, so a second unbind fails fast instead of
    // touching a released activity.
    this.target = null;

    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mLoadingView = null;

    super.unbind();
  }
}
