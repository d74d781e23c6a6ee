/*
 * ButterKnife-style binding for PSFragment: the constructor finds the ListView with id lv in the
 * inflated view and stores it in the fragment's mLv, and unbind clears that reference again.
 */
package com.dorrator.fragment.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class PSFragment_ViewBinding implements Unbinder {
  private PSFragment target;

  @UiThread
  public PSFragment_ViewBinding(PSFragment target, View source) {
    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PSFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
  }
}
