/*
 * Wires UploadProofActivity to its layout. It assigns the title, text field, grid, submit button
 * and hint views to the activity by id. The submit and back views get debouncing click listeners
 * that forward to the activity's onClick. Both clickable views are kept in fields so that unbind
 * can remove their listeners, null the activity's view fields and refuse a second call.
 */
package com.dorrator.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class UploadProofActivity_ViewBinding implements Unbinder {
  private UploadProofActivity target;

  private View tvSubmitView;

  private View llBackView;

  @UiThread
  public UploadProofActivity_ViewBinding(UploadProofActivity target) {
    // The decor view of the activity's window is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadProofActivity_ViewBinding(final UploadProofActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    // The submit view is found untyped first because the same view receives a click listener, then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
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
    UploadProofActivity target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEt = null;
    target.mRlv = null;
    target.mTvSubmit = null;
    target.mTvHint = null;

    // Removing the listeners stops the removed views from keeping the activity reachable through
    // their callbacks.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
