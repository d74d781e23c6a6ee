/*
 * Connects an InputPayPasswordActivity to its layout. It looks up the password field and the
 * custom keyboard by id and stores them in the activity's fields, and it routes taps on the close
 * icon to the activity's onClick. unbind undoes all of this and may run only once per binding.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.CustomerKeyboard;
import com.dorrator.widget.PasswordEditText;

public class InputPayPasswordActivity_ViewBinding implements Unbinder {
  private InputPayPasswordActivity target;

  /**
   * Kept only so that unbind can detach the close icon's listener.
   */
  private View view2131296666;

  @UiThread
  public InputPayPasswordActivity_ViewBinding(InputPayPasswordActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPayPasswordActivity_ViewBinding(final InputPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEt'", PasswordEditText.class);
    target.mCustomerKeyboard = Utils.findRequiredViewAsType(source, R.id.custom_key_board, "field 'mCustomerKeyboard'", CustomerKeyboard.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131296666 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a burst of taps on
    // the close icon reaches onClick once.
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
    InputPayPasswordActivity target = this.target;
    // A second call fails here instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEt = null;
    target.mCustomerKeyboard = null;

    view2131296666.setOnClickListener(null);
    view2131296666 = null;
  }
}
