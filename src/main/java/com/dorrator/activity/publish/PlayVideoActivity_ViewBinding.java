/*
 * Wires PlayVideoActivity's view fields to their layout views and sends taps on tv_attention to
 * its onClick. Each required lookup throws when an id is missing or has the wrong type, so the
 * layout must contain all eleven ids. The tv_attention view is kept so unbind can remove its
 * listener. unbind nulls the activity's fields and works once for each binding.
 */
package com.dorrator.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  private View view2131297599;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv, "field 'mVideoView'", VideoView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup gives the view for both the mTvFellowed field and the click source, and it is
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvFellowed' and method 'onClick'");
    target.mTvFellowed = Utils.castView(view, R.id.tv_attention, "field 'mTvFellowed'", TextView.class);
    view2131297599 = view;
    // The debouncing wrapper filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    // Field names differ from ids here: tv_like_count fills mTvLove and tv_star_count fills
    // mTvFellowedCount.
    target.mTvLove = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLove'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvFellowedCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'mTvFellowedCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mIv = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvTitle = null;
    target.mTvFellowed = null;
    target.mTvContent = null;
    target.mEt = null;
    target.mTvLove = null;
    target.mTvCommentCount = null;
    target.mTvFellowedCount = null;

    // The listener is removed before the view reference is dropped.
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
  }
}
