/*
 * Fills a RecommentNewShopActivity's view fields from its layout and sends clicks on three views
 * (ll_et, ll_back, ll_search) to the activity's single onClick(View); unbind undoes both. Each id
 * is looked up under the given root, and Butter Knife's Utils throws when a required view is
 * missing or, for a typed lookup, has the wrong class. The three click views are also kept in
 * fields of their own, because unbind still needs them after it has nulled the activity's fields.
 */
package com.dorrator.activity.home.home_1_5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class RecommentNewShopActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the binding as already released.
   */
  private RecommentNewShopActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131296859;

  private View view2131296821;

  private View view2131296948;

  @UiThread
  public RecommentNewShopActivity_ViewBinding(RecommentNewShopActivity target) {
    // Searches under the window's decor view, so ids are resolved across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommentNewShopActivity_ViewBinding(final RecommentNewShopActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.ll_et, "field 'mLlEtView' and method 'onClick'");
    target.mLlEtView = view;
    view2131296859 = view;
    // Each listener forwards to the same onClick, so the activity must tell the three sources
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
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
    RecommentNewShopActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mLlEtView = null;
    target.mEtSearch = null;
    target.mRlv = null;
    target.mRefreshRelativeLayout = null;

    // Clearing the listeners drops the anonymous classes, which still capture target.
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
  }
}
