/*
 * Assigns the snatch screen's six tab icons and labels to the activity's fields. Clicks on the
 * mine, day and latest rows all go to the activity's single onClick, which tells them apart by
 * view id. unbind nulls the fields and detaches all three listeners.
 */
package com.dorrator.activity.home.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class SnatchActivity_ViewBinding implements Unbinder {
  private SnatchActivity target;

  /**
   * The row views are kept here only so unbind can remove their click listeners.
   */
  private View mLlMineView;
  private View mLlDayView;
  private View mLlLatestView;

  @UiThread
  public SnatchActivity_ViewBinding(SnatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnatchActivity_ViewBinding(final SnatchActivity target, View source) {
    this.target = target;

    View view;
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    target.mIvLatest = Utils.findRequiredViewAsType(source, R.id.iv_latest, "field 'mIvLatest'", ImageView.class);
    target.mIvDay = Utils.findRequiredViewAsType(source, R.id.iv_day, "field 'mIvDay'", ImageView.class);
    target.mTvLatest = Utils.findRequiredViewAsType(source, R.id.tv_latest, "field 'mTvLatest'", TextView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    // The error text names onClick, so a missing row id is reported against that method.
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onClick'");
    mLlMineView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread, so a quick double tap cannot start two fragment switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day, "method 'onClick'");
    mLlDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_latest, "method 'onClick'");
    mLlLatestView = view;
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
    SnatchActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even while the activity object
    // lives on.
    target.mIvMine = null;
    target.mIvLatest = null;
    target.mIvDay = null;
    target.mTvLatest = null;
    target.mTvMine = null;
    target.mTvDay = null;

    mLlMineView.setOnClickListener(null);
    mLlMineView = null;
    mLlDayView.setOnClickListener(null);
    mLlDayView = null;
    mLlLatestView.setOnClickListener(null);
    mLlLatestView = null;
  }
}
