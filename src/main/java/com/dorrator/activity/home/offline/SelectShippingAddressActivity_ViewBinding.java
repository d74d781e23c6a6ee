/*
 * Looks up the shipping-address screen's views by id inside a root view, stores them in the
 * activity's fields and sends the clicks of five of them to the activity's single onClick(View),
 * which tells them apart by the clicked view's id. The binding holds the target and each clickable
 * view until unbind(). unbind() may run only once; after it the activity's view fields are null
 * and those listeners are gone.
 */
package com.dorrator.activity.home.offline;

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

/**
 * ButterKnife binding of SelectShippingAddressActivity:
 * finds its bound views and sends their clicks to it.
 */
public class SelectShippingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); null here marks a binding that has
   * already been released.
   */
  private SelectShippingAddressActivity target;

  /**
   * Each clickable view is kept here, even where the activity has no field for it (back, relocate,
   * city), because unbind() needs it to take the listener off.
   */
  private View llBackView;

  private View llReLocationView;

  private View llPositionCityView;

  private View tvTitle2View;

  private View llLoadFailedView;

  @UiThread
  public SelectShippingAddressActivity_ViewBinding(SelectShippingAddressActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectShippingAddressActivity_ViewBinding(final SelectShippingAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent, and
    // the typed lookups also throw when the view is of another class, so a layout change shows up
    // here at once.
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle'", TextView.class);
    // tv_title2 is both a field and a click target: it is found once as a plain View, cast for the
    // field and kept in tvTitle2View for unbind().
    view = Utils.findRequiredView(source, R.id.tv_title2, "field 'mTvAddAddress' and method 'onClick'");
    target.mTvAddAddress = Utils.castView(view, R.id.tv_title2, "field 'mTvAddAddress'", TextView.class);
    tvTitle2View = view;
    // The debouncing listener ignores a click that follows too soon after another debounced click,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'mRecyclerViewSearch'", RecyclerView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    // Bound without a cast, so any view class under this id is accepted.
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView' and method 'onClick'");
    target.mLoadFailedView = view;
    llLoadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reLocation, "method 'onClick'");
    llReLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_position_city, "method 'onClick'");
    llPositionCityView = view;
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
    SelectShippingAddressActivity target = this.target;
    // A second unbind() throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mTvLocation = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvAddAddress = null;
    target.mRecyclerViewSearch = null;
    target.mEt = null;
    target.mLoadFailedView = null;

    // Removing the listeners drops the anonymous classes, which captured the activity through
    // target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llReLocationView.setOnClickListener(null);
    llReLocationView = null;
    llPositionCityView.setOnClickListener(null);
    llPositionCityView = null;
    tvTitle2View.setOnClickListener(null);
    tvTitle2View = null;
    llLoadFailedView.setOnClickListener(null);
    llLoadFailedView = null;
  }
}
