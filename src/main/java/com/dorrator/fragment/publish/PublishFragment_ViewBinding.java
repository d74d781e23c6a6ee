/*
 * Binds PublishFragment's views and click handlers. The constructor resolves each required view
 * from the inflated layout, assigns the fragment's fields, and routes clicks on the search bar and
 * both tabs to the fragment's onClick through debouncing listeners. unbind reverses this, nulling
 * the fields and detaching the listeners.
 */
package com.dorrator.fragment.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class PublishFragment_ViewBinding implements Unbinder {
  private PublishFragment target;

  /**
   * The clickable views are also kept here because only they need their listeners removed in
   * unbind; rl_plaza and rl_attention have no field in the fragment at all.
   */
  private View mLlSearch;
  private View mRlPlaza;
  private View mRlAttention;

  @UiThread
  public PublishFragment_ViewBinding(final PublishFragment target, View source) {
    this.target = target;

    View view;
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvPlaza = Utils.findRequiredViewAsType(source, R.id.tv_plaza, "field 'mTvPlaza'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    // The search view is both a field and a click target, so one lookup serves both; the
    // description string appears in the error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mSearchView' and method 'onClick'");
    target.mSearchView = view;
    mLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_plaza, "method 'onClick'");
    mRlPlaza = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attention, "method 'onClick'");
    mRlAttention = view;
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
    PublishFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView1 = null;
    target.mView2 = null;
    target.mIvUserIcon = null;
    target.mTvPlaza = null;
    target.mTvAttention = null;
    target.mSearchView = null;

    // Each listener holds the fragment as target, so it is removed to stop the views from keeping
    // the fragment reachable.
    mLlSearch.setOnClickListener(null);
    mLlSearch = null;
    mRlPlaza.setOnClickListener(null);
    mRlPlaza = null;
    mRlAttention.setOnClickListener(null);
    mRlAttention = null;
  }
}
