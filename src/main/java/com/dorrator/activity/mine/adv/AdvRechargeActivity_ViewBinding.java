/*
 * Looks up AdvRechargeActivity's WebView and loading view, in its window or in a given root, and
 * stores them in its fields. unbind nulls both and throws if it already ran; no click listeners
 * are attached.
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
 * ButterKnife binding of AdvRechargeActivity:
 * finds its bound views and sends their clicks to it.
 */
public class AdvRechargeActivity_ViewBinding implements Unbinder {
  private AdvRechargeActivity target;

  @UiThread
  public AdvRechargeActivity_ViewBinding(AdvRechargeActivity target) {
    // Without a root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvRechargeActivity_ViewBinding(final AdvRechargeActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mLoadViewTwo = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadViewTwo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mLoadViewTwo = null;
  }
}
