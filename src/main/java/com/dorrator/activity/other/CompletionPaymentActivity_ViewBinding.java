/*
 * Connects CompletionPaymentActivity's mGv field to the view with id gv, looking inside the given
 * source view or, from the one-argument constructor, the window's decor view, after the base class
 * binds its own views. unbind clears the field and may run only once, since a second call finds
 * target null and throws.
 */
package com.dorrator.activity.other;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;
import com.dorrator.widget.MyGridViewHeadFoot;

public class CompletionPaymentActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CompletionPaymentActivity target;

  @UiThread
  public CompletionPaymentActivity_ViewBinding(CompletionPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletionPaymentActivity_ViewBinding(CompletionPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", MyGridViewHeadFoot.class);
  }

  @Override
  public void unbind() {
    CompletionPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGv = null;

    super.unbind();
  }
}
