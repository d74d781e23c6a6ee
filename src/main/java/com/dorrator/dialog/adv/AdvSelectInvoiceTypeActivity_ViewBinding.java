/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id in the given root, using the window's decor view by default. It stores four
 * of the views on the activity and routes taps on the failed view, back button and submit button
 * to onClick through debouncing listeners. unbind reverses this once: it nulls the fields,
 * detaches the three listeners and throws if called again.
 */
package com.dorrator.dialog.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AdvSelectInvoiceTypeActivity_ViewBinding implements Unbinder {
  private AdvSelectInvoiceTypeActivity target;

  private View viewBack;

  private View viewLoadFailed;

  private View viewSubmit;

  @UiThread
  public AdvSelectInvoiceTypeActivity_ViewBinding(AdvSelectInvoiceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvSelectInvoiceTypeActivity_ViewBinding(final AdvSelectInvoiceTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout; the string names the field
    // or method in that error.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    target.mLoadView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadView'");
    // The failed view is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mFailedView' and method 'onClick'");
    target.mFailedView = view;
    viewLoadFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewSubmit = view;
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
    AdvSelectInvoiceTypeActivity target = this.target;
    // target is set to null just below, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mEmptyView = null;
    target.mLoadView = null;
    target.mFailedView = null;

    viewLoadFailed.setOnClickListener(null);
    viewLoadFailed = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
