/*
 * Binds `AskDetailActivity`'s pager, title text and recycler view, and routes back-button taps to
 * the activity's `onClick`. Required lookups fail at once if a view is missing or has another
 * type. `unbind` reverses all of it and may be called only once.
 */
package com.dorrator.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AskDetailActivity_ViewBinding implements Unbinder {
  private AskDetailActivity target;

  private View llBackView;

  @UiThread
  public AskDetailActivity_ViewBinding(AskDetailActivity target) {
    // The decor view is the search root, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskDetailActivity_ViewBinding(final AskDetailActivity target, View source) {
    this.target = target;

    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'mTv'", TextView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // Each tap is forwarded with the tapped view, which `onClick` uses to switch on its id.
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
    AskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling `target` before the rest makes a repeated `unbind` fail with
    // `IllegalStateException`.
    this.target = null;

    target.mVp = null;
    target.mTv = null;
    target.mRlv = null;

    // Detaching the listener frees the activity the anonymous listener captured.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
