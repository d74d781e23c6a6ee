/*
 * Connects ResetActivity's annotated fields and its click method to the views of the layout, using
 * Butter Knife helpers. The constructor looks up each required id under the given root, casts it
 * where a type is declared, and installs debouncing listeners on tv_send, rl and tv_login that all
 * call target.onClick. It keeps those three views so unbind can detach their listeners and null
 * the activity's fields; unbind may run only once.
 */
package com.dorrator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class ResetActivity_ViewBinding implements Unbinder {
  private ResetActivity target;

  private View tvSendView;
  private View rlView;
  private View tvLoginView;

  @UiThread
  public ResetActivity_ViewBinding(ResetActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail with the given description if the id is missing or has the
    // wrong type, rather than leaving the field null.
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on send does not start
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtInputPsw = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'mEtInputPsw'", EditText.class);
    target.mEtInputPswAgain = Utils.findRequiredViewAsType(source, R.id.et_input_password_again, "field 'mEtInputPswAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl, "field 'mTopView' and method 'onClick'");
    target.mTopView = view;
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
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
    ResetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneNumber = null;
    target.mLoadingView = null;
    target.mEtCode = null;
    target.mTvSend = null;
    target.mEtInputPsw = null;
    target.mEtInputPswAgain = null;
    target.mTopView = null;

    // Listeners are removed so the views no longer reference the activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    rlView.setOnClickListener(null);
    rlView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
