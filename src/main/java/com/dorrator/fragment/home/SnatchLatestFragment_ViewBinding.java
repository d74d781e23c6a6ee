/*
 * Connects SnatchLatestFragment's annotated view fields and its onClick method to views found in
 * the source layout, after the base class binds its own fields. The constructor looks up each
 * required view and forwards clicks on the back, date-select and load-failed views to onClick.
 * unbind undoes this by clearing the fields and listeners.
 */
package com.dorrator.fragment.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;

public class SnatchLatestFragment_ViewBinding extends SnatchBaseFragment_ViewBinding {
  private SnatchLatestFragment target;

  /**
   * Each click view is kept so that unbind can remove its listener.
   */
  private View view2131297465;

  private View view2131296955;

  private View view2131296899;

  @UiThread
  public SnatchLatestFragment_ViewBinding(SnatchLatestFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", CustomScrollView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.snatch_iv_back, "method 'onClick'");
    view2131297465 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so one tap cannot trigger
    // a retry or reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SnatchLatestFragment target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.mSv = null;
    target.mTopView = null;
    target.mTvData = null;

    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;

    // Base bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
