/*
 * Binds SearchActivity's list, top bar, two loading overlays and search box to its fields, and
 * forwards taps on the back view to onClick. The lookups run once in the constructor and fail
 * through Utils when an id is missing. unbind nulls the fields and removes the click listener, and
 * it throws if called a second time.
 */
package com.dorrator.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.RefreshListView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131296821;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", RefreshListView.class);
    // mTopView, mWhiteView and mLoadingView are fetched as plain Views, so no type check is made
    // for them.
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    target.mWhiteView = Utils.findRequiredView(source, R.id.view_loading, "field 'mWhiteView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
    // Debounced: quick repeat taps on back are filtered before onClick runs.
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mTopView = null;
    target.mWhiteView = null;
    target.mLoadingView = null;
    target.mEtSearch = null;

    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
