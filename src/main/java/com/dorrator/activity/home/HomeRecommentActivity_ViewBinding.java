/*
 * Connects HomeRecommentActivity to its layout: the constructor fills the list, title, two loading
 * overlays, search box and top view from the source view, and sends clicks on ll_back to the
 * activity's onClick. unbind clears each of those fields and the click listener, and it can run
 * once per binding.
 */
package com.dorrator.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.RefreshListView;

public class HomeRecommentActivity_ViewBinding implements Unbinder {
  private HomeRecommentActivity target;

  private View view2131296821;

  @UiThread
  public HomeRecommentActivity_ViewBinding(HomeRecommentActivity target) {
    // Searches from the window's decor view, so it only works after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeRecommentActivity_ViewBinding(final HomeRecommentActivity target, View source) {
    this.target = target;

    View view;
    // The list view is cast to RefreshListView, since the activity calls its refresh and load-more
    // methods.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", RefreshListView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv'", TextView.class);
    target.mWhiteView = Utils.findRequiredView(source, R.id.view_loading, "field 'mWhiteView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.rl1, "field 'mViewTop'");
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
    HomeRecommentActivity target = this.target;
    // Target is captured and cleared first, so a second unbind throws here rather than clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mTv = null;
    target.mWhiteView = null;
    target.mLoadingView = null;
    target.mEtSearch = null;
    target.mViewTop = null;

    // Dropping the listener and the stored view lets the back view release the listener that
    // refers to the activity.
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
