/*
 * Binds the list and content text of the one-key screen after the base binding has bound the title
 * bar, and on unbind clears both before the base releases its own views. Clicks are not bound
 * here.
 */
package com.dorrator.activity.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class OneKeyActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private OneKeyActivity target;

  @UiThread
  public OneKeyActivity_ViewBinding(OneKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyActivity_ViewBinding(OneKeyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mTvCotent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvCotent'", TextView.class);
  }

  @Override
  public void unbind() {
    OneKeyActivity target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlv = null;
    target.mTvCotent = null;

    super.unbind();
  }
}
