/*
 * Puts the fragment's WebView and its loading view into the fragment's fields when constructed,
 * and sets those fields to null again in unbind; no click listeners are attached.
 */
package com.dorrator.fragment.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class OfflineBusinessOrderFragment_ViewBinding implements Unbinder {
  private OfflineBusinessOrderFragment target;

  @UiThread
  public OfflineBusinessOrderFragment_ViewBinding(OfflineBusinessOrderFragment target,
      View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineBusinessOrderFragment target = this.target;
    // A second unbind finds target already null and throws here, because the line below clears it
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mLoadingView = null;
  }
}
