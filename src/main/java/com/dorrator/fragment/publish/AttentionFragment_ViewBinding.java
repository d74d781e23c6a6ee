/*
 * Connects an AttentionFragment to its layout: it looks up the two indicator views and the PS and
 * PK tab views in the source view, and routes tab clicks to onClickPS and onClickPK. unbind
 * reverses all of it.
 */
package com.dorrator.fragment.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  /**
   * Kept so that unbind can remove the click listeners.
   */
  private View viewPs;
  private View viewPk;

  @UiThread
  public AttentionFragment_ViewBinding(final AttentionFragment target, View source) {
    this.target = target;

    View view;
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    view = Utils.findRequiredView(source, R.id.tv_ps, "method 'onClickPS'");
    viewPs = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onClickPS once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pk, "method 'onClickPK'");
    viewPk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    // A second unbind throws. target is cleared first, so the fields below are reset once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView1 = null;
    target.mView2 = null;

    viewPs.setOnClickListener(null);
    viewPs = null;
    viewPk.setOnClickListener(null);
    viewPk = null;
  }
}
