/*
 * Binds a SecMoreCateHomeActivity's layout views into its fields and routes clicks from four views
 * (iv_top, ll_order, ll_scan, ll_back) to the activity's single onClick(View); unbind reverses
 * this. Lookups run under the given root and throw through Butter Knife's Utils when a required
 * view is missing or, for typed fields, has the wrong class. iv_top is both a field and a click
 * source, so one lookup serves both. unbind may run only once: it nulls target first, then the
 * fields, and then detaches each stored click view's listener.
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

public class SecMoreCateHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the binding is already released.
   */
  private SecMoreCateHomeActivity target;

  private View view2131296753;

  private View view2131296930;

  private View view2131296947;

  private View view2131296821;

  @UiThread
  public SecMoreCateHomeActivity_ViewBinding(SecMoreCateHomeActivity target) {
    // Uses the window's decor view as the root, so the whole activity window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecMoreCateHomeActivity_ViewBinding(final SecMoreCateHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mBottomView = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottomView'");
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTopView' and method 'onClick'");
    target.mIvTopView = view;
    view2131296753 = view;
    // Debounced listener, so taps in quick succession do not each reach onClick; the activity
    // distinguishes the four sources by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    view2131296947 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SecMoreCateHomeActivity target = this.target;
    // Throws on a repeat call instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomView = null;
    target.mRlv = null;
    target.mRefreshRelativeLayout = null;
    target.mTopView = null;
    target.mEt = null;
    target.mIvTopView = null;

    // The stored views are needed here because the activity's own fields, mIvTopView included,
    // were nulled above.
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
