/*
 * Binds RankFragment's list and its four filter tabs. Each tab is found once and cast to TextView
 * for the fragment's field. The raw View is also kept here so that its debounced click listener,
 * which calls the fragment's onClick, can be detached in unbind. unbind throws if called twice,
 * nulls the fragment's five fields, then clears each listener.
 */
package com.dorrator.fragment.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  /**
   * Held only to remove the click listeners in unbind; the fragment's TextView fields are nulled
   * separately.
   */
  private View mTvTimeView;
  private View mTvSexView;
  private View mTvAreaView;
  private View mTvTypeView;

  @UiThread
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    View view;
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    // castView throws if the view with this id is not a TextView, naming the field in the message.
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    mTvTimeView = view;
    // All four tabs share one handler; the fragment's onClick tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onClick'");
    target.mTvSex = Utils.castView(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    mTvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    mTvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onClick'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    mTvTypeView = view;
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
    RankFragment target = this.target;
    // target is read into a local and cleared first, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mTvTime = null;
    target.mTvSex = null;
    target.mTvArea = null;
    target.mTvType = null;

    // Each listener captured the fragment, so it is removed before the view reference is dropped.
    mTvTimeView.setOnClickListener(null);
    mTvTimeView = null;
    mTvSexView.setOnClickListener(null);
    mTvSexView = null;
    mTvAreaView.setOnClickListener(null);
    mTvAreaView = null;
    mTvTypeView.setOnClickListener(null);
    mTvTypeView = null;
  }
}
