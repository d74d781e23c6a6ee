/*
 * Binds the calendar dialog's views to AdvCalendarActivity and routes their clicks to its onClick
 * method. The constructor looks up seven views and stores them in the activity's fields. It
 * attaches one shared kind of click listener to eight views and keeps its own reference to each
 * clicked view. Those references let unbind remove every listener later. unbind may run only once
 * per binding, and afterwards the activity's fields are null.
 */
package com.dorrator.dialog.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AdvCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; it is null afterwards, which is how a second
   * unbind is detected.
   */
  private AdvCalendarActivity target;

  /**
   * Each clickable view is kept here, separate from the activity's fields, so unbind can remove
   * its listener even where the activity has no field for it.
   */
  private View tvYearView;
  private View tvMonthView;
  private View tvQuarterView;
  private View tvWeekView;
  private View llPreView;
  private View llNextView;
  private View tvOkView;
  private View tvClearView;

  @UiThread
  public AdvCalendarActivity_ViewBinding(AdvCalendarActivity target) {
    // With no source view given, lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvCalendarActivity_ViewBinding(final AdvCalendarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type, so a layout edit that drops one of these ids fails at binding time.
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'mTvYear' and method 'onClick'");
    target.mTvYear = Utils.castView(view, R.id.tv_year, "field 'mTvYear'", TextView.class);
    tvYearView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach the activity's
    // single onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onClick'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quarter, "field 'mTvQuarter' and method 'onClick'");
    target.mTvQuarter = Utils.castView(view, R.id.tv_quarter, "field 'mTvQuarter'", TextView.class);
    tvQuarterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'onClick'");
    target.mTvWeek = Utils.castView(view, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The previous and next arrows and the ok and clear buttons have no field in the activity;
    // only their click handling is bound.
    view = Utils.findRequiredView(source, R.id.ll_pre, "method 'onClick'");
    llPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'onClick'");
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    tvClearView = view;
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
    AdvCalendarActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call fails on the check above even if the steps
    // below throw.
    this.target = null;

    target.mRlv = null;
    target.mTvDay = null;
    target.mTvCount = null;
    target.mTvYear = null;
    target.mTvMonth = null;
    target.mTvQuarter = null;
    target.mTvWeek = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer hold it.
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvQuarterView.setOnClickListener(null);
    tvQuarterView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    llPreView.setOnClickListener(null);
    llPreView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
