/*
 * Connects AdvSearchHomeGoodActivity's bound fields and its onClick method to views in the given
 * root. The constructor looks up each required view by id, assigns it to the matching field, and
 * wraps clicks on four views in DebouncingOnClickListener, which forwards them to target.onClick.
 * Those four views are kept in fields so unbind can later detach their listeners.
 */
package com.dorrator.activity.mine.adv;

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

public class AdvSearchHomeGoodActivity_ViewBinding implements Unbinder {
  private AdvSearchHomeGoodActivity target;

  private View view2131297630;

  private View view2131296821;

  private View view2131296948;

  private View view2131296899;

  @UiThread
  public AdvSearchHomeGoodActivity_ViewBinding(AdvSearchHomeGoodActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvSearchHomeGoodActivity_ViewBinding(final AdvSearchHomeGoodActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from source, so
    // layout and fields must stay in step.
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRlvHot = Utils.findRequiredViewAsType(source, R.id.rlv_hot, "field 'mRlvHot'", RecyclerView.class);
    target.mRlvHistory = Utils.findRequiredViewAsType(source, R.id.rlv_history, "field 'mRlvHistory'", RecyclerView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    target.mHotTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mHotTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onClick'");
    view2131297630 = view;
    // The debouncing wrapper drops a click that comes too soon after the last one, which guards
    // against double searches or double navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view2131296948 = view;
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
    AdvSearchHomeGoodActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mEtSearch = null;
    target.mRlvHot = null;
    target.mRlvHistory = null;
    target.mTvHistory = null;
    target.mHotTv = null;

    // Removing the click listeners releases the references from the views to the target activity.
    view2131297630.setOnClickListener(null);
    view2131297630 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
  }
}
