/*
 * Binds a SnatchSignInActivity to its layout. The constructor fills ten view fields of the
 * activity, with rl and ll_user_info bound as plain View. It attaches debounced listeners to the
 * close, photo album, tv and share views, all calling the activity's single onClick, which tells
 * them apart by id. The four view fields hold those clickable views only so unbind can remove
 * their listeners. Construct once after the layout is set, then unbind once; a second unbind
 * throws.
 */
package com.dorrator.dialog.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.CircleImageView;

public class SnatchSignInActivity_ViewBinding implements Unbinder {
  private SnatchSignInActivity target;

  private View view2131296834;

  private View view2131297164;

  private View view2131297543;

  private View view2131297937;

  @UiThread
  public SnatchSignInActivity_ViewBinding(SnatchSignInActivity target) {
    // The decor view is the search root, so every id below must exist in the layout set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnatchSignInActivity_ViewBinding(final SnatchSignInActivity target, View source) {
    this.target = target;

    View view;
    // mView must be bound here because the activity renders it into the image it saves; an absent
    // rl view fails this lookup with an exception naming the field.
    target.mView = Utils.findRequiredView(source, R.id.rl, "field 'mView'");
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.singInNumber = Utils.findRequiredViewAsType(source, R.id.sing_in_number, "field 'singInNumber'", TextView.class);
    target.singInIcon = Utils.findRequiredViewAsType(source, R.id.sing_in_icon, "field 'singInIcon'", CircleImageView.class);
    target.singInName = Utils.findRequiredViewAsType(source, R.id.sing_in_name, "field 'singInName'", TextView.class);
    target.mTvLab = Utils.findRequiredViewAsType(source, R.id.tv_lab, "field 'mTvLab'", TextView.class);
    target.mUserInfoView = Utils.findRequiredView(source, R.id.ll_user_info, "field 'mUserInfoView'");
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    view2131296834 = view;
    // Debouncing drops a repeat click that arrives before the previous one is handled, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_album, "method 'onClick'");
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv, "method 'onClick'");
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view2131297937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SnatchSignInActivity target = this.target;
    // Clearing this.target first makes unbind one-shot; the fields are then nulled so the activity
    // no longer holds views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.ivCode = null;
    target.tv1 = null;
    target.tvNext = null;
    target.rl1 = null;
    target.singInNumber = null;
    target.singInIcon = null;
    target.singInName = null;
    target.mTvLab = null;
    target.mUserInfoView = null;

    // Listeners are detached before each reference is dropped, since the anonymous listeners
    // capture the activity.
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131297937.setOnClickListener(null);
    view2131297937 = null;
  }
}
