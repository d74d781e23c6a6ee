/*
 * Binds DistRelationShopActivity's phone number view. One lookup serves both the mTvPhoneNum field
 * and a debouncing click listener that forwards taps to onClick, and unbind clears the field,
 * detaches the listener and releases the target.
 */
package com.dorrator.dialog.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class DistRelationShopActivity_ViewBinding implements Unbinder {
  private DistRelationShopActivity target;

  private View view7f09063b;

  @UiThread
  public DistRelationShopActivity_ViewBinding(DistRelationShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistRelationShopActivity_ViewBinding(final DistRelationShopActivity target,
      View source) {
    this.target = target;

    View view;
    // The same view is found once and used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNum' and method 'onClick'");
    // Throws with the given description if the view found is not a TextView.
    target.mTvPhoneNum = Utils.castView(view, R.id.tv_phone_number, "field 'mTvPhoneNum'", TextView.class);
    view7f09063b = view;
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
    DistRelationShopActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneNum = null;

    view7f09063b.setOnClickListener(null);
    view7f09063b = null;
  }
}
