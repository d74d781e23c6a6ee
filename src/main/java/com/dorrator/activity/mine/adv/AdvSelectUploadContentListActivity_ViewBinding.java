/*
 * Connects AdvSelectUploadContentListActivity to its layout. The constructor finds each required
 * view in source and stores six of them in the activity's fields. It routes clicks on seven views
 * to the activity's onClick through DebouncingOnClickListener. The one-argument constructor uses
 * the window's decor view as source. Each clickable view is kept in its own field so unbind can
 * remove its listener, and a second unbind throws IllegalStateException.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AdvSelectUploadContentListActivity_ViewBinding implements Unbinder {
  private AdvSelectUploadContentListActivity target;

  private View view2131296821;

  private View view2131296815;

  private View view2131296899;

  private View view2131297313;

  private View view2131297383;

  private View view2131297338;

  private View view2131298004;

  @UiThread
  public AdvSelectUploadContentListActivity_ViewBinding(AdvSelectUploadContentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvSelectUploadContentListActivity_ViewBinding(final AdvSelectUploadContentListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1' and method 'onClick'");
    target.mTvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    view2131298004 = view;
    // Every listener passes the clicked view to onClick, which chooses its branch by view id. The
    // debouncing base filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are only assigned to the activity and are not kept in this
    // class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_adv_material, "field 'mAdvMaterialView' and method 'onClick'");
    target.mAdvMaterialView = view;
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onClick'");
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video, "method 'onClick'");
    view2131297383 = view;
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
    view = Utils.findRequiredView(source, R.id.rl_select_good, "method 'onClick'");
    view2131297338 = view;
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
    AdvSelectUploadContentListActivity target = this.target;
    // The first call nulls target, so any later call fails here before it touches views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields first, then removes each stored view's listener and drops
    // it, so no reference is left between the two.
    target.mTvTitle1 = null;
    target.mTvTitle = null;
    target.mTopView = null;
    target.mTvCount = null;
    target.mAdvMaterialView = null;
    target.mIv = null;

    view2131298004.setOnClickListener(null);
    view2131298004 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131297383.setOnClickListener(null);
    view2131297383 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
  }
}
