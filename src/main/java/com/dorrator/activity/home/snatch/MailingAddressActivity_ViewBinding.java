/*
 * Looks up the title text and the address list in the given root view and assigns them to the
 * activity's bound fields. unbind nulls both fields so the views can be released.
 */
package com.dorrator.activity.home.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class MailingAddressActivity_ViewBinding implements Unbinder {
  private MailingAddressActivity target;

  @UiThread
  public MailingAddressActivity_ViewBinding(MailingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailingAddressActivity_ViewBinding(MailingAddressActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this throw with the field name in the
    // message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailingAddressActivity target = this.target;
    // Calling unbind twice throws here rather than clearing fields on a target that is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLv = null;
  }
}
