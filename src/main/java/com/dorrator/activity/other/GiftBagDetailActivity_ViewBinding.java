/*
 * Binds the seven view fields of GiftBagDetailActivity by id under a root view and clears them
 * again on unbind. It implements Unbinder directly with no base binding, so only these fields are
 * handled. Every lookup is required and type-checked, so a missing id or a view of the wrong class
 * fails at bind time with a message naming the field.
 */
package com.dorrator.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class GiftBagDetailActivity_ViewBinding implements Unbinder {
  /**
   * It stays non-null from construction until the first unbind; that null is what the unbind guard
   * checks.
   */
  private GiftBagDetailActivity target;

  @UiThread
  public GiftBagDetailActivity_ViewBinding(GiftBagDetailActivity target) {
    // Without an explicit root, lookups search from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftBagDetailActivity_ViewBinding(GiftBagDetailActivity target, View source) {
    this.target = target;

    // Each call both finds the view and checks its class, for example that R.id.tv really is a
    // TextView before it is stored in mTv.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGridView'", GridView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_rush_orders, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_conversion, "field 'mTv3'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBagDetailActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so if any later step fails, the binding still
    // counts as released.
    this.target = null;

    // Nulling the fields leaves the activity holding no references to these views after unbind.
    target.mGridView = null;
    target.mTv = null;
    target.mLl = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mIv = null;
  }
}
