/*
 * Binds RecommentAttentionActivity's tab layout and view pager, and routes clicks on ll_back to
 * its onClick. unbind reverses each step, so it must run once, after the layout exists.
 */
package com.dorrator.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

/**
 * 推荐关注的界面
 *
 */
public class RecommentAttentionActivity_ViewBinding implements Unbinder {
  private RecommentAttentionActivity target;

  /**
   * Kept so unbind can detach the click listener from the ll_back view.
   */
  private View view2131296821;

  @UiThread
  public RecommentAttentionActivity_ViewBinding(RecommentAttentionActivity target) {
    // Without an explicit root view, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommentAttentionActivity_ViewBinding(final RecommentAttentionActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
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
    RecommentAttentionActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVp = null;

    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
