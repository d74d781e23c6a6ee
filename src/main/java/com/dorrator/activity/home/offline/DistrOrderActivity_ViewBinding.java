/*
 * Binds the web view and the loading view of DistrOrderActivity to its fields, and fails if either
 * is missing from the layout. unbind clears both fields once; calling it again throws
 * IllegalStateException.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class DistrOrderActivity_ViewBinding implements Unbinder {
  private DistrOrderActivity target;

  @UiThread
  public DistrOrderActivity_ViewBinding(DistrOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistrOrderActivity_ViewBinding(DistrOrderActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run.
    DistrOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mLoadingView = null;
  }
}
