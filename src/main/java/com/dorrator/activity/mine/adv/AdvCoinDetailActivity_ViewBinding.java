/*
 * Finds the WebView with id webview in the activity's window and stores it in mWebview, and
 * unbind() clears that field again. The binding may be released only once, because a second
 * unbind() throws.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

/**
 * ButterKnife binding of AdvCoinDetailActivity:
 * finds its bound views and sends their clicks to it.
 */
public class AdvCoinDetailActivity_ViewBinding implements Unbinder {
  private AdvCoinDetailActivity target;

  @UiThread
  public AdvCoinDetailActivity_ViewBinding(AdvCoinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvCoinDetailActivity_ViewBinding(final AdvCoinDetailActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no webview id or the view under it is not a
    // WebView.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvCoinDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
