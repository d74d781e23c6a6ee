/*
 * Wires an AdvAgreementActivity to its layout through Butter Knife: the constructor looks up the
 * content TextView into the activity's field and makes the back row forward clicks to the
 * activity's onClick, and unbind undoes both.
 */
package com.dorrator.dialog.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AdvAgreementActivity_ViewBinding implements Unbinder {
  private AdvAgreementActivity target;

  private View llBackView;

  @UiThread
  public AdvAgreementActivity_ViewBinding(AdvAgreementActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvAgreementActivity_ViewBinding(final AdvAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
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
    AdvAgreementActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
