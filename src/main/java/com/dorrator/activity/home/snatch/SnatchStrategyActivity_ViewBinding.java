/*
 * Connects SnatchStrategyActivity's mSiv and mIv fields to their views and sends clicks on the
 * back view to the activity's onClick through a debouncing listener. unbind clears both fields and
 * detaches that listener; it works once and throws on any later call.
 */
package com.dorrator.activity.home.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.dorrator.R;

public class SnatchStrategyActivity_ViewBinding implements Unbinder {
  private SnatchStrategyActivity target;

  private View view2131296821;

  @UiThread
  public SnatchStrategyActivity_ViewBinding(SnatchStrategyActivity target) {
    // Searches the decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnatchStrategyActivity_ViewBinding(final SnatchStrategyActivity target, View source) {
    this.target = target;

    View view;
    target.mSiv = Utils.findRequiredViewAsType(source, R.id.siv, "field 'mSiv'", SubsamplingScaleImageView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    // The back view has no field on the activity; the binding keeps it only to remove its listener
    // later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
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
    SnatchStrategyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSiv = null;
    target.mIv = null;

    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
